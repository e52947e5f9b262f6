package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.ObmeRo;
import com.cp.mtrapi.response.ObmeRoResponse;
import com.cp.mtrapi.response.LRStationsResponse;

public class ObmeRoViewModel extends RouteInputViewModel {
    private ObmeRo obmeRo;

    @Override
    void loadRoute() {
        // setDataSource throws if a later call returns a different route object.
        this.obmeRo = Repository.getObmeRo(this.originValue, this.destinationValue);
        setDataSource(this.obmeRo);
        this.obmeRo.load(true);
    }

    ObmeRoResponse getRouteResponse() {
        return this.obmeRo.getRoutesResponse();
    }

    LRStationsResponse getStationsResponse() {
        return this.obmeRo.getStationResponse();
    }
}
