/*
 * Gson-mapped start and end times, kept as raw strings without parsing; each is null when its
 * field is missing.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Timeslot(
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("end_time") val endTime: String? = null
): Serializable
