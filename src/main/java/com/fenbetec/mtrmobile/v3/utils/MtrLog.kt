/*
 * Static logging helpers that write to Logcat only while the private enabled flag is true. The
 * debug variants split long messages into 3000-character pieces. The info and error variants pass
 * the whole message to a single Log call. The remaining overloads forward to these.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.util.Log

abstract class MtrLog {
    companion object {
        private var enabled = false
        /**
         * Used by logInfo and logDebug; the overloads that take a tag parameter use that parameter
         * instead.
         */
        private val tag = "MTR Mobile--"

        fun logInfo(log: String) {
            if (enabled) {
                Log.d(tag, log)
            }
        }

        fun logDebug(log: String) {
            if (enabled) {
                printChunked(tag, log)
            }
        }

        fun logError(tag: String, log: String) {
            if (enabled) {
                Log.e(tag, log)
            }
        }

        fun logWithTag(tag: String, log: String) {
            if (enabled) {
                Log.d(tag, log)
            }
        }

        fun log(log: String) = logInfo(log)

        fun log(tag: String, log: String) = logWithTag(tag, log)

        fun debug(log: String) = logDebug(log)

        fun debug(tag: String, log: String) {
            if (enabled) {
                printChunked(tag, log)
            }
        }

        fun logException(tag: String, log: String) = logError(tag, log)

        private fun printChunked(tag: String, message: String) {
            printChunkedRecursive(tag, message, 3000)
        }

        /**
         * Logs the first chunkSize characters, then recurses while more than chunkSize remain,
         * otherwise logs the rest. For example, 7000 characters print as 3000, 3000 and 1000, and
         * exactly 6000 print as two pieces of 3000.
         */
        private fun printChunkedRecursive(tag: String, message: String, chunkSize: Int) {
            if (message.length > chunkSize) {
                val chunk = message.substring(0, chunkSize)
                Log.d(tag, chunk)
                if (message.length - chunkSize > chunkSize) {
                    val remaining = message.substring(chunkSize, message.length)
                    printChunkedRecursive(tag, remaining, chunkSize)
                } else {
                    val remaining = message.substring(chunkSize, message.length)
                    Log.d(tag, remaining)
                }
            } else {
                Log.d(tag, message)
            }
        }
    }
}
