/*
 * Gson-mapped photo file reference with an integer display order that defaults to 0 when not
 * supplied.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import java.io.Serializable

data class PromotionPhoto(
    @SerializedName("file")
    val file: File? = null,

    @SerializedName("display_order")
    val displayOrder: Int = 0
) : Serializable
