/*
 * A WebView sized as half the offered row width after one GAP gutter, with a height of 9/16 of
 * that width, ignoring the height spec.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LSNewsFeedItem9x16WebView extends WebView {
    public LSNewsFeedItem9x16WebView(Context context) {
        super(context);
    }

    public LSNewsFeedItem9x16WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        w = (w - LSNewsFeedItem.GAP) / 2;
        // Example: width 1080 with GAP at 12 px gives a width of 534 and a height of 534*9/16 =
        // 300 after truncation.
        int h = w * 9 / 16;
        setMeasuredDimension(w, h);
    }
}
