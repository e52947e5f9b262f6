/*
 * Gson-mapped popup content: the snake_case JSON keys title, message, start_date_time and
 * end_date_time fill the matching properties, and every property is nullable with a null default.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class ZalveLorCustomisedPopup(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("start_date_time")
    val startDateTime: Date? = null,
    @SerializedName("end_date_time")
    val endDateTime: Date? = null,
) : Serializable
