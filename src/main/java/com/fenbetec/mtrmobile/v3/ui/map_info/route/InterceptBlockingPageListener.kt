/*
 * Page listener that keeps an enclosing scrollable view from taking over touch gestures while the
 * pager scrolls.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import androidx.viewpager.widget.ViewPager
import utilV2.CustomAutoScrollViewPager

class InterceptBlockingPageListener(
    private val pager: CustomAutoScrollViewPager
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Called on each scroll callback, so the parent stays blocked for the whole drag.
        pager.parent.requestDisallowInterceptTouchEvent(true)
    }
    override fun onPageSelected(position: Int) { /* no-op */ }
    override fun onPageScrollStateChanged(state: Int) { /* no-op */ }
}
