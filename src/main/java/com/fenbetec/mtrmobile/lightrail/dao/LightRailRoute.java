/*
 * Holds one route row: id, Chinese name, English name and station ids, read from cursor columns 0
 * to 3. setStationStr keeps the raw '+'-joined text and the split id list in step, so both getters
 * describe the same stations.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

import utilV2.AppLogger;

@Deprecated
public class LightRailRoute {
    private String mRouteId = null;
    private String mNameChi = null;
    private String mNameEng = null;

    /**
     * Raw station text and its split form; both are set only by setStationStr.
     */
    private String mStationStr = null;
    private List<String> mStationIdList = null;

// Constructors

    public LightRailRoute() {
    }

    public LightRailRoute(Cursor cursor) {
        this.setDataFromCursor(cursor);
    }

// Methods

    public void display() {
        AppLogger.logErrorMessage("LightRailRoute", " RouteId = " + getRouteId() + " NameChi = " + getNameChi() + " NameEng = " + getNameEng() + " mStationIdList = " + mStationIdList.size());
    }

    public String getNameChi() {
        return mNameChi;
    }

    public String getNameEng() {
        return mNameEng;
    }

    public String getRouteId() {
        return mRouteId;
    }

    public List<String> getStationIdList() {
        return mStationIdList;
    }

    public String getStationStr() {
        return mStationStr;
    }

    public void setDataFromCursor(Cursor cursor) {
        this.setRouteId(cursor.getString(0));
        this.setNameChi(cursor.getString(1));
        this.setNameEng(cursor.getString(2));
        this.setStationStr(cursor.getString(3));
    }

    public void setNameChi(String nameChi) {
        this.mNameChi = nameChi;
    }

    public void setNameEng(String nameEng) {
        this.mNameEng = nameEng;
    }

    public void setRouteId(String routeId) {
        this.mRouteId = routeId;
    }

    // Station ids are joined with '+'
    public void setStationStr(String stationStr) {
        this.mStationStr = stationStr;
        // For example, "12+34+56" gives [12, 34, 56]. split drops trailing empty parts, an empty
        // string gives one empty id, and null throws. Arrays.asList gives a fixed-size list, so
        // adding or removing ids throws.
        this.mStationIdList = Arrays.asList(stationStr.split("\\+"));
    }

}	// End of LightRailRoute class
