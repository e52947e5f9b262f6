/*
 * Supplies the suggestion page with route data. init adds a flag for the non-MTR start case to the
 * base parameters. initDataSource fetches the complete route for the origin, destination and
 * language, registers it as the data source and starts loading. getRouteResponse reads from that
 * same object, so initDataSource must run first.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.route;

import android.os.Bundle;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.CompleteRoute;
import com.cp.mtrapi.response.CompleteRoutesResponse;

public class P2PJP_SuggestionPageViewModel extends P2PJP_Route_BaseViewModel {

    private CompleteRoute completeRoute;
    

    /**
     * Stays false unless the bundle's start-by value is the non-MTR route case.
     */
    boolean startByNonMTRCase = false;

    @Override
    void init(Bundle bundle) {
        super.init(bundle);

        MTRConstant.StartBy startBy = (MTRConstant.StartBy) bundle.getSerializable(MTRConstant.INTENT_KEY_START_BY);
        if(startBy!=null && startBy.equals(MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE)){
            startByNonMTRCase = true;
        }
    }

    @Override
    void initDataSource() {
        completeRoute = Repository.getCompleteRoute(oLabel, oValue, oType, dLabel, dValue, dType, lang);
        setDataSource(completeRoute);

        completeRoute.load(true);
    }

    CompleteRoutesResponse getRouteResponse() {
        // Throws if initDataSource has not yet set completeRoute.
        return completeRoute.getCompleteRouteResponse();
    }
}
