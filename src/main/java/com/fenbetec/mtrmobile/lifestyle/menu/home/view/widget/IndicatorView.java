/*
 * Draws a horizontal row of filled dots, one per page and centred in the view, with the dot at the
 * current position in the active colour and the rest in the inactive colour. Callers set the page
 * count and the position. Each setter stores its value and invalidates the view, so onDraw
 * repaints from the new state.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenbetec.mtrmobile.R;

public class IndicatorView extends View {

    /**
     * Radius and spacing are raw pixels, not dp, so dot size and gaps do not scale with screen
     * density.
     */
    private int radius = 10;
    private int pageCount;
    private int currentPosition;
    private int spacing = 40;
    private Paint inactivePaint;
    private Paint activePaint;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(getResources().getColor(R.color.blue234_50));
        inactivePaint.setStyle(Paint.Style.FILL);

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(getResources().getColor(R.color.blue234));
        activePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Dots are spacing px apart from startX. Example: width 400, 3 pages, spacing 40 gives
        // startX 160 and dots at 160, 200 and 240.
        int startX = getWidth() / 2 - (((pageCount - 1) * spacing) / 2);

        for (int i = 0; i < pageCount; i++) {
            int cx = startX + (i * spacing);
            int cy = getHeight() / 2;
            // A currentPosition outside 0 to pageCount-1 leaves every dot inactive, and a
            // pageCount of zero draws nothing.
            Paint paint = (i == currentPosition) ? activePaint : inactivePaint;
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }
}
