/*
 * Serializable Gson model for an earn-points introduction, with an optional campaign banner file
 * and a title. Both are null when the JSON omits them.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import java.io.Serializable

data class EarnPointsIntroduction (
    @SerializedName("campaign_banner") var campaign_banner: File? = null,
    @SerializedName("title") val title: String? = null,
) : Serializable
