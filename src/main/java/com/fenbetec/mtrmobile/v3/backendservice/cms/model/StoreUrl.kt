/*
 * Gson-mapped holder for a Google Play link, which stays null when the field is absent.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StoreUrl(
    @SerializedName("google_play_url") val googlePlayUrl: String? = null
) : Serializable
