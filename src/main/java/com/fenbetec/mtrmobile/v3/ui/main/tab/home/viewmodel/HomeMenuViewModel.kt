/*
 * Drives the home menu's message strip and background image through LiveData fields.
 * loadOblaLioMessages fetches the typhoon settings from the CMS, keeps them, and passes their
 * texts to the OblaLio news fetch, whose items become oblaLioItems or fall back to a text in
 * statusMessage. loadBackgroundImage stores main-page and station data in the shared image cache
 * and posts the first non-blank image URL, or null when none is usable.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import androidx.lifecycle.viewModelScope
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.promotion.MobilitySetting
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioControls
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioManager
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.GpsHelper
import com.fenbetec.mtrmobile.v3.common.cache.BackgroundImageCache
import com.fenbetec.mtrmobile.v3.utils.AppLogger
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import app.homepage.card.OblaLioData
import app.alighting.AlightingReminder

class HomeMenuViewModel(app: Application) : EventViewModel() {
    val oblaLioItems = MutableLiveData<List<OblaLioData>?>(null)
    val statusMessage = MutableLiveData<String?>("--")
    val backgroundImage = MutableLiveData<String?>(null)

    private val contentCache = BackgroundImageCache.getInstance()
    val application = app

    /**
     * Filled by the first CMS fetch that returns a value; while it is null, each load fetches
     * again.
     */
    private var typhoonStatus: MobilitySetting? = null

    // The result handler takes the two texts in swapped order.
    private fun fetchOblaLio(backup: String?, message: String?) {
        if (GpsHelper.isAppReady) {
            OblaLioManager.getInstance().fetchNews(application) {
                handleOblaLioResult(message, backup, it)
            }
        }
    }

    /**
     * Builds one entry per index of the item's parallel arrays: type "1" gives a titled entry
     * whose text is message when that is non-blank, types "2" and "3" give plain entries, and
     * other types are skipped. Example: types ["1","4"] yield one entry. With no item, a zero
     * count or no matching types, backup goes to statusMessage.
     */
    private fun handleOblaLioResult(backup: String?, message: String?, newsItem: OblaLioControls.OblaLioItem?) {
        val entries = newsItem?.count ?: 0
        if (entries == 0) {
            statusMessage.value = backup
            return
        }

        val result: MutableList<OblaLioData> = ArrayList()

        for (i in 0 until entries) {
            val type = newsItem!!.type[i]
            // Tablets read msg_en and other devices msg_tc, both indexed by i.
            val display = (if (GpsHelper.isTabletDevice()) newsItem.msg_en else newsItem.msg_tc)[i]
            val ryg = newsItem.getRYGLineUrl(GpsHelper.isTabletDevice())
            if (type == "1") {
                result += OblaLioData.factory.createTitled(application, if (message.isNullOrBlank()) display else message, ryg)
            }
            if (type == "2" || type == "3") {
                result += OblaLioData.factory.createPlain(application, display, ryg)
            }
        }

        oblaLioItems.value = result

        if (result.isEmpty()) {
            statusMessage.value = backup
        }
    }

    /**
     * Skips the post when the same non-null URL is already set, so observers are not notified
     * again for an unchanged image; null is posted every time.
     */
    private fun setBackgroundImage(image: String?) {
        if (backgroundImage.value != null && backgroundImage.value == image) {
            return
        }
        backgroundImage.value = image
    }

    fun loadOblaLioMessages() {
        if (!GpsHelper.isAppReady) {
            return
        }

        // The local copy lets the null check smart-cast the mutable property.
        val typhoonStatus = typhoonStatus

        if (typhoonStatus == null) {
            // If the CMS fetch throws, the OblaLio fetch still runs with both texts null.
            viewModelScope.launchCatching(
                errorHandler = {
                    fetchOblaLio(null, null)
                }
            ) {
                this.typhoonStatus = CmsCache.fetchTyphoonMessage()

                fetchOblaLio(this.typhoonStatus?.typhoonMessage, this.typhoonStatus?.stationNormalText)
            }
        } else {
            fetchOblaLio(typhoonStatus.typhoonMessage, typhoonStatus.stationNormalText)
        }
    }

    // Picks the override image first, then the nearby station's image, then the default image.
    fun loadBackgroundImage(nearbyStationId: String?) {
        viewModelScope.launchCatching {
            val mainPageData = CmsCache.fetchMainPage()
            contentCache.setConfig(mainPageData)

            val overrideImageUrl: String? = mainPageData?.getOverrideImageUrl(application)
            if (overrideImageUrl != null && !overrideImageUrl.isBlank()) {
                AppLogger.log("HomeMenu--", "Show OverrideImage: $overrideImageUrl")
                setBackgroundImage(overrideImageUrl)
                return@launchCatching
            }

            // Station images are only tried while the alighting reminder is off and a station id
            // is given; the fetched station data is cached even when it has no usable image.
            if (!isSettingEnabled() && !nearbyStationId.isNullOrBlank()) {
                val stationInfoData = CmsCache.fetchStation(nearbyStationId)
                contentCache.setStationInfo(nearbyStationId, stationInfoData)

                val stationImageUrl = stationInfoData?.getStationBgImageUrl(application)
                if (stationImageUrl != null && !stationImageUrl.isBlank()) {
                    AppLogger.log("HomeMenu--", "Show StationImageUrl: $stationImageUrl")
                    setBackgroundImage(stationImageUrl)
                    return@launchCatching
                }
            }

            val defaultImageUrl: String? = mainPageData?.getDefaultImageUrl(application)
            if (defaultImageUrl != null && !defaultImageUrl.isBlank()) {
                AppLogger.log("HomeMenu--", "Show DefaultImageUrl: $defaultImageUrl")
                setBackgroundImage(defaultImageUrl)
                return@launchCatching
            }

            AppLogger.log("HomeMenu--", "Show LocalImage")
            // Null is posted when no CMS URL is usable, matching the local-image log line.
            setBackgroundImage(null)
        }
    }

    private fun isSettingEnabled(): Boolean {
        return AlightingReminder.getInstance().isEnabled
    }
}
