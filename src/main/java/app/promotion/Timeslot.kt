/*
 * Holds a start and end time as raw strings from JSON; either may be null.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Timeslot(
    @SerializedName("start_time")
    val startTime: String? = null,

    @SerializedName("end_time")
    val endTime: String? = null
) : Serializable
