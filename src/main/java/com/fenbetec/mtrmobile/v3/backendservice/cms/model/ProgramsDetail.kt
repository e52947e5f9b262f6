/*
 * Gson-mapped CMS program detail that can be serialized with Java serialization. Each property
 * takes the JSON key named in its annotation. Any key absent from the payload leaves that property
 * null, because every constructor parameter defaults to null.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

/**
 * The keys "link_configs" and "link_config" fill two separate lists, and neither is merged into
 * the other, so code reading links has to check both.
 */
data class ProgramsDetail(

        @SerializedName("campaign_banner")
        var campaign_banner: File? = null,

        @SerializedName("description")
        var description: String? = null,

        @SerializedName("terms_conditions_campaign")
        var termsAndConditionsCampaign: String?= null,

        @SerializedName("link_configs")
        var link_configs: List<LinkConfig>? = null,
        @SerializedName("link_config")
        var link_config: List<LinkConfig>? = null,

        @SerializedName("call_to_actions")
        var callToAction: LinkConfig? = null,

        @SerializedName("title")
        val title: String? = null,
        @SerializedName("validity_start_date")
        val validityStartDate: String? = null,
        @SerializedName("validity_end_date")
        val validityEndDate: String? = null,

        @SerializedName("tnc_acceptance_text")
        val tncAcceptanceText: String? = null
) : Serializable {
}
