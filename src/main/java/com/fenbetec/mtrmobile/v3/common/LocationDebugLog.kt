package com.fenbetec.mtrmobile.v3.common

import android.location.Location
import com.fenbetec.mtrmobile.v3.utils.MtrLog

/**
 * Debug record of one location request of LocationTracker: the fix, its time and the move checked
 * against the last accepted fix; flush writes it as one log line, reset starts a new record.
 */
internal object LocationDebugLog {
    private val record = StringBuilder()

    fun recordLocation(location: Location?) {
        record.append("location=")
        if (location == null) {
            record.append("null")
        } else {
            record.append(location.latitude).append(',').append(location.longitude)
                .append(" accuracy=").append(location.accuracy)
        }
        record.append("; ")
    }

    fun recordTimestamp(timestamp: Long) {
        record.append("timestamp=").append(timestamp).append("; ")
    }

    fun recordTimeDelta(seconds: Double) {
        record.append("deltaTime=").append(seconds).append("s; ")
    }

    fun recordDistance(meters: Double) {
        record.append("distance=").append(meters).append("m; ")
    }

    fun recordSpeed(metersPerSecond: Double) {
        record.append("speed=").append(metersPerSecond).append("m/s; ")
    }

    fun flush() {
        if (record.isNotEmpty()) {
            MtrLog.log("LocationTracker", record.toString())
            record.setLength(0)
        }
    }

    fun reset() {
        record.setLength(0)
    }
}
