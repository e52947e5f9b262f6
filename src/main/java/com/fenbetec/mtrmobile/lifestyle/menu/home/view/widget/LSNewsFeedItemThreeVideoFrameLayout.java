/*
 * Sizes a frame to a height derived from its width and forces every child to fill exactly that
 * size.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class LSNewsFeedItemThreeVideoFrameLayout extends FrameLayout {

    public LSNewsFeedItemThreeVideoFrameLayout(Context context) {
        super(context);
    }

    public LSNewsFeedItemThreeVideoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Stacks a full-width 16:9 block, the gap and a half-width 740:488 block in integer math;
        // width 1600 with gap 20 gives 900 + 20 + 520 = 1440.
        int h = w * 9 / 16 + LSNewsFeedItem.GAP + (w - LSNewsFeedItem.GAP) / 2 * 488 / 740;
        setMeasuredDimension(w, h);
        int count = getChildCount();
        // Children are measured at exactly the frame's size, whatever their own layout params.
        int childW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.measure(childW, childH);
        }
    }
}
