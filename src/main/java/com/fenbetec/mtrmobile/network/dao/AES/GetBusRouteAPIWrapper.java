/*
 * Gives Gson a target for a bus-route reply: the route's name and status strings, case numbers,
 * remarks and the ordered list of stops as AESBusStop. It extends BaseNetworkRespond, so when it
 * is used as the class of a GsonRequest, the status check and the full parse read the same JSON.
 * The fields have no annotations, so Gson matches each JSON key to the field with the same name.
 */
package com.fenbetec.mtrmobile.network.dao.AES;

import com.fenbetec.mtrmobile.network.dao.BaseNetworkRespond;

import java.util.List;

public class GetBusRouteAPIWrapper extends BaseNetworkRespond{

	/**
	 * Null when the reply has no busStop array; each element carries its own list of AESBus.
	 */
	List<AESBusStop> busStop;

	/**
	 * Kept as strings exactly as received; nothing here parses or validates them.
	 */
	String caseNumber;
	String caseNumberDetail;

	String footerRemarks;

	/**
	 * The route status values are stored as given. No code here turns routeStatus or
	 * routeStatusColour into flags, unlike the derived methods in AESBusStop.
	 */
	String routeName;
	String routeStatus;
	String routeStatusColour;
	String routeStatusRemarkContent;
	String routeStatusRemarkFooterRemark;
	String routeStatusRemarkTitle;
	String routeStatusTime;

	public List<AESBusStop> getBusStop() {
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

	public void setBusStop(List<AESBusStop> busStop) {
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

	public void setRouteStatusRemarkFooterRemark(
			String routeStatusRemarkFooterRemark) {
		this.routeStatusRemarkFooterRemark = routeStatusRemarkFooterRemark;
	}

	public void setRouteStatusRemarkTitle(String routeStatusRemarkTitle) {
		this.routeStatusRemarkTitle = routeStatusRemarkTitle;
	}

	public void setRouteStatusTime(String routeStatusTime) {
		this.routeStatusTime = routeStatusTime;
	}

}
