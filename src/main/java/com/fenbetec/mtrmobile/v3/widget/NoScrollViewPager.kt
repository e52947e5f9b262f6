/*
 * A ViewPager that ignores swipe gestures unless setCanScroll(true) is called; scrolling starts
 * disabled. Both touch methods return false while disabled, so the pager neither intercepts nor
 * handles touches, and page changes made from code still work.
 */
package com.fenbetec.mtrmobile.v3.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    private var scrollEnabled: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!scrollEnabled) {
            false
        } else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!scrollEnabled) {
            false
        } else super.onTouchEvent(ev)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Passing null discards the saved state, so the pager does not restore its previous page
        // by itself after recreation.
        super.onRestoreInstanceState(null)
    }

    fun setCanScroll(enable: Boolean) {
        scrollEnabled = enable
    }
}
