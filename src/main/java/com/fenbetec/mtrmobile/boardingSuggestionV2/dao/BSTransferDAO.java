/*
 * Holds one interchange row of 19 text columns: the line, direction and platform a rider leaves
 * and the ones they transfer to, the fleet, car and door to leave from, the car and door to enter,
 * plus facility, day, active flag, time window and escalator number. It is filled by position from
 * a Cursor row or through setters. Its BSResult getters return the leaving side, so BSTrainView
 * draws the train being left, with its fleet and car parsed to int.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2.dao;

import android.database.Cursor;

/**
 * Unlike BSExitDAO, the BSResult getters here delegate to other getters instead of returning
 * fields of the same name.
 */
public class BSTransferDAO implements BSResult{

    /**
     * All values are raw strings; ExitFromFleet and ExitFromCar must be decimal integers when the
     * row reaches the view.
     */
    String StationID;
    String Station;
    String ToLine;
    String ToDirection;
    String ToPlatform;
    String EnterToCar;
    String EnterToDoor;
    String FromLine;
    String FromDirection;
    String FromPlatform;
    String ExitFromFleet;
    String ExitFromCar;
    String ExitFromDoor;
    String Facility;
    String Day;
    String Active;
    String StartTime;
    String EndTime;
    String EscalatorNo;

    public String getActive() {
        return Active;
    }

    /**
     * The view's car number and badge come from the leaving side, not from EnterToCar.
     */
    @Override
    public String getCar() {
        return getExitFromCar();
    }

    @Override
    public String getDay() {
        return Day;
    }

    /**
     * Likewise the door comes from ExitFromDoor, not EnterToDoor.
     */
    @Override
    public String getDoor() {
        return getExitFromDoor();
    }

    @Override
    public String getEndTime() {
        return EndTime;
    }

    public String getEnterToCar() {
        return EnterToCar;
    }

    public String getEnterToDoor() {
        return EnterToDoor;
    }

    public String getEscalatorNo() {
        return EscalatorNo;
    }

    public String getExitFromCar() {
        return ExitFromCar;
    }

    public String getExitFromDoor() {
        return ExitFromDoor;
    }

    public String getExitFromFleet() {
        return ExitFromFleet;
    }

    @Override
    public String getFacility() {
        return Facility;
    }

    /**
     * The fleet size used for the car row is the leaving train's, ExitFromFleet.
     */
    @Override
    public String getFleet() {
        return getExitFromFleet();
    }

    public String getFromLine() {
        return FromLine;
    }

    public String getFromPlatform() {
        return FromPlatform;
    }

    /**
     * The line reported is FromLine; ToLine is reachable only through getToLine.
     */
    @Override
    public String getLine() {
        return getFromLine();
    }

    @Override
    public String getStartTime() {
        return StartTime;
    }

    public String getStation() {
        return Station;
    }

    public String getStationID() {
        return StationID;
    }

    public String getToDirection() {
        return ToDirection;
    }

    public String getToLine() {
        return ToLine;
    }

    public String getToPlatform() {
        return ToPlatform;
    }

    public void setActive(String active) {
        Active = active;
    }

    public void setDay(String day) {
        Day = day;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setEnterToCar(String enterToCar) {
        EnterToCar = enterToCar;
    }

    public void setEnterToDoor(String enterToDoor) {
        EnterToDoor = enterToDoor;
    }

    public void setEscalatorNo(String escalatorNo) {
        this.EscalatorNo = escalatorNo;
    }

    public void setExitFromCar(String exitFromCar) {
        ExitFromCar = exitFromCar;
    }

    public void setExitFromDoor(String exitFromDoor) {
        ExitFromDoor = exitFromDoor;
    }

    public void setExitFromFleet(String exitFromFleet) {
        ExitFromFleet = exitFromFleet;
    }

    public void setFacility(String facility) {
        Facility = facility;
    }

    public void setFromLine(String fromLine) {
        FromLine = fromLine;
    }

    public void setFromPlatform(String fromPlatform) {
        FromPlatform = fromPlatform;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStation(String station) {
        Station = station;
    }

    public void setStationID(String stationID) {
        StationID = stationID;
    }

    public void setToDirection(String toDirection) {
        ToDirection = toDirection;
    }

    public void setToLine(String toLine) {
        ToLine = toLine;
    }

    public void setToPlatform(String toPlatform) {
        ToPlatform = toPlatform;
    }

    /**
     * The cursor must already sit on a row; it is read at once and not kept.
     */
    public BSTransferDAO(Cursor cursor) {
        setDataFromCursor(cursor);
    }

    public BSTransferDAO() {

    }

    /**
     * Columns are read by position in this order: StationID, Station, ToLine, ToDirection,
     * ToPlatform, EnterToCar, EnterToDoor, FromLine, FromDirection, FromPlatform, ExitFromFleet,
     * ExitFromCar, ExitFromDoor, Facility, Active, Day, StartTime, EndTime, EscalatorNo. Active is
     * column 14 and Day column 15, unlike their declaration order above, and FromDirection is set
     * only here, so a query in another order would misplace values without any error.
     */
    public void setDataFromCursor(Cursor cursor) {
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
}
