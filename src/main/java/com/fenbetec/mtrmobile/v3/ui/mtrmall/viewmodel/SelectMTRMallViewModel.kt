/*
 * Fetches all malls once, buckets them under the fixed district codes and publishes two lists: the
 * districts that have malls, and rows for the malls, each district led by a header row.
 * filterMalls reads the grouped map, so it yields empty lists until getAllMalls has loaded data.
 * onSaveSelectMall stores the chosen mall code locally and, when a user is logged in, saves it to
 * CRM first.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmService
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import app.mtr.SelectMtrMallData
import app.session.SharedPrefsStore

class SelectMTRMallViewModel : EventViewModel() {
    /**
     * This stays null until a load succeeds. After that it holds one list for each entry of
     * districtCodes, kept in that order.
     */
    private var mallsByDistrict: MutableMap<String, MutableList<MTRMall>>? = null

    val mallItems = MutableLiveData<List<SelectMtrMallData>>()
    val districtItems = MutableLiveData<List<String>>()

    private fun buildDistrictItems(district: String, districtMalls: List<MTRMall>): List<SelectMtrMallData> {
        val items = mutableListOf<SelectMtrMallData>()
        // The header row comes first, so a district with 2 malls yields 3 rows.
        items.add(SelectMtrMallData(true, district))
        districtMalls.forEach { e ->
            val distance = e.getFullNearbyStationName()
            val code = e.code
            val name = e.title
            val icon = e.mallIconUrl
            val mallId = e.mallId
            items.add(
                SelectMtrMallData(
                    district = district,
                    mallId = mallId,
                    mallCode = code,
                    mallName = name,
                    nearbyStationName = distance,
                    mallIcon = icon
                )
            )
        }
        return items
    }

    private fun groupMallsByDistrict(allMTRMall: List<MTRMall>) {
        // mutableMapOf keeps insertion order, so the keys iterate as KLN, HK, NT, and each
        // district starts with an empty list.
        val grouped = districtCodes.associateWithTo(mutableMapOf()) { mutableListOf<MTRMall>() }
        allMTRMall.forEach {
            val district = it.district
            // Malls with a null, empty or unlisted district are dropped.
            if (!district.isNullOrEmpty() && grouped.contains(district)) {
                grouped[district]!!.add(it)
            }
        }
        mallsByDistrict = grouped
    }

    private fun publishAvailableDistricts() {
        val malls = mallsByDistrict ?: return
        val available = mutableListOf<String>()
        // Walking districtCodes keeps the fixed order and skips districts that have no malls.
        districtCodes.forEach { district ->
            val list = malls[district]
            if (!list.isNullOrEmpty()) available.add(district)
        }
        districtItems.value = available
    }

    fun getAllMalls() {
        // Malls already loaded: only republish the list
        if (!mallsByDistrict.isNullOrEmpty()) {
            filterMalls(null)
            return
        }

        postShowLoading()
        viewModelScope.launchCatching(
            block = {
                val response = CmsCache.fetchMallResponse()
                val entries = response?.entries
                if (!entries.isNullOrEmpty()) {
                    // The raw entries are posted as an event before grouping. If there are no
                    // entries, nothing is published and the next call fetches again.
                    postEvent(event = entries.let { MallList(mList = it) })
                    groupMallsByDistrict(entries)

                    // Both of these read mallsByDistrict, so they must run after grouping.
                    publishAvailableDistricts()
                    filterMalls(null)
                }
            },
            whenComplete = { postHideLoading() },
            errorHandler = { postError(it) }
        )
    }

    fun filterMalls(district: String?) {
        val malls = mallsByDistrict ?: run {
            mallItems.value = emptyList()
            return
        }
        if (malls.isEmpty()) {
            mallItems.value = emptyList()
            return
        }
        // With no district given, every non-empty district is listed in map order. For example,
        // KLN with 2 malls, HK with none and NT with 1 gives 5 rows.
        if (district.isNullOrEmpty()) {
            val updatedList = mutableListOf<SelectMtrMallData>()
            malls.keys.forEach { district ->
                val districtMalls = malls[district]
                if (!districtMalls.isNullOrEmpty()) {
                    updatedList.addAll(buildDistrictItems(district, districtMalls))
                }
            }
            mallItems.value = updatedList
        } else {
            // An unknown district gets an empty list.
            val districtMalls = malls[district]
            if (districtMalls.isNullOrEmpty()) {
                mallItems.value = emptyList()
            } else {
                mallItems.value = buildDistrictItems(district, districtMalls)
            }
        }
    }

    fun onSaveSelectMall(
        data: SelectMtrMallData, callBack: () -> Unit
    ) {
        // A logged-out user only gets the local "selectedMall" entry, and the callback runs at
        // once with no loading shown.
        if (!CommonHelper.isLoggedIn()) {
            SharedPrefsStore.getInstance().putString("selectedMall", data.mallCode)
            callBack()
            return
        }

        postShowLoading()
        // A null mallCode throws at the !! call. If the CRM save throws, the local write and the
        // callback are both skipped.
        viewModelScope.launchCatching(
            block = {
                CrmService.saveSelectedMall(data.mallCode!!)
                SharedPrefsStore.getInstance().putString("selectedMall", data.mallCode)
                callBack()
            },
            whenComplete = { postHideLoading() },
            errorHandler = { postError(it) }
        )
    }

    companion object {
        private val districtCodes = listOf("KLN", "HK", "NT")
    }
}
