/*
 * Pairs a route name with a bus stop id in a plain mutable holder. The constructor sets both
 * values together, and the setters can replace them later.
 */
package com.fenbetec.mtrmobile.busfinder.dao;

public class RouteNameBusStopMap {
    String routeName;
    String busStopId;
    private static final String tag = RouteNameBusStopMap.class.getSimpleName();
    public RouteNameBusStopMap(String routeName, String busStopId) {
        this.routeName = routeName;
        this.busStopId = busStopId;
    }
    
    public String getBusStopId() {
        return busStopId;
    }
    public String getRouteName() {
        return routeName;
    }
    public void setBusStopId(String busStopId) {
        this.busStopId = busStopId;
    }
    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }
}
