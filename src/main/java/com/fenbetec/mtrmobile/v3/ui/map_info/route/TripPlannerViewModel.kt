/*
 * Keeps the trip planner's selected tab (heavy rail or light rail) and a sort method for each
 * tab's station list in LiveData, so the screen can observe them. The init block starts on the MTR
 * tab with both lists sorted by line. In selectTab, tapping the tab that is already selected steps
 * that tab's sort to the next option in a fixed cycle. Switching to the other tab resets that
 * tab's sort to line order. In both cases an analytics event is logged, and the tab value is
 * written only after the sort has changed.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import androidx.lifecycle.MutableLiveData
import com.cp.mtrapi.Repository
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.`object`.LRStation
import com.cp.mtrapi.repository.StationBaseInfo
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel

open class TripPlannerViewModel : BaseViewModel() {

    // A Repository class responsible in providing data of MTR and LR stations
    val stationBaseInfo: StationBaseInfo = Repository.getStationBaseInfo()
    private val tracker = BookmarkHistoryDb(MTRMobileApplication.getInstance())

    /**
     * These plain fields hold a sort method apart from the LiveData below, and selectTab does not
     * update them.
     */
    var mtrSortBy = MtrUtils.SortMethod.kLine
    var lrSortBy = MtrUtils.SortMethod.kLine

    val selectedTab = MutableLiveData<RouteTab>()
    enum class RouteTab {
        TabMtrSelected,
        TabLrSelected
    }

    // Sorting of train trip planner
    private val loadingState = MutableLiveData<Boolean>()
    var hrStation: HRStation? = null
    var lrStation: LRStation? = null
    /**
     * These are the cycle orders for repeated taps: the LR list goes alphabetic, then line, then
     * zone, then back to alphabetic, while the MTR list alternates between alphabetic and line.
     */
    private val lrSortOptions = arrayOf(MtrUtils.SortMethod.kAlphabetic, MtrUtils.SortMethod.kLine, MtrUtils.SortMethod.kLrZone)
    private val mtrSortOptions = arrayOf(MtrUtils.SortMethod.kAlphabetic, MtrUtils.SortMethod.kLine)
    val mtrSortLiveData = MutableLiveData<MtrUtils.SortMethod>()
    val lrSortLiveData = MutableLiveData<MtrUtils.SortMethod>()

    init {
        selectedTab.value = RouteTab.TabMtrSelected
        // Line order is the starting sort for both lists and is also the value selectTab resets to
        // when a tab is newly chosen.
        mtrSortLiveData.value = MtrUtils.SortMethod.kLine
        lrSortLiveData.value = MtrUtils.SortMethod.kLine
    }


    fun selectTab(newTab: RouteTab) {
        // The init block always sets a tab, so a value is present here.
        val cur = selectedTab.value!!
        when (newTab) {
            RouteTab.TabMtrSelected -> {
                // Check if the user double clicks on the tab
                if (cur == RouteTab.TabMtrSelected) {
                    // Starting from kLine this gives kAlphabetic, and from kAlphabetic it wraps
                    // back to kLine.
                    val newStyle = nextSort(mtrSortLiveData.value, mtrSortOptions)

                    val info = HashMap<String, String>()

                    // Any sort other than line order is labelled as alphabetical.
                    info["by"] = (if (newStyle == MtrUtils.SortMethod.kLine) "Line" else "Alphabetically")
                    info["type"] = "HR"

                    mtrSortLiveData.value = newStyle
                }
                else {
                    val info = HashMap<String, String>()

                    info["by"] = "Line"
                    info["type"] = "HR"

                    // When arriving from the other tab, the MTR list always restarts in line order
                    // instead of keeping its earlier sort.
                    mtrSortLiveData.value = MtrUtils.SortMethod.kLine
                }

                UserTracker.getInstance().logEvent("Train Trip Planner > Search Page > MTR", null)
            }
            RouteTab.TabLrSelected -> {
                // Check if the user double clicks on the tab
                if (cur == RouteTab.TabLrSelected) {
                    val newStyle = nextSort(mtrSortLiveData.value, mtrSortOptions)

                    val info = HashMap<String, String>()

                    info["by"] = (if (newStyle == MtrUtils.SortMethod.kLine) "Line" else "Alphabetically")
                    info["type"] = "LR"
                    // This steps through the three LR options: from kLine the next value is
                    // kLrZone, and from kLrZone it wraps to kAlphabetic.
                    lrSortLiveData.value = nextSort(lrSortLiveData.value, lrSortOptions)
                }
                else {
                    val info = HashMap<String, String>()

                    info["by"] = "Line"
                    info["type"] = "LR"

                    lrSortLiveData.value = MtrUtils.SortMethod.kLine
                }

                UserTracker.getInstance().logEvent("Train Trip Planner > Search Page > LR", null)
            }
        }
        // The sort LiveData has already been set above, so its observers see the new sort before
        // the tab changes. This guard keeps selectedTab observers from firing again when the tab
        // stays the same.
        if (selectedTab.value != newTab) {
            selectedTab.value = newTab
        }
    }

    /**
     * Returns the option after cur in options and wraps from the last option to the first. For
     * example, with [kAlphabetic, kLine] and cur kLine at index 1, which is the last index, it
     * returns kAlphabetic. If cur is null or is not in options, no index matches and null is
     * returned, and the caller stores that null in its LiveData.
     */
    private fun nextSort(
        cur: MtrUtils.SortMethod?,
        options: Array<MtrUtils.SortMethod>
    ): MtrUtils.SortMethod? {
        for (i in options.indices) {
            if (options[i] == cur) {
                return if (i == options.size - 1) options[0] else options[i + 1]
            }
        }
        return null
    }
}
