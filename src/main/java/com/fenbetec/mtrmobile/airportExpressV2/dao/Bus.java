/*
 * Bus route entry loaded from a database row: number, route, service hours, frequency, and integer
 * IDs for the nearest station, route section and district. setDataFromCursor and the Cursor
 * constructor read the same seven columns by position. They must stay in step with each other and
 * with the query's column order.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.database.Cursor;

public class Bus {
    private String busNumber;
    private String route;
    private String serviceHours;
    private String frequency;
    private int nearestAEMTRStation;
    private int routeSection;
    private int districtID;

    public String getBusNumber() {
        return busNumber;
    }

    public int getDistrictID() {
        return districtID;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getNearestAEMTRStation() {
        return nearestAEMTRStation;
    }

    public String getRoute() {
        return route;
    }

    public int getRouteSection() {
        return routeSection;
    }

    public String getServiceHours() {
        return serviceHours;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    /**
     * The cursor must already be positioned on a row. Columns 0 to 3 are read as strings and 4 to
     * 6 as ints, so a query with a different column order fills the wrong fields.
     */
    public void setDataFromCursor(Cursor cursor) {
        setBusNumber(cursor.getString(0));
        setRoute(cursor.getString(1));
        setServiceHours(cursor.getString(2));
        setFrequency(cursor.getString(3));
        setNearestAEMTRStation(cursor.getInt(4));
        setRouteSection(cursor.getInt(5));
        setDistrictID(cursor.getInt(6));
    }

    public void setDistrictID(int districtID) {
        this.districtID = districtID;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setNearestAEMTRStation(int nearestAEMTRStation) {
        this.nearestAEMTRStation = nearestAEMTRStation;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setRouteSection(int routeSection) {
        this.routeSection = routeSection;
    }

    public void setServiceHours(String serviceHours) {
        this.serviceHours = serviceHours;
    }

    /**
     * Empty bean: fields stay null or 0 until set.
     */
    public Bus() {
    }

    protected Bus(Cursor cursor) {
        busNumber = cursor.getString(0);
        route = cursor.getString(1);
        serviceHours = cursor.getString(2);
        frequency = cursor.getString(3);
        nearestAEMTRStation = cursor.getInt(4);
        routeSection = cursor.getInt(5);
        districtID = cursor.getInt(6);
    }
}
