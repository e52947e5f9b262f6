/*
 * Models a CMS banner with colour strings, a message, an icon URL and link settings, and turns the
 * colour strings into Android colour ints. Both colour getters go through getColorInt, which falls
 * back to a default when a string is empty or cannot be parsed.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

data class MTRMallBanner(
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("icon")
    val iconUrl: String? = null,
    @SerializedName("link_configs")
    val linkConfig: LinkConfig? = null
) : Serializable {

    /**
     * This is recomputed on every read and uses the application singleton's resources, so the
     * application instance must exist first.
     */
    val backgroundColorInt: Int
        get() = getColorInt(
            backgroundColor,
            MTRMobileApplication.getInstance().resources.getColor(R.color.v3_color_F5DDCF)
        )

    val textColorInt: Int
        get() = getColorInt(textColor, Color.BLACK)

    private fun getColorInt(colorStr: String?, defaultColor: Int): Int {
        if (colorStr.isNullOrEmpty()) return defaultColor
        return try {
            // For example, "FF0000" becomes "#FF0000", because Color.parseColor needs the leading
            // hash.
            val hex = if (colorStr.startsWith("#")) colorStr else "#$colorStr"
            Color.parseColor(hex)
        } catch (e: Exception) {
            defaultColor
        }
    }
}
