/*
 * Draws a vertical dashed line of rounded bars filling the view's height, in a fixed grey-blue
 * colour. Each time it draws, it counts how many dashes fit at the base lengths (10 dp for the
 * first, 16 dp for the rest) plus the spacing, then stretches the dash lengths so the leftover
 * space is shared among them. A negative start offset derived from paddingTop shifts the pattern
 * upward. onSizeChanged and the padding setters keep the stored size and offset current before
 * invalidating.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenbetec.mtrmobile.tools.MtrUtils;

public class VerticalLineDown extends View {
    private int width;
    private int height;
    private Paint linePaint;

    private float firstSegmentLength = 0;
    private float segmentLength = 0;
    private float dashSpacing = 6;


    private int paddingTop = 0;
    private int paddingBottom = 0;

    private float dashOffset = 0;


    public VerticalLineDown(Context context) {
        super(context);
        width = 0;
        height = 0;
        init();
    }

    public VerticalLineDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        width = 0;
        height = 0;
        init();
    }

    /**
     * The offset is zero or negative, so the first dash starts at or above the top and is clipped.
     * For example, a 20 px first dash and paddingTop 30 give -10.
     */
    private void computeDashOffset() {
        dashOffset = -(paddingTop % firstSegmentLength);
    }

    private void init() {
        firstSegmentLength = getResources().getDisplayMetrics().density * 10;
        segmentLength = getResources().getDisplayMetrics().density * 16;
        linePaint = new Paint();
        linePaint.setARGB(255, 197, 207, 214);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        {
            boolean isFirst = true;
            float searchY = 0;
            int counter = 0;
            float firstLength = firstSegmentLength;
            float restLength = segmentLength;
            // Arrange the display, evenly distribute the free space
            {
                // This calculates a proper first dash size and group space
                float usedSpaceY = 0;
                counter = 0;
                while (usedSpaceY < height) {
                    // Each step adds one dash plus one gap, so counter ends as the number of
                    // dashes needed to reach or pass the height.
                    usedSpaceY += (counter == 0 ? firstSegmentLength : segmentLength) + MtrUtils.dpToPxAtLeastOne(dashSpacing);
                    ++counter;
                }
                // This evenly distribute extra spaces
                if (usedSpaceY > height) {
                    // This is the height left after counter-1 dashes at base length. The gaps
                    // between them are then removed, and the rest is split evenly over those
                    // dashes. With height 100, base dashes 10 and 16, and a 6 px gap, counter is
                    // 5. That leaves 42 - 24 = 18, so each dash grows by 4.5 (14.5 and 20.5).
                    float freeSpace = height - firstSegmentLength - segmentLength * (counter - 2);
                    int spaceInBetween = MtrUtils.dpToPxAtLeastOne(dashSpacing);
                    float freeSpacePreSection = (freeSpace - spaceInBetween * (counter-1)) / (counter-1);
                    firstLength += freeSpacePreSection;
                    restLength += freeSpacePreSection;
                }
            }
            // This actually start drawing the line
            {
                searchY = dashOffset;
                while (searchY < height) {
                    float dashLength = isFirst ? firstLength : restLength;
                    // A dash that would pass the bottom is not drawn, and drawing stops there.
                    if (searchY + dashLength > height) {
                        break;
                    } else {
                        // floor and ceil round each dash outward to whole pixels. The corner
                        // radius is 10 px.
                        canvas.drawRoundRect(0, (float)Math.floor(searchY), width, (float)Math.ceil(searchY + dashLength), 10, 10, linePaint);
                    }
                    searchY += dashLength + MtrUtils.dpToPxAtLeastOne(dashSpacing);
                    isFirst = false;
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        computeDashOffset();
        invalidate();
    }

    /**
     * The offset does not depend on spacing, so only a redraw is needed.
     */
    public void setDashSpacing(float dashSpacing) {
        this.dashSpacing = dashSpacing;
        this.invalidate();
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        computeDashOffset();
        this.invalidate();
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        computeDashOffset();
        this.invalidate();
    }

}
