package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.CyraNia;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;

/**
 * Heavy-rail route results for P2PJP_Route_HRActivity, in the form of ObmeRoViewModel (light rail).
 */
public class TripPlannerViewModel extends RouteInputViewModel {
    private CyraNia cyraNia;

    @Override
    void loadRoute() {
        // setDataSource throws if a later call returns a different route object.
        this.cyraNia = Repository.getCyraNia(this.originValue, this.destinationValue);
        setDataSource(this.cyraNia);
        this.cyraNia.load(true);
    }

    CyraNia getRoute() {
        return this.cyraNia;
    }

    HRRoutesResponse getRoutesResponse() {
        return this.cyraNia.getRoutesResponse();
    }

    HRStationsResponse getStationsResponse() {
        return this.cyraNia.getStationResponse();
    }
}
