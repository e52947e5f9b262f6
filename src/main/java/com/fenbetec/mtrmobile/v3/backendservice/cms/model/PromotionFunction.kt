/*
 * Describes where a promotion applies, as read from CMS JSON by Gson through the annotated keys.
 * Scope comes from heavy rail and light rail station flags plus lists of stations, mall carparks
 * and malls. Absent keys keep the defaults of null or false.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station
import java.io.Serializable

/**
 * The JSON key behind allHRStations excludes West Kowloon, which has its own flag in
 * includeWTKStation.
 */
data class PromotionFunction(
    @SerializedName("function_type")
    val functionType: List<String>? = null,

    @SerializedName("all_hr_stations_exclude_west_kowloon")
    val allHRStations: Boolean = false,

    @SerializedName("include_west_kowloon_station")
    val includeWTKStation: Boolean = false,

    @SerializedName("all_lr_stations")
    val allLRStations: Boolean = false,

    @SerializedName("shopline_live_stream_id")
    val shopLineLiveId: String? = null,

    @SerializedName("stations")
    val stations: List<Station>? = null,

    @SerializedName("mall_carparks")
    val mallCarparks: List<MTRMallCarpark>? = null,

    @SerializedName("malls")
    val mtrMalls: List<MTRMall>? = null,

    @SerializedName("is_hero_banner")
    val isHeroBanner: Boolean = false
): Serializable
