/*
 * Builds and holds the route between an origin and a destination and reads the launch options for
 * the route screen. init reads the extras, and load asks Repository for a CompleteRoute from the
 * origin, destination and language fields, makes it the data source and starts loading it. The
 * three response getters only forward to that route object, so they need load to have run first.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.os.Bundle;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.CompleteRoute;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;

public class CompleteRouteActivity extends RouteViewModel2 {
    boolean isNonMtrCase = false;
    public CompleteRoute completeRoute;
    public int currentRouteIndex = -1;
    @Override
    void load() {
        // completeRoute stays null until this line runs, and any earlier call to the getters
        // throws a NullPointerException.
        completeRoute = Repository.getCompleteRoute(originLabel, originValue, originType, destinationLabel, destinationValue, destinationType, this.language);
        setDataSource(completeRoute);
        completeRoute.load(false );
    }

    CompleteRoutesResponse getCompleteRouteResponse(){
        return completeRoute.getCompleteRouteResponse();
    }

    public HRStationsResponse getHRStationsResponse(){
        return completeRoute.getHRStationsResponse();
    }
    @Override
    void init(Bundle extras) {
        super.init(extras);
        MTRConstant.StartBy startBy = (MTRConstant.StartBy)extras.getSerializable(MTRConstant.INTENT_KEY_START_BY);
        if (startBy != null && startBy.equals(MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE)) {
            this.isNonMtrCase = true;
        }
        // -1 is both the default and the "absent" marker, so the field keeps its initial -1 unless
        // the extras carry a real index.
        int currentRouteIndex = extras.getInt("current_route", -1);
        if (currentRouteIndex != -1) {
            this.currentRouteIndex = currentRouteIndex;
        }
    }

    public LRStationsResponse getLRStationsResponse(){
        return completeRoute.getLRStationsResponse();
    }
}
