/*
 * Holds a station id with its latitude and longitude, filled from cursor columns 0 to 2.
 * Coordinates are stored as strings whether the column is read as a number or as text.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import android.database.Cursor;

import utilV2.AppLogger;

@Deprecated
public class LightRailStationLocation {

    private String mStationId = null;
    private String mLongitude = null;
    private String mLatitude = null;

// Constructors

    public LightRailStationLocation() {
    }

    public LightRailStationLocation(Cursor cursor) {
        this.setDataFromCursor(cursor);
    }

// Methods

    public void display() {
        AppLogger.logErrorMessage("LightRailStationLocation", " StationId = " + getStationId() + " Latitude = " + getLatitude() + " Longtitude = " + getLongitude());
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getStationId() {
        return mStationId;
    }

    /**
     * Tries the coordinate columns as doubles first, so a numeric 22.5 is stored as "22.5". If
     * reading as a double throws, the same columns are stored as their raw text instead. The
     * station id is always read as text.
     */
    public void setDataFromCursor(Cursor cursor) {
        this.setStationId(cursor.getString(0));
        try {
            this.setLatitude(String.valueOf(cursor.getDouble(1)));
            this.setLongitude(String.valueOf(cursor.getDouble(2)));
        } catch (Exception e) {
            // Fall back to the raw text values
            this.setLatitude(cursor.getString(1));
            this.setLongitude(cursor.getString(2));
        }
    }

    public void setLatitude(String latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.mLongitude = longitude;
    }

    public void setStationId(String stationId) {
        this.mStationId = stationId;
    }

}	// End of LightRailStationLocation class
