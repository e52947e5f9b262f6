/*
 * Numeric from/to bounds; either end stays null when its JSON key is absent.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Range(
    @SerializedName("from") val from: Double? = null,
    @SerializedName("to") val to: Double? = null
) : Serializable
