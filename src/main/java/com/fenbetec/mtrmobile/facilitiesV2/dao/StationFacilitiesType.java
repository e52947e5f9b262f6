/*
 * Describes one facility type: its id, ENG and TC names, icon and display order, all held as
 * strings. A type is built either positionally from a cursor with setDataFromCursor or through the
 * five-argument constructor. StationFacilitiesInfoWithFacilitiesType uses that constructor,
 * finding columns by the COL_ names declared here. The language-aware getters pick the ENG or TC
 * field from AppUtils.isEnglish().
 */
package com.fenbetec.mtrmobile.facilitiesV2.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.tools.AppUtils;

public class StationFacilitiesType {

    /**
     * These column names are passed to Cursor.getColumnIndex by
     * StationFacilitiesInfoWithFacilitiesType, so they must match the column names in the joined
     * query.
     */
    public static String COL_STATION_FACILITY_ID = "STATION_FACILITY_ID";
    public static String COL_STATION_FACILITY_NAME_ENG = "STATION_FACILITY_NAME_ENG";
    public static String COL_STATION_FACILITY_NAME_TC = "STATION_FACILITY_NAME_TC";
    public static String COL_STATION_FACILITY_ICON = "STATION_FACILITY_ICON";
    public static String COL_STATION_FACILITY_DISPLAY_ORDER = "STATION_FACILITY_DISPLAY_ORDER";

    private String STATION_FACILITY_ID, STATION_FACILITY_NAME_ENG,
            STATION_FACILITY_NAME_TC, STATION_FACILITY_ICON, STATION_FACILITY_DISPLAY_ORDER;

    public StationFacilitiesType() {

    }

    /**
     * Arguments are stored as given with no checks, so any of them may be null.
     */
    public StationFacilitiesType(String STATION_FACILITY_ID, String STATION_FACILITY_NAME_ENG,
                                 String STATION_FACILITY_NAME_TC, String STATION_FACILITY_ICON,
                                 String STATION_FACILITY_DISPLAY_ORDER) {
        this.STATION_FACILITY_ID = STATION_FACILITY_ID;
        this.STATION_FACILITY_NAME_ENG = STATION_FACILITY_NAME_ENG;
        this.STATION_FACILITY_NAME_TC = STATION_FACILITY_NAME_TC;
        this.STATION_FACILITY_ICON = STATION_FACILITY_ICON;
        this.STATION_FACILITY_DISPLAY_ORDER = STATION_FACILITY_DISPLAY_ORDER;
    }

    /**
     * Switches language on each call, so the same instance can return different names after the
     * app language changes.
     */
    public String getFacilityTypeName() {
        return AppUtils.isEnglish() ? this.STATION_FACILITY_NAME_ENG : this.STATION_FACILITY_NAME_TC;
    }

    /**
     * Ignores the current language and always gives the ENG name, whatever AppUtils.isEnglish()
     * reports.
     */
    public String getFacilityTypeNameEngOnly() {
        return this.STATION_FACILITY_NAME_ENG;
    }

    /**
     * Kept as a string, so callers that sort by it must parse it; compared as text, "10" sorts
     * before "9".
     */
    public String getSTATION_FACILITY_DISPLAY_ORDER() {
        return STATION_FACILITY_DISPLAY_ORDER;
    }

    public String getSTATION_FACILITY_ICON() {
        return STATION_FACILITY_ICON;

    }

    public String getSTATION_FACILITY_ID() {
        return STATION_FACILITY_ID;
    }

    public String getSTATION_FACILITY_NAME_ENG() {
        return STATION_FACILITY_NAME_ENG;
    }

    public String getSTATION_FACILITY_NAME_TC() {
        return STATION_FACILITY_NAME_TC;
    }


    /**
     * Gives false for a null or "" name in the current language, even if the other language's name
     * is set.
     */
    public boolean hasFacilityTypeName() {
        return AppUtils.isEnglish() ? !TextUtils.isEmpty(STATION_FACILITY_NAME_ENG) : !TextUtils.isEmpty(STATION_FACILITY_NAME_TC);
    }

    /**
     * Column order here is id, ENG name, TC name, icon, display order, starting at index 0. This
     * differs from the joined read, where index 1 holds the id and the other fields are found by
     * name.
     */
    public void setDataFromCursor(Cursor cur) {
        setSTATION_FACILITY_ID(cur.getString(0));
        setSTATION_FACILITY_NAME_ENG(cur.getString(1));
        setSTATION_FACILITY_NAME_TC(cur.getString(2));
        setSTATION_FACILITY_ICON(cur.getString(3));
        setSTATION_FACILITY_DISPLAY_ORDER(cur.getString(4));
    }

    public void setSTATION_FACILITY_DISPLAY_ORDER(String STATION_FACILITY_DISPLAY_ORDER) {
        this.STATION_FACILITY_DISPLAY_ORDER = STATION_FACILITY_DISPLAY_ORDER;
    }


    public void setSTATION_FACILITY_ICON(String STATION_FACILITY_ICON) {
        this.STATION_FACILITY_ICON = STATION_FACILITY_ICON;
    }

    public void setSTATION_FACILITY_ID(String STATION_FACILITY_ID) {
        this.STATION_FACILITY_ID = STATION_FACILITY_ID;

    }

    public void setSTATION_FACILITY_NAME_ENG(String STATION_FACILITY_NAME_ENG) {
        this.STATION_FACILITY_NAME_ENG = STATION_FACILITY_NAME_ENG;

    }

    public void setSTATION_FACILITY_NAME_TC(String STATION_FACILITY_NAME_TC) {
        this.STATION_FACILITY_NAME_TC = STATION_FACILITY_NAME_TC;

    }
}
