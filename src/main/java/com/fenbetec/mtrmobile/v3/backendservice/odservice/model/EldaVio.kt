/*
 * Gson model pairing two station ids read from the JSON keys O and D.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EldaVio(
        @SerializedName("O")
        val oStationId: String? = null,
        @SerializedName("D")
        val dStationId: String? = null
): Serializable
