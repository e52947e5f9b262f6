/*
 * An image view that, while adjustViewSize is true and a drawable is set, takes the aspect ratio
 * of its drawable, or of its background when fitBackground is set. It derives each side whose
 * measure spec is not exact from the other side. In every other case it measures the way the base
 * class does.
 */
package utilV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SpecialImageView extends AppCompatImageView {

    boolean adjustViewSize = true;
    /**
     * Read once while the object is built, so only a tag given at inflation counts and a later
     * setTag has no effect. With no tag, String.valueOf gives "null", so the flag is false.
     */
    boolean fitBackground = "fitBackground".equals(String.valueOf(getTag()));

    public SpecialImageView(Context context) {
        this(context, null);
    }

    public SpecialImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getAdjestViewSize() {
        return this.adjustViewSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!this.adjustViewSize || getDrawable() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        boolean baseOn_X_Size;
        boolean baseOn_Y_Size;
        int widthMeasureSpecMod = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureSpecMod = MeasureSpec.getMode(heightMeasureSpec);
        int widthMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMeasureSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY. A side is derived from the ratio only when its spec
        // is not exact.
        if (widthMeasureSpecMod != 1073741824) {
            baseOn_X_Size = true;
        } else {
            baseOn_X_Size = false;
        }
        if (heightMeasureSpecMod != 1073741824) {
            baseOn_Y_Size = true;
        } else {
            baseOn_Y_Size = false;
        }
        Drawable bgImage = getBackground();
        Drawable fgImage = getDrawable();
        int actualWidth;
        int actualHeight;
        if (bgImage == null || !this.fitBackground) {
            actualWidth = fgImage.getMinimumWidth();
            actualHeight = fgImage.getMinimumHeight();
        } else {
            actualWidth = bgImage.getMinimumWidth();
            actualHeight = bgImage.getMinimumHeight();
        }
        // A drawable with no intrinsic size reports 0 or less. Clamping to 1 avoids dividing by
        // zero below.
        if (actualWidth <= 0) {
            actualWidth = 1;
        }
        if (actualHeight <= 0) {
            actualHeight = 1;
        }
        float ar;
        int dy;
        ar = ((float) actualWidth) / actualHeight;
        if (ar != 0.0f) {
            // Example: a 200x100 drawable with both sizes 300 gives dy = 300*200/100 = 600. That
            // exceeds 300, so the result is 300x150.
            if (baseOn_X_Size && baseOn_Y_Size) {
                dy = heightMeasureSpecSize * actualWidth;
                dy /= actualHeight;
                int dx = widthMeasureSpecSize * actualHeight;
                dx /= actualWidth;
                // When dx is 0 the width-based result is dropped. For example, width size 0 and
                // height 300 with a 200x100 drawable give dy = 600 and dx = 0, so the result is
                // 600x300.
                if (dy <= widthMeasureSpecSize || dx == 0) {
                    setMeasuredDimension(dy, heightMeasureSpecSize);
                    return;
                } else {
                    setMeasuredDimension(widthMeasureSpecSize, dx);
                    return;
                }
            } else if (baseOn_Y_Size) {
                // Only the height is free here. A width of 300 with a 200x100 drawable gives a
                // height of 300*100/200 = 150.
                dy = widthMeasureSpecSize * actualHeight;
                dy /= actualWidth;
                setMeasuredDimension(widthMeasureSpecSize, dy);
                return;
            } else if (baseOn_X_Size) {
                // Only the width is free here. A height of 300 with a 200x100 drawable gives a
                // width of 600.
                dy = heightMeasureSpecSize * actualWidth;
                dy /= actualHeight;
                setMeasuredDimension(dy, heightMeasureSpecSize);
                return;
            }
        }
        // Reached when both specs are EXACTLY, so the view takes the sizes it was given.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdjectViewSize(boolean setAdjustView) {
        this.adjustViewSize = setAdjustView;
    }
}
