/*
 * Models content read from JSON by Gson, where each SerializedName sets the JSON key, so a field
 * can be named differently, such as bannerMsg for banner_image.
 */
package app.zalvelor.model

import app.promotion.Conversion2
import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

/**
 * All fields are nullable and default to null, so absent keys leave them null; only conversion,
 * description and mapImg can be reassigned.
 */
data class CitySaveInfo(

    @SerializedName("banner_image")
    val bannerMsg: File? = null,

    @SerializedName("conversion")
    var conversion: List<Conversion2>? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("designated_mtr_stations_map_image")
    var mapImg: File? = null,

    @SerializedName("link_config")
    val linkConfig: List<LinkConfig>? = null,

    @SerializedName("remarks")
    val remarks: String? = null,

    @SerializedName("reminder_banner_message")
    val reminderBannerMsg: String? = null,

    @SerializedName("reminder")
    val reminder: InactivatedReminder? = null

): Serializable
