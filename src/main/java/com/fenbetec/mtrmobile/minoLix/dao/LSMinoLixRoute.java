/*
 * Describes one route: number, direction, service type, origin and destination in two languages,
 * remarks, timetable URL and company code. These are filled from a database row by
 * setDataFromCursor. Stops, currentStopId, sortIndex and webURL are not in that row and must be
 * set separately through their setters. The bookmark state is kept as an int, and isBookmark turns
 * it into a boolean.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import android.database.Cursor;

import java.util.List;

public class LSMinoLixRoute {
    private String CompanyCode;
    private String currentStopId;
    private String DestEn;
    private String DestTC;
    private String Direction;
    /**
     * Only the value 1 counts as bookmarked in isBookmark. Values such as 0, 2 or -1 all read as
     * not bookmarked.
     */
    private int IsBookmark;
    private String OrigEN;
    private String OrigTC;
    private String RouteId;
    private String RouteNo;
    private String RouteRemarkEN;
    private String RouteRemarkTC;
    private String ServiceType;
    /**
     * Not read from the cursor, so it stays 0 until setSortIndex is called.
     */
    private int sortIndex;
    /**
     * setStops stores the caller's list reference without copying it. The field is null until it
     * is set.
     */
    private List<LSMinoLixStop> Stops;
    private String TimetableUrl;
    private String webURL;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getCurrentStopId() {
        return currentStopId;
    }

    public String getDestEn() {
        return DestEn;
    }

    public String getDestTC() {
        return DestTC;
    }

    public String getDirection() {
        return Direction;
    }

    public int getIsBookmark() {
        return IsBookmark;
    }

    public String getOrigEN() {
        return OrigEN;
    }

    public String getOrigTC() {
        return OrigTC;
    }

    public String getRouteId() {
        return RouteId;
    }

    public String getRouteNo() {
        return RouteNo;
    }

    public String getRouteRemarkEN() {
        return RouteRemarkEN;
    }

    public String getRouteRemarkTC() {
        return RouteRemarkTC;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public List<LSMinoLixStop> getStops() {
        return Stops;
    }

    public String getTimetableUrl() {
        return TimetableUrl;
    }

    public String getWebURL() {
        return webURL;
    }

    /**
     * Compares the stored flag to exactly 1. A flag of 1 gives true, and a flag of 0 gives false.
     */
    public boolean isBookmark() {
        return IsBookmark == 1;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setCurrentStopId(String currentStopId) {
        this.currentStopId = currentStopId;
    }

    /**
     * Reads thirteen columns by position, 0 to 12: RouteId, RouteNo, Direction, ServiceType,
     * OrigEN, OrigTC, DestEn, DestTC, TimetableUrl, RouteRemarkEN, RouteRemarkTC, CompanyCode,
     * then the bookmark flag. The cursor must be on a row. The query must select the columns in
     * exactly this order, because a shift of one column moves every later value into the wrong
     * field.
     */
    public void setDataFromCursor(Cursor cursor){
        this.setRouteId(cursor.getString(0));
        this.setRouteNo(cursor.getString(1));
        this.setDirection(cursor.getString(2));
        this.setServiceType(cursor.getString(3));
        this.setOrigEN(cursor.getString(4));
        this.setOrigTC(cursor.getString(5));
        this.setDestEn(cursor.getString(6));
        this.setDestTC(cursor.getString(7));
        this.setTimetableUrl(cursor.getString(8));
        this.setRouteRemarkEN(cursor.getString(9));
        this.setRouteRemarkTC(cursor.getString(10));
        this.setCompanyCode(cursor.getString(11));
        // Column 12 is read with getInt, so the query must yield an integer flag there for
        // isBookmark to work.
        this.setIsBookmark(cursor.getInt(12));

    }

    public void setDestEn(String destEn) {
        DestEn = destEn;
    }

    public void setDestTC(String destTC) {
        DestTC = destTC;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public void setIsBookmark(int isBookmark) {
        IsBookmark = isBookmark;
    }

    public void setOrigEN(String origEN) {
        OrigEN = origEN;
    }

    public void setOrigTC(String origTC) {
        OrigTC = origTC;
    }

    public void setRouteId(String routeId) {
        RouteId = routeId;
    }

    public void setRouteNo(String routeNo) {
        RouteNo = routeNo;
    }

    public void setRouteRemarkEN(String routeRemarkEN) {
        RouteRemarkEN = routeRemarkEN;
    }

    public void setRouteRemarkTC(String routeRemarkTC) {
        RouteRemarkTC = routeRemarkTC;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setStops(List<LSMinoLixStop> stops) {
        Stops = stops;
    }

    public void setTimetableUrl(String timetableUrl) {
        TimetableUrl = timetableUrl;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }
}
