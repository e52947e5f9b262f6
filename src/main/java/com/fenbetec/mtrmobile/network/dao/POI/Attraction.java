/*
 * Holds one attraction record from a network response as plain string fields, each read and
 * written through a matching getter and setter. Every getter except the ID getter swaps a null
 * field for a default when read: an empty string for text and "0" for the two map coordinates.
 * Callers can therefore concatenate or parse the results without null checks. Setters store
 * whatever they are given, including null, and perform no validation. Nothing is shared between
 * instances, and the order of calls does not matter.
 */
package com.fenbetec.mtrmobile.network.dao.POI;

/**
 * Marked deprecated, so the compiler warns at every use, but the class still compiles and behaves
 * as written.
 */
@Deprecated
public class Attraction {
    /**
     * Every field starts as null until its setter is called, so a record filled only in part still
     * reads as defaults rather than nulls.
     */
    private String ATTRACTION_DESC;

    private String ATTRACTION_DESC_EN;

    /**
     * Unlike the other fields, this one has no read-time default.
     */
    private String ATTRACTION_ID;

    private String CAT_SUB_TYPE;

    private String CAT_SUB_TYPE_EN;

    private String DIRECTION;

    private String DIRECTION_EN;

    private String MTR_ADDR_EN;

    private String MTR_LINE;

    private String MTR_LINE_EN;

    private String MTR_STATION_ALL_EXIT;

    private String MTR_STATION_EN;

    private String MTR_STATION_EXIT;

    private String MTR_STATION_NO;

    private String MTR_THREAD_ADDR;

    /**
     * The map coordinates are kept as strings, so any conversion to a number happens in the
     * caller.
     */
    private String MTR_THREAD_MAP_X;

    private String MTR_THREAD_MAP_Y;

    private String MTR_THREAD_SUBJECT;

    private String MTR_THREAD_SUBJECT_EN;

    private String MTR_THREAD_TEL;

    private String MTR_THREAD_WEBADD;

    private String MTR_THREAD_WEBSITE;

    private String MTR_THREAD_WORKING_HOUR;

    private String MTR_THREAD_WORKING_HOUR_CHI;

    private String PHOTO_URL;

    public String getATTRACTION_DESC() {
        // A null description and an empty one both come back as "", so a caller cannot tell a
        // missing value from a blank one.
        return this.ATTRACTION_DESC == null ? "" : this.ATTRACTION_DESC;
    }

    public String getATTRACTION_DESC_EN() {
        return this.ATTRACTION_DESC_EN == null ? "" : this.ATTRACTION_DESC_EN;
    }

    /**
     * Returns the raw field, so this can be null when the setter was never called or was given
     * null.
     */
    public String getATTRACTION_ID() {
        return this.ATTRACTION_ID;
    }

    public String getCAT_SUB_TYPE() {
        return this.CAT_SUB_TYPE == null ? "" : this.CAT_SUB_TYPE;
    }

    public String getCAT_SUB_TYPE_EN() {
        return this.CAT_SUB_TYPE_EN == null ? "" : this.CAT_SUB_TYPE_EN;
    }

    public String getDIRECTION() {
        return this.DIRECTION == null ? "" : this.DIRECTION;
    }

    public String getDIRECTION_EN() {
        return this.DIRECTION_EN == null ? "" : this.DIRECTION_EN;
    }

    public String getMTR_ADDR_EN() {
        return this.MTR_ADDR_EN == null ? "" : this.MTR_ADDR_EN;
    }

    public String getMTR_LINE() {
        return this.MTR_LINE == null ? "" : this.MTR_LINE;
    }

    public String getMTR_LINE_EN() {
        return this.MTR_LINE_EN == null ? "" : this.MTR_LINE_EN;
    }

    public String getMTR_STATION_ALL_EXIT() {
        return this.MTR_STATION_ALL_EXIT == null ? "" : this.MTR_STATION_ALL_EXIT;
    }

    public String getMTR_STATION_EN() {
        return this.MTR_STATION_EN == null ? "" : this.MTR_STATION_EN;
    }

    public String getMTR_STATION_EXIT() {
        return this.MTR_STATION_EXIT == null ? "" : this.MTR_STATION_EXIT;
    }

    public String getMTR_STATION_NO() {
        return this.MTR_STATION_NO == null ? "" : this.MTR_STATION_NO;
    }

    public String getMTR_THREAD_ADDR() {
        return this.MTR_THREAD_ADDR == null ? "" : this.MTR_THREAD_ADDR;
    }

    /**
     * Defaults to "0" rather than "" so that a caller parsing the result as a number gets zero for
     * a missing coordinate. An empty string stored through the setter is still returned unchanged.
     */
    public String getMTR_THREAD_MAP_X() {
        return this.MTR_THREAD_MAP_X == null ? "0" : this.MTR_THREAD_MAP_X;
    }

    /**
     * Uses the same "0" default as the X coordinate, so a record with neither coordinate set reads
     * as the point (0, 0).
     */
    public String getMTR_THREAD_MAP_Y() {
        return this.MTR_THREAD_MAP_Y == null ? "0" : this.MTR_THREAD_MAP_Y;
    }

    public String getMTR_THREAD_SUBJECT() {
        return this.MTR_THREAD_SUBJECT == null ? "" : this.MTR_THREAD_SUBJECT;
    }

    public String getMTR_THREAD_SUBJECT_EN() {
        return this.MTR_THREAD_SUBJECT_EN == null ? "" : this.MTR_THREAD_SUBJECT_EN;
    }

    public String getMTR_THREAD_TEL() {
        return this.MTR_THREAD_TEL == null ? "" : this.MTR_THREAD_TEL;
    }

    public String getMTR_THREAD_WEBADD() {
        return this.MTR_THREAD_WEBADD == null ? "" : this.MTR_THREAD_WEBADD;
    }

    public String getMTR_THREAD_WEBSITE() {
        return this.MTR_THREAD_WEBSITE == null ? "" : this.MTR_THREAD_WEBSITE;
    }

    public String getMTR_THREAD_WORKING_HOUR() {
        return this.MTR_THREAD_WORKING_HOUR == null ? "" : this.MTR_THREAD_WORKING_HOUR;
    }

    public String getMTR_THREAD_WORKING_HOUR_CHI() {
        return this.MTR_THREAD_WORKING_HOUR_CHI == null ? "" : this.MTR_THREAD_WORKING_HOUR_CHI;
    }

    /**
     * Returns "" when no photo address was set, so a caller checking for a photo should test for
     * an empty string, not for null.
     */
    public String getPHOTO_URL() {
        return this.PHOTO_URL == null ? "" : this.PHOTO_URL;
    }

    /**
     * Setters keep null as given; the substitution with "" or "0" happens only in the getters.
     */
    public void setATTRACTION_DESC(String ATTRACTION_DESC) {
        this.ATTRACTION_DESC = ATTRACTION_DESC;
    }

    public void setATTRACTION_DESC_EN(String ATTRACTION_DESC_EN) {
        this.ATTRACTION_DESC_EN = ATTRACTION_DESC_EN;
    }

    /**
     * May store null, which getATTRACTION_ID then returns unchanged.
     */
    public void setATTRACTION_ID(String ATTRACTION_ID) {
        this.ATTRACTION_ID = ATTRACTION_ID;
    }

    public void setCAT_SUB_TYPE(String CAT_SUB_TYPE) {
        this.CAT_SUB_TYPE = CAT_SUB_TYPE;
    }

    public void setCAT_SUB_TYPE_EN(String CAT_SUB_TYPE_EN) {
        this.CAT_SUB_TYPE_EN = CAT_SUB_TYPE_EN;
    }

    public void setDIRECTION(String DIRECTION) {
        this.DIRECTION = DIRECTION;
    }

    public void setDIRECTION_EN(String DIRECTION_EN) {
        this.DIRECTION_EN = DIRECTION_EN;
    }

    public void setMTR_ADDR_EN(String MTR_ADDR_EN) {
        this.MTR_ADDR_EN = MTR_ADDR_EN;
    }

    public void setMTR_LINE(String MTR_LINE) {
        this.MTR_LINE = MTR_LINE;
    }

    public void setMTR_LINE_EN(String MTR_LINE_EN) {
        this.MTR_LINE_EN = MTR_LINE_EN;
    }

    public void setMTR_STATION_ALL_EXIT(String MTR_STATION_ALL_EXIT) {
        this.MTR_STATION_ALL_EXIT = MTR_STATION_ALL_EXIT;
    }

    public void setMTR_STATION_EN(String MTR_STATION_EN) {
        this.MTR_STATION_EN = MTR_STATION_EN;
    }

    public void setMTR_STATION_EXIT(String MTR_STATION_EXIT) {
        this.MTR_STATION_EXIT = MTR_STATION_EXIT;
    }

    public void setMTR_STATION_NO(String MTR_STATION_NO) {
        this.MTR_STATION_NO = MTR_STATION_NO;
    }

    public void setMTR_THREAD_ADDR(String MTR_THREAD_ADDR) {
        this.MTR_THREAD_ADDR = MTR_THREAD_ADDR;
    }

    /**
     * Any string is accepted here, including non-numeric text, and the getter will return it as
     * is.
     */
    public void setMTR_THREAD_MAP_X(String MTR_THREAD_MAP_X) {
        this.MTR_THREAD_MAP_X = MTR_THREAD_MAP_X;
    }

    public void setMTR_THREAD_MAP_Y(String MTR_THREAD_MAP_Y) {
        this.MTR_THREAD_MAP_Y = MTR_THREAD_MAP_Y;
    }

    public void setMTR_THREAD_SUBJECT(String MTR_THREAD_SUBJECT) {
        this.MTR_THREAD_SUBJECT = MTR_THREAD_SUBJECT;
    }

    public void setMTR_THREAD_SUBJECT_EN(String MTR_THREAD_SUBJECT_EN) {
        this.MTR_THREAD_SUBJECT_EN = MTR_THREAD_SUBJECT_EN;
    }

    public void setMTR_THREAD_TEL(String MTR_THREAD_TEL) {
        this.MTR_THREAD_TEL = MTR_THREAD_TEL;
    }

    public void setMTR_THREAD_WEBADD(String MTR_THREAD_WEBADD) {
        this.MTR_THREAD_WEBADD = MTR_THREAD_WEBADD;
    }

    public void setMTR_THREAD_WEBSITE(String MTR_THREAD_WEBSITE) {
        this.MTR_THREAD_WEBSITE = MTR_THREAD_WEBSITE;
    }

    public void setMTR_THREAD_WORKING_HOUR(String MTR_THREAD_WORKING_HOUR) {
        this.MTR_THREAD_WORKING_HOUR = MTR_THREAD_WORKING_HOUR;
    }

    public void setMTR_THREAD_WORKING_HOUR_CHI(String MTR_THREAD_WORKING_HOUR_CHI) {
        this.MTR_THREAD_WORKING_HOUR_CHI = MTR_THREAD_WORKING_HOUR_CHI;
    }

    public void setPHOTO_URL(String PHOTO_URL) {
        this.PHOTO_URL = PHOTO_URL;
    }
}
