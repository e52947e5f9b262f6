/*
 * A tile that always measures to the screen width by a height given at construction, ignoring both
 * specs.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbetec.mtrmobile.tools.AppUtils;

public class LSNewsFeedItemAutoImageView extends LSNewsFeedItemImageView {

    private int fixedHeight = 0;

    public LSNewsFeedItemAutoImageView(Context context, int fixedHeight) {
        super(context);
        this.fixedHeight = fixedHeight;
    }

    public LSNewsFeedItemAutoImageView(Context context, AttributeSet attrs) {
        // This constructor leaves fixedHeight at 0, so a view inflated from XML measures with zero
        // height.
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's offered width is ignored, so padding or margins in the parent can make this
        // view overflow.
        setMeasuredDimension(AppUtils.getScreenWidth(), fixedHeight);
    }
}
