/*
 * Holds one bus's arrival data, as Gson can fill it and as Serializable allows it to be passed
 * around. Most values stay as strings, with yes/no flags coded as "1". The derived methods turn
 * these into an arrival time in seconds, an arriving-soon test and delayed and scheduled tests.
 * showRedIcon is not derived and is set only through its setter.
 */
package com.fenbetec.mtrmobile.network.dao.AES;

import android.text.TextUtils;

import java.io.Serializable;

public class AESBus implements Serializable {
	private static final long serialVersionUID = -598782338653405185L;
	String arrivalTimeInSecond;
	/**
	 * When set, this takes priority over the string arrivalTimeInSecond in
	 * getArrivalTimeInSecondInt.
	 */
	Integer arrivalTimeInSecondInt;
	String arrivalTimeText;
	String busId;
	BusLocation busLocation;
	String busRemark;
	String isDelayed;
	String isScheduled;

	boolean showRedIcon = false;

	public String getArrivalTimeInSecond() {
		return arrivalTimeInSecond;
	}

	public Integer getArrivalTimeInSecondInt() {
		// Falls back to parsing the string: "45" gives 45, and null or empty gives 0. A
		// non-numeric string throws NumberFormatException.
		if (arrivalTimeInSecondInt == null) {
			if (!TextUtils.isEmpty(arrivalTimeInSecond))
				return Integer.parseInt(arrivalTimeInSecond);
			return 0;
		}
		return arrivalTimeInSecondInt;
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

	/**
	 * The addtional info message of bus
	 */
	public String getBusRemark() {
		return busRemark;
	}

	public String getIsDelayed() {
		return isDelayed;
	}

	public String getIsScheduled() {
		return isScheduled;
	}
	
	public boolean hasArrivalTimeText(){
		return !TextUtils.isEmpty(arrivalTimeText);
	}

	/**
	 * Does the bus have additional remarks ?
	 */
	public boolean hasBusRemarks() {
		return !TextUtils.isEmpty(busRemark);
	}

	/**
	 * Is the bus arriving in less than 1 min ?
	 */
	public boolean isArrivingSoon() {
		// The threshold is under 60 seconds. A missing arrival time becomes 0, so it also counts
		// as arriving soon.
		return getArrivalTimeInSecondInt() < 60;
	}

	/**
	 * True if isDelayed = Yes (i.e. isDelayed="1")
	 */
	public boolean isDelayed() {
		// Only the exact string "1" counts; values such as "Y" or "true" give false.
		return !TextUtils.isEmpty(getIsDelayed())
				&& getIsDelayed().equals("1");
	}

	/**
	 * True if isScheduled = Yes ("1")
	 */
	public boolean isScheduled() {
		return !TextUtils.isEmpty(getIsScheduled())
				&& getIsScheduled().equals("1");
	}

	public boolean isShowRedIcon() {
		return showRedIcon;
	}

	public void setArrivalTimeInSecond(String arrivalTimeInSecond) {
		this.arrivalTimeInSecond = arrivalTimeInSecond;
	}

	public void setArrivalTimeInSecondInt(Integer arrivalTimeInSecond) {
		this.arrivalTimeInSecondInt = arrivalTimeInSecond;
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

	public void setIsDelayed(String isDelayed) {
		this.isDelayed = isDelayed;
	}

	public void setIsScheduled(String isScheduled) {
		this.isScheduled = isScheduled;
	}

	public void setShowRedIcon(boolean showRedIcon) {
		this.showRedIcon = showRedIcon;
	}

	/**
	 * As a non-static inner class, each BusLocation holds a reference to its enclosing AESBus and
	 * must be created from one.
	 */
	public class BusLocation implements Serializable {
		/**
		 * The constructor takes longitude first, then latitude.
		 */
		public BusLocation(String longitude, String latitude) {
			this.longitude = longitude;
			this.latitude = latitude;
		}

		public String longitude;
		public String latitude;
	}

}
