/*
 * Holds company codes, a route number and sequence, a stop id, and from/to stop names, each with a
 * getter and setter. Every field is null until set.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

public class LSTransitStationRequestInfo {
    /**
     * The array is stored and returned as the same reference, so changing its elements from
     * outside changes this object too.
     */
    String[] CompanyCode;
    String FromStopName;
    String RouteNo;
    Integer RouteSeq;
    String StopId;
    String ToStopName;

    public String[] getCompanyCode() {
        return CompanyCode;
    }

    public String getFromStopName() {
        return FromStopName;
    }

    public String getRouteNo() {
        return RouteNo;
    }

    public Integer getRouteSeq() {
        return RouteSeq;
    }

    public String getStopId() {
        return StopId;
    }

    public String getToStopName() {
        return ToStopName;
    }

    public void setCompanyCode(String[] companyCode) {
        CompanyCode = companyCode;
    }

    public void setFromStopName(String fromStopName) {
        FromStopName = fromStopName;
    }

    public void setRouteNo(String routeNo) {
        RouteNo = routeNo;
    }

    public void setRouteSeq(Integer routeSeq) {
        RouteSeq = routeSeq;
    }

    public void setStopId(String stopId) {
        StopId = stopId;
    }

    public void setToStopName(String toStopName) {
        ToStopName = toStopName;
    }
}
