/*
 * One promotion image: an optional file and a display order, which defaults to 0 when the key is
 * absent.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import java.io.Serializable

data class PromotionPhoto(
    @SerializedName("file") val file: File? = null,
    @SerializedName("display_order") val displayOrder: Int = 0
) : Serializable
