/*
 * Decides whether a view counts as covered. Hidden, detached or mostly clipped views count as
 * covered before any overlap with candidate views is checked. Both rects are shared companion
 * state overwritten on every call, so the ones passed to an IntersectStrategy are valid only
 * during that call.
 */
package com.fenbetec.mtrmobile.v3.common

import android.graphics.Rect
import android.view.View
import com.fenbetec.mtrmobile.v3.utils.AppLogger

class VisibilityChecker {
    interface IntersectStrategy {
        fun intersects(
            view: View,
            viewRect: Rect,
            coverView: View,
            coverRect: Rect,
        ): Boolean
    }

    companion object {
        private val viewRect = Rect()
        private val coverRect = Rect()

        fun isCoveredByOthers(
            view: View,
            tryCoverViews: List<View>?,
            intersectStrategy: IntersectStrategy?,
        ): Boolean {
            if (view.visibility != View.VISIBLE || !view.isAttachedToWindow) {
                return true
            }
            if (!view.getGlobalVisibleRect(viewRect)) {
                return true
            }
            val remainSize = (viewRect.right - viewRect.left) * (viewRect.bottom - viewRect.top)
            val totalSize = view.measuredWidth * view.measuredHeight
            // Less than half the measured area visible counts as covered: 100x40 visible of
            // 100x100 gives 4000 < 5000.
            if (remainSize < totalSize / 2) {
                return true
            }
            if (!tryCoverViews.isNullOrEmpty()) {
                // Only the first visible candidate that overlaps the view is judged. find stops
                // there, so coverRect still holds that candidate's bounds.
                tryCoverViews.find { item ->
                    item.visibility == View.VISIBLE && item.getGlobalVisibleRect(coverRect) && Rect.intersects(viewRect, coverRect)
                }?.let { coverView ->
                    if (intersectStrategy != null) {
                        return intersectStrategy.intersects(view, viewRect, coverView, coverRect)
                    } else {
                        AppLogger.log("checkAutoPlay defaultIntersect")
                        return interSecSizeLargeEnough(viewRect, coverRect, view)
                    }
                }
            }
            return false
        }

        private fun interSecSizeLargeEnough(
            viewRect: Rect,
            coverRect: Rect,
            view: View
        ): Boolean {
            val x = viewRect.right.coerceAtMost(coverRect.right) - viewRect.left.coerceAtLeast(coverRect.left)
            val y = viewRect.bottom.coerceAtMost(coverRect.bottom) - viewRect.top.coerceAtLeast(coverRect.top)
            // Compares the doubled overlap area with the view area: an overlap of 50x100 on a
            // 100x100 view gives 10000 >= 10000, so the view counts as covered.
            val interSecSize = x * y * 2
            val viewSize = view.measuredHeight * view.measuredWidth
            if (interSecSize >= viewSize) {
                return true
            }
            return false
        }
    }

}
