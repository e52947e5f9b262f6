/*
 * Reports whether a view should be treated as hidden. It checks the view's own visibility and
 * attachment, how much of it is on screen, and then whether another visible view overlaps it,
 * either judged by a caller-supplied listener or by a half-area rule. Both companion Rects are
 * shared and overwritten on each call, so their contents are only valid during that call and its
 * listener callback.
 */
package com.fenbetec.mtrmobile.v3.common

import android.graphics.Rect
import android.view.View
import kotlin.math.max
import kotlin.math.min

///////////////////////////////////////////////////////////////////////////////////////////////////
// View Visibility Checker
///////////////////////////////////////////////////////////////////////////////////////////////////
class ViewVisibilityChecker {
    interface OverlapListener {
        fun obscures(view: View?, viewRect: Rect?, other: View?, otherRect: Rect?): Boolean
    }

    companion object {
        val viewRect = Rect()
        val otherRect = Rect()
        fun isObscured(view: View, others: List<View>?, listener: OverlapListener?): Boolean {
            // A view that is not visible or not attached counts as obscured.
            if (view.visibility != View.VISIBLE || !view.isAttachedToWindow) {
                return true
            }
            if (!view.getGlobalVisibleRect(viewRect)) {
                return true
            }
            val vArea =
                (viewRect.bottom - viewRect.top) * (viewRect.right - viewRect.left)
            val eArea = view.measuredWidth * view.measuredHeight
            // Example: a 100×200 view (area 20,000) with only 100×90 on screen (area 9,000) is
            // below half, so it counts as obscured.
            if (vArea < eArea / 2) {
                return true
            }
            if (others != null && others.isNotEmpty()) {
                for (other in others) {
                    if (other.visibility != View.VISIBLE) {
                        continue
                    }
                    // Only the first visible view that intersects decides the result; later views
                    // in the list are not checked.
                    if (other.getGlobalVisibleRect(otherRect) && Rect.intersects(viewRect, otherRect)) {
                        if (listener != null) {
                            return listener.obscures(view, viewRect, other, otherRect)
                        }
                        return isOverlapEnough(viewRect, otherRect, view)
                    }
                }
            }
            return false
        }

        // Overlaps for at least half.
        private fun isOverlapEnough(rect: Rect, rect1: Rect, v: View): Boolean {
            val overlapWidth = min(rect.right, rect1.right) - max(rect.left, rect1.left)
            val overlapHeight = min(rect.bottom, rect1.bottom) - max(rect.top, rect1.top)
            // The overlap is doubled so it can be compared with the full measured area: a 100×100
            // overlap on a 100×200 view gives 20,000 ≥ 20,000, which counts as obscured.
            val overlapArea = overlapWidth * overlapHeight * 2
            val area = v.measuredWidth * v.measuredHeight
            return overlapArea >= area
        }
    }
}
