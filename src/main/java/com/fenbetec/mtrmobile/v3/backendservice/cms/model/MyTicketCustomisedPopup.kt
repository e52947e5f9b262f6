/*
 * Popup content with a title, a message and an optional start and end Date, mapped from JSON keys
 * by Gson.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class MyTicketCustomisedPopup(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("start_date_time")
        val startDateTime: Date? = null,
        @SerializedName("end_date_time")
        val endDateTime: Date? = null
): Serializable
