/*
 * Holds one stop on a bus route: its list of AESBus entries plus status, icon and suspension
 * values kept as coded strings. The boolean methods turn those codes into display decisions. These
 * decisions are where the icon goes, whether the red bus icon shows, and whether the stop is
 * suspended or under special arrangements. The bus list can be null, and every method that reads
 * it checks for that first.
 */
package com.fenbetec.mtrmobile.network.dao.AES;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import utilV2.AppLogger;

public class AESBusStop implements Serializable {
	private static final long serialVersionUID = -5140212389768349304L;

	/**
	 * Tag for the debug lines logged by shouldShowRedBusIcon.
	 */
	final String TAG = "AESBusStop";
	
	List<AESBus> bus;
	String busIcon;
	String busStopId;
	String busStopRemark;
	String busStopStatus;
	String busStopStatusRemarkContent;
	String busStopStatusRemarkTitle;
	String busStopStatusTime;
	String isSuspended;

	public List<AESBus> getBus() {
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
	
	/**
	 * Returns true as soon as any bus is delayed; a null or empty list gives false.
	 */
	public boolean isAnyBusDelay() {
		if (getBus() != null) {
			for (AESBus bus : getBus()) {
				if (bus.isDelayed())
					return true;
			}
		}
		return false;
	}

	/**
	 * Should show the icon above ?
	 * 
	 * show = Show if busIcon = 2
	 */
	public boolean isBusIconAbove() {
		// busIcon "2" puts the icon above and "1" puts it next to the text. Any other non-empty
		// value except "0", such as "3", still passes showBusIcon but matches neither position.
		return !TextUtils.isEmpty(getBusIcon()) && getBusIcon().equals("2");

	}

	/**
	 * Show the symbol next to the text ?
	 * 
	 * show = Show if busIcon = 1
	 */
	public boolean isBusIconNextTo() {
		return !TextUtils.isEmpty(getBusIcon()) && getBusIcon().equals("1");

	}

	/**
	 * busStopStatus "3" means special arrangements and "2" means suspended. This differs from
	 * isSuspended, which reads the separate isSuspended field.
	 */
	public boolean isBusStopSpecialArrangements() {

		if (!TextUtils.isEmpty(getBusStopStatus())) {
			return getBusStopStatus().equals("3");
		}
		return false;
	}

	public boolean isBusStopSuspended() {

		if (!TextUtils.isEmpty(getBusStopStatus())) {
			return getBusStopStatus().equals("2");
		}
		return false;
	}
	
	/**
	 * Is the stop scrap ? 
	 */
	public boolean isSuspended() {
		// Only the exact string "1" counts; null and any other value give false.
		return getIsSuspended() != null
				&& getIsSuspended().equals("1");

	}

	public void setBus(List<AESBus> bus) {
		this.bus = bus;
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

	public void setBusStopStatusRemarkContent(
			String busStopStatusRemarkContent) {
		this.busStopStatusRemarkContent = busStopStatusRemarkContent;
	}

	public void setBusStopStatusRemarkTitle(String busStopStatusRemarkTitle) {
		this.busStopStatusRemarkTitle = busStopStatusRemarkTitle;
	}

	public void setBusStopStatusTime(String busStopStatusTime) {
		this.busStopStatusTime = busStopStatusTime;
	}

	public void setIsSuspended(String isSuspended) {
		this.isSuspended = isSuspended;
	}

	/**
	 * Checks only the first bus, unlike isAnyBusDelay. For buses [on time, delayed] it returns
	 * false. A stop whose isSuspended is "1" never shows red, even when its first bus is delayed.
	 */
	public boolean shouldShowRedBusIcon() {
		if (getBus() != null) {
			if (isSuspended()) {
				AppLogger.logDebug(TAG, "bus stop isSuspended");
				return false;
			}
			List<AESBus> bus = getBus();
			if (bus != null && bus.size() > 0) {
				boolean isDelayed = bus.get(0).isDelayed();
				if (isDelayed) {
					AppLogger.logDebug(TAG, "set delay yes");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Should the bus icon be shown ?
	 * 
	 * If busIcon is empty or 0, hide the icon
	 */
	public boolean showBusIcon() {
		// An empty or "0" busIcon hides the icon; any other non-empty value shows it.
		return !TextUtils.isEmpty(getBusIcon()) && !getBusIcon().equals("0");

	}

	@Override
	public String toString() {
		// A null bus list prints as "empty". busStopRemark is not included in the output.
		return "AESBusStop [busStopId=" + busStopId + ", isSuspended="
				+ isSuspended + ", busStopStatus=" + busStopStatus
				+ ", busStopStatusTime=" + busStopStatusTime
				+ ", busStopStatusRemarkTitle=" + busStopStatusRemarkTitle
				+ ", busStopStatusRemarkContent=" + busStopStatusRemarkContent
				+ ", busIcon=" + busIcon + ", bus="
				+ ((bus == null) ? "empty" : bus) + "]";
	}

}
