/*
 * Models one tool entry parsed from JSON and answers display questions about it. Availability
 * needs enable set and, for member-only tools, a logged-in user, while app-to-app launching
 * follows only the first mobile function.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import java.io.Serializable

data class Tool(
    @SerializedName("enable")
    var enable: Boolean = false,

    @SerializedName("freq_used_tool_display_order")
    var freqUsedToolDisplayOrder: Int = 0,

    @SerializedName("frequently_used_tool")
    var frequentlyUsedTool: Boolean = false,

    @SerializedName("icon")
    var icon: File? = null,

    @SerializedName("member_only")
    var memberOnly: Boolean = false,

    @SerializedName("mobile_function")
    var mobileFunctions: List<ToolMobileFunction>? = null,

    @SerializedName("tool_id")
    var toolId: String? = null,

    @SerializedName("tool_title")
    var toolTitle: String? = null
) : Serializable {

    /**
     * Null when the list is null or empty; otherwise the first entry, and any later entries are
     * ignored.
     */
    fun getMobileFunction(): ToolMobileFunction? {
        return if (mobileFunctions.isNullOrEmpty()) {
            null
        } else {
            mobileFunctions!![0]
        }
    }

    /**
     * Example: enabled and member-only while logged out gives false, and enabled but not
     * member-only gives true.
     */
    fun isAvailable(): Boolean {
        if (!enable) return false
        return if (memberOnly) {
            CommonHelper.isLoggedIn()
        } else {
            true
        }
    }

    fun getIconUrl(): String? {
        return icon?.url
    }

    /**
     * False when there is no mobile function.
     */
    fun isAppCallApp(): Boolean {
        val mobileFunction = getMobileFunction()
        return when (mobileFunction) {
            null -> false
            else -> mobileFunction.isAppCallApp
        }
    }
}
