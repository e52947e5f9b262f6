/*
 * Serializable Gson record for one e-store earning multiplier. enable defaults to false, and the
 * numeric fields stay null rather than zero when their keys are absent, so callers can tell a
 * missing value from zero.
 */
package app.promotion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EStoreMultiplier(
    @SerializedName("amount")
    val amount: Int? = null,
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("earn_point")
    val earnPoint: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("spending_each")
    val spendingEach: String? = null,
    @SerializedName("point_to_amount")
    val pointToAmount: PointToAmount? = null
) : Serializable
