/*
 * Gson-mapped feature setting: the JSON key disable_ecs feeds disable, while title, message and
 * url default to empty strings and disable to false when the constructor is called without them.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.entity

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction
import java.io.Serializable

/**
 * linkType and mobileFunction stay nullable; firstMobileFunction reads element 0 only when the
 * list is non-null and non-empty, so it never indexes an empty list.
 */
data class ZalveLorDisableSetting(
    @SerializedName("disable_ecs")
    val disable: Boolean = false,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("message")
    val message: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("link_type")
    val linkType: String? = null,
    @SerializedName("mobile_function")
    val mobileFunction: List<MobileFunction>? = null,
) : Serializable {
    // First configured mobile function, or null when none is set
    val firstMobileFunction: MobileFunction?
        get() = if (this.mobileFunction.isNullOrEmpty()) null else this.mobileFunction?.get(0)
}
