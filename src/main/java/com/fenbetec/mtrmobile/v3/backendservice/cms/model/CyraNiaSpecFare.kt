/*
 * Adult and child fares kept as text, filled by Gson from the annotated JSON keys.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CyraNiaSpecFare(
    @SerializedName("adult")
    val adult: String = "",
    @SerializedName("child")
    val child: String = ""
): Serializable
