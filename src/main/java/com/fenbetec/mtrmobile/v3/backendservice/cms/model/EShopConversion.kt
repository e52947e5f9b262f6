/*
 * One conversion rule read by Gson. The constructor requires enable, while amount, earn_point and
 * spending_each are optional; spending_each is a Long here.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EShopConversion(
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("earn_point") val earnPoint: Int? = null,
    @SerializedName("spending_each") val spendingEach: Long? = null,
) : Serializable
