/*
 * A square tile for a row of two, sized as half the offered row width after one GAP gutter.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LSNewsFeedItem740x740ImageView extends LSNewsFeedItemImageView {
    public LSNewsFeedItem740x740ImageView(Context context) {
        super(context);
    }

    public LSNewsFeedItem740x740ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2 item per row
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 with GAP at 12 px gives (1080 - 12) / 2 = 534, so the tile is
        // 534x534.
        w = (w - LSNewsFeedItem.GAP) / 2;
        int h = w;
        setMeasuredDimension(w, h);
    }
}
