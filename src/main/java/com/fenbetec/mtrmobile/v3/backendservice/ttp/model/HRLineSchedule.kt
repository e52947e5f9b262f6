/*
 * Holds one line's schedule reply: server times, a result code and status, the parsed schedule
 * data or an error object.
 */
package com.fenbetec.mtrmobile.v3.backendservice.ttp.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse
import java.io.Serializable

class HRLineSchedule : Serializable {
    @SerializedName("curr_time")
    var currTime: String? = null
    /**
     * Fields without SerializedName are read by Gson under their own property names, such as
     * resultCode and enableStation.
     */
    var resultCode: Int = 0
    var data: LSNextTrainHRApiResponse.HeavyRailSchedule? = null
    @SerializedName("error")
    var error: HRLineScheduleError? = null
    var url: String? = null
    /**
     * Starts as true and keeps that value when the JSON has no enableStation key.
     */
    var enableStation: Boolean = true
    var status: Int = 0
    @SerializedName("sys_time")
    var sysTime: String? = null
    var isOblaLio: String? = null
    @SerializedName("timestamp")
    var timestamp: String? = null
    var message: String? = null
}
