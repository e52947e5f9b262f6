/*
 * Holds one banner parsed from JSON: a range, message, link configuration and uid.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

/**
 * Each property is nullable with a null default, so any JSON key may be left out.
 */
data class RuleBasedBanner(
    @SerializedName("range") val range: Range? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("link_config") val linkConfig: LinkConfig? = null,
    @SerializedName("uid") val uid: String? = null
) : Serializable
