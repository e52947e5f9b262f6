package com.fenbetec.mtrmobile.v3.common

import android.os.SystemClock
import android.util.Log

/** Notes when the home menu comes up, as time since boot, and how often it came up in this process. */
object LaunchTracker {
    private const val TAG = "LaunchTracker"

    var menuLaunchedAt: Long = 0L
        private set
    var menuLaunchCount: Int = 0
        private set

    fun onMenuLaunched() {
        menuLaunchedAt = SystemClock.elapsedRealtime()
        menuLaunchCount++
        Log.d(TAG, "menu launched #$menuLaunchCount at $menuLaunchedAt")
    }
}
