/*
 * Answers the app's MTR queries: most methods open a DatabaseManager on one named SQLite file
 * under path, run a select and close the file before returning. Journey lookups first remap
 * station ids with TCLtoAEL or AELtoTCL. Shop queries first probe SHOPS for NEAREST_EXIT_CHI to
 * choose the 21- or 17-column list that Shop.setDataFromCursor reads by position. Disability
 * queries pick lrjp.db or E_Disable.db. Filters are built as SQL text with values quoted by
 * sqlString or sqlNumber, while the later lookups bind ? parameters instead.
 */
package com.cp.mtr.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.cp.db.DatabaseManager;
import com.cp.mtr.dao.AlightingSiteStation;
import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.cp.mtr.dao.FirstLastTrain;
import com.cp.mtr.dao.JP;
import com.cp.mtr.dao.JPIntchgSourceResult;
import com.cp.mtr.dao.MTRJPMessage;
import com.cp.mtr.dao.MTRStationServiceHours;
import com.cp.mtr.dao.ServiceHours;
import com.cp.mtr.dao.Shop;
import com.cp.mtr.dao.Station;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import utilV2.AppLogger;

public class MTRDBController {
	private static final String TAG = "MTRDBController";

	/**
	 * Both context and path are passed unchanged to every DatabaseManager this class creates.
	 */
	private Context context;	
	private String path;
	
	public MTRDBController(Context c, String path) {
		this.context = c;
		this.path = path;
	}

	/**
	 * DatabaseUtils.sqlEscapeString wraps the value in single quotes and doubles any quote inside
	 * it, so O'Neil becomes 'O''Neil'. A null argument becomes the text 'null' through
	 * String.valueOf, not SQL NULL.
	 */
	private static String sqlString(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * A value stays unquoted only when BigDecimal can parse it: "12" stays 12, but "12a" falls
	 * back to sqlString and becomes '12a'. Null gives the bare keyword null, and in SQL a
	 * comparison with null matches no row.
	 */
	private static String sqlNumber(String value) {
		if (value == null) {
			return "null";
		}
		try {
			new BigDecimal(value);
			return value;
		} catch (NumberFormatException e) {
			return sqlString(value);
		}
	}
	
	// Maps station ids 44, 45 and 46 to 39, 40 and 42
	private String AELtoTCL(String muser) {
		String cu = muser;
		// An id that is not one of the three listed, such as "10", passes through unchanged.
		if (cu.equals("44")) cu = "39";
		else if (cu.equals("45")) cu = "40";
		else if (cu.equals("46")) cu = "42";
		return cu;
	}

	// Maps station ids 39, 40 and 42 to 44, 45 and 46
	private String TCLtoAEL(String muser) {
		String cu = muser;
		if (cu.equals("39")) cu = "44";
		else if (cu.equals("40")) cu = "45";
		else if (cu.equals("42")) cu = "46";
		return cu;
	}
	
	/**
	 * The order of these names must match the indices in Shop.setDataFromCursor, which recognises
	 * the extended layout only by its count of 21. Adding or reordering a name here without
	 * changing Shop shifts every later field.
	 */
	private String[] getShopColumns(boolean isHaveNewColumn) {
		if (isHaveNewColumn) {
			return new String[]{
					"CATEGORY_ENG",
					"CATEGORY_CHI",  
					"NAME_ENG",      
					"NAME_CHI",      
					"STATION_NAME_ENG",
					"STATION_NAME_CHI",
					"STATION_CODE",
					"LOCATION_CODE",
					"OPEN_DATE", 
					"NEAREST_EXIT", 
					"NEAREST_EXIT_CHI",
					"BUSINESS_HOUR",
					"PHONE_NO",   
					"CHARACTERISTIC_ENG",
					"CHARACTERISTIC_CHI",
					"URL",    
					"URL_DISABLE",
					"PHOTO_URL",
					"IS_NEW",
					"LAST_UPDATE_TIME",
					"IS_ACCEPT_CASH_COUPON"
				};
		} else {
			return new String[]{
					"CATEGORY_ENG",
					"CATEGORY_CHI",  
					"NAME_ENG",      
					"NAME_CHI",      
					"STATION_NAME_ENG",
					"STATION_NAME_CHI",
					"STATION_CODE",
					"LOCATION_CODE",
					"OPEN_DATE", 
					"NEAREST_EXIT", 
					"BUSINESS_HOUR",
					"PHONE_NO",   
					"CHARACTERISTIC_ENG",
					"CHARACTERISTIC_CHI",
					"URL",    
					"URL_DISABLE",
					"PHOTO_URL"
				};
		}		
	}
	
	/**
	 * Returns the first cplanner_index row in E_JP.db for the remapped pair, or null when there is
	 * none. If either id is 47 or 56, both ids go through TCLtoAEL; otherwise both go through
	 * AELtoTCL. For example, ("39","47") becomes ("44","47"), while ("44","10") becomes
	 * ("39","10").
	 */
	public JP JPlanner(String originalstartid, String originalstopid) {
		String startid;
		String destinid;
		if (originalstartid.equals("47") || originalstartid.equals("56") || originalstopid.equals("47") || originalstopid.equals("56")) {			
			startid = TCLtoAEL(originalstartid);
			destinid = TCLtoAEL(originalstopid);			
		} else {
			startid = AELtoTCL(originalstartid);
			destinid = AELtoTCL(originalstopid);
		}
		String where = "startid = " + sqlString(startid) + " and destinid = " + sqlString(destinid);
		DatabaseManager dbManager = new DatabaseManager(context, "E_JP.db", path, 1);
		List jps = dbManager.selectDB(JP.class.getName(), null, "cplanner_index", where);
		dbManager.closeDB();
		if (jps == null)
			return null;
		if (jps.isEmpty()) {
			return null;
		}
		return (JP) jps.get(0);
	}
	
	/**
	 * Uses the same remapping as JPlanner, but the ids go through sqlNumber, so numeric ids are
	 * compared unquoted. Returns the first JPIntchgSourceResult row, or null when there are none.
	 */
	public JPIntchgSourceResult SearchJPIntchgSourceResult(String originalstartid, String originalstopid) {		
		String startid;
		String destinid;
		if (originalstartid.equals("47") || originalstartid.equals("56") || originalstopid.equals("47") || originalstopid.equals("56")) {			
			startid = TCLtoAEL(originalstartid);
			destinid = TCLtoAEL(originalstopid);			
		} else {
			startid = AELtoTCL(originalstartid);
			destinid = AELtoTCL(originalstopid);
		}
		String where = "Start_ID = "+sqlNumber(startid)+" and Destination_ID = "+sqlNumber(destinid)+ "";
		DatabaseManager dbManager = new DatabaseManager(context, "JPIntchgSourceResult.db", path, 1);
		List jps = dbManager.selectDB(JPIntchgSourceResult.class.getName(), null, "JPIntchgSourceResult", where);
		dbManager.closeDB();
		if (jps.size() < 1)
			return null;
		return (JPIntchgSourceResult) jps.get(0); 		
	}
	
	/**
	 * Lists SHOPS rows as Shop objects, joining each non-empty filter with AND: trimmed category
	 * (case-insensitive), station code, excluded codes, a name search in English or Chinese,
	 * IS_NEW and a LAST_UPDATE_TIME bound. category, station_id and searchText must be non-null,
	 * because their length is read; an empty string turns that filter off.
	 */
	public List ShopListWithCategory(String[] shopConditions, String category, String station_id, String searchText,
			String isNew, String lastUpdateTime) {
		String where = "";
		List list;
		String locationcode;
		String searchtext;
		String orderBy;
		String[] columns;
		boolean isHaveNewColumn;

		DatabaseManager dbManager = new DatabaseManager(context,
				"E_MTRShop.db", path, 1);

		try {
			// The probe decides both the column list and whether the IS_NEW filter is added. A
			// failed probe is treated as the 17-column table.
			isHaveNewColumn = dbManager.checkColumnExist("SHOPS",
					"NEAREST_EXIT_CHI");
		} catch (Exception e) {
			AppLogger.logException(this.getClass().getSimpleName(), "Error",
					e);
			isHaveNewColumn = false;
		}

		columns = getShopColumns(isHaveNewColumn);

		locationcode = "";
		searchtext = "";

		if (station_id.length() > 0) {
			// The station's alias, not its id, is what gets compared with SHOPS.STATION_CODE.
			Hashtable<String, Station> sites = allStationsByStationID();
			locationcode = (sites.get(station_id)).getAlias();
		}
		if (searchText.length() > 0) {
			// Escape "%" and single quotes in search text.
			searchtext = searchText.replace("%", "\\%");
			// Quotes are doubled by hand because searchtext is pasted into a literal below rather
			// than passed through sqlString. For example, 50% Bob's becomes 50\% Bob''s, which
			// gives LIKE '%50\% Bob''s%' ESCAPE '\'.
			searchtext = searchtext.replace("'", "''");
		}

		if (category.length() > 0) {
			where = "LTRIM(CATEGORY_ENG) = " + sqlString(category) + " COLLATE NOCASE";
		}

		if (locationcode.length() > 0) {
			if (where.length() > 0)
				where += " AND ";
			where += "STATION_CODE = " + sqlString(locationcode);
		}

		if (shopConditions != null && shopConditions.length > 0) {
			/*
			 * Exclude the given station codes
			 */
			if (where.length() > 0)
				where += " AND ";
			where += "STATION_CODE NOT IN (";

			// iKey only decides whether a comma goes before the next code, so ["A","B"] yields
			// STATION_CODE NOT IN ('A', 'B').
			int iKey = 0;
			for (String key : shopConditions) {
				if (iKey != 0)
					where += ", ";

				where += sqlString(key);

				iKey++;
			}

			where += ")";
		}

		if (searchtext.length() > 0) {
			if (where.length() > 0)
				where += " AND ";

			where += "(NAME_ENG LIKE '%" + searchtext
					+ "%' ESCAPE '\\' OR NAME_CHI LIKE '%" + searchtext
					+ "%' ESCAPE '\\' " + ")";
		}

		if ( !TextUtils.isEmpty(isNew) && isHaveNewColumn) {
			if (where.length() > 0)
				where += " AND ";
			// The filter matches either the value passed or its letter form: "1" gives IS_NEW ==
			// '1' OR IS_NEW == 'Y', and any other value, such as "0", is paired with 'N'.
			char secChar = isNew.equals("1") ? 'Y' : 'N';
			where += "(" + String.format("IS_NEW == %s", sqlString(isNew)) + " OR "
					+ String.format("IS_NEW == '%s'", secChar) + ")";
		}
		
		// Only rows strictly newer than the bound pass. Through sqlNumber a numeric bound such as
		// 1000 is compared as a number, giving LAST_UPDATE_TIME > 1000.
		if ( !TextUtils.isEmpty(lastUpdateTime)) {
			if (where.length() > 0)
				where += " AND ";
			where += "LAST_UPDATE_TIME > " + sqlNumber(lastUpdateTime);
		}

		// Sort by station code unless listing a single station's shops
		if ((category.length() > 0 && station_id.length() == 0)
				|| (category.length() == 0 && station_id.length() == 0)
				|| searchText.length() > 0) {
			// The three cases reduce to two: STATION_CODE whenever no station is given or search
			// text is present, and NAME_ENG only for one station's shops without search text.
			orderBy = "STATION_CODE";
		} else {
			orderBy = "NAME_ENG";
		}

		AppLogger.logDebug(TAG, "ShopListWithCategory where:" + where);
		// An empty filter is handed to selectDB as null rather than as an empty string.
		if (TextUtils.isEmpty(where) || where.trim().isEmpty()) {
			where = null;
		}
		list = (List<Shop>) dbManager.selectDB(Shop.class.getName(), columns,
				"SHOPS", where, null, orderBy);

		dbManager.closeDB();
		return list;
	}
	/**
	 * Finds the shop whose LOCATION_CODE and NAME_ENG both match exactly, using the same column
	 * probe, and returns the first match or null.
	 */
	public Shop ShopWithShopIDAndName(String shopID, String shopName) {
		String where ="";
		
		where = "LOCATION_CODE = " + sqlString(shopID)
		+" AND NAME_ENG = " + sqlString(shopName);		
		
		boolean isHaveNewColumn;
		DatabaseManager dbManager = new DatabaseManager(context,
				"E_MTRShop.db", path, 1);
		
		//check shop has nearest_exit_chi or not
		try {
			isHaveNewColumn = dbManager.checkColumnExist("SHOPS",
					"NEAREST_EXIT_CHI");
		} catch (Exception e) {
			AppLogger.logException(TAG, "Error: ", e);
			isHaveNewColumn = false;
		}
		
		String[] columns = getShopColumns(isHaveNewColumn);

		AppLogger.logDebug(TAG, "ShopWithShopIDAndName where:" + where);		
		List results = (List<Shop>) dbManager.selectDB(Shop.class.getName(), columns,
				"SHOPS", where, null);
		dbManager.closeDB();

		if (results == null) {
			return null;
		} else if (results.size() > 0) {
			return (Shop) results.get(0);
		}

		return null;
	}
	
	/**
	 * Maps every station by its station id.
	 */
	public Hashtable<String, Station> allStationsByStationID() {
		Hashtable<String, Station> stations  = new Hashtable<String, Station> ();
		Station s;
		List<Station> allStations = getAllStations ();
		// A null result from getAllStations is passed on as null, not as an empty table.
		if (allStations == null)
			return null;
		for (int i=0; i< allStations.size(); i++) {
			s = allStations.get(i);
			// Stations sharing an id overwrite one another, so the last one in getAllStations
			// order is kept.
			stations.put(s.getStation_id(), s);
		}
		return stations;
	}
	
	/**
	 * siteName is quoted by sqlString but is still used as a LIKE pattern, so % and _ inside it
	 * act as wildcards. Returns the first row, or null when there is none.
	 */
	public AlightingSiteStation getAlightingSiteStationResult(
			String siteName) {
		siteName = sqlString(siteName);
		String where = "LOWER(sitename) like " + siteName + "";
		DatabaseManager dbManager =
				new DatabaseManager(context, "JPPlatform.db", path, 1);
		List jps = dbManager.selectDB("com.cp.mtr.dao.JPPlatform", null, "AlightingSiteStation", where);
		dbManager.closeDB();
		if (jps.size() < 1)
			return null;
		return (AlightingSiteStation) jps.get(0);
	}

	public List<Station> getAllStations() {
		DatabaseManager dbManager = new DatabaseManager(context, "E_Station.db", path, 1); 
		List stations = dbManager.selectAllFrom(Station.class.getName(), "STATIONS");
		dbManager.closeDB();
		if (stations == null)
			return null;
		 return stations;
	}
	
	/**
	 * Reads Message rows with this Message_ID. With no rows, get(0) throws; the exception is
	 * logged and null is returned. The finally block closes the database on either path.
	 */
	public MTRJPMessage getMTRJPMessage(String messageid) {
		MTRJPMessage msg = null;
		String where = "Message_ID = " + sqlString(messageid);
		DatabaseManager dbManager =
				new DatabaseManager(context, "E_First_Last_Train.db", path, 1);
		List jps = dbManager.selectDB(MTRJPMessage.class.getName(), null, "Message", where);
		
		try {
			msg = (MTRJPMessage) jps.get(0);
		} catch (Exception e) {
			AppLogger.logException(this.getClass().getSimpleName(), "Error", e);
			msg = null;
		}finally {
			dbManager.closeDB();
		}
		return msg;
	}

	/**
	 * The first and last trains from one station to another (E_First_Last_Train.db), columns in
	 * FirstLastTrain's cursor order. Empty when the route has none.
	 */
	public List<FirstLastTrain> FirstLastTrainInfo(String fromId, String toId) {
		DatabaseManager dbManager = new DatabaseManager(context, "E_First_Last_Train.db", path, 1);
		List trains = dbManager.selectDBFromSQL(FirstLastTrain.class.getName(),
				"SELECT Boarding_Station_Name, Boarding_Station_ID, Destination_Station_Name, Destination_Station_ID,"
						+ " First_Train, Last_Train, IChg_Stations, IChg_Remark, Boarding_Line"
						+ " FROM First_Last_Train WHERE Boarding_Station_ID = ? AND Destination_Station_ID = ?",
				new String[] {fromId, toId});
		dbManager.closeDB();
		return trains;
	}

	/**
	 * The station's service hours (E_First_Last_Train.db). Never null: a station without a row
	 * gives an entry whose service hour is null.
	 */
	public MTRStationServiceHours getStationServiceHour(String stationId) {
		DatabaseManager dbManager = new DatabaseManager(context, "E_First_Last_Train.db", path, 1);
		List hours = dbManager.selectDBFromSQL(MTRStationServiceHours.class.getName(),
				"SELECT Boarding_Station_ID, Boarding_Station_Service_Hour FROM Station_Service_Hour"
						+ " WHERE Boarding_Station_ID = ?",
				new String[] {stationId});
		dbManager.closeDB();
		if (hours.isEmpty()) {
			// The placeholder carries only the station id, so callers can still tell which station
			// was asked for.
			MTRStationServiceHours none = new MTRStationServiceHours();
			none.setStart_id(stationId);
			return none;
		}
		return (MTRStationServiceHours) hours.get(0);
	}

	/**
	 * The first and last trains of each line at the station (E_First_Last_Train.db), in line
	 * order, columns in ServiceHours' cursor order.
	 */
	public List<ServiceHours> getServiceHours(String stationId) {
		DatabaseManager dbManager = new DatabaseManager(context, "E_First_Last_Train.db", path, 1);
		List hours = dbManager.selectDBFromSQL(ServiceHours.class.getName(),
				"SELECT Line_Position, Line_Display, Boarding_Station_ID, Destination_Station_ID, First_Train,"
						+ " Last_Train, Message FROM Service_Hours WHERE Boarding_Station_ID = ?"
						+ " ORDER BY Line_Position",
				new String[] {stationId});
		dbManager.closeDB();
		return hours;
	}

	/** The one station with this id (E_Station.db), or null. */
	public Station getStations(String stationId) {
		DatabaseManager dbManager = new DatabaseManager(context, "E_Station.db", path, 1);
		// The id is bound as a ? parameter instead of being quoted by sqlString. Only the first
		// matching row is returned.
		List stations = dbManager.selectDBFromSQL(Station.class.getName(),
				"SELECT * FROM STATIONS WHERE station_id = ?", new String[] {stationId});
		dbManager.closeDB();
		return stations.isEmpty() ? null : (Station) stations.get(0);
	}

	/**
	 * Whether the journey-planner database in use carries the special fares (its cplanner_index
	 * table has the sr_adt column).
	 */
	public boolean checkJPUseSPDB() {
		DatabaseManager dbManager = new DatabaseManager(context, "E_JP.db", path, 1);
		boolean special = dbManager.checkColumnExist("cplanner_index", "sr_adt");
		dbManager.closeDB();
		return special;
	}

	/**
	 * Finds the largest LAST_UPDATE_TIME by selecting the rows equal to the subquery maximum and
	 * reading the first. It gives null when no row is found, on any exception, or in the 17-column
	 * layout, where Shop never sets that field.
	 */
	public String getMTRShopLatestLastUpdateTime() {
		String where;
		boolean isHaveNewColumn;		

		DatabaseManager dbManager = new DatabaseManager(context,
				"E_MTRShop.db", path, 1);
		try {
			
			try {
				isHaveNewColumn = dbManager.checkColumnExist("SHOPS",
						"NEAREST_EXIT_CHI");
			} catch (Exception e) {
				AppLogger.logException(this.getClass().getSimpleName(),
						"Error", e);
				isHaveNewColumn = false;
			}
			
			String[] columns = getShopColumns(isHaveNewColumn);
						
			where = String.format("%s = (SELECT MAX(%s) FROM %s)", "LAST_UPDATE_TIME",
					"LAST_UPDATE_TIME", "SHOPS");
			
			List results = dbManager.selectDB(Shop.class.getName(), columns, "SHOPS", where);

			if (results != null && results.size() > 0) {
				return ((Shop) results.get(0)).getLAST_UPDATE_TIME();
			}
		} catch (Exception e) {
			AppLogger.logException(this.getClass().getSimpleName(), "Error", e);
		}finally {
			dbManager.closeDB();
		}
		return null;
		
	}
	/**
	 * @param isEnlish If true, return the English category list, else the Chinese one
	 * @return distinct shop categories, never null
	 */
	public List<String> getShopCatList(boolean isEnlish) {
		String column ;
		List<String> catList;
		if(isEnlish){
			column = "CATEGORY_ENG";
		}else{
			column = "CATEGORY_CHI";
		}
		
		DatabaseManager dbManager = new DatabaseManager(context, "E_MTRShop.db", path, 1);
		catList = dbManager.getColumnDistinct("SHOPS", column);
		dbManager.closeDB();
		if(catList!=null){
			return catList;
		} else
        {
            // An empty list takes the place of a null result from getColumnDistinct.
            return new ArrayList<String>(){};
        }
	}

	/**
	 * Returns every SHOPS row as a Shop with no filter, passing CATEGORY_ENG as the fifth selectDB
	 * argument, so each item carries both category columns. Any exception is logged and gives
	 * null, and finally closes the database even after the return.
	 */
	public List getShopCatListEngChi() {
		String where;
		boolean isHaveNewColumn;
		String[] columns;
		List results;

		DatabaseManager dbManager = new DatabaseManager(context,
				"E_MTRShop.db", path, 1);
		try {
			try {
				isHaveNewColumn = dbManager.checkColumnExist("SHOPS",
						"NEAREST_EXIT_CHI");
			} catch (Exception e) {
				AppLogger.logException(this.getClass().getSimpleName(),
						"Error", e);
				isHaveNewColumn = false;
			}
			
			columns = getShopColumns(isHaveNewColumn);

			where = null;

			results = dbManager.selectDB(Shop.class.getName(),
					columns, "SHOPS", where,
					"CATEGORY_ENG");

			return results;

		} catch (Exception e) {
			AppLogger.logException(this.getClass().getSimpleName(), "Error", e);
		}finally {
			dbManager.closeDB();
		}
		return null;
		
	}

	public Disability[] stationDisability(String stationno) {
		return stationDisability(stationno, false);
	}

	/**
	 * Integer.parseInt normalises the number before the lrjp.db lookup, so "007" becomes "7". A
	 * non-numeric value throws NumberFormatException here.
	 */
	public Disability[] stationDisabilityLR(String stationno) {
		return stationDisability("" + Integer.parseInt(stationno), true);
	}
	
	public Disability_Type[] stationDisabilityLR_Type() {
		return stationDisability_Type( true);
	}

	public Disability_Type[] stationDisability_Type() {
		return stationDisability_Type(false);
	}
	
	/**
	 * Lists Disabled rows in E_Disable.db whose Key matches itemCode as a LIKE pattern and whose
	 * Value is Y, leaving out the listed Station_No values. A null itemCode and an empty result
	 * both give null.
	 */
	public List stationDisabilitysByItemCode(String[] shopConditions, String itemCode) {
		
		DatabaseManager dbManager; 
		String where;
		List list;
		if (itemCode == null) {
			return null;
		}
		else {
			where = "Key LIKE " +  sqlString(itemCode) + " AND Value = 'Y'";
		}
		
		if (shopConditions != null && shopConditions.length > 0) {
			/*
			 * Exclude the given station numbers
			 */
			if (where.length() > 0)
				where += " AND ";
			where += "Station_No NOT IN (";
			
			int iKey = 0;
			for(String key : shopConditions) {
				if(iKey != 0)
					where += ", ";
				
				where += sqlString(key);
				
				iKey++;
			}
			
			where += ")";
		}
		
		AppLogger.logDebug("MTRDBController", "^^^^^^" + where);
		
		dbManager =
		new DatabaseManager(context, "E_Disable.db", path, 1);
		list = dbManager.selectDB(Disability.class.getName(), null, "Disabled", where);
		dbManager.closeDB();
	if (list.isEmpty())
		return null;

	return list;
	}
	/**
	 * 
	 * @param stationno
	 * @param isLR
	 *            - if true, we will get from lrjp.db
	 */
	public Disability[] stationDisability(String stationno, boolean isLR) {
		DatabaseManager dbManager; 
		Disability[] results;
		String where = "";		
		if (stationno.length() == 0) {
			return null;
		} else {
			where = "Station_No = " + sqlString(stationno) + " ";
		}
		
		AppLogger.logDebug("MTRDBController", "^^^^^^" + where);
		
		if (isLR) {
			dbManager =
				new DatabaseManager(context, "lrjp.db", path, 1);
		}else{
			dbManager =
					new DatabaseManager(context, "E_Disable.db", path, 1);
		}
		
		List stations = dbManager.selectDB(Disability.class.getName(), null, "Disabled", where);
		dbManager.closeDB();
		if (stations.isEmpty())
			return null;

		results = new Disability[stations.size()];
		for (int i = 0; i < results.length; i++) {
			results[i] = (Disability) stations.get(i);
		}
		return results;
	}


	/**
	 * Return a list of disability type
	 * @param isLR if true, reads from lrjp.db
	 * @return Disability Type
	 */
	public Disability_Type[] stationDisability_Type(boolean isLR) {
		DatabaseManager dbManager; 
		Disability_Type[] results;
		
		if (isLR) {
			dbManager =
				new DatabaseManager(context, "lrjp.db", path, 1);
		}else{
			dbManager =
				new DatabaseManager(context, "E_Disable.db", path, 1);
		}
		// Sorting_Order is cast to an integer so that "10" sorts after "9"; compared as text, "10"
		// would come first.
		String orderBy = "CAST (Sorting_Order AS Integer)";
		List stations = dbManager.selectDB(Disability_Type.class.getName(), null, "Disabled_Type", null, null, orderBy);
		dbManager.closeDB();
		// An empty type table gives null rather than an empty array.
		if (stations.isEmpty())
			return null;

		results = new Disability_Type[stations.size()];
		for (int i = 0; i < results.length; i++) {
			results[i] = (Disability_Type) stations.get(i);
		}
		return results;
	}
	
}
