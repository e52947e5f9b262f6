/*
 * Holds one CMS section as parsed by Gson: a title, its list of Tool entries and a flag for
 * showing it in loyalty.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ToolSection(
        @SerializedName("section_title")
        var sectionTitle: String? = null,
        @SerializedName("tool")
        var tool: List<Tool>? = null,
        @SerializedName("show_in_loyalty")
        var showInLoyalty: Boolean = false
) : Serializable {

}
