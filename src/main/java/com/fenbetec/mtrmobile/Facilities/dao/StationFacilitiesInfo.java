/*
 * Holds one row of the stationFacilitiesInfo table: station id, facility type id, status and two
 * URL variants, ENG and TC. setDataFromCursor fills it from a cursor by column position. hasURL
 * and getURLText choose the ENG or TC link from the global flag Tools.getIsEng each time they are
 * called, so the answer follows the current language setting.
 */
package com.fenbetec.mtrmobile.Facilities.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.tools.Tools;

public class StationFacilitiesInfo {
    private String STATION_ID;
    private String STATION_FACILITY_ID;
    private String STATUS;
    private String STATION_FACILITY_URL_ENG;
    private String STATION_FACILITY_URL_TC;

    /**
     * Reads columns 0 to 4 by position, so the cursor's first five columns must be station id,
     * facility id, status, ENG URL and TC URL in that order; the manager's join keeps this by
     * selecting sfi.* first.
     */
    public void setDataFromCursor(Cursor cursor) {
        setSTATION_ID(cursor.getString(0));
        setSTATION_FACILITY_ID(cursor.getString(1));
        setSTATUS(cursor.getString(2));
        setSTATION_FACILITY_URL_ENG(cursor.getString(3));
        setSTATION_FACILITY_URL_TC(cursor.getString(4));
    }

    public String getSTATION_ID() {
        return STATION_ID;
    }

    public void setSTATION_ID(String STATION_ID) {
        this.STATION_ID = STATION_ID;
    }

    public String getSTATION_FACILITY_ID() {
        return STATION_FACILITY_ID;
    }

    public void setSTATION_FACILITY_ID(String STATION_FACILITY_ID) {
        this.STATION_FACILITY_ID = STATION_FACILITY_ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSTATION_FACILITY_URL_ENG() {
        return STATION_FACILITY_URL_ENG;
    }

    public void setSTATION_FACILITY_URL_ENG(String STATION_FACILITY_URL_ENG) {
        this.STATION_FACILITY_URL_ENG = STATION_FACILITY_URL_ENG;
    }

    public String getSTATION_FACILITY_URL_TC() {
        return STATION_FACILITY_URL_TC;
    }

    public void setSTATION_FACILITY_URL_TC(String STATION_FACILITY_URL_TC) {
        this.STATION_FACILITY_URL_TC = STATION_FACILITY_URL_TC;
    }

    /**
     * True unless the URL for the active language is null or empty; the other URL is ignored, so
     * in English mode an empty ENG URL gives false even when the TC URL is set.
     */
    public boolean hasURL(){
        boolean b = true;
        if(Tools.getIsEng()){
            if(TextUtils.isEmpty(STATION_FACILITY_URL_ENG)){
                b = false;
            }
        }else {
            if(TextUtils.isEmpty(STATION_FACILITY_URL_TC)){
                b = false;
            }
        }
        return b;
    }

    /**
     * Does no emptiness check and may return null; hasURL is the matching guard.
     */
    public String getURLText(){
        String urlText = STATION_FACILITY_URL_ENG;
        if(!Tools.getIsEng()){
            urlText = STATION_FACILITY_URL_TC;
        }
        return urlText;
    }
}
