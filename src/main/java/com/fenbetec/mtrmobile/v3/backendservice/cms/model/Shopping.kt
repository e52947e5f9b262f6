/*
 * Describes a shopping section: enable flag, title, description, malls, station shop and eshop.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All properties are mutable vars; enable defaults to false and the rest default to null.
 */
data class Shopping(
    var enable: Boolean = false,
    @SerializedName("title") var title: String? = null,
    var description: String? = null,
    @SerializedName("malls") var malls: Mall? = null,
    @SerializedName("station_shop") var station_shop: WelraRia? = null,
    @SerializedName("eshop") var eshop: EShop? = null
) : Serializable
