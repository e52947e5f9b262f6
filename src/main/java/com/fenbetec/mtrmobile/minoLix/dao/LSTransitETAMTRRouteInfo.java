/*
 * Holds a route's status details: name and colour, status and status time, a status colour, a
 * remark split into title, content and footer, and a case number with its detail. The class only
 * stores values. Nothing here links routeStatus to status or checks that the colour strings parse.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

public class LSTransitETAMTRRouteInfo {
    private String routeStatus;
    private String status;
    private String routeStatusTime;
    /**
     * Colours are kept as plain strings, and any parsing into a colour value happens outside this
     * class.
     */
    private String routeStatusColour;
    private String routeColour;
    private String routeStatusRemarkContent;
    private String routeStatusRemarkFooterRemark;
    private String routeStatusRemarkTitle;
    /**
     * The only numeric field. It is 0 until set, so an unset case number cannot be told apart from
     * a case number of 0.
     */
    private int caseNumber;
    private String caseNumberDetail;
    private String routeName;

    public int getCaseNumber() {
        return caseNumber;
    }

    public String getCaseNumberDetail() {
        return caseNumberDetail;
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

    public String getStatus() {
        return status;
    }

    public void setCaseNumber(int caseNumber) {
        this.caseNumber = caseNumber;
    }

    public void setCaseNumberDetail(String caseNumberDetail) {
        this.caseNumberDetail = caseNumberDetail;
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

    public void setStatus(String status) {
        this.status = status;
    }
}
