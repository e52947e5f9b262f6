/*
 * Serializable CMS model read by Gson, holding optional conversion rules and earn-type details;
 * both lists default to null.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EShop(
    @SerializedName("conversion") val conversion: List<EShopConversion>? = null,
    @SerializedName("detail") val earnTypeDetail: List<EarnTypeDetail>? = null,
) : Serializable
