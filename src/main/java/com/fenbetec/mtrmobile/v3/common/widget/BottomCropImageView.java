/*
 * Image view that draws its picture through a matrix it builds itself. The constructors switch the
 * scale type to MATRIX, and after every layout the matrix is recomputed from the drawable's
 * intrinsic size and the view size minus padding. The image always covers that area. It is centred
 * horizontally when relatively wider than the view and aligned to the bottom when relatively
 * taller.
 */
package com.fenbetec.mtrmobile.v3.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomCropImageView extends AppCompatImageView {
    public BottomCropImageView(Context context) {
        super(context);
        initScaleType();
    }

    // Scales the image to fill the view and anchors it to the bottom edge.
    private void applyBottomCrop() {
        // Without a drawable there are no intrinsic sizes to scale from, so the current matrix is
        // left unchanged.
        if (getDrawable() == null) {
            return;
        }
        Matrix imageMatrix = getImageMatrix();
        int intrinsicWidth = getDrawable().getIntrinsicWidth();
        int intrinsicHeight = getDrawable().getIntrinsicHeight();
        int viewWidth = getWidth() - (getPaddingLeft() + getPaddingRight());
        int viewHeight = getHeight() - (getPaddingTop() + getPaddingBottom());
        float scale;
        float dx = 0.0f;
        float dy = 0.0f;
        // The aspect ratios are compared by cross-multiplying instead of dividing. Example: a
        // 200x100 drawable in a 100x100 area gives 20000 > 10000, so scale = 1 and dx = (100 -
        // 200) * 0.5 = -50, cropping 50px from each side.
        if (intrinsicWidth * viewHeight > viewWidth * intrinsicHeight) {
            scale = (float) viewHeight / intrinsicHeight;
            dx = (viewWidth - (intrinsicWidth * scale)) * 0.5f;
        } else {
            scale = (float) viewWidth / intrinsicWidth;
            // Shifting up by the overflow keeps the bottom edge in view: a 100x200 drawable in a
            // 100x100 area gets scale 1 and dy = 100 - 200 = -100, so the top 100px are cropped.
            dy = viewHeight - (intrinsicHeight * scale);
        }
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    private void initScaleType() {
        // With MATRIX the view draws using setImageMatrix instead of its own scaling, which
        // applyBottomCrop depends on.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override // android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyBottomCrop();
    }

    public BottomCropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScaleType();
    }

    public BottomCropImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initScaleType();
    }
}
