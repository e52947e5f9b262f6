/*
 * Carries the error code and message that a schedule reply reports under its error key.
 */
package com.fenbetec.mtrmobile.v3.backendservice.ttp.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HRLineScheduleError : Serializable {
    @SerializedName("errorCode")
    var errorCode: String? = null
    @SerializedName("errorMsg")
    var errorMsg: String? = null
}
