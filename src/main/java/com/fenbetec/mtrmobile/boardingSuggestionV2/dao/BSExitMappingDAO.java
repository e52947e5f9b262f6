/*
 * Holds one exit mapping row: a station, an original exit and the closest alternate exits to and
 * from a point of interest, all as plain strings. It is filled by position from a Cursor row or
 * through its setters; it does not implement BSResult, so it cannot be passed to BSTrainView.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2.dao;

import android.database.Cursor;

public class BSExitMappingDAO {

    String StationID;
    String Station;
    String OriginalExit;
    String ClosestAlternateExitToPOI;
    String ClosestAlternateExitFromPOI;

    public String getClosestAlternateExitFromPOI() {
        return ClosestAlternateExitFromPOI;
    }

    public String getClosestAlternateExitToPOI() {
        return ClosestAlternateExitToPOI;
    }

    public String getOriginalExit() {
        return OriginalExit;
    }

    public String getStation() {
        return Station;
    }

    public String getStationID() {
        return StationID;
    }

    public void setClosestAlternateExitFromPOI(String closestAlternateExitFromPOI) {
        ClosestAlternateExitFromPOI = closestAlternateExitFromPOI;
    }

    public void setClosestAlternateExitToPOI(String closestAlternateExitToPOI) {
        ClosestAlternateExitToPOI = closestAlternateExitToPOI;
    }

    public void setOriginalExit(String originalExit) {
        OriginalExit = originalExit;
    }

    public void setStation(String station) {
        Station = station;
    }

    public void setStationID(String stationID) {
        StationID = stationID;
    }

    /**
     * The cursor must already sit on a row; it is read at once and not kept.
     */
    public BSExitMappingDAO(Cursor cursor) {
        setDataFromCursor(cursor);
    }

    public BSExitMappingDAO() {

    }

    /**
     * Columns by position: 0 StationID, 1 Station, 2 OriginalExit, 3 ClosestAlternateExitToPOI, 4
     * ClosestAlternateExitFromPOI; the To column comes before the From column, and the query must
     * match this order.
     */
    public void setDataFromCursor(Cursor cursor) {
        StationID = cursor.getString(0);
        Station = cursor.getString(1);
        OriginalExit = cursor.getString(2);
        ClosestAlternateExitToPOI = cursor.getString(3);
        ClosestAlternateExitFromPOI = cursor.getString(4);
    }
}
