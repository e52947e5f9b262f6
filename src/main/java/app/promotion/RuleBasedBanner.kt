/*
 * Gson-mapped banner rule that joins a Range, a message and a link config; every field is nullable
 * and defaults to null.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

data class RuleBasedBanner(
    @SerializedName("range")
    val range: Range? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("link_config")
    val linkConfig: LinkConfig? = null
) : Serializable
