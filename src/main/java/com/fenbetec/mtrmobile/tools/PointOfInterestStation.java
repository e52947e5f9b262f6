package com.fenbetec.mtrmobile.tools;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;

/**
 * Pairs a station with one of its exits. Index and sort values come from the station, so it must
 * be set before they are used.
 */
public class PointOfInterestStation implements IndexDisplay{
	IndexDisplay station;
	PointOfInterestExitDAO poiExit;

	@Override
	public String getFirstCharIndex() {
		return station.getFirstCharIndex();
	}

	@Override
	public String getValueToBeSort() {
		return station.getValueToBeSort();
	}

	public IndexDisplay getStation() {
		return station;
	}

	public void setStation(IndexDisplay station) {
		this.station = station;
	}

	public PointOfInterestExitDAO getPoiExit() {
		return poiExit;
	}

	public void setPoiExit(PointOfInterestExitDAO poiExit) {
		this.poiExit = poiExit;
	}
	
	

}
