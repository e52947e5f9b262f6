/*
 * Looks up station facility rows in the FACILITIES table of E_Info.db under the app's databases
 * directory and returns them as Facility objects. Each query method opens its own DatabaseManager,
 * builds a WHERE clause as a string, passes the Facility class name to selectDB, and closes the
 * database before returning. facilityByStationInfoIdx picks a language column from
 * Tools.getIsEng() and leaves out the stations from StaticTool.getIgnoreStationId.
 * stationInfosByStationInfoIdx reduces that result to station ids.
 */
package com.fenbetec.mtrmobile.Facilities.control;

import Util.StaticTool;

import android.content.Context;
import android.text.TextUtils;

import com.cp.db.DatabaseManager;
import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MTRFacilitiesController {
	private static MTRFacilitiesController instance = null;
	private static final String DB = "E_Info.db";
	private static final String PATH = "/data/data/com.fenbetec.mtrmobile/databases/";
	private static final String CLASSPATH = "com.fenbetec.mtrmobile.Facilities.control.Facility";

	/**
	 * This function returns an instance of MTRFacilitiesController
	 * 
	 * @return MTRFacilitiesController
	 */
	public static synchronized MTRFacilitiesController getInstance() {
		// The method is synchronized, so two threads arriving first at the same time cannot each
		// create a separate instance.
		if (instance == null) {
			instance = new MTRFacilitiesController();
		}
		return instance;
	}

	/**
	 * Returns the first row whose STATION_ID equals id, or null when no row matches. For example,
	 * id A'B becomes the clause STATION_ID = 'A''B'. A null id is concatenated as the text null,
	 * so it matches only a station whose id is literally that word.
	 */
	public Facility stationInfo(Context context, String id) {
		Facility stationInfo = null;
		DatabaseManager dm = new DatabaseManager(context, DB, PATH, 1);
		// Escape single quotes so the id stays inside the SQL literal
		String safeId = (id == null) ? null : id.replace("'", "''");
		String whereCause = "STATION_ID = '" + safeId + "' ";
		List objs = dm.selectDB(CLASSPATH, null, "FACILITIES", whereCause);

		if (objs != null) {
			if (!objs.isEmpty()) {
				stationInfo = (Facility) objs.get(0);
			}
		}
		dm.closeDB();

		return stationInfo;
	}

	/**
	 * Returns the STATION_ID of each matching facility in query order. When nothing matches it
	 * returns null rather than an empty list, so callers must check for null.
	 */
	public ArrayList<String> stationInfosByStationInfoIdx(Context context,
			MTRConstant.StationInfoIdx stationInfoIdx) {

		ArrayList<String> stationsArray = new ArrayList<String>();
		List<Facility> objs = this.facilityByStationInfoIdx(context,stationInfoIdx);

		if (objs == null) {
			stationsArray = null;
		} else if (objs.isEmpty()) {
			stationsArray = null;
		} else {
			for (int i = 0; i < objs.size(); i++) {
				Facility stationInfo = objs.get(i);
				stationsArray.add(stationInfo.getSTATION_ID());
			}
		}

		return stationsArray;
	}
	
	@SuppressWarnings("unchecked")
	public List<Facility> facilityByStationInfoIdx(Context context,
			MTRConstant.StationInfoIdx stationInfoIdx) {
		
		String whereCause = "";
		String[] SI_EIB_URL = new String[] {"EIB_URL_EN", "EIB_URL_TC"};
	    String[] SI_POSTBOXES_URL = new String[] {"POSTBOXES_URL_EN", "POSTBOXES_URL_TC"};
	    String[] SI_ICENTRE_URL = new String[] {"ICENTRE_URL_EN", "ICENTRE_URL_TC"};
	    String[] SI_WIFI_URL = new String[] {"WIFI_URL_EN", "WIFI_URL_TC"};
	    
	    String[] saverOneUrls = new String[] {"SAVERONE_URL_EN", "SAVERONE_URL_EN"};
	    String[] saverTwoUrls = new String[] {"SAVERTWO_URL_EN", "SAVERTWO_URL_TC"};
	    String[] saverTwoNames = new String[] {"SAVERTWO_EN", "SAVERTWO_TC"};
	    String[] SI_TOILET_URL = new String[] {"TOILET_URL_EN", "TOILET_URL_TC"};

	    
		// Index 0 selects the _EN column and 1 the _TC column from the two-element arrays above.
		int language;
		if( Tools.getIsEng() ){
			language = 0;

		} else {
			language = 1;
		}
		
		List<Facility> objs = null;

		// Most categories keep rows whose link column for the current language is not empty. The
		// saver category instead tests SAVERTWO_DISCOUNT for non-null in both languages. An index
		// matching no branch leaves the clause empty.
		if (stationInfoIdx == MTRConstant.StationInfoIdx.StationInfoEIBIdx) {
			whereCause = SI_EIB_URL[language] + " !=''";
		} else if (stationInfoIdx == MTRConstant.StationInfoIdx.StationInfoPostBoxIdx) {
			whereCause = SI_POSTBOXES_URL[language] + " !=''";
		} else if (stationInfoIdx == MTRConstant.StationInfoIdx.StationInfoICentreIdx) {
			whereCause = SI_ICENTRE_URL[language] + " !=''";
		} else if (stationInfoIdx == MTRConstant.StationInfoIdx.StationInfoWiFiIdx) {
			whereCause = SI_WIFI_URL[language] + " !=''";
		} else if (stationInfoIdx == MTRConstant.StationInfoIdx.StationInfoFareSaverIdx) {
			whereCause = "SAVERTWO_DISCOUNT IS NOT NULL" ;
		} else if (stationInfoIdx == MTRConstant.StationInfoIdx.StationInfoToiletIdx) {
			whereCause = SI_TOILET_URL[language] + " !=''";
		}
		
		// The parentheses keep the category test intact when the station exclusion is appended
		// with and. The trailing space separates the closing parenthesis from that and.
		if( whereCause.length() > 0 ){
			whereCause = "(" + whereCause + ") ";
		}
		
		// Exclude the ignored stations from the result
		String[] ignoreStation = StaticTool.getIgnoreStationId();
		
		// Ids are inserted unquoted and comma-separated. For example, ignore ids 12 and 34 with
		// the English WiFi filter give (WIFI_URL_EN !='') and STATION_ID not in (12,34). An empty
		// array adds nothing to the clause.
		if ( ignoreStation != null ){
			for (int i = 0 ; i < ignoreStation.length ; i++ )
			{
				if ( i == 0 ){
					if ( TextUtils.isEmpty(whereCause) ){
						whereCause = whereCause + "STATION_ID not in ("  + ignoreStation[i] ;
					} else {
						whereCause = whereCause + "and STATION_ID not in ("  + ignoreStation[i] ;
					}
				}
				else{
					whereCause = whereCause + "," +  ignoreStation[i] ;
				}
				if (i == (ignoreStation.length - 1) ) {
					whereCause = whereCause + ")";
				}
			}
		}
		
		DatabaseManager dm = new DatabaseManager(context, DB, PATH, 1);
		objs = (List<Facility>) dm.selectDB(CLASSPATH, null, "FACILITIES",
				whereCause);
		
		// An empty result is turned into null, so callers get null both when no rows match and
		// when selectDB itself returns null.
		if (objs == null) {
			objs = null;
		} else if (objs.isEmpty()) {
			objs = null;
		}
		dm.closeDB();

		return objs;
	}

}
