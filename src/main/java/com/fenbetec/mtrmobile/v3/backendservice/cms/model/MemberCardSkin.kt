/*
 * Describes a member card skin from the CMS, covering its front and back images, display order,
 * audience code and promotions. Helper methods read the audience code and the first linked
 * promotion.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File

import java.io.Serializable

data class MemberCardSkin (

    @SerializedName(value = "uid")
    val uid: String? = null,

    @SerializedName(value = "title")
    val title: String? = null,

    @SerializedName(value = "audience")
    val audience: Int? = null,

    @SerializedName(value = "promotion")
    val promotion: List<Promotion>? = null,

    @SerializedName(value = "display_order")
    val displayOrder: Int = 0,

    @SerializedName(value = "skin_front_image")
    val skinFrontImage: File? = null,

    @SerializedName(value = "skin_back_image")
    val skinBackImage: File? = null
) : Serializable {
    /**
     * Returns null when promotion is null or empty, and any promotions after the first are
     * ignored.
     */
    fun getPromotionUid() = promotion?.firstOrNull()?.uid
    /**
     * A null or unknown audience code makes both this and isTargetedMember return false.
     */
    fun isAllMember() = (audience==AUDIENCE_ALL_MEMBER)
    fun isTargetedMember() = (audience==AUDIENCE_TARGETED_MEMBER)

    companion object {
        const val AUDIENCE_ALL_MEMBER = 1
        const val AUDIENCE_TARGETED_MEMBER =  2
    }

}
