/*
 * Keeps drags inside the route activity's banner pager: on each scroll callback it tells the
 * pager's parent not to intercept touch events. Page selection and scroll-state changes are
 * ignored.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final P2PJP_Route_HRActivity activity;

    PageChangeListener(P2PJP_Route_HRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        P2PJP_Route_HRActivity.getPromoBannerPager(activity).getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
