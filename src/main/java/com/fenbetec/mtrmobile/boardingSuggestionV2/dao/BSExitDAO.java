/*
 * Holds one exit suggestion row of 15 text columns: station, exit, line, direction, platform, day,
 * time window, fleet, car, door, facility, active flag and escalator number. An instance is filled
 * either by position from a Cursor row or field by field through the setters. It implements
 * BSResult, so exit rows can go straight to BSTrainView, which parses Fleet and Car as integers
 * and shows Car and Door.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2.dao;

import android.database.Cursor;

/**
 * Each BSResult getter returns its own field directly, with no mapping.
 */
public class BSExitDAO implements BSResult {

    /**
     * All values are kept as raw strings; Fleet and Car must hold decimal integers when the row
     * reaches the view's parseInt.
     */
    String StationID;
    String Station;
    String Exit;
    String Line;
    String Direction;
    String Platform;
    String Day;
    String EndTime;
    String StartTime;
    String Fleet;
    String Car;
    String Door;
    String Facility;
    String Active;
    String EscalatorNo;

    public String getActive() {
        return Active;
    }

    @Override
    public String getCar() {
        return Car;
    }

    @Override
    public String getDay() {
        return Day;
    }

    public String getDirection() {
        return Direction;
    }

    @Override
    public String getDoor() {
        return Door;
    }

    @Override
    public String getEndTime() {
        return EndTime;
    }

    public String getEscalatorNo() {
        return EscalatorNo;
    }

    public String getExit() {
        return Exit;
    }

    @Override
    public String getFacility() {
        return Facility;
    }

    @Override
    public String getFleet() {
        return Fleet;
    }

    @Override
    public String getLine() {
        return Line;
    }

    public String getPlatform() {
        return Platform;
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

    public void setActive(String active) {
        Active = active;
    }

    public void setCar(String car) {
        Car = car;
    }

    public void setDay(String day) {
        Day = day;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public void setDoor(String door) {
        Door = door;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setEscalatorNo(String escalatorNo) {
        EscalatorNo = escalatorNo;
    }

    public void setExit(String exit) {
        Exit = exit;
    }

    public void setFacility(String facility) {
        Facility = facility;
    }

    public void setFleet(String fleet) {
        Fleet = fleet;
    }

    public void setLine(String line) {
        Line = line;
    }

    public void setPlatform(String platform) {
        Platform = platform;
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

    /**
     * The cursor must already sit on a row; it is read at once and no reference to it is kept.
     */
    public BSExitDAO(Cursor cursor) {
        setDataFromCursor(cursor);
    }

    /**
     * Empty instance for filling through setters; every field stays null until set.
     */
    public BSExitDAO() {

    }

    /**
     * Columns are read by position, not by name, so the query must select them in this order:
     * StationID, Station, Exit, Line, Direction, Platform, Day, StartTime, EndTime, Fleet, Car,
     * Door, Facility, Active, EscalatorNo. StartTime is column 7 and EndTime column 8, and a query
     * in another order would put values into the wrong fields without any error.
     */
    public void setDataFromCursor(Cursor cursor) {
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
}
