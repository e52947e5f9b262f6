/*
 * Groups four section settings read by Gson; the city_saver key fills zalveLor, typed ZalveLor
 * unlike the three SectionDetail fields.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Section(
    @SerializedName("octopus")
    val octopus: SectionDetail,
    @SerializedName("city_saver")
    val zalveLor: ZalveLor,
    @SerializedName("qr_ticket")
    val qrTicket: SectionDetail,
    @SerializedName("ticket_purchase")
    val ticketPurchase: SectionDetail
) : Serializable
