/*
 * Loads one mall's car park page from the CMS by mall code and keeps only the car parks flagged
 * for display, sorted by display order. It exposes those car parks as list items and then fetches
 * live availability to write into them. loadCarPark publishes the promotions first, then the
 * items, and then the page itself. updateCarParks always starts a refresh, but the refresh is
 * skipped when no car parks are kept or one is already running. The refreshing flag is set in
 * refresh and cleared only in onRefreshDone, which also sends an event.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarparkItem
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils

class CarParkViewModel : BaseViewModel() {

    private var mallCode: String? = null
    private var carparks: List<MTRMallCarpark.Carpark>? = null
    /**
     * Guards against overlapping availability requests; while it is true, refresh returns at once.
     */
    private var refreshing: Boolean = false

    val isRefreshing: Boolean get() = refreshing

    val carpark = MutableLiveData<MTRMallCarpark?>()
    val carparkItems = MutableLiveData<List<CarparkItem>?>()
    val promotions = MutableLiveData<List<Promotion>?>()

    private fun updateCarParks(carpark: MTRMallCarpark) {
        // Only car parks flagged for display, ordered by their display order
        carparks = carpark.carparks
            ?.filter { it.display_carpark_name }
            ?.sortedWith(CarParkDisplayOrderComparator())

        // Local copy of the property so the null and empty checks below smart-cast.
        val carparks = carparks
        // With no displayable car parks, carparkItems is cleared.
        if (!carparks.isNullOrEmpty()) {
            carparkItems.value = carparks.map { CarparkItem(it) }
        } else {
            carparkItems.value = null
        }

        refresh()
    }

    fun loadCarPark(mallCode: String?) {
        // A null or empty code returns without loading and leaves every LiveData unchanged.
        if (mallCode.isNullOrEmpty()) return
        this.mallCode = mallCode

        showLoading()
        CoroutineUtils.launchSafely(scope = mainScope, onFinally = { onHideLoading() }, onError = { onLoadError(it) }) {
            val carpark = CmsRepository.fetchPageByTitle(mallCode)
            // With no page found, only carpark is published, as null; promotions and items keep
            // their previous values.
            if (carpark == null) {
                this.carpark.value = carpark
                return@launchSafely
            }
            val promotions = CmsRepository.fetchPromotionContents("Mall_Car_Park")
                ?.filter { it.canShowInMallCarPark(carpark.uid) }
            this.promotions.value = promotions
            updateCarParks(carpark)
            this.carpark.value = carpark
        }
    }

    fun refresh() {
        val carparks = carparks
        if (carparks.isNullOrEmpty() || refreshing) return
        refreshing = true

        CoroutineUtils.launchSafely(
            scope = mainScope,
            onFinally = { onRefreshDone() },
            onError = { onRefreshError(it) }
        ) {
            // A null availability result ends the refresh with every item keeping its previous
            // availability.
            val collection = CmsCache.fetchCarparkAvailability(carparks) ?: return@launchSafely
            carparkItems.value?.forEach {
                // Each item is matched to its availability entry by the code of the car park it
                // wraps.
                it.updateAvailability(collection.getCarpark(it.carpark?.code))
            }
            // The items were changed in place, so the same list is set again to notify observers.
            carparkItems.value = carparkItems.value
        }
    }

    private fun onHideLoading() { hideLoading() }
    private fun onRefreshDone() { refreshing = false; sentEvent(MtrMallViewModelUtil()) }
    private fun onLoadError(t: Throwable) = handleError(t)
    private fun onRefreshError(t: Throwable) = handleError(t)
}
