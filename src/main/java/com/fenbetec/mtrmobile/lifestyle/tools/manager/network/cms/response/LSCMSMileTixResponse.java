/*
 * Derives station data from line entries. Every station of every line is gathered into a map keyed
 * by alias, and that map backs lookup by alias and the keyword search. getStationMap also builds,
 * once, a map from station alias to a StationLines holding the lines that serve it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import android.text.TextUtils;

import app.miletix.StationLines;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LSCMSMileTixResponse extends LSCMSBaseResponse<MileTix> {

	/**
	 * Cache filled on the first getStationMap call and not rebuilt afterwards, so later changes to
	 * entries do not show in it. Being transient, it is left out of Java serialization.
	 */
	private transient HashMap<String, StationLines> stationMap = null;


	/**
	 * A station listed on several lines is kept once, because the last line visited overwrites
	 * earlier ones for the same alias.
	 */
	private HashMap<String, Station> getUniqueStationHashMap() {
		HashMap<String, Station> result = new HashMap<>();

		for (MileTix line : entries) {
			for (Station s : line.stations) {
				result.put(s.alias, s);
			}
		}
		return result;
	}

	private List<Station> getUniqueStationList() {
		HashMap<String, Station> stationHashMap = getUniqueStationHashMap();
		List<Station> result = new ArrayList<>(stationHashMap.values());
		return result;
	}

	/**
	 * Rebuilds the whole alias map on every call, and returns null for an unknown alias.
	 */
	public Station getStationByAlias(String alias) {
		HashMap<String, Station> staionHashMap = getUniqueStationHashMap();
		return staionHashMap.get(alias);
	}

	public HashMap<String, StationLines> getStationMap() {
		if (stationMap == null) {
			stationMap = new HashMap<>();

			for (Station station : getUniqueStationList()) {
				StationLines stationLines = new StationLines(station);

				// station.mileTix holds line uids, which are matched against each line's uid
				// rather than its alias.
				for (String stationMileTix : station.mileTix) {
					// Every line is checked against every line uid of every station, so the cost
					// grows with stations times their uids times lines.
					for (MileTix line : this.getEntries()) {
						// High speed rail is left out of the station's lines
						if (!TextUtils.isEmpty(line.alias) && line.alias.equals("HSR")) {
							continue;
						}
						if (stationMileTix.equals(line.uid)) {
							stationLines.addLine(line);
						}
					}
				}
				stationMap.put(station.alias, stationLines);
			}
		}
		return stationMap;
	}

	/**
	 * Places matches in three tiers: an exact alias match ignoring case, then a prefix match on
	 * keyword, then a match on keywordArray. The continue statements keep each station only in its
	 * first matching tier. Within a tier, order follows HashMap iteration, not the order of the
	 * entries.
	 */
	public List<Station> getStations(String keyword, List<String> keywordArray) {
		List<Station> resultStartsWith;
		List<Station> resultContainsArray;
		List<Station> result = new ArrayList<>();
		resultStartsWith = new ArrayList<>();
		resultContainsArray = new ArrayList<>();

		for (Station station : getUniqueStationList()) {
			if (station.alias.equalsIgnoreCase(keyword)) {
				result.add(station);
				continue;
			}
			if (station.matchesStartsWith(keyword)) {
				resultStartsWith.add(station);
				continue;
			}
			if (station.matches(keywordArray)) {
				resultContainsArray.add(station);
			}
		}

		result.addAll(resultStartsWith);
		result.addAll(resultContainsArray);

		return result;
	}
}
