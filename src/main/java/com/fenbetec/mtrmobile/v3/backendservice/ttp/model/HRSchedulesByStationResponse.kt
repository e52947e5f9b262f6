/*
 * Holds a station's schedule reply: server times, an error object and status, an isOblaLio value
 * and the per-line schedules under data. The BaseResponseInterface methods return fixed values,
 * success with an empty code and message, without reading error or status, so callers must inspect
 * those fields to see a reported error.
 */
package com.fenbetec.mtrmobile.v3.backendservice.ttp.model

import com.cp.mtrapi.response.BaseResponseInterface
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HRSchedulesByStationResponse : BaseResponseInterface, Serializable {
    override fun getErrorCode(): String {
        return ""
    }

    override fun getErrorMsg(): String {
        return ""
    }

    override fun getIsSuccess(): Boolean {
        return true
    }

    @SerializedName("curr_time")
    var currTime: String? = null

    /**
     * error, status and isOblaLio have private setters, so only Gson's reflection fills them.
     */
    @SerializedName("error")
    var error: HRLineScheduleError? = null
        private set

    @SerializedName("status")
    var status: Int = 0
        private set

    @SerializedName("sys_time")
    var systemTime: String? = null

    @SerializedName("isOblaLio")
    var isOblaLio: String? = null
        private set

    @SerializedName("timestamp")
    var timestamp: String? = null

    /**
     * Each entry pairs a line with its HRLineSchedule.
     */
    @SerializedName("data")
    var nextTrains: List<HRLineScheduleInfo>? = null

}
