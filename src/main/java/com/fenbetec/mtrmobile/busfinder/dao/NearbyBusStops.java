/*
 * Holds one nearby bus stop row: a route name, a stop id, and arrival and departure times, each
 * kept both as a seconds string and as display text. Instances are filled from a database Cursor
 * row by column position, or field by field through the setters. The sort-provider methods return
 * fixed values: null for both keys and 0 for the sub-item index.
 */
package com.fenbetec.mtrmobile.busfinder.dao;

import android.database.Cursor;

import station.SortValueProvider;

public class NearbyBusStops implements SortValueProvider{
    private String arrivalTimeInSecond;
    private String arrivalTimeText;
    private String busStopId;
    private String departureTimeInSecond;
    private String departureTimeText;
    private String routeName;
    final String TAG = NearbyBusStops.class.getSimpleName();
    
    public String getArrivalTimeInSecond() {
        return arrivalTimeInSecond;
    }

    
    public String getArrivalTimeText() {
        return arrivalTimeText;
    }
    public String getBusStopId() {
        return busStopId;
    }
    public String getDepartureTimeInSecond() {
        return departureTimeInSecond;
    }

    public String getDepartureTimeText() {
        return departureTimeText;
    }
    public String getRouteName() {
        return routeName;
    }

    public void setArrivalTimeInSecond(String arrivalTimeInSecond) {
        this.arrivalTimeInSecond = arrivalTimeInSecond;
    }

    public void setArrivalTimeText(String arrivalTimeText) {
        this.arrivalTimeText = arrivalTimeText;
    }

    public void setBusStopId(String busStopId) {
        this.busStopId = busStopId;
    }
    /**
     * Reads the cursor's current row by column index, so the query must select columns in exactly
     * this order: arrival seconds, arrival text, stop id, departure seconds, departure text, route
     * name. The cursor must already be on a row, because nothing here moves it.
     */
    public void setDataFromCursor(Cursor mCursor) {
        this.setArrivalTimeInSecond(mCursor.getString(0));
        this.setArrivalTimeText(mCursor.getString(1));
        this.setBusStopId(mCursor.getString(2));
        this.setDepartureTimeInSecond(mCursor.getString(3));
        this.setDepartureTimeText(mCursor.getString(4));
        this.setRouteName(mCursor.getString(5)); 
    }

    public void setDepartureTimeInSecond(String departureTimeInSecond) {
        this.departureTimeInSecond = departureTimeInSecond;
    }

    public void setDepartureTimeText(String departureTimeText) {
        this.departureTimeText = departureTimeText;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }


    public NearbyBusStops(){
    }

    public void setSubItemIndex(int idx){
    }
    
    public int getSubItemIndex(){
        return 0;
    }
    
    public String getFirstCharIndex() {
        return null;
    }

    /**
     * Copies the cursor's current row when the object is built, so moving the cursor later does
     * not change this object.
     */
    public NearbyBusStops(Cursor c) {
        this.setDataFromCursor(c);
    }

    @Override
    public String getValueToBeSort() {
        return null;
    }
}
