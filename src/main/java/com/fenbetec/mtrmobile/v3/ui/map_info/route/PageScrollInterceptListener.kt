/*
 * Keeps parent views from intercepting touch events while the given pager's pages scroll, so the
 * horizontal swipe is not taken over by a container.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import androidx.viewpager.widget.ViewPager
import utilV2.CustomAutoScrollViewPager

class PageScrollInterceptListener(private val pager: CustomAutoScrollViewPager) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // This runs on each scroll callback, so the request is renewed throughout the drag; the
        // selection and state callbacks do nothing.
        pager.parent.requestDisallowInterceptTouchEvent(true)
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
