/*
 * Holds one row linking mLrStationId to two interchange station ids, mLrInterchangeStationId and
 * mHrInterchangeStationId, plus a walking time. These are read from cursor columns 0 to 3 in that
 * order. All four values stay strings, so callers must parse the walking time themselves.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import android.database.Cursor;

import utilV2.AppLogger;

@Deprecated
public class LightRailStationToHeavyRailInfo {

    /**
     * All fields are null until setDataFromCursor or the setters fill them.
     */
    private String mLrStationId = null;
    private String mLrInterchangeStationId = null;
    private String mHrInterchangeStationId = null;
    /**
     * Kept as the raw text from column 3; no unit or number conversion is applied.
     */
    private String mWalkingTime = null;

// Constructors

    public LightRailStationToHeavyRailInfo() {
    }

    public LightRailStationToHeavyRailInfo(Cursor cursor) {
        this.setDataFromCursor(cursor);
    }

// Methods

    public void display() {
        AppLogger.logErrorMessage("LightRailStationToHeavyRailInfo", " LrStationId = " + getLrStationId() + " LrInterchangeStationId = " + getLrInterchangeStationId() + " HrInterchangeStationId = " + getHrInterchangeStationId() + " WalkingTime = " + getWalkingTime());
    }

    public String getHrInterchangeStationId() {
        return mHrInterchangeStationId;
    }

    public String getLrInterchangeStationId() {
        return mLrInterchangeStationId;
    }

    public String getLrStationId() {
        return mLrStationId;
    }

    public String getWalkingTime() {
        return mWalkingTime;
    }

    /**
     * Reads the cursor's current row without moving it; the column order 0 to 3 must match the
     * query that produced the cursor.
     */
    public void setDataFromCursor(Cursor cursor) {
        this.setLrStationId(cursor.getString(0));
        this.setLrInterchangeStationId(cursor.getString(1));
        this.setHrInterchangeStationId(cursor.getString(2));
        this.setWalkingTime(cursor.getString(3));
    }

    public void setHrInterchangeStationId(String hrInterchangeStationId) {
        this.mHrInterchangeStationId = hrInterchangeStationId;
    }

    public void setLrInterchangeStationId(String lrInterchangeStationId) {
        this.mLrInterchangeStationId = lrInterchangeStationId;
    }

    public void setLrStationId(String lrStationId) {
        this.mLrStationId = lrStationId;
    }

    public void setWalkingTime(String walkingTime) {
        this.mWalkingTime = walkingTime;
    }

}	// End of LightRailStationToHeavyRailInfo class
