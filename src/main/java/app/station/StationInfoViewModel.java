/*
 * Takes the station base info from Repository and reads its HR stations response once, at
 * construction; this class never reads it again.
 */
package app.station;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel;

public final class StationInfoViewModel extends BaseViewModel {
    private final StationBaseInfo stationBaseInfo;
    private HRStationsResponse hrStationsResponse;

    public StationInfoViewModel() {
        stationBaseInfo = Repository.getStationBaseInfo();
        hrStationsResponse = stationBaseInfo.getHRStationsResponse();
    }
}
