/*
 * Turns a journey-planner route into a list of string maps, one per path element in the same
 * order, for the fast-exit display. The constructor walks the path: element 0 becomes a start
 * entry, and each later element becomes a ride, walk-interchange, interchange or end entry
 * according to its link type, built from the previous and current element. Station names and line
 * aliases are looked up through the HR stations response held in res. After the walk, a
 * two-element route may have its line alias overwritten, and getRouteData hands the finished list
 * out in a HashtableContainer.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.route;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.CyraNia.CyraNiaPath;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class FastExitHelper {
	
	/**
	 * Field initializers run before the constructor body, so res is ready when the add_FastExit
	 * methods pass it to the name and alias lookups.
	 */
	private StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
	private HRStationsResponse res = stationBaseInfo.getHRStationsResponse();

	/**
	 * One map per path element: list index i matches route path index i because every branch of
	 * the constructor adds exactly one map. Hashtable rejects null values, so each getter whose
	 * result is put here must not return null, or put throws NullPointerException.
	 */
	private List<Hashtable<String, String>> routeDataForFastExit;

	public FastExitHelper(CyraNia route) {
		// -- add information for fast exit here --
		routeDataForFastExit = new ArrayList<Hashtable<String, String>>(route.getPath().size());
		
		for (int arrayIdx = 0; arrayIdx < route.getPath().size(); arrayIdx++) {	
						
			CyraNia.CyraNiaPath currentPath = route.getPath(arrayIdx);
			
			if (arrayIdx == 0) {
				add_FastExit_Start(currentPath);
			} else {
				CyraNia.CyraNiaPath previousPath = route.getPath(arrayIdx - 1);
				
				// String.valueOf turns a null link type into "null", so it takes the end branch.
				String curr_link_type = String.valueOf(currentPath.getLinkType());
				
	        	if(curr_link_type.equals("RIDE")){
	        		add_FastExit_Station(previousPath, currentPath);
	        		
	        	} else if (curr_link_type.equals("WALKINTERCHANGE")) {
	        		add_FastExit_WalkInterchange(previousPath, currentPath);
	        		
	        	} else if (curr_link_type.equals("INTERCHANGE")) {
	        		
	        		add_FastExit_Interchange(previousPath, currentPath);  		
	        			        		
	        	} else {
	        		add_FastExit_End(previousPath, currentPath);
	        	}
	        	
	        	
			}

		}
		
		// The fix reads entries 0 and 1 directly, which holds here because a path of size 2
		// produced exactly two maps.
		if (route.getPath().size() == 2) {
			// Corrects the line alias of some known two-station routes
			fix_FastExit_two_stations(route.getPath());
		}
		
	}

	/**
	 * Each call builds a new container around the list field.
	 */
	public HashtableContainer getRouteData() {
		HashtableContainer routeDataContainerFastExit = new HashtableContainer();
		routeDataContainerFastExit.setList(routeDataForFastExit);
		return routeDataContainerFastExit;
	}

	private void add_FastExit_Start(CyraNiaPath currentPath) {

		Hashtable<String, String> stationInfoMap = new Hashtable<String, String>();

		stationInfoMap.put("UpLine", "");
		// The constant-first equals also copes with a null link type, which then takes the line
		// alias branch.
		if ("WALKINTERCHANGE".equals(currentPath.getLinkType())) {
			stationInfoMap.put("downLine", "sp");
		} else {
			stationInfoMap.put("downLine", currentPath.getLineAliasByTowardsId(res));
		}
		stationInfoMap.put("StationPlatformNo", currentPath.getPlatform());
		stationInfoMap.put("StationNameEn", currentPath.getStationNameEN(res));
		stationInfoMap.put("StationID", currentPath.getID());
		
		stationInfoMap.put("StationNameZh", currentPath.getStationNameTC(res));
		// Start and end entries are flagged "Y", while ride and walk-interchange entries use "N".
		stationInfoMap.put("InterChange", "Y");
		stationInfoMap.put("Time", currentPath.getTime());

		this.routeDataForFastExit.add(stationInfoMap);
	}

	private void add_FastExit_Station(CyraNiaPath previousPath, CyraNiaPath currentPath) {

		Hashtable<String, String> stationInfoMap_fast_ride = new Hashtable<String, String>();
		// UpLine is the alias of the element being left and downLine that of the current one;
		// UpLine is replaced by "sp" below when the previous link was a walk interchange. Unlike
		// the other entries, no Time key is written.
		stationInfoMap_fast_ride.put("UpLine", previousPath.getLineAliasByTowardsId(res));
		stationInfoMap_fast_ride.put("downLine", currentPath.getLineAliasByTowardsId(res));
		
		stationInfoMap_fast_ride.put("StationNameZh", currentPath.getStationNameTC(res));
		stationInfoMap_fast_ride.put("InterChange", "N");
		stationInfoMap_fast_ride.put("StationID", currentPath.getID());
		
		stationInfoMap_fast_ride.put("StationPlatformNo", currentPath.getPlatform());
		stationInfoMap_fast_ride.put("StationNameEn", currentPath.getStationNameEN(res));

		if ("WALKINTERCHANGE".equals(previousPath.getLinkType())) {
			stationInfoMap_fast_ride.put("UpLine", "sp");
		}

		this.routeDataForFastExit.add(stationInfoMap_fast_ride);
	}

	
	private void add_FastExit_WalkInterchange(CyraNiaPath previousPath, CyraNiaPath currentPath) {

		Hashtable<String, String> stationInfoMap_fast_walk_interchange = new Hashtable<String, String>();

		// downLine is fixed to "sp" and the platform left blank; UpLine keeps the previous
		// element's line alias with no "sp" override.
		stationInfoMap_fast_walk_interchange.put("UpLine", previousPath.getLineAliasByTowardsId(res));
		stationInfoMap_fast_walk_interchange.put("downLine", "sp");
		stationInfoMap_fast_walk_interchange.put("StationPlatformNo", "");
		
		stationInfoMap_fast_walk_interchange.put("StationNameEn", currentPath.getStationNameEN(res));
		stationInfoMap_fast_walk_interchange.put("StationID", currentPath.getID());
		stationInfoMap_fast_walk_interchange.put("Time", currentPath.getTime());
		
		stationInfoMap_fast_walk_interchange.put("InterChange", "N");
		stationInfoMap_fast_walk_interchange.put("StationNameZh", currentPath.getStationNameTC(res));

		this.routeDataForFastExit.add(stationInfoMap_fast_walk_interchange);
		
	}

	private String getCorrectedStationIDForFastExit(String interChangeStation, String lineAlias) {
		// Maps the interchange station ID between the AEL and TCL numbering
		String correctedInterchangeStationID = "";
		
		// A null alias throws here. Example: alias "AEL" sends the ID through TCLtoAEL, alias
		// "TCL" through AELtoTCL, and any other alias returns the ID unchanged.
		if (lineAlias.equals("AEL")) {
			correctedInterchangeStationID = P2PJP_LineInfo.TCLtoAEL(interChangeStation);
		} else if (lineAlias.equals("TCL")) {
			correctedInterchangeStationID = P2PJP_LineInfo.AELtoTCL(interChangeStation);
		} else {
			correctedInterchangeStationID = interChangeStation;
		}

		return correctedInterchangeStationID;
	}

	
	/**
	 * Interchange entry: StationID is converted by the alias of the line being left (previousPath).
	 * ICSPStation keeps the raw path ID.
	 */
	private void add_FastExit_Interchange(CyraNiaPath previousPath, CyraNiaPath currentPath) {

		Hashtable<String, String> stationInfoMap_fast_interchange = new Hashtable<String, String>();
		
		stationInfoMap_fast_interchange.put("UpLine", previousPath.getLineAliasByTowardsId(res));
		
		stationInfoMap_fast_interchange.put("InterChangePlatform", currentPath.getPlatform());
		stationInfoMap_fast_interchange.put("downLine", currentPath.getLineAliasByTowardsId(res));
		stationInfoMap_fast_interchange.put("StationPlatformNo", currentPath.getPlatform());

		stationInfoMap_fast_interchange.put("StationNameEn", currentPath.getStationNameEN(res));
		// The previous alias is looked up again here; when the previous link was a walk
		// interchange, UpLine becomes "sp" below but this conversion still uses the looked-up
		// alias.
		stationInfoMap_fast_interchange.put("StationID", getCorrectedStationIDForFastExit(currentPath.getID(), previousPath.getLineAliasByTowardsId(res)));
		stationInfoMap_fast_interchange.put("ICToLine", currentPath.getLineAliasByTowardsId(res));
		
		stationInfoMap_fast_interchange.put("StationNameZh", currentPath.getStationNameTC(res));
		stationInfoMap_fast_interchange.put("InterChange", "Y");
		stationInfoMap_fast_interchange.put("Time", currentPath.getTime());

		stationInfoMap_fast_interchange.put("ICSPStation", currentPath.getID());
		// ICToLine and ICToStation record the line alias and towards value of the current element.
		stationInfoMap_fast_interchange.put("ICToStation", currentPath.getTowards());

		if ("WALKINTERCHANGE".equals(previousPath.getLinkType())) {
			stationInfoMap_fast_interchange.put("UpLine", "sp");
		}

		this.routeDataForFastExit.add(stationInfoMap_fast_interchange);
	}

	private void add_FastExit_End(CyraNiaPath previousPath, CyraNiaPath currentPath) {

		Hashtable<String, String> stationInfoMap_fast_end = new Hashtable<String, String>();

		stationInfoMap_fast_end.put("UpLine", previousPath.getLineAliasByTowardsId(res));
		// Terminal entry: no onward line or platform, so both are blank.
		stationInfoMap_fast_end.put("downLine", "");
		stationInfoMap_fast_end.put("StationPlatformNo", "");

		stationInfoMap_fast_end.put("StationNameEn", currentPath.getStationNameEN(res));
		stationInfoMap_fast_end.put("StationID", currentPath.getID());
		stationInfoMap_fast_end.put("StationNameZh", currentPath.getStationNameTC(res));
		stationInfoMap_fast_end.put("InterChange", "Y");
		stationInfoMap_fast_end.put("Time", currentPath.getTime());

		if ("WALKINTERCHANGE".equals(previousPath.getLinkType())) {
			stationInfoMap_fast_end.put("UpLine", "sp");
		}

		this.routeDataForFastExit.add(stationInfoMap_fast_end);
	}

	private void fix_FastExit_two_stations(List<CyraNiaPath> paths) {
	     String stationCode1 = paths.get(0).getID();
	     String stationCode2 = paths.get(1).getID();
	     String lineCode = "";

	     // Each pair matches in either order and the first match wins, e.g. IDs "6" then "16" fail
	     // the first check, match the second and give "KTL".
	     if(this.CompareTwoStation(stationCode1,stationCode2, "5","6")){
	      lineCode = "KTL";
	     } else if(this.CompareTwoStation(stationCode1,stationCode2, "16","6")) {
	      lineCode = "KTL";
	     } else if(this.CompareTwoStation(stationCode1,stationCode2, "1","2")) {
	      lineCode = "ISL";
	     } else if(this.CompareTwoStation(stationCode1,stationCode2, "31","32")) {
	      lineCode = "ISL";
	     } else if(this.CompareTwoStation(stationCode1,stationCode2, "48","49")) {
	      lineCode = "KTL";
	     }


	     // Any other pair leaves the entries as the loop built them.
	     if (lineCode.equals("")) {
	      return;
	     }

	     // Only the shared leg changes: the first entry's downLine and the second entry's UpLine.
	     this.routeDataForFastExit.get(0).put("downLine", lineCode);
	     this.routeDataForFastExit.get(1).put("UpLine", lineCode);
	}

	
	private boolean CompareTwoStation(String code1, String code2, String cmp1, String cmp2) {
		// Order-independent match; a null code1 throws, while a null code2 just fails equals.
		return (code1.equals(cmp1) && code2.equals(cmp2)) || (code1.equals(cmp2) && code2.equals(cmp1));
	}
	
}
