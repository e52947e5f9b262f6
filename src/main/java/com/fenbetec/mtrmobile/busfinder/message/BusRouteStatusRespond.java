/*
 * Holds the list of route statuses from a reply. The list starts out empty, so a reply without a
 * routeStatus key leaves an empty list rather than null.
 */
package com.fenbetec.mtrmobile.busfinder.message;

import com.fenbetec.mtrmobile.network.dao.BaseNetworkRespond;

import java.util.ArrayList;
import java.util.List;

public class BusRouteStatusRespond extends BaseNetworkRespond{
    List<BusRouteStatus> routeStatus = new ArrayList<BusRouteStatus>();
    
    public List<BusRouteStatus> getBusRouteStatus(){
        return routeStatus;
    }
    
    public void setBusRouteStatus(List<BusRouteStatus> statuses){
        routeStatus = statuses;
    }

}
