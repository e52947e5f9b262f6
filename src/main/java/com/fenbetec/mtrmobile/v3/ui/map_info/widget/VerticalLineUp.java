/*
 * Draws a single grey-blue rounded bar, 14 dp tall and as wide as the view, anchored at the top.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VerticalLineUp extends View {
    private Paint linePaint;

    private float lineHeight = 0;

    public VerticalLineUp(Context context) {
        super(context);
        init();
    }

    public VerticalLineUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        lineHeight = getResources().getDisplayMetrics().density * 14;
        linePaint = new Paint();
        linePaint.setARGB(255, 197, 207, 214);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar height is fixed by density and does not follow the view height. If the view is
        // shorter than 14 dp, the lower part is clipped.
        canvas.drawRoundRect(0, 0, getWidth(), 0 + lineHeight, 10, 10, linePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
