/*
 * Keeps the origin station extras and the service hours loader for P2PJP_HRServiceHourActivity, so
 * they outlive activity recreation. init must run before initLoadData, and initLoadData must run
 * before the getters, because route is unset until then.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import androidx.lifecycle.ViewModel;
import android.os.Bundle;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.HRStationServiceHours;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.StationServiceHoursResponse;

public class P2PJP_HRServiceHourViewModel extends ViewModel {
    String oValue, oLabel, oLabelFull;
    HRStationServiceHours route;
    public void init(Bundle bundle){
        this.oValue     = bundle.getString("oValue");
        this.oLabel     = bundle.getString("oLabel");
        this.oLabelFull = bundle.getString("oLabelFull");
    }
    void initLoadData(){
        route = Repository.getHRStationServiceHours(oValue);
        route.load(true);
    }
    HRStationsResponse getHRStationsResponse(){
        return route.getStationResponse();
    };
    StationServiceHoursResponse getServiceHoursResponse(){
        return route.getServiceHoursResponse();
    }
    boolean  isRacecourse(){
        // This is an exact string match on "70", and a null oValue makes the equals call throw.
        return (oValue.equals("70"));
    }
}
