/*
 * Loads one station's shops from the CMS cache and puts new shops before the rest. It then narrows
 * them by the selected category filters, the selected privilege filters and a search keyword, and
 * posts the result to LiveData for the screen. Loading starts in loadArguments: a deep-link bundle
 * first matches filter codes against fetched categories, while a normal bundle supplies categories
 * and selections directly. Both paths end in setStationAlias, which fetches the shops, rebuilds
 * the available filters and reapplies the selection. Shops move through allShops, then shopList,
 * then the keyword search, and postShops is the only place that posts the shop list.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel

import androidx.lifecycle.viewModelScope
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState
import com.fenbetec.mtrmobile.v3.ui.welraria.WelraRiaFilters
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import app.common.ShopCategorySorter
import app.shop.ShopArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Within this class, app is used only to read string resources for the deep-link privilege filter
 * titles.
 */
class WelraRiaDirectoryViewModel(val app: Application): EventViewModel() {
    private val shopsLiveData = MutableLiveData<List<WelraRia>>()
    private val categoryFiltersLiveData = MutableLiveData<List<SelectableFilter>>()
    private val privilegeFiltersLiveData = MutableLiveData<List<SelectableFilter>>()
    private val stateLiveData = MutableLiveData<OverlayState>()

    /**
     * Starts null, so the first setStationAlias call loads even when the alias is empty.
     */
    private var stationAlias: String? = null
    private var selectedCategoryFilters: List<SelectableFilter>? = null
    private var selectedPrivilegeFilters: List<SelectableFilter>? = null
    private var keyword: String? = null
    private var searchJob: Job? = null
    /**
     * Station shops with new ones first; applyFilters filters this list and updateFilterLists
     * builds the available filters from it.
     */
    private var allShops: List<WelraRia>? = null
    /**
     * Result of the category and privilege filters, before the keyword; the keyword search reads
     * from here, so clearing the keyword shows this list again.
     */
    private var shopList: List<WelraRia>? = null
    private var categories: List<WelraRiaCategory>? = null
    /**
     * Shops flagged at the new/other border in the last post; kept so postShops can clear those
     * flags, which live on shop objects that persist between posts.
     */
    private var lastNewsShop: WelraRia? = null
    private var firstNoNewsShop: WelraRia? = null

    val shops: MutableLiveData<List<WelraRia>> get() = shopsLiveData
    val categoryFilters: MutableLiveData<List<SelectableFilter>> get() = categoryFiltersLiveData
    val privilegeFilters: MutableLiveData<List<SelectableFilter>> get() = privilegeFiltersLiveData
    val state: MutableLiveData<OverlayState> get() = stateLiveData
    fun getSelectedCategories() = selectedCategoryFilters
    fun getSelectedPrivileges() = selectedPrivilegeFilters

    private fun applyDeepLinkCategories(bundle: Bundle) {
        getCategories(bundle.getStringArrayList("EXTRA_MALL_SELECTED_FILTER_CODES"))
    }

    /**
     * Synchronized because it runs from Default-dispatcher coroutines through applyFilters and
     * from the Main-dispatched keyword search, and both change flags on shared shop objects.
     */
    @Synchronized
    private fun postShops(list: List<WelraRia>?) {
        // Clear previous flags
        lastNewsShop?.isLastNews = false
        // Clearing first keeps at most one border flagged, even when the new list no longer
        // contains the old border shops.
        firstNoNewsShop?.isFirstNoNews = false

        // Null and empty both give the Empty overlay and an empty list, so observers never receive
        // null.
        if (list.isNullOrEmpty()) {
            stateLiveData.postValue(OverlayState.Empty)
            shopsLiveData.postValue(listOf())
            return
        }

        // Find boundary between last news and first non-news
        for (i in list.indices) {
            // Stops at the first switch from new to other. Example: [A new, B new, C old] flags B
            // as last news and C as first non-news; an all-new or all-old list flags nothing.
            if (i > 0) {
                val current = list[i]
                val previous = list[i - 1]
                if (previous.is_new && !current.is_new) {
                    previous.isLastNews = true
                    current.isFirstNoNews = true
                    lastNewsShop = previous
                    firstNoNewsShop = current
                    break
                }
            }
        }

        stateLiveData.postValue(OverlayState.Hidden)
        shopsLiveData.postValue(list)
    }

    /**
     * Keyword stage: it reads shopList, not allShops, so the keyword only narrows what the
     * selected filters kept; a null or empty shopList is posted unchanged and shows Empty.
     */
    private fun refreshShops() {
        val fullList = shopList
        if (fullList.isNullOrEmpty()) {
            postShops(shopList)
            return
        }
        val filtered = WelraRiaFilters.filterByKeyword(fullList, keyword, false)
        postShops(filtered)
    }

    /**
     * Splits the fetched shops into new and other, keeping fetch order within each group, and
     * stores new followed by other in allShops. Keying by uid means a uid repeated within one
     * group keeps one entry, holding the later shop at the first one's position.
     */
    private suspend fun setCurrentStationShops(alias: String) {
        val list = CmsCache.fetchMallShops(alias, null)
        val sortedList = mutableListOf<WelraRia>()
        if (!list.isNullOrEmpty()) {
            // Only the grouping runs on the Default dispatcher; the fetch above runs in the
            // caller's context.
            withContext(Dispatchers.Default) {
                val newShops = LinkedHashMap<String, WelraRia>()
                val noNewsShops = LinkedHashMap<String, WelraRia>()

                for (shop in list) {
                    val uid = shop.uid
                    if (shop.is_new) {
                        newShops[uid] = shop
                    } else {
                        noNewsShops[uid] = shop
                    }
                }
                sortedList.addAll(newShops.values)
                sortedList.addAll(noNewsShops.values)
            }
        }
        // A null or empty fetch leaves allShops empty, and the filters then run on that list.
        allShops = sortedList
    }

    /**
     * With a keyword set, this goes through setKeyword so the search reruns on the fresh shopList
     * instead of posting it unsearched.
     */
    private fun postFilteredShops(list: List<WelraRia>?) {
        if (keyword.isNullOrEmpty()) {
            postShops(list)
        } else {
            setKeyword(keyword)
        }
    }

    /**
     * Deep-link path. Each incoming code becomes a selected category when a fetched category has
     * that code, and a privilege filter when it is one of three fixed codes. A code can do both,
     * and a repeated code adds its filter twice. If the category fetch yields null, nothing is
     * stored and no shops load.
     */
    private fun getCategories(filterCodeList: List<String>?) {
        clearError()
        viewModelScope.launchCatching(
            errorHandler = { postError(it) },
            whenComplete = { postHideLoading() }
        ) {
            CmsCache.fetchWelraRiaCategories(null)?.let { categoryList ->
                val selectedCategories = mutableListOf<WelraRiaCategory>()
                val selectedPrivileges = mutableListOf<SelectableFilter>()

                if (!filterCodeList.isNullOrEmpty()) {
                    for (filterCode in filterCodeList) {
                        categoryList.firstOrNull { it.code == filterCode }
                            ?.let { matchedCategory ->
                                selectedCategories.add(matchedCategory)
                            }
                        // Here the code fills both the first and third constructor arguments;
                        // updateFilterLists later keeps such a filter only if the station's shops
                        // yield a filter with the same key.
                        if (filterCode == "accept_mtrpoints=1") {
                            selectedPrivileges.add(
                                SelectableFilter(
                                    "accept_mtrpoints=1",
                                    "privilege",
                                    "accept_mtrpoints=1",
                                    app.getString(R.string.mall_shop_filter_accept_poinnts)
                                )
                            )
                        }

                        if (filterCode == "accept_voucher=1") {
                            selectedPrivileges.add(
                                SelectableFilter(
                                    "accept_voucher=1",
                                    "privilege",
                                    "accept_voucher=1",
                                    app.getString(R.string.detail_voucher_accpet)
                                )
                            )
                        }

                        if (filterCode == "accept_evoucher=1") {
                            selectedPrivileges.add(
                                SelectableFilter(
                                    "accept_evoucher=1",
                                    "privilege",
                                    "accept_evoucher=1",
                                    app.getString(R.string.detail_evoucher_accpet)
                                )
                            )
                        }
                    }
                }
                // Assigned even when no code matched, so any earlier privilege selection becomes
                // an empty list.
                selectedPrivilegeFilters = selectedPrivileges

                this@WelraRiaDirectoryViewModel.categories = ShopCategorySorter.sortCategories(categoryList)
                setCategories(categories = selectedCategories)
                // setStationAlias skips loading if the alias is already empty from an earlier
                // call.
                setStationAlias("")
            }
        }
    }

    /**
     * A null list leaves the current selection unchanged, while an empty list sets it to empty.
     */
    private fun setCategories(categories: List<WelraRiaCategory>?) {
        categories?.let {
            val selectableList = categories.map { category ->
                SelectableFilter(category.uid, "category", category.code, category.title)
            }
            selectedCategoryFilters = selectableList
        }
    }

    /**
     * Compares ids position by position, so the same filters in another order count as a change; a
     * null on either side, even null against null, also counts as a change.
     */
    private fun isSameFilterList(current: List<SelectableFilter>?, incoming: List<SelectableFilter>?): Boolean {
        if (current == null || incoming == null) return false
        if (current.size != incoming.size) return false

        for (index in incoming.indices) {
            val currentFilter = current[index]
            val incomingFilter = incoming[index]
            if (currentFilter.id != incomingFilter.id) return false
        }
        return true
    }

    /**
     * A null bundle does nothing. A deep-link bundle skips ShopArgs and loads through
     * getCategories; otherwise categories, selection and station alias come from ShopArgs, and a
     * missing alias becomes empty.
     */
    fun loadArguments(bundle: Bundle?) {
        bundle?.let {
            val isFromDeeplink = it.getBoolean("IS_FROM_DEEPLINK", false)
            if (isFromDeeplink) {
                applyDeepLinkCategories(it)
                return
            }

            val newCategories = ShopArgs.getCategoryList(it)
            val alias = ShopArgs.getSelectedStationAlias(it) ?: ""
            val selectedCategories = ShopArgs.getSelectedCategoryList(it)

            // Must be set before setStationAlias, because updateFilterLists builds the available
            // category filters from categories.
            categories = newCategories
            setCategories(selectedCategories)
            setStationAlias(alias)
        }
    }

    /**
     * An unchanged selection returns early; null and empty both clear it. The list is copied, so
     * later changes by the caller do not alter it. Only applyFilters reruns; the available filter
     * lists stay as built for the station.
     */
    fun setCategoryFilter(filters: List<SelectableFilter>?) {
        val isSame = isSameFilterList(selectedCategoryFilters, filters)
        if (isSame) return

        if (filters == null || filters.isEmpty()) {
            selectedCategoryFilters = null
        } else {
            selectedCategoryFilters = ArrayList(filters)
        }
        viewModelScope.launchSafely {
            withContext(Dispatchers.Default) {
                applyFilters()
            }
        }
    }

    /**
     * Each call cancels the pending search so only the latest keyword posts. An empty keyword
     * posts shopList directly; otherwise the overlay shows Loading while refreshShops runs on the
     * Main dispatcher.
     */
    fun setKeyword(text: String?) {
        searchJob?.cancel()
        keyword = text
        if (keyword.isNullOrEmpty()) {
            postShops(shopList)
            return
        }

        stateLiveData.postValue(OverlayState.Loading)
        searchJob = viewModelScope.launch {
            withContext(Dispatchers.Main) { refreshShops() }
        }
    }
    /**
     * Same rules as setCategoryFilter, applied to the privilege selection.
     */
    fun setPrivilegeFilter(filters: List<SelectableFilter>?) {
        val isSame = isSameFilterList(selectedPrivilegeFilters, filters)
        if (isSame) return

        if (filters == null || filters.isEmpty()) {
            selectedPrivilegeFilters = null
        } else {
            selectedPrivilegeFilters = ArrayList(filters)
        }

        viewModelScope.launchSafely {
            withContext(Dispatchers.Default) {
                applyFilters()
            }
        }
    }

    /**
     * Repeating the current alias does nothing. Otherwise it shows Loading, fetches the shops, and
     * rebuilds the available filters before applying them, because updateFilterLists prunes the
     * selections that applyFilters reads. A failure posts the error and the Error overlay.
     */
    fun setStationAlias(alias: String) {
        if (stationAlias == alias) return
        stationAlias = alias
        stateLiveData.postValue(OverlayState.Loading)

        viewModelScope.launchSafely(
            onError = {
                postError(it)
                stateLiveData.postValue(OverlayState.Error)
            },
        ) {
            setCurrentStationShops(alias)
            withContext(Dispatchers.Default) {
                updateFilterLists()
                applyFilters()
            }
        }
    }

    /**
     * Update both category and privilege filter lists based on current allShops,
     * keeping only the selected filters that are still available.
     */
    private fun updateFilterLists() {
        // Category filter
        categories?.let { cats ->
            val selectedCats = ShopCategorySorter.filterCategoriesWithShops(cats, allShops)
            // Available category filters come from the stored categories, filtered against
            // allShops by ShopCategorySorter.
            val categoryFilters = mutableListOf<SelectableFilter>()

            selectedCats?.map { category ->
                categoryFilters.add(
                    SelectableFilter(
                        category.uid,
                        "category",
                        category.code,
                        category.title
                    )
                )
            }

            // Keeps each selected category whose key is among the available ones, using the
            // available filter object; the selection becomes an empty list, not null, when nothing
            // survives.
            val selectCat: MutableList<SelectableFilter> = mutableListOf()
            selectedCategoryFilters?.forEach { sel ->
                val same = categoryFilters.firstOrNull { s -> s.key == sel.key }
                same?.let { s ->
                    selectCat.add(s)
                }
            }
            selectedCategoryFilters = selectCat

            categoryFiltersLiveData.postValue(categoryFilters)
        } ?: categoryFiltersLiveData.postValue(emptyList())

        // Privilege filter
        val privilegeFilters = WelraRiaFilters.buildFilters(allShops)
        // Same pruning for privileges, so a deep-link privilege survives only if buildFilters
        // offers a filter with its key for this station.
        val selectedPrv: MutableList<SelectableFilter> = mutableListOf()
        selectedPrivilegeFilters?.forEach { sel ->
            val same = privilegeFilters.firstOrNull { s -> s.key == sel.key }
            same?.let { selectedPrv.add(it) }
        }
        selectedPrivilegeFilters = selectedPrv
        privilegeFiltersLiveData.postValue(privilegeFilters)
    }

    /**
     * Apply selected filters to allShops, update shopList,
     * and sync the result to shopsLiveData.
     */
    private fun applyFilters() {
        val source = allShops
        // An empty station list skips filtering and also empties shopList, so a later keyword
        // search shows Empty.
        if (source.isNullOrEmpty()) {
            shopList = source
            postShops(source)
            return
        }

        // Category and privilege selections are passed to filterByFilters as one combined list.
        val selected = mutableListOf<SelectableFilter>()
        selectedCategoryFilters?.let { selected.addAll(it) }
        selectedPrivilegeFilters?.let { selected.addAll(it) }

        val filtered = WelraRiaFilters.filterByFilters(
            source,
            selected,
        )
        shopList = filtered
        postFilteredShops(shopList)
    }
}
