/*
 * Gson model pairing an alias string with a station id, both nullable.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StationAlias (
    @SerializedName(value = "alias") val alias: String? = null,
    @SerializedName(value = "station_id")val stationId: String? = null
) : Serializable {
}
