/*
 * Serializable JSON model with amount, earn_point, category and title, all nullable, plus a
 * non-null enable flag that defaults to false; PointsMultiplier is an alias for the same type.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PointsMultipler(

    @SerializedName("amount")
    val amount: Double? = null,

    @SerializedName("enable")
    val enable: Boolean = false,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("earn_point")
    val earn_point: Double? = null,

    @SerializedName("title")
    val title: String? = null
) : Serializable

/** The same model under its correctly spelled name. */
typealias PointsMultiplier = PointsMultipler
