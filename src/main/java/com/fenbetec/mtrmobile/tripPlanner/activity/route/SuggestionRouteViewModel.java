/*
 * Loads a CompleteRoute for the suggestion page, choosing between two Repository overloads by a
 * flag, and exposes its routes response. init must run first, and a load must run before
 * getCompleteRoutesResponse.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import android.os.Bundle;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.CompleteRoute;
import com.cp.mtrapi.response.CompleteRoutesResponse;

public class SuggestionRouteViewModel extends RouteInputViewModel {
    private CompleteRoute completeRoute;
    boolean nonMtrCase = false;

    /**
     * RouteBaseActivity passes its needSkipMTRLine extra here; true selects the overload with a
     * trailing true, and false selects the plain one.
     */
    void loadCompleteRoute(boolean nonMtrCase) {
        if (nonMtrCase) {
            completeRoute = Repository.getCompleteRoute(originLabel, originValue, originType, destinationLabel, destinationValue, destinationType, language, true);
        } else {
            completeRoute = Repository.getCompleteRoute(originLabel, originValue, originType, destinationLabel, destinationValue, destinationType, language);
        }

        // Registering before the load lets the activity observe the source; a second load that
        // gets a new object throws in setDataSource.
        setDataSource(completeRoute);
        completeRoute.load(true);
    }

    @Override
    void init(Bundle bundle) {
        super.init(bundle);
        final MTRConstant.StartBy startBy = (MTRConstant.StartBy) bundle.getSerializable(MTRConstant.INTENT_KEY_START_BY);
        if (startBy != null && startBy.equals(MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE)) {
            nonMtrCase = true;
        }
    }

    @Override
    void loadRoute() {
        // Uses the plain overload, the same request as loadCompleteRoute(false).
        loadCompleteRoute(false);
    }

    CompleteRoutesResponse getCompleteRoutesResponse() {
        return completeRoute.getCompleteRouteResponse();
    }
}
