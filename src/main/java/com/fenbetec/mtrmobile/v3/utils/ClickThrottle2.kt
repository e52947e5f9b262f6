/*
 * Drops calls that arrive within intervalMillis of the last accepted call, timed on the boot-time
 * clock.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.os.SystemClock

/**
 * 函数点击防抖器：
 * 两次有效调用之间的间隔不足 [intervalMillis]（毫秒）时，后续调用被忽略。
 */
class ClickThrottle2(private val intervalMillis: Long) {
    private var lastInvokeTime = 0L

    /**
     * @return 是否实际执行了 [block]
     */
    fun tryInvoke(block: () -> Unit): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastInvokeTime < intervalMillis) {
            return false
        }
        // The time is recorded before block runs, so a block that throws still starts a new
        // interval.
        lastInvokeTime = now
        block()
        return true
    }
}
