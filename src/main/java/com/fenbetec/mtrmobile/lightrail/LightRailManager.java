/*
 * Read-only data access for the light rail SQLite database lrjp.db, exposed through one shared
 * instance. Most queries open a DatabaseManager, build a where clause from the "col = 'value'"
 * template with single quotes doubled, take the first matching row and close the connection in a
 * finally block. Two sets of lists, one per route and one per zone, are loaded lazily on first use
 * and kept for the life of the process. Each station returned by a list query then gets its routes
 * and zone from those lists. Journey, first and last train and direction lookups chain further
 * station lookups, and some pass one open connection down so they reuse it.
 */
package com.fenbetec.mtrmobile.lightrail;

import Util.LogUtil;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.DatabaseUpdateManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lightrail.dao.LRFirstLastTrainInterchange;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.lightrail.dao.LightFirstLastTrainMessage;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailFare;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailFirstLastTrain;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailJP;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailPlatform;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailRoute;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailStationLocation;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailStationToHeavyRailInfo;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailZone;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data access as a singleton
 */
public class LightRailManager {
    private static final String TAG = "LightRailManager";

    /**
     * Created when the class loads, so DB_PATH below is read from DatabaseUpdateManager at that
     * moment and kept for the life of the process.
     */
    private static final LightRailManager mInstance = new LightRailManager();

    /**
     * The database file name and the table names that every query below reads from.
     */
    public static final String DB = "lrjp.db";
    public static final String TB_LR_STATION = "lrjp_station_name";
    public static final String TB_LR_JP = "lrjp_journey";
    public static final String TB_LR_FARE = "lrjp_fare";
    public static final String TB_LR_PLATFORM = "lrjp_platform";
    public static final String TB_LR_LOCATION = "lrjp_station_location";
    public static final String TB_LR_TO_HR = "lrjp_lr_to_hr";
    public static final String TB_LR_FIRST_LAST_TRAIN = "lrjp_first_last_train";
    public static final String TB_LR_ROUTE = "lrjp_routes_cp";
    public static final String TB_LR_ZONE = "lrjp_zone_cp";
    public static final String TB_LR_FIRST_LAST_TRAIN_MESSAGE = "lrjp_first_last_train_message";

    /**
     * Every DatabaseManager built here uses this folder, except isLRFirstLastTrainTableExist,
     * which builds its own path under the external files directory.
     */
    private final String DB_PATH = DatabaseUpdateManager.getDBUpdateManager().getDatabasePath();

    /**
     * Fully qualified names of the row classes, passed to selectDB as its first argument to say
     * which class each row becomes.
     */
    private final String CLASS_LR_STATION_LOCATION = "com.fenbetec.mtrmobile.lightrail.dao.LightRailStationLocation";
    private final String CLASS_LR_TO_HR_INFO = "com.fenbetec.mtrmobile.lightrail.dao.LightRailStationToHeavyRailInfo";
    private final String CLASS_LR_STATION_DAO = "com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO";
    private final String CLASS_LR_JP = "com.fenbetec.mtrmobile.lightrail.dao.LightRailJP";
    private final String CLASS_LR_FARE = "com.fenbetec.mtrmobile.lightrail.dao.LightRailFare";
    private final String CLASS_LR_PLATFORM = "com.fenbetec.mtrmobile.lightrail.dao.LightRailPlatform";
    private final String CLASS_LR_FIRST_LAST_TRAIN = "com.fenbetec.mtrmobile.lightrail.dao.LightRailFirstLastTrain";
    private final String CLASS_LR_ROUTE = "com.fenbetec.mtrmobile.lightrail.dao.LightRailRoute";
    private final String CLASS_LR_ZONE = "com.fenbetec.mtrmobile.lightrail.dao.LightRailZone";
    private final String CLASS_LR_FIRST_LAST_MSG = "com.fenbetec.mtrmobile.lightrail.dao.LightFirstLastTrainMessage";

    /**
     * Column names used to build where and ordering clauses. Several hold the same text under
     * different names for different tables.
     */
    private final String COL_STATION_NAME_EN = "eng_name";
    private final String COL_FROM_STATION_ID = "from_station_id";
    private final String COL_TO_STATION_ID = "to_station_id";
    private final String COL_STATION_ID = "station_id";
    private final String COL_STATION_NAME_ZH = "chi_name";
    private final String COL_LR_STATION_ID = "lr_station_id";
    private final String COL_FARE_FROM_STATION_ID = "from_station_id";
    private final String COL_FARE_TO_STATION_ID = "to_station_id";
    private final String COL_PLATFORM_STATION_ID = "station_id";
    private final String COL_PLATFORM_ROUTE = "route_id";
    private final String COL_PLATFORM_NEXT_STATION = "next_station_id";

    private final String COL_FIRST_LAST_MESSAGE_ID = "Message_ID";

    /**
     * Template for "column = 'value'". Callers escape the value first with escapeSqlValue so a
     * quote in the value cannot end the literal.
     */
    private final String SQL_COL_EQUAL_VALUE = "%s = '%s'";

    /**
     * Cache for getLRStationList. It stays null until a load returns at least one station, because
     * loadLRStationListFromDb returns null for an empty table.
     */
    private List<LRStationDAO> mLRStationList = null;

    /**
     * Station id lists per route, filled together by prepareRouteList and read by the route
     * lookups. Each list is in the order stored in the route row.
     */
    private List<String> mRoute505 = null;
    private List<String> mRoute507 = null;
    private List<String> mRoute610 = null;
    private List<String> mRoute614 = null;
    private List<String> mRoute614P = null;
    private List<String> mRoute615 = null;
    private List<String> mRoute615P = null;
    private List<String> mRoute705 = null;
    private List<String> mRoute706 = null;
    private List<String> mRoute751 = null;
    private List<String> mRoute761P = null;

    /**
     * Station id lists per zone, filled together by prepareZoneList and read by
     * getZoneIdListByStationId and getLRStationListByZone_Fast.
     */
    private List<String> mZone1 = null;
    private List<String> mZone2 = null;
    private List<String> mZone3 = null;
    private List<String> mZone4 = null;
    private List<String> mZone5 = null;
    private List<String> mZone5A = null;

    public static final String INTENT_TAG_STATION_ID = "stationId";
    public static final String INTENT_TAG_FROM_STAION_ID = "fromID"; // for calling this map activity to draw route from current position to a destination
    public static final String INTENT_TAG_TO_STAION_ID = "toID"; // for calling this map activity to draw route from current position to a destination
    public static final String INTENT_TAG_FROM_POI_ID = "fromPoiId"; // for calling this map activity to draw route from current position to a destination
    public static final String INTENT_TAG_TO_POI_ID = "toPoiId"; // for calling this map activity to draw route from current position to a destination
    public static final String INTENT_TAG_STATIONS = "stations";
    public static final String INTENT_TAG_FROM_IS_LR = "fromIsLR";
    public static final String INTENT_TAG_TO_IS_LR = "toIsLR";

    /**
     * Route numbers in the same order as the if chains below and as LRLine.
     */
    public static final String[] ROUTE = new String[]{
            "505", "507", "610", "614", "614P", "615", "615P", "705", "706", "751", "761P"
    };

    /**
     * Zone ids matched by prepareZoneList and getLRStationListByZone_Fast. A station that is in
     * none of them is given zone "6" by getZoneIdListByStationId.
     */
    public static final String[] ZONE = new String[]{
            "1", "2", "3", "4", "5", "5A"
    };
    /**
     * One constant per ROUTE entry, in the same order. getLRLineEnum maps a route number to its
     * constant.
     */
    public enum LRLine {LR_505, LR_507, LR_610, LR_614, LR_614P, LR_615, LR_615P, LR_705, LR_706, LR_751, LR_761P};

    /**
     * The private constructor keeps getInstance as the only way to reach the shared caches. Every
     * cache starts null so the first use loads it.
     */
    private LightRailManager() {
        mLRStationList = null;
        mRoute505 = null;
        mRoute507 = null;
        mRoute610 = null;
        mRoute614 = null;
        mRoute614P = null;
        mRoute615 = null;
        mRoute615P = null;
        mRoute705 = null;
        mRoute706 = null;
        mRoute751 = null;
        mRoute761P = null;

        mZone1 = null;
        mZone2 = null;
        mZone3 = null;
        mZone4 = null;
        mZone5 = null;
        mZone5A = null;
    }

    public static LightRailManager getInstance()
    {
        return mInstance;
    }

    /**
     * Get the whole Light Rail station list, this list will be cached in LightRailManager
     * @param cxt
     * @return Detail info on station
     */
    public List<LRStationDAO> getLRStationList(Context cxt) {
        // A null or empty cache is loaded again, so the table is queried on each call until a load
        // returns stations.
        if (mLRStationList==null || mLRStationList.size()<1) {
            try {
                mLRStationList = loadLRStationListFromDb(cxt);
            } catch (Exception e) {
                LogUtil.Debug(TAG, e.toString());
                // A failed load returns null and leaves the cache as it was, so the next call
                // tries again.
                return null;
            }
        }
        return mLRStationList;
    }

    /**
     * Stations of a zone, in the zone's station order
     * @param context
     * @param zoneId: Any value of ZONE
     * @return
     */
    public List<LRStationDAO> getLRStationListByZone_Fast(Context context, String zoneId) {
        // Zone lists load before the id is matched, so the branches below read filled lists.
        prepareZoneList(context);

        List<LRStationDAO> result = new ArrayList<LRStationDAO>();
        List<String> stationIdList = null;

        // Matching ignores case, so "5a" selects zone 5A. An id outside ZONE leaves stationIdList
        // null, getStationsInfoByIds then catches the failure and returns null, and this method
        // returns an empty list.
        if (zoneId.equalsIgnoreCase("1")) {
            stationIdList = mZone1;
        } else if (zoneId.equalsIgnoreCase("2")) {
            stationIdList = mZone2;
        } else if (zoneId.equalsIgnoreCase("3")) {
            stationIdList = mZone3;
        } else if (zoneId.equalsIgnoreCase("4")) {
            stationIdList = mZone4;
        }
        if (zoneId.equalsIgnoreCase("5")) {
            stationIdList = mZone5;
        } else if (zoneId.equalsIgnoreCase("5A")) {
            stationIdList = mZone5A;
        }


        // One query fetches every station of the zone at once, but its rows come back in database
        // order, so the loops below rebuild the zone's order.
        List<LRStationDAO> tmpStationList = getStationsInfoByIds(context, stationIdList);
        if (tmpStationList != null) {
            // For each id in zone order, every fetched row with that id is added, ignoring case.
            // For example, zone ids [B, A] with rows [A, B] give [B, A]. An id with no row is
            // skipped.
            for (int i = 0; i < stationIdList.size(); i++) {
                String stationId = stationIdList.get(i);
                Log.d(TAG, "getLRStationListByZone_Fast()- StationID :" + stationId);
                for (int j = 0; j < tmpStationList.size(); j++) {
                    LRStationDAO station = tmpStationList.get(j);
                    if (station.getStationId().equalsIgnoreCase(stationId)) {
                        result.add(station);
                    }
                }
            }
        }
        return result;
    }

    /**
     * from 3 digit stationID to search route ID list
     *
     * @param context
     * @param stationId: 3 digit station ID
     * @return
     */
    private List<String> getRouteIdListByStationId(final Context context,
                                                   final String stationId) {
        // Loads all route lists on the first call, so the contains checks below never meet a null
        // list.
        prepareRouteList(context);

        List<String> routeIdList = new ArrayList<String>();
        // Each route is checked on its own, so a station on several routes gets all of them in
        // ROUTE order; for example, a station listed by 610 and 614 gets ["610", "614"]. contains
        // compares exactly, so case must match the stored ids.
        if (mRoute505.contains(stationId)) {
            routeIdList.add("505");
        }
        if (mRoute507.contains(stationId)) {
            routeIdList.add("507");
        }
        if (mRoute610.contains(stationId)) {
            routeIdList.add("610");
        }
        if (mRoute614.contains(stationId)) {
            routeIdList.add("614");
        }
        if (mRoute614P.contains(stationId)) {
            routeIdList.add("614P");
        }
        if (mRoute615.contains(stationId)) {
            routeIdList.add("615");
        }
        if (mRoute615P.contains(stationId)) {
            routeIdList.add("615P");
        }
        if (mRoute705.contains(stationId)) {
            routeIdList.add("705");
        }
        if (mRoute706.contains(stationId)) {
            routeIdList.add("706");
        }
        if (mRoute751.contains(stationId)) {
            routeIdList.add("751");
        }
        if (mRoute761P.contains(stationId)) {
            routeIdList.add("761P");
        }

        return routeIdList;
    }

    /**
     * @param context
     * @param stationId: 3 digit station ID
     * @return
     */
    private String getZoneIdListByStationId(final Context context, final String stationId) {
        prepareZoneList(context);
        // The first zone whose list holds the id wins, checked from 1 to 5A. An id found in no
        // zone gets "6".
        String result = (mZone1.contains(stationId)) ? "1" :
                (mZone2.contains(stationId)) ? "2" :
                        (mZone3.contains(stationId)) ? "3" :
                                (mZone4.contains(stationId)) ? "4" :
                                        (mZone5.contains(stationId)) ? "5" :
                                                (mZone5A.contains(stationId)) ? "5A" :
                                                        "6";

        return result;

    }

    /**
     * All eleven lists load together, but only mRoute505 is checked.
     */
    private void prepareRouteList(final Context context) {
        // A route with no row yields an empty list, not null, so it still counts as loaded and is
        // not queried again.
        if (mRoute505 == null) {
            mRoute505 = getStationIdListByRoute(context, "505");
            mRoute507 = getStationIdListByRoute(context, "507");
            mRoute610 = getStationIdListByRoute(context, "610");
            mRoute614 = getStationIdListByRoute(context, "614");
            mRoute614P = getStationIdListByRoute(context, "614P");
            mRoute615 = getStationIdListByRoute(context, "615");
            mRoute615P = getStationIdListByRoute(context, "615P");
            mRoute705 = getStationIdListByRoute(context, "705");
            mRoute706 = getStationIdListByRoute(context, "706");
            mRoute751 = getStationIdListByRoute(context, "751");
            mRoute761P = getStationIdListByRoute(context, "761P");
        }
    }

    private List<String> getStationIdListByRoute(final Context context, final String route) {
        // Each route opens and closes its own connection, so the first prepareRouteList call makes
        // eleven queries.
        DatabaseManager dm = new DatabaseManager(context, DB, DB_PATH, 1);
        // The route number is placed in the where clause unescaped. Only the fixed numbers in
        // prepareRouteList reach it.
        String whereCause = String.format(SQL_COL_EQUAL_VALUE, "route_id", route);

        List<LightRailRoute> objs = dm.selectDB(CLASS_LR_ROUTE, null, TB_LR_ROUTE, whereCause);
        dm.closeDB();

        // Only the first row's station list is used. An empty list is returned when the route or
        // zone has no row.
        return (objs == null || objs.isEmpty()) ? new ArrayList<String>() : objs.get(0).getStationIdList();
    }

    /**
     * All six lists load together, but only mZone1 is checked.
     */
    private void prepareZoneList(final Context context) {
        // As with routes, an empty zone list still counts as loaded.
        if (mZone1 == null) {
            mZone1 = getStationIdListByZone(context, "1");
            mZone2 = getStationIdListByZone(context, "2");
            mZone3 = getStationIdListByZone(context, "3");
            mZone4 = getStationIdListByZone(context, "4");
            mZone5 = getStationIdListByZone(context, "5");
            mZone5A = getStationIdListByZone(context, "5A");
        }
    }

    private List<String> getStationIdListByZone(final Context context, final String zone) {
        DatabaseManager dm = new DatabaseManager(context, DB, DB_PATH, 1);

        String whereCause = String.format(SQL_COL_EQUAL_VALUE, "zone", zone);

        List<LightRailZone> objs = dm.selectDB(CLASS_LR_ZONE, null, TB_LR_ZONE, whereCause);
        dm.closeDB();

        return (objs == null || objs.isEmpty()) ? new ArrayList<String>() : objs.get(0).getStationIdList();
    }

    /**
     * According to specific route to find the station list in it
     * @param context
     * @param zoneId: Route number, any value of ROUTE
     * @return
     */
    public List<LRStationDAO> getLRStationListByRoute(Context context, String zoneId) {
        // The parameter holds a route number, not a zone. An unknown number selects an empty id
        // list and so returns an empty list.
        List<LRStationDAO> stationList = new ArrayList<LRStationDAO>();
        prepareRouteList(context);

        List<String> stationIdList = null;
        if (zoneId.equalsIgnoreCase("505")) {
            stationIdList = mRoute505;
        } else if (zoneId.equalsIgnoreCase("507")) {
            stationIdList = mRoute507;
        } else if (zoneId.equalsIgnoreCase("610")) {
            stationIdList = mRoute610;
        } else if (zoneId.equalsIgnoreCase("614")) {
            stationIdList = mRoute614;
        } else if (zoneId.equalsIgnoreCase("614P")) {
            stationIdList = mRoute614P;
        } else if (zoneId.equalsIgnoreCase("615")) {
            stationIdList = mRoute615;
        } else if (zoneId.equalsIgnoreCase("615P")) {
            stationIdList = mRoute615P;
        } else if (zoneId.equalsIgnoreCase("705")) {
            stationIdList = mRoute705;
        } else if (zoneId.equalsIgnoreCase("706")) {
            stationIdList = mRoute706;
        } else if (zoneId.equalsIgnoreCase("751")) {
            stationIdList = mRoute751;
        } else if (zoneId.equalsIgnoreCase("761P")) {
            stationIdList = mRoute761P;
        } else {
            stationIdList = new ArrayList<String>();
        }


        // Unlike getLRStationListByRoute_Fast, this makes one database query per station through
        // getLRStationByID. It keeps route order, but it does not set the line, routes or zone on
        // the stations.
        for(String stationId : stationIdList) {
            if (stationId != null && stationId.length() > 0) {
                LRStationDAO tmpStation = getLRStationByID(context, stationId);
                if (tmpStation != null) {
                    stationList.add(tmpStation);
                }
            }
        }
        return stationList;
    }

    /**
     * Stations of a route, in the route's station order, each tagged with the route's line
     * @param context
     * @param routeNo: Any value of ROUTE
     * @return
     */
    public List<LRStationDAO> getLRStationListByRoute_Fast(Context context, String routeNo) {
        // Gives the same stations as getLRStationListByRoute, using one query for the whole route
        // instead of one per station.
        List<LRStationDAO> result = new ArrayList<LRStationDAO>();
        prepareRouteList(context);
        // Found before the list is picked, so every returned station is tagged with it. An unknown
        // route gives null here and an empty id list below, so nothing is tagged.
        LRLine line = getLRLineEnum(routeNo);

        List<String> stationIdList = null;
        if (routeNo.equalsIgnoreCase("505")) {
            stationIdList = mRoute505;
        } else if (routeNo.equalsIgnoreCase("507")) {
            stationIdList = mRoute507;
        } else if (routeNo.equalsIgnoreCase("610")) {
            stationIdList = mRoute610;
        } else if (routeNo.equalsIgnoreCase("614")) {
            stationIdList = mRoute614;
        } else if (routeNo.equalsIgnoreCase("614P")) {
            stationIdList = mRoute614P;
        } else if (routeNo.equalsIgnoreCase("615")) {
            stationIdList = mRoute615;
        } else if (routeNo.equalsIgnoreCase("615P")) {
            stationIdList = mRoute615P;
        } else if (routeNo.equalsIgnoreCase("705")) {
            stationIdList = mRoute705;
        } else if (routeNo.equalsIgnoreCase("706")) {
            stationIdList = mRoute706;
        } else if (routeNo.equalsIgnoreCase("751")) {
            stationIdList = mRoute751;
        } else if (routeNo.equalsIgnoreCase("761P")) {
            stationIdList = mRoute761P;
        } else {
            stationIdList = new ArrayList<String>();
        }

        // Rows come back in database order and already carry routes and zones from
        // setUpRouteAndZone, which this step runs.
        List<LRStationDAO> tmpStationList = getStationsInfoByIds(context, stationIdList);
        if (tmpStationList != null) {
            for (int i = 0; i < stationIdList.size(); i++) {
                String stationId = stationIdList.get(i);
                Log.d(TAG, "getLRStationListByRoute_Fast()- StationID :" + stationId);
                for (int j = 0; j < tmpStationList.size(); j++) {
                    LRStationDAO station = tmpStationList.get(j);
                    if (station.getStationId().equalsIgnoreCase(stationId)) {
                        // This changes the row object that has just been fetched and goes into the
                        // result.
                        station.setLine(line);
                        result.add(station);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reads every station, adds each one's location and then its routes and zone. getLRStationList
     * keeps the result.
     */
    private List<LRStationDAO> loadLRStationListFromDb(Context cxt) {
        DatabaseManager dm = new DatabaseManager(cxt, DB, DB_PATH, 1);
        // The English name column goes in the final selectDB argument, the same slot that
        // searchLRStationByName fills with the name column of the current language.
        List<LRStationDAO> objs = dm.selectDB(CLASS_LR_STATION_DAO, null, TB_LR_STATION, null, null, COL_STATION_NAME_EN);

        // Add location
        if (objs!=null) {
            for (int i=0; i<objs.size(); i++) {
                // Passing the open connection with false keeps it open across the loop, so each
                // station's location query reuses it rather than opening a new one.
                String[] location = getStationLocationById(dm, cxt, objs.get(i).getStationID(), false);
                if (location!=null) {
                    // The location comes back as text {latitude, longitude}. Both parts are parsed
                    // as doubles, so a non-numeric value throws and getLRStationList catches it
                    // and returns null.
                    objs.get(i).setLocation(Double.parseDouble(location[0]), Double.parseDouble(location[1]));
                }
            }
        }

        // Closed only after the location loop, which relies on the connection still being open.
        dm.closeDB();

        List<LRStationDAO> list = null;
        // An empty or null result gives null, and that makes getLRStationList try again on its
        // next call.
        if (objs!=null && !objs.isEmpty()) {
            setUpRouteAndZone(cxt, objs);
            list = objs;
        }
        return list;
    }



    /**
     * Unlike most lookups here, this method has no try block, so query and parsing failures reach
     * the caller.
     */
    public LightRailJP getJP(Context context, String fromStationId, String toStationId) {
        DatabaseManager dm = new DatabaseManager(context, DB, DB_PATH, 1);

        // The inner format calls write a literal %s as each value, giving "from_station_id = '%s'
        // AND to_station_id = '%s'", which the next line then fills with the escaped ids.
        String whereCauseStrFormat = String.format("%s AND %s", String.format(SQL_COL_EQUAL_VALUE, COL_FROM_STATION_ID, "%s"),
                String.format(SQL_COL_EQUAL_VALUE, COL_TO_STATION_ID, "%s"));
        String whereCause = String.format(whereCauseStrFormat, escapeSqlValue(fromStationId), escapeSqlValue(toStationId));

        List<LightRailJP> objs = dm.selectDB(CLASS_LR_JP, null, TB_LR_JP, whereCause);
        dm.closeDB();

        LightRailJP jp = null;
        if (objs != null && objs.size() >= 1) {
            jp = objs.get(0);

            String jpPath = jp.getPath();
            ArrayList<LRStationDAO> stationList = new ArrayList<LRStationDAO>();

            // Last character is '+'
            if (!TextUtils.isEmpty(jpPath)) {
                // The path ends with a '+', which is cut off before splitting on '+'. For example,
                // "001+002+010+" gives ["001", "002", "010"]. Empty pieces and unknown ids are
                // skipped, and each id costs one query.
                String[] stationIdArr = jpPath.substring(0, jpPath.length() - 1).split("\\+");

                for(String stationId : stationIdArr) {
                    if (stationId != null && stationId.length() > 0) {
                        LRStationDAO tmpStation = getLRStationByID(context, stationId);
                        if (tmpStation != null) {
                            stationList.add(tmpStation);
                        }
                    }
                }
            }
            // A journey row with an empty path still gets an empty, non-null station list.
            jp.setStationList(stationList);
        }
        return jp;
    }

    /**
     * Returns the first heavy rail interchange row for the station, or null when there is no row
     * or the query fails.
     */
    public LightRailStationToHeavyRailInfo getToHRInterchangeInfo(Context context, String lightRailStationId) {
        LightRailStationToHeavyRailInfo result = null;
        DatabaseManager dm = null;

        try {
            dm = new DatabaseManager(context, DB, DB_PATH, 1);

            // The id is escaped so that a quote in it stays inside the literal.
            String whereCause = String.format(SQL_COL_EQUAL_VALUE, COL_LR_STATION_ID, escapeSqlValue(lightRailStationId));
            List<LightRailStationToHeavyRailInfo> objs = dm.selectDB(CLASS_LR_TO_HR_INFO,
                    null, TB_LR_TO_HR, whereCause);

            if (objs != null && objs.size() >= 1) {
                result = objs.get(0);
            }

        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }
        return result;
    }

    /**
     * Returns the first fare row for the ordered pair of stations, or null when there is none. The
     * from and to ids are matched in their own columns, so swapping them looks up a different row.
     */
    public LightRailFare getFareInfo(Context context, String fromStationId, String toStationId) {
        LightRailFare result = null;
        DatabaseManager dm = null;
        try {
            dm = new DatabaseManager(context, DB, DB_PATH, 1);
            // The template is used twice to make "from_station_id = 'x' and to_station_id = 'y'".
            // The four arguments fill it in order.
            String whereCause = String.format(SQL_COL_EQUAL_VALUE + " and " + SQL_COL_EQUAL_VALUE,
                    COL_FARE_FROM_STATION_ID, escapeSqlValue(fromStationId),
                    COL_FARE_TO_STATION_ID, escapeSqlValue(toStationId));

            List<LightRailFare> objs = dm.selectDB(CLASS_LR_FARE, null, TB_LR_FARE, whereCause);

            if (objs != null && objs.size() >= 1) {
                result = objs.get(0);
            }

        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }
        return result;
    }

    /**
     * Opens and closes its own connection. The result is {latitude, longitude} as text, or null.
     */
    public String[] getStationLocationById(Context context, String stationId) {
        return getStationLocationById(null, context, stationId, true);
    }

    /**
     * A caller that passes an open connection and false keeps that connection open. When none is
     * passed, one is opened here and always closed, whatever closeDB says.
     */
    private String[] getStationLocationById(DatabaseManager inputDm, Context context, String stationId, boolean closeDB) {
        String[] result = null;
        DatabaseManager dm = inputDm;
        boolean mCloseDB = closeDB;

        try {
            if (dm==null) {
                dm = new DatabaseManager(context, DB, DB_PATH, 1);
                mCloseDB = true;
            }
            String whereCause = String.format(SQL_COL_EQUAL_VALUE, COL_STATION_ID, escapeSqlValue(stationId));
            List<LightRailStationLocation> location =  dm.selectDB(CLASS_LR_STATION_LOCATION, null, TB_LR_LOCATION, whereCause);
            if (location != null && location.size() > 0) {
                result = new String[]{location.get(0).getLatitude(), location.get(0).getLongitude()};
            }

            // Closed here on success and again in finally. A shared connection passed with false
            // is never closed by this method.
            if (mCloseDB) {
                dm.closeDB();
            }
        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null && mCloseDB) {
                dm.closeDB();
            }
        }
        return result;
    }


    /**
     * Wraps the array in a list view and uses the list version.
     */
    public List<LRStationDAO> getStationsInfoByIds(Context context, String[] IdList) {
        return getStationsInfoByIds(context, Arrays.asList(IdList));
    }

    /**
     * Returns the stations whose ids are in the list, in database order, with routes and zones
     * set. Any failure, including a null list, gives null.
     */
    public List<LRStationDAO> getStationsInfoByIds(Context context, List<String> IdList) {
        List<LRStationDAO> result;
        DatabaseManager dm = null;
        try {
            dm = new DatabaseManager(context, DB, DB_PATH, 1);
            result = new ArrayList<LRStationDAO>();
            String whereCause = "";
            // Builds "station_id in (...)" from all the ids. For example, ["001", "A1"] gives
            // station_id in ('001','A1'). An empty list leaves the where clause empty.
            if (IdList.size()>0) {
                whereCause += COL_STATION_ID + " in ";
                for (int i = 0; i< IdList.size(); i++) {
                    if(i==0){
                        whereCause += "(" + toSqlListValue(IdList.get(i));
                    }else{
                        whereCause += "," + toSqlListValue(IdList.get(i));
                    }
                }
                whereCause += ")";
            }

            // Rows whose id is not in the database are simply missing. Callers that need the list
            // order, such as the _Fast methods, rebuild it themselves.
            List<LRStationDAO> objs = dm.selectDB(CLASS_LR_STATION_DAO, null, TB_LR_STATION, whereCause);

            // Set Route List
            if (objs != null) {
                // Fills each row's routes and zone from the cached lists. This may trigger the
                // first load of those lists.
                setUpRouteAndZone(context, objs);
                result.addAll(objs);
            }

        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }
        return result;
    }

    /**
     * Returns the to-platform of the first row that matches station, route and next station, or
     * null.
     */
    public String getPlatformNumber(Context context, String stationId, String routeInterchangeTo, String nextStationId) {
        String result = null;
        DatabaseManager dm = null;

        try {
            dm = new DatabaseManager(context, DB, DB_PATH, 1);

            final String SQL_THREE_PARAMS = SQL_COL_EQUAL_VALUE + " and " + SQL_COL_EQUAL_VALUE + " and " + SQL_COL_EQUAL_VALUE;

            // The three pairs fill the three-part template in order: station, route, then next
            // station, each escaped.
            String whereCause = String.format(SQL_THREE_PARAMS, COL_PLATFORM_STATION_ID, escapeSqlValue(stationId), COL_PLATFORM_ROUTE, escapeSqlValue(routeInterchangeTo),
                    COL_PLATFORM_NEXT_STATION, escapeSqlValue(nextStationId));

            List<LightRailPlatform> objs = dm.selectDB(CLASS_LR_PLATFORM, null, TB_LR_PLATFORM, whereCause);

            if (objs != null && objs.size() >= 1) {
                result = objs.get(0).getToPlatfrom();
            }

        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }
        return result;
    }

    /**
     * Opens the file read-only under the app's external files directory, not under DB_PATH, and
     * asks sqlite_master whether the first and last train table is present.
     */
    public boolean isLRFirstLastTrainTableExist(Context context) {
        SQLiteDatabase database = null;
        Cursor cursor = null;

        try {
            String dbPath = context.getExternalFilesDir(null) + "/databases/" + DB;
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            // The table name is a constant, so it can be written into the SQL directly.
            String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='" + TB_LR_FIRST_LAST_TRAIN + "'";

            cursor = database.rawQuery(sql, null);
            // Any matching row means the table exists. A missing file or an open failure ends in
            // the catch block and returns false.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
            LogUtil.Debug(TAG, "isLRFirstLastTrainTableExist: " + DB + " not exist");
            return false;
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                try{
                    cursor.close();
                } catch (Exception se) {
                    LogUtil.Debug(TAG, se.getMessage());
                }

            }
            if (database != null) {
                try {
                    database.close();
                } catch (Exception ex) {
                    LogUtil.Debug(TAG, ex.getMessage());
                }

            }
        }
    }

    /**
     * Finds the first row for the ordered pair of stations. Then it builds the interchange lists
     * for the first and the last train with the same open connection.
     */
    public LightRailFirstLastTrain getFirstLastTrain(Context context, String fromStationId, String toStationId) {
        LightRailFirstLastTrain result = null;
        DatabaseManager dm = null;
        try {
            dm = new DatabaseManager(context, DB, DB_PATH, 1);

            // Formatting the template into "%s AND %s" gives one four-placeholder format for the
            // column and value pairs on the next line.
            String whereCauseStrFormat = String.format("%s AND %s", SQL_COL_EQUAL_VALUE, SQL_COL_EQUAL_VALUE);
            String whereCause = String.format(whereCauseStrFormat, COL_FROM_STATION_ID, escapeSqlValue(fromStationId), COL_TO_STATION_ID, escapeSqlValue(toStationId));

            List<LightRailFirstLastTrain> objs = dm.selectDB(CLASS_LR_FIRST_LAST_TRAIN, null, TB_LR_FIRST_LAST_TRAIN, whereCause);

            if (objs != null && objs.size() >= 1) {
                result = objs.get(0);
                // The open connection is passed down, so prepareInterchangeList and
                // getRouteDirection reuse it and do not close it. This method's finally block
                // closes it.
                List<LRFirstLastTrainInterchange> interchangeList = prepareInterchangeList(dm, context,
                        result.getFirstTrainInterchangesInfo(), fromStationId, toStationId, result.getFirstTrainRoute(), result.getFirstTrainPlatform());
                result.setFirstInterchangeStationList(interchangeList);

                // The same steps are repeated with the last train's interchanges, route and
                // platform. If either list fails it comes back null and is set as null.
                interchangeList = prepareInterchangeList(dm, context, result.getLastTrainInterchangesInfo(),
                        fromStationId, toStationId, result.getLastTrainRoute(), result.getLastTrainPlatform());
                result.setLastInterchangeStationList(interchangeList);
            }

        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }
        return result;
    }

    /**
     * Builds the ordered legs of a trip: the start station, then each interchange, then the
     * destination. A null interchangesInfo makes the split throw, and the method returns null.
     */
    private List<LRFirstLastTrainInterchange> prepareInterchangeList(DatabaseManager inputDm, Context context, String interchangesInfo, String fromStationId, String toStationId,
                                                                     String route, String platform) {
        List<LRFirstLastTrainInterchange> list = null;
        LRFirstLastTrainInterchange tmpInterchange = null;
        String[] interchangesArr = null;
        LRStationDAO tmpStationDao = null;
        DatabaseManager dm = inputDm;
        boolean mCloseDB = false;

        try {
            if (dm == null) {
                dm = new DatabaseManager(context, DB, DB_PATH, 1);
                mCloseDB = true;
            }
            // Interchange entries are separated by '+'. Empty or short entries are skipped below.
            interchangesArr = interchangesInfo.split("\\+");
            list = new ArrayList<LRFirstLastTrainInterchange>();

            // The start station uses the train's own route and platform. It is added as returned,
            // so an unknown start id puts null at the head.
            tmpInterchange = prepareInterchange(dm, context, fromStationId, route, platform);
            list.add(tmpInterchange);

            if (interchangesArr != null) {
                for (String infoStr : interchangesArr) {
                    if (infoStr != null) {
                        infoStr = infoStr.trim();
                        if (!infoStr.isEmpty()) {
                            // Each entry reads station-platform-route, so "100-2-610" gives
                            // station "100", platform "2" and route "610". En dashes count as
                            // hyphens, and entries with fewer than three parts are ignored.
                            String[] infoArr = infoStr.replace("\u2013", "-").split("-");// Replace '\u2013'(–) to '-'
                            if (infoArr != null && infoArr.length > 2) {
                                // The arguments are reordered into prepareInterchange's station,
                                // route, platform order.
                                tmpInterchange = prepareInterchange(dm, context, infoArr[0], infoArr[2], infoArr[1]);
                                if (tmpInterchange != null) {
                                    list.add(tmpInterchange);
                                }
                            }
                        }
                    }
                }
            }

            // Add last element
            tmpInterchange = new LRFirstLastTrainInterchange();
            // The destination entry has only an id and names, with no route or direction, and it
            // is added even when the station is not found.
            tmpInterchange.setStationId(toStationId);

            tmpStationDao = getLRStationByID(context, toStationId);
            if (tmpStationDao != null) {
                tmpInterchange.setStationNameEng(tmpStationDao.getStationEngName());
                tmpInterchange.setStationNameChi(tmpStationDao.getStationCnName());
            }
            list.add(tmpInterchange);

        } catch (Exception e) {
            list = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null && mCloseDB) {
                dm.closeDB();
            }
        }
        return list;
    }

    /**
     * Returns a leg with the station's names, the route and its direction, or null when the
     * station id is unknown or a lookup fails.
     */
    private LRFirstLastTrainInterchange prepareInterchange(DatabaseManager inputDm, Context context, String stationId, String route, String platform) {
        LRFirstLastTrainInterchange result = null;

        LRStationDAO tmpStationDao = null;
        String[] directionArr = null;
        DatabaseManager dm = inputDm;
        boolean mCloseDB = false;

        try {
            if (dm == null) {
                dm = new DatabaseManager(context, DB, DB_PATH, 1);
                mCloseDB = true;
            }

            // This lookup opens its own connection, not the shared one.
            tmpStationDao = getLRStationByID(context, stationId);
            if (tmpStationDao != null) {
                result = new LRFirstLastTrainInterchange();
                result.setStationId(stationId);
                result.setStationNameEng(tmpStationDao.getStationEngName());
                result.setStationNameChi(tmpStationDao.getStationCnName());
                result.setRoute(route);

                // No next station is given, so getRouteDirection matches the platform row by its
                // from-platform number.
                directionArr = getRouteDirection(dm, context, route, stationId, null, platform);
                if (directionArr != null && directionArr.length > 1) {
                    result.setDirectionChi(directionArr[0]);
                    result.setDirectionEng(directionArr[1]);
                }
            }

        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null && mCloseDB) {
                dm.closeDB();
            }
        }
        return result;
    }

    /**
     * Finds the direction text of a route at a station.
     * The platform record is matched by nextStationId when given, otherwise by fromPlatformNo.
     * When the matched record has no English remark, "to " plus the name of its last station is used instead.
     * @param inputDm
     * @param context
     * @param routeId
     * @param fromStationId
     * @param nextStationId
     * @param fromPlatformNo
     * @return {Chinese direction, English direction}, or null if nothing was found
     */
    public String[] getRouteDirection(DatabaseManager inputDm, Context context, String routeId, String fromStationId, String nextStationId, String fromPlatformNo) {
        // Connection ownership follows the same rule as the other helpers: only a connection
        // opened here is closed here.
        List<LightRailPlatform> objs = null;
        DatabaseManager dm = inputDm;
        boolean mCloseDB = false;
        try {
            if (dm == null) {
                dm = new DatabaseManager(context, DB, DB_PATH, 1);
                mCloseDB = true;
            }

            // station_id = '705' and route_id = '615P'
            String strFmt = SQL_COL_EQUAL_VALUE + " and " + SQL_COL_EQUAL_VALUE + " and ";
            String whereCause = "";
            // The next station wins over the platform number when both are given.
            if (!TextUtils.isEmpty(nextStationId)) {
                strFmt += SQL_COL_EQUAL_VALUE;
                whereCause = String.format(strFmt, COL_PLATFORM_STATION_ID, escapeSqlValue(fromStationId), COL_PLATFORM_ROUTE, escapeSqlValue(routeId), COL_PLATFORM_NEXT_STATION, escapeSqlValue(nextStationId));

            } else if (!TextUtils.isEmpty(fromPlatformNo)) {
                strFmt += SQL_COL_EQUAL_VALUE;
                whereCause = String.format(strFmt, COL_PLATFORM_STATION_ID, escapeSqlValue(fromStationId), COL_PLATFORM_ROUTE, escapeSqlValue(routeId),
                        "from_platform_no", escapeSqlValue(fromPlatformNo));

            } else {
                // With neither value, the where clause stays empty and only this debug line is
                // written.
                LogUtil.Debug(TAG, "see the description of getRouteDirection()");
            }


            // Only the first matching row is used, and its remark or last station decides the
            // direction text.
            objs = dm.selectDB(CLASS_LR_PLATFORM, null, TB_LR_PLATFORM, whereCause);

            if (objs != null && objs.size() > 0) {
                // For the fallback, the last station is looked up by id. If it is missing, the
                // name access throws, the exception is caught, and null is returned.
                if (TextUtils.isEmpty(objs.get(0).getRemarkEng())) {
                    LRStationDAO lastStation = getLRStationByID(context, objs.get(0).getLastStationId());
                    // The Chinese prefix comes from the string resource and the English one is
                    // fixed, for example "to " plus the last station's English name.
                    String toChi = context.getResources().getString(R.string.jp_interchage_to) + " ";
                    String toEng = "to ";
                    return new String[]{
                            toChi + lastStation.getStationCnName(),
                            toEng + lastStation.getStationEngName()};
                } else {
                    return new String[]{objs.get(0).getRemarkChi(), objs.get(0).getRemarkEng()};
                }
            }

        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null && mCloseDB) {
                dm.closeDB();
            }
        }
        return null;
    }

    /**
     * Doubles single quotes so a value can be placed inside a quoted SQL literal
     */
    private String escapeSqlValue(String value) {
        // For example, "A'B" becomes "A''B". Null passes through, and String.format then writes it
        // as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Writes a value for an SQL list as a quoted literal
     */
    private String toSqlListValue(String value) {
        // Whole numbers are quoted too, so "001" is written as '001' and compared as text. For
        // example, "001", "A'B" and null give '001', 'A''B' and NULL.
        if (value == null) {
            return "NULL";
        }
        return "'" + escapeSqlValue(value) + "'";
    }

    /**
     * Matches the text anywhere in either the English or the Chinese name. It returns null, not an
     * empty list, when nothing matches.
     */
    public List<LRStationDAO> searchLRStationByName(Context ctx, String name) {
        List<LRStationDAO> result = null;
        DatabaseManager dm = null;
        try {
            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
            String safeName = escapeSqlValue(name);
            // %% writes a literal % sign, giving for example "eng_name like '%Tin%' or chi_name
            // like '%Tin%'".
            String whereCause = String.format("%s like '%%%s%%' or %s like '%%%s%%'", COL_STATION_NAME_EN, safeName, COL_STATION_NAME_ZH, safeName);
            String groupByCause = null;

            // Results are ordered by the name column of the current app language.
            if (!Tools.getIsEng()){
                result = dm.selectDB(CLASS_LR_STATION_DAO, null, TB_LR_STATION, whereCause, groupByCause, COL_STATION_NAME_ZH);
            } else {
                result = dm.selectDB(CLASS_LR_STATION_DAO, null, TB_LR_STATION, whereCause, groupByCause, COL_STATION_NAME_EN);
            }

            if (result == null || result.isEmpty()) {
                return null;
            } else {
                // Set Route List
                setUpRouteAndZone(ctx, result);
            }

        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }
        return result;
    }
    /**
     * Search the station name and station name chinese with parameter keyword names
     * @param ctx
     * @param keywordList: Lis<String>, keywords name for searching
     * @return: Search result
     */
    public List<LRStationDAO> searchLRStationByName(Context ctx, List<String> keywordList) {
        // Every keyword must appear in either name column. ["Tin", "Shui"] gives "(eng_name like
        // '%Tin%' or chi_name like '%Tin%') and (eng_name like '%Shui%' or chi_name like
        // '%Shui%')".
        List<LRStationDAO> result = null;
        DatabaseManager dm = null;
        try {
            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
            String whereCause = "";
            // An empty keyword list leaves the where clause empty.
            for (int i=0; i<keywordList.size(); i++) {
                String keyword = escapeSqlValue(keywordList.get(i));
                if (i==0) {
                    whereCause = String.format("(%s like '%%%s%%' or %s like '%%%s%%')", COL_STATION_NAME_EN, keyword,
                            COL_STATION_NAME_ZH, keyword);
                } else {
                    whereCause += String.format(" and (%s like '%%%s%%' or %s like '%%%s%%')", COL_STATION_NAME_EN, keyword,
                            COL_STATION_NAME_ZH, keyword);
                }
            }
            String groupByCause = null;

            if (!Tools.getIsEng()){
                result = dm.selectDB(CLASS_LR_STATION_DAO, null, TB_LR_STATION, whereCause, groupByCause, COL_STATION_NAME_ZH);
            } else {
                result = dm.selectDB(CLASS_LR_STATION_DAO, null, TB_LR_STATION, whereCause, groupByCause, COL_STATION_NAME_EN);
            }

            if (result == null || result.isEmpty()) {
                return null;
            } else {
                // Set Route List
                setUpRouteAndZone(ctx, result);
            }

        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }
        return result;
    }

    /**
     * Returns the first station with the id, or null. Routes and zone are not set here, so callers
     * that need them run setUpRouteAndZone.
     */
    public LRStationDAO getLRStationByID(Context ctx, String id) {
        LRStationDAO result = null;
        DatabaseManager dm = null;
        try {
            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
            // The same "col = 'value'" form as SQL_COL_EQUAL_VALUE, written out inline.
            String whereCause = String.format("%s = '%s'", COL_STATION_ID, escapeSqlValue(id));
            List<LRStationDAO> tmpResult = dm.selectDB(CLASS_LR_STATION_DAO, null, TB_LR_STATION, whereCause);

            if (tmpResult == null || tmpResult.isEmpty()) {
                return null;
            } else {
                result = tmpResult.get(0);
            }

        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }
        return result;
    }

    /**
     * Setup station's zone and route names
     * @param cxt
     * @param objs: All stations contained in the objs
     */
    public void setUpRouteAndZone(Context cxt, List<LRStationDAO> objs) {
        // Changes each station in place. The first call loads every route and zone list, and later
        // calls only read the caches.
        for(LRStationDAO station : objs) {
            final String stationID = station.getStationID();
            Log.d(TAG, "loadLRStationListFromDb()- 3digit StationID=" + stationID + " DB's StationID="+ station.getStationID());

            // Each station's routes come from the cached route lists in ROUTE order, and its zone
            // comes from the first zone list that holds it, or "6".
            station.setRouteList(getRouteIdListByStationId(cxt, stationID));
            station.setZone(getZoneIdListByStationId(cxt, stationID));
        }
    }

    /**
     * Matching ignores case, so "614p" gives LR_614P. An unknown number gives null, and a null
     * number throws.
     */
    public LRLine getLRLineEnum (String routeNo) {
        LRLine result = null;
        if (routeNo.equalsIgnoreCase("505")) {
            result = LRLine.LR_505;
        } else if (routeNo.equalsIgnoreCase("507")) {
            result = LRLine.LR_507;
        } else if (routeNo.equalsIgnoreCase("610")) {
            result = LRLine.LR_610;
        } else if (routeNo.equalsIgnoreCase("614")) {
            result = LRLine.LR_614;
        } else if (routeNo.equalsIgnoreCase("614P")) {
            result = LRLine.LR_614P;
        } else if (routeNo.equalsIgnoreCase("615")) {
            result = LRLine.LR_615;
        } else if (routeNo.equalsIgnoreCase("615P")) {
            result = LRLine.LR_615P;
        } else if (routeNo.equalsIgnoreCase("705")) {
            result = LRLine.LR_705;
        } else if (routeNo.equalsIgnoreCase("706")) {
            result = LRLine.LR_706;
        } else if (routeNo.equalsIgnoreCase("751")) {
            result = LRLine.LR_751;
        } else if (routeNo.equalsIgnoreCase("761P")) {
            result = LRLine.LR_761P;
        }


        return result;
    }

    /**
     * Returns the first message row for the id, or null when there is none or the query fails.
     */
    public LightFirstLastTrainMessage getFirstLastTrainMsg(Context context, String messageId) {
        LightFirstLastTrainMessage result = null;
        DatabaseManager dm = null;

        try {
            LightFirstLastTrainMessage message = new LightFirstLastTrainMessage();
            dm = new DatabaseManager(context, DB, DB_PATH, 1);

            // Matches the id stored either as a number or as text
            String whereCause;
            // A whole-number id, such as "12", gives "Message_ID = 12 or Message_ID = '12'", so
            // the row matches whether the column holds a number or text. Any other id is escaped
            // and matched as text only.
            if (messageId != null && messageId.matches("-?\\d+")) {
                whereCause = String.format("%s = %s or " + SQL_COL_EQUAL_VALUE, COL_FIRST_LAST_MESSAGE_ID, messageId,
                        COL_FIRST_LAST_MESSAGE_ID, messageId);
            } else {
                whereCause = String.format(SQL_COL_EQUAL_VALUE, COL_FIRST_LAST_MESSAGE_ID, escapeSqlValue(messageId));
            }
            List<LightFirstLastTrainMessage> objs = dm.selectDB(CLASS_LR_FIRST_LAST_MSG, null, TB_LR_FIRST_LAST_TRAIN_MESSAGE, whereCause);

            if (objs != null && objs.size() >= 1) {
                result = objs.get(0);
            }

        } catch (Exception e) {
            result = null;
            LogUtil.Debug(TAG, e.getMessage());
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }
        return result;
    }

}
