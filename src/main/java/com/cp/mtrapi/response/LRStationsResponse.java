/*
 * Holds light rail lines, zones and stations, and answers lookups over them by ID, alias, name or
 * location. init sorts the lines by alias and then passes this object to each station's own init,
 * so it should run before line order or station data is relied on. Each lookup is a linear scan.
 * Single-item lookups return null when nothing matches, and the name lookups return an empty
 * string. getStationsForLine joins a line's station IDs to the station list through getStation.
 */
package com.cp.mtrapi.response;

import android.location.Location;
import android.util.Pair;

import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.object.Zone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LRStationsResponse extends AbstractStationsResponse {

	private List<Line>    lines    = new ArrayList<>();
	private List<Zone>    zones    = new ArrayList<>();
	private List<LRStation> stations = new ArrayList<>();

	/**
	 * Aliases match exactly and case-sensitively, and the first match wins. A null lineAlias
	 * throws a NullPointerException.
	 */
	public Line getLine(String lineAlias) {
		for (Line line : lines) {
			if (lineAlias.equals(line.getAlias())) {
				return line;
			}
		}
		return null;
	}

	public List<Line> getLines() {
		return lines;
	}

	@Override
	public ArrayList<Pair<Double, ? extends AbstractStation>> getNearestStations(Location myLocation) {
		ArrayList<Pair<Double, ? extends AbstractStation>> distStations = new ArrayList<>();
		for (LRStation station : stations) {
			double dist = station.getDistance(myLocation);
			distStations.add(new Pair<>(dist, station));
		}
		return distStations;
	}

	/**
	 * IDs compare case-sensitively here, unlike getStationNameByStationID, which ignores case.
	 */
	public LRStation getStation(String stationId) {
		for (LRStation s : stations) {
			if (s.getID().equals(stationId)) {
				return s;
			}
		}
		return null;
	}

	public List<LRStation> getStationListByStationNameForSearch(String query) {
		List<LRStation> stationListBySearch = new ArrayList<>();
		for (LRStation s : this.stations) {
			// English names match by substring, ignoring case. TC and SC names match by substring
			// exactly as given. An empty query matches every station.
			if (s.getNameEN().toUpperCase().contains(query.toUpperCase())
					|| s.getNameTC().contains(query)
					|| s.getNameSC().contains(query)) {

				stationListBySearch.add(s);
			}
		}
		return stationListBySearch;
	}

	public String getStationNameByStationID(String stationID) {
		for (LRStation s : stations) {
			if (s.getID().equalsIgnoreCase(stationID)) {
				return s.getNameEN();
			}
		}
		return "";
	}

	public List<LRStation> getStations() {
		return stations;
	}

	@Override
	public List<LRStation> getStationsForLine(int index) {
		List<LRStation> stations = new ArrayList<>();
		Line line = getLines().get(index);
		for (String stationID : line.getStationIDs()) {
			LRStation station = getStation(stationID);
			if(station != null) {				
				stations.add(station);
			}
		}
		return stations;
	}

	public Zone getZone(String id) {
		for (Zone z : zones) {
			if (z.getID().equals(id)) {
				return z;
			}
		}
		return null;
	}

	public List<Zone> getZones() {
		return zones;
	}

	@Override
	public void init() {
		// This alias order is the order that getStationsForLine indexes into.
		Collections.sort(lines, (o1, o2) -> o1.getAlias().compareTo(o2.getAlias()));

		for (LRStation station : stations) {
			station.init(this);
		}
	}

	/**
	 * Returns true when either list is null or empty, and false only when both have items.
	 */
	public boolean isEmpty() {
		if(lines != null && !lines.isEmpty() 
				&& stations != null && !stations.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * Results follow the order of the lines list, not of lineAliases, and repeated aliases in the
	 * input add nothing extra.
	 */
	public List<Line> getLines(String[] lineAliases) {
		List<String> aliases     = Arrays.asList(lineAliases);
		List<Line>   linesResult = new ArrayList<>();
		
		for(Line line : lines){
			if(aliases.contains(line.getAlias())){
				linesResult.add(line);
			}
		}
		return linesResult;
	}

	@Override
	public LRStation getNearestStation(Location myLocation) {
		// Starting at Double.MAX_VALUE lets the first smaller distance replace it. Strict
		// less-than keeps the earlier station on a tie, and null is returned for an empty list.
		double dist     = Double.MAX_VALUE;
		LRStation station = null;
		for (LRStation s : stations) {
			double stationDistance = s.getDistance(myLocation);
			if (stationDistance < dist) {
				station = s;
				dist = stationDistance;
			}
		}
		return station;
	}

	/**
	 * Stations matched by matchesStartsWith come first, then keyword matches. The else stops a
	 * station that is already in the first group from being added again.
	 */
	public List<LRStation> getStations(String lineTitle, List<String> keywords) {
		List<LRStation> stationsStartsWith = new ArrayList<LRStation>();
		List<LRStation> stationsMatch = new ArrayList<LRStation>();
		
		
		for(LRStation s: this.stations){
			if (s.matchesStartsWith(lineTitle)){
				stationsStartsWith.add(s);
			}else if (s.matches(keywords)) {
				stationsMatch.add(s);
			}
		}
		
		stationsStartsWith.addAll(stationsMatch);

		return stationsStartsWith;
	}

	/**
	 * isEnglish chooses between the English and Traditional Chinese names, and the match on ID
	 * ignores case.
	 */
	public String getStationNameByStationID(boolean isEnglish, String stationID) {
		for (LRStation s : this.stations) {
			if (s.getID().equalsIgnoreCase(stationID)) {
				return isEnglish ? s.getNameEN() : s.getNameTC();
			}
		}
		return "";
	}

}
