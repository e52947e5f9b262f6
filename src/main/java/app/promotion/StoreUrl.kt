/*
 * Carries an optional Google Play URL from the "google_play_url" key.
 */
package app.promotion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StoreUrl(
    @SerializedName("google_play_url")
    val googlePlayUrl: String? = null
) : Serializable
