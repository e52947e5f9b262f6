/*
 * An image view that always measures to a 4:3 height from its offered width. It can optionally
 * fill itself with the top-left part of its drawable, scaled uniformly through a matrix. The
 * matrix is rebuilt from the measured size on each setFrame.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.fenbetec.mtrmobile.R;

public class LSMiddleOfferImageView extends AppCompatImageView {
    private boolean bottomCrop;

    public LSMiddleOfferImageView(Context context) {
        super(context);
    }

    /**
     * Only the inflation constructor adds the overlay foreground.
     */
    public LSMiddleOfferImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setForeground(ContextCompat.getDrawable(context, R.drawable.ls_image_overlay));
    }

    /**
     * Only a true value turns bottom crop on; false or null leaves it as it is.
     */
    public static void bindBottomCrop(LSMiddleOfferImageView view, Boolean bottomCrop) {
        if (Boolean.TRUE.equals(bottomCrop)) {
            view.setupBottomCrop(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored. Example: width 400 gives height 300.
        int h = w * 3 / 4;
        setMeasuredDimension(w, h);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() != null) {
            if (bottomCrop) {
                Matrix matrix = getImageMatrix();
                float scaleFactor;
                int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
                int dwidth = getDrawable().getIntrinsicWidth();
                int dheight = getDrawable().getIntrinsicHeight();
                // Scales so the image covers the view on both axes. Example: view 400x300 with
                // drawable 800x400 gives 240000 > 160000, so scaleFactor is 0.75 and the source is
                // the left 533x400 of the image, cropping the right side. A 400x600 drawable gives
                // scaleFactor 1 and keeps only its top 300 rows.
                if (dwidth * height > width * dheight) {
                    scaleFactor = (float) height / (float) dheight;
                } else {
                    scaleFactor = (float) width / (float) dwidth;
                }
                RectF mTempSrc = new RectF(0, 0, (float) width / scaleFactor, (float) height / scaleFactor);
                RectF mTempDst = new RectF(0, 0, width, (float) height);
                // The source is the view's size over scaleFactor, so it has the view's aspect and
                // FILL scales both axes by scaleFactor; nothing is stretched.
                matrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.FILL);
                setImageMatrix(matrix);
                return super.setFrame(l, t, r, b);
            }
        }
        return super.setFrame(l, t, r, b);
    }

    /**
     * Passing false clears the flag but leaves the scale type as MATRIX.
     */
    public void setupBottomCrop (boolean value) {
        bottomCrop = value;
        if (bottomCrop) {
            setScaleType(ScaleType.MATRIX);
        }
    }
}
