package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.route;

import android.os.Bundle;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.CompleteRoute;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;

/**
 * Loads the complete routes for the origin and destination that the base view model read from the
 * bundle, and holds the index of the route on screen.
 */
public class P2PJP_Route_Complete_ViewModel extends P2PJP_Route_BaseViewModel {

    private CompleteRoute completeRoute;

    /**
     * -1 means no route is chosen yet (e.g. a deep link): the page then picks one itself. init
     * overwrites it only when the bundle carries "current_route".
     */
    int currentRoute = -1;

    /**
     * This stays false unless the intent's start-by extra is the non-MTR route case.
     */
    boolean startByNonMTRCase = false;

    @Override
    void init(Bundle bundle) {
        super.init(bundle);

        MTRConstant.StartBy startBy = (MTRConstant.StartBy) bundle.getSerializable(MTRConstant.INTENT_KEY_START_BY);
        if (startBy != null && startBy.equals(MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE)) {
            startByNonMTRCase = true;
        }
        int route = bundle.getInt("current_route", -1);
        if (route != -1) currentRoute = route;
    }

    @Override
    void initDataSource() {
        completeRoute = Repository.getCompleteRoute(oLabel, oValue, oType, dLabel, dValue, dType, lang);
        setDataSource(completeRoute);

        completeRoute.load(true);
    }

    /**
     * These are only valid after initDataSource() has created completeRoute.
     */
    CompleteRoutesResponse getCrRouteResponse() {
        return completeRoute.getCompleteRouteResponse();
    }

    HRStationsResponse getHrStationsResponse() {
        return completeRoute.getHRStationsResponse();
    }

    LRStationsResponse getLrStationsResponse() {
        return completeRoute.getLRStationsResponse();
    }
}
