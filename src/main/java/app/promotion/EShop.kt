/*
 * Gson-mapped container pairing conversion rules with earn-type details; either list may be null.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EShop(
    @SerializedName("conversion")
    val conversion : List<EShopConversion>? = null,

    @SerializedName("detail")
    val earnTypeDetail : List<EarnTypeDetail>? = null
) : Serializable
