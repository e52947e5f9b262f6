/*
 * Gson-mapped conversion rule where every field except the enable flag may be null, so callers
 * must handle absent amounts.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EShopConversion(
    @SerializedName("enable")
    val enable : Boolean,

    @SerializedName("amount")
    val amount : Int? = null,

    @SerializedName("earn_point")
    val earnPoint : Int? = null,

    @SerializedName("spending_each")
    val spendingEach : Long? = null
) : Serializable
