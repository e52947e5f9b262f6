/*
 * Gson-mapped image record for the top banner; each field is nullable and defaults to null.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CyraNiaTopBannerImage(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("uid")
    val uid: String? = null
) : Serializable
