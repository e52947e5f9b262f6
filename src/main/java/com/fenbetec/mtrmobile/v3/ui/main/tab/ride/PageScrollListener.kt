/*
 * Stops the auto-scroll pager's parent from intercepting touches while pages scroll; the other
 * page callbacks do nothing.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import androidx.viewpager.widget.ViewPager
import utilV2.CustomAutoScrollViewPager

class PageScrollListener(private val pager: CustomAutoScrollViewPager) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // This runs on every scroll update, so the parent is asked again each time not to take the
        // drag.
        pager.parent.requestDisallowInterceptTouchEvent(true)
    }

    override fun onPageSelected(position: Int) {}
}
