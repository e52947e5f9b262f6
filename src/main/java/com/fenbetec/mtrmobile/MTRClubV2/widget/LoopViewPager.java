package com.fenbetec.mtrmobile.MTRClubV2.widget;

import android.content.Context;
import android.util.AttributeSet;

import utilV2.CustomAutoScrollViewPager1;

/**
 * Banner pager that moves on to the next page by itself and wraps from the last page to the
 * first.
 */
public class LoopViewPager extends CustomAutoScrollViewPager1 {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the timer to the next page, cycling past the last page. */
    public void startCountToNextPage() {
        setCycle(true);
        startAutoScroll();
    }
}
