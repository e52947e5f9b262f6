/*
 * Reads station facility data from the local SQLite database through DatabaseManager and returns
 * each result as a list of rows or a single row. Every query method opens its own manager on the
 * same database file, runs one select, closes the manager on both the found and the not-found
 * path, and returns null instead of an empty list. Caller-supplied ids and keywords are put into
 * SQL text only after escapeSql doubles their single quotes. One shared instance is handed out
 * lazily by getInstance.
 */
package facilities;

import android.content.Context;
import android.text.TextUtils;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfo;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfoWithFacilitiesType;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType;

import java.util.List;

import utilV2.AppLogger;

public class StationFacilityDao {

	private static StationFacilityDao instance;
	/**
	 * Class names tell the DatabaseManager select methods which row type to build.
	 */
	private static final String facilityTypeClassName = StationFacilitiesType.class.getName();
	private static final String facilityInfoClassName = StationFacilitiesInfo.class.getName();
	private static final String facilityInfoWithTypeClassName = StationFacilitiesInfoWithFacilitiesType.class.getName();

	/**
	 * Column used to sort facility types; both sort queries use it.
	 */
	private final String displayOrderKey = "STATION_FACILITY_DISPLAY_ORDER";

	/**
	 * synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized StationFacilityDao getInstance() {
		if (instance == null) {
			instance = new StationFacilityDao();
		}

		return instance;
	}

	// Doubles single quotes so the value can be placed inside a quoted SQL literal
	private static String escapeSql(String value) {
		// Example: it's becomes it''s, which SQL reads back as one quote inside a quoted literal.
		return value == null ? null : value.replace("'", "''");
	}
	
	public List getFacilityTypes(Context context) {
	  DatabaseManager dm = new DatabaseManager(context, "E_Info.db", "/data/data/com.fenbetec.mtrmobile/databases/", 1);
    // Sorted by display order, ascending; the two null arguments are passed through to selectDB
    // unchanged.
    List arrayList = dm.selectDB(facilityTypeClassName
        , null
        , "stationFacilitiesType"
        , null
        , null
        , displayOrderKey + " ASC");
    if ((arrayList != null) && (!arrayList.isEmpty())) {
      dm.closeDB();
      return arrayList;
    }
    dm.closeDB();
    return null;
	}

    public List getFacilityInfos(Context context, String facilityId) {
        DatabaseManager dm = new DatabaseManager(context, "E_Info.db", "/data/data/com.fenbetec.mtrmobile/databases/", 1);
        // Matches a single facility id exactly; every row for that type is returned.
        String selection = "STATION_FACILITY_ID = '" + escapeSql(facilityId) + "' ";
        List arrayList = dm.selectDB(facilityInfoClassName, null, "stationFacilitiesInfo", selection);
        if ((arrayList != null) && (!arrayList.isEmpty())) {
            dm.closeDB();
            return arrayList;
        }
        dm.closeDB();
        return null;
    }

    public StationFacilitiesType getFacilityType(Context context, String facilityId) {
        DatabaseManager dm = new DatabaseManager(context, "E_Info.db", "/data/data/com.fenbetec.mtrmobile/databases/", 1);
        String selection = "STATION_FACILITY_ID = '" + escapeSql(facilityId) + "' ";
        List arrayList = dm.selectDB(facilityTypeClassName, null, "stationFacilitiesType", selection);
        if ((arrayList != null) && (!arrayList.isEmpty())) {
            dm.closeDB();
            // Only the first matching row is returned; any further matches are ignored.
            return (StationFacilitiesType) arrayList.get(0);
        }
        dm.closeDB();
        return null;
    }
	
	public List searchFacilityTypes(Context context, String keyword) {
	   DatabaseManager dm = new DatabaseManager(context, "E_Info.db", "/data/data/com.fenbetec.mtrmobile/databases/", 1);
	    // The % wildcards on each side match the keyword anywhere in either the English or the TC
	    // name.
	    String selection = "STATION_FACILITY_NAME_ENG like '%%" + escapeSql(keyword) + "%%' OR STATION_FACILITY_NAME_TC like '%%" + escapeSql(keyword) + "%%'";
	    List arrayList = dm.selectDB(facilityTypeClassName
	        , null
	        , "stationFacilitiesType"
	        , selection);
	    if ((arrayList != null) && (!arrayList.isEmpty())) {
	      dm.closeDB();
	      return arrayList;
	    }
	    dm.closeDB();
	    return null;
	  }

	public List getStationFacilities(Context context, String stationId) {
		DatabaseManager dm = new DatabaseManager(
			      context, 
			      "E_Info.db",
			      "/data/data/com.fenbetec.mtrmobile/databases/", 
			      1);
	    String sSQL;
	    
	    // A null or empty station id drops the WHERE clause, so facilities of every station are
	    // returned.
	    if (!TextUtils.isEmpty(stationId)) {
	    	// Each branch ends with a space so the ORDER BY appended below joins into valid SQL.
	    	sSQL = "SELECT sfi.* , sft.STATION_FACILITY_NAME_ENG, sft.STATION_FACILITY_NAME_TC, sft.STATION_FACILITY_ICON, sft.STATION_FACILITY_DISPLAY_ORDER "
		    	+ "FROM stationFacilitiesInfo sfi " 
		    	+ "INNER JOIN stationFacilitiesType sft "
		    	+ "ON sft.STATION_FACILITY_ID = sfi.STATION_FACILITY_ID "
		    	+ "WHERE STATION_ID = '" + escapeSql(stationId) + "' ";
	    } else {
	    	sSQL = "SELECT sfi.* , sft.STATION_FACILITY_NAME_ENG, sft.STATION_FACILITY_NAME_TC, sft.STATION_FACILITY_ICON, sft.STATION_FACILITY_DISPLAY_ORDER "
	  		    	+ "FROM stationFacilitiesInfo sfi " 
	  		    	+ "INNER JOIN stationFacilitiesType sft "
	  		    	+ "ON sft.STATION_FACILITY_ID = sfi.STATION_FACILITY_ID ";
	    }
	    
	    // No direction is given, so SQL sorts ascending by default.
	    sSQL += "ORDER BY sft." + displayOrderKey;
	    
	    // The logged SQL can include the station id as typed.
	    AppLogger.logDebug("facility_test", "sql: " + sSQL);
	    
	    // Each row combines the facility info columns with the name, icon and display order of its
	    // joined type.
	    List alTypes = dm.selectDBFromSQL(facilityInfoWithTypeClassName, sSQL);
	    
	    
	    if (alTypes != null && !alTypes.isEmpty()) {
	    	dm.closeDB();
	    	AppLogger.logDebug("facility_test", "types size: " + alTypes.size());
	    	return alTypes;
	    } else {
	    	AppLogger.logDebug("facility_test", "is empty");
	    	dm.closeDB();
	    }
	    
	    return null;
	}
	/**
	 * Same lookup as getFacilityType, but only the first row's type name is returned.
	 */
	public String getFacilityTypeName2(Context context, String facilityId) {
		DatabaseManager dm = new DatabaseManager(
			      context, "E_Info.db", "/data/data/com.fenbetec.mtrmobile/databases/", 1);
			    String selection = "STATION_FACILITY_ID = '" + escapeSql(facilityId) + "' ";
			    List arrayList = dm.selectDB(facilityTypeClassName, null, "stationFacilitiesType", selection);
			    if ((arrayList != null) && (!arrayList.isEmpty())) {
			      dm.closeDB();
			      return ((StationFacilitiesType)arrayList.get(0)).getFacilityTypeName();
			    }
			    dm.closeDB();
			    return null;
	}
}
