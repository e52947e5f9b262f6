/*
 * Feeds every non-null touch event to the gesture detector and returns true even for null events,
 * so the view consumes every touch.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(private var gestureDetector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            gestureDetector.onTouchEvent(event)
        }
        return true
    }
}
