package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Mobile Tool section
 */
data class ToolSection(
    @SerializedName("section_title")
    var sectionTitle: String? = null,
    @SerializedName("tool")
    var tool: List<Tool>? = null
) : Serializable
