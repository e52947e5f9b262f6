/*
 * Describes one sellable product as read by Gson, with each JSON key mapped through
 * @SerializedName. Every field is nullable and defaults to null. Serializable lets instances be
 * written with Java serialization.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SellableInfo(
    @SerializedName("productCode") val productCode: String? = null,
    @SerializedName("productPrice") var productPrice: String? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("serviceClass") var serviceClass: String? = null,
    @SerializedName("concession") var concession: String? = null,
    @SerializedName("numberOfRide") var numberOfRide: Int? = null,
    @SerializedName("maxQuantity") var maxQuantity: Int? = null,
    @SerializedName("availableQuantity") var availableQuantity: Int? = null
) : Serializable
