/*
 * Gson model that pairs a CMS point count with an amount, where keys missing from the JSON stay
 * null.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PointToAmount(

    @SerializedName("amount")
    val amount: Int? = null,

    @SerializedName("point")
    val point: Int? = null
) : Serializable
