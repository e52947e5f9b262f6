/*
 * Reads station facility data from the E_Info.db SQLite file in the app's databases folder and
 * returns it as model objects. Every query method opens its own DatabaseManager, runs one select
 * and closes it before returning. Each method turns a null or empty result into null, so callers
 * must check for null rather than for an empty list. The type list and the joined info-with-type
 * list are sorted by facility display order. The lookups by type id build their WHERE text by hand
 * with single quotes doubled.
 */
package com.fenbetec.mtrmobile.Facilities.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.Facilities.dao.StationFacilitiesInfo;
import com.fenbetec.mtrmobile.Facilities.dao.StationFacilitiesInfoWithFacilitiesType;
import com.fenbetec.mtrmobile.Facilities.dao.StationFacilitiesType;

import java.util.List;

public class StationFacilitiesManager {
    private static final String DB = "E_Info.db";
    private static final String PATH = "/data/data/com.fenbetec.mtrmobile/databases/";
    public static final String COL_STATION_FACILITY_ID = "STATION_FACILITY_ID";
    /**
     * Instance field, unlike the public static id column name; it gives the ORDER BY column for
     * both sorted queries.
     */
    private final String COL_STATION_FACILITY_DISPLAY_ORDER = "STATION_FACILITY_DISPLAY_ORDER";
    private static StationFacilitiesManager instance;
    private static final String CLASSPATH_STATION_FACILITIES_TYPE = StationFacilitiesType.class.getName();
    private static final String CLASSPATH_STATION_FACILITIES_INFO = StationFacilitiesInfo.class.getName();
    private static final String CLASSPATH_STATION_FACILITIES_INFO_WITH_TYPE = StationFacilitiesInfoWithFacilitiesType.class.getName();

    /**
     * Lazy creation is synchronized so two threads calling at once cannot each build an instance.
     */
    static synchronized public StationFacilitiesManager getInstance(){
        if( instance == null ){
            instance = new StationFacilitiesManager();
        }
        return  instance;
    }

    public List<StationFacilitiesType> getAllStationFacilitiesTypeList(Context c){
        DatabaseManager dm = new DatabaseManager(c,DB, PATH,1);
        // Passes the row class name, the table name and an ascending sort on display order.
        List<StationFacilitiesType> objs = dm.selectDB(CLASSPATH_STATION_FACILITIES_TYPE,null, "stationFacilitiesType",null,null,COL_STATION_FACILITY_DISPLAY_ORDER  + " ASC");
        // Both branches close the database, and an empty list becomes null, so the result is
        // either null or non-empty.
        if(objs == null || objs.isEmpty()){
            dm.closeDB();
            objs = null;
        }else{
            dm.closeDB();
        }
        return objs;
    }

    public List<StationFacilitiesInfoWithFacilitiesType> getStationFacilityInfoWithFacilitiesTypebyStationId(Context c, String stationId) {
        DatabaseManager dm = new DatabaseManager(c,DB, PATH,1);
        // sfi.* comes first so the info table's columns start at position 0, where
        // StationFacilitiesInfo.setDataFromCursor reads them by index; the type columns after it
        // are read by name in the subclass.
        String sql = "SELECT sfi.* , sft.STATION_FACILITY_NAME_ENG, sft.STATION_FACILITY_NAME_TC, sft.STATION_FACILITY_ICON, sft.STATION_FACILITY_DISPLAY_ORDER FROM stationFacilitiesInfo sfi INNER JOIN stationFacilitiesType sft ON sft.STATION_FACILITY_ID = sfi.STATION_FACILITY_ID ";
        // A null or empty stationId adds no WHERE clause, so facilities of all stations are
        // returned.
        if(!TextUtils.isEmpty(stationId)){
            // quotes are doubled so the id stays inside the SQL string literal
            sql += "WHERE STATION_ID = '" + stationId.replace("'", "''") + "' ";
        }
        // Example: stationId "12" makes the tail read WHERE STATION_ID = '12' ORDER BY
        // sft.STATION_FACILITY_DISPLAY_ORDER; with no id the query goes straight from the join to
        // ORDER BY.
        sql += "ORDER BY sft."+ COL_STATION_FACILITY_DISPLAY_ORDER;
        Log.i("yan_test", "sql: " + sql);
        List<StationFacilitiesInfoWithFacilitiesType> objs = dm.selectDBFromSQL(CLASSPATH_STATION_FACILITIES_INFO_WITH_TYPE, sql);
        if(objs == null || objs.isEmpty()){
            Log.i("yan_test","is empty");
            dm.closeDB();
            objs = null;
        }else{
            dm.closeDB();
            Log.i("yan_test","types size: "+objs.size());
        }
        return objs;
    }

    public List<StationFacilitiesInfo> getFacilitiesInfoByFacilitiesTypeId(Context c, String typeId){
        DatabaseManager dm = new DatabaseManager(c,DB, PATH,1);
        // String.valueOf turns a null typeId into the text null, so the filter becomes
        // STATION_FACILITY_ID = 'null' instead of throwing.
        String whereSQL = COL_STATION_FACILITY_ID + " = '" + String.valueOf(typeId).replace("'", "''") + "' ";
        List<StationFacilitiesInfo> objs = dm.selectDB(CLASSPATH_STATION_FACILITIES_INFO, null, "stationFacilitiesInfo",whereSQL);
        if(objs == null || objs.isEmpty()){
            dm.closeDB();
            objs = null;
        }else{
            dm.closeDB();
        }
        return objs;
    }

    /**
     * Returns the current-language name of the first type row matching typeId, or null when none
     * matches; the database is closed before the list is inspected.
     */
    public String getFacilityTypeNameByTypeId(Context c, String typeId){
        String s = null;
        DatabaseManager dm = new DatabaseManager(c,DB, PATH,1);
        String whereSQL = COL_STATION_FACILITY_ID + " = '" + String.valueOf(typeId).replace("'", "''") + "' ";
        List<StationFacilitiesType> objs = dm.selectDB(CLASSPATH_STATION_FACILITIES_TYPE, null, "stationFacilitiesType",whereSQL);
        dm.closeDB();
        if(!(objs == null || objs.isEmpty())){
            // Only the first row is used if several share the id, and the name itself may still be
            // null or empty.
            s = objs.get(0).getFacilityTypeName();
        }
        return s;
    }
}
