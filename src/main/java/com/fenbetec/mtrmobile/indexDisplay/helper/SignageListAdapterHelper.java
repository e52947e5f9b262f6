/*
 * Builds flat adapter lists in which a SimpleListGroup header precedes its Landmark rows. The name
 * list groups by first letter in English or by the TC group key in Chinese; the exit list groups
 * by exit section; the length list flattens search buckets in the order initial, contain, partial,
 * split. Language comes from Tools.getIsEng at each call, so the lists must be rebuilt after a
 * language switch. The generators sort the stored lists in place, and getters return a new empty
 * list while no input has been set.
 */
package com.fenbetec.mtrmobile.indexDisplay.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Pair;
import android.util.SparseArray;

import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.data.FirstCharOrStrokeSection;
import com.fenbetec.mtrmobile.indexDisplay.data.Landmark;
import com.fenbetec.mtrmobile.indexDisplay.data.SimpleListGroup;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignageListAdapterHelper {
	@Nullable
	private List<Landmark> landmarksList;
	@Nullable
	private LandmarkSearchAdapterHelper.LandmarkMatchList landmarksListForSearch;

	/**
	 * Output follows HashMap iteration order, which is unspecified, so the caller sorts it.
	 */
	private static <T>List<Pair<String, T>> hashMapToPair(HashMap<String, T> hashMap) {
		List<Pair<String, T>> pairs = new ArrayList<>(hashMap.size());
		for (Map.Entry<String, T> entry: hashMap.entrySet()) {
			pairs.add(new Pair<>(entry.getKey(), entry.getValue()));
		}
		return pairs;
	}

	private static List<Object> generateSignageByNameList(@NonNull List<Landmark> list) {
		// The collator orders names within each section, using US rules in English and Taiwan
		// rules in Chinese.
		final Collator col = Collator.getInstance(Tools.getIsEng() ? Locale.US : Locale.TAIWAN);

		// Sorts the caller's list in place, which reorders landmarksList itself. In English this
		// order also fixes the insertion order of the LinkedHashMap sections.
		Collections.sort(list, (one, two) -> languageSensitiveCompare(one.getNameEN(), one.getNameTC(),
				two.getNameEN(), two.getNameTC()));

		List<FirstCharOrStrokeSection<Landmark>> groups;
		if (Tools.getIsEng()) {
			LinkedHashMap<String, FirstCharOrStrokeSection<Landmark>> groupMap = new LinkedHashMap<>(40);
			for (Landmark o : list) {
				FirstCharOrStrokeSection<Landmark> groupedSection = groupMap.get(o.getGroupSortByNameEN());
				if (groupedSection != null) {
					groupedSection.add(o);
				} else {
					groupedSection = new FirstCharOrStrokeSection<>(o.getGroupSortByNameEN());
					groupedSection.add(o);
					groupMap.put(o.getGroupSortByNameEN(), groupedSection);
				}
			}
			groups = new ArrayList<>(groupMap.values());
		} else {
			// The TC group key is an int; SparseArray iterates keys in ascending order.
			SparseArray<FirstCharOrStrokeSection<Landmark>> groupMap = new SparseArray<>(40);
			for (Landmark o : list) {
				FirstCharOrStrokeSection<Landmark> groupedSection = groupMap.get(o.getGroupSortByNameTC());
				if (groupedSection != null) {
					groupedSection.add(o);
				} else {
					groupedSection = new FirstCharOrStrokeSection<>(o.getGroupSortByNameTC());
					groupedSection.add(o);
					groupMap.put(o.getGroupSortByNameTC(), groupedSection);
				}
			}
			groups = new ArrayList<>(groupMap.size());
			for (int i = 0; i < groupMap.size(); i++) {
				groups.add(groupMap.get(groupMap.keyAt(i)));
			}
		}

		// Sections are sorted by their own comparator whatever their build order. Collator order
		// on getName then replaces the earlier sort within each section.
		Collections.sort(groups, FirstCharOrStrokeSection.getComparator());
		for (FirstCharOrStrokeSection<Landmark> s: groups) {
			Collections.sort(s.list, (one, two) -> col.compare(one.getName(), two.getName()));
		}

		// The extra 40 slots leave room for header rows.
		List<Object> adapterList = new ArrayList<>(list.size() + 40);
		for (FirstCharOrStrokeSection<Landmark> s: groups) {
			adapterList.add(new SimpleListGroup(s.title));
			adapterList.addAll(s.list);
		}
		return adapterList;
	}

	@NonNull
	private static List<Object> generateSignageByExitList(@NonNull List<Landmark> list) {
		HashMap<String, List<Landmark>> exitList = new HashMap<>(list.size());
		for (Landmark l: list) {
			// A landmark is added once per exit section of each signage, so it can sit under several
			// exits, or twice under one exit if two signages share a section.
			for (Signage s: l.getList()) {
				for (String section : s.getStationExitSection()) {
					List<Landmark> sameExits = exitList.get(section);
					if (sameExits != null) {
						sameExits.add(l);
					} else {
						sameExits = new ArrayList<>();
						sameExits.add(l);
						exitList.put(section, sameExits);
					}
				}
			}
		}

		List<Pair<String, List<Landmark>>> temp = hashMapToPair(exitList);
		// Compares section names as text, ignoring case, so "A10" sorts before "A2" and "a1" ties
		// with "A1".
		Collections.sort(temp, (one, two) -> one.first.compareToIgnoreCase(two.first));
		for(Pair<String, List<Landmark>> p: temp) {
			Collections.sort(p.second, (one, two) -> {
				// Within a section, rows order by the primary signage's exit and then by ID, even
				// when the landmark was filed under another signage's section.
				int result = one.getSignage().getStationExit().compareTo(two.getSignage().getStationExit());
				return result != 0 ? result : one.getID().compareTo(two.getID());
			});
		}

		List<Object> complete = new ArrayList<>(list.size() + 26);
		for (Pair<String, List<Landmark>> p: temp) {
			// The header is the exit title string in the app's chosen language, not the device
			// locale, followed by a space and the section name.
			complete.add(new SimpleListGroup(Tools.getLocaleStringResource(Tools.getIsEng() ? Locale.ENGLISH : Locale.TRADITIONAL_CHINESE,
					R.string.exit_title, MTRMobileApplication.getInstance()) + " " + p.first));
			complete.addAll(p.second);
		}
		return complete;
	}

	private static List<Landmark> generateSignageByLengthList(LandmarkSearchAdapterHelper.LandmarkMatchList list) {
		// Orders shorter names first, with ID breaking ties. For example, lengths 3 and 5 give 3 -
		// 5 = -2, so the 3-character name comes first.
		Collections.sort(list.initialMatch, (one, two) -> {
			int result =  one.getName().length() - two.getName().length();
			return result == 0 ? one.getID().compareTo(two.getID()) : result;
		});
		Collections.sort(list.containMatch, (one, two) -> {
			int result =  one.getName().length() - two.getName().length();
			return result == 0 ? one.getID().compareTo(two.getID()) : result;
		});
		Collections.sort(list.partialMatch, (one, two) -> {
			int result =  one.getName().length() - two.getName().length();
			return result == 0 ? one.getID().compareTo(two.getID()) : result;
		});
		Collections.sort(list.splitMatch, (one, two) -> {
			int result =  one.getName().length() - two.getName().length();
			return result == 0 ? one.getID().compareTo(two.getID()) : result;
		});
		// Partial matches (bucket 4) are placed before split matches (bucket 3).
		List<Landmark> result = new ArrayList<>(list.size());
		result.addAll(list.initialMatch);
		result.addAll(list.containMatch);
		result.addAll(list.partialMatch);
		result.addAll(list.splitMatch);
		return result;
	}

	// English names compare alphabetically; Chinese names by the stroke counts of their first three characters.
	private static int languageSensitiveCompare(String oneNameEN, String oneNameTC, String twoNameEN, String twoNameTC) {
		if (Tools.getIsEng()) {
			return oneNameEN.compareToIgnoreCase(twoNameEN);
		} else {
			try {
				int result = 0;
				// Compares at most the first three characters; a position beyond a name's end
				// counts as stroke 0.
				for (int i = 0; (i < oneNameTC.length() || i < twoNameTC.length()) && i < 3; ++i) {
					final int a = i < oneNameTC.length() ? Tools.getStroke(oneNameTC.charAt(i)) : 0;
					final int b = i < twoNameTC.length() ? Tools.getStroke(twoNameTC.charAt(i)) : 0;
					if ((result = a - b) != 0) {
						// Once a difference appears, 0 is remapped to 9999 so the missing or
						// zero-stroke side sorts last. For example, "AB" against "ABC" with C at 5
						// strokes gives 9999 - 5 > 0, so the shorter name comes after.
						result = (a == 0 ? 9999 : a) - (b == 0 ? 9999 : b);
						break;
					}
				}
				return result;
			} catch (final UnsupportedEncodingException ex) {
				// When the stroke lookup fails on encoding, the comparison falls back to plain
				// case-insensitive text order.
				return oneNameTC.compareToIgnoreCase(twoNameTC);
			}
		}
	}

	public void setLandmarksList(@NonNull List<Landmark> landmarks) {
		this.landmarksList = landmarks;
	}

	public void setFilteredLandmarksList(@NonNull LandmarkSearchAdapterHelper.LandmarkMatchList landmarks) {
		this.landmarksListForSearch = landmarks;
	}

	@NonNull
	public List<Object> getSignageByNameList() {
		// Each call rebuilds the list from scratch and re-sorts landmarksList in place.
		return landmarksList != null ? generateSignageByNameList(landmarksList) : new ArrayList<>();
	}

	@NonNull
	public List<Object> getSignageByExitList() {
		return landmarksList != null ? generateSignageByExitList(landmarksList) : new ArrayList<>();
	}

	@NonNull
	public List<Landmark> getSignageByLengthList() {
		// Sorts the stored match buckets in place before flattening them.
		return landmarksListForSearch != null ? generateSignageByLengthList(landmarksListForSearch) : new ArrayList<>();
	}
}
