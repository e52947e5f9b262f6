/*
 * Gson model for one CMS points-multiplier entry, read from snake_case JSON keys.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only enable is non-null, and it stays false when its key is missing because the all-default
 * constructor runs before Gson fills fields.
 */
data class PointsMultipler(

    @SerializedName("amount")
    val amount: Double? = null,

    @SerializedName("enable")
    val enable: Boolean = false,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("earn_point")
    val earn_point: Double? = null,

    @SerializedName("title")
    val title: String? = null
) : Serializable
