/*
 * Holds a zone id and the station ids in that zone, read from cursor columns 0 and 1.
 * setStationIdList keeps the raw '+'-joined text and its split list together.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

import utilV2.AppLogger;

@Deprecated
public class LightRailZone {

    private String mZoneId = null;
    private String mStationIdListStr = null;
    private List<String> mStationIdList = null;

// Constructors

    public LightRailZone() {
    }

    public LightRailZone(Cursor cursor) {
        this.setDataFromCursor(cursor);
    }

// Methods

    public void display() {
        AppLogger.logErrorMessage("LightRailStationZone", " ZoneId = " + getZoneId() + " mStationIdListStr = " + getStationIdListStr());
    }

    public List<String> getStationIdList() {
        return mStationIdList;
    }

    public List<String> getStationIdListStr() {
        return mStationIdList;
    }

    public String getZoneId() {
        return mZoneId;
    }

    public void setDataFromCursor(Cursor cursor) {
        this.setZoneId(cursor.getString(0));
        this.setStationIdList(cursor.getString(1));
    }

    // Station ids are joined with '+'
    public void setStationIdList(String stationIdList) {
        this.mStationIdListStr = stationIdList;
        // For example, "7+8" gives [7, 8]. Null throws, and the fixed-size list from Arrays.asList
        // cannot be added to.
        this.mStationIdList = Arrays.asList(stationIdList.split("\\+"));
    }

    public void setZoneId(String zoneId) {
        this.mZoneId = zoneId;
    }

}	// End of LightRailZone class
