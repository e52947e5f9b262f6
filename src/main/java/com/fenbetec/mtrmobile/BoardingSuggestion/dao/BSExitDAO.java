/*
 * Holds one exit suggestion record read from a database Cursor row, keeping every value as the
 * string the cursor returns, with no parsing or checks. Columns are mapped by position in
 * declaration order, from 0 for StationID to 14 for EscalatorNo. It implements BSResult, so
 * callers can read line, day, time window, fleet, car, door and facility without knowing whether
 * the record is an exit or a transfer. The remaining values, such as Active and EscalatorNo, are
 * reachable only through this class's own getters.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion.dao;

import android.database.Cursor;

public class BSExitDAO implements BSResult{
    String StationID;
    String Station;
    String Exit;
    String Line;
    String Direction;
    String Platform;
    String Day;
    String StartTime;
    String EndTime;
    String Fleet;

    /**
     * Car, Door and Facility are exposed through BSResult; Active and EscalatorNo below are not.
     */
    String Car;
    String Door;
    String Facility;
    String Active;

    String EscalatorNo;

    /**
     * Leaves every field null until setters or setDataFromCursor fill them.
     */
    public BSExitDAO(){
        super();
    }

    /**
     * The cursor must already be positioned on a row, since its columns are read at once.
     */
    public BSExitDAO(Cursor cursor){
        super();
        setDataFromCursor(cursor);
    }

    /**
     * The query must select at least 15 columns in exactly this order; e.g. column 2 becomes Exit
     * and column 14 EscalatorNo, so reordering the SELECT silently puts values in the wrong
     * fields.
     */
    public void setDataFromCursor(Cursor cursor){
        StationID = cursor.getString(0);
        Station = cursor.getString(1);
        Exit = cursor.getString(2);
        Line = cursor.getString(3);
        Direction = cursor.getString(4);
        Platform = cursor.getString(5);
        Day = cursor.getString(6);
        StartTime = cursor.getString(7);
        EndTime = cursor.getString(8);
        Fleet = cursor.getString(9);
        Car = cursor.getString(10);
        Door = cursor.getString(11);
        Facility = cursor.getString(12);
        Active = cursor.getString(13);
        EscalatorNo = cursor.getString(14);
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

    public String getExit() {
        return Exit;
    }

    public void setExit(String exit) {
        Exit = exit;
    }

    /**
     * Returns the Line column as read; for exit records BSResult's line is this single value.
     */
    @Override
    public String getLine() {
        return Line;
    }

    public void setLine(String line) {
        Line = line;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    /**
     * Day, StartTime and EndTime come from columns 6 to 8 and are returned as raw strings, with no
     * format checked here.
     */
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

    @Override
    public String getFleet() {
        return Fleet;
    }

    public void setFleet(String fleet) {
        Fleet = fleet;
    }

    @Override
    public String getCar() {
        return Car;
    }

    public void setCar(String car) {
        Car = car;
    }

    @Override
    public String getDoor() {
        return Door;
    }

    public void setDoor(String door) {
        Door = door;
    }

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

    public String getEscalatorNo() {
        return EscalatorNo;
    }

    public void setEscalatorNo(String escalatorNo) {
        EscalatorNo = escalatorNo;
    }
}
