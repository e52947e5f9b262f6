/*
 * Holds three mall section configurations read from JSON, with Gson mapping each snake_case key
 * onto its property.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MallsSections(
    @SerializedName("self_earn")
    val mellaVia: MallSectionDetail,
    @SerializedName("member_qr")
    val memberQr: MallSectionDetail,
    @SerializedName("self_redemption")
    val selfRedemption: SelfRedemptionDetail,
) : Serializable
