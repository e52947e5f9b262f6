package com.fenbetec.mtrmobile.v3.common.cache

import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.v3.utils.GsonPreferences

class OutagesReadRecordCache {

    /**
     * The store is built once, when the companion is initialized, so
     * MTRMobileApplication.getInstance() must be set by then.
     */
    companion object {
        // Cache storage to store last read time
        private val readRecordStore = GsonPreferences(
            MTRMobileApplication.getInstance(), "OutagesReadRecord"
        )

        // Get the last read time
        @JvmStatic
        fun getReadTime(stationId: String): Long {
            // One key per station, so read times are tracked separately for each station.
            return readRecordStore.getLong("READ_TIME_$stationId")

        }

        // Save the last read time
        @JvmStatic
        fun setReadTime(stationId: String, readTime: Long) {
            readRecordStore.putLong("READ_TIME_$stationId", readTime)
        }

    }
}
