/*
 * Holds one interchange stop for a first or last train: station id, English and Chinese station
 * names, route, and English and Chinese direction. No constructor reads a cursor, so it is filled
 * only through setters. LightRailFirstLastTrain keeps lists of these, one for its first train and
 * one for its last.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import Util.LogUtil;

public class LRFirstLastTrainInterchange {
	
	private String mStationId = null;
	private String mStationNameEng = null;
	private String mStationNameChi = null;
	private String mRoute = null;
	private String mDirectionEng = null;
	private String mDirectionChi = null;
	
	public String getStationId() {
		return mStationId;
	}
	public void setStationId(String mStationId) {
		this.mStationId = mStationId;
	}
	public String getStationNameEng() {
		return mStationNameEng;
	}
	public void setStationNameEng(String mStationNameEng) {
		this.mStationNameEng = mStationNameEng;
	}
	public String getStationNameChi() {
		return mStationNameChi;
	}
	public void setStationNameChi(String mStationNameChi) {
		this.mStationNameChi = mStationNameChi;
	}
	public String getRoute() {
		return mRoute;
	}
	public void setRoute(String mRoute) {
		this.mRoute = mRoute;
	}
	public String getDirectionEng() {
		// Returns an empty string instead of null, so callers and display can concatenate the
		// direction without a null check; the station and route getters give no such guarantee.
		return mDirectionEng == null ? "" : mDirectionEng;
	}
	public void setDirectionEng(String mDirectionEng) {
		this.mDirectionEng = mDirectionEng;
	}
	public String getDirectionChi() {
		return mDirectionChi == null ? "" : mDirectionChi;
	}
	public void setDirectionChi(String mDirectionChi) {
		this.mDirectionChi = mDirectionChi;
	}
	
	/**
	 * Display self information
	 */
	public void display() {
		LogUtil.Debug("LRFirstLastTrainInterchange", 
				" StationId = " + getStationId()
				+ " StationNameEng = " + getStationNameEng()
				+ " StationNameChi = " + getStationNameChi()
				+ " Route = " + getRoute()
				+ " DirectionEng = " + getDirectionEng()
				+ " DirectionChi = " + getDirectionChi());
	}
}
