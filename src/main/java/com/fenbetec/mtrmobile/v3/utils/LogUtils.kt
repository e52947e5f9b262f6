package com.fenbetec.mtrmobile.v3.utils

/**
 * Debug logging in the call form LogUtils.d(tag, message) / LogUtils.log(message), written through
 * MtrLog.
 */
object LogUtils {
    @JvmStatic
    fun d(tag: String, message: String) = MtrLog.logWithTag(tag, message)

    @JvmStatic
    fun log(message: String) = MtrLog.logDebug(message)
}
