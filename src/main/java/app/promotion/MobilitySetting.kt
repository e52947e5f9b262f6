/*
 * Carries two optional texts parsed from JSON; both default to null, so absent keys leave them
 * unset.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MobilitySetting(
    @SerializedName("typhoon_message")
    var typhoonMessage: String? = null,

    @SerializedName("station_normal_operate_text")
    var stationNormalText: String? = null,
) : Serializable
