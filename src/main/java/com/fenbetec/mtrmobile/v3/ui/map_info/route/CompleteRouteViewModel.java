/*
 * Route view model that fetches a complete route between origin and destination from Repository,
 * registers it as the data source the activity observes, and then starts its load. The three
 * getters read responses from that route. completeRoute stays null until loadRoute or
 * loadCompleteRoute runs, so the getters throw if called before either.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.os.Bundle;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.CompleteRoute;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;

public class CompleteRouteViewModel extends RouteViewModelBase {

    public CompleteRoute completeRoute;
    boolean nonMtrRoute = false;
    public int currentRouteIndex = -1;
    @Override
    void loadRoute() {
        completeRoute = Repository.getCompleteRoute(originLabel, originValue, originType, destinationLabel, destinationValue, destinationType, language);
        setDataSource(completeRoute);
        completeRoute.load(false);
    }

    /**
     * ptcLogInd picks the Repository overload with the extra true flag. Either way load runs with
     * true, unlike loadRoute, which passes false.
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
    void init(Bundle bundle) {
        super.init(bundle);
        // An absent start-by entry leaves nonMtrRoute unchanged.
        MTRConstant.StartBy startBy = (MTRConstant.StartBy) bundle.getSerializable(MTRConstant.INTENT_KEY_START_BY);
        // nonMtrRoute is only ever set to true here; a later init never clears it.
        if(startBy !=null){
            if((startBy.equals(MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE)))
                this.nonMtrRoute =true;
        }

        // -1 is the default when "current_route" is absent, and then the existing index is kept.
        int routeIndex = bundle.getInt("current_route",-1);
        if(routeIndex!=-1){
            this.currentRouteIndex=routeIndex;
        }
    }

    CompleteRoutesResponse getCompleteRouteResponse() {
        return completeRoute.getCompleteRouteResponse();
    }
    public HRStationsResponse getHRStationsResponse() {
        return completeRoute.getHRStationsResponse();
    }

    public LRStationsResponse getLRStationsResponse() {
        return completeRoute.getLRStationsResponse();
    }
}
