/*
 * Holds one row linking a station's original exit to two alternate exit values, read by position
 * from Cursor columns 0 to 4. The values stay strings as read. Unlike the exit and transfer
 * records, it does not implement BSResult.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion.dao;

import android.database.Cursor;

public class BSExitMappingDAO {
    String StationID;
    String Station;
    String OriginalExit;
    String ClosestAlternateExitToPOI;
    String ClosestAlternateExitFromPOI;

    /**
     * Leaves all fields null until they are set.
     */
    public BSExitMappingDAO(){
        super();
    }

    /**
     * The cursor must already be on a row; it is read immediately.
     */
    public BSExitMappingDAO(Cursor cursor){
        super();
        setDataFromCursor(cursor);
    }

    /**
     * The query must select these five columns in this order, e.g. column 2 as OriginalExit and
     * column 4 as ClosestAlternateExitFromPOI.
     */
    public void setDataFromCursor(Cursor cursor){
        StationID = cursor.getString(0);
        Station = cursor.getString(1);
        OriginalExit = cursor.getString(2);
        ClosestAlternateExitToPOI = cursor.getString(3);
        ClosestAlternateExitFromPOI = cursor.getString(4);
    }

    public String getStationID() {
        return StationID;
    }

    public void setStationID(String stationID) {
        StationID = stationID;
    }

    public String getStation() {
        return Station;
    }

    public void setStation(String station) {
        Station = station;
    }

    public String getOriginalExit() {
        return OriginalExit;
    }

    public void setOriginalExit(String originalExit) {
        OriginalExit = originalExit;
    }

    public String getClosestAlternateExitToPOI() {
        return ClosestAlternateExitToPOI;
    }

    public void setClosestAlternateExitToPOI(String closestAlternateExitToPOI) {
        ClosestAlternateExitToPOI = closestAlternateExitToPOI;
    }

    public String getClosestAlternateExitFromPOI() {
        return ClosestAlternateExitFromPOI;
    }

    public void setClosestAlternateExitFromPOI(String closestAlternateExitFromPOI) {
        ClosestAlternateExitFromPOI = closestAlternateExitFromPOI;
    }
}
