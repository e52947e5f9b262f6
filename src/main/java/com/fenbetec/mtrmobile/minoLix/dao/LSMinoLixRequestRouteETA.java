/*
 * Only stores and returns six strings, and nothing checks that they are set. A field that is never
 * assigned stays null.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

/**
 * Request key for one route's ETA at one stop. It has the same six identifying fields as
 * LSMinoLixCompanyETA.
 */
public class LSMinoLixRequestRouteETA {
    /**
     * The fields are package-private, so classes in this package can assign them directly without
     * the setters.
     */
    String CompanyCode;
    String Direction;
    String RouteId;
    String ServiceType;
    String StopId;
    String StopSeq;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getDirection() {
        return Direction;
    }

    public String getRouteId() {
        return RouteId;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getStopId() {
        return StopId;
    }

    public String getStopSeq() {
        return StopSeq;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public void setRouteId(String routeId) {
        RouteId = routeId;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public void setStopId(String stopId) {
        StopId = stopId;
    }

    public void setStopSeq(String stopSeq) {
        StopSeq = stopSeq;
    }
}
