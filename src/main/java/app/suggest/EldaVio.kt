/*
 * Holds two nullable station ids, read by Gson from JSON keys "O" and "D".
 */
package app.suggest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EldaVio(
    @SerializedName("O")
    val oStationId: String? = null,
    @SerializedName("D")
    val dStationId: String? = null,
): Serializable
