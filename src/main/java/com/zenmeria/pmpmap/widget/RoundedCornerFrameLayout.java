package com.zenmeria.pmpmap.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout that clips its children to rounded corners once setCornerRadius(true) is set (the coupon banner). */
public class RoundedCornerFrameLayout extends FrameLayout {

    private static final float CORNER_RADIUS_DP = 10f;

    private final Path path = new Path();
    private boolean rounded;

    public RoundedCornerFrameLayout(Context context) {
        super(context);
    }

    public RoundedCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(boolean rounded) {
        this.rounded = rounded;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!rounded) {
            super.dispatchDraw(canvas);
            return;
        }
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
