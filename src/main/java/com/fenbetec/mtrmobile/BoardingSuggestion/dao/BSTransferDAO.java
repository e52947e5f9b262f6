/*
 * Holds one transfer record read by position from Cursor columns 0 to 19. Its values form a To
 * side (line, direction, platform, car, door) and a From side (line, direction, platform, fleet,
 * car, door), plus facility, day, time window and escalator values, all kept as strings. Through
 * BSResult, getLine returns FromLine, and getFleet, getCar and getDoor return the ExitFrom values.
 * Code that works only through the interface therefore never sees the To side.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion.dao;

import android.database.Cursor;

public class BSTransferDAO implements BSResult{
    String StationID;
    String Station;
    String ToLine;
    String ToDirection;
    String ToPlatform;
    /**
     * EnterToCar and EnterToDoor are reachable only through their own getters, not through
     * BSResult.
     */
    String EnterToCar;
    String EnterToDoor;
    String FromLine;
    String FromDirection;
    String FromPlatform;
    String ExitFromFleet;
    String ExitFromCar;
    String ExitFromDoor;
    String Facility;
    String Active;
    String Day;
    String StartTime;
    String EndTime;
    String EscalatorNo;

    /**
     * Leaves all fields null until setters or setDataFromCursor fill them.
     */
    public BSTransferDAO(){
        super();
    }

    /**
     * The cursor must already be positioned on a row; it is read immediately.
     */
    public BSTransferDAO(Cursor cursor){
        super();
        setDataFromCursor(cursor);
    }

    /**
     * The query must select at least 19 columns in this order. Day, StartTime and EndTime sit at
     * 15 to 17, after Active, whereas BSExitDAO reads them at 6 to 8, so each record type needs
     * its own column order.
     */
    public void setDataFromCursor(Cursor cursor){
        StationID = cursor.getString(0);
        Station = cursor.getString(1);
        ToLine = cursor.getString(2);
        ToDirection = cursor.getString(3);
        ToPlatform = cursor.getString(4);
        EnterToCar = cursor.getString(5);
        EnterToDoor = cursor.getString(6);
        FromLine = cursor.getString(7);
        FromDirection = cursor.getString(8);
        FromPlatform = cursor.getString(9);
        ExitFromFleet = cursor.getString(10);
        ExitFromCar = cursor.getString(11);
        ExitFromDoor = cursor.getString(12);
        Facility = cursor.getString(13);
        Active = cursor.getString(14);
        Day = cursor.getString(15);
        StartTime = cursor.getString(16);
        EndTime = cursor.getString(17);
        EscalatorNo = cursor.getString(18);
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

    public String getToLine() {
        return ToLine;
    }

    public void setToLine(String toLine) {
        ToLine = toLine;
    }

    public String getToDirection() {
        return ToDirection;
    }

    public void setToDirection(String toDirection) {
        ToDirection = toDirection;
    }

    public String getToPlatform() {
        return ToPlatform;
    }

    public void setToPlatform(String toPlatform) {
        ToPlatform = toPlatform;
    }

    public String getEnterToCar() {
        return EnterToCar;
    }

    public void setEnterToCar(String enterToCar) {
        EnterToCar = enterToCar;
    }

    public String getEnterToDoor() {
        return EnterToDoor;
    }

    public void setEnterToDoor(String enterToDoor) {
        EnterToDoor = enterToDoor;
    }

    public String getFromLine() {
        return FromLine;
    }

    public void setFromLine(String fromLine) {
        FromLine = fromLine;
    }

    public String getFromPlatform() {
        return FromPlatform;
    }

    public void setFromPlatform(String fromPlatform) {
        FromPlatform = fromPlatform;
    }

    public String getExitFromFleet() {
        return ExitFromFleet;
    }

    public void setExitFromFleet(String exitFromFleet) {
        ExitFromFleet = exitFromFleet;
    }

    public String getExitFromCar() {
        return ExitFromCar;
    }

    public void setExitFromCar(String exitFromCar) {
        ExitFromCar = exitFromCar;
    }

    public String getExitFromDoor() {
        return ExitFromDoor;
    }

    public void setExitFromDoor(String exitFromDoor) {
        ExitFromDoor = exitFromDoor;
    }

    /**
     * Facility is implemented directly from column 13, unlike the fleet, car, door and line
     * methods below, which delegate.
     */
    @Override
    public String getFacility() {
        return Facility;
    }

    public void setFacility(String facility) {
        Facility = facility;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }

    @Override
    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    @Override
    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    @Override
    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEscalatorNo() {
        return EscalatorNo;
    }

    public void setEscalatorNo(String escalatorNo) {
        EscalatorNo = escalatorNo;
    }

    /**
     * Delegates to the ExitFrom getter, so BSResult callers get column 10.
     */
    @Override
    public String getFleet() {
        return getExitFromFleet();
    }

    /**
     * Delegates to getExitFromCar, so BSResult callers get column 11 and never EnterToCar.
     */
    @Override
    public String getCar() {
        return getExitFromCar();
    }

    /**
     * Delegates to getExitFromDoor, so BSResult callers get column 12 and never EnterToDoor.
     */
    @Override
    public String getDoor() {
        return getExitFromDoor();
    }

    /**
     * Returns FromLine from column 7, not ToLine; ToLine is reachable only through getToLine.
     */
    @Override
    public String getLine() {
        return getFromLine();
    }
}
