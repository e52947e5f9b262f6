/*
 * Groups four CMS sections parsed from JSON; octopus, qr_ticket and ticket_purchase share the
 * SectionDetail shape.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The city_saver key fills zalveLor.
 */
data class Section(
    @SerializedName("octopus") val octopus: SectionDetail,
    @SerializedName("city_saver") val zalveLor: ZalveLor,
    @SerializedName("qr_ticket") val qrTicket: SectionDetail,
    @SerializedName("ticket_purchase") val ticketPurchase: SectionDetail
): Serializable
