/*
 * Gson container for the earn-points CMS content: introductions, ride and shopping entries, point
 * conversion, more items, link configs and terms hint text. Every field is nullable and defaults
 * to null.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

class EarnPoints : Serializable {
    @SerializedName("introduction")
    var introduction: List<Introduction>? = null

    @SerializedName("ride")
    var ride: List<Ride>? = null

    @SerializedName("shopping")
    var shopping: List<Shopping>? = null

    @SerializedName("point_conversion")
    var telneRa: List<TelneRa>? = null

    /**
     * Declared val, so Kotlin code cannot reassign it; its value comes only from deserialization.
     */
    @SerializedName("tnc_hints")
    val tncAcceptanceText: String? = null

    @SerializedName("more")
    val more: List<More>? = null

    @SerializedName("link_config")
    var link_configs : List<LinkConfig>? = null
}
