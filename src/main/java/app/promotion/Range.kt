/*
 * Gson-mapped numeric interval whose from and to bounds may each be null.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Range(
    @SerializedName("from")
    val from : Double? = null,

    @SerializedName("to")
    val to : Double? = null
) : Serializable
