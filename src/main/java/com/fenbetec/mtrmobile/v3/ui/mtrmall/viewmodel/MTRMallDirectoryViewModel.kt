/*
 * Backs a mall shop directory: it loads shops for a stored language and region from CmsCache,
 * builds filter options from them, then narrows the list first by selected filters and then by a
 * search keyword. Control runs from initMallShops through computeAvailableFilters and applyFilters
 * to publishShops, which hands off to searchMallShops while a keyword is set. allShops holds the
 * full load and baseShops the filtered subset that search reads. setLanguageAndRegion must run
 * before initMallShops, and stateLiveData tells the overlay whether to show loading, empty, error
 * or nothing.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mall.MallShopFilters

class MTRMallDirectoryViewModel : EventViewModel() {
    val shopsLiveData: MutableLiveData<List<MTRMallShop>> = MutableLiveData()
    val filtersLiveData: MutableLiveData<List<SelectableFilter>> = MutableLiveData()
    val stateLiveData: MutableLiveData<OverlayState> = MutableLiveData()
    
    private var allShops: List<MTRMallShop>? = null
    /**
     * Stays null until applyFilters runs with shops loaded, so searches before that only record
     * the keyword.
     */
    private var baseShops: List<MTRMallShop>? = null
    /**
     * Kept even when no list exists yet, so publishShops can rerun the search once filtering
     * finishes.
     */
    private var keyword: String? = null
    /**
     * Only search launches are tracked and cancelled; filter and load launches can still complete
     * out of order.
     */
    private var searchJob: Job? = null
    private var language: String? = null
    private var region: String? = null
    private var selectedFilters: List<SelectableFilter>? = null

    fun setLanguageAndRegion(language: String?, region: String?) {
        this.language = language
        this.region = region
    }

    fun initMallShops(selectedFilterCodes: List<String>?) {
        val currentLanguage = this.language
        val currentRegion = this.region
        
        // Returns without touching any state when either value is null or empty, so no loading
        // overlay appears.
        if (currentLanguage.isNullOrEmpty() || currentRegion.isNullOrEmpty()) return
        
        stateLiveData.value = OverlayState.Loading
        viewModelScope.launchCatching(
            errorHandler = {
                postError(it)
                stateLiveData.value = OverlayState.Error
            }
        ) {
            val shops = CmsCache.fetchMallShops(language!!, region!!)
            // A null or empty result publishes empty lists and the Empty state, and allShops keeps
            // its previous value.
            if (shops.isNullOrEmpty()) {
                shopsLiveData.value = emptyList()
                filtersLiveData.value = emptyList()
                stateLiveData.value = OverlayState.Empty
                return@launchCatching
            }

            allShops = shops
            computeAvailableFilters(shops, selectedFilterCodes)
        }
    }

    fun applyFilters(filters: List<SelectableFilter>?) {
        // Matching labels in the same order count as no change; a null incoming list never
        // matches, so clearing always goes through.
        if (areFiltersEqual(filters)) return
        // An empty list is stored as null, and a copy is kept so later changes to the caller's
        // list do not affect the comparison.
        selectedFilters = filters?.takeIf { it.isNotEmpty() }?.toList()
        
        val source = allShops ?: return

        if (filters.isNullOrEmpty()) {
            baseShops = source
            publishShops(source)
            return
        }

        viewModelScope.launch {
            val filtered = withContext(Dispatchers.Default) {
                MallShopFilters.filterShops(source, filters)
            }
            baseShops = filtered
            // This empty branch bypasses publishShops, so any saved keyword is not applied to it.
            if (filtered.isEmpty()) {
                shopsLiveData.postValue(emptyList())
                stateLiveData.postValue(OverlayState.Empty)
            } else {
                publishShops(filtered)
            }
        }
    }

    fun searchMallShops(keyword: String?) {
        this.keyword = keyword
        val source = baseShops ?: return

        // Cancelling first stops a slower earlier search from overwriting newer results.
        searchJob?.cancel()

        if (keyword.isNullOrEmpty()) {
            shopsLiveData.value = source
            stateLiveData.value = OverlayState.Hidden
            return
        }

        searchJob = viewModelScope.launch {
            val results = withContext(Dispatchers.Default) {
                MallShopFilters.searchShops(source, keyword, false)
            }
            if (results.isEmpty()) {
                shopsLiveData.value = emptyList()
                stateLiveData.value = OverlayState.Empty
            } else {
                shopsLiveData.value = results
                stateLiveData.value = OverlayState.Hidden
            }
        }
    }

    private fun computeAvailableFilters(shops: List<MTRMallShop>, selectedCodes: List<String>?) {
        viewModelScope.launch {
            val available = withContext(Dispatchers.Default) {
                MallShopFilters.buildFilters(shops)
            }
            // Codes ["A", "B"] with only group "A" available give a one-item list; no matches give
            // null, which applyFilters treats as no filter and shows every shop.
            val matched = if (available.isEmpty() || selectedCodes.isNullOrEmpty()) {
                null
            } else {
                selectedCodes.mapNotNull { code ->
                    available.firstOrNull { code == it.group }
                }.takeIf { it.isNotEmpty() }
            }

            // The options are posted before the selection is applied, so the filter list appears
            // even when nothing is selected.
            filtersLiveData.postValue(available)
            applyFilters(matched)
        }
    }

    private fun publishShops(shops: List<MTRMallShop>) {
        val currentKeyword = keyword
        if (!currentKeyword.isNullOrEmpty()) {
            searchMallShops(currentKeyword)
        } else {
            shopsLiveData.postValue(shops)
            stateLiveData.postValue(OverlayState.Hidden)
        }
    }

    /**
     * Compares only labels, position by position; a null on either side counts as unequal.
     */
    private fun areFiltersEqual(other: List<SelectableFilter>?): Boolean {
        val existing = selectedFilters ?: return false
        val candidate = other ?: return false
        if (existing.size != candidate.size) return false
        for (index in existing.indices) {
            val left = existing[index]
            val right = candidate[index]
            if (left.label != right.label) return false
        }
        return true
    }
}
