/*
 * Advances a ViewPager2 by one page every intervalMillis on the main-thread handler, wrapping from
 * the last page back to the first. Constructing a helper registers it in the pager's view tags and
 * stops any helper already stored there, so each pager has one active helper and one attach
 * listener. The flag started records that start() was called, and scheduled records that a post
 * chain is pending. Touching the pager pauses that chain and releasing resumes it. Detaching
 * cancels posts, and reattaching restarts them only if started is true.
 */
package app.binding.checkbox

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.fenbetec.mtrmobile.R

class AutoScrollHelper(val viewPager: ViewPager2) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read each time a post is queued, so a change takes effect from the next scheduling, not for
     * a post already pending.
     */
    var intervalMillis = 3000L
    private var scheduled = false
    private var started = false

    private val runnable = object : Runnable {
        override fun run() {
            // A missing adapter or zero items returns without reposting, which ends the chain
            // until start() posts again.
            val nbItems = viewPager.adapter?.itemCount ?: return
            if (nbItems == 0) return
            // With 5 items and current page 4, (4 + 1) % 5 = 0 wraps to the first page.
            val nextItem = (viewPager.currentItem + 1) % nbItems
            viewPager.setCurrentItem(nextItem, true)
            // Reposts only while scheduled is true, so clearing the flag in cancelScheduled ends
            // the chain.
            if (scheduled) {
                handler.postDelayed(this, intervalMillis)
            }
        }
    }

    init {
        val existingScroller = viewPager.getTag(R.id.view_pager_2_auto_scroll_helper) as? AutoScrollHelper
        val existingListener = viewPager.getTag(R.id.view_pager_2_auto_scroll_attach_listener)
                as? View.OnAttachStateChangeListener

        if (existingScroller != null) {
            existingScroller.stop()
        }

        if (existingListener != null) {
            viewPager.removeOnAttachStateChangeListener(existingListener)
            viewPager.setTag(R.id.view_pager_2_auto_scroll_attach_listener, null)
        }

        viewPager.setTag(R.id.view_pager_2_auto_scroll_helper, this)

        val listener = object : View.OnAttachStateChangeListener {
            // A stopped helper (started false) stays stopped when the pager comes back on screen.
            override fun onViewAttachedToWindow(v: View) {
                if (started) start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Keeps started as it is, so a later reattach can resume.
                cancelScheduled()
            }
        }

        viewPager.addOnAttachStateChangeListener(listener)
        viewPager.setTag(R.id.view_pager_2_auto_scroll_attach_listener, listener)

        installTouchListener(viewPager)
    }

    /**
     * Does not remove an existing post, so callers first remove it or check scheduled to keep a
     * single pending post.
     */
    private fun schedule() {
        scheduled = true
        handler.postDelayed(runnable, intervalMillis)
    }

    private fun cancelScheduled() {
        handler.removeCallbacks(runnable)
        scheduled = false
    }

    private fun installTouchListener(pager: ViewPager2) {
        // If the pager has no child yet, no touch listener is installed and touches do not pause
        // scrolling.
        val child = pager.getChildAt(0) ?: return
        child.setOnTouchListener { view, event ->
            if (!started) return@setOnTouchListener false

            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                // Remove scheduled -> user is touching the viewpager
                if (scheduled) cancelScheduled()
            }

            // After release, the next scroll comes a full interval later, not at the remainder of
            // the old one.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // Reschedule if stopped touching viewpager
                if (!scheduled) schedule()
            }

            // Let android handle the touch by itself
            false
        }
    }

    /**
     * Sets the delay between two scrolls.
     */
    fun setInterval(millis: Long) {
        intervalMillis = millis
    }

    /**
     * Start scheduling the scroll, this can safely be called multiple times.
     */
    fun start() {
        started = true
        // Removing first means repeated calls keep one pending post and restart its countdown.
        handler.removeCallbacks(runnable)
        schedule()
    }

    /**
     * Stop scheduling the scroll.
     */
    fun stop() {
        cancelScheduled()
        // Clearing started also stops the attach listener and touch releases from restarting
        // scrolling.
        started = false
    }

}
