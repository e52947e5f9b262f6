/*
 * Gson-mapped launch target for a tool, where the content type chooses whether the scheme or the
 * app URL is the link to open.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ToolMobileFunction(
    @SerializedName("app_url") var appUrl: String? = null,
    @SerializedName("_content_type_uid") var contentType: String? = null,
    @SerializedName("app") var storeUrl: StoreUrl? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("uid") var uid: String? = null,
    @SerializedName("scheme") var scheme: String? = null,
) : Serializable {
    @get:JvmName("isAppCallApp")
    val isAppCallApp: Boolean
        get() = "app_call_app" == contentType

    /**
     * With content type app_call_app this gives scheme, and otherwise appUrl, even when the chosen
     * field is null.
     */
    val targetUrl: String?
        get() = if (isAppCallApp) scheme else appUrl
}
