/*
 * Holds one main-looper Handler, created lazily on first use and shared by post, postDelayed and
 * removeCallbacks; removeCallbacks cancels only pending runs of the same Runnable instance.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.os.Handler
import android.os.Looper

/**
 * Posts work to the main thread's handler from anywhere.
 */
class MainHandler {
    companion object {
        val mainHandler: Handler by lazy {
            Handler(Looper.getMainLooper())
        }

        fun post(action: Runnable) {
            mainHandler.post(action)
        }

        fun postDelayed(action: Runnable, delayMillis: Long) {
            mainHandler.postDelayed(action, delayMillis)
        }

        fun removeCallbacks(action: Runnable) {
            mainHandler.removeCallbacks(action)
        }
    }
}
