/*
 * Gson-mapped tool entry whose content type picks the address used to open it: entries of type
 * app_call_app use their scheme, and all others use their app URL.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Mobile Function
 */
data class ToolMobileFunction(
    @SerializedName("app_url")
    var appUrl: String? = null,
    @SerializedName("_content_type_uid")
    var contentType: String? = null,
    @SerializedName("app")
    var storeUrl: StoreUrl? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("scheme")
    var scheme: String? = null
) : Serializable {

    /**
     * Only the exact string "app_call_app" selects scheme, so a null or other content type falls
     * back to appUrl, and either result may be null.
     */
    fun getTargetUrl(): String? {
        return if (isAppCallApp) scheme else appUrl
    }

    val isAppCallApp: Boolean
        get() = "app_call_app" == contentType
}
