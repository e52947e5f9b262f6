/*
 * Reads district, stop and bus rows from a local database through DatabaseManager, and builds
 * lookups and views from them: stop lookup by ID, the stops along a bus number's routes, stop
 * indexes grouped by name, and the nearest stop to a location. The stop map and bus list are
 * cached after loading, while the stop and district lists are read again on every call. Route
 * strings are split into stop IDs and looked up in the cached stop map. The static helpers attach
 * live AESBusStop data from a route API wrapper to stops, and sort each stop's buses by arrival
 * time.
 */
package com.fenbetec.mtrmobile.AirportExpress.control;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Bus;
import com.fenbetec.mtrmobile.airportExpressV2.dao.District;
import com.fenbetec.mtrmobile.AirportExpress.dao.Stop;
import com.fenbetec.mtrmobile.Utils.Sorter;
import com.fenbetec.mtrmobile.network.dao.AES.AESBus;
import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AESController {
	private static final String TAG = "AESController";

	private static AESController instance;
	/**
	 * Created lazily under the class lock, so the cached stop map and bus list are shared by every
	 * caller.
	 */
	public static synchronized AESController getInstance(){
		if(instance == null){
			instance = new AESController();
		}
		return instance;
	}
	
	/**
	 * Stops whose display stop number equals mainStationOrder are left out of both name groupings.
	 */
	private static final String db = "E_AES.db", 
					mainStationOrder = "0";
	
	/**
	 * Built once by getStopMap and never rebuilt, so later changes to the database are not seen
	 * through it.
	 */
	private Map<String, Stop> stopData;
	private List<Stop> stopList;
	private List<Bus> busList;
	private List<District> districtList;
	
	public static final double limitedNearbyKM = 0.5;
	public static final long autoRefreshTime = 45000, 
					refreshDelayTime = 2000, 
					gpsLoadingTimeout = 30000;
	
	/**
	 * Queries the District table on every call. Returns null when there are no rows; otherwise it
	 * sorts the list in place and keeps it in districtList.
	 */
	public List<District> getDistrictList(Context c){
		DatabaseManager dm = new DatabaseManager(c, db, "/data/data/com.fenbetec.mtrmobile/databases/", 1);
		List<District> objs = dm.selectDB(District.class.getName(), null, "District", null);
		dm.closeDB();
		
		if(objs == null || objs.isEmpty()){
			objs = null;
		} else {
			districtList = objs;
			sortDistrictList(districtList);
		}
		
		return objs;
	}
	
	/**
	 * Expects the District table to have rows, because the list is iterated without a null check.
	 * Returns null when no district has the given ID.
	 */
	public District getDistrict(Context c, int districtId){
		List<District> list = getDistrictList(c);
		District district = null;
		for(District candidate : list){
			if(candidate.getDistrictID() == districtId){
				district = candidate;
				break;
			}
		}
		return district;
	}
	
	private void sortDistrictList(List<District> list){
		Collections.sort(list, new Comparator<District>(){
			@Override
			public int compare(District district1, District district2) {
				// Checks the language on each comparison and orders by English or Chinese name.
				return (Tools.getIsEng())
	                	? Sorter.compareAlphabetStoke(district1.getDistrictEN(), district2.getDistrictEN())
	                	: Sorter.compareAlphabetStoke(district1.getDistrictCN(), district2.getDistrictCN());		
			}
			
		});
	}
	
	public Stop getStop(Context c, String stopId){
		// Returns null for an ID that is not in the map.
		return getStopMap(c).get(stopId);
	}
	
	/**
	 * Re-reads Stop_new on every call and overwrites stopList; an empty result is returned as
	 * null.
	 */
	public List<Stop> getStopList(Context c){
			DatabaseManager dm = new DatabaseManager(c, db, "/data/data/com.fenbetec.mtrmobile/databases/", 1);
			stopList = dm.selectDB(Stop.class.getName(), null, "Stop_new", null);
			dm.closeDB();
			
			return (stopList == null || stopList.isEmpty()) ? null : stopList;
	}
	
	public Map<String, Stop> getStopMap(Context c){
		if(stopData != null){
			return stopData;		
		} else {
			// Expects at least one stop row, since the loop does not check for null. If two rows
			// share an ID, the later one replaces the earlier.
			List<Stop> list = getStopList(c);
			stopData = new HashMap<String, Stop>();
			
			for(Stop s : list){
				stopData.put(s.getStopID(), s);
			}
			
			return stopData;		
		}
	}
	
	/* 提供查詢某巴士路線的所有站資料 */
	public List<Stop> getStopListByBusNumber(Context c, String busNo){
		List<Bus> list = getBusByNumber(c, busNo);
		List<Stop> result = new ArrayList<Stop>();
		boolean flag = false;
		
		for(Bus bus : list){
			//指出會有重點符號在routeId中，並且會在第一次出現，若大於兩個以上沒有處理
			String[] stopIdArray = bus.getRoute().split("\\+");
			for(int i = 0 ; i < stopIdArray.length ; i++){
				if(i == 0 && flag){
					continue;
				}
				Stop stop = getStopMap(c).get(stopIdArray[i]);
				result.add(stop);
			}
			
			flag = true;
		}
		
		
		return result; 
	}
	
	public Map<String, List<Stop>> getStopGroupList(Context c){
		List<Stop> objs = getStopList(c);
		// Keys are first letters in English, and stroke counts or first characters in Chinese.
		return (Tools.getIsEng()) ? groupByStopEnName(objs) : groupByStopCnName(objs);
	}
	
	public Integer getRouteSection(Context c, Stop stop){
		Integer integer = null;
		if(stop != null){
			//check some Stop hasnt route section
			if(stop.getRouteSection() == null || stop.getRouteSection() == 0){
				if(stop.getNearestStopID() != null){
					Stop nearStop = getStop(c, stop.getNearestStopID());
					integer = nearStop.getRouteSection();
				}
			} else {
				integer = stop.getRouteSection();
			}
		}

		return integer;
	}
	
	/*
	 * grouping and sorting by StopNameEN
	 */
	private Map<String, List<Stop>> groupByStopEnName(List<Stop> list){
		Map<String, List<Stop>> groupMap = new HashMap<String, List<Stop>>();
		if(list != null){
			for(Stop stop : list){
				if(mainStationOrder.equals(stop.getDisplayStopNo())){
					continue;
				}
				// Needs a non-empty English name. Upper-casing with Locale.US puts "a..." and
				// "A..." in one group.
				String firstChar = stop.getStopNameEN().substring(0, 1);
				
				//concat same group
				if(groupMap.containsKey(firstChar.toUpperCase(Locale.US))){
					groupMap.get(firstChar.toUpperCase(Locale.US)).add(stop);
				} else {
					List<Stop> stopList = new ArrayList<Stop>();
					stopList.add(stop);
					groupMap.put(firstChar.toUpperCase(Locale.US), stopList);
				}
			}
		
			//sort
			sortStopMap(groupMap);
		}
		return groupMap;
	}

	/*
	 * grouping and sorting by StopNameCN
	 */
	private Map<String, List<Stop>> groupByStopCnName(List<Stop> list){
		Map<String, List<Stop>> groupMap = new HashMap<String, List<Stop>>();
		if(list != null){
			for(Stop stop : list){
				if(mainStationOrder.equals(stop.getDisplayStopNo())){
					continue;
				}
				String firstChar = stop.getStopNameCN().substring(0, 1);
				
				//stroke group
				if(Tools.isChiText(firstChar)){
					try {
						firstChar = String.valueOf(Tools.getStroke(firstChar));
					} catch (UnsupportedEncodingException e) {
						Log.e(TAG, e.getMessage());
					}
				}
				//concat same group
				if(groupMap.containsKey(firstChar)){
					groupMap.get(firstChar).add(stop);
				} else {
					List<Stop> stopList = new ArrayList<Stop>();
					stopList.add(stop);
					groupMap.put(firstChar, stopList);
				}
			}
		
			//sort
			sortStopMap(groupMap);
		}
		return groupMap;
	}
	
	/*
	 * sort grouping map
	 */
	private void sortStopMap(Map<String, List<Stop>> map){
		// Sorts each group's list in place; the HashMap's keys themselves stay unordered.
		for(String key : map.keySet()){
			Collections.sort(map.get(key), new Comparator<Stop>(){

				@Override
				public int compare(Stop stop1, Stop stop2) {
				    return (Tools.getIsEng())
		                    ? Sorter.compareAlphabetStoke(stop1.getStopNameEN(), stop2.getStopNameEN())
		                    : Sorter.compareAlphabetStoke(stop1.getStopNameCN(), stop2.getStopNameCN());        	
				}
				
			});
		}
	}
	
	public List<Bus> getBusList(Context c){
		List<Bus> list = null;
		// When the first query returns an empty list, this call returns null but the empty list is
		// cached, so later calls return that empty list. A null query result is not cached and is
		// queried again next time.
		if(busList != null){
			list = busList;			
		} else {
			DatabaseManager dm = new DatabaseManager(c,	 db, "/data/data/com.fenbetec.mtrmobile/databases/", 1);
			busList = dm.selectDB(Bus.class.getName(), null, "Bus_new", null);
			dm.closeDB();
			
			if(busList != null && !busList.isEmpty()){
				list = busList;
			}
		}
		return list;
	}
	
	public List<Bus> getBusByDistrictId(Context c, int districtId){
		List<Bus> list = getBusList(c);
		List<Bus> result = new ArrayList<Bus>();
		
		// Expects getBusList to be non-null.
		for(Bus bus : list){
			if(bus.getDistrictID() == districtId){
				result.add(bus);
			}
		}
		return result;
	}
	
	public List<Bus> getBusByNumber(Context c, String busNumber){
		List<Bus> list = getBusList(c);
		List<Bus> result = new ArrayList<Bus>();
		
		for(Bus bus : list){
			// Exact, case-sensitive match; one number can match several Bus rows.
			if(bus.getBusNumber().equals(busNumber)){
				result.add(bus);
			}
		}
		return result;
	}
	
	public Stop getNearStopWithinLimitedKilometers(Location locat, Context c, double limitedKM, String busNumber){
		// A limit of 0 removes the bound. Otherwise only stops strictly closer than the limit
		// qualify: with 0.5 and stops at 0.7 and 0.3, the 0.3 stop is returned. It returns null
		// when none is in range.
		double stop_Diff = (limitedKM == 0) ? Double.MAX_VALUE : limitedKM, 
				StopLatitude, StopLongitude, 
				diff;

		Stop near_stop = null;
		
		List <Stop> list = getStopList(c);
		if(!TextUtils.isEmpty(busNumber)){
			list = getStopListByBusNumber(c, busNumber);
		} 
		
		for(int i = 0; i < list.size(); i++){
			Stop stop = list.get(i);
			
			//1.離哪一條巴士最近
			if(!TextUtils.isEmpty(busNumber) && !busNumber.equalsIgnoreCase(stop.getBusNumber()))
				continue;
			
			// Stops without coordinates are skipped. Non-numeric text would make parseDouble
			// throw.
			if(TextUtils.isEmpty(stop.getStopLatitude()) || TextUtils.isEmpty(stop.getStopLongitude())) 
				continue;
			
			StopLatitude = Double.parseDouble(stop.getStopLatitude());
			StopLongitude = Double.parseDouble(stop.getStopLongitude());
	
			diff = Tools.GetDistance(StopLatitude, StopLongitude, locat.getLatitude(), locat.getLongitude());
			if(diff < stop_Diff){
				stop_Diff = diff;
				near_stop = stop;
			}
			
		}
	
		return near_stop;
	}

	public Stop getNearStopWithinLimitedKilometers(Location locat,Context c,double limitedKM){
		// A null bus number searches every stop.
		return getNearStopWithinLimitedKilometers(locat,c,limitedKM,null);
	}
	
	public List<Stop> rearrangeStopListToNewObject(List<Stop> stopList){
		List<Stop> new_stop_list = new ArrayList<Stop>();
		
		Set<Stop> stop_set = new HashSet<Stop>();
		for (Stop stop : stopList) {
			// The set uses Stop's equals and hashCode. A repeat occurrence is replaced by a
			// field-by-field copy, so each position holds its own object for per-row state such as
			// expanded or AES data.
			if(stop_set.add(stop)){
				new_stop_list.add(stop);
			}else{
				Stop new_stop = new Stop();
				
				new_stop.setAesBusStop(stop.getAesBusStop());
				new_stop.setBusNumber(stop.getBusNumber());
				new_stop.setDisplayStopNo(stop.getDisplayStopNo());
				new_stop.setExpanded(stop.isExpanded());
				new_stop.setNearestStopID(stop.getNearestStopID());
				new_stop.setRouteSection(stop.getRouteSection());
				new_stop.setStopID(stop.getStopID());
				new_stop.setStopLatitude(stop.getStopLatitude());
				new_stop.setStopLongitude(stop.getStopLongitude());
				new_stop.setStopNameCN(stop.getStopNameCN());
				new_stop.setStopNameEN(stop.getStopNameEN());
				
				new_stop_list.add(new_stop);
			}
		}
		
		return new_stop_list;
	}
	
	public static List<Stop> constructAESBusForStopList(GetBusRouteAPIWrapper routeAPIWrapper,List<Stop> target_stopList){
		Log.i(TAG, "constructAESBusForStopList");
		
		for (int i = 0; i < target_stopList.size(); i++) {
			// Clears each stop first, so stale data does not remain when the wrapper has no entry
			// for it. Then the first AESBusStop with a matching ID is attached. Changes the given
			// list in place and returns it.
			target_stopList.get(i).setAesBusStop(null);
			if(routeAPIWrapper.getBusStop() != null){
				List<AESBusStop> aesBusStops = routeAPIWrapper.getBusStop();
				for (int j = 0; j < aesBusStops.size(); j++) {
					if(target_stopList.get(i).getStopID().equals(aesBusStops.get(j).getBusStopId())){
						target_stopList.get(i).setAesBusStop(aesBusStops.get(j));
						break;
					}
				}
			}
		}
		
		return target_stopList;
	}
	
	public static List<Stop> sortingAESBusListForStopList(GetBusRouteAPIWrapper routeAPIWrapper,List<Stop> target_stopList){
		Log.i(TAG, "sortingAESBusListForStopList");
		
		// The outer loop only repeats the same in-place sort once per target stop. The stop list
		// comes back unchanged, and with an empty target list nothing is sorted.
		for (int j = 0; j < target_stopList.size(); j++) {
			if(routeAPIWrapper.getBusStop() != null){
				List<AESBusStop> aesBusStops = routeAPIWrapper.getBusStop();
				for (int i = 0; i < aesBusStops.size(); i++) {
					List<AESBus> aesBus = aesBusStops.get(i).getBus();
					if(aesBus != null && aesBus.size() > 0){
						Collections.sort(aesBus, new Comparator<AESBus>() {
							@Override
							public int compare(AESBus bus1,
									AESBus bus2) {
								// Ascending arrival seconds, so the soonest bus comes first in
								// each stop's list.
								return bus1.getArrivalTimeInSecondInt().compareTo(bus2.getArrivalTimeInSecondInt());
							}
						});
	
					}
				}
	
			}
		}
		
		return target_stopList;
	}
}
