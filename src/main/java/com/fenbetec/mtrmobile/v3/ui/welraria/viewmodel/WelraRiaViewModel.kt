/*
 * Loads the shops for one station from CmsRepository, puts new shops ahead of the rest, and
 * publishes the filtered and searched list, the available category and privilege filter options,
 * and an overlay state through LiveData. A normal start reads the selected categories and station
 * alias from the bundle, while a deep link start first fetches page details to turn filter codes
 * into selections. Both paths end in setStationAlias. It fetches shops into categoryOptions, then,
 * under filterMutex on Dispatchers.Default, rebuilds the filter options and runs applyFilters.
 * applyFilters then calls applySearch, which leads to setSearchQuery or updateShopList, and
 * updateShopList flags the new/old boundary and posts the result. setCategoryFilters and
 * setPrivilegeFilterList rerun applyFilters under the same mutex.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel

import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.priredor.WelraRiaUtils
import app.shop.ShopBundles
import app.welraria.WelraRiaFilter
import utilV2.AnalyticsTracker

class WelraRiaViewModel(app: Application) : BaseViewModel() {
    val application: Application = app
    var stationAlias: String? = null
        private set
    /**
     * Stays "0" when the alias is unknown to the station lookup, and keeps its previous value when
     * the alias is empty, because resolveStationAndFilters only updates it for a non-empty alias.
     */
    var stationId: String = "0"
        private set
    /**
     * Comma-joined type values of the selected category filters, rewritten only when at least one
     * category is selected, so clearing the selection leaves the last value.
     */
    var categoryCodesQuery: String = "0"
        private set
    var searchQuery: String? = null
        private set
    private var searchJob: Job? = null
    private val filterMutex = Mutex()
    /**
     * Every fetched shop after deduplication; shopList holds the subset left by category and
     * privilege filtering, before any search is applied.
     */
    private var categoryOptions: List<WelraRia>? = null
    private var shopList: List<WelraRia>? = null
    var categoryFilters: List<SelectableFilter>? = null
        private set
    var privilegeFilters: List<SelectableFilter>? = null
    /**
     * All categories known from the bundle or page details; while null, no category options are
     * offered.
     */
    private var pendingCategories: List<WelraRiaCategory>? = null
    /**
     * These remember which objects carry the boundary flags, so the next update can clear them.
     */
    private var lastNewsShop: WelraRia? = null
    private var firstNoNewsShop: WelraRia? = null

    val shopsLiveData = MutableLiveData<List<WelraRia>>()
    val categoryFilterLiveData = MutableLiveData<List<SelectableFilter>>()
    val privilegeFilterLiveData = MutableLiveData<List<SelectableFilter>>()
    val stateLiveData = MutableLiveData<OverlayState>()

    val selectedCategoryFilters: List<SelectableFilter>?
        get() = categoryFilters

    val selectedPrivilegeFilters: List<SelectableFilter>?
        get() = privilegeFilters

    /**
     * A null bundle changes nothing. In the normal path the selection is stored before
     * setStationAlias runs, so the first filter pass already sees it; a missing alias becomes "",
     * which still differs from a null stationAlias and so starts a load.
     */
    fun restoreArguments(bundle: Bundle?) {
        bundle?.let {
            if (it.getBoolean("IS_FROM_DEEPLINK", false)) {
                handleDeepLinkFilters(it)
            } else {
                val categoryList = ShopBundles.getSelectedCategory(it) as List<WelraRiaCategory>?
                val stationAlias = ShopBundles.getSelectedStationAlias(it) ?: ""
                pendingCategories = ShopBundles.getShopCategories(it) as List<WelraRiaCategory>?
                applyCategories(categoryList)
                setStationAlias(stationAlias)
            }
        }
    }


    /**
     * A null list leaves the current selection untouched instead of clearing it.
     */
    private fun applyCategories(categoryList: List<WelraRiaCategory>?) {
        categoryList?.let {
            categoryFilters = it.map { cat ->
                SelectableFilter(cat.uid, "category", cat.code, cat.title)
            }
        }
    }

    /**
     * Compares titles by position, so [A, B] and [B, A] count as different, and two null lists
     * also count as different, which lets a null-to-null change still trigger filtering.
     */
    private fun isSameFilterList(
        oldList: List<SelectableFilter>?,
        newList: List<SelectableFilter>?
    ): Boolean {
        if (oldList == null || newList == null) return false
        if (oldList.size != newList.size) return false
        for (i in 0 until newList.size) {
            if (oldList[i].title != newList[i].title) return false
        }
        return true
    }

    private fun handleDeepLinkFilters(bundle: Bundle) {
        loadShopsWithCategories(bundle.getStringArrayList("EXTRA_MALL_SELECTED_FILTER_CODES"))
    }

    /**
     * Called both from Dispatchers.Default through applyFilters and from the main thread through
     * setSearchQuery; postValue may be used from any thread.
     */
    @Synchronized
    private fun updateShopList(list: List<WelraRia>?) {
        // The flags live on the WelraRia objects, which can be reused across updates, so the
        // previous boundary is cleared before a new one is marked.
        lastNewsShop?.apply { isLastNews = false }
        firstNoNewsShop?.apply { isFirstNoNews = false }
        if (!list.isNullOrEmpty()) {
            // Mark the boundary between the leading new shops and the rest
            for (i in 1 until list.size) {
                val rawData = list[i]
                val preData = list[i - 1]
                if (preData.is_new && !rawData.is_new) {
                    preData.isLastNews = true
                    rawData.isFirstNoNews = true
                    lastNewsShop = preData
                    firstNoNewsShop = rawData
                    break
                }
            }
            stateLiveData.postValue(OverlayState.Hidden)
            shopsLiveData.postValue(list)
        } else {
            stateLiveData.postValue(OverlayState.Empty)
            shopsLiveData.postValue(emptyList())
        }
    }

    /**
     * Resolves the station id from the alias, recomputes the category code query, and reports the
     * station id and joined category names to analytics before each filter pass.
     */
    private fun resolveStationAndFilters() {
        if (!stationAlias.isNullOrEmpty()) {
            val hrResponse = CommonHelper.getHrStationsResponse()
            val station = hrResponse?.getStationByStationAlias(stationAlias)
            stationId = station?.stationId ?: "0"
        }
        val categoryNames = if (!categoryFilters.isNullOrEmpty()) {
            categoryCodesQuery = joinCodes(categoryFilters!!)
            joinNames(categoryFilters!!)
        } else {
            ""
        }
        AnalyticsTracker.trackStationShopsList(stationId, categoryNames)
    }

    /**
     * Joins each filter's type with commas and no trailing comma: types "a" and "b" give "a,b",
     * and an empty list gives "".
     */
    private fun joinCodes(filters: List<SelectableFilter>): String {
        val sb = StringBuilder()
        for (i in filters.indices) {
            if (i == filters.size - 1) sb.append(filters[i].type)
            else sb.append(filters[i].type).append(",")
        }
        return sb.toString()
    }

    private fun joinNames(filters: List<SelectableFilter>): String {
        val sb = StringBuilder()
        for (i in filters.indices) {
            if (i == filters.size - 1) sb.append(filters[i].compareStr)
            else sb.append(filters[i].compareStr).append(",")
        }
        return sb.toString()
    }

    private fun handleStationError(it: Throwable) {
        handleError(it)
        stateLiveData.postValue(OverlayState.Error)
    }

    /**
     * Narrows shopList by searchQuery, or publishes an empty or null shopList as it is, which
     * updateShopList shows as the empty state.
     */
    private fun publishShops() {
        if (!shopList.isNullOrEmpty()) {
            val filtered =
                WelraRiaFilter.searchShops(
                    shopList,
                    searchQuery,
                    false
                ) as List<WelraRia>
            updateShopList(filtered)
        } else {
            updateShopList(shopList)
        }
    }

    /**
     * With a query present, filtering is routed back through setSearchQuery, so any pending
     * earlier search job is cancelled before the new list is searched.
     */
    private fun applySearch(list: List<WelraRia>?) {
        if (!searchQuery.isNullOrEmpty()) {
            setSearchQuery(searchQuery)
        } else {
            updateShopList(list)
        }
    }

    /**
     * Offers only the categories that WelraRiaUtils finds among the fetched shops. Selections are
     * matched to the new options by type and replaced by the option objects: if X and Y are
     * selected and only X remains available, the selection becomes [X]. An unmatched selection
     * ends up as an empty list, not null.
     */
    private fun updateFilterOptions() {
        if (pendingCategories != null) {
            val filteredCategories = WelraRiaUtils.filterCategoriesByShops(
                pendingCategories,
                categoryOptions
            )

            val options = filteredCategories?.map { cat ->
                SelectableFilter(cat.uid, "category", cat.code, cat.title)
            } ?: listOf()

            // Keep only the selected filters that are still available
            val selectedOptions = categoryFilters?.mapNotNull { selected ->
                options.find { it.type == selected.type }
            } ?: listOf()

            categoryFilters = selectedOptions

            categoryFilterLiveData.postValue(options)
        } else {
            categoryFilterLiveData.postValue(emptyList())
        }
        val options =
            WelraRiaFilter.buildPrivilegeFilters(
                categoryOptions
            ) as List<SelectableFilter>
        val selectedOptions =
            privilegeFilters?.mapNotNull { selected -> options.find { it.type == selected.type } }
                ?: listOf()
        privilegeFilters = selectedOptions
        privilegeFilterLiveData.postValue(options)
    }

    /**
     * Station and query values are refreshed first so analytics and categoryCodesQuery reflect the
     * current selection. With no fetched shops, shopList takes categoryOptions as it is and the
     * empty state is posted.
     */
    private fun applyFilters() {
        resolveStationAndFilters()
        if (!categoryOptions.isNullOrEmpty()) {
            val filters = ArrayList<SelectableFilter>()
            categoryFilters?.let { filters.addAll(it) }
            privilegeFilters?.let { filters.addAll(it) }
            shopList =
                WelraRiaFilter.filterShops(
                    categoryOptions,
                    filters
                ) as List<WelraRia>
            applySearch(shopList)
        } else {
            shopList = categoryOptions
            updateShopList(shopList)
        }
    }

    /**
     * Stores a copy of the list, and an empty list is stored as null. The mutex keeps this filter
     * pass from interleaving with the option rebuild and filtering started by setStationAlias.
     */
    fun setCategoryFilters(list: List<SelectableFilter>?) {
        if (isSameFilterList(categoryFilters, list)) return
        if (!list.isNullOrEmpty()) {
            categoryFilters = ArrayList<SelectableFilter>().also { it.addAll(list) }
        } else {
            categoryFilters = null
        }
        CoroutineUtils.launchSafely(mainScope) {
            filterMutex.withLock {
                withContext(Dispatchers.Default) {
                    applyFilters()
                }
            }
        }
    }

    fun setPrivilegeFilterList(list: List<SelectableFilter>?) {
        if (isSameFilterList(privilegeFilters, list)) return
        if (!list.isNullOrEmpty()) {
            privilegeFilters = ArrayList<SelectableFilter>().also { it.addAll(list) }
        } else {
            privilegeFilters = null
        }
        CoroutineUtils.launchSafely(mainScope) {
            filterMutex.withLock {
                withContext(Dispatchers.Default) {
                    applyFilters()
                }
            }
        }
    }

    /**
     * Cancelling the previous job keeps an earlier search that has not started yet from publishing
     * after this one. An empty query publishes shopList at once with no loading state.
     */
    fun setSearchQuery(query: String?) {
        searchJob?.cancel()
        searchQuery = query
        if (searchQuery.isNullOrEmpty()) {
            updateShopList(shopList)
        } else {
            stateLiveData.postValue(OverlayState.Loading)
            searchJob = mainScope.launch {
                withContext(Dispatchers.Main) {
                    publishShops()
                }
            }
        }
    }

    /**
     * Repeating the current alias does nothing. The fetch runs outside the mutex and only the
     * option rebuild and filtering are serialized; any failure goes to handleStationError, which
     * posts the error state.
     */
    fun setStationAlias(alias: String) {
        if (stationAlias == alias) return
        stationAlias = alias
        stateLiveData.postValue(OverlayState.Loading)
        CoroutineUtils.launchSafely(mainScope, onError = ::handleStationError) {
            fetchCategories(alias)
            filterMutex.withLock {
                withContext(Dispatchers.Default) {
                    updateFilterOptions()
                    applyFilters()
                }
            }
        }
    }

    /**
     * Shops are grouped as new first, then old, with each group deduplicated by uid. A
     * LinkedHashMap keeps a uid at its first position but holds its last value: [A(new), B(old),
     * C(new), A'(new)] gives [A', C, B].
     */
    private suspend fun fetchCategories(station: String) {
        val list = CmsRepository.fetchPagedListWithFilter(station, null) as List<WelraRia>?
        val shops = ArrayList<WelraRia>()
        if (!list.isNullOrEmpty()) {
            // New shops first, then the rest, each deduplicated by uid
            withContext(Dispatchers.Default) {
                val newShops = LinkedHashMap<String, WelraRia>()
                val oldShops = LinkedHashMap<String, WelraRia>()
                list.forEach { shop ->
                    if (shop.is_new) newShops[shop.uid] = shop else oldShops[shop.uid] = shop
                }
                shops.addAll(newShops.values)
                shops.addAll(oldShops.values)
            }
        }
        // An empty fetch clears the previous categoryOptions.
        categoryOptions = shops
    }

    /**
     * Each code is matched to a category by its code, and the three privilege codes become
     * privilege filters with localized titles; codes that match neither are ignored. If page
     * details come back null, only the loading indicator is hidden. Otherwise the existing
     * privilege selection is always replaced, becoming an empty list when no codes are given, and
     * shops are then loaded with an empty station alias.
     */
    private fun loadShopsWithCategories(categoryCodes: List<String>?) {
        showLoading()
        CoroutineUtils.launchSafely(mainScope, { hideLoading() }, { handleError(it) }) {
            CmsRepository.fetchPageDetail(null)?.let { originCategories ->
                val selectedCats = ArrayList<WelraRiaCategory>()
                val selectedFilters = ArrayList<SelectableFilter>()
                if (!categoryCodes.isNullOrEmpty()) {
                    categoryCodes.forEach { code ->
                        originCategories.firstOrNull { it.code == code }?.let { cat ->
                            selectedCats.add(cat)
                        }
                        if (code == "accept_mtrpoints=1") {
                            selectedFilters.add(
                                SelectableFilter(
                                    "accept_mtrpoints=1",
                                    "privilege",
                                    "accept_mtrpoints=1",
                                    application.getString(R.string.mall_shop_filter_accept_poinnts)
                                )
                            )
                        }
                        if (code == "accept_voucher=1") {
                            selectedFilters.add(
                                SelectableFilter(
                                    "accept_voucher=1",
                                    "privilege",
                                    "accept_voucher=1",
                                    application.getString(R.string.detail_voucher_accpet)
                                )
                            )
                        }
                        if (code == "accept_evoucher=1") {
                            selectedFilters.add(
                                SelectableFilter(
                                    "accept_evoucher=1",
                                    "privilege",
                                    "accept_evoucher=1",
                                    application.getString(R.string.detail_evoucher_accpet)
                                )
                            )
                        }
                    }
                }
                privilegeFilters = selectedFilters
                pendingCategories =
                    WelraRiaUtils.sortCategories(
                        originCategories
                    )
                applyCategories(selectedCats)
                setStationAlias("")
            }
        }
    }
}
