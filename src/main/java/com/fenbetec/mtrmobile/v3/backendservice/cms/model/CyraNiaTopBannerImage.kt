/*
 * Gson model of an image entry with url, title and uid, each null when the JSON omits that key.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CyraNiaTopBannerImage(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("uid")
    val uid: String? = null
): Serializable
