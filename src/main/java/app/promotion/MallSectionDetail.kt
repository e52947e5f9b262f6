/*
 * One section's enable flag, optional title and subtitle, and optional registration read from the
 * JSON key "registation".
 */
package app.promotion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MallSectionDetail(
    val enable: Boolean,
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("registation")
    val registration: Registration? = null
) : Serializable
