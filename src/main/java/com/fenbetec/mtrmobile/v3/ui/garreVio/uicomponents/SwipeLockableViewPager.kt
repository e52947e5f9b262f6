/*
 * Wraps ViewPager so that paging by swipe works only while swipePagingEnabled is true; otherwise
 * no touch is intercepted or consumed.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeLockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    /**
     * Starts false, so swiping stays locked until set.
     */
    var swipePagingEnabled = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return swipePagingEnabled && super.onInterceptTouchEvent(
            event
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return swipePagingEnabled && super.onTouchEvent(event)
    }
}
