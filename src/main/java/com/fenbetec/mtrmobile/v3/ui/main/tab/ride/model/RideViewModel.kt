/*
 * Backs the ride tab by keeping the selected, origin and destination stations in LiveData, and it
 * loads points multipliers and ride banners from the CMS. Map callbacks come in through
 * stationListener. Each callback turns a station ID into a station object, using the heavy-rail
 * list for the MTR provider and the light-rail list for any other provider. Banner loads go
 * through refreshThrottle. onCleared empties the main-thread handler's queue.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride.model

import androidx.lifecycle.viewModelScope
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.cp.mtrapi.Repository
import com.cp.mtrapi.`object`.AbstractStation
import com.cp.mtrapi.`object`.AbstractStationOrPOI
import com.cp.mtrapi.repository.StationBaseInfo
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager
import app.map.RouteManager.MapProvider
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.RideMapListener
import com.fenbetec.mtrmobile.v3.utils.DebounceTimer
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.OvernightBanner
import utilV2.EventTracker

class RideViewModel : EventViewModel() {

    /**
     * onCleared calls cancelPending, which drops every callback and message queued on this
     * main-thread handler, so no posted work outlives the view model.
     */
    val handler = Handler(Looper.getMainLooper())

    // API instance
    private val nextTrainManager = NextTrainManager.instance()

    val selectedStation = MutableLiveData<AbstractStation?>()
    val fromStation = MutableLiveData<AbstractStationOrPOI?>()
    val toStation = MutableLiveData<AbstractStationOrPOI?>()
    val stationBaseInfo: StationBaseInfo = Repository.getStationBaseInfo()
    /**
     * Only loadStation reads this field. The listener's selection callbacks use their own mapType
     * parameter instead.
     */
    var mapType: MapProvider = MapProvider.MTR

    // Ride banner loaded from CMS
    val rideBanner = MutableLiveData<List<OvernightBanner>?>(null)

    // Debounces banner refreshes (30 s)
    private val refreshThrottle = DebounceTimer(30_000L)

    init {
        // This runs once for each view model instance, so the points multipliers are fetched when
        // the ride tab's model is created.
        getPoints()
    }

    private fun loadStation(stationID: String) {
        if (mapType == MapProvider.MTR) {
            // The `!!` throws NullPointerException if the station list has not loaded yet. Station
            // info must therefore be available before a popup is positioned.
            selectedStation.value = Repository.getStationBaseInfo().hrStationsResponse!!.getStation(stationID)
        } else {
            selectedStation.value = Repository.getStationBaseInfo().lrStationsResponse!!.getStation(stationID)
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelPending()
    }


    private fun getPoints() {
        viewModelScope.launchCatching {
            val pointMultipliers = CmsRepository.fetchPointsMultiplier()
            // A null or empty result leaves the multipliers already stored in CommonHelper
            // unchanged.
            if (!pointMultipliers.isNullOrEmpty()) {
                CommonHelper.setPointsMultipliers(pointMultipliers)
            }
        }
    }

    fun cancelPending() {
        // A null token removes every pending callback and message on this handler, not only those
        // posted with a given token.
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Loads the ride banner from CMS, debounced through [refreshThrottle].
     */
    fun getRideBanner() {
        // The fetch is handed to refreshThrottle, which decides whether and when it runs. A
        // coroutine is launched only at that point.
        refreshThrottle.debounce {
            viewModelScope.launchCatching {
                // The fetched list is assigned as it comes, so a null result clears the banner.
                rideBanner.value = CmsRepository.fetchOvernightBanners()
            }
        }
    }

    /**
     * positioning a popup updates only selectedStation. Selecting an origin or destination logs a
     * trip planner entry and resolves the ID, and highlighting does nothing.
     */
    val stationListener = object : RideMapListener {
        override fun onPopupPositioned(stationID: String, x: Int, y: Int) {
            loadStation(stationID)
        }

        override fun onFromStationSelected(mapType: MapProvider, stationID: String) {
            EventTracker.logTripPlannerEntry("search")
            // This parameter shadows the view model's mapType field, so the lookup follows the map
            // that raised the event. For example, a non-MTR provider makes the lookup use
            // lrStationsResponse.
            if (mapType == MapProvider.MTR) {
                val station = stationBaseInfo.hrStationsResponse!!.getStation(stationID)
                fromStation.value = station
            } else {
                val station = stationBaseInfo.lrStationsResponse!!.getStation(stationID)
                fromStation.value = station
            }
        }

        override fun onToStationSelected(mapType: MapProvider, stationID: String) {
            EventTracker.logTripPlannerEntry("search")
            if (mapType == MapProvider.MTR) {
                val station = stationBaseInfo.hrStationsResponse!!.getStation(stationID)
                toStation.value = station
            } else {
                val station = stationBaseInfo.lrStationsResponse!!.getStation(stationID)
                toStation.value = station
            }
        }

        override fun onStationHighlighted(stationID: String) { }
    }
}
