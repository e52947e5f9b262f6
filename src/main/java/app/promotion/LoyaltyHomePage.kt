/*
 * Holds the three loyalty card background images, mapped by Gson from snake_case JSON keys, as a
 * Java-serializable value.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File

import java.io.Serializable

/**
 * Each background is nullable and defaults to null, so callers must handle a card face with no
 * image.
 */
data class LoyaltyHomePage(
    @SerializedName("non_member_card_background")
    val nonMemberCardBackground: File? = null,
    @SerializedName("member_card_back_background")
    val memberCardBackBackground: File? = null,
    @SerializedName("member_card_front_background")
    val memberCardFrontBackground: File? = null
) : Serializable
