/*
 * Reads wayfinding search data from two SQLite files in one directory: wfsearch.db and
 * E_station_platform.db. Each method opens a new DatabaseManager, selects the listed columns from
 * one table into the DAO class named by its fully qualified name, closes the manager, and returns
 * the result. List methods turn a null result into an empty list. Single-row methods return the
 * first match, or null when there is none. Id arguments go into the WHERE text as written, without
 * quotes.
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.content.Context;

import com.zenmeria.pmpmap.datamodel.lineinfo.LIPlatformDirectionDAO;
import com.zenmeria.pmpmap.datamodel.lineinfo.LIStationPlatformDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCExitDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCLandmarkDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCPlatformsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopCategoryDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesTypeDAO;
import com.cp.db.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class WayFindingDBController {

	/**
	 * Directory that holds both database files, passed to every DatabaseManager.
	 */
	private String path;
	private Context context;
	
	public WayFindingDBController(Context context, String databaseDirectoryPath) {
		this.context = context;
		this.path = databaseDirectoryPath;
	}
	
	public List<SCStationDAO> getStationDAOList(){
		// A fresh manager is built per call with version 1 and closed right after the select, so
		// no connection is kept between calls.
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		String[] col = new String[]{"STATION_ID", "POI_ID"};
		// With no WHERE argument, every row of Stations is returned.
		List<SCStationDAO> objList = (List<SCStationDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCStationDAO", col, "Stations");
		dm.closeDB();
		
		// Callers get an empty list rather than null, so they can iterate without a null check.
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
	
	public List<SCStationDAO> getStationDAOByStationID(String stationID){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		String[] col = new String[]{"STATION_ID", "POI_ID"};
		// For example, stationID "12" gives "STATION_ID = 12". The value is compared as written,
		// so it must read as a literal in SQL.
		String whereCause = "STATION_ID = " + stationID;
		List<SCStationDAO> objList = (List<SCStationDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCStationDAO", col, "Stations", whereCause);
		dm.closeDB();
		
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
	
	public List<SCStationDAO> getStationDAOByPoiID(String poiID){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		String[] col = new String[]{"STATION_ID", "POI_ID"};
		// Same query as the station lookup, filtered on POI_ID instead of STATION_ID.
		String whereCause = "POI_ID = " + poiID;
		List<SCStationDAO> objList = (List<SCStationDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCStationDAO", col, "Stations", whereCause);
		dm.closeDB();
		
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
	
	public List<SCPlatformsDAO> getPlatformDAOList(String stationID){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		// Returns every platform row of the station, with all six columns mapped into
		// SCPlatformsDAO.
		String whereCause = "STATION_ID = " + stationID;
		String[] col = new String[]{"ID", "POI_ID", "STATION_ID", "PLATFORM_NUM", "DIRECTION", "LINE"};
		List<SCPlatformsDAO> objList = (List<SCPlatformsDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCPlatformsDAO", col, "Platforms", whereCause);
		dm.closeDB();
		
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
	
	public SCPlatformsDAO getPlatformDAOListByID(String stationID, String platformNum){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		String[] col = new String[]{"ID", "POI_ID", "STATION_ID", "PLATFORM_NUM", "DIRECTION", "LINE"};
		// For example, "5" and "2" give "STATION_ID = 5 AND PLATFORM_NUM = 2". Only the first
		// matching row is returned.
		String whereCause = "STATION_ID = " + stationID + " AND PLATFORM_NUM = " + platformNum;;
		List<SCPlatformsDAO> objList = (List<SCPlatformsDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCPlatformsDAO", col, "Platforms", whereCause);
		dm.closeDB();
		
		if(objList == null || objList.size() <= 0){
			return null;
		}
		
		return objList.get(0);
	}

	/*
	 * Line Info
	 */
	public LIStationPlatformDAO getLIStationPlatformDAO(String FromStationID, String ToStationID){
		// Line-info lookups use E_station_platform.db, which has lower-case column names, from the
		// same directory.
		DatabaseManager dm = new DatabaseManager(context, "E_station_platform.db", path, 1);
		String[] col = new String[]{"from_platform", "from_station_id", "to_station_id"};
		// For example, "3" and "7" give "from_station_id = 3 AND to_station_id = 7". The first row
		// is returned, or null when none matches.
		String whereCause = "from_station_id = " + FromStationID + " AND to_station_id = " + ToStationID;;
		List<LIStationPlatformDAO> objList = (List<LIStationPlatformDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.lineinfo.LIStationPlatformDAO", col, "station_platform", whereCause);
		dm.closeDB();
		
		if(objList == null || objList.size() <= 0){
			return null;
		}
		
		return objList.get(0);
	}
	
	public LIPlatformDirectionDAO getLIPlatformDirectionDAO(String FromStationID, String FromPlatformID){
		DatabaseManager dm = new DatabaseManager(context, "E_station_platform.db", path, 1);
		String[] col = new String[]{"direction", "line", "platform", "station_id"};
		// Uses the same file as the lookup above, but filters platform_direction on station and
		// platform. Only the first row is returned.
		String whereCause = "station_id = " + FromStationID + " AND platform = " + FromPlatformID;;
		List<LIPlatformDirectionDAO> objList = (List<LIPlatformDirectionDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.lineinfo.LIPlatformDirectionDAO", col, "platform_direction", whereCause);
		dm.closeDB();
		
		if(objList == null || objList.size() <= 0){
			return null;
		}
		
		return objList.get(0);
	}
	
	/*
	 * Landmark
	 */
	public List<SCLandmarkDAO> getSCLandmarkDAOListByStationID(String stationID, boolean needOrderByExit){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		String[] col = new String[]{"ID", "POI_ID", "STATION_ID", "EXITS", "NAME_EN", "NAME_ZH"};
		String whereCause = "STATION_ID = " + stationID;
		// Calls the six-argument selectDB, passing null and then "EXITS" when needOrderByExit is
		// true, or null when it is false.
		List<SCLandmarkDAO> objList = (List<SCLandmarkDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCLandmarkDAO", col, "Landmarks", whereCause, null, needOrderByExit ? "EXITS" : null);
		dm.closeDB();
		
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
	
	public List<SCLandmarkDAO> getSCLandmarkDAOByPoiID(String poiID){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		String[] col = new String[]{"ID", "POI_ID", "STATION_ID", "EXITS", "NAME_EN", "NAME_ZH"};
		// Returns every landmark row whose POI_ID equals poiID, with the same columns as the
		// station lookup.
		String whereCause = "POI_ID = " + poiID;
		List<SCLandmarkDAO> objList = (List<SCLandmarkDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCLandmarkDAO", col, "Landmarks", whereCause);
		dm.closeDB();
		
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
	
	/*
	 * Facilities
	 */
	public List<SCStationFacilitiesDAO> getSCFacilitiesDAOListByStationID(String stationID){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		// Reads both language names and descriptions. The adapter shows the description that
		// matches its language and hides the subtitle when it is empty.
		String[] col = new String[]{"ID", "POI_ID", "STATION_ID", "FACILITY_TYPE", "NAME_EN", "NAME_ZH", "DESCRIPTION_EN", "DESCRIPTION_ZH"};
		String whereCause = "STATION_ID = " + stationID;
		List<SCStationFacilitiesDAO> objList = (List<SCStationFacilitiesDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesDAO", col, "Stationfacilities", whereCause);
		dm.closeDB();
		
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
	
	public List<SCStationFacilitiesTypeDAO> getSCFacilitiesTypeDAOList(){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		String[] col = new String[]{"ID", "IMAGE_URL"};
		// Reads the whole Stationfacilitytype table with no filter, taking only ID and IMAGE_URL.
		List<SCStationFacilitiesTypeDAO> objList = (List<SCStationFacilitiesTypeDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesTypeDAO", col, "Stationfacilitytype");
		dm.closeDB();
		
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
	
	/*
	 * Shops
	 */
	public List<SCShopsDAO> getSCShopsDAOListByStationID(String stationID){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		// Like facilities, but includes CATEGORY_ID, which links each shop to a Shopcategory row.
		String[] col = new String[]{"ID", "POI_ID", "STATION_ID", "NAME_EN", "NAME_ZH", "CATEGORY_ID", "DESCRIPTION_EN", "DESCRIPTION_ZH"};
		String whereCause = "STATION_ID = " + stationID;
		List<SCShopsDAO> objList = (List<SCShopsDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCShopsDAO", col, "Shops", whereCause);
		dm.closeDB();
		
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
	

	public List<SCShopCategoryDAO> getAllSCShopCategoryDAOList(){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		String[] col = new String[]{"ID", "IMAGE_URL", "NAME_EN", "NAME_ZH"};
		// Reads every Shopcategory row, with no station filter.
		List<SCShopCategoryDAO> objList = (List<SCShopCategoryDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCShopCategoryDAO", col, "Shopcategory");
		dm.closeDB();
		
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
	/*
	 * Exit
	 */
	public List<SCExitDAO> getSCExitDAOListByStationID(String stationID){
		DatabaseManager dm = new DatabaseManager(context, "wfsearch.db", path, 1);
		String[] col = new String[]{"ID", "POI_ID", "STATION_ID", "EXITS", "NAME_EN", "NAME_ZH"};
		String whereCause = "STATION_ID = " + stationID;
		// Always passes "EXITS" as the last argument, the same call the landmark query makes when
		// needOrderByExit is true.
		List<SCExitDAO> objList = (List<SCExitDAO>) dm.selectDB("com.zenmeria.pmpmap.datamodel.searchcategory.SCExitDAO", col, "Exits", whereCause, null, "EXITS");
		dm.closeDB();
		
		if(objList == null){
			return new ArrayList<>();
		}
		
		return objList;
	}
}
