/*
 * Draws a vertical dashed line of grey rectangles, about 10dp each, across the full view width.
 * Size changes and both padding setters feed calcOffset. It picks an odd dash count over the view
 * height plus both paddings, sizes the dashes to share that total, and shifts the first dash up by
 * the top padding modulo the dash length. onDraw then paints a dash, skips one dash length, and
 * repeats until the view bottom.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class Line extends View {

    private Paint line;

    private float dashHeight = DASH_HEIGHT;
    /**
     * Dash length actually drawn, in px: the padded total height divided by the odd segment count,
     * set by calcOffset.
     */
    private float adjustedDashHeight = DASH_HEIGHT;
    private static final int DASH_HEIGHT = 10; // unit: dp

    private int paddingTop   = 0; // unit: px
    private int paddingBottom = 0; // unit: px
    private int width        = 0; // unit: px
    private int height       = 0; // unit: px

    /**
     * Start of the first dash in px; zero, or negative when there is top padding, so the first
     * dash is cut at the top edge.
     */
    private float offset = 0;

    public Line(Context context) {
        super(context);
        init();
    }

    public Line(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setPaddingTop (int paddingTopPixel){
        this.paddingTop = paddingTopPixel;
        calcOffset();
        invalidate();
    }

    public void setPaddingBottom (int paddingBottomPixel){
        this.paddingBottom = paddingBottomPixel;
        calcOffset();
        invalidate();
    }

    private void init() {
        // Converts the 10dp dash length to pixels; at density 2.0 dashHeight becomes 20.
        float scale = getResources().getDisplayMetrics().density;
        dashHeight = DASH_HEIGHT * scale;
        line = new Paint();
        line.setARGB(255, 163, 163, 163);
    }

    /**
     * Counts how many dashHeight pieces the height needs, rounding a partial piece up; with
     * dashHeight 20, a height of 100 stops at 5, and 120 reaches 6 and is then raised to 7.
     */
    private int getNumSegments(int totalHeight) {
        int numSeg = 1;
        int heightCopy = totalHeight;

        while(heightCopy > dashHeight) {
            numSeg += 1;
            heightCopy -= dashHeight;
        }

        // to make sure the numSegment is odd such that the top and bottom segment are exactly the same
        if(numSeg % 2 == 0) {
            numSeg += 1;
        }

        return numSeg;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width  = w;
        this.height = h;

        calcOffset();
    }

    private void calcOffset () {
        int totalHeight = paddingTop + this.height + paddingBottom;
        // Both operands are ints, so the division drops the fraction: a total of 130 over 7
        // segments gives 18, not 18.57.
        adjustedDashHeight = totalHeight / getNumSegments(totalHeight);
        // The offset is non-zero only when there is top padding.
        if (paddingTop > 0 ) {
            // Example: paddingTop 30 with a dash of 18 gives offset -12, so the first dash spans
            // -12 to 6 and only 6px of it shows.
            offset = -(paddingTop % adjustedDashHeight);
        } else {
            offset = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Steps two dash lengths per pass, a dash then an equal gap: with height 100 and dash 20
        // it paints 0-20, 40-60 and 80-100, rounding each rect outward to whole pixels.
        for (float top = offset ; top < height ; top = top + (adjustedDashHeight + adjustedDashHeight)) {
            canvas.drawRect(0, (float) Math.floor(top), width, (float) Math.ceil(top+adjustedDashHeight), line);
        }
    }
}
