/*
 * Measures how long RecyclerView rows stay visible. It stamps startTime when a row becomes visible
 * and endTime when it stops, and reports both through the exposure listener. Rows enter through
 * trackItemView and leave through untrackItemView. Visibility is checked again on scroll, on
 * bottom-sheet slides while dragging or settling, and once in a posted runnable after new rows
 * arrive or after a resume. The listener's onDragOver alone decides visibility, and pausing the
 * lifecycle owner closes every open exposure and blocks checks until resume.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.v3.widget.SupportViewPagerBottomSheetBehavior

class ItemExposureTracker(
    private val recyclerView: RecyclerView,
    private val lifecycleOwner: LifecycleOwner
) {
    private val exposureItems = mutableListOf<ExposureItem>()
    private var paused = false
    /**
     * True while updateRunnable is posted but not yet run. It merges several attaches into one
     * deferred check, and scroll and slide events skip their own checks meanwhile.
     */
    private var updatePending = false
    private var exposureListener: DragListener? = null
    private var expansionListener: PausableView? = null

    private val updateRunnable = Runnable {
        updatePending = false
        checkExposures()
    }

    init {
        attachScrollListener()
        observeLifecycle()
    }

    private fun observeLifecycle() {
        with(lifecycleOwner.lifecycle) {
            addObserver(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    pauseTracking()
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    resumeTracking()
                }
            })
        }
    }

    private fun attachScrollListener() {
        with(recyclerView) {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scrolls that arrive while a check is pending are not passed to the expansion
                    // listener either.
                    if (updatePending) {
                        return
                    } else {
                        checkExposures()
                        expansionListener?.onSizeChanged(dx, dy)
                    }
                }
            })
        }
    }

    /**
     * A startTime of 0 means no open exposure. A row starts only when it goes from not visible to
     * visible, ends when it stops being visible, and is left alone while it stays visible. For
     * example, a row visible at 1000 ms and gone at 4000 ms gets onDragStart with startTime 1000,
     * then onDragEnd with endTime 4000, and its startTime then goes back to 0.
     */
    private fun checkExposures() {
        if (paused) return

        val iterator = exposureItems.iterator()
        val now = System.currentTimeMillis()

        while (iterator.hasNext()) {
            val item = iterator.next()
            val isVisible = shouldExpose(item)
            when {
                item.startTime == 0L && isVisible -> {
                    item.startTime = now
                    exposureListener?.onDragStart(item)
                }
                !isVisible -> {
                    endExposure(item)
                    item.startTime = 0L
                }
            }
        }
    }

    private fun shouldExpose(item: ExposureItem): Boolean {
        // With no listener, nothing counts as visible, so no exposure starts.
        return exposureListener?.onDragOver(item.itemView, item.position) ?: false
    }

    private fun pauseTracking() {
        paused = true
        expansionListener?.onPause()
        // Items stay tracked through the pause; only their open exposures are closed and reset.
        exposureItems.forEach {
            endExposure(it)
            it.startTime = 0L
        }
    }

    private fun resumeTracking() {
        paused = false
        // Checks again on the next frame, because the pause closed every started exposure.
        if (exposureItems.isNotEmpty() && !updatePending) {
            updatePending = true
            recyclerView.post(updateRunnable)
        }
    }

    fun observeBottomSheet(behavior: SupportViewPagerBottomSheetBehavior<*>) {
        behavior.setBottomSheetCallback(object : SupportViewPagerBottomSheetBehavior.BottomSheetCallback() {
            private var moving: Boolean = false

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (paused) return
                if (moving && !updatePending)
                    checkExposures()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging or settling
                moving = when (newState) {
                    1 -> true
                    2 -> true
                    else -> false
                }
            }
        })
    }

    fun trackItemView(itemView: View, position: Int) {
        val newItem = ExposureItem(itemView, position)
        exposureItems.add(newItem)
        if (updatePending) return
        else {
            updatePending = true
            recyclerView.post(updateRunnable)
        }
    }

    fun untrackItemView(itemView: View, position: Int) {
        val iterator = exposureItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()

            // A position of -1 matches the view at any position. The matched item is removed from
            // the list inside the condition, before it is reported.
            if ((position in listOf(
                    -1,
                    item.position
                ) && item.itemView == itemView).apply { if (this) iterator.remove() }
            ) {
                // If the deferred check has not run yet, a visible row that was never started is
                // started here, so its exposure is still reported once before it ends.
                if (updatePending && item.startTime == 0L && shouldExpose(item)) {
                    item.startTime = System.currentTimeMillis()
                    exposureListener?.onDragStart(item)
                }

                endExposure(item)
            }
        }
    }

    private fun endExposure(item: ExposureItem) {
        val now = System.currentTimeMillis()
        // Rows that were never started produce no onDragEnd.
        if (item.startTime != 0L) {
            item.endTime = now
            exposureListener?.onDragEnd(item)
        }
    }

    fun setExpansionListener(listener: PausableView) {
        this.expansionListener = listener
    }

    fun setOnItemExposureListener(listener: DragListener) {
        this.exposureListener = listener
    }
}
