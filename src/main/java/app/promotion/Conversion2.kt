/*
 * Serializable, Gson-mapped conversion rule whose float spending and point values also have
 * integer views.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Conversion2(
    val enable : Boolean,
    val amount : Int,
    @SerializedName("spending_each")
    val spendingEach : Float? = null,
    @SerializedName("earn_point")
    val earnPoint : Float
) : Serializable {
    val earnPointInt : Int
        get() = earnPoint.toInt()

    /**
     * Truncates toward zero, so 9.7 gives 9; a missing spending value reads as 0.
     */
    val spendingEachInt : Int
        get() = spendingEach?.toInt() ?: 0

    override fun toString() : String =
        "Conversion(enable=$enable, amount=$amount, spendingEach=$spendingEach, earnPoint=$earnPoint)"
}
