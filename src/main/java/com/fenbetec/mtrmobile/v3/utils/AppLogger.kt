package com.fenbetec.mtrmobile.v3.utils

/**
 * Debug logging of the v3 screens, written through MtrLog. ticketLogger logs the ticket, location
 * and dialog flows under their own tag.
 */
class AppLogger private constructor(private val defaultTag: String?) {

    @JvmName("logMessage")
    fun log(message: String) {
        if (defaultTag == null) MtrLog.logDebug(message) else MtrLog.logWithTag(defaultTag, message)
    }

    @JvmName("logMessage")
    fun log(tag: String, message: String) = MtrLog.logWithTag(tag, message)

    companion object {
        @JvmField
        val ticketLogger = AppLogger("MTR Ticket--")

        private val default = AppLogger(null)

        @JvmStatic
        fun log(message: String) = default.log(message)

        @JvmStatic
        fun log(tag: String, message: String) = default.log(tag, message)

        @JvmStatic
        fun i(message: String) = MtrLog.logInfo(message)

        @JvmStatic
        fun d(tag: String, message: String) = MtrLog.logWithTag(tag, message)

        @JvmStatic
        fun debug(tag: String, message: String) = MtrLog.logWithTag(tag, message)
    }
}
