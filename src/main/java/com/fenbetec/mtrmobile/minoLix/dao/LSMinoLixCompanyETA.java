/*
 * Groups the arrival data for one route at one stop. It holds six identifying strings (company,
 * route, direction, service type, stop and stop sequence), a list of LSTransitETAETA entries, an
 * LSMinoLixEtaError and an LSTransitETAMTRStopInfo. The class only stores and returns values. No
 * method checks or derives anything, so callers must inspect ETAS, EtaError and MTRStopInfo
 * themselves to decide which one applies.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import java.util.List;

public class LSMinoLixCompanyETA {
    private String BusIcon;
    private String CompanyCode;
    private String DataTimestamp;
    private String Direction;
    /**
     * setETAS stores the caller's list reference without copying it, so a change made through
     * either reference shows in the other. The field is null until it is set.
     */
    private List<LSTransitETAETA> ETAS;
    /**
     * Kept next to the ETA list rather than replacing it. Nothing here clears one when the other
     * is set.
     */
    private LSMinoLixEtaError EtaError;
    private LSTransitETAMTRStopInfo MTRStopInfo;
    private String RouteId;
    private String RouteStopRemark;
    private String ServiceType;
    private String StopId;
    /**
     * Kept as text like every identifier here, so any numeric ordering of stops needs parsing
     * first. For example, "10" sorts before "9" as a String.
     */
    private String StopSeq;

    public String getBusIcon() {
        return BusIcon;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getDataTimestamp() {
        return DataTimestamp;
    }

    public String getDirection() {
        return Direction;
    }

    public List<LSTransitETAETA> getETAS() {
        return ETAS;
    }

    public LSMinoLixEtaError getEtaError() {
        return EtaError;
    }

    public LSTransitETAMTRStopInfo getMTRStopInfo() {
        return MTRStopInfo;
    }

    public String getRouteId() {
        return RouteId;
    }

    public String getRouteStopRemark() {
        return RouteStopRemark;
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

    public void setBusIcon(String busIcon) {
        BusIcon = busIcon;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setDataTimestamp(String dataTimestamp) {
        DataTimestamp = dataTimestamp;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public void setETAS(List<LSTransitETAETA> ETAS) {
        this.ETAS = ETAS;
    }

    public void setEtaError(LSMinoLixEtaError etaError) {
        EtaError = etaError;
    }

    public void setMTRStopInfo(LSTransitETAMTRStopInfo MTRStopInfo) {
        this.MTRStopInfo = MTRStopInfo;
    }

    public void setRouteId(String routeId) {
        RouteId = routeId;
    }

    public void setRouteStopRemark(String routeStopRemark) {
        RouteStopRemark = routeStopRemark;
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
