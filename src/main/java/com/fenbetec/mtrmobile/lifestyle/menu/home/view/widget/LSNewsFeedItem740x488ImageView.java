/*
 * A tile for a row of two with a 740:488 shape, sized from the offered row width minus one GAP
 * gutter.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LSNewsFeedItem740x488ImageView extends LSNewsFeedItemImageView {
    public LSNewsFeedItem740x488ImageView(Context context) {
        super(context);
    }

    public LSNewsFeedItem740x488ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2 item per row
        int w = MeasureSpec.getSize(widthMeasureSpec);
        w = (w - LSNewsFeedItem.GAP) / 2;
        // Example: width 1080 with GAP at 12 px gives a tile width of 534 and a height of
        // 534*488/740 = 352 after truncation.
        int h = w * 488 / 740;
        setMeasuredDimension(w, h);
    }
}
