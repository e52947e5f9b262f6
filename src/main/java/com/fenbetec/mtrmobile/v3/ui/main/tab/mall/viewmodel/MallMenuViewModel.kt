/*
 * Drives the mall menu tab by loading the CMS mall list and building one row of mall tabs from a
 * requested or saved mall code plus any malls within a configured distance of the user. It then
 * picks the selected tab and, for that mall, publishes the menu items and the matching promotions
 * through LiveData. The flow runs loadMalls, then onLocationUpdated, then updateMallMenu (sets
 * mallOptions), then updateSelectedMall (sets currentMall), which in turn fills menuItems and the
 * promotion fields. updateSelectedMall does nothing until mallOptions has been built. Per-mall CMS
 * lookups are cached in maps kept by this instance, while the requested code, selected code and
 * last location sit in the companion and are shared by every instance.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel

import android.app.Application
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent
import app.promotion.Promotion
import app.session.SharedPrefsStore
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallInAppWebBrowser
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMerchantOfferListActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFacility
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartMallFunction
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.mtrmall.MTRMallDirectoryActivity
import com.fenbetec.mtrmobile.v3.ui.mtrmall.MallCarParkingInfoActivity
import com.fenbetec.mtrmobile.v3.utils.AppLogger
import com.fenbetec.mtrmobile.v3.utils.launchCatching

class MallMenuViewModel(private val app: Application) : EventViewModel() {
    companion object {
        /**
         * Companion fields are shared by all instances for the life of the process, so a new
         * instance starts with the previous instance's codes and location.
         */
        private var initialMallCode: String? = null
        private var selectedMallCode: String? = null
        private var currentLocation: Location? = null
    }

    /**
     * Stays null until loadMalls finishes; updateMallMenu returns early while it is null, so
     * earlier calls build no tabs.
     */
    private var mallResponse: LSCMSMTRMallResponse? = null
    private var nearbyMalls: List<MTRMall>? = null
    /**
     * Null means not fetched yet. A failed fetch leaves it null, so the next mall change fetches
     * again.
     */
    private var promotions: List<Promotion>? = null

    val isLoading = MutableLiveData(false)
    val mallOptions = MutableLiveData<List<MallTabData>?>(null)
    val currentMall = MutableLiveData<MTRMall?>(null)
    val selectedIndex = MutableLiveData(0)
    val menuItems = MutableLiveData<List<MallFunction>?>(null)
    val matchingPromotions = MutableLiveData<List<Promotion>?>(null)
    val hasPromotions = MutableLiveData(false)

    /**
     * Keyed by mall code. Only results of successful lookups are stored; a failed lookup returns
     * false without an entry, so it is tried again on the next selection.
     */
    private val offersCache = mutableMapOf<String, Boolean>()
    private val carParkCache = mutableMapOf<String, Boolean>()

    /**
     * An empty list is stored when the CMS returns nothing, so such malls are not asked for again.
     */
    private val smartFunctionCache = mutableMapOf<String, List<MTRSmartMallFunction>>()

    private fun createParkingItem(): MallFunction {
        // Requires currentMall to be set already, which holds when the coroutine started by
        // updateSelectedMall runs. The click handler keeps this mall even if the selection changes
        // later.
        val mall = currentMall.value!!
        return MallFunction(
            mall = mall,
            title = app.getString(R.string.mall_menu_item_parking),
            image = R.drawable.v3_shortcut_malls_parking
        ) { host ->
            val map = HashMap<String, String>()
            map["mall_name"] = mall.title
            AnalyticsTracker.getInstance().logEvent("Click Parking", map)

            val arg = HockeyAppLogManager.getInstance().buildProperties()
            arg["mallsID"] = mall.code
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.VIEW_PARKING)
            // The parking screen gets only the mall code.
            host.startActivity2(
                MallCarParkingInfoActivity::class.java,
                "EXTRA_MALL_CODE" to mall.code
            )
        }
    }

    private fun createOffersItem(): MallFunction {
        val mall = currentMall.value!!
        return MallFunction(
            mall = mall,
            title = app.getString(R.string.v3_mall_menu_item_offers),
            image = R.drawable.v3_shortcut_malls_offers
        ) { host ->
            val map = HashMap<String, String>()
            map["mall_name"] = mall.title
            AnalyticsTracker.getInstance().logEvent("Click Merchant Offer", map)

            host.startActivity2(
                LSMallMerchantOfferListActivity::class.java,
                "code" to mall.code,
                "mall_title" to mall.title
            )
        }
    }

    private fun createDiningItem(): MallFunction {
        val mall = currentMall.value!!
        return MallFunction(
            mall = mall,
            title = app.getString(R.string.mall_menu_item_dinning_directory),
            image = R.drawable.v3_shortcut_malls_dining_directory
        ) { host ->
            val map = HashMap<String, String>()
            map["mall_name"] = mall.title
            AnalyticsTracker.getInstance().logEvent("Click Dining Directory", map)
            // Dining and shopping open the same directory screen and differ only in the category
            // code extra.
            host.startActivity2(
                MTRMallDirectoryActivity::class.java,
                "EXTRA_MALL_TITLE" to mall.title,
                "EXTRA_MALL_CODE" to mall.code,
                "EXTRA_MALL_ID" to mall.mallId,
                "EXTRA_CATEGORY_CODE" to "dining"
            )
        }
    }

    private fun createShoppingItem(): MallFunction {
        val mall = currentMall.value!!
        return MallFunction(
            mall = mall,
            title = app.getString(R.string.mall_menu_item_shopping_directory),
            image = R.drawable.v3_shortcut_malls_shopping_directory
        ) { host ->
            val map = HashMap<String, String>()
            map["mall_name"] = mall.title
            AnalyticsTracker.getInstance().logEvent("Click Shop Directory", map)
            host.startActivity2(
                MTRMallDirectoryActivity::class.java,
                "EXTRA_MALL_TITLE" to mall.title,
                "EXTRA_MALL_CODE" to mall.code,
                "EXTRA_MALL_ID" to mall.mallId,
                "EXTRA_CATEGORY_CODE" to "shopping"
            )
        }
    }

    private fun createSmartFunctionItem(smartFunction: MTRSmartMallFunction): MallFunction {
        val mall = currentMall.value!!
        return MallFunction(
            mall = mall,
            title = smartFunction.function_name,
            image = smartFunction.functionImage
        ) { host ->
            trackSmartMallFunctionClick(smartFunction.uid,mall.code, smartFunction.function_code)
            host.startActivity2(
                LSMallInAppWebBrowser::class.java,
                "key_smart_mall_function" to smartFunction,
                "key_mallCode" to mall.code,
                "key_webURL" to smartFunction.websiteUrl,
                "key_title" to smartFunction.function_name,
                "key_disableWebviewFunctionBar" to smartFunction.disable_website_function_bar
            )
        }
    }

    private fun createFacilityItem(mallFacility: MTRMallFacility): MallFunction {
        val mall = currentMall.value!!
        return MallFunction(
            mall = mall,
            title = mallFacility.function_name,
            image = mallFacility.functionImage
        ) { host ->
            trackSmartMallClick(mall.code, mallFacility.function_code)
            // Unlike smart functions, a facility opens the browser with only its URL, title and
            // function-bar flag, and it is logged through trackSmartMallClick.
            host.startActivity2(
                LSMallInAppWebBrowser::class.java,
                "key_webURL" to mallFacility.websiteUrl,
                "key_title" to mallFacility.function_name,
                "key_disableWebviewFunctionBar" to mallFacility.disable_website_function_bar
            )
        }
    }

    fun init() {
        // The flag stays as set here until setLoading changes it.
        isLoading.value = CommonHelper.shouldShowLoading()
        loadMalls()
    }

    /**
     * Ignores null or empty codes. The code becomes both the requested code, which stays first in
     * the tabs, and the selected one. If the mall list has not loaded yet, updateMallMenu does
     * nothing and the later onLocationUpdated call uses the stored code.
     */
    fun setCurrentMallCode(code: String?) {
        if (code.isNullOrEmpty()) return
        selectedMallCode = code
        initialMallCode = code
        updateMallMenu(code)
        updateSelectedMall()
    }


    private fun loadMalls() {
        viewModelScope.launchCatching {
            // After the fetch, the tabs are rebuilt with whatever location is already stored.
            mallResponse = CmsCache.fetchMallResponse()
            onLocationUpdated(null)
        }
    }

    fun onLocationUpdated(location: Location?) {
        // A null location keeps the stored one, which may come from an earlier instance.
        location?.let { currentLocation = it }

        // The tabs are built from the requested code, not the selected one, so the requested mall
        // stays first while the user moves between tabs.
        updateMallMenu(initialMallCode)

        updateSelectedMall()
    }

    /**
     * Only moves the selection; the tab list is not rebuilt.
     */
    fun onMallSelected(code: String?) {
        if (code.isNullOrEmpty()) return
        selectedMallCode = code
        updateSelectedMall()
    }

    private fun updateMallMenu(code: String?) {
        val response = mallResponse ?: return
        if (response.available.isNullOrEmpty()) return

        // Without a requested code, fall back to the mall saved in preferences
        val savedCode = SharedPrefsStore.getInstance().getString6("selectedMall", null)
        val activeCode = if (code.isNullOrEmpty()) savedCode else code
        val nearby = getNearbyMalls()

        // Three cases. With no nearby malls and no code, the single tab is the mall with code
        // "elements" if it exists. With no nearby malls, the single tab is the active mall.
        // Otherwise the target comes first, followed by the other nearby malls.
        if (nearby.isNullOrEmpty() && activeCode.isNullOrEmpty()) {
            response.getMallByCode("elements")?.let {
                mallOptions.value = listOf(createMallItem(it, false, false))
            }
        } else if (nearby.isNullOrEmpty()) {
            response.getMallByCode(activeCode)?.let {
                // Marked frequently used only when the active code equals the saved one, for
                // example when the code came from preferences.
                val isFrequently = activeCode == savedCode
                mallOptions.value = listOf(createMallItem(it, false, isFrequently))
            }
        } else {
            val targetCode = if (activeCode.isNullOrEmpty()) "elements" else activeCode

            // This local shadows the currentMall LiveData and holds the target mall looked up in
            // the response.
            val currentMall = response.getMallByCode(targetCode)

            var containsCurrent = false
            // For example, with nearby [A, B, C], target B and saved B, the result is [B(nearby,
            // frequent), A(nearby), C(nearby)]. The target is flagged nearby only if it was among
            // the nearby malls.
            val others = nearby.mapNotNull {
                if (it.code != targetCode) createMallItem(it, true, false)
                else { containsCurrent = true; null }
            }

            val options = mutableListOf<MallTabData>()
            currentMall?.let {
                options.add(createMallItem(it, containsCurrent, targetCode == savedCode))
            }
            // If the target code is not in the response, only the other nearby malls become tabs.
            mallOptions.value = options + others
        }
    }

    private fun updateSelectedMall() {
        val options = mallOptions.value
        if (options.isNullOrEmpty()) return

        var found = false
        if (!selectedMallCode.isNullOrEmpty()) {
            // The loop does not stop at a match, so the last matching index wins.
            options.forEachIndexed { index, mallTabData ->
                if (selectedMallCode == mallTabData.mallCode) {
                    selectedIndex.value = index
                    found = true
                }
            }
        }

        // Falls back to the first tab and also overwrites selectedMallCode, because the menu and
        // promotion filtering that follow read that field.
        if (!found) {
            selectedMallCode = options[0].mallCode
            selectedIndex.value = 0
        }

        // Repeated location updates that keep the same selection do not rebuild the menu or the
        // promotions.
        if (currentMall.value?.code == selectedMallCode)
            return

        // If the selected code has no mall in the response, currentMall and the menu keep their
        // previous values.
        mallResponse?.getMallByCode(selectedMallCode)?.let {
            currentMall.value = it
            setCurrentMallFunction()
            setCurrentMallPromotion()
        }
    }

    /**
     * Returns the radius in metres. It is 1000 when the config value is missing, empty or not an
     * integer, because toInt throws NumberFormatException, which the catch turns into 1000.
     */
    private fun getMallDistanceFilter(): Int {
        return try {
            val filter = LSMobileConfigManager.getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.MALL_DISTANCE_FILTER)
            if (filter.isNullOrEmpty()) return 1000

            filter.toInt()
        } catch (e: Exception) {
            1000
        }
    }

    private fun getNearbyMalls(): List<MTRMall>? {
        // With no location there is no nearby list, so updateMallMenu takes one of its single-tab
        // branches.
        currentLocation ?: return null
        nearbyMalls = filterMallsByDistance(currentLocation)
        return nearbyMalls
    }

    private fun filterMallsByDistance(location: Location?): List<MTRMall>? {
        location ?: return null
        val allMalls = mallResponse?.available
        if (allMalls.isNullOrEmpty()) return null
        val distanceFilter = getMallDistanceFilter()
        val nearbyMalls = mutableListOf<MTRMall>()
        // Location.distanceBetween writes the distance in metres into index 0. The array is reused
        // for every mall.
        val results = FloatArray(3)

        for (mall in allMalls) {
            // Malls without coordinates are skipped. Coordinates that fail to parse as doubles are
            // logged and skipped.
            val coordinate = mall.coordinate ?: continue

            try {
                val lat = coordinate.latitude.toDouble()
                val lon = coordinate.longitude.toDouble()

                Location.distanceBetween(
                    location.latitude, location.longitude,
                    lat, lon,
                    results
                )

                // The bound is inclusive, so with the default of 1000, a mall exactly 1000 m away
                // is kept.
                if (results[0] <= distanceFilter) {
                    nearbyMalls.add(mall)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return nearbyMalls
    }

    private fun createMallItem(mall: MTRMall, isNearby: Boolean, isFrequently: Boolean): MallTabData {
        return MallTabData(
            mallCode = mall.code,
            title = mall.title,
            isNearby = isNearby,
            isFrequently = isFrequently
        )
    }

    private fun setCurrentMallFunction() {
        // Reads the code before the suspending fetches, so the check before the final publish can
        // spot a selection that changed in the meantime.
        val code = selectedMallCode
        if (code.isNullOrEmpty()) return

        viewModelScope.launchCatching {
            val mallFunction = mutableListOf<MallFunction>().apply {
                add(createShoppingItem())
                add(createDiningItem())
            }
            // Shopping and dining are shown at once, before the slower CMS lookups finish.
            menuItems.value = mallFunction

            val smartFunction = mutableListOf<MallFunction>()

            // Extra items keep a fixed order: parking, offers, smart functions without
            // disableMainPage, then facilities.
            if (shouldShowCarPark(code)) smartFunction.add(createParkingItem())
            if (shouldShowOffers(code)) smartFunction.add(createOffersItem())

            getSmartFunctions(code)?.forEach { function ->
                if (!function.disableMainPage)
                    smartFunction.add(createSmartFunctionItem(function))
            }

            getFacilities(code)?.forEach { function ->
                smartFunction.add(createFacilityItem(function))
            }

            // When no extra item applies, the menu keeps just the two base items published above.
            if (smartFunction.isEmpty()) return@launchCatching
            // A different mall selected meanwhile owns the menu now.
            if (currentMall.value?.code != code) return@launchCatching

            mutableListOf<MallFunction>().apply {
                addAll(mallFunction)
                addAll(smartFunction)
            }.let {
                menuItems.value = it
            }
        }
    }

    private suspend fun shouldShowCarPark(mallCode: String): Boolean {
        carParkCache[mallCode]?.let {
            AppLogger.i("isShowCarPark cache")
            return it
        }
        return try {
            // Only the first car park returned decides; parking shows when it exists and is
            // available.
            val carPark = CmsCache.fetchMallCarparks(mallCode)?.firstOrNull()
            val isShow = carPark != null && carPark.isAvailable
            carParkCache[mallCode] = isShow
            isShow
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun shouldShowOffers(mallCode: String): Boolean {
        offersCache[mallCode]?.let {
            AppLogger.i("isShowOffers cache")
            return it
        }
        return try {
            // One or more merchant offers makes the offers item show.
            val isShow = !CmsCache.fetchMallMerchantOffers(mallCode).isNullOrEmpty()
            offersCache[mallCode] = isShow
            isShow
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun getSmartFunctions(mallCode: String): List<MTRSmartMallFunction>? {
        smartFunctionCache[mallCode]?.let {
            AppLogger.i("getSmartFunctions cache: ${it.size}")
            return it
        }
        // Returns null on failure without caching, so the caller adds no smart functions and the
        // next selection retries.
        return try {
            val functions = CmsCache.fetchSmartMallFunctions(mallCode)
            if (functions.isNullOrEmpty()) {
                smartFunctionCache[mallCode] = emptyList()
                emptyList()
            } else {
                smartFunctionCache[mallCode] = functions
                functions
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Follows the same caching rules as smartFunctionCache: an empty list for nothing returned,
     * and no entry on failure.
     */
    private val facilityCache = mutableMapOf<String, List<MTRMallFacility>>()
    private suspend fun getFacilities(mallCode: String): List<MTRMallFacility>? {
        facilityCache[mallCode]?.let {
            AppLogger.i("getFacilities cache: ${it.size}")
            return it
        }
        return try {
            val facilities = CmsCache.fetchMallFacilities(mallCode)
            if (facilities.isNullOrEmpty()) {
                facilityCache[mallCode] = emptyList()
                emptyList()
            } else {
                facilityCache[mallCode] = facilities
                facilities
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun trackSmartMallClick(mallCode: String?, smartMallFunctionCode: String?) {
        // Nothing is logged unless both codes are non-empty.
        if (mallCode.isNullOrEmpty() || smartMallFunctionCode.isNullOrEmpty()) return

        val arg = HockeyAppLogManager.getInstance().buildProperties()
        arg["mallCode"] = mallCode
        arg["smartMallFunctionCode"] = smartMallFunctionCode
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.SMART_MALL_CLICK)

        val map = hashMapOf(
            "Mall Code" to mallCode,
            "Smart Mall Function Code" to smartMallFunctionCode,
        )
        AnalyticsTracker.getInstance().logEvent("Mall > Click Smart Mall Function", map)
    }

    /**
     * The content id may be null; it is passed as-is into both event payloads.
     */
    private fun trackSmartMallFunctionClick(contentId: String?, mallCode: String?, smartMallFunctionCode: String?) {
        if (mallCode.isNullOrEmpty() || smartMallFunctionCode.isNullOrEmpty()) return

        val arg = HockeyAppLogManager.getInstance().buildProperties()
        arg["trigger"] = "ClickSMF"
        arg["contentId"] = contentId
        arg["mallCode"] = mallCode
        arg["smartMallFunctionCode"] = smartMallFunctionCode
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.SMART_MALL_FUNCTIONS)

        val map = hashMapOf<String, String?>(
            "Mall Code" to mallCode,
            "Smart Mall Function Code" to smartMallFunctionCode,
            "contentid" to contentId,
        )
        AnalyticsTracker.getInstance().logEvent("SmartMallFunctions", map)
    }

    /**
     * Promotions are fetched once per instance; later mall changes only filter the list already
     * held.
     */
    private fun setCurrentMallPromotion() {
        if (promotions != null) {
            filterPromotions()
            return
        }
        viewModelScope.launchCatching(
            onError = {
                hasPromotions.value = false
            }
        ) {
            // Loads the promotion items of function type "Mall_Home", then filters them for the
            // selected mall.
            promotions = CmsCache.fetchFunctionTypeItems("Mall_Home")
            filterPromotions()
        }
    }

    private fun filterPromotions() {
        val promotions = promotions
        // A null or empty list sets hasPromotions to false and returns without filtering.
        if (promotions.isNullOrEmpty()) {
            hasPromotions.value = false
            return
        }

        // A promotion is added once for every listed mall matching the selected one
        val matched = ArrayList<Promotion>()
        for (promo in promotions) {
            val malls = promo.function?.mtrMalls
            if (malls.isNullOrEmpty()) continue
            for (mall in malls) {
                // Compares against selectedMallCode, which updateSelectedMall always sets before
                // this runs.
                if (selectedMallCode == mall.code) matched.add(promo)
            }
        }

        // hasPromotions is true exactly when at least one promotion matched.
        matchingPromotions.value = matched
        hasPromotions.value = matched.isNotEmpty()
    }

    /**
     * Lets the screen clear or set the flag that init first took from CommonHelper.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }
}
