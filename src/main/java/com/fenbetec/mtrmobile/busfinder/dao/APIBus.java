/*
 * Holds one bus arrival from an API response, with times, remarks and flags kept as strings, an
 * optional location, and a red-icon flag set by callers. Helper methods turn those strings into a
 * number or booleans, with "1" as the only true value for the delay and schedule flags.
 */
package com.fenbetec.mtrmobile.busfinder.dao;

import android.text.TextUtils;

import java.io.Serializable;

public class APIBus implements Serializable {

	private static final long serialVersionUID = -598782338653405185L;
	String busId;
	String arrivalTimeInSecond;
	/**
	 * When set, this value takes precedence over parsing arrivalTimeInSecond.
	 */
	Integer arrivalTimeInSecondInt;

	String departureTimeInSecond;
	String arrivalTimeText;
	String departureTimeText;
	String busRemark;
	String isDelayed;
	String isScheduled;
	BusLocation busLocation;

	public class BusLocation implements Serializable {
		public BusLocation(String longitude, String latitude) {
			this.longitude = longitude;
			this.latitude = latitude;
		}
		public String longitude;
		public String latitude;
	}



	public String getArrivalTimeInSecond() {
		return arrivalTimeInSecond;
	}
	/**
	 * An integer that was set explicitly wins. Otherwise the string is parsed on every call, so
	 * "45" gives 45 and null or "" gives 0; a non-numeric string makes parseInt throw.
	 */
	public Integer getArrivalTimeInSecondInt(){
		if (arrivalTimeInSecondInt==null){
			if (!TextUtils.isEmpty(arrivalTimeInSecond)){
				return Integer.parseInt(arrivalTimeInSecond);
			}else{
				return 0;
			}
		}else{
			return arrivalTimeInSecondInt;
		}
	}

	public String getArrivalTimeText() {
		return arrivalTimeText;
	}
	public String getBusId() {
		return busId;
	}
	public BusLocation getBusLocation() {
		return busLocation;
	}
	public String getBusRemark() {
		return busRemark;
	}
	public String getDepartureTimeInSecond() {
		return departureTimeInSecond;
	}
	public String getDepartureTimeText() {
		return departureTimeText;
	}
	public String getIsDelayed() {
		return (isDelayed);
	}
	public String getIsScheduled() {
		return (isScheduled);
	}
	/**
	 * Reads the string field, not the integer one, so it needs a numeric arrivalTimeInSecond: "59"
	 * gives true and "60" gives false.
	 */
	public boolean isArrivingSoon(){
		int secondInt = Integer.parseInt(getArrivalTimeInSecond());
		if(secondInt<60){
			return true;
		}else {
			return false;
		}
	}
	/**
	 * Null, empty, "0" or any value other than "1" gives false.
	 */
	public boolean isDelayed(){
		if (!TextUtils.isEmpty(getIsDelayed())){
			return getIsDelayed().equals("1");
		}
		return false;
	}
	public boolean isScheduled(){
		if (!TextUtils.isEmpty(getIsScheduled())){
			return getIsScheduled().equals("1");
		}
		return false;
	}
	/**
	 * Not derived from any other field; it stays false until setShowRedIcon is called.
	 */
	boolean showRedIcon=false;


	public void setArrivalTimeInSecond(String arrivalTimeInSecond) {
		this.arrivalTimeInSecond = arrivalTimeInSecond;
	}
	public void setArrivalTimeInSecondInt(Integer arrivalTimeInSecondInt) {
		this.arrivalTimeInSecondInt = arrivalTimeInSecondInt;
	}
	public void setArrivalTimeText(String arrivalTimeText) {
		this.arrivalTimeText = arrivalTimeText;
	}
	public void setBusId(String busId) {
		this.busId = busId;
	}
	public void setBusLocation(BusLocation busLocation) {
		this.busLocation = busLocation;
	}
	public void setBusRemark(String busRemark) {
		this.busRemark = busRemark;
	}
	public void setDepartureTimeInSecond(String departureTimeInSecond) {
		this.departureTimeInSecond = departureTimeInSecond;
	}
	public void setDepartureTimeText(String departureTimeText) {
		this.departureTimeText = departureTimeText;
	}
	public void setIsDelayed(String delayed) {
		this.isDelayed = delayed;
	}
	public void setIsScheduled(String scheduled) {
		this.isScheduled = scheduled;
	}
	public boolean isShowRedIcon() {
		return showRedIcon;
	}
	public void setShowRedIcon(boolean showRedIcon) {
		this.showRedIcon = showRedIcon;
	}



}
