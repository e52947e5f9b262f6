/*
 * Displays an image with the ls_image_overlay drawable set as its foreground. After
 * setupBottomCrop(true) switches the scale type to MATRIX, setFrame rebuilds the image matrix each
 * time the frame is set. The rebuilt matrix scales the image to cover the padded area and anchors
 * it at the top-left, so any excess is cut from the bottom or the right.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.fenbetec.mtrmobile.R;

public class LSImageViewWithBorder extends AppCompatImageView {

    private boolean bottomCrop;

    public LSImageViewWithBorder(Context context) {
        this(context, null);
    }

    public LSImageViewWithBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable imageOverlay = ContextCompat.getDrawable(context, R.drawable.ls_image_overlay);
        setForeground(imageOverlay);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Without a drawable, or with the flag off, the frame is set normally and the matrix is
        // left alone.
        if (getDrawable() != null && bottomCrop) {
            Matrix matrix = getImageMatrix();

            float scale;
            int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            int drawableWidth = getDrawable().getIntrinsicWidth();
            int drawableHeight = getDrawable().getIntrinsicHeight();

            // Picks the larger of the two fitting scales so the image covers the area; for
            // example, a 100x400 drawable in a 200x200 area gives 100*200 < 400*200, so scale =
            // 200/100 = 2.
            if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
                scale = (float) viewHeight / (float) drawableHeight;
            } else {
                scale = (float) viewWidth / (float) drawableWidth;
            }
            // Mapping the drawable region (0, 0, viewWidth/scale, viewHeight/scale) onto the view
            // scales it from the top-left corner; in the example, only the top 100 of the 400
            // drawable rows are shown.
            matrix.setRectToRect(
                    new RectF(0, 0, (float) viewWidth / scale, (float) viewHeight / scale),
                    new RectF(0, 0, viewWidth, (float) viewHeight),
                    Matrix.ScaleToFit.FILL
            );

            setImageMatrix(matrix);

            return super.setFrame(l, t, r, b);
        }
        return super.setFrame(l, t, r, b);
    }

    /**
     * The matrix is rebuilt at the next setFrame. Passing false leaves the scale type as it is and
     * only stops the rebuilding.
     */
    public void setupBottomCrop(boolean bottomCrop) {
        this.bottomCrop = bottomCrop;
        if (bottomCrop) setScaleType(ScaleType.MATRIX);
    }

}
