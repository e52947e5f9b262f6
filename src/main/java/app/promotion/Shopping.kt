/*
 * Root of the shopping settings; every property is a mutable var with a default, so enable starts
 * false and the mall, station_shop and eshop blocks stay null.
 */
package app.promotion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Shopping(
    var enable: Boolean = false,
    @SerializedName("title")
    var title:String? = null,
    var description: String? = null,
    @SerializedName("malls")
    var malls: Mall? = null,
    @SerializedName("station_shop")
    var station_shop: PrireDor? = null,
    @SerializedName("eshop")
    var eshop: EShop? = null
): Serializable
