/*
 * Holds origin and destination station lists and an apply_both_direction flag, which defaults to
 * false.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models here, this class does not implement Serializable.
 */
data class SpecificRoutes(
    @SerializedName("origin_station") val originStation: List<BannerStationInfo>? = null,
    @SerializedName("destination_station") val destinationStation: List<BannerStationInfo>? = null,
    @SerializedName("apply_both_direction") val applyBothDirection: Boolean = false
)
