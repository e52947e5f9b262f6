/*
 * Exposes the station list response, read once when the view model is created, and forwards the
 * station whose map popup was positioned into stationIdData. The other listener callbacks do
 * nothing.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.map.RouteManager
import com.cp.mtrapi.Repository
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.RideMapListener

class StationMapViewModel : BaseViewModel() {

    val handler = Handler(Looper.getMainLooper())
    val stationIdData = MutableLiveData<String>()
    /**
     * Read once at construction, so a later change of response in the repository does not reach
     * this field.
     */
    val stationResponse: HRStationsResponse? = Repository.getStationBaseInfo().hrStationsResponse

    val mapListener: RideMapListener = object : RideMapListener {
        override fun onFromStationSelected(mapType: RouteManager.MapProvider, stationID: String) {

        }

        override fun onToStationSelected(mapType: RouteManager.MapProvider, stationID: String) {

        }

        override fun onStationHighlighted(stationID: String) {

        }

        override fun onPopupPositioned(stationID: String, x: Int, y: Int) {
            // x and y are ignored, and setValue means this callback must run on the main thread.
            stationIdData.value = stationID
        }
    }
}
