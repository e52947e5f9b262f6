/*
 * Pairs a line value with that line's next-train reply, which Gson fills from the JSON info key
 * into nextTrainInfo.
 */
package com.fenbetec.mtrmobile.v3.backendservice.ttp.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse
import java.io.Serializable

class HRNextTrainByStation : Serializable {
    @SerializedName("line")
    var line: String? = null

    @SerializedName("info")
    var nextTrainInfo: LSNextTrainHRApiResponse? = null
}
