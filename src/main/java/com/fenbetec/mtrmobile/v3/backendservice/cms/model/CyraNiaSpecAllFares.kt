/*
 * One station's fare entry as Gson reads it: alias, title and a nested fare that may be null.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CyraNiaSpecAllFares(
    @SerializedName("station_alias")
    val stationAlias: String = "",
    @SerializedName("fare")
    val fare: CyraNiaSpecFare? = null,
    @SerializedName("title")
    val title: String = ""
): Serializable
