/*
 * Gson envelope for OD service replies, with the payload under Data and the status in ErrorCode
 * and MSG.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ODServiceResponse<T> : Serializable {
    @SerializedName("Data")
    var data: T? = null

    @SerializedName("ErrorCode")
    var errorCode: String? = null

    @SerializedName("MSG")
    var MSG: String? = null

    val displayMessage: String?
        get() = MSG

    /**
     * A missing code becomes an empty string, so callers get a non-null value.
     */
    val returnCode: String
        get() = if (errorCode != null) errorCode!! else ""


    val error: String?
        get() = MSG

    /**
     * True only for the exact string "0"; a null code or "00" gives false.
     */
    fun checkReturnCode(): Boolean {
        return "0" == errorCode
    }

    fun isODServiceResponse(): Boolean {
        return errorCode != null && MSG != null
    }
}
