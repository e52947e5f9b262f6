/*
 * Serializable, Gson-mapped description of where a promotion applies and how it is shown: function
 * types, station-scope flags, an optional live stream ID, and explicit lists of stations, mall
 * carparks and malls.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station
import java.io.Serializable

/**
 * Flags and lists are independent fields with no cross-checks here, so each consumer decides how
 * the scope flags combine with the explicit station, carpark and mall lists.
 */
data class PromotionFunction(
    @SerializedName("function_type")
    val functionType : List<String>? = null,

    // the promotion is available for which station
    @SerializedName("all_hr_stations_exclude_west_kowloon")
    val allHRStations : Boolean = false,
    @SerializedName("include_west_kowloon_station")
    val includeWTKStation : Boolean = false,
    @SerializedName("all_lr_stations")
    val allLRStations : Boolean = false,

    @SerializedName("shopline_live_stream_id")
    val shopLineLiveId : String? = null,

    // available stations
    @SerializedName("stations")
    val stations : List<Station>? = null,

    // available mall carparks
    @SerializedName("mall_carparks")
    val mallCarparks : List<MTRMallCarpark>? = null,

    // available malls
    @SerializedName("malls")
    val mtrMalls : List<MTRMall>? = null,

    @SerializedName("is_hero_banner")
    val isHeroBanner: Boolean = false,
) : Serializable
