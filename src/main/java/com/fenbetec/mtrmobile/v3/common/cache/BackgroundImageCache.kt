/*
 * Stores CMS background data in the CacheTimestamps store named MTR_BG_IMAGES, each value under
 * its own key: one general BackgroundImage, one StationBanner per station, and the last home page
 * background URL. A single shared instance comes from of().
 */
package com.fenbetec.mtrmobile.v3.common.cache

import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.v3.backendservice.cms.StationBanner
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.BackgroundImage
import com.fenbetec.mtrmobile.v3.utils.CacheTimestamps

class BackgroundImageCache private constructor() {

    private val preferences = CacheTimestamps(MTRMobileApplication.getInstance()!!, "MTR_BG_IMAGES")

    fun getBackgroundImage(): BackgroundImage? {
        return preferences.getObject(BACKGROUND_IMAGE)
    }

    fun saveBackgroundImage(backgroundImage: BackgroundImage?) {
        preferences.putObject(BACKGROUND_IMAGE, backgroundImage)
    }

    fun getStationBackgroundImage(stationId: String): StationBanner? {
        // The key is the prefix, an underscore and the station id, so station "ADM" reads
        // STATION_BACKGROUND_IMAGE_ADM. The save method builds the same key, so the two must stay
        // in step.
        return preferences.getObject(STATION_BACKGROUND_IMAGE + "_" + stationId)
    }

    fun saveStationBackgroundImage(stationId: String, data: StationBanner?) {
        preferences.putObject(STATION_BACKGROUND_IMAGE + "_" + stationId, data)
    }

    /** The background URL last shown on the home page (null: local images). */
    fun getBackgroundUrl(): String? = preferences.getString(BACKGROUND_URL)

    fun saveBackgroundUrl(url: String?) {
        preferences.putString(BACKGROUND_URL, url)
    }

    companion object {
        private val instance: BackgroundImageCache by lazy { BackgroundImageCache() }

        @JvmStatic
        fun of() = instance

        private const val BACKGROUND_IMAGE = "BACKGROUND_IMAGE"
        private const val STATION_BACKGROUND_IMAGE = "STATION_BACKGROUND_IMAGE"
        private const val BACKGROUND_URL = "BACKGROUND_URL"
    }
}
