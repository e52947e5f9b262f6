/*
 * Gson-mapped banner entry holding a message, a title, tags, a link configuration and a display
 * order; all fields are nullable.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

data class OvernightBanner(
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("display_order")
    val displayOrder: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("link_configs")
    val linkConfig: LinkConfig? = null
): Serializable
