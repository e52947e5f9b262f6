/*
 * Whenever the pager scrolls, asks its parent to stop intercepting touches so the pager keeps the
 * drag; selection and state changes do nothing.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import androidx.viewpager.widget.ViewPager
import utilV2.CustomAutoScrollViewPager

class PagerTouchListener(private val customViewPager: CustomAutoScrollViewPager):
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        customViewPager.parent.requestDisallowInterceptTouchEvent(true)
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
