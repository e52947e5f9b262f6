package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;

/**
 * Player view at a 1500:740 aspect of the given width.
 */
public class LSNewsFeedItem1500x740PlayerView extends LSYouTubePlayerView {
    public LSNewsFeedItem1500x740PlayerView(Context context) {
        super(context);
    }

    public LSNewsFeedItem1500x740PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = w * 740 / 1500;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
