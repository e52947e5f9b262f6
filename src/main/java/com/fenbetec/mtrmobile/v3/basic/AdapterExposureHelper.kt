/*
 * Reports when RecyclerView item views start and stop being exposed, and leaves the visibility
 * test to the listener's shouldExpose. Tracked items are checked again by a single posted
 * runnable, on each scroll when no posted check is pending, and after a lifecycle resume. A
 * startTime of 0 marks an item whose exposure is not open. Pausing closes every open exposure and
 * blocks checks until resume; init attaches both observers, so construction alone starts tracking.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

class AdapterExposureHelper(private val recyclerView: RecyclerView, private val lifecycleOwner: LifecycleOwner) {


    /**
     * Items are kept in tracking order; trackItem does not look for duplicates, so tracking the
     * same view and position twice yields two entries, each timed on its own.
     */
    private val items = mutableListOf<ExposureItem>()
    private var expansionListener: ExpansionListener? = null
    private var itemExposureListener: ItemExposureListener? = null
    /**
     * True while doSomething is posted but has not yet run; it allows only one pending post and
     * suppresses scroll-driven checks meanwhile.
     */
    private var scheduled = false
    private var paused = false


    fun setExpansionListener(expansionListener: ExpansionListener) {
        this.expansionListener = expansionListener
    }

    private val doSomething = Runnable {
        scheduled = false
        checkExposure()
    }

    private fun checkExposure() {
        if (paused) {
            return
        }
        val list = items.iterator()
        val now = System.currentTimeMillis()
        while (list.hasNext()) {
            val item = list.next()
            val should = shouldExpose(item)
            // Only transitions act: a closed item that should show is opened, and one that should
            // not show is closed; an open item that still should show is left alone.
            when {
                item.startTime == 0L && should -> {
                    item.startTime = now
                    itemExposureListener?.onExposureStart(item)
                }
                !should -> {
                    // endExposure reports only if the item was open, and resetting startTime
                    // afterwards lets the item open again on a later check.
                    endExposure(item)
                    item.startTime = 0L
                }
            }
        }
    }

    private fun pause() {
        paused = true
        expansionListener?.onPause()
        // scheduled is left as it is; a runnable already posted still runs, but checkExposure
        // returns at once while paused.
        items.forEach {
            endExposure(it)
            it.startTime = 0L
        }
    }

    private fun resume() {
        paused = false
        if (items.isEmpty()) {
            return
        }
        if (!scheduled) {
            scheduled = true
            recyclerView.post(doSomething)
        }
    }

    private fun endExposure(exposureItem: ExposureItem) {
        val now = System.currentTimeMillis()
        if (exposureItem.startTime != 0L) {
            exposureItem.endTime = now
            itemExposureListener?.onExposureEnd(exposureItem)
        }
    }

    fun setOnItemExposureListener(exposureListener: ItemExposureListener) {
        this.itemExposureListener = exposureListener
    }


    fun trackItem(view: View, position: Int) {
        val exposureItem = ExposureItem(view, position)
        items.add(exposureItem)
        if (!scheduled) {
            scheduled = true
            recyclerView.post(doSomething)
        }
    }

    private fun observeLifecycle() {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                resume()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                pause()
            }
        })
    }

    fun untrackItem(view: View, position: Int) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // A position of -1 matches the view at any position.
            if ((position == -1 || next.position == position) && next.view == view) {
                // While a check is still pending, an item removed before that check runs would
                // never be opened; opening it here first still lets its end be reported.
                if (scheduled) {
                    if (next.startTime == 0L && shouldExpose(next)) {
                        next.startTime = System.currentTimeMillis()
                        itemExposureListener?.onExposureStart(next)
                    }
                }

                endExposure(next)
                iterator.remove()
            }
        }
    }


    private fun observeScroll() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!scheduled) {
                    checkExposure()
                    expansionListener?.onScrolled(dx, dy)
                }
            }
        })
    }


    private fun shouldExpose(item: ExposureItem): Boolean {
        // Without a listener, nothing is ever exposed.
        if (itemExposureListener != null) {
            return itemExposureListener!!.shouldExpose(item.view, item.position)
        }
        return false
    }

    init {
        observeScroll()
        observeLifecycle()
    }
}
