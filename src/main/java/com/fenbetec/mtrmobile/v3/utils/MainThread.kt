/*
 * Gives static access to one Handler on the main Looper, created on first use, for posting,
 * delaying and removing Runnables on the main thread.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.os.Handler
import android.os.Looper

abstract class MainThread {
    companion object {
        private val mainHandlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

        fun getMainHandler(): Handler {
            return mainHandlerLazy.value
        }

        /**
         * 将Runnable从主线程运行
         */
        fun post(action: Runnable) {
            getMainHandler().post(action)
        }

        /**
         * 将Runnable从主线程延时运行
         */
        fun postDelayed(action: Runnable, timeDelayed: Long) {
            getMainHandler().postDelayed(action, timeDelayed)
        }

        /**
         * 移除一个Runnable
         */
        fun removeCallbacks(action: Runnable) {
            // Only pending posts of this same Runnable instance are removed, so callers must keep
            // the instance they posted.
            getMainHandler().removeCallbacks(action)
        }
    }
}
