/*
 * Holds one overnight banner entry that Gson reads from CMS JSON, with each key mapped to a
 * property through SerializedName.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

/**
 * Every parameter has a default, so Gson can build the object empty and keys missing from the JSON
 * stay null.
 */
data class OvernightBanner(

    @SerializedName("tags")
    val tags: List<String>? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("display_order")
    val displayOrder: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("link_configs")
    val linkConfig: LinkConfig? = null
): Serializable
