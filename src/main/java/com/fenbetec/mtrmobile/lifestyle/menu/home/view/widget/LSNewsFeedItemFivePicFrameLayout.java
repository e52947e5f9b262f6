/*
 * A frame sized for a 1500:740 banner, a GAP, and a row of three square tiles. It measures every
 * child to exactly the whole frame, so the children handle their own placement inside it.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class LSNewsFeedItemFivePicFrameLayout extends FrameLayout {
    public LSNewsFeedItemFivePicFrameLayout(Context context) {
        super(context);
    }

    public LSNewsFeedItemFivePicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h0 = w * 740 / 1500;
        int h1 = (w - LSNewsFeedItem.GAP - LSNewsFeedItem.GAP) / 3;
        // Matches the sizes of LSNewsFeedItem1500x740ImageView and LSNewsFeedItem488x488ImageView.
        // Example: width 1080 with GAP at 12 px gives 532 + 12 + 352 = 896.
        int h = h0 + LSNewsFeedItem.GAP + h1;
        setMeasuredDimension(w, h);

        for(int i = 0, count=getChildCount(); i < count; i += 1) {
            View childView = getChildAt(i);
            // Each child receives the full frame size, not one cell's size.
            childView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }
}
