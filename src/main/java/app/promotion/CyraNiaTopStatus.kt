/*
 * Holds one top-promotion entry mapped by Gson key names. Its scope is set either by the
 * all_stations flag or by origin and destination station lists. Its timing comes from weekdays,
 * start and end date strings and a timeslot. Display and navigation come from banner image, title,
 * display order and link config. Dates stay raw strings here. Because enable is nullable, an
 * absent value stays distinct from false.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

data class CyraNiaTopStatus(
    @SerializedName("all_stations")
    val all_stations: Boolean = false,
    @SerializedName("banner_image")
    val bannerImage: CyraNiaTopBannerImage? = null,
    @SerializedName("weekdays")
    val weekdays: List<String>? = null,
    @SerializedName("destination_station")
    val destinationStation: List<StationAlias>? = null,
    @SerializedName("origin_station")
    val originStation: List<StationAlias>? = null,
    @SerializedName("enable")
    val enable: Boolean? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("display_order")
    val displayOrder: Int = 0,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("timeslot")
    val timeslot: Timeslot? = null,
    @SerializedName("link_config")
    val linkConfig: LinkConfig? = null
) : Serializable
