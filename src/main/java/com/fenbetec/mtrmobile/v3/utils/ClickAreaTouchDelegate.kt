/*
 * Wraps TouchDelegate so that an enlarged hit rect forwards touches to its target only while the
 * target is VISIBLE.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

internal class ClickAreaTouchDelegate(rect: Rect, private val target: View) :
    TouchDelegate(rect, target) {
    private val rect: Rect = rect

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val invisible = target.visibility != View.VISIBLE
        return when {
            // When the target is hidden, touches inside the rect go unconsumed and return false,
            // so the parent handles them normally.
            invisible && rect.contains(event.x.toInt(), event.y.toInt()) -> false
            else -> super.onTouchEvent(event)
        }
    }
}
