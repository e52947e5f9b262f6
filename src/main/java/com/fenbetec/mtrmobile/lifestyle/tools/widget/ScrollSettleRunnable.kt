/*
 * Runs a settle animation for the rebound bottom sheet one frame at a time. Each frame advances
 * the behavior's scroller, writes the current Y to both the behavior's offset and the sheet's
 * translationY, reports the slide and posts itself again. When the scroller finishes, the behavior
 * resets.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget

import android.view.View
import androidx.core.view.ViewCompat

// Steps the sheet's scroller one animation frame at a time until it finishes.
class ScrollSettleRunnable(
    private val behavior: ReboundBottomSheetBehavior
) : Runnable {

    override fun run() {
        // Ends without rescheduling once the sheet reference is gone.
        val content = ReboundBottomSheetBehavior.getContentRefOf(behavior)?.get() ?: return

        val sheet = content as View

        val scroller = ReboundBottomSheetBehavior.getScrollerOf(behavior)!!

        if (scroller.computeScrollOffset()) {
            val y = scroller.currY.toFloat()
            ReboundBottomSheetBehavior.setOffsetOf(behavior, y)
            sheet.translationY = y
            ReboundBottomSheetBehavior.notifySlideOf(behavior, ReboundBottomSheetBehavior.getOffsetOf(behavior))
            ViewCompat.postOnAnimation(sheet, this)
        } else {
            ReboundBottomSheetBehavior.resetAfterSettleOf(behavior, sheet)
        }
    }
}
