/*
 * Holds one station-facility record (station id, facility id, status, and ENG and TC URLs), filled
 * from a database row by setDataFromCursor or by the setters. getURLText and hasURL both branch on
 * AppUtils.isEnglish(), so they always read the same URL field for the current language.
 */
package com.fenbetec.mtrmobile.facilitiesV2.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.tools.AppUtils;

public class StationFacilitiesInfo {
    private String STATION_ID, STATION_FACILITY_ID, STATUS, STATION_FACILITY_URL_ENG, STATION_FACILITY_URL_TC;

    public StationFacilitiesInfo() {

    }

    public String getSTATION_FACILITY_ID() {
        return STATION_FACILITY_ID;
    }

    public String getSTATION_FACILITY_URL_ENG() {
        return STATION_FACILITY_URL_ENG;

    }

    public String getSTATION_FACILITY_URL_TC() {
        return STATION_FACILITY_URL_TC;

    }

    public String getSTATION_ID() {
        return STATION_ID;

    }

    public String getSTATUS() {
        return STATUS;

    }

    /**
     * Returns the ENG URL when AppUtils.isEnglish() is true and the TC URL otherwise; the result
     * may be null if that column was null.
     */
    public String getURLText() {
        return AppUtils.isEnglish() ? this.STATION_FACILITY_URL_ENG : this.STATION_FACILITY_URL_TC;
    }

    /**
     * Uses TextUtils.isEmpty, so a null or "" URL for the current language gives false even when
     * the other language has one.
     */
    public boolean hasURL() {
        return AppUtils.isEnglish() ? !TextUtils.isEmpty(STATION_FACILITY_URL_ENG) : !TextUtils.isEmpty(STATION_FACILITY_URL_TC);
    }

    /**
     * Reads by position, so the cursor must already be on a row with columns ordered station id,
     * facility id, status, ENG URL, TC URL; a different select order puts values in the wrong
     * fields.
     */
    public void setDataFromCursor(Cursor cur) {
        setSTATION_ID(cur.getString(0));
        setSTATION_FACILITY_ID(cur.getString(1));
        setSTATUS(cur.getString(2));
        setSTATION_FACILITY_URL_ENG(cur.getString(3));
        setSTATION_FACILITY_URL_TC(cur.getString(4));
    }

    public void setSTATION_FACILITY_ID(String STATION_FACILITY_ID) {
        this.STATION_FACILITY_ID = STATION_FACILITY_ID;
    }

    public void setSTATION_FACILITY_URL_ENG(String STATION_FACILITY_URL_ENG) {
        this.STATION_FACILITY_URL_ENG = STATION_FACILITY_URL_ENG;

    }

    public void setSTATION_FACILITY_URL_TC(String STATION_FACILITY_URL_TC) {
        this.STATION_FACILITY_URL_TC = STATION_FACILITY_URL_TC;

    }

    public void setSTATION_ID(String STATION_ID) {
        this.STATION_ID = STATION_ID;

    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;

    }
}
