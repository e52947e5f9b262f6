/*
 * Holds one row linking a from-station id to a to-station id with its path, journeys and travel
 * time, all kept as strings read from cursor columns 0 to 4. The station list is not part of the
 * row and stays null until setStationList is called.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import android.database.Cursor;

import java.util.ArrayList;

import utilV2.AppLogger;

@Deprecated
public class LightRailJP {
    private String mFromStationId = null;
    private String mToStationId = null;
    private String mPath = null;
    private String mJourneys = null;
    private String mTravelTime = null;

    /**
     * Stored by reference from setStationList. getStationList returns the same list, so changes
     * made through either are shared.
     */
    private ArrayList<LRStationDAO> mStationList = null;

    public LightRailJP() {
    }

    public LightRailJP(Cursor cursor) {
        this.setDataFromCursor(cursor);
    }

    public void display() {
        AppLogger.logErrorMessage("LightRailJP", " FromStationId = " + getFromStationId() + " ToStationId = " + getToStationId() + " Path = " + getPath() + " Journeys = " + getJourneys() + " TravelTime = " + getTravelTime());
    }

// Methods

    public String getFromStationId() {
        return mFromStationId;
    }

    public String getJourneys() {
        return mJourneys;
    }

    public String getPath() {
        return mPath;
    }

    public ArrayList<LRStationDAO> getStationList() {
        return mStationList;
    }

    public String getToStationId() {
        return mToStationId;
    }

    public String getTravelTime() {
        return mTravelTime;
    }

    /**
     * Reads the cursor's current row without moving it. The columns are 0 from-id, 1 to-id, 2
     * path, 3 journeys and 4 travel time, each passed through its setter.
     */
    public void setDataFromCursor(Cursor cursor) {
        this.setFromStationId(cursor.getString(0));
        this.setToStationId(cursor.getString(1));
        this.setPath(cursor.getString(2));
        this.setJourneys(cursor.getString(3));
        this.setTravelTime(cursor.getString(4));
    }

    public void setFromStationId(String fromStationId) {
        this.mFromStationId = fromStationId;
    }

    public void setJourneys(String journeys) {
        this.mJourneys = journeys;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setStationList(ArrayList<LRStationDAO> stationList) {
        this.mStationList = stationList;
    }

    public void setToStationId(String toStationId) {
        this.mToStationId = toStationId;
    }

    public void setTravelTime(String travelTime) {
        this.mTravelTime = travelTime;
    }

}	// End of LightRailJP class
