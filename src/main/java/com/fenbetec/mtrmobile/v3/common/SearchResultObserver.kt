/*
 * Takes one emission of search results from searchTask.hrStations, filters it through the
 * controller, detaches itself, updates the result views and passes the filtered list to the
 * adapter.
 */
package com.fenbetec.mtrmobile.v3.common

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import search.SearchTask
import ui.StationOrPoiWrapper

class SearchResultObserver(
    private val controller: FilterHRStationController,
    private val searchTask: SearchTask
) : Observer<ArrayList<StationOrPoiWrapper>> {

    override fun onChanged(result: ArrayList<StationOrPoiWrapper>) {
        val list = controller.filterStations(result)

        // Detaching here handles only the first emission after registration.
        searchTask.hrStations.removeObserver(this)

        controller.builder.loadingView?.setVisibleOrGone(false)
        // An empty filtered list shows emptyView instead of resultList.
        controller.builder.resultList?.setVisibleOrGone(list.isNotEmpty())
        controller.builder.emptyView?.setVisibleOrGone(list.isEmpty())

        controller.resultAdapter?.setHRResult(list)
    }
}
