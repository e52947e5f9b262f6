/*
 * Holds one CMS banner entry that Gson parses from snake_case JSON keys through @SerializedName,
 * and it is Serializable. The class only carries data. Its rules for dates, weekdays, timeslot,
 * stations, routes and direction are left for other code to apply.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can use it,
 * so keys missing from the JSON keep these defaults instead of JVM zero or null.
 */
data class CyraNiaTopStatus(

    @SerializedName("all_stations")
    val all_stations: Boolean = false,

    @SerializedName("banner_image")
    val bannerImage: CyraNiaTopBannerImage? = null,

    @SerializedName("weekdays")
    val weekdays: List<String>? = null,

    @SerializedName("destination_station")
    val destinationStation: List<BannerStationInfo>? = null,

    @SerializedName("origin_station")
    val originStation: List<BannerStationInfo>? = null,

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

    @SerializedName("exclude_ael")
    val excludeAel: Boolean = false,

    @SerializedName("apply_to_both_direction")
    val applyToBothDirection: Boolean = false,

    @SerializedName("specific_routes")
    val specificRoutes: SpecificRoutes? = null,

    @SerializedName("link_config")
    val linkConfig: LinkConfig? = null

) : Serializable
