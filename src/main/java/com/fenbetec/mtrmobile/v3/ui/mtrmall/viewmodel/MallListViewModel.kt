/*
 * Groups CMS mall entries under three fixed district codes, in a fixed order, and keeps that
 * grouping as a cache. It flattens the grouping into one list with a header row before each
 * district's malls. loadMalls fetches only while the cache is empty; it then sends the raw list as
 * an event, groups it, publishes the districts that have malls and shows all malls. filterMalls
 * narrows the list to a single district. selectMall stores the chosen mall code in preferences; a
 * logged-in user's choice is stored only after the member setting request returns.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmWalletService
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils
import app.cache2.PreferenceStore
import app.mall.MtrMallData

class MallListViewModel : BaseViewModel() {

    companion object {
        /**
         * This order sets the order of groups, headers and available districts; malls with any
         * other district are dropped.
         */
        private val districtCodes = listOf("KLN", "HK", "NT")
    }

    private var mallsByDistrict: Map<String, MutableList<MTRMall>>? = null

    val mallItems = MutableLiveData<List<MtrMallData>?>()

    val availableDistricts = MutableLiveData<List<String>?>()

    private fun onHideLoadingDone() { hideLoading() }

    private fun onMallsError(t: Throwable) = handleError(t)

    private fun groupMallsByDistrict(malls: List<MTRMall>) {
        // A linked map keeps insertion order, so iterating it follows districtCodes; every code
        // gets an entry, even an empty one.
        val grouped = linkedMapOf<String, MutableList<MTRMall>>()
        for (code in districtCodes) {
            grouped[code] = mutableListOf()
        }
        for (mall in malls) {
            val district = mall.district
            // For example, a mall in "KLN" is appended to that list, while a null or unlisted
            // district is skipped.
            if (!district.isNullOrEmpty() && grouped.containsKey(district)) {
                grouped[district]!!.add(mall)
            }
        }
        mallsByDistrict = grouped
    }

    private fun updateAvailableDistricts() {
        val grouped = mallsByDistrict ?: return
        val districts = mutableListOf<String>()
        for (code in districtCodes) {
            val malls = grouped[code]
            if (!malls.isNullOrEmpty()) {
                districts.add(code)
            }
        }
        // For example, if only HK and NT have malls, this publishes [HK, NT].
        availableDistricts.value = districts
    }

    fun loadMalls() {
        val cached = mallsByDistrict
        // After any grouping the map holds all three keys, so a loaded cache counts as non-empty
        // even when every list is empty, and no refetch happens.
        if (!cached.isNullOrEmpty()) {
            filterMalls(null)
            return
        }

        showLoading()
        CoroutineUtils.launchSafely(scope = mainScope, onFinally = { onHideLoadingDone() }, onError = { onMallsError(it) }) {
            val mallResponse = CmsRepository.getOrFetchMallResponse()
            val allMalls = mallResponse?.entries
            // A missing or empty response leaves the cache null, so the next call fetches again;
            // no items are published.
            if (allMalls.isNullOrEmpty()) return@launchSafely
            sentEvent(MallList(allMalls))
            groupMallsByDistrict(allMalls)
            updateAvailableDistricts()
            filterMalls(null)
        }
    }

    fun filterMalls(districtCode: String?) {
        val grouped = mallsByDistrict
        // Before any successful load, the list is empty whatever district is asked for.
        if (grouped.isNullOrEmpty()) {
            mallItems.value = emptyList()
            return
        }

        if (!districtCode.isNullOrEmpty()) {
            // An unknown or empty district yields an empty list rather than all malls.
            val malls = grouped[districtCode]
            if (!malls.isNullOrEmpty()) {
                mallItems.value = buildMallItems(districtCode, malls)
            } else {
                mallItems.value = emptyList()
            }
        } else {
            // No district given: list every district that has malls
            val allItems = mutableListOf<MtrMallData>()
            // Example: KLN with 2 malls, HK with none and NT with 1 give header KLN, 2 malls,
            // header NT, 1 mall, five rows in all.
            for ((code, malls) in grouped) {
                if (!malls.isNullOrEmpty()) {
                    allItems.addAll(buildMallItems(code, malls))
                }
            }
            mallItems.value = allItems
        }
    }

    private fun buildMallItems(districtCode: String, malls: List<MTRMall>): List<MtrMallData> {
        val items = mutableListOf<MtrMallData>()
        // The header row carries only the district code; every mall row after it repeats that
        // code.
        items.add(MtrMallData(isHeader = true, districtRegion = districtCode))
        for (mall in malls) {
            items.add(
                MtrMallData(
                    districtRegion = districtCode,
                    mallCode = mall.code,
                    mallMtc = mall.title,
                    nearStation = mall.fullNearbyStationName,
                    mallId = mall.mallId,
                    mallIconUrl = mall.mallIconUrl
                )
            )
        }
        return items
    }

    fun selectMall(mallData: MtrMallData, callBack: () -> Unit) {
        // A guest's selection is stored at once, skipping the member setting request.
        if (!CommonHelper.isLoggedIn()) {
            // The mall code is stored as given, even when it is null.
            PreferenceStore.getInstance().putString("selectedMall", mallData.mallCode)
            callBack.invoke()
            return
        }

        showLoading()
        CoroutineUtils.launchSafely(scope = mainScope, onFinally = { onHideLoadingFinished() }, onError = { onSelectError(it) }) {
            // If this request throws, the selection is not stored and the callback is not invoked.
            CrmWalletService.getMemberSetting(mallData.mallCode!!)
            PreferenceStore.getInstance().putString("selectedMall", mallData.mallCode)
            callBack.invoke()
        }
    }

    private fun onHideLoadingFinished() { hideLoading() }

    private fun onSelectError(t: Throwable) = handleError(t)
}
