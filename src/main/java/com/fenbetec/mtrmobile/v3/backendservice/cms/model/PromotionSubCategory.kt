/*
 * Promotion subcategory with title, display name and identifier; the JSON key name fills
 * displayName, and all three may be null.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromotionSubCategory(
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val displayName: String? = null,
    @SerializedName("identifier") val identifier: String? = null,
    ): Serializable
