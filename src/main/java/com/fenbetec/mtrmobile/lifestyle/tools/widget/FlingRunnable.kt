/*
 * Drives a fling one frame at a time: each run copies the scroller's current Y into the sheet's
 * translation and reports the slide, then resets the view once scrolling ends.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget

import android.view.View
import androidx.core.view.ViewCompat

class FlingRunnable internal constructor(private val behavior: ReboundBottomSheetBehavior) : Runnable {
    override fun run() {
        val layout: View = behavior.sheetRef?.get() ?: return
        val scroller = behavior.scroller!!
        if (scroller.computeScrollOffset()) {
            val currY = scroller.currY.toFloat()
            behavior.translationOffset = currY
            layout.translationY = currY
            behavior.dispatchOnSlide(behavior.currentTop)
            // Reposting on the next animation frame keeps the loop going until computeScrollOffset
            // returns false.
            ViewCompat.postOnAnimation(layout, this)
        } else {
            behavior.resetView(layout)
        }
    }
}
