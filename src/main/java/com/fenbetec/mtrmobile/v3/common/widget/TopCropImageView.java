/*
 * Image view that fills its area using a scale matrix rebuilt after every layout. It centres the
 * picture horizontally when it is relatively wider than the view. When the picture is relatively
 * taller, it keeps the top edge, so only the bottom is cropped.
 */
package com.fenbetec.mtrmobile.v3.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {
    public TopCropImageView(Context context) {
        super(context);
        initScaleType();
    }

    // Scales the image to fill the view and anchors it to the top edge.
    private void applyTopCrop() {
        if (getDrawable() == null) {
            return;
        }
        Matrix imageMatrix = getImageMatrix();
        int intrinsicWidth = getDrawable().getIntrinsicWidth();
        int intrinsicHeight = getDrawable().getIntrinsicHeight();
        int viewWidth = getWidth() - (getPaddingLeft() + getPaddingRight());
        int viewHeight = getHeight() - (getPaddingTop() + getPaddingBottom());
        float scale;
        float dx;
        // A 300x100 drawable in a 150x100 area gives 30000 > 15000, so scale = 1 and dx = (150 -
        // 300) * 0.5 = -75, cropping 75px from each side.
        if (intrinsicWidth * viewHeight > viewWidth * intrinsicHeight) {
            scale = (float) viewHeight / intrinsicHeight;
            dx = (viewWidth - (intrinsicWidth * scale)) * 0.5f;
        } else {
            scale = (float) viewWidth / intrinsicWidth;
            // There is no vertical shift, so extra height falls off the bottom: a 100x300 drawable
            // in a 100x100 area scales by 1 and shows its top 100px.
            dx = 0.0f;
        }
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(dx, 0.0f);
        setImageMatrix(imageMatrix);
    }

    private void initScaleType() {
        // The constructors set the MATRIX scale type before any layout, so the matrix from
        // applyTopCrop is what gets drawn.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override // android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyTopCrop();
    }

    public TopCropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScaleType();
    }

    public TopCropImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initScaleType();
    }
}
