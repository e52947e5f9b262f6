/*
 * Drives the mall home tab. It loads the CMS mall list, builds mall tabs from a saved or stored
 * mall code plus malls within a configurable distance of the last location, and selects one tab.
 * For the selected mall it posts a function menu: shopping and dining items at once, then parking,
 * offers, smart-function and facility items looked up per mall. It also filters CMS promotions
 * down to that mall. The call chain is init → loadMallResponse → onLocationUpdated →
 * updateMallTabs → updateSelectedMall → buildMallItems and loadHomeData, and the companion fields
 * carry location and mall codes across instances.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel

import android.app.Application
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsEvent
import app.cache2.PreferenceStore
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallInAppWebBrowser
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMerchantOfferListActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFacility
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartMallFunction
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.mtrmall.MTRMallDirectoryActivity
import com.fenbetec.mtrmobile.v3.ui.mtrmall.MallCarParkingInfoActivity
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.fenbetec.mtrmobile.v3.utils.ResourceUtils
import com.fenbetec.mtrmobile.v3.utils.launchSafely

/**
 * The Application is used here only to resolve string resources for the shopping, dining, parking
 * and offers labels.
 */
class MallHomeViewModel(private val app: Application) : BaseViewModel() {

    /**
     * init sets this to true only when GPS is permitted, and refresh sets it to the isManual flag;
     * no other method here writes it.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Order matters: the saved or fallback mall comes first, then the other nearby malls in CMS
     * order, and updateSelectedMall falls back to index 0.
     */
    val mallTabs: MutableLiveData<List<MallTabData>> = MutableLiveData(null)
    val selectedMall: MutableLiveData<MTRMall?> = MutableLiveData(null)
    /**
     * Position of selectedMallCode within mallTabs, or 0 when that code is not among the tabs.
     */
    val selectedIndex: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Posted up to twice per build: the shopping and dining items first, then those plus any
     * per-mall items.
     */
    val mallFunctions: MutableLiveData<List<MallFunction>> = MutableLiveData(null)
    /**
     * Written only when the CMS promotion list is non-empty, so an empty fetch leaves the previous
     * mall's list in place.
     */
    val offerPromotions: MutableLiveData<List<Promotion>> = MutableLiveData(null)
    /**
     * False when promotions are empty, when none match the selected mall, or when the promotion
     * fetch throws.
     */
    val hasOffers: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Null until loadMallResponse completes; updateMallTabs, findNearbyMalls and
     * updateSelectedMall do nothing useful while it is null.
     */
    private var mallResponse: LSCMSMTRMallResponse? = null

    // Promotions from CMS
    private var promotions: List<Promotion>? = null

    // Nearby malls by location
    private var nearbyMalls: List<MTRMall>? = null

    // Caches keyed by mall code
    private val offersCache: MutableMap<String, Boolean> = mutableMapOf()
    private val carParkCache: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Empty lists are cached for malls with no entries so they are not fetched again, but a thrown
     * exception caches nothing and is retried on the next build.
     */
    private val smartFunctionCache: MutableMap<String, List<MTRSmartMallFunction>> = mutableMapOf()
    private val facilityCache: MutableMap<String, List<MTRMallFacility>> = mutableMapOf()

    // Incremented on each buildMallItems call, so only the latest build posts its items.
    private var mallItemsGeneration = 0

    /**
     * Companion fields are static, so they outlive this view model and are shared by every
     * instance of it.
     */
    companion object {
        /**
         * Set only through setSavedMallCode, and reused as the preferred first tab on every
         * location update.
         */
        private var savedMallCode: String? = null
        private var selectedMallCode: String? = null
        /**
         * A null location update keeps this value, so nearby malls are still computed from the
         * previous fix.
         */
        private var lastLocation: Location? = null
    }

    //region: init + refresh + location

    fun init() {
        // The loading flag is only raised when a location fix is expected to follow.
        loading.value = CommonHelper.isGpsPermitted()
        loadMallResponse()
    }

    /**
     * Clearing promotions forces loadHomeData to refetch from CMS instead of only re-filtering the
     * cached list.
     */
    fun refresh(isManual: Boolean) {
        loading.value = isManual
        promotions = null
        loadHomeData()
    }

    /**
     * Tabs must be rebuilt before the selection, because updateSelectedMall reads mallTabs.value
     * to find the index.
     */
    fun onLocationUpdated(location: Location?) {
        if (location != null) lastLocation = location
        updateMallTabs(savedMallCode)
        updateSelectedMall()
    }

    /**
     * Empty codes are ignored; the tabs stay as they are, only the selection moves, and a code
     * missing from the tabs falls back to the first tab.
     */
    fun selectMall(code: String?) {
        if (!code.isNullOrEmpty()) {
            selectedMallCode = code
            updateSelectedMall()
        }
    }

    /**
     * The code becomes both the selection and the saved code, so it is placed first in the tabs
     * before the selection is resolved.
     */
    fun setSavedMallCode(code: String?) {
        if (!code.isNullOrEmpty()) {
            selectedMallCode = code
            savedMallCode = code
            updateMallTabs(code)
            updateSelectedMall()
        }
    }

    // endregion

    //region: Data loading

    private fun loadMallResponse() {
        // Passing null reuses lastLocation, so tabs are built with any fix received before the
        // mall list arrived.
        mainScope.launchSafely {
            mallResponse = CmsRepository.getOrFetchMallResponse()
            onLocationUpdated(null)
        }
    }

    /**
     * With promotions already cached, only the filter for the current mall is rerun, with no
     * network call.
     */
    private fun loadHomeData() {
        if (promotions != null) {
            refreshHasOffers()
            return
        }
        // On failure promotions stays null, so the next loadHomeData call retries the fetch.
        mainScope.launchSafely(onError = ::onLoadError) {
            promotions = CmsRepository.fetchPromotionContents("Mall_Home")
            refreshHasOffers()
        }
    }

    private fun onLoadError(error: Throwable) {
        hasOffers.value = false
    }

    /**
     * Returns the cached list when present, otherwise fetches and caches it (null or empty becomes
     * an empty list); an exception returns null without caching.
     */
    private suspend fun loadSmartFunctions(mallCode: String): List<MTRSmartMallFunction>? {
        smartFunctionCache[mallCode]?.let { sfs ->
            MtrLog.log("getSmartFunctions cache: ${sfs.size}")
            return sfs
        }
        return try {
            val sfs = CmsRepository.fetchEntryById(mallCode)
            if (sfs != null && sfs.isNotEmpty()) {
                smartFunctionCache[mallCode] = sfs
                sfs
            } else {
                smartFunctionCache[mallCode] = emptyList()
                emptyList()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same cache-then-fetch pattern as loadSmartFunctions, for facilities: empty results are
     * cached as empty lists, and exceptions return null uncached.
     */
    private suspend fun loadFacilities(mallCode: String): List<MTRMallFacility>? {
        facilityCache[mallCode]?.let { facilities ->
            MtrLog.log("getFacilities cache: ${facilities.size}")
            return facilities
        }
        return try {
            val facilities = CmsRepository.fetchBySectionId(mallCode)
            if (facilities != null && facilities.isNotEmpty()) {
                facilityCache[mallCode] = facilities
                facilities
            } else {
                facilityCache[mallCode] = emptyList()
                emptyList()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only the first returned car park decides the result, so [unavailable, available] yields
     * false. A false from an exception is not cached, while a fetched false is.
     */
    private suspend fun isCarParkAvailable(mallCode: String): Boolean {
        carParkCache[mallCode]?.let { result ->
            MtrLog.log("isShowCarPark cache")
            return result
        }
        return try {
            val carParks = CmsRepository.fetchPageByCode(mallCode)
            val carPark = carParks?.firstOrNull()
            val result = carPark != null && carPark.isAvailable
            carParkCache[mallCode] = result
            result
        } catch (e: Exception) {
            false
        }
    }

    /**
     * True when the lookup returns a non-empty list, and that result is cached; an exception
     * returns false without caching, so it is retried.
     */
    private suspend fun loadOffersAvailable(mallCode: String): Boolean {
        offersCache[mallCode]?.let { result ->
            MtrLog.log("isShowOffers cache")
            return result
        }
        return try {
            val offers = CmsRepository.fetchByIdentifier(mallCode)
            val result = offers != null && offers.isNotEmpty()
            offersCache[mallCode] = result
            result
        } catch (e: Exception) {
            false
        }
    }

    /**
     * An explicit saved code overrides the "selectedMall" preference. With no nearby malls and no
     * code there is a single "elements" tab; with no nearby malls there is a single tab for the
     * code. Otherwise the code's mall leads, flagged nearest when it is also nearby, followed by
     * the other nearby malls. Example: nearby [A, B] and code B gives [B nearest, A]; code C gives
     * [C, A, B].
     */
    private fun updateMallTabs(savedMallCode: String?) {
        val response = mallResponse ?: return
        val available = response.getAvailable()
        if (available.isNullOrEmpty()) return
        val storedMallCode = PreferenceStore.getInstance().getString("selectedMall", null)
        var mallCode = if (savedMallCode.isNullOrEmpty()) storedMallCode else savedMallCode
        val nearbyMalls = updateNearbyMalls()
        // An empty nearby list (location known but nothing in range) is handled exactly like
        // having no location.
        if (nearbyMalls.isNullOrEmpty() && mallCode.isNullOrEmpty()) {
            // If no mall has the code "elements", the previous tabs are left unchanged.
            val elementsMall = response.getMallByCode("elements") ?: return
            mallTabs.value = mutableListOf(toMallTab(elementsMall, false, false))
            return
        }
        if (nearbyMalls.isNullOrEmpty()) {
            val mall = response.getMallByCode(mallCode) ?: return
            // The tab is marked favourite only when its code equals the value stored in
            // preferences.
            mallTabs.value = mutableListOf(toMallTab(mall, false, mallCode == storedMallCode))
            return
        }
        if (mallCode.isNullOrEmpty()) {
            mallCode = "elements"
        }
        // If this lookup finds no mall, the tabs hold only the nearby malls, with the saved mall
        // dropped from them.
        val fallbackMall = response.getMallByCode(mallCode)
        var nearestIsFavourite = false
        val newItems = mutableListOf<MallTabData>()
        nearbyMalls.forEach { m ->
            if (m.code != mallCode) {
                newItems.add(toMallTab(m, true, false))
            } else {
                nearestIsFavourite = true
            }
        }

        val finalList = mutableListOf<MallTabData>()
        fallbackMall?.let { finalList.add(toMallTab(it, nearestIsFavourite, mallCode == storedMallCode)) }
        finalList.addAll(newItems)
        mallTabs.value = finalList
    }

    private fun toMallTab(mall: MTRMall, isNearest: Boolean, isFavourite: Boolean): MallTabData = MallTabData(mall.code, mall.title, isNearest, isFavourite)

    /**
     * Returns null without a location or mall list. Malls without coordinates, or whose
     * coordinates fail to convert, are skipped, and the result keeps CMS order rather than
     * distance order.
     */
    private fun findNearbyMalls(location: Location?): List<MTRMall>? {
        if (location == null) return null
        val available = mallResponse?.getAvailable()
        if (available.isNullOrEmpty()) return null
        val distanceFilter = readDistanceFilter()
        val nearbyMalls: MutableList<MTRMall> = mutableListOf()
        // Location.distanceBetween writes the distance in metres to index 0 and bearings to
        // indexes 1 and 2; the array is reused for every mall.
        val results = FloatArray(3)
        available.forEach { mall ->
            val coordinate = mall.getCoordinate()
            if (coordinate != null) {
                try {
                    val lat = coordinate.latitude.toDouble()
                    val lng = coordinate.longitude.toDouble()
                    Location.distanceBetween(location.latitude, location.longitude, lat, lng, results)
                    // The bound is inclusive, so a mall exactly 1000 m away passes the default
                    // filter.
                    if (results[0] <= distanceFilter) {
                        nearbyMalls.add(mall)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return nearbyMalls
    }

    private fun updateNearbyMalls(): List<MTRMall>? {
        val location = lastLocation
        if (location == null) return null
        // Also stores the result in the nearbyMalls field.
        return findNearbyMalls(location).also { nearbyMalls = it }
    }

    /**
     * The distance is in metres, with a default of 1000. The config value "1500" gives 1500, while
     * a non-integer value such as "1.5" throws inside toInt before the assignment, so the default
     * is kept.
     */
    private fun readDistanceFilter(): Int {
        var distanceFilter = 1000
        try {
            val mcDistance = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.MALL_DISTANCE_FILTER)
            if (mcDistance != null && mcDistance.isNotEmpty()) {
                distanceFilter = mcDistance.toInt()
            }
        } catch (e: Exception) {
        }
        return distanceFilter
    }

    /**
     * If duplicate codes appear among the tabs, the last match sets the index. An unmatched or
     * empty selection falls back to the first tab. The menu and offers are rebuilt only when the
     * resolved code differs from selectedMall, so reselecting the current mall does nothing.
     */
    private fun updateSelectedMall() {
        val tabs = mallTabs.value
        if (tabs.isNullOrEmpty()) return
        var foundCode = false
        if (!selectedMallCode.isNullOrEmpty()) {
            tabs.forEachIndexed { i, data ->
                if (selectedMallCode == data.mallCode) {
                    selectedIndex.value = i
                    foundCode = true
                }
            }
        }
        if (!foundCode) {
            selectedMallCode = tabs[0].mallCode
            selectedIndex.value = 0
        }
        val selectedCode = selectedMallCode
        val currentSelected = selectedMall.value
        if (currentSelected == null || currentSelected.code != selectedCode) {
            val mallResponse = mallResponse
            val firstOrNull = if (mallResponse == null) {
                null
            } else {
                mallResponse.getMallByCode(selectedCode)
            }
            // A code missing from the mall response leaves the selectedMall, menu and offers of
            // the previous mall in place.
            if (firstOrNull != null) {
                selectedMall.value = firstOrNull
                // selectedMall must be set first, because the item factories read it with !!;
                // loadHomeData then filters offers by the new code.
                buildMallItems()
                loadHomeData()
            }
        }
    }

    //endregion

    //region: Mall item builder — per-mall async data + sync base items

    private fun buildMallItems() {
        val mallCode = selectedMallCode
        if (mallCode.isNullOrEmpty()) return
        // The generation is captured before launching, so a build started later makes this one's
        // final post a no-op.
        val generation = ++mallItemsGeneration
        mainScope.launchSafely {
            // Sync base items — display immediately
            val baseItems = mutableListOf(
                createShoppingItem(),
                createDiningItem()
            )
            // The base items are posted before any suspending lookup, so the menu shows while
            // per-mall data loads.
            mallFunctions.value = baseItems

            // Async items
            val asyncItems = mutableListOf<MallFunction>()
            // The lookups run one after another, and their order fixes the menu order: parking,
            // offers, smart functions, then facilities.
            if (isCarParkAvailable(mallCode)) {
                asyncItems.add(createParkingItem())
            }
            if (loadOffersAvailable(mallCode)) {
                asyncItems.add(createOffersItem())
            }
            val smartFunctions = loadSmartFunctions(mallCode)
            if (smartFunctions != null && smartFunctions.isNotEmpty()) {
                smartFunctions.forEach { sf ->
                    if (!sf.disableMainPage) {
                        asyncItems.add(createSmartFunctionItem(sf))
                    }
                }
            }
            val facilities = loadFacilities(mallCode)
            if (facilities != null && facilities.isNotEmpty()) {
                facilities.forEach { f -> asyncItems.add(createFacilityItem(f)) }
            }

            // When nothing extra was found, the base list already posted stays. A newer build's
            // items are never overwritten by a slower, older one.
            if (asyncItems.isEmpty() || generation != mallItemsGeneration) return@launchSafely

            val finalItems = mutableListOf<MallFunction>()
            finalItems.addAll(baseItems)
            finalItems.addAll(asyncItems)
            mallFunctions.value = finalItems
        }
    }

    // endregion

    //region: Promotions / Offers

    private fun refreshHasOffers() {
        // A promotion is kept once for each of its mall entries matching selectedMallCode, so a
        // promotion listing the same mall twice appears twice. An empty list sets only hasOffers
        // to false.
        val allOffers = promotions ?: emptyList()
        if (allOffers.isEmpty()) {
            hasOffers.value = false
            return
        }
        val filtered = mutableListOf<Promotion>()
        for (promo in allOffers) {
            val function = promo.function
            val mtrMalls = function?.mtrMalls
            if (mtrMalls.isNullOrEmpty()) continue
            for (mtrMall in mtrMalls) {
                if (selectedMallCode == mtrMall.code) {
                    filtered.add(promo)
                }
            }
        }
        offerPromotions.value = filtered
        hasOffers.value = !filtered.isEmpty()
    }

    // endregion

    //region: Menu item factories — logic + item creation in each function

    private fun createShoppingItem(): MallFunction {
        // The mall is captured when the item is built, so the click still targets it even after
        // the selection changes.
        val mall = selectedMall.value!!
        return MallFunction(
            mall,
            ResourceUtils.getString(app, com.fenbetec.mtrmobile.R.string.mall_menu_item_shopping_directory),
            com.fenbetec.mtrmobile.R.drawable.v3_shortcut_malls_shopping_directory
        ) {
            val map: MutableMap<String, String?> = HashMap()
            map["mall_name"] = mall.title
            UserTracker.getInstance().logEvent("Click Shop Directory", map)
            startActivity(
                MTRMallDirectoryActivity::class.java,
                "EXTRA_MALL_TITLE" to mall.title,
                "EXTRA_MALL_CODE" to mall.code,
                "EXTRA_MALL_ID" to mall.mallId,
                "EXTRA_CATEGORY_CODE" to "shopping",
            )
        }
    }

    private fun createParkingItem(): MallFunction {
        val mall = selectedMall.value!!
        return MallFunction(
            mall,
            ResourceUtils.getString(app, com.fenbetec.mtrmobile.R.string.mall_menu_item_parking),
            com.fenbetec.mtrmobile.R.drawable.v3_shortcut_malls_parking
        ) {
            val map: MutableMap<String, String?> = HashMap()
            map["mall_name"] = mall.title
            UserTracker.getInstance().logEvent("Click Parking", map)
            // Properties are built and the mall code is set before the parking view event is sent.
            val props = HockeyAppLogManager.getInstance().buildProperties()!!
            props["mallsID"] = mall.code
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.VIEW_PARKING)
            startActivity(MallCarParkingInfoActivity::class.java, "EXTRA_MALL_CODE" to mall.code)
        }
    }

    private fun createDiningItem(): MallFunction {
        val mall = selectedMall.value!!
        return MallFunction(
            mall,
            ResourceUtils.getString(app, com.fenbetec.mtrmobile.R.string.mall_menu_item_dinning_directory),
            com.fenbetec.mtrmobile.R.drawable.v3_shortcut_malls_dining_directory
        ) {
            val map: MutableMap<String, String?> = HashMap()
            map["mall_name"] = mall.title
            UserTracker.getInstance().logEvent("Click Dining Directory", map)
            startActivity(
                MTRMallDirectoryActivity::class.java,
                "EXTRA_MALL_TITLE" to mall.title,
                "EXTRA_MALL_CODE" to mall.code,
                "EXTRA_MALL_ID" to mall.mallId,
                "EXTRA_CATEGORY_CODE" to "dining",
            )
        }
    }

    private fun createOffersItem(): MallFunction {
        val mall = selectedMall.value!!
        return MallFunction(
            mall,
            ResourceUtils.getString(app, com.fenbetec.mtrmobile.R.string.v3_mall_menu_item_offers),
            com.fenbetec.mtrmobile.R.drawable.v3_shortcut_malls_offers
        ) {
            val map: MutableMap<String, String?> = HashMap()
            map["mall_name"] = mall.title
            UserTracker.getInstance().logEvent("Click Merchant Offer", map)
            startActivity(
                LSMallMerchantOfferListActivity::class.java,
                "code" to mall.code,
                "mall_title" to mall.title
            )
        }
    }

    /**
     * Unlike facility items, the whole smart function and the mall code are handed to the in-app
     * browser.
     */
    private fun createSmartFunctionItem(sf: MTRSmartMallFunction): MallFunction {
        val mall = selectedMall.value!!
        return MallFunction(
            mall,
            sf.function_name,
            sf.getFunctionImage()
        ) {
            trackSmartMallFunctionClick(sf.uid, mall.code, sf.function_code)
            startActivity(
                LSMallInAppWebBrowser::class.java,
                "key_smart_mall_function" to sf,
                "key_mallCode" to mall.code,
                "key_webURL" to sf.getWebsiteUrl(),
                "key_title" to sf.function_name,
                "key_disableWebviewFunctionBar" to sf.disable_website_function_bar
            )
        }
    }

    private fun createFacilityItem(facility: MTRMallFacility): MallFunction {
        val mall = selectedMall.value!!
        return MallFunction(
            mall,
            facility.function_name.orEmpty(),
            facility.getFunctionImage()
        ) {
            // Facility clicks use trackSmartMallClick, which records no content id, rather than
            // trackSmartMallFunctionClick.
            trackSmartMallClick(mall.code, facility.function_code)
            startActivity(
                LSMallInAppWebBrowser::class.java,
                "key_webURL" to facility.getWebsiteUrl(),
                "key_title" to facility.function_name,
                "key_disableWebviewFunctionBar" to facility.disable_website_function_bar
            )
        }
    }

    // endregion

    //region: Tracking

    private fun trackSmartMallClick(mallCode: String?, smartMallFunctionCode: String?) {
        // Both trackers are skipped when either code is null or empty.
        if (mallCode.isNullOrEmpty() || smartMallFunctionCode.isNullOrEmpty()) return
        val properties = HockeyAppLogManager.getInstance().buildProperties()!!
        properties["mallCode"] = mallCode
        properties["smartMallFunctionCode"] = smartMallFunctionCode
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.SMART_MALL_CLICK)
        val map: MutableMap<String, String?> = HashMap()
        map["Mall Code"] = mallCode
        map["Smart Mall Function Code"] = smartMallFunctionCode
        UserTracker.getInstance().logEvent("Mall > Click Smart Mall Function", map)
    }

    private fun trackSmartMallFunctionClick(
        contentId: String?,
        mallCode: String?,
        smartMallFunctionCode: String?
    ) {
        // Only the mall and function codes are required; a null contentId is still recorded in
        // both trackers.
        if (mallCode.isNullOrEmpty() || smartMallFunctionCode.isNullOrEmpty()) return
        val properties = HockeyAppLogManager.getInstance().buildProperties()!!
        properties["trigger"] = "ClickSMF"
        properties["contentId"] = contentId
        properties["mallCode"] = mallCode
        properties["smartMallFunctionCode"] = smartMallFunctionCode
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.SMART_MALL_FUNCTIONS)
        val map: MutableMap<String, String?> = HashMap()
        map["Mall Code"] = mallCode
        map["Smart Mall Function Code"] = smartMallFunctionCode
        map["contentid"] = contentId
        UserTracker.getInstance().logEvent("SmartMallFunctions", map)
    }

    // endregion
}
