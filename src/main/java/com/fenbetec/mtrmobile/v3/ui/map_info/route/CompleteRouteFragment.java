/*
 * Fetches a complete route for the origin and destination fields held by RouteViewModelBase,
 * registers it with setDataSource and starts loading it; init also sets nonMtrCase when the
 * start-by argument is P2PJP_ROUTE_NON_MTR_CASE.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.os.Bundle;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.CompleteRoute;
import com.cp.mtrapi.response.CompleteRoutesResponse;

public class CompleteRouteFragment extends RouteViewModelBase {

    private CompleteRoute completeRoute;
    boolean nonMtrCase=false;

    /**
     * ptcLogInd picks the Repository overload: true adds a trailing true argument, and loadRoute
     * always passes false.
     */
    void loadCompleteRoute(boolean ptcLogInd) {
        if(ptcLogInd){
            completeRoute = Repository.getCompleteRoute(originLabel,originValue,originType,destinationLabel,destinationValue,destinationType,language,true);
        }
        else {
            completeRoute = Repository.getCompleteRoute(originLabel,originValue,originType,destinationLabel,destinationValue,destinationType,language);
        }
        setDataSource(completeRoute);
        completeRoute.load(true);
    }

    @Override
    void init(Bundle arguments) {
        super.init(arguments);

        MTRConstant.StartBy startBy = (MTRConstant.StartBy) arguments.getSerializable(MTRConstant.INTENT_KEY_START_BY);
        // getSerializable yields null when the key is absent, so the null check leaves nonMtrCase
        // false instead of throwing.
        if(startBy !=null && startBy.equals(MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE)) {
            this.nonMtrCase = true;
        }
    }

    @Override
    void loadRoute() {
        loadCompleteRoute(false);
    }

    /**
     * loadCompleteRoute must have run first, since completeRoute stays null until then.
     */
    CompleteRoutesResponse getCompleteRouteResponse() {
        return completeRoute.getCompleteRouteResponse();
    }
}
