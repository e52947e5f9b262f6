/*
 * View model for station screens that takes the station base data from Repository when it is
 * created.
 */
package app.databinding.station;

import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;

public class StationViewModel extends ViewModel {

    public final StationBaseInfo stationBaseInfo;
    private HRStationsResponse hrStationsResponse;


    /**
     * Repository and the station response are read once, here. Later changes are not picked up by
     * this instance.
     */
    public StationViewModel() {
        stationBaseInfo = Repository.getStationBaseInfo();
        hrStationsResponse = stationBaseInfo.getHRStationsResponse();
    }
}
