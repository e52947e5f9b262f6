/*
 * Gson model for a default and an override-all background image, each kept as a File for
 * non-tablet and for tablet devices. Both getters ask DeviceUtils whether the context is a tablet
 * and return the url of the matching File, or null when that File is absent.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.v3.utils.DeviceUtils
import java.io.Serializable

class BackgroundImage : Serializable {
    @SerializedName("default_background_image")
    var defaultBackgroundImage: File? = null

    @SerializedName("default_background_image_tablet")
    var defaultBackgroundImageTablet: File? = null

    @SerializedName("override_all_background_image")
    var overrideAllBackgroundImage: File? = null

    @SerializedName("override_all_background_image_tablet")
    var overrideAllBackgroundImageTablet: File? = null

    fun getDefaultImageUrl(context: Context): String? {
        val isTablet = DeviceUtils.isTablet(context)
        return if (!isTablet) defaultBackgroundImage?.url else defaultBackgroundImageTablet?.url
    }

    /**
     * Makes the same device choice as getDefaultImageUrl and never falls back to the default
     * image, so choosing between the two is left to the caller.
     */
    fun getOverrideImageUrl(context: Context): String? {
        val isTablet = DeviceUtils.isTablet(context)
        return if (!isTablet) overrideAllBackgroundImage?.url else overrideAllBackgroundImageTablet?.url
    }
}
