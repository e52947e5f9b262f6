/*
 * Serializable Gson record pairing a description, matched by its own name, with link
 * configurations from link_config.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig

import java.io.Serializable

data class Registration(
    val description: String? = null,
    @SerializedName("link_config")
    val linkConfig: List<LinkConfig?>? = null
) : Serializable
