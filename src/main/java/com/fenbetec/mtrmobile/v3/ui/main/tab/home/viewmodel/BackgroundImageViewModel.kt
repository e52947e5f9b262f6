package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import android.app.Application
import alighting2.AlightingReminderManager
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.cache.BackgroundImageCache
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils
import com.fenbetec.mtrmobile.v3.utils.MtrLog

/**
 * ViewModel for managing the home background image
 * Fetches background image from CMS and determines which image to show
 */
class BackgroundImageViewModel(app: Application) : BaseViewModel() {

    val application = app

    // LiveData to hold the background image URL
    val backgroundImageUrl = MutableLiveData<String?>(null)

    // Cache for background images
    private var imageCache = BackgroundImageCache
        .of()

    /**
     * While the alighting reminder is enabled, the station lookup is skipped. Only the override or
     * default image can be shown.
     */
    private val isLocalOnlyMode: Boolean
        get() = AlightingReminderManager.getInstance().isAlightingEnabled

    /**
     * Skips saving and publishing when url equals the current non-null value. A null url is always
     * saved and published again.
     */
    private fun setBackgroundUrl(url: String?) {
        val oldValue = backgroundImageUrl.value
        if (oldValue != null && oldValue == url) {
            return
        }
        imageCache.saveBackgroundUrl(url)
        backgroundImageUrl.value = url
    }


    /**
     * Fetch background image from CMS and update the LiveData
     */
    fun loadBackgroundImage(nearbyStationId: String?) {
        // Order of choice: override image, then the image for nearbyStationId, then the default
        // image, then null for local images. The first non-blank URL wins.
        CoroutineUtils.launchSafely(
            scope = mainScope
        ) {
            // Fetch background image data from CMS
            val image = CmsRepository.fetchMainPage()
            // Saved before any null check, so a null result is cached too.
            imageCache.saveBackgroundImage(image)

            // Check for OverrideImageUrl first, then StationImageUrl, then DefaultImageUrl
            val overrideImageUrl = image?.getOverrideImageUrl(application)
            if (!overrideImageUrl.isNullOrBlank()) {
                MtrLog.log("HomeMenu--", "Show OverrideImage: $overrideImageUrl")
                setBackgroundUrl(overrideImageUrl)
                return@launchSafely
            }

            if (!isLocalOnlyMode && !nearbyStationId.isNullOrBlank()) {
                // Get station image URL based on nearby station
                val stationImage = CmsRepository.fetchStation(nearbyStationId)
                // Saved even when stationImage is null.
                imageCache.saveStationBackgroundImage(nearbyStationId, stationImage)
                val stationImageUrl = stationImage?.getStationBgImageUrl(application)

                if (!stationImageUrl.isNullOrBlank()) {
                    MtrLog.log("HomeMenu--", "Show StationImageUrl: $stationImageUrl")
                    setBackgroundUrl(stationImageUrl)
                    return@launchSafely
                }
            }

            // No station image, show default image
            val defaultImageUrl = image?.getDefaultImageUrl(application)
            if (!defaultImageUrl.isNullOrBlank()) {
                MtrLog.log("HomeMenu--", "Show DefaultImageUrl: $defaultImageUrl")
                setBackgroundUrl(defaultImageUrl)
                return@launchSafely
            }

            // Fall back to local images
            MtrLog.log("HomeMenu--", "Show LocalImage")
            // null tells observers to fall back to local images.
            setBackgroundUrl(null)

        }
    }

    /**
     * Refresh background image from the saved URL
     */
    fun refreshBackgroundImage() {
        // Reapplies the saved URL. If it equals the current non-null value, nothing changes.
        setBackgroundUrl(imageCache.getBackgroundUrl())
    }

}
