/*
 * Holds registration text and link configurations; description has no annotation, so Gson matches
 * it by its field name.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

data class Registration(
    val description: String? = null,
    @SerializedName("link_config") val linkConfig: List<LinkConfig>? = null
) : Serializable
