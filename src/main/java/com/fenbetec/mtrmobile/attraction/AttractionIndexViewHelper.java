/*
 * Builds the flat row lists for the attraction index, with SimpleListGroup headers between
 * AttractionListEntry items, in one of three orders. Malls, when present, come first under a malls
 * header. Attractions follow in one of three ways: grouped by name initial or stroke count,
 * grouped by station name, or as a single nearest-first list. The malls list is kept by reference
 * and sorted in place, so the caller's list is reordered. Group keys sort with names first,
 * numeric keys after them in numeric order, and "#" last.
 */
package com.fenbetec.mtrmobile.attraction;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Utils.Sorter;
import com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry;
import com.fenbetec.mtrmobile.indexDisplay.data.SimpleListGroup;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AttractionIndexViewHelper {
    @Nullable
    private List<AttractionListEntry> malls;
    @Nullable
    private List<AttractionListEntry> attractions;
    private final Context context;

    AttractionIndexViewHelper(@NonNull Context context) {
        this.context = context;
    }

    public void setMalls(@Nullable List<AttractionListEntry> malls) {
        this.malls = malls;
    }

    public void setAttractions(@Nullable List<AttractionListEntry> attractions) {
        this.attractions = attractions;
    }

    /**
     * SORT_ORDER strings are parsed as ints on every comparison; a non-numeric value throws
     * NumberFormatException during the sort.
     */
    private Comparator<AttractionListEntry> mallBySortOrder = (v1, v2) ->
            Integer.parseInt(v1.mall.getSORT_ORDER()) - Integer.parseInt(v2.mall.getSORT_ORDER());

    /**
     * Float.compareTo gives a total order, so equal distances compare as 0 and the sort stays
     * consistent.
     */
    private Comparator<AttractionListEntry> mallByDistance = (v1, v2) ->
            Float.valueOf(v1.currentDistance).compareTo(v2.currentDistance);

    private Comparator<AttractionListEntry> mNameComparator = (v1, v2) -> Sorter.compareAlphabetStoke(v1.getName(), v2.getName());

    /**
     * Traced example: keys ["#", "12", "B", "3", "A"] sort to ["A", "B", "3", "12", "#"].
     * Non-numeric keys use String order, numeric keys use their int difference, and "#" always
     * goes after the other side.
     */
    private Comparator<String> keyComparator = (v1, v2) -> {

        if (v1.equals("#")) {
            return 1;
        } else if (v2.equals("#")) {
            return -1;
        }

        boolean numericV1 = Tools.isNumeric(v1);
        boolean numericV2 = Tools.isNumeric(v2);
        if (numericV1 && numericV2) {
            return Integer.parseInt(v1) - Integer.parseInt(v2);
        } else if (numericV1) {
            return 1;
        } else if (numericV2) {
            return -1;
        }
        return v1.compareTo(v2);
    };


    @NonNull
    List<Object> getListByAlphabeticalOrStrokes() {
        // The capacity is only a presizing hint; the list still grows if more headers are added.
        List<Object> results = new ArrayList<>((malls != null ? (malls.size() + 1) : 0) + (attractions != null ? (attractions.size() + 26 + 25) : 0));
        if (malls != null && malls.size() > 0) {
            results.add(new SimpleListGroup(context.getString(R.string.MM_MTR_Malls)));
            // Sorts the caller's malls list itself, not a copy.
            Collections.sort(malls, mallBySortOrder);
            results.addAll(malls);
        }
        if (attractions != null && attractions.size() > 0) {
            Map<String, List<AttractionListEntry>> groupMap = generateListByAlphabeticallyOrStrokes(attractions);
            List<String> keys = new ArrayList<>(groupMap.keySet());
            Collections.sort(keys, keyComparator);

            for (String key : keys) {
                // Numeric keys are passed to Tools.getStrokeString for their header text; other
                // keys are shown as they are.
                String displayTitle = Tools.isNumeric(key) ? Tools.getStrokeString(Integer.parseInt(key), context) : key;
                results.add(new SimpleListGroup(displayTitle));
                List<AttractionListEntry> attractionListEntryList = groupMap.get(key);
                // Each group's list is created by generateListByAlphabeticallyOrStrokes, so
                // sorting it leaves the input order untouched.
                Collections.sort(attractionListEntryList, mNameComparator);
                results.addAll(attractionListEntryList);
            }
        }
        return results;
    }

    @NonNull
    List<Object> getListByStation() {
        StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
        int hrStationCount = stationBaseInfo.getHRStationsResponse() != null ?
                stationBaseInfo.getHRStationsResponse().getStations().size() : 0;
        // Presized with one slot per HR station for the headers; 0 when no station data is loaded.
        List<Object> results = new ArrayList<>((malls != null ? (malls.size() + 1) : 0) + (attractions != null ? (attractions.size() + hrStationCount) : 0));
        if (malls != null && malls.size() > 0) {
            results.add(new SimpleListGroup(context.getString(R.string.MM_MTR_Malls)));
            Collections.sort(malls, mallBySortOrder);
            results.addAll(malls);
        }
        if (attractions != null && attractions.size() > 0) {
            Map<String, List<AttractionListEntry>> groupMap = generateListByStation(attractions);
            List<String> keys = new ArrayList<>(groupMap.keySet());
            Collections.sort(keys, keyComparator);

            for (String key : keys) {
                // Station names serve as both the sort key and the header title, so
                // keyComparator's rules apply to them too.
                results.add(new SimpleListGroup(key));
                List<AttractionListEntry> attractionListEntryList = groupMap.get(key);
                Collections.sort(attractionListEntryList, mNameComparator);
                results.addAll(attractionListEntryList);
            }
        }
        return results;
    }

    @NonNull
    List<Object> getListByDistance() {
        List<Object> results = new ArrayList<>((malls != null ? (malls.size() + 2) : 0) +
                (attractions != null ? attractions.size() : 0));
        if (malls != null && malls.size() > 0) {
            results.add(new SimpleListGroup(context.getString(R.string.MM_MTR_Malls)));
            // Here malls are sorted by currentDistance; the other two orders use SORT_ORDER.
            Collections.sort(malls, mallByDistance);
            results.addAll(malls);
        }
        if (attractions != null && attractions.size() > 0) {
            // Only add "Attractions" header if malls exist
            if (malls != null && malls.size() > 0)
                results.add(new SimpleListGroup(context.getString(R.string.Label_Attraction)));
            // Attractions follow without per-group headers, filtered and sorted by
            // generateListByNearestAttraction.
            results.addAll(generateListByNearestAttraction(attractions));
        }
        return results;
    }

    @NonNull
    private Map<String, List<AttractionListEntry>> generateListByAlphabeticallyOrStrokes(List<AttractionListEntry> attractionListEntries) {
        Map<String, List<AttractionListEntry>> groupMap = new HashMap<>();
        AttractionListEntry lastEntry = null;
        for (AttractionListEntry next : attractionListEntries) {
            // An entry is skipped only when its ID matches the previously accepted entry's ID,
            // ignoring case. So repeats are dropped only when adjacent: IDs [a, A, b, a] keep a,
            // b, a.
            if (lastEntry != null && lastEntry.getID().equalsIgnoreCase(next.getID()))
                continue;
            // The group key comes from getGroupByName and may be a letter, a number string or "#",
            // as keyComparator expects.
            String key = next.getGroupByName();
            List<AttractionListEntry> subList = groupMap.get(key);
            if (subList != null) {
                subList.add(next);
            } else {
                subList = new ArrayList<>();
                subList.add(next);
                groupMap.put(key, subList);
            }
            lastEntry = next;
        }
        return groupMap;
    }

    @NonNull
    private Map<String, List<AttractionListEntry>> generateListByStation(List<AttractionListEntry> attractionListEntries) {
        Map<String, List<AttractionListEntry>> groupMap = new HashMap<>();
        StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
        // Without HR station data the map stays empty, so station order lists only the malls.
        if (stationBaseInfo.getHRStationsResponse() == null) {
            return groupMap;
        }

        for (AttractionListEntry next : attractionListEntries) {
            List<String> allStations = next.getAllStations();
            // An entry linked to several stations is added to each station's group, so it can
            // appear more than once in the result.
            for (String id : allStations) {
                String key = stationBaseInfo.getHRStationsResponse().getStation(id).getName();
                List<AttractionListEntry> subList = groupMap.get(key);
                if (subList != null) {
                    subList.add(next);
                } else {
                    subList = new ArrayList<>();
                    subList.add(next);
                    groupMap.put(key, subList);
                }
            }
        }
        return groupMap;
    }

    @NonNull
    private List<AttractionListEntry> generateListByNearestAttraction(List<AttractionListEntry> currentList) {
        List<AttractionListEntry> newList = new ArrayList<>();

        for (AttractionListEntry next : currentList) {
            // Entries whose currentDistance equals exactly 99999f are left out; all others are
            // kept.
            if (next.currentDistance != 99999f)
                newList.add(next);
        }

        // Sorts the new list ascending by distance, so the caller's list keeps its order.
        Collections.sort(newList, (r1, r2) -> {
            Float float1 = Float.valueOf(r1.currentDistance);
            Float float2 = Float.valueOf(r2.currentDistance);
            return float1.compareTo(float2);
        });

        return newList;
    }
}
