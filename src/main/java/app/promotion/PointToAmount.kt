/*
 * Serializable pair of nullable integers, amount and point, read from JSON keys of the same names.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PointToAmount(

    @SerializedName("amount")
    val amount: Int? = null,

    @SerializedName("point")
    val point: Int? = null
) : Serializable
