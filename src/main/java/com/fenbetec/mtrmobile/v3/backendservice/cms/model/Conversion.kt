/*
 * Gson model of a spending-to-points conversion rule, with whole-number views of its float
 * amounts.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Conversion(
        val enable: Boolean,
        val amount: Int,
        @SerializedName("spending_each")
        val spendingEach: Float? = null,
        @SerializedName("earn_point")
        val earnPoint: Float
) : Serializable {
    /**
     * toInt truncates toward zero, so 2.9 gives 2, and a missing spendingEach gives 0.
     */
    val spendingEachInt: Int
        get() {
            return spendingEach?.toInt() ?: 0
        }

    val earnPointInt: Int
        get() {
            return earnPoint.toInt()
        }
}
