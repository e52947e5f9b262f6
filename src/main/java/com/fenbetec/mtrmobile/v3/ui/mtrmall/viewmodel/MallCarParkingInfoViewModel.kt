/*
 * Loads a mall's carpark record, its promotions and the live availability of its carparks, and
 * publishes each through LiveData. initCarParkingInfo fetches the record, filters promotions by
 * its uid, builds the items and then calls refresh to fill in availability. The filtered list in
 * carparks is what the two share, so refresh does nothing until that list has been built.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarParkInfoAdapter.CarparkItem
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import app.promotion.Promotion

/**
 * Mall carpark info made of the static carpark data of a mall ([MTRMallCarpark]), the promotions
 * that may be shown for it (matched via its uid) and the live availability of each displayed
 * carpark ([CmsCache.fetchCarparkAvailability]).
 */
class MallCarParkingInfoViewModel : EventViewModel() {
    private var mallCode: String? = null

    private var carparks: List<MTRMallCarpark.Carpark>? = null
    var refreshing: Boolean = false

    val carpark = MutableLiveData<MTRMallCarpark?>()

    val carparkItems = MutableLiveData<List<CarparkItem>>()
    val mallCarParks = MutableLiveData<List<Promotion>>()

    fun initCarParkingInfo(mallCode: String?) {
        // A null or empty code returns before any loading indicator or fetch, and all LiveData is
        // left unchanged.
        if (mallCode.isNullOrEmpty()) return
        this.mallCode = mallCode
        postShowLoading()
        viewModelScope.launchCatching(
            block = {
                val resMallCarpark = CmsCache.fetchMallCarpark(mallCode)
                if (resMallCarpark == null) {
                    // A missing record publishes null, and the promotions and items keep their
                    // previous values.
                    carpark.value = resMallCarpark
                    return@launchCatching
                }

                val mcpResponse = CmsCache.fetchFunctionTypeItems("Mall_Car_Park")
                val mappedPromotions = mcpResponse?.filter { it.canShowInMallCarPark(resMallCarpark.uid) }
                mallCarParks.value = mappedPromotions

                buildCarparkItems(resMallCarpark)
                carpark.value = resMallCarpark
            },
            onComplete = { postHideLoading() },
            onError = { postError(it) }
        )
    }

    private fun buildCarparkItems(resMallCarpark: MTRMallCarpark) {
        // Only carparks flagged for display, highest display order first
        carparks = resMallCarpark.carparks?.filter {
            // Comparing with true also drops carparks whose flag is null. compareValues ranks null
            // lowest, so the reversed comparison puts null orders last: orders 1, 3, null become
            // 3, 1, null.
            it.display_carpark_name == true
        }?.sortedWith { o1, o2 -> compareValues(o2.displayOrder, o1.displayOrder) }

        if (!carparks.isNullOrEmpty()) {
            val item = arrayListOf<CarparkItem>()
            carparks?.forEach { carpark -> item.add(CarparkItem(carpark)) }
            carparkItems.value = item
        } else {
            carparkItems.value = emptyList()
        }
        // This runs only after the items are published, because refresh patches those same items
        // in place.
        refresh()
    }

    /**
     * Fetches live availability for the current carpark list and patches the published items in
     * place. Does nothing while a refresh is already running.
     */
    fun refresh() {
        val currentCarpark = carparks
        // The local copy makes the null check cover the list that is passed to the fetch. The
        // refreshing flag drops overlapping calls until whenComplete clears it.
        if (currentCarpark.isNullOrEmpty() || refreshing) return
        refreshing = true
        viewModelScope.launchCatching(
            block = {
                val response = CmsCache.fetchCarparkAvailability(currentCarpark)
                if (response != null) {
                    carparkItems.value?.forEach {
                        // Each published item is matched to the response by its carpark code and
                        // updated in place.
                        val updates = response.getCarpark(it.carpark?.code)
                        it.applyAvailability(updates)
                    }
                    // The list object is unchanged, so assigning it again is what lets observers
                    // see the new availability.
                    carparkItems.value = carparkItems.value
                }
            },
            whenComplete = {
                refreshing = false
                postEvent(RefreshFinishedEvent())
            },
            onError = { postError(it) }
        )
    }
}
