/*
 * Holds a station's id and labels taken from the screen's arguments, then fetches that station's
 * service hours from the repository and exposes the two responses; init must run before
 * loadServiceHours, which must run before either getter.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.HRStationServiceHours;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.StationServiceHoursResponse;

public class ServiceHoursViewModel extends ViewModel {
    String stationId;
    String stationLabel;
    String stationLabelFull;
    HRStationServiceHours serviceHours;

    /**
     * Each call replaces serviceHours with a newly fetched object and calls load(true) on it.
     */
    void loadServiceHours() {
        serviceHours = Repository.getHRStationServiceHours(stationId);
        serviceHours.load(true);
    }

    public void init(Bundle args) {
        stationId = args.getString("oValue");
        stationLabel =args.getString("oLabel");
        stationLabelFull = args.getString("oLabelFull");
    }

    HRStationsResponse getStationResponse() {
        return serviceHours.getStationResponse();
    }

    StationServiceHoursResponse getServiceHoursResponse() {
        return serviceHours.getServiceHoursResponse();
    }

    /**
     * Compares against the literal id "70"; throws if init found no "oValue" value.
     */
    boolean isTargetStation() {
        return stationId.equals("70");
    }
}
