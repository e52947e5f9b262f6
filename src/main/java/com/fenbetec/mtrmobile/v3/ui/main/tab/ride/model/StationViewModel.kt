/*
 * Holds the ride tab's station state as LiveData. Map callbacks look stations up in the
 * repository's base info and publish them to separate LiveData. startRefresh goes through a 30000
 * ms throttle before it fetches the overnight banner into nearestStationLiveData. Creating the
 * view model also loads points multipliers from the CMS.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride.model

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.cp.mtrapi.Repository
import com.cp.mtrapi.repository.StationBaseInfo
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.RideMapListener
import com.fenbetec.mtrmobile.v3.utils.ClickThrottle2
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import station2.StationLineFilter
import app.map.RouteManager.MapProvider

class StationViewModel : BaseViewModel() {
    val handler = Handler(Looper.getMainLooper())
    /**
     * The 30000 ms throttle that startRefresh passes its banner fetch through via tryInvoke.
     */
    private val refreshTimer = ClickThrottle2(30000L)

    init {
        loadBanners()
    }

    private fun loadBanners() {
        mainScope.launchSafely {
            // A null or empty result leaves the stored multipliers as they were.
            CmsRepository.fetchPointsMultiplier()?.let {
                if (it.isNotEmpty()) {
                    CommonHelper.setPointsMultipliers(it)
                }
            }
        }
    }

    /**
     * Holds the overnight banner result written by startRefresh, and is null until the first fetch
     * completes.
     */
    val nearestStationLiveData = MutableLiveData<Any?>(null)
    val hrStationLiveData = MutableLiveData<Any?>()
    val lrStationLiveData = MutableLiveData<Any?>()
    private var lineFilter: StationLineFilter = StationLineFilter.getInstance()
    /**
     * Read once when the view model is built. The map listener uses this copy, while selectStation
     * fetches base info again on each call.
     */
    val stationBaseInfo: StationBaseInfo =
        Repository.getStationBaseInfo()
    /**
     * Decides only which station list selectStation reads; the listener callbacks choose by their
     * own mapType argument.
     */
    var mapType: MapProvider = MapProvider.MTR
    val stationSelectLiveData= MutableLiveData<Any?>()
    val mapListener = object : RideMapListener {

        override fun onStationHighlighted(stationID: String) {

        }

        override fun onFromStationSelected(mapType: MapProvider, stationID: String) {
            // The chosen response must already be loaded when a map callback arrives, since the !!
            // throws on null.
            if (mapType == MapProvider.MTR) {
                lrStationLiveData.setValue(stationBaseInfo.hrStationsResponse!!.getStation(stationID))
            } else {
                lrStationLiveData.setValue(stationBaseInfo.lrStationsResponse!!.getStation(stationID))
            }
        }

        override fun onToStationSelected(mapType: MapProvider, stationID: String) {
            if (mapType == MapProvider.MTR) {
                stationSelectLiveData.setValue(stationBaseInfo.hrStationsResponse!!.getStation(stationID))

            } else {
                stationSelectLiveData.setValue(stationBaseInfo.lrStationsResponse!!.getStation(stationID))
            }
        }

        override fun onPopupPositioned(stationID: String, x: Int, y: Int) {
            // Positioning a popup selects its station, which publishes the station to
            // hrStationLiveData.
            selectStation(stationID)
        }
    }

    fun stopHandler() {
        // Passing null drops every pending callback and message on the main-thread handler;
        // onCleared calls this too.
        handler.removeCallbacksAndMessages(null)
    }

    fun startRefresh() {
        refreshTimer.tryInvoke {
            // Each accepted call replaces nearestStationLiveData with the latest fetch result.
            mainScope.launchSafely {
                val result =CmsRepository.fetchOvernightBanner()
                nearestStationLiveData.setValue(result)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopHandler()
    }

    /**
     * Both branches publish to hrStationLiveData; mapType changes only which response list the
     * station comes from.
     */
    private fun selectStation(stationId: String?) {
        if (mapType == MapProvider.MTR) {
            hrStationLiveData.setValue(Repository.getStationBaseInfo().hrStationsResponse!!.getStation(stationId))
        } else {
            hrStationLiveData.setValue(Repository.getStationBaseInfo().lrStationsResponse!!.getStation(stationId))
        }
    }
}
