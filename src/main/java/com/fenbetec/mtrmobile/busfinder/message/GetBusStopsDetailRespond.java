/*
 * Holds a route's detail reply: its name, colours, status fields, remarks, refresh interval and
 * the list of its bus stops. Gson fills these from the keys that match the field names. The helper
 * checks build on each other: the status counts as normal only for the code "0", stops count only
 * when the status is normal and the list is non-empty, and a stop remark counts only when both
 * hold. The status field is transient, so Gson neither reads nor writes it, and only setStatus
 * changes it.
 */
package com.fenbetec.mtrmobile.busfinder.message;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.busfinder.dao.APIBusStop;
import com.fenbetec.mtrmobile.network.dao.BaseNetworkRespond;

import java.util.List;

public class GetBusStopsDetailRespond extends BaseNetworkRespond {
    String routeName, routeColour, routeStatus, routeStatusColour, routeStatusTime, footerRemarks, appRefreshTimeInSecond, caseNumber, caseNumberDetail;
    String routeStatusRemarkTitle, routeStatusRemarkContent, routeStatusRemarkFooterRemark;
    List<APIBusStop> busStop;

    private transient String status;
    
    public String getAppRefreshTimeInSecond() {
        return appRefreshTimeInSecond;
    }

    public List<APIBusStop> getBusStop() {
        return busStop;
    }
    
    public String getCaseNumber() {
        return caseNumber;
    }

    public String getCaseNumberDetail() {
        return caseNumberDetail;
    }

    public String getFooterRemarks() {
        return footerRemarks;
    }

    /**
     * Compares exactly against "0": null or empty gives false, "0" gives true, and "1" or " 0"
     * gives false.
     */
    public boolean getIsStatusNormal(){
        return (TextUtils.isEmpty(this.routeStatus) || !this.routeStatus.equals("0"))? false : true ;
    }
    public String getRouteColour() {
        return routeColour;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getRouteStatus() {
        return routeStatus;
    }
    
    public String getRouteStatusColour() {
        return routeStatusColour;
    }

    public String getRouteStatusRemarkContent() {
        return routeStatusRemarkContent;
    }

    public String getRouteStatusRemarkFooterRemark() {
        return routeStatusRemarkFooterRemark;
    }

    public String getRouteStatusRemarkTitle() {
        return routeStatusRemarkTitle;
    }

    public String getRouteStatusTime() {
        return routeStatusTime;
    }

    /**
     * Returns only the value set through setStatus, never one read from the reply.
     */
    @Override
    public String getStatus() {
        return status;
    }

    /**
     * Scans the stops only when the route is normal and has stops, and stops at the first stop
     * that reports a remark. With a status of "1" it returns false even if every stop has a
     * remark.
     */
    public boolean hasIncludeBusStopRemark() {
        boolean hasRemark = false;
        
        if(isRouteStatusNormalAndContaintStop()){
            for (APIBusStop stop : busStop) {
                if(stop.hasBusStopRemark()){
                    hasRemark = true;
                    break;
                }
            }
        }
        return hasRemark;
        
    }
    
    /**
     * True only for a non-null, non-empty title, so a title made only of spaces still counts.
     */
    public boolean hasRouteStatusRemarkTitle() {
        return !TextUtils.isEmpty(getRouteStatusRemarkTitle());
    }

    /**
     * Checks the list for null before calling size, so a reply with no busStop key gives false
     * instead of throwing.
     */
    public boolean isRouteStatusNormalAndContaintStop() {
        return (getIsStatusNormal() && this.busStop != null && this.busStop.size() > 0) ? true : false;
    }

    public void setAppRefreshTimeInSecond(String appRefreshTimeInSecond) {
        this.appRefreshTimeInSecond = appRefreshTimeInSecond;
    }

    /**
     * Replaces the list that the remark and stop checks scan.
     */
    public void setBusStop(List<APIBusStop> busStop) {
        this.busStop = busStop;
    }
    
    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public void setCaseNumberDetail(String caseNumberDetail) {
        this.caseNumberDetail = caseNumberDetail;
    }

    public void setFooterRemarks(String footerRemarks) {
        this.footerRemarks = footerRemarks;
    }

    public void setRouteColour(String routeColour) {
        this.routeColour = routeColour;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRouteStatus(String routeStatus) {
        this.routeStatus = routeStatus;
    }
    
    public void setRouteStatusColour(String routeStatusColour) {
        this.routeStatusColour = routeStatusColour;
    }

    public void setRouteStatusRemarkContent(String routeStatusRemarkContent) {
        this.routeStatusRemarkContent = routeStatusRemarkContent;
    }

    public void setRouteStatusRemarkFooterRemark(String routeStatusRemarkFooterRemark) {
        this.routeStatusRemarkFooterRemark = routeStatusRemarkFooterRemark;
    }

    public void setRouteStatusRemarkTitle(String routeStatusRemarkTitle) {
        this.routeStatusRemarkTitle = routeStatusRemarkTitle;
    }

    public void setRouteStatusTime(String routeStatusTime) {
        this.routeStatusTime = routeStatusTime;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

}
