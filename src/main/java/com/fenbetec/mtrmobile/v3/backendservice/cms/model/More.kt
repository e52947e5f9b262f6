/*
 * Describes the More entry from the CMS: an on/off flag, a title, a description, an optional image
 * and an optional link configuration.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig

import java.io.Serializable

data class More (
    @SerializedName(value = "enable")
    val enable: Boolean,

    @SerializedName(value = "title")
    val title: String,

    @SerializedName(value = "description")
    val description: String,

    @SerializedName(value = "image")
    val image: File?= null,

    @SerializedName(value = "link_config")
    var linkConfig : LinkConfig? = null
): Serializable
