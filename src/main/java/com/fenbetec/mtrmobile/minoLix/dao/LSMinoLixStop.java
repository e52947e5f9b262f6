/*
 * Holds one stop on one route together with that route's details, filled from a database row by
 * setDataFromCursor, which maps fixed column positions to fields. Two columns are converted rather
 * than stored as read: the icon column is split on commas into a list, and the last-stop column is
 * turned from 0/1 into a boolean. Fares never come from the row and are attached afterwards
 * through setFares. Names, origins, destinations and remarks each have EN and TC variants kept
 * side by side.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class LSMinoLixStop {

    private String StopId;
    private int Seq;
    private String NameTC;
    private String NameEN;
    private String Latitude;
    private String Longitude;
    private String StopRemarkEN;
    private String StopRemarkTC;
    private String routeId;
    private String routeNo;
    private String companyCode;
    private String direction;
    private String serviceType;
    private String OrigEN;
    private String OrigTC;
    private String DestEn;
    private String DestTC;
    private String routeRemarkEN;
    private String routeRemarkTC;
    /**
     * Set from cursor column 20 and true only when that column holds exactly 1.
     */
    private boolean isLast;
    /**
     * Stays null when the icon column is null or empty; otherwise it is a fixed-size list from
     * Arrays.asList, so add or remove on it throws UnsupportedOperationException.
     */
    private List<String> Icons;
    /**
     * setDataFromCursor does not fill this; only setFares assigns it.
     */
    private List<LSMinoLixFare> Fares;
    /**
     * Read from the cursor only when a 22nd column exists.
     */
    private String timetableUrl;

    public LSMinoLixStop() {

    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getDestEn() {
        return DestEn;
    }

    public String getDestTC() {
        return DestTC;
    }

    public String getDirection() {
        return direction;
    }

    public List<LSMinoLixFare> getFares() {
        return Fares;
    }

    public List<String> getIcons() {
        return Icons;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getNameEN() {
        return NameEN;
    }

    public String getNameTC() {
        return NameTC;
    }

    public String getOrigEN() {
        return OrigEN;
    }

    public String getOrigTC() {
        return OrigTC;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public String getRouteRemarkEN() {
        return routeRemarkEN;
    }

    public String getRouteRemarkTC() {
        return routeRemarkTC;
    }

    public int getSeq() {
        return Seq;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getStopId() {
        return StopId;
    }

    public String getStopRemarkEN() {
        return StopRemarkEN;
    }

    public String getStopRemarkTC() {
        return StopRemarkTC;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Copies the cursor's current row by column index without moving the cursor, so the caller
     * must position it on a row first. The query must return columns 0 to 20 in the order of the
     * setter calls below, plus an optional column 21 for the timetable URL.
     */
    public void setDataFromCursor(Cursor cursor) {
        setStopId(cursor.getString(0));
        setSeq(cursor.getInt(1));
        setNameTC(cursor.getString(2));
        setNameEN(cursor.getString(3));
        setLatitude(cursor.getString(4));
        setLongitude(cursor.getString(5));
        setStopRemarkEN(cursor.getString(6));
        setStopRemarkTC(cursor.getString(7));
        setRouteId(cursor.getString(8));
        setRouteNo(cursor.getString(9));
        setCompanyCode(cursor.getString(10));
        setDirection(cursor.getString(11));
        setServiceType(cursor.getString(12));
        setOrigEN(cursor.getString(13));
        setOrigTC(cursor.getString(14));
        setDestEn(cursor.getString(15));
        setDestTC(cursor.getString(16));
        setRouteRemarkEN(cursor.getString(17));
        setRouteRemarkTC(cursor.getString(18));
        String icons = cursor.getString(19);
        // A null or empty icon column leaves Icons as it was (null on a new object) instead of
        // storing an empty list.
        if(!TextUtils.isEmpty(icons)){
            // split drops trailing empty pieces but keeps spaces, so "a, b," becomes ["a", " b"].
            setIcons(Arrays.asList(icons.split(",")));
        }
        // Any value other than 1, such as 0 or 2, gives false.
        setLast(cursor.getInt(20) == 1);
        try {
            // Index 21 exists only when the cursor has 22 or more columns; with 21 columns the URL
            // keeps its earlier value. Any exception thrown while reading it is discarded as well.
            if(cursor.getColumnCount()>=22){
                setTimetableUrl(cursor.getString(21));
            }
        }catch (Exception e){}
    }

    public void setDestEn(String destEn) {
        DestEn = destEn;
    }

    public void setDestTC(String destTC) {
        DestTC = destTC;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setFares(List<LSMinoLixFare> fares) {
        Fares = fares;
    }

    public void setIcons(List<String> icons) {
        Icons = icons;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setNameEN(String nameEN) {
        NameEN = nameEN;
    }

    public void setNameTC(String nameTC) {
        NameTC = nameTC;
    }

    public void setOrigEN(String origEN) {
        OrigEN = origEN;
    }

    public void setOrigTC(String origTC) {
        OrigTC = origTC;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public void setRouteRemarkEN(String routeRemarkEN) {
        this.routeRemarkEN = routeRemarkEN;
    }

    public void setRouteRemarkTC(String routeRemarkTC) {
        this.routeRemarkTC = routeRemarkTC;
    }

    public void setSeq(int seq) {
        Seq = seq;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStopId(String stopId) {
        StopId = stopId;
    }

    public void setStopRemarkEN(String stopRemarkEN) {
        StopRemarkEN = stopRemarkEN;
    }

    public void setStopRemarkTC(String stopRemarkTC) {
        StopRemarkTC = stopRemarkTC;
    }


    public String getTimetableUrl() {
        return timetableUrl;
    }

    public void setTimetableUrl(String timetableUrl) {
        this.timetableUrl = timetableUrl;
    }
}
