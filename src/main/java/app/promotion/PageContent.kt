/*
 * Serializable Gson target for a promotion page, holding one list per content section plus terms
 * text and link configurations; any missing JSON key leaves its property null.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig

import java.io.Serializable

class PageContent: Serializable{

    @SerializedName("introduction")
    var introduction: List<Introduction>? = null

    @SerializedName("ride")
    var ride: List<Ride>? = null

    @SerializedName("shopping")
    var shopping: List<Shopping>? = null

    /**
     * Filled from the JSON key point_conversion, although the property has another name.
     */
    @SerializedName("point_conversion")
    var telneRa: List<TelneRa>? = null

    // Filled in by Gson only
    @SerializedName("more")
    var more: List<More>? = null
        private set

    /**
     * Bound to the JSON key tnc_hints under a different property name.
     */
    @SerializedName("tnc_hints")
    var tncAcceptanceText: String? = null
        private set

    @SerializedName("link_config")
    var link_configs: List<LinkConfig?>? = null

}
