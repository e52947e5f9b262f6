/*
 * Draws a bubble by painting a mask drawable, tinting its pixels with the chosen color and then
 * drawing a shadow drawable on top. Both layers always get the same bounds, and the mask alone
 * supplies the padding, so the two layers stay aligned.
 */
package bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.maps.android.R;

class BubbleDrawable extends Drawable {

    /**
     * Opaque white in ARGB until setColor is called.
     */
    private int color = 0xFFFFFFFF;

    private final Drawable maskDrawable;
    private final Drawable shadowDrawable;

    public BubbleDrawable(Context context) {
        maskDrawable = ContextCompat.getDrawable(context, R.drawable.amu_bubble_mask);
        shadowDrawable = ContextCompat.getDrawable(context, R.drawable.amu_bubble_shadow);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas) {
        maskDrawable.draw(canvas);
        // SRC_IN keeps the color only where the mask already drew pixels, so the fill takes the
        // mask's shape. The shadow is drawn after the tint, so it is not tinted.
        canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
        shadowDrawable.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect rect) {
        // Only the mask's padding is reported, so content is inset by the mask's shape and not by
        // the shadow's.
        return maskDrawable.getPadding(rect);
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        maskDrawable.setBounds(left, top, right, bottom);
        shadowDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBounds(Rect bounds) {
        maskDrawable.setBounds(bounds);
        shadowDrawable.setBounds(bounds);
    }
}
