/*
 * Wraps the loaded signages and offers lookups by ID, station, exit and keyword, along with
 * grouping into SignageGroup objects. groupSignages makes one group per distinct full name and
 * sorts the members of each group. The two POI methods build a group around a given signage from
 * others with the same English name or signage ID. When the given signage has a selected exit,
 * only signages sharing that exit are considered. init calls init on each signage. Only
 * getSignages and init guard against a null list; the other lookups read the field directly.
 */
package com.cp.mtrapi.response;

import android.text.TextUtils;

import com.cp.mtrapi.object.Signage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.attraction.model.SignageGroup;

public class MTRSignagesResponse extends BaseResponse {

	private List<Signage> signages;

	/**
	 * The first signage with a given full name seeds its group. Groups come out in HashMap
	 * iteration order, so the result does not follow input order.
	 */
	private static List<SignageGroup> groupSignages(List<Signage> signages) {
		Map<String, SignageGroup> groups = new HashMap<>(signages.size());
		for (Signage s : signages) {
			String key = s.getNameFull();
			if (!groups.containsKey(key)) {
				groups.put(key, new SignageGroup(s));
			} else {
				groups.get(key).addSignage(s);
			}
		}

		for (SignageGroup group : groups.values()) {
			group.sortSignages();
		}

		List<SignageGroup> result = new ArrayList<>(groups.size());
		result.addAll(groups.values());
		return result;
	}


	/**
	 * exit is matched as a substring of the name, so exit "A" also matches a name containing "A1".
	 * The first match in list order is returned.
	 */
	public Signage getExit(String stationId, String exit) {
		for (Signage signage : signages) {
			if (signage.getStationID().equals(stationId) && signage.getName().contains(exit)) {
				return signage;
			}
		}
		return null;
	}

	/**
	 * The exit code comparison ignores case, but the station ID comparison does not.
	 */
	public Signage getExitByStationIDAndExit(String stationID, String siganageExit) {
		for (Signage signage : signages) {
			if ((signage.getStationID().equals(stationID)) && (signage.getStationExit().equalsIgnoreCase(siganageExit))) {
				return signage;
			}
		}
		return null;
	}

	public List<SignageGroup> getLandmarksByStationID(String id) {
		return groupSignages(getSignagesByStationID(id));
	}

	public SignageGroup getOtherSignageToPOI(Signage signage) {
		// The given signage seeds the group, so it is part of the result even if it is not in the
		// list.
		SignageGroup signageGroup = new SignageGroup(signage);

		for (Signage s : signages) {
			if (s.getNameEN().equals(signage.getNameEN())) {
				if (!TextUtils.isEmpty(signage.getSelectedExit())) {
					if (!TextUtils.isEmpty(s.getSelectedExit()) && s.getSelectedExit().equals(signage.getSelectedExit())){
						if (!signageGroup.containsSignage(s)){
							// sw turns true if any signage already in the group has a station exit
							// different from s. So s is skipped only when every grouped signage
							// shares its station exit.
							Boolean sw = false;
							for (Signage ss : signageGroup.getSignages()) {
								if (!ss.getStationExit().equals(s.getStationExit())){
									sw=true;
								}
							}
							if (sw)
								signageGroup.addSignage(s);

						}
					}
				}else{
					// With no selected exit on the given signage, every signage with the same
					// English name joins unless it is already in the group.
					if (!signageGroup.containsSignage(s))
						signageGroup.addSignage(s);
				}


			}
		}
		signageGroup.sortSignages();

		return signageGroup;

	}

	/**
	 * Works like getOtherSignageToPOI, but matches on signage ID instead of English name.
	 */
	public SignageGroup getReallySignageToPOI(Signage signage) {
		SignageGroup signageGroup = new SignageGroup(signage);

		for (Signage s : signages) {
			if (s.getSignagesID().equals(signage.getSignagesID())) {
				if (!TextUtils.isEmpty(signage.getSelectedExit())) {
					if (!TextUtils.isEmpty(s.getSelectedExit()) && s.getSelectedExit().equals(signage.getSelectedExit())){
						if (!signageGroup.containsSignage(s)){
							boolean sw = false;
							for (Signage ss : signageGroup.getSignages()) {
								if (!ss.getStationExit().equals(s.getStationExit())){
									sw=true;
								}
							}
							if (sw)
								signageGroup.addSignage(s);

						}
					}
				}else{
					if (!signageGroup.containsSignage(s))
						signageGroup.addSignage(s);
				}


			}
		}
		signageGroup.sortSignages();
		return signageGroup;
	}

	public Signage getSignageById(String id) {
		for (Signage signage : signages) {
			if (signage.getID().equals(id)) {
				return signage;
			}
		}
		return null;
	}

	public Signage getSignageByLandmarkId(String endPointId) {
		for (Signage signage : signages) {
			if (signage.getID().equalsIgnoreCase(endPointId)) {
				return signage;
			}
		}
		return null;
	}

	/**
	 * The local list shadows the field. Matches are sorted by station exit ignoring case, and the
	 * size check only skips sorting an empty list.
	 */
	public List<Signage> getSignageBySignageId(String sigangeID) {
		List<Signage> signages = new ArrayList();
		for (Signage signage : this.signages) {
			if (sigangeID.equals(signage.getSignagesID())) {
				signages.add(signage);
			}
		}

		if (signages.size() > 0) {
			Collections
					.sort(signages, (o1, o2) -> o1.getStationExit().compareToIgnoreCase(o2.getStationExit()));
		}
		return signages;
	}

	public List<Signage> getSignages() {
		if (signages == null) {
			return new ArrayList<>();
		}
		return signages;
	}

	public List<Signage> getSignagesByStationID(String stationID) {
		List<Signage> filteredSignages = new ArrayList<>();
		for (Signage s : signages) {
			// Null entries and entries without a station ID are passed over.
			if(s!=null) {
				String stationId = s.getStationID();
				if (!TextUtils.isEmpty(stationId) && stationId.equals(stationID)) {
					filteredSignages.add(s);
				}
			}
		}
		return filteredSignages;
	}

	@Override
	public void init() {
		// Initialise every signage
		for (Signage signage : getSignages()) {
			signage.init();
		}
	}

	/**
	 * The keyword rules live in Signage.matches. Matches keep list order.
	 */
	public List<Signage> getSignages(List<String> keywords) {
		List<Signage> searchSignages = new ArrayList<>();
		for (Signage s : signages) {
			if (s.matches(keywords)) {
				searchSignages.add(s);
			}
		}

		return searchSignages;

	}
}
