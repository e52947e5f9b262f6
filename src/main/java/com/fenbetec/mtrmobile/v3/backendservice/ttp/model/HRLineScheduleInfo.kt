/*
 * Pairs a line value with its HRLineSchedule, which Gson reads from the info key rather than
 * lineSchedule.
 */
package com.fenbetec.mtrmobile.v3.backendservice.ttp.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HRLineScheduleInfo : Serializable {
            @SerializedName("line")
            var line: String? = null

            @SerializedName("info")
            var lineSchedule: HRLineSchedule? = null
}
