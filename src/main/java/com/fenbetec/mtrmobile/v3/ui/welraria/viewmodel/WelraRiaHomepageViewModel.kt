/*
 * Loads shop categories and promotions from the CMS cache and exposes them as LiveData. refresh
 * runs loadCategories, which stores the sorted full category list and then publishes it through
 * filterByStationCode with an empty code. filterByStationCode narrows the categories to one
 * station's shops, either from a map or by fetching them. stationCode is the shared state that
 * skips repeated requests and discards stale fetch results.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.common.ShopCategorySorter
import app.promotion.Promotion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.utils.launchCatching

class WelraRiaHomepageViewModel : EventViewModel() {
    val promotions = MutableLiveData<List<Promotion>>()
    val categories = MutableLiveData<List<WelraRiaCategory>>()

    private var allCategories: List<WelraRiaCategory>? = null
    var stationCode: String? = null
        private set
    private val categoriesByStationCode = mutableMapOf<String, List<WelraRia>>()

    private fun loadCategories() {
        postShowLoading()
        viewModelScope.launchCatching(whenComplete = { postHideLoading() }, onError = { postError(it) }) {
            CmsCache.fetchWelraRiaCategories(null)?.let { cats ->
                allCategories = ShopCategorySorter.sortCategories(cats)
                // Cleared first so that the following call with "" differs from stationCode and
                // passes the equality check; that call sets stationCode to "" and publishes the
                // full list.
                stationCode = null
                filterByStationCode("")
            }
            promotions.value = getPromotions()
        }
    }

    /**
     * Any exception yields null instead of reaching the onError callback, so the categories still
     * display when promotions fail.
     */
    private suspend fun getPromotions(): List<Promotion>? {
        return try {
            CmsCache.fetchFunctionTypeItems("Station_Shop")
        } catch (e: Exception) {
            null
        }
    }

    fun filterByStationCode(code: String?) {
        val cats = allCategories ?: return
        // Returns early until categories have loaded, and when the same code is requested again.
        if (stationCode == code) return
        stationCode = code
        if (code.isNullOrEmpty()) {
            categories.value = cats
            return
        }
        val shops = categoriesByStationCode[code]
        if (shops != null) {
            val filtered = ShopCategorySorter.filterCategoriesWithShops(cats, shops)
            categories.value = if (filtered.isNullOrEmpty()) emptyList() else filtered
            return
        }
        // On failure, the code is cleared only if it is still the current one, so the same code
        // can be requested again.
        viewModelScope.launchCatching(errorHandler = {
            if (stationCode == code) stationCode = null
            postError(it)
        }) {
            val fetched = CmsCache.fetchStationShopsByCode(code)
            // Drops stale results: after requesting "A" then "B", A's fetch returns while
            // stationCode is "B", so it is ignored.
            if (stationCode != code) return@launchCatching
            if (fetched != null) {
                categories.value = ShopCategorySorter.filterCategoriesWithShops(cats, fetched)
            } else {
                categories.value = emptyList()
            }
        }
    }

    fun refresh() {
        loadCategories()
    }
}
