/*
 * A player view forced to a square half as wide as the offered width, with no GAP subtracted,
 * unlike the image tiles.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;

public class LSNewsFeedItem740x740PlayerView extends LSYouTubePlayerView {
    public LSNewsFeedItem740x740PlayerView(Context context) {
        super(context);
    }

    public LSNewsFeedItem740x740PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2 item per row
        int w = MeasureSpec.getSize(widthMeasureSpec);
        w = (w * 1) / 2;
        // Both specs are set to the same EXACTLY size and handed to the parent class, so its own
        // measuring runs within the fixed square. Example: width 1080 gives 540x540.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
