/*
 * Serializable station alias and station id, which Gson reads from the alias and station_id keys.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BannerStationInfo(
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("station_id")
    val stationId: String? = null
) : Serializable
