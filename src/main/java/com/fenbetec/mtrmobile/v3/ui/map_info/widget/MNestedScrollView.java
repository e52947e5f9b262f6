/*
 * A scroll view that lets horizontal drags pass to its children. It sums how far each gesture has
 * moved along each axis and stops intercepting once horizontal travel leads.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MNestedScrollView extends NestedScrollView {

    private float lastX, lastY;
    private float sumDx, sumDy;

    public MNestedScrollView(Context context) {
        super(context);
    }

    public MNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Each new gesture starts from zero totals at the touch point.
                    sumDx = sumDy = 0f;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float x = ev.getX();
                    float y = ev.getY();
                    // Absolute steps add up, so back-and-forth motion counts in full.
                    sumDx += Math.abs(x - lastX);
                    sumDy += Math.abs(y - lastY);
                    lastX = x;
                    lastY = y;
                    // Moves of (5, 2) then (4, 1) give sumDx 9 and sumDy 3, so the child keeps the
                    // event; otherwise NestedScrollView decides.
                    if (sumDx > sumDy) {
                        return false;
                    }
                    break;
                }
            }
        return super.onInterceptTouchEvent(ev);
    }
}
