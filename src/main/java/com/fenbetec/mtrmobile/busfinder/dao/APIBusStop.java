/*
 * Holds one bus stop's state from an API response together with its list of APIBus arrivals, and
 * turns the coded string fields into booleans for display. Each check compares against one exact
 * code and returns false for null or empty input. isBusStopSuspended matches busStopStatus "2" and
 * special arrangements match "3". isBusIconNextTo matches busIcon "1" and isBusIconAbove matches
 * "2".
 */
package com.fenbetec.mtrmobile.busfinder.dao;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import utilV2.AppLogger;

public class APIBusStop implements Serializable {

	final String TAG = "APIBusStop";
	public List<APIBus> getBus() {
		return bus;
	}
	public String getBusIcon() {
		return busIcon;
	}
	public String getBusStopId() {
		return busStopId;
	}
	public String getBusStopRemark() {
		return busStopRemark;
	}
	public String getBusStopStatus() {
		return busStopStatus;
	}
	public String getBusStopStatusRemarkContent() {
		return busStopStatusRemarkContent;
	}
	public String getBusStopStatusRemarkTitle() {
		return busStopStatusRemarkTitle;
	}
	public String getBusStopStatusTime() {
		return busStopStatusTime;
	}
	public String getIsSuspended() {
		return isSuspended;
	}
	public boolean hasBusStopRemark(){
		return !TextUtils.isEmpty(this.busStopRemark);
	}
	/**
	 * Scans every bus, while shouldShowRedBusIcon looks only at the first one: for buses [on time,
	 * delayed] this returns true but the red icon stays off.
	 */
	public boolean isAnyBusDelay(){
		if (getBus()!=null){
			for (APIBus bus:getBus()){
				if (bus.isDelayed()){
					return true;
				}
			}
		}
		return false;
	}
	public boolean isBusIconAbove(){
		if (!TextUtils.isEmpty(getBusIcon())){
			return getBusIcon().equals("2");
		}else{
			return false;
		}
	}
	public boolean isBusIconNextTo(){
		if (!TextUtils.isEmpty(getBusIcon())){
			return getBusIcon().equals("1");
		}else{
			return false;
		}
	}
	public boolean isBusStopSpecialArrangements(){
		if (!TextUtils.isEmpty(getBusStopStatus())){
			return getBusStopStatus().equals("3");
		}else{
			return false;
		}
	}
	public boolean isBusStopSuspended(){
		if (!TextUtils.isEmpty(getBusStopStatus())){
			return getBusStopStatus().equals("2");
		}else{
			return false;
		}
	}
	/**
	 * Uses a null check instead of an empty check; "" still gives false because it does not equal
	 * "1".
	 */
	public boolean isSuspended() {
		if (getIsSuspended()!=null){
			return getIsSuspended().equals("1");
		}else{
			return false;
		}

	}
	public void setBus(List<APIBus> buses) {
		this.bus = buses;
	}
	public void setBusIcon(String busIcon) {
		this.busIcon = busIcon;
	}
	public void setBusStopId(String busStopId) {
		this.busStopId = busStopId;
	}
	public void setBusStopRemark(String busStopRemark) {
		this.busStopRemark = busStopRemark;
	}
	public void setBusStopStatus(String busStopStatus) {
		this.busStopStatus = busStopStatus;
	}
	public void setBusStopStatusRemarkContent(String busStopRemark) {
		this.busStopStatusRemarkContent = busStopRemark;
	}
	public void setBusStopStatusRemarkTitle(String busStopRemark) {
		this.busStopStatusRemarkTitle = busStopRemark;
	}
	public void setBusStopStatusTime(String busStopStatusTime) {
		this.busStopStatusTime = busStopStatusTime;
	}
	public void setIsSuspended(String isSuspended) {
		this.isSuspended = isSuspended;
	}

	/**
	 * Returns true only when the bus list is non-null, the stop's isSuspended flag is not "1", the
	 * list has at least one bus, and the first bus is delayed. A suspended stop never gets the red
	 * icon, even when its buses are delayed.
	 */
	public boolean shouldShowRedBusIcon(){
		if (getBus()!=null){
			if (isSuspended()){
				AppLogger.logDebug(TAG,"bus stop isSuspended");
				return false;
			}else{
				List<APIBus> busList = getBus();
				if (busList!=null){
					if (busList.size()> 0){
						boolean isDelay = busList.get(0).isDelayed();
						if (isDelay){
							AppLogger.logDebug(TAG,"set delay yes");
							return true;
						}else{
							return false;

						}
						
					}else{
						return false;
					}
				}
			}
		}
		return false;
	}


	/**
	 * Any non-empty code other than "0" shows the icon, so an unknown code such as "5" returns
	 * true even though neither isBusIconNextTo nor isBusIconAbove does.
	 */
	public boolean showBusIcon(){
		if (!TextUtils.isEmpty(getBusIcon())){
			return !getBusIcon().equals("0");
		}else{
			return false;
		}
	}
	private static final long serialVersionUID = -5140212389768349304L;
	String busStopId;
	String isSuspended;
	String busStopStatus;
	String busStopStatusTime;
	String busStopStatusRemarkTitle;
	String busStopStatusRemarkContent;
	String busStopRemark;
	String busIcon;
	List<APIBus> bus;

	@Override
	public String toString() {
		// A null bus list is printed as "empty" rather than "null".
		return "APIBusStop [busStopId=" + busStopId + ", isSuspended=" + isSuspended + ", busStopStatus=" + busStopStatus
				+ ", busStopStatusTime=" + busStopStatusTime + ", busStopStatusRemarkTitle=" + busStopStatusRemarkTitle + ", busStopStatusRemarkContent="
				+ busStopStatusRemarkContent + ", busIcon=" + busIcon + ", bus=" + (bus == null? "empty":bus) + "]";
	}

}
