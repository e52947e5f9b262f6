/*
 * Supplies bus routes, stops, fares and frequencies from a local database file and sends bus
 * arrival and status requests to a web service through a Volley request queue. The class is a
 * single eagerly created instance, and init must run before any API call because the request queue
 * is built lazily from the Context that init stores. Each database method opens a new
 * DatabaseManager and closes it after querying. Results come either from chained queries (stops by
 * name, then their route lines, then those lines' routes) or from hand-written SQL joins. For the
 * service calls, the build methods add key, version and language fields to the JSON, the request
 * methods post it and hand the typed response to the caller's listener, and the static helpers
 * then merge the returned stop data into local BusStop lists and sort the arrivals.
 */
package com.fenbetec.mtrmobile.busfinder.control;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyLog;
import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.busfinder.dao.APIBus;
import com.fenbetec.mtrmobile.busfinder.dao.APIBusStop;
import com.fenbetec.mtrmobile.busfinder.dao.BusFare;
import com.fenbetec.mtrmobile.busfinder.dao.BusFrequency;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusRouteLine;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.busfinder.dao.NearbyBusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.RouteNameBusStopMap;
import com.fenbetec.mtrmobile.busfinder.message.BusRouteStatusRequest;
import com.fenbetec.mtrmobile.busfinder.message.BusRouteStatusRespond;
import com.fenbetec.mtrmobile.busfinder.message.BusStopsDetailRequest;
import com.fenbetec.mtrmobile.busfinder.message.GetBusStopsDetailRespond;
import com.fenbetec.mtrmobile.busfinder.message.GetNearbyRouteDetailRespond;
import com.fenbetec.mtrmobile.busfinder.message.NearbyRouteRequest;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import config.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import utilV2.Md5Util;
import utilV2.ListDedupUtil;
import utilV2.AppLogger;

public class BusManager {
	
	/**
	 * Every database method opens this file from this directory with version 1 through a new
	 * DatabaseManager.
	 */
	private final String DB = "E_Bus.db";
	private final String DB_PATH = "/data/data/com.fenbetec.mtrmobile/databases/";

	private final static String TAG = "BusManager";
	
	// Constants & variables //
	
	private final String CLASS_BUS_FARE = "com.fenbetec.mtrmobile.busfinder.dao.BusFare";
	/**
	 * Fully qualified class names are passed as the first argument to selectDB and selectDBFromSQL
	 * next to the table name; because they are plain strings, moving or renaming a dao class
	 * breaks the lookup silently.
	 */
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
	 * Format for single-column equality filters: formatting it with route_ID and 42 yields
	 * route_ID = '42'.
	 */
	private final String SQL_COL_EQUAL_VALUE = "%s = '%s'";

	public static final double limitedNearbyKM = 0.5;
	
	public final static String INTENT_TAG_BUS_STOP_ID = "busStopID";
	public final static String INTENT_TAG_ROUTE_ID = "routeId";
	public final static String INTENT_TAG_BUS_STOP_NAME = "busStopName";
	public static final String INTENT_TAG_BUS_ROUTE_STATUS = "busRouteStatus";

	public static final long autoRefreshTime = 45000;
	public static final long gpsLoadingTimeout = 30000;
	public static final long refreshDelayTime = 2000;
	
	boolean testingBUSAPI = false;
		
	// Resources //
	private List<BusRoute> mBusRouteList;
	
	private List<BusStop> mBusStopList;
	
	/**
	 * Set only by init and read only by getRequestQueue; the database methods use the Context
	 * argument passed to them instead.
	 */
	private Context context;
	    	
	/**
	 * Created on the first request and then kept for as long as this singleton lives.
	 */
	private RequestQueue mRequestQueue;
	   
	private Map<String, Stop> stopData;
	
	// Constructor //
	private static final BusManager mInstance = new BusManager();
	
	private BusManager() {

	}
	
	public static BusManager getInstance() {
		return mInstance;
	}
	
	/**
	 * Builds the queue from the application context of the stored context, so init must run before
	 * the first API call or context is null here.
	 */
	private RequestQueue getRequestQueue() {
		
        if (mRequestQueue == null) 
        	mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
       
        return mRequestQueue;
	}

	private <T> void addToRequestQueue(Request<T> req) {
		getRequestQueue().add(req);
	}
	
	/**
	 * Must be called before any API method; it also switches on Volley debug logging for the whole
	 * process.
	 */
	public void init(Context context) {
		this.context = context;
		VolleyLog.DEBUG = true;
	}
	
	/**
	 * Finds every route that serves any stop with the same name as busStop, using three chained
	 * queries on one connection: stops by name, then their route lines, then the routes of those
	 * lines. English matching ignores case on name_en, Chinese matching is exact on name_ch, and
	 * single quotes are doubled so that names containing apostrophes stay valid SQL literals.
	 * Returns null when any stage finds nothing.
	 */
	public List<BusRoute> getBusRouteByBusStopName(Context context, BusStop busStop) {

		List<BusStop> tempBusStopList = new ArrayList<BusStop>();
		List<BusRoute> tempBusRouteList = null;
		List<BusRouteLine> tempBusRouteLineList = null;
		List<BusRoute> busRouteList = null;
		DatabaseManager db = null;
		String routeList = "";

		try {
			db = new DatabaseManager(context, DB, DB_PATH, 1);

			if (MtrUtils.isEnglish()) {
				tempBusStopList = db.selectDB(CLASS_BUS_STOP,
						null,
						"busStop",
						"lower(" + COL_BUS_STOP_NAME_EN + ")=lower('" + busStop.getNameEn().replace("'", "''") + "')",
						null, COL_SORT_ORDER);

			} else {
				tempBusStopList = db.selectDB(CLASS_BUS_STOP,
						null,
						"busStop",
						COL_BUS_STOP_NAME_CN + "='" + busStop.getNameCh().replace("'", "''") + "'",
						null, COL_SORT_ORDER);

			}

			if (tempBusStopList != null && !tempBusStopList.isEmpty()) {
				String routeLine_ID = "";
				

				// Builds an SQL IN list from the route line ids: ids 12, 15 and 15 give
				// (12,15,15). The list is opened at the first item and closed at the last, so a
				// single-item list becomes (12).
				for (int i = 0; i < tempBusStopList.size(); i++) {

					BusStop tmpBusStop = tempBusStopList.get(i);
			
					if (i==0)
						routeLine_ID += "(" + tmpBusStop.getRouteLineId();
					else
						routeLine_ID	+= "," + tmpBusStop.getRouteLineId();
			
					if (i==tempBusStopList.size()-1)
						routeLine_ID+= ")";
				}
		
				//sql search Route Line	
				
				tempBusRouteLineList = db.selectDB(CLASS_BUS_ROUTE_LINE,
						null,
						"busRouteLine",
						COL_ROUTE_LINE_ID + " in " + routeLine_ID,
						null, COL_ROUTE_LINE_ID);
				

				if (tempBusRouteLineList != null && !tempBusRouteLineList.isEmpty()) {
					// The same IN list construction, now over the route ids of the matched route
					// lines; duplicate ids do no harm inside IN.
					for (int i = 0; i < tempBusRouteLineList.size(); i++) {

						BusRouteLine tmpBusRouteLine = tempBusRouteLineList.get(i);
						
						if (i==0)
							routeList += "(" + tmpBusRouteLine.getRouteId();
						else
							routeList	+= "," + tmpBusRouteLine.getRouteId();
						
						if (i==tempBusRouteLineList.size()-1)
							routeList+= ")";
					}
			
					tempBusRouteList = db.selectDB(CLASS_BUS_ROUTE,
							null,
							"busRoute",
							COL_ROUTE_ID + " in " + routeList, null, COL_ROUTE_NUMBER);
					
					if (tempBusRouteList != null && !tempBusRouteList.isEmpty()) {
						busRouteList = tempBusRouteList;
					} else {
						return null;
					}

			
				} else {
					return null;
				}
		
				
			
			} else {
				return null;
			}
			
		} catch (Exception e) {
			// The exception is logged, and the method falls through to return busRouteList, which
			// is still null at every point where a query can throw.
			AppLogger.logErrorMessage(TAG, e.getMessage());

		} finally {			
			// Runs on every exit, including the early null returns inside the try.
			if (db != null)
				db.closeDB();
		}

		return busRouteList;
	}
	
	/**
	 * Reloads the full route list from the database on each call, then returns the first route
	 * whose id equals routeId, or null if none does.
	 */
	public BusRoute getBusRouteByRouteId(Context context, String routeId) {
		if (mBusRouteList != null)
			mBusRouteList = null;
		mBusRouteList = getBusRouteList(context);
		if (mBusRouteList == null)
			return null;

		for (BusRoute route : mBusRouteList) {
			if(route.getRouteId().equals(routeId)) {
				return route;
			}
		}
		return null;
	}
	
	/**
	 * The cached list is cleared first, so this always rebuilds from the database through
	 * loadBusRouteListFromDb and overwrites mBusRouteList. A load failure is logged and yields
	 * null.
	 */
	public List<BusRoute> getBusRouteList(Context context) {		

		if (mBusRouteList != null)
			mBusRouteList = null;

		if (mBusRouteList == null || mBusRouteList.size() < 1 ) {		

			try {
				mBusRouteList = loadBusRouteListFromDb(context);
			} catch (Exception e) {
				AppLogger.logErrorMessage(TAG,e.toString());

				return null;
			}
		}
		
		return mBusRouteList;
		
	}
	
	/**
	 * Returns only the first fare row for the route, or null when there is none.
	 */
	private BusFare getBusFareByRouteId(Context context, String routeId) {
		BusFare busFare = null;
		DatabaseManager db = new DatabaseManager(context, DB, DB_PATH, 1);
		List<BusFare> tmpdata = (List<BusFare>)db.selectDB(CLASS_BUS_FARE, null, "busFare", String.format(SQL_COL_EQUAL_VALUE, COL_ROUTE_ID, routeId));
		db.closeDB();
		if (tmpdata != null && tmpdata.size() >= 1) {
			busFare = tmpdata.get(0);
		}
		
		return busFare;
	}
	
	/**
	 * Returns the frequencies of one route line in sort_order, or null when none are stored.
	 */
	private List<BusFrequency> getBusFrequencyListByRouteLineId(Context context, String routeLineId) {
		List<BusFrequency> busFrequencyList = null;
		DatabaseManager db = new DatabaseManager(context, DB, DB_PATH, 1);
		List<BusFrequency> tmpdata = (List<BusFrequency>)db.selectDB(CLASS_BUS_FREQUENCY, null, "busFrequency", String.format(SQL_COL_EQUAL_VALUE, COL_ROUTE_LINE_ID, routeLineId), null, COL_SORT_ORDER);		
		db.closeDB();
		if (tmpdata != null && !tmpdata.isEmpty()) {
			busFrequencyList = tmpdata;
		}
		
		return busFrequencyList;
	}
	
	/**
	 * Loads the route's lines ordered by line id and fills each one with its stops and its
	 * frequencies, each lookup through its own database open. A line with no stops or no
	 * frequencies is left without them. Returns null when the route has no lines.
	 */
	public List<BusRouteLine> getRouteLineListByRouteId(Context context, String routeId) {
		List<BusRouteLine> busRouteLineList = null;
		DatabaseManager db = new DatabaseManager(context, DB, DB_PATH, 1);
		List<BusRouteLine> tmpdata = (List<BusRouteLine>)db.selectDB(CLASS_BUS_ROUTE_LINE, null, "busRouteLine", String.format(SQL_COL_EQUAL_VALUE, COL_ROUTE_ID, routeId), null, COL_ROUTE_LINE_ID);
		db.closeDB();
		if (tmpdata != null && !tmpdata.isEmpty()) {
			busRouteLineList = tmpdata;
		} else {
			return null;
		}
				
		for (BusRouteLine line : busRouteLineList) {
			if (line != null ) { 
				List<BusStop> busStopList = getBusStopListByRouteLineId(context, line.getRouteLineId());
			
				if (busStopList != null && busStopList.size() > 0)
					line.setListBusStop(busStopList);
			
				List<BusFrequency> BusFrequencyList = getBusFrequencyListByRouteLineId(context, line.getRouteLineId());
			
				if (BusFrequencyList != null && BusFrequencyList.size() > 0)
					line.setListBusFrequency(BusFrequencyList);
			}
			
		}
		
		return busRouteLineList;
	}
	
	/**
	 * Returns the stops of one route line in sort_order; the result is null, never an empty list,
	 * when nothing matches.
	 */
	public List<BusStop> getBusStopListByRouteLineId(Context context, String routeLineId) {
		List<BusStop> busStopList = null;
		DatabaseManager db = new DatabaseManager(context, DB, DB_PATH, 1);
		List<BusStop> tmpdata = (List<BusStop>)db.selectDB(CLASS_BUS_STOP, null, "busStop", String.format(SQL_COL_EQUAL_VALUE, COL_ROUTE_LINE_ID, routeLineId), null, COL_SORT_ORDER);		
		db.closeDB();
		if (tmpdata != null && !tmpdata.isEmpty()) {
			busStopList = tmpdata;
		} else {
			return null;
		}
		
		return busStopList;
	}

	/**
	 * Loads every bus stop row, ordered by sort_order, for the nearest-stop scan. Returns null
	 * when there are no rows or when an exception occurs.
	 */
	public List<BusStop> getBusStop_En(Context context) {

		List<BusStop> busStopList = null;
		DatabaseManager db = null;
				
		try {
			db = new DatabaseManager(context, DB, DB_PATH, 1);

            final List<BusStop> tmpdata = (List<BusStop>)db.selectDB(CLASS_BUS_STOP, null, "busStop", null, "lower("+COL_BUS_STOP_NAME_EN+")", COL_SORT_ORDER);

				if (tmpdata != null && !tmpdata.isEmpty()) {
					busStopList = tmpdata;
                    return busStopList;
				} else {
					return null;
				}
			
		} catch (Exception e) {
			AppLogger.logErrorMessage(TAG, e.getMessage());
		} finally {			
			if (db != null)
				db.closeDB();
		}

		return null;
	}
	
	/**
	 * Returns one BusStop per distinct Chinese stop name, carrying only that name. These objects
	 * have no ids or coordinates, so they cannot be used for distance or route lookups. Returns
	 * null if the query throws.
	 */
	public List<BusStop> getBusStop_Tw(Context context) {
		DatabaseManager db = null;

		List<BusStop> busStops = null;

		try {
			db = new DatabaseManager(context, DB, DB_PATH, 1);
            // get a list of all column name_ch off the bustop db
            final List<String> busStopNamesTw = db.getColumnDistinct("busStop","name_ch");
            db.closeDB();
            busStops = new ArrayList<BusStop>();
            for (int i = 0; i < busStopNamesTw.size(); i++) {
                BusStop busStop = new BusStop();
                busStop.setNameCh(busStopNamesTw.get(i));
                busStops.add(busStop);
            }
            return busStops;

		} catch (Exception e) {
            AppLogger.logErrorMessage(TAG, e.getMessage());
        } finally {
			if (db != null)
				db.closeDB();
		}


		return null;
	}
	
	/**
	 * Matches route numbers by substring, so 1 finds 1, 10 and A12. Results are ordered by route
	 * number; the method returns null when nothing matches or on error.
	 */
	public List<BusRoute> searchBusRouteByRouteNo(Context context, String routeNo) {
		DatabaseManager db = null;

		List<BusRoute> busRouteList = null;

		// escape quotes for the SQL literal
		String escapedRouteNo = routeNo != null ? routeNo.replace("'", "''") : null;
		
		try {
			db = new DatabaseManager(context, DB, DB_PATH, 1);

			List<BusRoute> tmpdata = (List<BusRoute>) db
					.selectDB(CLASS_BUS_ROUTE, null, "busRoute", COL_ROUTE_NUMBER + " like '%" + escapedRouteNo + "%'", null, COL_ROUTE_NUMBER);

			

				if (tmpdata != null && !tmpdata.isEmpty()) {
					busRouteList = tmpdata;
					return busRouteList;
				} else {
					return null;
				}
			
		} catch (Exception e) {
			AppLogger.logErrorMessage(TAG, e.getMessage());
		} finally {			
			if (db != null)
				db.closeDB();
		}

		return null;
	}
	// Database operations //

	public List<BusStop> searchBusStopByName(Context context, String busStopName) {
		// Searches Chinese and English names separately with a substring LIKE, then appends the
		// Chinese hits before the English ones in one list. removeCommonItems runs before the null
		// checks, so either list may be null when it reaches that call. Returns null when the
		// combined list is empty or on error.
		DatabaseManager db = null;
		List<BusStop> data = new ArrayList();

		// escape quotes for the SQL literal
		String escapedName = busStopName != null ? busStopName.replace("'", "''") : null;

		try {
			List<BusStop> data_tw = null;
			List<BusStop> data_en = null;
			db = new DatabaseManager(context, DB, DB_PATH, 1);
			data_tw = (List<BusStop>) db.selectDB(CLASS_BUS_STOP, null,
				"busStop", COL_BUS_STOP_NAME_CN + " like '%" + escapedName + "%'",
				COL_BUS_STOP_NAME_CN,
				COL_SORT_ORDER);
			data_en = (List<BusStop>) db.selectDB(CLASS_BUS_STOP, null,
				"busStop", COL_BUS_STOP_NAME_EN + " like '%" + escapedName + "%'",
				"lower(" + COL_BUS_STOP_NAME_EN + ")",
				COL_SORT_ORDER);
			ListDedupUtil.removeCommonItems(data_tw, data_en);
			// avoid null value
			if (data_tw != null) {
				data.addAll(data_tw);
			}
			if (data_en != null) {
				data.addAll(data_en);
			}

			if (data.isEmpty()) {
				return null;
			}
		} catch (Exception e) {
			AppLogger.logErrorMessage(TAG, e.getMessage());
			return null;
		} finally {
			if (db != null)
				db.closeDB();
		}

		return data;

	}


	/**
	 * Drops both cached lists; getBusRouteList reloads on every call anyway, because it clears its
	 * cache itself.
	 */
	public void clearCacheData() {
		AppLogger.logErrorMessage(TAG, "clear cache data");
		mBusRouteList = null;
		mBusStopList = null;
	}
	
	/**
	 * Loads all routes ordered by route number and attaches each route's fare and lines. Every
	 * nested lookup opens its own connection, so R routes with L lines each cost 1 + R × (2 + 2L)
	 * opens; for 10 routes of 2 lines that is 61. Returns null when the table is empty.
	 */
	private List<BusRoute> loadBusRouteListFromDb(Context context) {
		List<BusRoute> busRouteList = null;
		DatabaseManager db = new DatabaseManager(context, DB, DB_PATH, 1);
		List<BusRoute> tmpdata = (List<BusRoute>) db
				.selectDB(CLASS_BUS_ROUTE, null, "busRoute", null, null, COL_ROUTE_NUMBER);
		db.closeDB();
		if (tmpdata != null) {
			if (tmpdata.isEmpty()) {
				return null;
			}
		} else {
			return null;
		}
		for (BusRoute route : tmpdata) {
			if (route != null) {
				BusFare busFare = getBusFareByRouteId(context, route.getRouteId());
				if (busFare != null)
					route.setBusFare(busFare);
				
				List<BusRouteLine> busRouteLineList = getRouteLineListByRouteId(context, route.getRouteId());
				if (busRouteLineList != null && busRouteLineList.size() > 0)
					route.setListRouteLine(busRouteLineList);
			}
		}
		
		busRouteList = tmpdata;
		return busRouteList;
		
	}

	/**
	 * Overload that passes no route line id, so every stop is searched.
	 */
	public BusStop getNearStopWithinLimitedKilometers(Location location, Context context, double limitKm) {
		return getNearStopWithinLimitedKilometers(location, context, limitKm, null);
	}

	/**
	 * Returns the stop closest to location that is strictly nearer than limitKM; a limitKM of 0
	 * allows any distance. Stops missing either coordinate are skipped. With a 0.5 limit and stops
	 * at 0.7, 0.3 and 0.2 km, the 0.7 stop fails the bound, 0.3 becomes the best, then 0.2
	 * replaces it and is returned.
	 */
	public BusStop getNearStopWithinLimitedKilometers(Location location, Context context, double limitKM, String route_ID) {
		double nearestPos = 0;
		if (limitKM == 0) {
			nearestPos = Double.MAX_VALUE;
		} else {
			nearestPos = limitKM;
		}

		BusStop nearestStop = null;

		// The full stop list is loaded even when the next step replaces it. A non-empty route_ID
		// is matched against route line ids, not route ids.
		List<BusStop> busStopList = getBusStop_En(context);

		if (!TextUtils.isEmpty(route_ID)) {
			busStopList = getBusStopListByRouteLineId(context, route_ID);
			AppLogger.logDebug(TAG, "getNearStopWithinLimitedKilometers: list changded by route line id");
		}
		if (busStopList == null)
			return null;
		
		for (int i = 0; i < busStopList.size(); i++) {
			BusStop tmpStop = busStopList.get(i);
			
			AppLogger.logDebug(TAG, "getNearStopWithinLimitedKilometers: list: "+ i + " stop id: " + tmpStop.getNameEn() + " " + tmpStop.getLatitude() + " " + tmpStop.getLongitude());
			
			if (TextUtils.isEmpty(tmpStop.getLongitude()) || TextUtils.isEmpty(tmpStop.getLatitude())) {
				continue;
			}
			
			// Coordinates are stored as strings; parseDouble throws on any non-empty value that is
			// not a number.
			double diff = MtrUtils.distanceKm(Double.parseDouble(tmpStop.getLatitude()),Double.parseDouble(tmpStop.getLongitude()), location.getLatitude(),location.getLongitude());
			
			if (diff < nearestPos) {
				nearestPos = diff;
				nearestStop = tmpStop;
				AppLogger.logErrorMessage(TAG, "near diff stop name = " + tmpStop.getNameEn());
				AppLogger.logErrorMessage(TAG, "getNearStopWithinLimitedKilometers: diff = " + nearestPos );
			}			
		}
		
		return nearestStop;
	}

// Database operation with sql - start	
		public List<BusStop> getFirstStop(Context context, String routeLineId) {
		      // Returns at most one stop: the edge stop (is_edge = '1') with the lowest sort_order
		      // on the route line. The loop below only logs.
		      DatabaseManager db = new DatabaseManager(context, DB, DB_PATH, 1);
		      
		      String sql = ("SELECT * FROM " + "busStop" + " WHERE is_edge = '1' AND " +  COL_ROUTE_LINE_ID + " = '" + routeLineId + "'" + " order by " + COL_SORT_ORDER + " limit 1");
		      
		      String sqlDisplay = String.format(sql);

		      List<BusStop> tmpdata = (List<BusStop>) db
		            .selectDBFromSQL(CLASS_BUS_STOP, sqlDisplay);
		      db.closeDB();
		      for (int i=0;i<tmpdata.size();i++){
		         AppLogger.logErrorMessage(TAG, "getFirstStop list size" + tmpdata.size());
		         AppLogger.logErrorMessage(TAG, "getFirstStop list i: "+ i + " stop ID: " + tmpdata.get(i).getStopId());
		      }
		      
		      return tmpdata;
		   }
	
	/**
	 * For each route line that passes through a stop with the given English or Chinese name,
	 * returns that stop's row joined with its route id, route number and descriptions. The
	 * subquery narrows busStop to the route lines containing that name and groups them to one row
	 * per line, whose names come back as last_name_en and last_name_ch. The left joins keep a stop
	 * row even when its route line or route row is missing.
	 */
	public List<NearbyBusRoute> getNearbyRoute(Context context, String busStopName) {
	      DatabaseManager db = new DatabaseManager(context, DB, DB_PATH, 1);

	      // escape quotes for the SQL literals
	      String escapedName = busStopName != null ? busStopName.replace("'", "''") : null;
	      
	      String sql = ("select bs.*, bs_last.name_en as last_name_en, bs_last.name_ch as last_name_ch, brl.route_ID, br.route_number, description_en, description_zh \n" 
	    		  +"from busStop bs INNER JOIN (SELECT *\n"
	    		  +"FROM busStop  WHERE routeLine_ID IN\n"
	    		  +"(\n"
	    		  +"SELECT DISTINCT(routeLIne_ID)\n"
	    		  +"FROM busStop WHERE ( (name_en = '"+escapedName+"') OR (name_ch = '"+escapedName+"') )\n"
	    		  +")\n"
	    		  +"GROUP BY routeLine_ID\n"
	    		  +"ORDER BY routeLine_ID, sort_order DESC \n"
	    		  +") bs_last\n"
	    		  +"ON bs_last.routeLine_ID = bs.routeLine_ID\n"
	    		  +"LEFT JOIN busRouteLine brl \n"
	    		  +"ON brl.routeLine_ID = bs.routeLine_ID \n"
	    		  +"LEFT JOIN busRoute br \n"
	    		  +"ON br.route_ID = brl.route_ID \n"
	    		  +"WHERE ( (bs.name_en = '"+escapedName+"') OR (bs.name_ch = '"+escapedName+"') )");
	      String sqlDisplay = String.format(sql);

	      List<NearbyBusRoute> nearbyList = (List<NearbyBusRoute>) db
	            .selectDBFromSQL("com.fenbetec.mtrmobile.busfinder.dao.NearbyBusRoute", sqlDisplay);
	      db.closeDB();

	      for (int i=0;i<nearbyList.size();i++){
	            AppLogger.logErrorMessage(TAG, "NearbyBusRoute list size" + nearbyList.size());
	            AppLogger.logErrorMessage(TAG, "NearbyBusRoute list i: "+ i + " routeLine ID: " + nearbyList.get(i).getRouteLine_ID());
	         }
	      
	      return nearbyList;
	   }
	
	// Database operation with sql - end 
	
	// API //
	public void getBusRouteStatus(JSONObject json, final Response.Listener onSuccess, final Response.ErrorListener onError) {
		// Unlike the other two API calls, this one adds key, version and language itself before
		// posting. The wrapped listener logs, then forwards the typed response.
		String url = AppConfig.busServiceUrl + "/getRouteStatusDetail";

		addKeyValue(json);
		addVerValue(json);
		addLanguageValue(json);
		
		BusRouteStatusRequest<BusRouteStatusRespond> jsonRequest = new BusRouteStatusRequest<BusRouteStatusRespond>(Request.Method.POST, url, BusRouteStatusRespond.class, json, new Response.Listener<BusRouteStatusRespond>() {
			@Override
			public void onResponse(BusRouteStatusRespond response) {
				AppLogger.logErrorMessage(TAG, "onResponse");
				onSuccess.onResponse(response);
			}
		}, onError);

		addToRequestQueue(jsonRequest);
	}

	/**
	 * Posts the JSON exactly as given, so it should be built with buildGetBusStopsDetail, which
	 * adds key, version and language. onSuccess receives the parsed GetBusStopsDetailRespond.
	 */
	public void getBusStopsDetail(JSONObject json, final Response.Listener onSuccess, final Response.ErrorListener onError) {
		String url = AppConfig.busServiceUrl + "/getBusStopsDetail";

		AppLogger.logDebug(TAG, "path: "+url.toString());
		
		BusStopsDetailRequest<GetBusStopsDetailRespond> jsonRequest = new BusStopsDetailRequest<GetBusStopsDetailRespond>(Request.Method.POST, url, GetBusStopsDetailRespond.class, json, new Response.Listener<GetBusStopsDetailRespond>() {
			@Override
			public void onResponse(GetBusStopsDetailRespond response) {
				AppLogger.logDebug(TAG, " API2 on response");
				AppLogger.logDebug(TAG, "API2 json response: status:"+response.getStatus());
				

				AppLogger.logDebug(TAG, "API2 json response: route status: "+response.getStatus());
				onSuccess.onResponse(response);
			}
		}, onError);

		addToRequestQueue(jsonRequest);
	}

	/**
	 * Posts the caller's JSON unchanged; buildGetNearbyRouteDetail is the builder that adds key,
	 * language and version for it. The response is parsed into GetNearbyRouteDetailRespond before
	 * onSuccess runs.
	 */
	public void getNearbyRouteDetail(JSONObject json, final Response.Listener onSuccess, final Response.ErrorListener onError) {
		String url = AppConfig.busServiceUrl + "/getNearbyBusStopsETA";

		AppLogger.logDebug(TAG, "path: "+url.toString());
		
		NearbyRouteRequest<GetNearbyRouteDetailRespond> jsonRequest = new NearbyRouteRequest<GetNearbyRouteDetailRespond>(Request.Method.POST, url, GetNearbyRouteDetailRespond.class, json, new Response.Listener<GetNearbyRouteDetailRespond>() {
			@Override
			public void onResponse(GetNearbyRouteDetailRespond response) {
				AppLogger.logDebug(TAG, " API3 on response");
				AppLogger.logDebug(TAG, "API3 json response: status:"+response.getStatus());
				

				AppLogger.logDebug(TAG, "API3 json response: route status: "+response.getStatus());
				onSuccess.onResponse(response);
			}
		}, onError);

		addToRequestQueue(jsonRequest);
	}
	
	/**
	 * Sets key to the MD5 of a fixed prefix plus the Hong Kong time formatted as yyyyMMddHHmm. The
	 * value therefore changes once a minute and does not depend on the device's time zone. Any
	 * failure is only logged, which leaves json without a key.
	 */
	public void addKeyValue(JSONObject json) {
		try {
			// request key: MD5 of a fixed prefix and the current time to the minute
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
			dateFormat.setTimeZone(MtrUtils.getHongKongTimeZone());
			String string = "YOUR_KEY_PREFIX_" + dateFormat.format(new Date());			
			String md5 = Md5Util.md5(string);
					
			json.put("key",md5);			
		} catch (Exception e) {
            AppLogger.logErrorMessage("", e.getMessage());
		}
	}

	/**
	 * Puts the fixed protocol version 1 on each request built here.
	 */
	public void addVerValue(JSONObject json) {
		try {
			
			json.put("ver","1");			
		} catch (Exception e) {
            AppLogger.logErrorMessage("", e.getMessage());
		}
	}
	
	/**
	 * Sends en when the app is in English and zh in every other case.
	 */
	public void addLanguageValue(JSONObject json) {
		try {
			if (MtrUtils.isEnglish())
				json.put("language","en");
			else
				json.put("language","zh");
			
		} catch (Exception e) {
            AppLogger.logErrorMessage("", e.getMessage());
		}
	}
	
	/**
	 * Returns a JSON with key, ver, language and routeName taken from busRoute. busRoute must not
	 * be null, because getRouteNo runs outside the try. Exceptions inside the try are swallowed,
	 * so a failed put returns a partly filled object.
	 */
	public JSONObject buildGetBusStopsDetail(List<BusStop> busStopList, BusRoute busRoute) {
		JSONObject json = new JSONObject();
		JSONArray jsonArray = null;
		String routeNo = busRoute.getRouteNo();

		try {

			jsonArray = new JSONArray();

			if (busStopList != null) {
				for (int i = 0; i < busStopList.size(); i++) {
					
					jsonArray.put(busStopList.get(i).getStopId());
				}
			}

			addKeyValue(json);
			addVerValue(json);
			addLanguageValue(json);
			json.put("routeName", routeNo);

		} catch (Exception ex) {
		}

		return json;

	}
	
	/**
	 * Builds one {routeName, busStopId} object per map entry under routeNameBusStopMap; a null
	 * list yields an empty array. Exceptions are swallowed, so a failed put returns a partly
	 * filled object.
	 */
	public JSONObject buildGetNearbyRouteDetail(List<RouteNameBusStopMap> routeNameBusStopMapList) {
		JSONObject json = new JSONObject();
		JSONArray jsonArray = null;

		try {

			jsonArray = new JSONArray();

			if (routeNameBusStopMapList != null) {
				for (int i = 0; i < routeNameBusStopMapList.size(); i++) {
					JSONObject entry = new JSONObject();
					entry.put("routeName", routeNameBusStopMapList.get(i).getRouteName());
					entry.put("busStopId", routeNameBusStopMapList.get(i).getBusStopId());
					
					jsonArray.put(entry);
				}
			}

			addKeyValue(json);
			addLanguageValue(json);
			addVerValue(json);
			// add array into json dataschema
			json.put("routeNameBusStopMap",jsonArray);

		} catch (Exception ex) {
		}

		return json;
	}
	

	/**
	 * Links each local stop to the first API stop whose busStopId equals the stop's refId. A stop
	 * with no match ends with a null API stop, and so does every stop when the response has no
	 * stop list. The list is changed in place and returned; the cost is one comparison per pair of
	 * local and API stops.
	 */
	public static List<BusStop> constructAPIBusForStopList(GetBusStopsDetailRespond respond, List<BusStop> busStopList) {
		AppLogger.logDebug(TAG, "constructAESBusForStopList");
		
		for (int i=0; i< busStopList.size(); i++) {
			busStopList.get(i).setApiBusStop(null); // clear data
			
			if (respond.getBusStop() != null) {
				List<APIBusStop> apiBusStopList = respond.getBusStop();
			
				for (int x=0; x<apiBusStopList.size(); x++) {
					if (busStopList.get(i).getRefId().equals(apiBusStopList.get(x).getBusStopId())) {	
						busStopList.get(i).setApiBusStop(apiBusStopList.get(x));
						break;
					}
				}
			}			
		}
		return busStopList;
	}
	
	/**
	 * Sorts each API stop's bus list inside the response, in place, by arrival seconds ascending:
	 * 300, 60, 180 becomes 60, 180, 300. busStopList itself is returned unchanged.
	 */
	public static List<BusStop> sortingAPIBusListForStopList(GetBusStopsDetailRespond respond, List<BusStop> busStopList) {
		AppLogger.logDebug(TAG, "sortingAESBusListForStopList");
		
		for (int i=0; i< busStopList.size(); i++) {			
			if (respond.getBusStop() != null) {
				List<APIBusStop> apiBusStopList = respond.getBusStop();
			
					for (int x=0; x<apiBusStopList.size(); x++) {

						List<APIBus> busList = apiBusStopList.get(x).getBus();
						
						if (busList != null && busList.size() > 0) {
							// getArrivalTimeInSecondInt must be non-null for every bus, because
							// compareTo is called on both values.
							Collections.sort(busList, new Comparator<APIBus>() {
								@Override
						 		public int compare(APIBus A, APIBus B) {
									return A.getArrivalTimeInSecondInt().compareTo(B.getArrivalTimeInSecondInt());
								}
								
							});
						}

					}
			}			
		}
		return busStopList;
	}
}
