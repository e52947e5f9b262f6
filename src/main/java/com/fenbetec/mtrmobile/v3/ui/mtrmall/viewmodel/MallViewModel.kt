/*
 * Exposes a mall shop list, its filter options and an overlay status as LiveData. setSearchCodes
 * must run before loadShops. loadShops fetches the shops and keeps them as the master list. It
 * then builds filters on Dispatchers.Default and reapplies any requested filter codes. Shops pass
 * through two stages: selectFilters narrows the master list into visibleShops, then
 * filterByKeyword narrows visibleShops by the stored keyword. Each stage publishes the list
 * together with an Empty or Hidden status.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mall.MallShopFilters

class MallViewModel : BaseViewModel() {

    val shops = MutableLiveData<List<MTRMallShop>>()
    val filters = MutableLiveData<List<SelectableFilter>>()
    val status = MutableLiveData<OverlayState>()

    private var districtCode: String? = null
    private var categoryCode: String? = null
    private var selectedFilters: ArrayList<SelectableFilter>? = null
    private var allShops: List<MTRMallShop>? = null
    private var visibleShops: List<MTRMallShop>? = null
    private var searchKeyword: String? = null

    private var searchJob: Job? = null

    fun loadShops(filterCodes: List<String>?) {
        // Either code null or empty skips the load and leaves status unchanged.
        if (districtCode.isNullOrEmpty() || categoryCode.isNullOrEmpty()) return

        status.value = OverlayState.Loading
        mainScope.launchSafely(onError = { showError(it) }) {
            // The cast checks only that the result is a list; element types are not verified here.
            val data = CmsRepository.fetchPagingList(districtCode!!, categoryCode!!) as List<MTRMallShop>?
            if (!data.isNullOrEmpty()) {
                allShops = data
                launchFilterShops(data, filterCodes)
            } else {
                shops.value = emptyList()
                filters.value = emptyList()
                status.value = OverlayState.Empty
            }
        }
    }

    private fun launchFilterShops(data: List<MTRMallShop>, selectedFilterCodes: List<String>?) {
        mainScope.launch {
            val builtFilters = withContext(Dispatchers.Default) { MallShopFilters.buildFilters(data) }
            var activeFilters: ArrayList<SelectableFilter>? = null
            // Codes with no matching filter type are dropped; codes [A, X] against built types [A,
            // B] give active filters [A].
            if (builtFilters.isNotEmpty() && !selectedFilterCodes.isNullOrEmpty()) {
                activeFilters = ArrayList()
                for (code in selectedFilterCodes) {
                    val matched = builtFilters.firstOrNull { code == it.type }
                    if (matched != null) activeFilters.add(matched)
                }
            }
            filters.postValue(builtFilters)
            // Clearing the previous selection makes sameFilters return false, so the filters are
            // reapplied to the newly loaded allShops even when they are unchanged.
            selectedFilters = null
            // When no code matched, activeFilters stays null and the whole master list is shown.
            selectFilters(activeFilters)
        }
    }

    fun selectFilters(list: List<SelectableFilter>?) {
        // The same filters, compared by title in the same order, cause an early return so nothing
        // is republished.
        if (sameFilters(list)) return
        selectedFilters = if (!list.isNullOrEmpty()) ArrayList(list) else null

        // Before a successful load, the selection is only stored; the next load clears it again.
        val master = allShops ?: return
        if (list.isNullOrEmpty()) {
            visibleShops = master
            publishShops(master)
        } else {
            mainScope.launch {
                val filtered = withContext(Dispatchers.Default) { MallShopFilters.filterShops(master, list) }
                visibleShops = filtered
                if (filtered.isEmpty()) {
                    shops.postValue(emptyList())
                    status.postValue(OverlayState.Empty)
                } else {
                    publishShops(filtered)
                }
            }
        }
    }

    /**
     * A null on either side counts as different, so passing null twice republishes both times.
     */
    private fun sameFilters(list: List<SelectableFilter>?): Boolean {
        val current = selectedFilters ?: return false
        val next = list ?: return false
        if (current.size != next.size) return false
        for (i in current.indices) {
            if (current[i].title != next[i].title) return false
        }
        return true
    }

    private fun publishShops(list: List<MTRMallShop>) {
        // With a keyword set, filterByKeyword re-reads visibleShops, which callers assign just
        // before calling here.
        val keyword = searchKeyword
        if (!keyword.isNullOrEmpty()) {
            filterByKeyword(keyword)
        } else {
            shops.postValue(list)
            status.postValue(OverlayState.Hidden)
        }
    }

    fun filterByKeyword(keyword: String?) {
        searchKeyword = keyword
        // Without visibleShops, the keyword is only remembered; the next publishShops applies it.
        val list = visibleShops ?: return
        // Cancelling the previous search stops an older, slower result from overwriting a newer
        // one.
        searchJob?.cancel()
        if (!keyword.isNullOrEmpty()) {
            searchJob = mainScope.launch {
                val filtered = withContext(Dispatchers.Default) {
                    MallShopFilters.searchShops(list, keyword, false)
                }
                if (filtered.isEmpty()) {
                    shops.value = emptyList()
                    status.value = OverlayState.Empty
                } else {
                    shops.value = filtered
                    status.value = OverlayState.Hidden
                }
            }
        } else {
            // This branch uses setValue, so it must run on the main thread.
            shops.value = list
            status.value = OverlayState.Hidden
        }
    }

    /**
     * Only stores the codes; nothing is fetched until loadShops is called.
     */
    fun setSearchCodes(districtCode: String?, categoryCode: String?) {
        this.districtCode = districtCode
        this.categoryCode = categoryCode
    }

    private fun showError(error: Throwable) {
        handleError(error)
        // The Error status is set after handleError, so the overlay ends in the error state.
        status.value = OverlayState.Error
    }
}
