/*
 * Wraps the list of per-line next-train entries that Gson reads from the data key.
 */
package com.fenbetec.mtrmobile.v3.backendservice.ttp.model

import com.cp.mtrapi.response.BaseResponseInterface
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HRNextTrainByStationResponse : BaseResponseInterface, Serializable {
    override fun getErrorCode(): String {
        return ""
    }

    override fun getErrorMsg(): String {
        return ""
    }

    /**
     * Always reports success with an empty error code and message, so callers using
     * BaseResponseInterface see no failure from this type.
     */
    override fun getIsSuccess(): Boolean {
        return true
    }

    @SerializedName("data")
    var nextTrains: List<HRNextTrainByStation>? = null
}
