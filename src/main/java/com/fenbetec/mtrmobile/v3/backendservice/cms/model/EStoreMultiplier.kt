/*
 * Serializable Gson model for one e-store earning rule: optional amount, category, title, earn
 * points and point-to-amount data. Unlike EShopConversion, spending_each is read as a String, and
 * enable defaults to false.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EStoreMultiplier(
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("category") val category: String? = null,
    @SerializedName("earn_point") val earnPoint: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("spending_each") val spendingEach: String? = null,
    @SerializedName("point_to_amount") val pointToAmount: PointToAmount? = null
): Serializable
