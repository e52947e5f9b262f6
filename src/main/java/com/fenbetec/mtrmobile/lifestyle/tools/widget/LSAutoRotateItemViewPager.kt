/*
 * Turns a view pager into a carousel that advances one page per interval on a java.util.Timer.
 * setAutoRotate stores the settings and starts the timer. Detaching cancels the timer, and
 * reattaching restarts it from the stored interval. Each tick posts to the view's UI thread before
 * it touches the pager.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget

import android.content.Context
import android.util.AttributeSet
import java.util.Timer
import java.util.TimerTask

class LSAutoRotateItemViewPager(context: Context?, attrs: AttributeSet?) : LSWrapContentViewPager(context, attrs) {
    var timer: Timer? = null
    var enableAutoRotate: Boolean = false
    private var autoRotateIntervalMillis: Long = 0
    /**
     * Starts paused; only setAutoRotate with enable true and a positive interval clears it.
     */
    var pauseAutoRotate: Boolean = true

    /**
     * Turns the rotation on or off; when on, moves to the next page (wrapping to the first) every intervalMillis.
     */
    fun setAutoRotate(enable: Boolean, intervalMillis: Long) {
        enableAutoRotate = enable
        autoRotateIntervalMillis = intervalMillis
        // Cancelling first keeps at most one timer running when the settings change.
        timer?.cancel()
        timer = null
        if (!enable || intervalMillis <= 0) return
        pauseAutoRotate = false
        startTimer(intervalMillis)
    }

    private fun startTimer(intervalMillis: Long) {
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    post {
                        val count = adapter?.count ?: 0
                        if (enableAutoRotate && !pauseAutoRotate && count > 1) {
                            // Wraps around: with 3 pages, item 2 goes to 0; with fewer than 2
                            // pages the pager never moves.
                            setCurrentItem((currentItem + 1) % count, true)
                        }
                    }
                }
            }, intervalMillis, intervalMillis)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the timer cancelled on detach; the pause flag is left as it was.
        if (enableAutoRotate && timer == null && autoRotateIntervalMillis > 0) {
            startTimer(autoRotateIntervalMillis)
        }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
