/*
 * Builds route data from Repository for originValue and destinationValue, registers it with
 * setDataSource and starts load(false); both getters read from route, so loadRoute or setRoute
 * must run first.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.util.Log;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.ObmeRo;
import com.cp.mtrapi.response.ObmeRoResponse;
import com.cp.mtrapi.response.LRStationsResponse;

public class ObmeRoFragment extends RouteViewModelBase {

    public ObmeRo route;

    @Override
    void loadRoute() {
        Log.e("c1nnnccc","dssdfsd");
        route = Repository.getObmeRo(originValue, destinationValue);
        setDataSource(route);
        route.load(false);
    }

    ObmeRoResponse getRoutesResponse() {
        return route.getRoutesResponse();
    }

    LRStationsResponse getStationResponse() {
        return route.getStationResponse();
    }

    /**
     * Replaces route without calling setDataSource or load.
     */
    public void setRoute(ObmeRo route) {
        this.route = route;
    }
}
