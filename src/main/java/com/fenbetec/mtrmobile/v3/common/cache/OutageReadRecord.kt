/*
 * Stores and reads one Long per station id in a CacheTimestamps store named OutagesReadRecord.
 */
package com.fenbetec.mtrmobile.v3.common.cache

import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.v3.utils.CacheTimestamps

class OutageReadRecord {
    companion object {
        private const val READ_TIME = "READ_TIME"

        private val preferences = CacheTimestamps(
            MTRMobileApplication.getInstance(),
            "OutagesReadRecord"
        )

        @JvmStatic
        fun getLastUpdateTime(stationId: String): Long = preferences.getLong("${READ_TIME}_$stationId")

        @JvmStatic
        fun saveLastUpdateTime(stationId: String, lastUpdateTime: Long) {
            preferences.putLong("${READ_TIME}_${stationId}", lastUpdateTime)
        }
    }
}
