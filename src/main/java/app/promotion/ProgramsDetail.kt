/*
 * Gson model for a program detail payload, mapping JSON keys onto nullable properties that default
 * to null, so absent keys leave them unset. It is Serializable so an instance can be passed
 * through Java serialization.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

/**
 * "link_configs" and "link_config" map to two separate lists, so either key is captured, and the
 * validity dates stay raw strings.
 */
data class ProgramsDetail(

    @SerializedName(value = "campaign_banner") var campaign_banner: File? = null,


    @SerializedName(value = "description") var description: String? = null,

    @SerializedName(value = "terms_conditions_campaign") var termsAndConditionsCampaign: String? = null,

    @SerializedName(value = "link_configs") var link_configs: List<LinkConfig>? = null,

    @SerializedName(value = "link_config") var link_config: List<LinkConfig>? = null,

    @SerializedName(value = "call_to_actions") var callToAction: LinkConfig? = null,

    @SerializedName(value = "title") val title: String? = null,


    @SerializedName(value = "validity_start_date") val validityStartDate: String? = null,

    @SerializedName(value = "validity_end_date") val validityEndDate: String? = null,

    @SerializedName(value = "tnc_acceptance_text") val tncAcceptanceText: String? = null,


    ) : Serializable
