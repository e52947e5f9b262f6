/*
 * Earn-type detail as Gson reads it: title, name, description, a banner file, validity start and
 * end dates kept as plain strings, terms hints and a list of link configurations, every field
 * nullable.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

/**
 * Only title, name and link_configs are var, so code can replace them after parsing.
 */
data class EarnTypeDetail(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("banner")
    val banner: File? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("validity_start_date")
    val validityStartDate: String? = null,
    @SerializedName("validity_end_date")
    val validityEndDate: String? = null,
    @SerializedName("tnc_hints")
    val tncHints: String? = null,
    @SerializedName("link_config")
    var link_configs: List<LinkConfig>? = null
): Serializable
