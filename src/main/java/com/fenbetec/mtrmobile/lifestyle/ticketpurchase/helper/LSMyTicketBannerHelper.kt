package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.helper

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ServiceTimeHelper
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.AlertBanner
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MyTicketBanner
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MyTicketCustomisedPopup
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import java.util.Date

/**
 * Helper class for My Ticket functionality
 * Manages popup and banner loading logic
 */
class LSMyTicketBannerHelper {

    /**
     * The popup check and both banner loaders share this cache, so whichever runs first fetches
     * for all three.
     */
    companion object {
        // 快取 banner 資料
        private var cachedBannerList: List<MyTicketBanner>? = null

        /**
         * Check and show My Ticket popup with callback
         * @param callback Callback with popup availability result
         */
        @JvmStatic
        fun checkAndShowMyTicketPopup(callback: PopupCallback) {
            // Callbacks run on the main dispatcher. A failure inside the block is reported as
            // onNoPopup rather than thrown to the caller.
            CoroutineUtils.launchSafely(
                scope = Dispatchers.Main,
                onError = { error ->
                    callback.onNoPopup()
                }
            ) {
                // 先檢查快取，如果快取存在就使用快取，否則才請求 service
                val bannerList = cachedBannerList ?: run {
                    // A null result is not cached, so the next call fetches again. An empty list
                    // is cached and keeps giving no popup or banners until clearCache.
                    val fetchedList = CmsRepository.fetchMyTicketBannerList()
                    // 如果成功請求到資料，且快取仍為空，保存到快取
                    if (cachedBannerList == null && fetchedList != null) {
                        // Checked again after the fetch. If another call filled the cache
                        // meanwhile, that list is kept, and this fetched list serves only the
                        // current call.
                        cachedBannerList = fetchedList
                    }
                    fetchedList
                }

                if (bannerList == null || bannerList.isEmpty()) {
                    callback.onNoPopup()
                    return@launchSafely
                }

                // Only the first entry is read, and any later entries are ignored.
                val firstBanner = bannerList[0]
                val popup = firstBanner.myTicketCustomisedPopup

                if (popup != null && isValidTime(popup.startDateTime, popup.endDateTime)) {
                    // If validation passes, return popup data
                    callback.onPopupAvailable(popup)
                } else {
                    // If validation fails or data is missing, still show nothing
                    callback.onNoPopup()
                }
            }
        }

        /**
         * 清除快取 - 下次請求時會重新從 API 獲取 banner 資料
         */
        @JvmStatic
        fun clearCache() {
            // Loads already running are not stopped, so one still fetching can refill the cache
            // after this.
            cachedBannerList = null
        }

        /**
         * Check if current time is within the specified time range
         * @param startTime Start time
         * @param endTime End time
         * @return Returns true if current service time is between start and end time, otherwise false
         */
        @JvmStatic
        private fun isValidTime(startTime: Date?, endTime: Date?): Boolean {
            // A missing bound means the item is never treated as live.
            if (startTime == null || endTime == null) return false

            // Uses service time, not the device clock, and both bounds are exclusive. With start
            // 10:00 and end 12:00, a service time of exactly 10:00 or 12:00 returns false.
            val serviceTime = Date(ServiceTimeHelper.getServiceTime())
            // Valid only when serviceDateTime > startDateTime && serviceDateTime < endDateTime
            return serviceTime.after(startTime) && serviceTime.before(endTime)
        }


        /**
         * Load My Ticket page banner list with callback
         * @param hasTickets Whether user has active tickets
         * @param callback Callback with final banner list result
         */
        @JvmStatic
        fun loadMyTicketBanners(hasTickets: Boolean, callback: BannerCallback) {
            // Same cache and error handling as the popup check, with failures ending in
            // onNoBanners.
            CoroutineUtils.launchSafely(
                scope = Dispatchers.Main,
                onError = { error ->
                    callback.onNoBanners()
                }
            ) {
                // 先檢查快取，如果快取存在就使用快取，否則才請求 service
                val bannerList = cachedBannerList ?: run {
                    val fetchedList = CmsRepository.fetchMyTicketBannerList()
                    // 如果成功請求到資料，且快取仍為空，保存到快取
                    if (cachedBannerList == null && fetchedList != null) {
                        cachedBannerList = fetchedList
                    }
                    fetchedList
                }

                if (bannerList == null || bannerList.isEmpty()) {
                    callback.onNoBanners()
                    return@launchSafely
                }

                val firstBanner = bannerList[0]
                // Picks the list for users with or without tickets, and the other list is ignored.
                val originalBanners = if (hasTickets) {
                    firstBanner.myTicketBannerWithTicket
                } else {
                    firstBanner.myTicketBannerWithoutTicket
                }

                if (originalBanners.isNullOrEmpty()) {
                    callback.onNoBanners()
                    return@launchSafely
                }

                // Iterate through original banner list, convert CustomisedBanner to AlertBanner and filter invalid ones
                val finalBanners = originalBanners.mapNotNull { customisedBanner ->
                    if (isValidTime(customisedBanner.startDateTime, customisedBanner.endDateTime)) {
                        // mapNotNull keeps the original order and drops banners outside their time
                        // window.
                        AlertBanner.covertByCustomisedBanner(customisedBanner) // Return AlertBanner if validation passes
                    } else {
                        null // Return null if validation fails
                    }
                }

                // Filtering can empty the list, so onBannersAvailable never receives an empty
                // list.
                if (finalBanners.isNotEmpty()) {
                    callback.onBannersAvailable(finalBanners)
                } else {
                    callback.onNoBanners()
                }
            }
        }

        /**
         * Load ticket purchase page banner list with callback
         * @param callback Callback with final banner list result
         */
        @JvmStatic
        fun loadTicketPurchaseBanners(callback: BannerCallback) {
            CoroutineUtils.launchSafely(
                scope = Dispatchers.Main,
                onError = { error ->
                    callback.onNoBanners()
                }
            ) {
                // 先檢查快取，如果快取存在就使用快取，否則才請求 service
                val bannerList = cachedBannerList ?: run {
                    val fetchedList = CmsRepository.fetchMyTicketBannerList()
                    // 如果成功請求到資料，且快取仍為空，保存到快取
                    if (cachedBannerList == null && fetchedList != null) {
                        cachedBannerList = fetchedList
                    }
                    fetchedList
                }

                if (bannerList == null || bannerList.isEmpty()) {
                    callback.onNoBanners()
                    return@launchSafely
                }

                val firstBanner = bannerList[0]
                // Reads the same first entry as the My Ticket loaders, but uses its
                // ticketPurchaseBanner list.
                val originalBanners = firstBanner.ticketPurchaseBanner

                if (originalBanners.isNullOrEmpty()) {
                    callback.onNoBanners()
                    return@launchSafely
                }

                // Iterate through original banner list, convert CustomisedBanner to AlertBanner and filter invalid ones
                val finalBanners = originalBanners.mapNotNull { customisedBanner ->
                    if (isValidTime(customisedBanner.startDateTime, customisedBanner.endDateTime)) {
                        AlertBanner.covertByCustomisedBanner(customisedBanner) // Return AlertBanner if validation passes
                    } else {
                        null // Return null if validation fails
                    }
                }

                if (finalBanners.isNotEmpty()) {
                    callback.onBannersAvailable(finalBanners)
                } else {
                    callback.onNoBanners()
                }
            }
        }
    }

    /**
     * Popup callback interface
     */
    interface PopupCallback {
        fun onPopupAvailable(popup: MyTicketCustomisedPopup)
        fun onNoPopup()
    }

    /**
     * Banner callback interface
     */
    interface BannerCallback {
        fun onBannersAvailable(banners: List<AlertBanner>)
        fun onNoBanners()
    }
}
