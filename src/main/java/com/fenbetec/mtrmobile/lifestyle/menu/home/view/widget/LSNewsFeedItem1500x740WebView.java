/*
 * A WebView that measures to the offered width and 740/1500 of it as height, ignoring the height
 * spec. Example: width 1500 gives 740, and width 1080 truncates to 532.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LSNewsFeedItem1500x740WebView extends WebView {
    public LSNewsFeedItem1500x740WebView(Context context) {
        super(context);
    }

    public LSNewsFeedItem1500x740WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = w * 740 / 1500;
        setMeasuredDimension(w, h);
    }
}
