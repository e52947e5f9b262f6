/*
 * View model for a station's service hours. init reads the origin value and labels from a Bundle,
 * and loadServiceHours fetches the HRStationServiceHours for that value and starts its load. The
 * two getters read that object's responses, so they need loadServiceHours first.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.HRStationServiceHours;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.StationServiceHoursResponse;

public class StationServiceHoursViewModel extends ViewModel {
    String originValue;
    String originLabel;
    String originLabelFull;
    HRStationServiceHours serviceHours;

    void loadServiceHours() {
        serviceHours = Repository.getHRStationServiceHours(originValue);
        serviceHours.load(true);
    }

    public void init(Bundle data){
        originValue = data.getString("oValue");
        originLabel = data.getString("oLabel");
        originLabelFull = data.getString("oLabelFull");
    }

    HRStationsResponse getStationResponse() {
        return serviceHours.getStationResponse();
    }

    StationServiceHoursResponse getServiceHoursResponse() {
        return serviceHours.getServiceHoursResponse();
    }

    /**
     * Compares against a fixed value; originValue must be non-null, which means init must have
     * found "oValue".
     */
    boolean isOriginValueSpecial() {
        return originValue.equals("70");
    }
}
