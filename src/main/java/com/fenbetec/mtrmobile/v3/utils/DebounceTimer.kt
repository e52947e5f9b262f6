package com.fenbetec.mtrmobile.v3.utils

import android.os.SystemClock

/**
 * Lets an action run at most once per [intervalMillis]: a call within the interval after the last
 * run is dropped.
 */
class DebounceTimer(private val intervalMillis: Long) {
    private var lastRun = 0L

    fun debounce(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastRun != 0L && now - lastRun < intervalMillis) return
        lastRun = now
        action()
    }
}
