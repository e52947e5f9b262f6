/*
 * Hides the text view on a double tap by setting it to GONE; a null view makes the tap do nothing.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class DoubleTapHider(private var view: TextView?) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        view?.visibility = View.GONE
        return super.onDoubleTap(e)
    }
}
