/*
 * Holds CMS content that Gson decodes, with each property filled from the JSON key in its
 * SerializedName annotation, so Kotlin names such as bannerMsg or mapImg need not match their
 * keys. Every property defaults to null, so a missing key leaves null instead of failing. The
 * class is Serializable so it can be passed in an Intent or Bundle, which works only if the nested
 * types it holds are also serializable at runtime.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.entity

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Conversion

import java.io.Serializable

data class CitySaveInfo(
    @SerializedName("banner_image") val bannerMsg: File? = null,
    @SerializedName("conversion") var conversion: List<Conversion>? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("designated_mtr_stations_map_image") var mapImg: File? = null,
    @SerializedName("link_config") val linkConfig: List<LinkConfig>? = null,
    @SerializedName("remarks") val remarks: String? = null,
    @SerializedName("reminder_banner_message") val reminderBannerMsg: String? = null,
    @SerializedName("reminder") val reminder: InactivatedReminder? = null,
    @SerializedName("customised_popup") val customisedPopup: ZalveLorCustomisedPopup? = null,
    @SerializedName("customised_banner") val customisedBanners: List<HRMobileTicketingContent.CustomisedBanner>? = null,
    @SerializedName("disable_ecs") val disableEcsSetting: ZalveLorDisableSetting? = null

): Serializable
