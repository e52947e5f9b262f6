/*
 * Loads bus routes, route lines, stops, fares and frequencies from the E_Bus.db SQLite database
 * through DatabaseManager, and assembles them into objects for the bus finder. One shared instance
 * holds a route-list field, but getBusRouteList clears it before each load, so every call reads
 * the database again. A full route load nests: each route gets its fare and route lines, and each
 * route line gets its stops and frequencies. Each of these lookups opens and closes its own
 * DatabaseManager. WHERE clauses are built by string concatenation, and most lookups return null
 * rather than an empty list when nothing matches.
 */
package com.fenbetec.mtrmobile.busfinder;

import Util.IndexDisplayTool;
import Util.LogUtil;

import android.content.Context;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.busfinder.dao.BusFare;
import com.fenbetec.mtrmobile.busfinder.dao.BusFrequency;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusRouteLine;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class BusManager {

    private static final String TAG = "BusManager";

    public static final String INTENT_TAG_ROUTE_ID = "routeId";
    public static final String INTENT_TAG_BUS_STOP_NAME = "busStopName";

    /**
     * The database file name and absolute directory are passed to every DatabaseManager
     * constructor in this class, together with version 1.
     */
    private final String DB = "E_Bus.db";
    private final String DB_PATH = "/data/data/com.fenbetec.mtrmobile/databases/";

    /**
     * Fully qualified names handed to selectDB; its result is used as a list of the named type, so
     * moving or renaming a DAO class means updating these strings.
     */
    private final String CLASS_BUS_FARE = "com.fenbetec.mtrmobile.busfinder.dao.BusFare";
    private final String CLASS_BUS_FREQUENCY = "com.fenbetec.mtrmobile.busfinder.dao.BusFrequency";
    private final String CLASS_BUS_ROUTE = "com.fenbetec.mtrmobile.busfinder.dao.BusRoute";
    private final String CLASS_BUS_ROUTE_LINE = "com.fenbetec.mtrmobile.busfinder.dao.BusRouteLine";
    private final String CLASS_BUS_STOP = "com.fenbetec.mtrmobile.busfinder.dao.BusStop";

    private final String COL_ROUTE_NUMBER = "route_number";
    private final String COL_ROUTE_ID = "route_ID";
    private final String COL_ROUTE_LINE_ID = "routeLine_ID";
    private final String COL_SORT_ORDER = "sort_order";

    public final String COL_BUS_STOP_NAME_EN = "name_en";
    public final String COL_BUS_STOP_NAME_CN = "name_ch";

    /**
     * Equality template, e.g. formatting with COL_ROUTE_ID and "12" gives route_ID = '12'; the
     * value is substituted exactly as given.
     */
    private final String SQL_COL_EQUAL_VALUE = "%s = '%s'";

    // ============================ BusRoute data cache list ==========================
    private List<BusRoute> mBusRouteList;
    /**
     * Created eagerly when the class loads; the private constructor below keeps this the only
     * instance.
     */
    private static final BusManager mInstance = new BusManager();

    private BusManager() {}

    public static BusManager getInstance() {
        return mInstance;
    }

    /**
     * Only resets the route field; no connection or other state is held here.
     */
    public void clearCacheData() {
        LogUtil.Debug(TAG, "clear cache data");
        mBusRouteList = null;
    }

    public List<BusRoute> getBusRouteList(Context cxt) {
        if(null != mBusRouteList) {
            // The cache is always dropped, so the list is reloaded from the database on every call
            mBusRouteList = null;
        }
        if(null == mBusRouteList || mBusRouteList.size() < 1) {
            try {
                // A full load opens the database many times: with 10 routes of 2 lines each, that
                // is 1 route query + 10×2 fare/line queries + 20×2 stop/frequency queries = 61
                // opens.
                mBusRouteList = loadBusRouteListFromDb(cxt);
            } catch (Exception e) {
                LogUtil.Debug(TAG, e.toString());
                // Any exception thrown during the nested loading ends here, so callers get null
                // and the field stays null.
                return null;
            }
        }
        return mBusRouteList;
    }

    private List<BusRoute> loadBusRouteListFromDb(Context cxt) {
        DatabaseManager dm = new DatabaseManager(cxt, DB, DB_PATH, 1);
        // No filter; rows are ordered by route_number.
        List<BusRoute> objs = dm.selectDB(CLASS_BUS_ROUTE, null, "busRoute", null, null, "route_number");
        // Closed before the per-route lookups, each of which opens its own manager.
        dm.closeDB();
        if(objs != null && !objs.isEmpty()) {
            for(BusRoute route : objs) {
                if(null != route) {
                    BusFare busFare = getBusFareByRouteId(cxt, route.getRouteId());
                    // A route with no fare row, or with no route lines, simply has that property
                    // left unset.
                    if(null != busFare)
                        route.setBusFare(busFare);

                    List<BusRouteLine> listRouteLine = getRouteLineListByRouteId(cxt, route.getRouteId());
                    if(null != listRouteLine && listRouteLine.size() > 0) {
                        route.setListRouteLine(listRouteLine);
                    }
                }
            }
            return objs;
        } else
            return null;
    }

    /**
     * Route lines come back ordered by routeLine_ID, each filled with its stops and frequencies;
     * the result is null when the route has none.
     */
    public List<BusRouteLine> getRouteLineListByRouteId(Context cxt, String routeId) {
        DatabaseManager dm = new DatabaseManager(cxt, DB, DB_PATH, 1);
        String whereCause = String.format(SQL_COL_EQUAL_VALUE, COL_ROUTE_ID, routeId);
        List<BusRouteLine> objs = dm.selectDB(CLASS_BUS_ROUTE_LINE, null, "busRouteLine", whereCause, null, "routeLine_ID");
        dm.closeDB();
        // Empty results are turned into null so callers need to test only for null.
        objs = (objs != null && !objs.isEmpty()) ? objs : null;
        if(null != objs) {
            for (BusRouteLine routeLine : objs) {
                if(null != routeLine) {
                    List<BusStop> listBusStop = getBusStopListByRouteLineId(cxt, routeLine.getRouteLineId());
                    if(null != listBusStop && listBusStop.size() > 0) {
                        routeLine.setListBusStop(listBusStop);
                    }

                    List<BusFrequency> listBusFrequency = getBusFrequencyListByRouteLineId(cxt, routeLine.getRouteLineId());
                    if(null != listBusFrequency && listBusFrequency.size() > 0) {
                        routeLine.setListBusFrequency(listBusFrequency);
                    }
                }
            }

        }
        return objs;
    }

    /**
     * Frequencies for one route line, ordered by sort_order, or null when there are none.
     */
    private List<BusFrequency> getBusFrequencyListByRouteLineId(Context ctx, String routeLineId) {
        DatabaseManager dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
        String whereCause = String.format(SQL_COL_EQUAL_VALUE, COL_ROUTE_LINE_ID, routeLineId);
        List<BusFrequency> objs = dm.selectDB(CLASS_BUS_FREQUENCY, null, "busFrequency", whereCause, null, "sort_order");
        dm.closeDB();
        objs = (objs != null && !objs.isEmpty()) ? objs : null;
        return objs;
    }

    private BusFare getBusFareByRouteId(Context ctx, String routeId) {
        DatabaseManager dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
        String whereCause = String.format(SQL_COL_EQUAL_VALUE, COL_ROUTE_ID, routeId);
        // No ordering is given, so when several fare rows share a route id, the one returned
        // depends on database row order.
        List<BusFare> objs = dm.selectDB(CLASS_BUS_FARE, null, "busFare", whereCause);
        dm.closeDB();
        return (objs != null && objs.size() >= 1) ? objs.get(0) : null;
    }

    /**
     * Stops for one route line in sort_order, or null when there are none.
     */
    public List<BusStop> getBusStopListByRouteLineId(Context ctx, String routeLineId) {
        DatabaseManager dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
        String whereCause = String.format(SQL_COL_EQUAL_VALUE, COL_ROUTE_LINE_ID, routeLineId);
        List<BusStop> objs = dm.selectDB(CLASS_BUS_STOP, null, "busStop", whereCause, null, "sort_order");
        dm.closeDB();
        objs = (objs != null && !objs.isEmpty()) ? objs : null;
        return objs;
    }

    public List<BusStop> getBusStop_En(Context ctx) {
        List<BusStop> resultList = null;
        DatabaseManager dm = null;
        try {
            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
            // Grouping on the lowercased English name collapses stops that differ only in case,
            // e.g. "Central" and "CENTRAL" become one row.
            String groupByCause = "lower(" + COL_BUS_STOP_NAME_EN + ")";
            resultList = dm.selectDB(CLASS_BUS_STOP, null, "busStop", null, groupByCause, COL_SORT_ORDER);
            resultList = (resultList != null && !resultList.isEmpty()) ? resultList : null;
            return resultList;
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            return resultList;
        } finally {
            if (dm != null)
                dm.closeDB();
        }
    }

    /**
     * Returns one BusStop per distinct Chinese name; only nameCh is set on these objects. If
     * getColumnDistinct returns null, the loop throws, the exception is caught, and null is
     * returned.
     */
    public List<BusStop> getBusStop_Tw(Context ctx) {
        List<BusStop> resultList = null;
        DatabaseManager dm = null;
        try {
            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
            List<String> valueList = dm.getColumnDistinct("busStop", COL_BUS_STOP_NAME_CN);
            dm.closeDB();
            // Binding the distinct value into BusStop data structure
            resultList = new ArrayList<BusStop>();
            for (int i = 0; i < valueList.size(); i++) {
                BusStop tmpBusStop = new BusStop();
                tmpBusStop.setNameCh(valueList.get(i));
                resultList.add(tmpBusStop);
            }
            return resultList;
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            return resultList;
        } finally {
            if (dm != null)
                dm.closeDB();
        }
    }

    /**
     * Three queries chained on one connection: stops with the given name give routeLine ids, those
     * route lines give route ids, and those ids give the routes. The routes are plain rows,
     * without the fare or route lines that getBusRouteList attaches.
     */
    public List<BusRoute> getBusRouteByBusStopName(Context ctx, BusStop busStop) {
        List<BusRoute> busRouteObj = new ArrayList<BusRoute>();

        DatabaseManager dm = null;
        try {

            // Get routeLineId
            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
            String whereCause1;
            // Matches the Chinese name unless the app is in English mode; English matching ignores
            // case on both sides. Doubling quotes turns O'Brien into O''Brien so the SQL literal
            // stays intact.
            if (!Tools.getIsEng()) {
                whereCause1 = COL_BUS_STOP_NAME_CN + "='" + busStop.getNameCh().replace("'","''") + "'";
            } else {
                whereCause1 = "lower(" + COL_BUS_STOP_NAME_EN + ")=lower('" + busStop.getNameEn().replace("'","''") + "')";
            }

            List<BusStop> busStopObj = dm.selectDB(CLASS_BUS_STOP, null, "busStop", whereCause1, null, COL_SORT_ORDER);
            busStopObj = (busStopObj != null && !busStopObj.isEmpty()) ? busStopObj : null;
            if (busStopObj == null) {
                return null;
            }

            // Builds an SQL IN list from the ids, e.g. ids 3, 7, 9 give "(3" then "(3,7" then
            // "(3,7,9" and finally "(3,7,9)"; a single stop gives "(3)". The ids are inserted
            // unquoted, and repeats are kept.
            String routLineId = "";
            for (int i = 0; i < busStopObj.size(); i++) {
                BusStop stop = busStopObj.get(i);
                if (i == 0) {
                    routLineId += "(" + stop.getRouteLineId();
                } else {
                    routLineId += "," + stop.getRouteLineId();
                }

                if (i == busStopObj.size() - 1) {
                    routLineId += ")";
                }
            }

            String whereCause2 = COL_ROUTE_LINE_ID + " in " + routLineId;
            List<BusRouteLine> busRouteLineObj = dm.selectDB(CLASS_BUS_ROUTE_LINE, null, "busRouteLine", whereCause2, null, COL_ROUTE_LINE_ID);
            busRouteLineObj = (busRouteLineObj != null && !busRouteLineObj.isEmpty()) ? busRouteLineObj : null;
            // Returning here leaves the connection to the finally block, like every other exit.
            if (busRouteLineObj == null) {
                return null;
            }

            // Builds the route-id IN list the same way as the routeLine list above.
            String routeId = "";
            for (int i = 0; i < busRouteLineObj.size(); i++) {
                BusRouteLine routeLine = busRouteLineObj.get(i);
                if (i == 0) {
                    routeId += "(" + routeLine.getRouteId();
                } else {
                    routeId += "," + routeLine.getRouteId();
                }

                if (i == busRouteLineObj.size() - 1) {
                    routeId += ")";
                }
            }

            String whereCause3 = COL_ROUTE_ID + " in " + routeId;
            // Matching routes come back ordered by route_number, or null when none match.
            busRouteObj = dm.selectDB(CLASS_BUS_ROUTE, null, "busRoute", whereCause3, null, COL_ROUTE_NUMBER);
            busRouteObj = (busRouteObj != null && !busRouteObj.isEmpty()) ? busRouteObj : null;

            return busRouteObj;
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            return null;
        } finally {
            if (dm != null)
                dm.closeDB();
        }
    }

    /**
     * Substring match on the route number via LIKE '%…%'. A null routeNo is concatenated as the
     * text null, so the pattern becomes %null%.
     */
    public List<BusRoute> searchBusRouteByRouteNo(Context ctx, String routeNo) {
        List<BusRoute> result = null;
        DatabaseManager dm = null;
        try {
            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
            String safeRouteNo = routeNo == null ? null : routeNo.replace("'", "''");
            String whereCause = COL_ROUTE_NUMBER + " like '%" + safeRouteNo + "%'";
            result = dm.selectDB(CLASS_BUS_ROUTE, null, "busRoute", whereCause, null, COL_ROUTE_NUMBER);
            result = (result != null && !result.isEmpty()) ? result : null;
            return result;
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            return result;
        } finally {
            if (dm != null)
                dm.closeDB();
        }
    }

    /**
     * Runs two substring searches with the same text: Chinese names grouped by exact name, then
     * English names grouped case-insensitively. The Chinese matches come first in the merged
     * result.
     */
    public List<BusStop> searchBusStopByName(Context ctx, String name) {
        List<BusStop> result = new ArrayList<BusStop>();
        DatabaseManager dm = null;
        try {
            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);
            String safeName = name == null ? null : name.replace("'", "''");
            String whereCause = COL_BUS_STOP_NAME_CN + " like '%" + safeName + "%'";
            String groupByCause = COL_BUS_STOP_NAME_CN;
            List<BusStop> stopZH = dm.selectDB(CLASS_BUS_STOP, null, "busStop", whereCause, groupByCause, "sort_order");

            whereCause = COL_BUS_STOP_NAME_EN + " like '%" + safeName + "%'";
            groupByCause = "lower(" + COL_BUS_STOP_NAME_EN + ")";
            List<BusStop> stopEN = dm.selectDB(CLASS_BUS_STOP, null, "busStop", whereCause, groupByCause, "sort_order");
            // Both lists are passed to IndexDisplayTool.removeDuplicate before merging; the null
            // checks that follow still guard each list.
            IndexDisplayTool.removeDuplicate(stopZH, stopEN);

            if (stopZH != null) {
                result.addAll(stopZH);
            }

            if (stopEN != null) {
                result.addAll(stopEN);
            }

            // An empty merge is reported as null, and so is any exception.
            result = !result.isEmpty() ? result : null;
            return result;
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            return null;
        } finally {
            if (dm != null)
                dm.closeDB();
        }
    }

    /**
     * Rebuilds the whole route graph and then scans it linearly, so the returned route carries its
     * fare, route lines, stops and frequencies. The result is null when loading fails or no route
     * id equals the argument.
     */
    public BusRoute getBusRouteByRouteId(Context ctx, String routeId) {
        if(null != mBusRouteList) {
            mBusRouteList = null;
        }
        mBusRouteList = getBusRouteList(ctx);
        if(null == mBusRouteList)
            return null;
        for(BusRoute route : mBusRouteList) {
            if(route.getRouteId().equals(routeId))
                return route;
        }
        return null;
    }

}
