/*
 * Loads the shop category list from the CMS, sorts it, and publishes it alongside the station-shop
 * promotions. filterCategories narrows the published categories to those with shops at a chosen
 * station by fetching that station's shops. stationCode records the current selection, which
 * suppresses repeated requests and discards replies that arrive after the selection changed.
 * Filtering does nothing until refresh has loaded categories.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel

import androidx.lifecycle.MutableLiveData
import app.priredor.WelraRiaUtils
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.utils.launchSafely

class WelraRiaViewModel2 : BaseViewModel() {
    val allCategories = MutableLiveData<List<Promotion>?>()
    val filteredCategories = MutableLiveData<List<WelraRiaCategory>>()

    var stationCode: String? = null
        private set

    private var categories: List<WelraRiaCategory>? = null
    private var filterCache: MutableMap<String, List<WelraRia>> = mutableMapOf()

    fun refresh() {
        loadCategories()
    }
    private fun loadCategories() {
        showLoading()
        // The first lambda hides the loading indicator and the second routes errors to
        // handleError; the third does the loading.
        mainScope.launchSafely({
            hideLoading()
        }, {
            handleError(it)
        }, {
            val categories = CmsRepository.fetchPageDetail(null)
            categories?.let { c ->
                this@WelraRiaViewModel2.categories = WelraRiaUtils.sortCategories(c)
                // Clearing stationCode first makes the following call with "" differ from it. The
                // early-return check then passes, and the full sorted list is published.
                this@WelraRiaViewModel2.stationCode = null
                filterCategories("")
            }
            // Runs even when no page detail came back, so promotions are published independently
            // of categories.
            allCategories.value = fetchCategories()
        })
    }

    /**
     * The station shop promotions for the banner. Exceptions become null here, so a failed
     * promotion fetch never reaches handleError.
     */
    private suspend fun fetchCategories(): List<Promotion>? {
        return try {
            CmsRepository.fetchPromotionContents("Station_Shop")
        } catch (e: java.lang.Exception) {
            null
        }
    }

    fun filterCategories(stationCode: String?) {
        // Before categories are loaded, calls return without recording the station code.
        val cats = categories ?: return

        // Selecting the station already shown does no work. For example, a second call with the
        // same code returns here.
        if (this.stationCode == stationCode)
            return

        this.stationCode = stationCode

        // Both null and "" show every category unfiltered.
        if (stationCode.isNullOrEmpty()) {
            filteredCategories.value = cats
            return
        }

        // Fetch from cache if available (O(1))
        filterCache[stationCode]?.let { result ->
            val filtered = WelraRiaUtils.filterCategoriesByShops(cats, result)
            if (!filtered.isNullOrEmpty()) {
                filteredCategories.value = filtered
            } else {
                filteredCategories.value = listOf()
            }
            return
        }

        mainScope.launchSafely(null, {
            // On failure, the selection is cleared if it is still this code, so retrying the same
            // station is not blocked by the same-code check.
            if (this@WelraRiaViewModel2.stationCode == stationCode) this@WelraRiaViewModel2.stationCode = null
            handleError(it)
        }, {
            val result = CmsRepository.fetchPagingItems(stationCode)
            // A reply for a station that is no longer selected is dropped. This stops a slow
            // earlier request from overwriting a newer filter.
            if (this@WelraRiaViewModel2.stationCode != stationCode) return@launchSafely
            result?.let {
                filteredCategories.value = WelraRiaUtils.filterCategoriesByShops(cats, it as List<WelraRia>)
            } ?: run {
                filteredCategories.value = listOf()
            }
        })
    }
}
