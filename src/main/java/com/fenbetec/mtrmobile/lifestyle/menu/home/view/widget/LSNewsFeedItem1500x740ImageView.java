/*
 * Measures to the full offered width and a height of 740/1500 of it, ignoring the height spec.
 * Example: width 1080 gives 799200/1500, truncated to 532.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LSNewsFeedItem1500x740ImageView extends AppCompatImageView {
    public LSNewsFeedItem1500x740ImageView(Context context) {
        super(context);
    }

    public LSNewsFeedItem1500x740ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = w * 740 / 1500;
        setMeasuredDimension(w, h);
    }
}
