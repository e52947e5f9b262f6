/*
 * Holds CMS content parsed by Gson through the SerializedName keys: a title, three optional lists
 * of customised banners told apart by ticket state or purchase context, and one optional popup.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent
import java.io.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON stay null; Java serialization of
 * this object also needs the nested banner and popup types to be serializable.
 */
data class MyTicketBanner(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("my_ticket_customised_banner_with_ticket")
        val myTicketBannerWithTicket: List<HRMobileTicketingContent.CustomisedBanner>? = null,
        @SerializedName("my_ticket_customised_banner_without_ticket")
        val myTicketBannerWithoutTicket: List<HRMobileTicketingContent.CustomisedBanner>? = null,
        @SerializedName("my_ticket_customised_popup")
        val myTicketCustomisedPopup: MyTicketCustomisedPopup? = null,
        @SerializedName("ticket_purchase_customised_banner")
        val ticketPurchaseBanner: List<HRMobileTicketingContent.CustomisedBanner>? = null
): Serializable
