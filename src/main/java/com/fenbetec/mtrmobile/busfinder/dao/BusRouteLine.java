/*
 * Models one line of a bus route: its own id, the parent route's id, a FromStop value, a shape
 * value, and English and Chinese station remarks. Those six strings come from a cursor row. The
 * frequency entries and the stop list are attached afterwards through their setters, so both lists
 * are null until then. display() logs the text fields and the size of each list.
 */
package com.fenbetec.mtrmobile.busfinder.dao;

import android.database.Cursor;

import java.util.List;

import utilV2.AppLogger;

public class BusRouteLine {

    //----------------------------------------------------------------------------------------------
    // Members
    //----------------------------------------------------------------------------------------------
    private String  mRouteLineId        = null;
    /**
     * Only the parent route's id is held here; the link back from BusRoute is its own list of
     * lines.
     */
    private String  mRouteId            = null;
    private String  mFromStop           = null;
    private String  mShape              = null;
    private String  mStationRemarkEn    = null;
    private String  mStationRemarkZh    = null;
    /**
     * Null, not empty, until setListBusFrequency is called, so code iterating it has to check for
     * null first.
     */
    private List<BusFrequency> mListBusFrequency = null;
    private List<BusStop> mListBusStop = null;

    //----------------------------------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------------------------------
    public BusRouteLine() { }

    public BusRouteLine(Cursor cursor)
    {
        // Reads only the current row's six columns; both child lists stay null.
        setDataFromCursor(cursor);
    }

    //----------------------------------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------------------------------
    public void display()
    {
        // Each list is printed as "null" or as its size, so calling this before the lists are
        // attached does not throw.
        AppLogger.logErrorMessage("BusRouteLine", " RouteLineId = "  + getRouteLineId()
                                                   + " RouteId = "   + getRouteId()
                                                   + " FromStop = "  + getFromStop()
                                                   + " Shape = "     + getShape()
                                                   + " StationRemarkEn = " + getStationRemarkEn()
                                                   + " StationRemarkZh = " + getStationRemarkZh()
                                                   + " listBusFrequency'size = " + ((mListBusFrequency == null) ? "null" : mListBusFrequency.size())
                                                   + " listBusStop'size = " + ((mListBusStop == null) ? "null" : mListBusStop.size()));
    }

    public String getFromStop() {
        return mFromStop;
    }

    public List<BusFrequency> getListBusFrequency() {
        return mListBusFrequency;
    }

    public List<BusStop> getListBusStop() {
        return mListBusStop;
    }

    public String getRouteId() {
        return mRouteId;
    }

    public String getRouteLineId() {
        return mRouteLineId;
    }

    public String getShape() {
        return mShape;
    }

    public String getStationRemarkEn() {
        return mStationRemarkEn;
    }

    public String getStationRemarkZh() {
        return mStationRemarkZh;
    }

    public void setDataFromCursor(Cursor cursor)
    {
        // Columns 0 to 5 are read by position in field order. The lists are not touched, so
        // reading a row into an existing line keeps its frequencies and stops.
        setRouteLineId(cursor.getString(0));
        setRouteId(cursor.getString(1));
        setFromStop(cursor.getString(2));
        setShape(cursor.getString(3));
        setStationRemarkEn(cursor.getString(4));
        setStationRemarkZh(cursor.getString(5));
    }

    public void setFromStop(String fromStop) {
        mFromStop = fromStop;
    }

    public void setListBusFrequency(List<BusFrequency> listBusFrequency) {
        mListBusFrequency = listBusFrequency;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getListBusStop.
     */
    public void setListBusStop(List<BusStop> listBusStop) {
        mListBusStop = listBusStop;
    }

    public void setRouteId(String routeId) {
        mRouteId = routeId;
    }

    public void setRouteLineId(String routeLineId) {
        mRouteLineId = routeLineId;
    }

    public void setShape(String shape) {
        mShape = shape;
    }

    public void setStationRemarkEn(String stationRemarkEn) {
        mStationRemarkEn = stationRemarkEn;
    }

    public void setStationRemarkZh(String stationRemarkZh) {
        mStationRemarkZh = stationRemarkZh;
    }
}
