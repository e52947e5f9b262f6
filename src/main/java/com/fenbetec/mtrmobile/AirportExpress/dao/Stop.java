/*
 * Serializable model of one stop on a bus route, holding IDs, bilingual names, coordinates kept as
 * strings, a route section and a display number. SQLite rows map into it either through the
 * protected constructor or by refilling an existing instance with setDataFromCursor; both read the
 * same nine columns by position. An AESBusStop and a UI expanded flag can be attached afterwards
 * and are never read from the cursor.
 */
package com.fenbetec.mtrmobile.AirportExpress.dao;

import android.database.Cursor;

import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;

import java.io.Serializable;

/**
 * Stop is one of the station of a bus route.
 * Various kinds of attributes are defined and associated in a Stop.
 */
public class Stop implements Serializable {
    /**
     * Fixed UID keeps serialized Stops compatible across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2902946797437403520L;
    private String stopID;
    private String busNumber;
    private String stopNameCN;
    private String stopNameEN;
    private String stopLatitude;
    private String stopLongitude;
    /**
     * Integer rather than int: it is null after the no-argument constructor, while both cursor
     * paths always store a boxed int from getInt.
     */
    private Integer routeSection;
    private String displayStopNo;
    private String nearestStopID;

    /**
     * Serialized together with the Stop, so its class must also be serializable or writing a Stop
     * fails with NotSerializableException.
     */
    private AESBusStop aesBusStop;
    /**
     * Per-instance UI state, default false, with no matching cursor column.
     */
    private boolean isExpanded = false;

    public Stop() {
    }

    /**
     * Create a Stop object from SQLite cursor
     *
     * @param cursor cursor
     */
    protected Stop(Cursor cursor) {
        // Column order is fixed: 0 ID, 1 bus number, 2 CN name, 3 EN name, 4 latitude, 5
        // longitude, 6 section, 7 display number, 8 nearest stop ID. The query must select columns
        // in exactly this order, and the cursor must already sit on a row.
        stopID = cursor.getString(0);
        busNumber = cursor.getString(1);
        stopNameCN = cursor.getString(2);
        stopNameEN = cursor.getString(3);
        stopLatitude = cursor.getString(4);
        stopLongitude = cursor.getString(5);
        routeSection = cursor.getInt(6);
        displayStopNo = cursor.getString(7);
        nearestStopID = cursor.getString(8);
    }

    /**
     * Fill the Stop data from a Cursor.
     * @param c Cursor
     */
    public void setDataFromCursor(Cursor c) {
        // Same column mapping as the cursor constructor, but routed through the setters, so a
        // subclass that overrides a setter sees these values. If columns change, both places must
        // change together. aesBusStop and isExpanded are left untouched, which lets one instance
        // be refilled from another row.
        setStopID((c.getString(0)));
        setBusNumber(c.getString(1));
        setStopNameCN(c.getString(2));
        setStopNameEN(c.getString(3));
        setStopLatitude(c.getString(4));
        setStopLongitude(c.getString(5));
        setRouteSection(c.getInt(6));
        setDisplayStopNo(c.getString(7));
        setNearestStopID(c.getString(8));
    }

    public String getStopID() { return stopID; }
    public void setStopID(String stopID) { this.stopID = stopID; }
    public String getBusNumber() { return busNumber; }
    public void setBusNumber(String busNumber) { this.busNumber = busNumber; }
    public String getStopNameCN() { return stopNameCN; }
    public void setStopNameCN(String stopNameCN) { this.stopNameCN = stopNameCN; }
    public String getStopNameEN() { return stopNameEN; }
    public void setStopNameEN(String stopNameEN) { this.stopNameEN = stopNameEN; }
    public String getStopLatitude() { return stopLatitude; }
    public void setStopLatitude(String stopLatitude) { this.stopLatitude = stopLatitude; }
    public String getStopLongitude() { return stopLongitude; }
    public void setStopLongitude(String stopLongitude) { this.stopLongitude = stopLongitude; }
    public Integer getRouteSection() { return routeSection; }
    public void setRouteSection(Integer routeSection) { this.routeSection = routeSection; }
    public String getDisplayStopNo() { return displayStopNo; }
    public void setDisplayStopNo(String displayStopNo) { this.displayStopNo = displayStopNo; }
    public String getNearestStopID() { return nearestStopID; }
    public void setNearestStopID(String nearestStopID) { this.nearestStopID = nearestStopID; }

    public AESBusStop getAesBusStop() {
        return aesBusStop;
    }

    public void setAesBusStop(AESBusStop aesBusStop) {
        this.aesBusStop = aesBusStop;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public String toString() {
        // Prints "empty" when no AESBusStop is attached; otherwise it uses that object's own
        // toString.
        return "Stop{" +
                "stopID='" + stopID + '\'' +
                ", busNumber='" + busNumber + '\'' +
                ", stopNameCN='" + stopNameCN + '\'' +
                ", stopNameEN='" + stopNameEN + '\'' +
                ", stopLatitude='" + stopLatitude + '\'' +
                ", stopLongitude='" + stopLongitude + '\'' +
                ", routeSection=" + routeSection +
                ", displayStopNo='" + displayStopNo + '\'' +
                ", nearestStopID='" + nearestStopID + '\'' +
                ", aesBusStop=" + ((aesBusStop==null)?"empty":aesBusStop) +
                ", isExpanded=" + isExpanded +
                '}';
    }
}
