/*
 * Advances a ViewPager2 to the next page on a timer, wrapping from the last page to the first,
 * while auto-scroll is enabled. A main-looper Handler reposts one runnable every intervalMs. start
 * and stop switch the enabled flag, while schedule and cancel only decide whether the runnable is
 * queued. Touches pause the timer and release resumes it. Attaching resumes it and detaching
 * cancels it. Construction stops and unhooks any earlier helper stored in the pager's tags.
 */
package app.format

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.OnAttachStateChangeListener
import androidx.viewpager2.widget.ViewPager2
import com.fenbetec.mtrmobile.R

class AutoScrollHelper(val viewPager: ViewPager2) {
    private var autoScrollEnabled = false
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var intervalMs: Long = 3000

    init {
        // Tags on the pager hold the previous helper and its listener so a new helper replaces
        // them instead of running alongside.
        val existingHelper = viewPager.getTag(R.id.view_pager_2_auto_scroll_helper) as? AutoScrollHelper
        val existingListener = viewPager.getTag(R.id.view_pager_2_auto_scroll_attach_listener) as? OnAttachStateChangeListener

        existingHelper?.stop()
        if(existingListener != null) {
            viewPager.removeOnAttachStateChangeListener(existingListener)
            viewPager.setTag(R.id.view_pager_2_auto_scroll_attach_listener, null)
        }

        viewPager.setTag(R.id.view_pager_2_auto_scroll_helper, this)
        val l = object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (autoScrollEnabled) {
                    start()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                cancel()
            }
        }
        viewPager.addOnAttachStateChangeListener(l)
        viewPager.setTag(R.id.view_pager_2_auto_scroll_attach_listener, l)

        // setOnTouchListener replaces any listener an earlier helper set, so only this helper
        // reacts to touches.
        attachTouchListener(viewPager)
    }

    private val scrollRunnable = object: Runnable {
        override fun run() {
            val adapter = viewPager.adapter ?: return
            val itemCount = adapter.itemCount
            if (itemCount > 0) {
                // Wraps around: with 4 items and current item 3, (3 + 1) % 4 gives 0.
                val nextItem = (viewPager.currentItem + 1) % itemCount
                viewPager.setCurrentItem(nextItem, true)
            }
            // Reposts itself only while running, so the loop ends after cancel.
            if (running) {
                handler.postDelayed(this, intervalMs)
            }
        }
    }

    private fun schedule() {
        running = true
        handler.postDelayed(scrollRunnable, intervalMs)
    }

    private fun cancel() {
        handler.removeCallbacks(scrollRunnable)
        running = false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener(pager: ViewPager2) {
        // If the pager has no child yet, touch pause and resume are never installed.
        val recyclerView = pager.getChildAt(0) ?: return

        recyclerView.setOnTouchListener { _, event ->
            if (!autoScrollEnabled) return@setOnTouchListener false

            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    if (running) cancel()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (!running) schedule()
                }
            }

            false // allow event to pass through
        }
    }

    fun start() {
        autoScrollEnabled = true
        // Removing first keeps a repeated start from queueing a second runnable, which would
        // double the scroll rate.
        handler.removeCallbacks(scrollRunnable)
        schedule()
    }

    fun stop() {
        cancel()
        autoScrollEnabled = false
    }

    fun setInterval(interval: Long) {
        // Takes effect at the next post; a delay already queued keeps its old length.
        intervalMs = interval
    }
}
