/*
 * Holds one frequency row of a bus route line as strings: its own id, the owning route line id,
 * English and Chinese descriptions, a period, the frequency and a sort order. An instance is
 * filled field by field through the setters, or in one step from a database cursor row whose first
 * seven columns are read by position. display() writes every field to the log.
 */
package com.fenbetec.mtrmobile.busfinder.dao;

import android.database.Cursor;

import utilV2.AppLogger;

public class BusFrequency {

    //----------------------------------------------------------------------------------------------
    // Members
    //----------------------------------------------------------------------------------------------
    private String  mFreqId         = null;
    /**
     * Only the owning route line's id is kept; this class holds no reference to a BusRouteLine
     * object.
     */
    private String  mRouteLineId    = null;
    private String  mDescEn         = null;
    private String  mDescZh         = null;
    private String  mPeriod         = null;
    private String  mFrequency      = null;
    /**
     * Kept as text, so a string comparison puts "10" before "9"; numeric ordering needs a parse
     * first.
     */
    private String  mSortOrder      = null;

    //----------------------------------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------------------------------
    public BusFrequency() { }

    public BusFrequency(Cursor cursor)
    {
        // Reads the cursor's current row without moving the cursor, so the caller must position it
        // first.
        setDataFromCursor(cursor);
    }

    //----------------------------------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------------------------------
    public void display()
    {
        // Logs through the error-level call; any field never set appears as "null" in the
        // concatenated text.
        AppLogger.logErrorMessage("BusFrequency", "FreqId = "       + getFreqId()
                                                  + " RouteLineId = " + getRouteLineId()
                                                  + " DescEn = "    + getDescEn()
                                                  + " DescZh = "    + getDescZh()
                                                  + " Period = "    + getPeriod()
                                                  + " Frequency = " + getFrequency()
                                                  + " SortOrder = " + getSortOrder());
    }

    public String getDescEn() {
        return mDescEn;
    }

    public String getDescZh() {
        return mDescZh;
    }

    public String getFreqId() {
        return mFreqId;
    }

    public String getFrequency() {
        return mFrequency;
    }

    public String getPeriod() {
        return mPeriod;
    }

    public String getRouteLineId() {
        return mRouteLineId;
    }

    public String getSortOrder() {
        return mSortOrder;
    }

    public void setDataFromCursor(Cursor cursor)
    {
        // Columns are read by position, 0 to 6 in field order, so the query behind this cursor
        // must select exactly that order; reordering it puts values into the wrong fields without
        // any error.
        setFreqId(cursor.getString(0));
        setRouteLineId(cursor.getString(1));
        setDescEn(cursor.getString(2));
        setDescZh(cursor.getString(3));
        setPeriod(cursor.getString(4));
        setFrequency(cursor.getString(5));
        setSortOrder(cursor.getString(6));
    }

    public void setDescEn(String descEn) {
        mDescEn = descEn;
    }

    public void setDescZh(String descZh) {
        mDescZh = descZh;
    }

    public void setFreqId(String freqId) {
        mFreqId = freqId;
    }

    public void setFrequency(String frequency) {
        mFrequency = frequency;
    }

    public void setPeriod(String period) {
        mPeriod = period;
    }

    public void setRouteLineId(String routeLineId) {
        mRouteLineId = routeLineId;
    }

    public void setSortOrder(String sortOrder) {
        mSortOrder = sortOrder;
    }
}
