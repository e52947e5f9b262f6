/*
 * An image view that always measures to a 4:3 height from its offered width, made 64 dp shorter
 * when flagged for the detail layout. It can optionally place its drawable with a hand-built
 * matrix that keeps the image's top edge. The matrix is rebuilt in setFrame from the measured
 * size, so it is refreshed on each layout rather than when the drawable changes.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class LSHeroOfferImageView extends AppCompatImageView {
    private boolean bottomCrop;
    private boolean forJetsoDetail;

    public LSHeroOfferImageView(Context context) {
        super(context);
    }

    /**
     * Only the inflation constructor adds the overlay foreground; views built in code get none.
     */
    public LSHeroOfferImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setForeground(ContextCompat.getDrawable(context, R.drawable.ls_image_overlay));
    }

    /**
     * Only a true value switches bottom crop on; false or null leaves the current setting
     * unchanged.
     */
    public static void bindBottomCrop(LSHeroOfferImageView view, Boolean bottomCrop) {
        if (Boolean.TRUE.equals(bottomCrop)) {
            view.setupBottomCrop(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored. Example: width 400 gives height 300, or 300 minus dpToPx(64)
        // when forJetsoDetail is set.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = w * 3 / 4;
        if (forJetsoDetail) {
            h -= AppUtils.dpToPx(64);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() != null) {
            // Uses measured sizes, which onMeasure has already set before layout calls setFrame.
            if (bottomCrop) {
                Matrix matrix = getImageMatrix();
                float scaleFactor;
                int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
                int dwidth = getDrawable().getIntrinsicWidth();
                int dheight = getDrawable().getIntrinsicHeight();
                // Compares aspect ratios by cross-multiplying to avoid division. Example: view
                // 400x300 with drawable 400x600 gives 120000 against 240000, so scaleFactor is
                // 400/400 = 1 and the source is the top 400x300 of the image, with the rest cut
                // off below.
                if (dwidth * height > width * dheight) {
                    scaleFactor = (float) height / (float) dheight;
                } else {
                    scaleFactor = (float) width / (float) dwidth;
                }
                RectF mTempSrc = new RectF(0, 0, dwidth, (float) height / scaleFactor);
                RectF mTempDst = new RectF(0, 0, width, (float) height);
                // START scales by the smaller of width/dwidth and scaleFactor and pins the
                // top-left corner.
                matrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.START);
                setImageMatrix(matrix);
                return super.setFrame(l, t, r, b);
            }
        }
        return super.setFrame(l, t, r, b);
    }

    /**
     * Passing false clears the flag but does not restore the previous scale type.
     */
    public void setupBottomCrop (boolean value) {
        bottomCrop = value;
        if (bottomCrop) {
            setScaleType(ScaleType.MATRIX);
        }
    }

    /**
     * Does not request layout, so the change applies only at the next measure pass.
     */
    public void setForJetsoDetail(boolean forJetsoDetail) {
        this.forJetsoDetail = forJetsoDetail;
    }
}
