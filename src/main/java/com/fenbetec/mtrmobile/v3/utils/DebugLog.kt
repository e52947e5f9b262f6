package com.fenbetec.mtrmobile.v3.utils

/**
 * Debug logging in the call form DebugLog.debug(tag, message) / DebugLog.info(message), written
 * through MtrLog.
 */
object DebugLog {
    @JvmStatic
    fun debug(tag: String, message: String) = MtrLog.logWithTag(tag, message)

    @JvmStatic
    fun info(message: String) = MtrLog.logInfo(message)
}
