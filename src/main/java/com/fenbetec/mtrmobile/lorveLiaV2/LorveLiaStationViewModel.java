/*
 * Keeps the state of a station screen: a display mode that starts at MAP, and the HRStation
 * nearest the last recorded location. Station data is read once, when the view model is built.
 * setNearbyStation must be called before a nearest station is published, and observers read both
 * values through LiveData.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class LorveLiaStationViewModel extends ViewModel {


    public final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();

    private HRStationsResponse hrStationsResponse;
    private MutableLiveData<HRStation> nearestStation = new MutableLiveData<>();

    public final MutableLiveData<LorveLiaMode> mode = new MutableLiveData<>();

    public LorveLiaStationViewModel() {
        hrStationsResponse = stationBaseInfo.getHRStationsResponse();

        // Set here so any observer of getMode gets a value as soon as it subscribes.
        mode.setValue(LorveLiaMode.MAP);

    }

    public void setNearbyStation() {
        Location lastLocation = AppUtils.lastLocation;

        // With no recorded location or no station response, the method returns early, so observers
        // keep any earlier nearest station.
        if (null == lastLocation) return;

        if (null != hrStationsResponse)
            nearestStation.setValue(hrStationsResponse.getNearestStation(lastLocation));
    }

    LiveData<LorveLiaMode> getMode() {
        return this.mode;
    }

    public LiveData<HRStation> getNearestStation() {
        return this.nearestStation;
    }

    /**
     * LiveData.setValue must run on the main thread.
     */
    void setMode(LorveLiaMode mode) {
        this.mode.setValue(mode);
    }

    public enum LorveLiaMode {
        MAP, BROWSING, TYPE
    }


}
