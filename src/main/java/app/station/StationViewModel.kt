/*
 * Reads station base info from the repository once and keeps its HR stations response.
 */
package app.station

import com.cp.mtrapi.Repository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel

class StationViewModel: EventViewModel() {

    private val stationBaseInfo = Repository.getStationBaseInfo()

    private var hrStationsResponse = stationBaseInfo.getHRStationsResponse()

}
