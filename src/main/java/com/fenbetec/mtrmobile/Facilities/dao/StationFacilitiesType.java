/*
 * Models one row of the stationFacilitiesType table: id, ENG and TC names, an icon value and a
 * display order, all kept as strings. It can be filled through the full constructor, as the joined
 * info class does with columns looked up by name, or through setDataFromCursor, which reads by
 * position. The COL_ constants are the column names used for those lookups. hasFacilityTypeName
 * and getFacilityTypeName pick the ENG or TC name from Tools.getIsEng at call time.
 */
package com.fenbetec.mtrmobile.Facilities.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.tools.Tools;

public class StationFacilitiesType {
    private String STATION_FACILITY_ID;
    private String STATION_FACILITY_NAME_ENG;
    private String STATION_FACILITY_NAME_TC;
    private String STATION_FACILITY_ICON;
    /**
     * Kept as text, so comparing two values as strings would put "10" before "2"; the manager
     * sorts in SQL instead.
     */
    private String STATION_FACILITY_DISPLAY_ORDER;

    /**
     * Public static but not final, so any code can reassign these and change which columns the
     * name-based cursor reads look for.
     */
    public static String COL_STATION_FACILITY_ID = "STATION_FACILITY_ID";
    public static String COL_STATION_FACILITY_NAME_ENG = "STATION_FACILITY_NAME_ENG";
    public static String COL_STATION_FACILITY_NAME_TC = "STATION_FACILITY_NAME_TC";
    public static String COL_STATION_FACILITY_ICON = "STATION_FACILITY_ICON";
    public static String COL_STATION_FACILITY_DISPLAY_ORDER = "STATION_FACILITY_DISPLAY_ORDER";

    public StationFacilitiesType(){

    }

    public StationFacilitiesType(String STATION_FACILITY_ID, String STATION_FACILITY_NAME_ENG, String STATION_FACILITY_NAME_TC, String STATION_FACILITY_ICON, String STATION_FACILITY_DISPLAY_ORDER) {
        this.STATION_FACILITY_ID = STATION_FACILITY_ID;
        this.STATION_FACILITY_NAME_ENG = STATION_FACILITY_NAME_ENG;
        this.STATION_FACILITY_NAME_TC = STATION_FACILITY_NAME_TC;
        this.STATION_FACILITY_ICON = STATION_FACILITY_ICON;
        this.STATION_FACILITY_DISPLAY_ORDER = STATION_FACILITY_DISPLAY_ORDER;
    }

    /**
     * Positional read: columns 0 to 4 must be id, ENG name, TC name, icon and display order in
     * that order, or the wrong fields are filled without any error.
     */
    public void setDataFromCursor(Cursor cursor) {
        setSTATION_FACILITY_ID(cursor.getString(0));
        setSTATION_FACILITY_NAME_ENG(cursor.getString(1));
        setSTATION_FACILITY_NAME_TC(cursor.getString(2));
        setSTATION_FACILITY_ICON(cursor.getString(3));
        setSTATION_FACILITY_DISPLAY_ORDER(cursor.getString(4));
    }

    public String getSTATION_FACILITY_ID() {
        return STATION_FACILITY_ID;
    }

    public void setSTATION_FACILITY_ID(String STATION_FACILITY_ID) {
        this.STATION_FACILITY_ID = STATION_FACILITY_ID;
    }

    public String getSTATION_FACILITY_NAME_ENG() {
        return STATION_FACILITY_NAME_ENG;
    }

    public void setSTATION_FACILITY_NAME_ENG(String STATION_FACILITY_NAME_ENG) {
        this.STATION_FACILITY_NAME_ENG = STATION_FACILITY_NAME_ENG;
    }

    public String getSTATION_FACILITY_NAME_TC() {
        return STATION_FACILITY_NAME_TC;
    }

    public void setSTATION_FACILITY_NAME_TC(String STATION_FACILITY_NAME_TC) {
        this.STATION_FACILITY_NAME_TC = STATION_FACILITY_NAME_TC;
    }

    public String getSTATION_FACILITY_ICON() {
        return STATION_FACILITY_ICON;
    }

    public void setSTATION_FACILITY_ICON(String STATION_FACILITY_ICON) {
        this.STATION_FACILITY_ICON = STATION_FACILITY_ICON;
    }

    public String getSTATION_FACILITY_DISPLAY_ORDER() {
        return STATION_FACILITY_DISPLAY_ORDER;
    }

    public void setSTATION_FACILITY_DISPLAY_ORDER(String STATION_FACILITY_DISPLAY_ORDER) {
        this.STATION_FACILITY_DISPLAY_ORDER = STATION_FACILITY_DISPLAY_ORDER;
    }

    /**
     * True unless the name for the active language is null or empty; in TC mode, a row with only
     * an ENG name gives false.
     */
    public boolean hasFacilityTypeName(){
        boolean b = true;
        if(Tools.getIsEng()){
            if(TextUtils.isEmpty(STATION_FACILITY_NAME_ENG)){
                b = false;
            }
        }else {
            if(TextUtils.isEmpty(STATION_FACILITY_NAME_TC)){
                b = false;
            }
        }
        return b;
    }

    /**
     * Returns the active language's name unchecked, so it can be null or empty; call
     * hasFacilityTypeName first when that matters.
     */
    public String getFacilityTypeName(){
        String typeName = STATION_FACILITY_NAME_ENG;
        if(!Tools.getIsEng()){
            typeName = STATION_FACILITY_NAME_TC;
        }
        return typeName;
    }

}
