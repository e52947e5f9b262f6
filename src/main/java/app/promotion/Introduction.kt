/*
 * Pairs a banner file with a mutable description; description lacks @SerializedName, so Gson
 * matches its property name.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import java.io.Serializable

data class Introduction(
    @SerializedName("banner")
    val banner: File? = null,
    var description: String? = null,
) : Serializable
