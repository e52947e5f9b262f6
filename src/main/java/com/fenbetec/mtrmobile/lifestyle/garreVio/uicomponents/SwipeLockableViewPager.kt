package com.fenbetec.mtrmobile.lifestyle.garreVio.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeLockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    // Indicator that defines if the view pager can be swiped or not
    // By default, paging with finger is disabled
    private var swipePagingEnabled = false

    /**
     *
     * @param event the touch event
     * @return false if this view pager doesn't allow paging
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        if(swipePagingEnabled)
            return super.onInterceptTouchEvent(event)

        return  false
    }

    /**
     *
     * @param event the touch event
     * @return false if this view pager doesn't allow paging
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if(swipePagingEnabled)
            return super.onTouchEvent(event)

        return false


    }

    /**
     * Defines whether the user can scroll this view pager
     * @param swipeEnabled true if this view pager allows paging
     */
    fun setSwipePagingEnabled(swipeEnabled: Boolean) {

        this.swipePagingEnabled  = swipeEnabled
    }
}
