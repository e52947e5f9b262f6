/*
 * Fetches a complete route for the origin and destination held by RouteInputViewModel. It then
 * exposes the route, heavy-rail station and light-rail station responses, all from the same
 * CompleteRoute object. init must run before loadRoute, and loadRoute must run before any getter,
 * because the getters dereference completeRoute.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import android.os.Bundle;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.CompleteRoute;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;

public class CompleteRouteViewModel extends RouteInputViewModel {
    private CompleteRoute completeRoute;
    boolean nonMtrCase = false;
    int currentRouteIndex = -1;

    @Override
    void loadRoute() {
        this.completeRoute = Repository.getCompleteRoute(originLabel, originValue, originType, destinationLabel, destinationValue, destinationType, language);
        // Registering the source before the load starts lets the activity observe dataSource right
        // after loadRoute returns. A second call that gets a different object from Repository
        // throws in setDataSource.
        setDataSource(this.completeRoute);
        completeRoute.load(true);
    }

    @Override
    void init(Bundle bundle) {
        super.init(bundle);
        final MTRConstant.StartBy startBy = (MTRConstant.StartBy) bundle.getSerializable(MTRConstant.INTENT_KEY_START_BY);
        if (startBy != null && startBy.equals(MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE)) {
            nonMtrCase = true;
        }

        int currentRoute = bundle.getInt("current_route", -1);
        // A missing "current_route" extra reads as -1, which leaves the field at its initial -1.
        if (currentRoute != -1) currentRouteIndex = currentRoute;
    }

    CompleteRoutesResponse getCompleteRoutesResponse() {
        // Returns whatever the repository object currently holds, so the result depends on how far
        // the load has got.
        return this.completeRoute.getCompleteRouteResponse();
    }

    HRStationsResponse getHRStationsResponse() {
        return this.completeRoute.getHRStationsResponse();
    }

    LRStationsResponse getLRStationsResponse() {
        return this.completeRoute.getLRStationsResponse();
    }
}
