/*
 * Holds the facilities station screen's state as LiveData observed by the layout binding: which of
 * three tab modes is active, and the station nearest to the last known location.
 */
package com.fenbetec.mtrmobile.facilitiesV2;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class FacilitiesStationViewModel extends ViewModel {
    public final StationBaseInfo stationBaseInfo =
            Repository.getStationBaseInfo();
    /**
     * Read once when the view model is created; if it is null, setNearbyStation does nothing.
     */
    private HRStationsResponse mHRStationsResponse = stationBaseInfo.getHRStationsResponse();
    private MutableLiveData<HRStation> nearestStation = new MutableLiveData<>();
    public final MutableLiveData<ViewMode> viewMode = new MutableLiveData<>();

    public FacilitiesStationViewModel() {
        // Starts in MAP so the first binding pass shows the map tab.
        viewMode.setValue(ViewMode.MAP);
    }

    /**
     * With no last location or no stations response, the previous nearest station, initially none,
     * is kept. LiveData.setValue must be called on the main thread.
     */
    public void setNearbyStation() {
        Location lastLocation = AppUtils.lastLocation;
        if (lastLocation != null && mHRStationsResponse != null) {
            nearestStation.setValue(mHRStationsResponse.getNearestStation(lastLocation));
        }
    }

    public enum ViewMode {
        MAP, BROWSING, TYPE
    }

    void setViewMode(ViewMode mode) {
        viewMode.setValue(mode);
    }

    LiveData<ViewMode> getViewMode() {
        return viewMode;
    }

    public  LiveData<HRStation> getNearestStation() {
        return nearestStation;
    }
}
