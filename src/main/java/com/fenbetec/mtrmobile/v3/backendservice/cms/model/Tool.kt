/*
 * Holds one tool entry read from CMS JSON, with derived properties computed from the raw fields.
 * The first mobile function decides whether the tool launches another app. Availability combines
 * the enable flag with login state for member-only tools.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import java.io.Serializable

data class Tool(
    @SerializedName("enable") var enable: Boolean = false,
    @SerializedName("freq_used_tool_display_order") var freqUsedToolDisplayOrder: Int = 0,
    @SerializedName("frequently_used_tool") var frequentlyUsedTool: Boolean = false,
    @SerializedName("icon") var icon: File? = null,
    @SerializedName("member_only") var memberOnly: Boolean = false,
    @SerializedName("mobile_function") var mobileFunctions: List<ToolMobileFunction>? = null,
    @SerializedName("tool_id") var toolId: String? = null,
    @SerializedName("tool_title") var toolTitle: String? = null,
    @SerializedName("link_type") var linkType: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("show_item_in_loyalty") var showItemInLoyalty: Boolean = false,
) : Serializable {
    val iconUrl: String? get() = icon?.url

    /**
     * Only the first mobile function is used; an empty or null list gives null instead of
     * throwing.
     */
    @get:JvmName("getMobileFunction")
    val mobileFunction: ToolMobileFunction?
        get() = mobileFunctions?.takeIf { it.isNotEmpty() }?.get(0)

    /**
     * False when there is no mobile function, because the nullable value compared with true is not
     * equal.
     */
    @get:JvmName("isAppCallApp")
    val isAppCallApp: Boolean
        get() = mobileFunction?.isAppCallApp == true

    // Member-only tools are available only when the member check passes
    val isAvailable: Boolean
        get() = if (enable) {
            // A disabled tool stays unavailable even for a logged-in user, and login is checked
            // only for enabled member-only tools.
            if (memberOnly) {
                CommonHelper.isLoggedIn()
            } else true
        } else false
}
