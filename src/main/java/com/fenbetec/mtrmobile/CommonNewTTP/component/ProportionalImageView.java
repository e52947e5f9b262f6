/*
 * Image view whose measured height follows the drawable's aspect ratio at the width offered by the
 * parent; without a drawable it measures like a plain image view.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A view that contains an image (preferentially). This view will resize with
 * fixed ratio for given width.
 */
public class ProportionalImageView extends AppCompatImageView {
    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            // Uses the spec size whatever its mode. Example: width 300 with a 200x100 drawable
            // gives 300*100/200 = 150. Multiplying first means integer division truncates only
            // once.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
