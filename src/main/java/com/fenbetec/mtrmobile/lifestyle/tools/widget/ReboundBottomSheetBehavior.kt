package com.fenbetec.mtrmobile.lifestyle.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * [com.google.android.material.bottomsheet.BottomSheetBehavior] with a rebound effect when dragged down from the collapsed state.
 */
class ReboundBottomSheetBehavior : DraggableBottomSheetBehavior<View> {

    /**
     * Minimum downward travel in px before a drag is claimed.
     */
    private val touchSlop: Int
    private var initialTouchY = 0f
    private var lastTouchY = 0f
    private var touchInside = false
    private var dragging = false
    private var sheetRef: WeakReference<View?>? = null

    // The value to apply to the bottom sheet, translation value in px
    private var translationOffset = 0f

    // Whether the view is in settling process, this also notifies as status become settling.
    private var settling = false

    // Flags to control dragging only when the starting state is collapsed.
    private var startedCollapsed = false

    /**
     * Quintic ease-out interpolator used by the settle scroller.
     */
    private val interpolator: Interpolator = Interpolator { v -> return@Interpolator easeOutQuint(v) }

    private val scroller: OverScroller

    /**
     * Own copy of the callbacks added via c0 and removed via H0, so rebound events can be
     * dispatched; duplicates are skipped.
     */
    private val callbacks = ArrayList<BottomSheetBehavior.BottomSheetCallback?>()
    /**
     * One runnable is reused for every settle and reposts itself each frame.
     */
    private val settleRunnable = FlingRunnable(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // The quintic interpolator makes the settle decelerate toward rest.
        scroller = OverScroller(context, interpolator)
    }

    /**
     * Dispatch to callback [BottomSheetBehavior.BottomSheetCallback.onSlide]
     * @param top drag range in px.
     */
    private fun dispatchOnSlide(top: Int) {
        sheetRef?.get()?.let { view ->
            // Slide offset is the negated fraction of the drag range.
            val slideOffset = -translationOffset / top
            callbacks.forEach { callback -> callback?.onSlide(view, slideOffset) }
        }
    }

    /**
     * Dispatch to callback [BottomSheetBehavior.BottomSheetCallback.onStateChanged]
     * unless the state equals the current state of the super class.
     */
    private fun dispatchStateChanged(state: Int) {
        // Compared with super.v0(), not the override, which already reports DRAGGING or SETTLING
        // from local flags and would suppress those events.
        if (super.v0() == state) {
            return
        }
        notifyStateChanged(state)
    }

    /**
     * Dispatch to callback [BottomSheetBehavior.BottomSheetCallback.onStateChanged] without
     * comparing with the super state.
     */
    private fun notifyStateChanged(state: Int) {
        sheetRef?.get()?.let { bottomSheet ->
            callbacks.forEach { callback -> callback?.onStateChanged(bottomSheet, state) }
        }
    }

    private fun resetView(view: View) {
        view.translationY = 0f
        translationOffset = 0f
        settling = false
        dispatchOnSlide(getCurrentTop())
        // The super state stays collapsed during a rebound, so notify directly.
        notifyStateChanged(STATE_COLLAPSED)
    }

    private fun easeOutQuint(v_: Float): Float {
        // Eases out: 0 maps to 0, 1 to 1, and 0.5 to 0.96875.
        val v = v_ - 1.0f
        return v * v * v * v * v + 1.0f
    }

    private fun startSettle() {
        sheetRef?.get()?.let { bottomSheet ->
            settling = true
            dispatchStateChanged(STATE_SETTLING)
            // Scrolls from the current offset back to 0; fractions are truncated, so 120.7 starts
            // at 120 with dy -120.
            scroller.startScroll(0, translationOffset.toInt(), 0, -translationOffset.toInt())
            // Set a runnable in the next frame, it will check whether the scroller has finished,
            // if yes, then the damping is finished
            // if not, then perform scrolling.
            ViewCompat.postOnAnimation(bottomSheet, settleRunnable)
        }
    }

    private class FlingRunnable constructor(val behavior: ReboundBottomSheetBehavior) : Runnable {

        override fun run() {
            val scroller = behavior.scroller
            // When the scroll is not finished, continuously move the sheet back to stop bound.
            // When the scroll is finished, the sheet is already stopped bound, so just reset the
            // properties only.
            if (scroller.isFinished) {
                // Finished: resets the translation and settle flag, then dispatches a final slide.
                behavior.resetView(behavior.sheetRef!!.get()!!)
            } else {
                behavior.sheetRef?.get()?.let { sheet ->
                    // Move back sheet translationY to 0 with calculated offset by animation.
                    behavior.translationOffset = scroller.currY.toFloat()
                    sheet.translationY = behavior.translationOffset
                    behavior.dispatchOnSlide(behavior.getCurrentTop())
                    ViewCompat.postOnAnimation(sheet, this)
                }
            }
        }

    }

    override fun H0(callback: BottomSheetBehavior.BottomSheetCallback) {
        super.H0(callback)
        callbacks.remove(callback)
    }

    override fun c0(callback: BottomSheetBehavior.BottomSheetCallback) {
        super.c0(callback)
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * @return Upper bound of the drag offset in px.
     */
    private fun getCurrentTop(): Int {
        return u0()
    }

    /**
     * @return Whether we can start dragging now.
     */
    private fun canStartDrag(): Boolean {
        // Requires z0(), a touch that began inside the sheet, D0() false and no settle in
        // progress.
        return if (z0() && touchInside) {
            !D0() && !settling
        } else {
            false
        }
    }

    /**
     * Local drag and settle flags take precedence over the super state.
     */
    override fun v0(): Int {
        if (dragging) {
            return STATE_DRAGGING
        } else if (settling) {
            return STATE_SETTLING
        }
        return super.v0()
    }

    override fun o(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        // Detect whether touch dragging will move the view.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchY = event.y
                // Only allow dragging when it was collapsed.
                startedCollapsed = v0() == STATE_COLLAPSED
                touchInside = parent.isPointInChildBounds(child, event.x.toInt(), event.y.toInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchInside = false
                dragging = false
                startedCollapsed = false
            }
            else -> {
            }
        }
        // Intercepts only once a downward move past the slop is seen from a collapsed start.
        if (canStartDrag() && startedCollapsed && maybeStartDrag(event)) {
            return true
        }
        return super.o(parent, child, event)
    }

    private fun maybeStartDrag(event: MotionEvent): Boolean {
        // Screen y grows downward, so only a downward move beyond touchSlop qualifies; upward
        // moves never start a rebound.
        val slop = event.y - initialTouchY
        if (touchInside && startedCollapsed && event.action == MotionEvent.ACTION_MOVE && slop > touchSlop) {
            dragging = true
            dispatchStateChanged(STATE_DRAGGING)
            return true
        }
        dragging = false
        return false
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {

        // Cache the sheet view for later callbacks and translation.
        if (sheetRef == null) {
            // Only the first laid-out child is kept.
            sheetRef = WeakReference(child)
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun H(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        // A drag can also start here when interception did not claim it.
        if (event.action == MotionEvent.ACTION_MOVE && canStartDrag()) {
            // If did not start dragging and moving now.
            if (!dragging && startedCollapsed) {
                maybeStartDrag(event)
            }
        }
        if (dragging) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // Zero marks that no earlier move position is recorded.
                    lastTouchY = 0f

                    // Sheet will bounce back to its original position.
                    dragging = false
                    startedCollapsed = false
                    startSettle()
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    lastTouchY = 0f

                    // Sheet will bounce back to its original position.
                    dragging = false
                    startedCollapsed = false
                    startSettle()
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // The first move event only records the position.
                    if (lastTouchY != 0f) {
                        // Distance up or down that triggered by this move event.
                        val yDist = (event.y - lastTouchY).toInt()
                        val maxOffset = getCurrentTop().toFloat()
                        // Sheet View to be moved re-calculate to a new translationY value.
                        // Here maxOffset is returned by 'getCurrentTop'.
                        val proposedOffset = translationOffset + yDist
                        // Drag range is between 0 and maxOffset.
                        if (proposedOffset in 0f..maxOffset) {
                            // Out-of-range moves are dropped, not clamped: with maxOffset 300 and
                            // offset 290, a 15 px move leaves the sheet at 290.
                            translationOffset += yDist.toFloat()
                            child.translationY = translationOffset
                            dispatchOnSlide(getCurrentTop())
                        }
                    }
                    lastTouchY = event.y
                    return true
                }
                else -> {
                    // Do nothing now.
                }
            }
            // While dragging, every other action is consumed too.
            return true
        }
        return super.H(parent, child, event)
    }


}
