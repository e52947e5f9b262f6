/*
 * Gson wrapper that reads the background_image JSON object into a BackgroundImage kept in data.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BackgroundImageWrapper (
        @SerializedName("background_image")
        var `data`: BackgroundImage? = null
): Serializable
