/*
 * A square tile for a row of three, sized from the offered width minus two GAP gutters.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LSNewsFeedItem488x488ImageView extends LSNewsFeedItemImageView {
    public LSNewsFeedItem488x488ImageView(Context context) {
        super(context);
    }

    public LSNewsFeedItem488x488ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 3 item per row
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 with GAP at 12 px gives (1080 - 24) / 3 = 352, so the tile is
        // 352x352. The offered width is the row's, not the tile's.
        w = (w - LSNewsFeedItem.GAP - LSNewsFeedItem.GAP) / 3;
        int h = w;
        setMeasuredDimension(w, h);
    }
}
