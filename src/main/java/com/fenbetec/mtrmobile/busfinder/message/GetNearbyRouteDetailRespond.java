/*
 * Holds the list of nearby stops from a reply. Gson fills it from the nearbyBusStops key, even
 * though the accessors are named getBusStop and setBusStop, and it stays null when that key is
 * absent.
 */
package com.fenbetec.mtrmobile.busfinder.message;

import com.fenbetec.mtrmobile.busfinder.dao.NearbyBusStops;
import com.fenbetec.mtrmobile.network.dao.BaseNetworkRespond;

import java.util.List;

public class GetNearbyRouteDetailRespond extends BaseNetworkRespond {

    List<NearbyBusStops> nearbyBusStops;

    public List<NearbyBusStops> getBusStop() {
        return nearbyBusStops;
    }

    public void setBusStop(List<NearbyBusStops> nearbyBusStops) {
        this.nearbyBusStops = nearbyBusStops;
    }

}
