/*
 * Holds two nullable CMS texts, a typhoon message and the station normal-operation text, which can
 * be reassigned after parsing.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MobilitySetting(
    @SerializedName("typhoon_message")
    var typhoonMessage: String? = null,
    @SerializedName("station_normal_operate_text")
    var stationNormalText: String? = null
): Serializable
