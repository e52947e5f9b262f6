/*
 * Exposes a station-map click listener whose only active callback, onStationPositioned, publishes
 * the positioned station's id through stationIdLiveData. The layout, from-station and to-station
 * callbacks are left empty, so those clicks have no effect here.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.cp.mtrapi.Repository
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.StationClickListener

class StationSelectViewModel : EventViewModel() {
    val handler = Handler(Looper.getMainLooper())
    val stationIdLiveData = MutableLiveData<String>()
    /**
     * Read once, when the view model is constructed.
     */
    val stationsResponse = Repository.getStationBaseInfo().hrStationsResponse
    val listener = object : StationClickListener{
        override fun getStationLayoutOnClick(stationID: String) {

        }

        override fun fromStationOnClick(
            mapType: TripPlanManager.MapType,
            stationID: String
        ) {

        }

        override fun toStationOnClick(mapType: TripPlanManager.MapType, stationID: String) {

        }

        override fun onStationPositioned(stationID: String, width: Int, height: Int) {
            // Uses setValue, so this callback has to be invoked on the main thread.
            stationIdLiveData.value = stationID
        }
    }
}
