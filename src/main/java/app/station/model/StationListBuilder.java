package app.station.model;

import android.os.Build;

import com.cp.mtr.dao.Disability;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.object.Zone;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.StationCodeMapper;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.attraction.model.LineInfo;
import app.attraction.model.RouteKey;
import app.line.LineResources;
import ui.StationOrPoiWrapper;

/**
 * Builds the flat row lists for the station screens. Each list mixes header objects (LineInfo or
 * RouteKey) with StationOrPoiWrapper rows in display order. listType picks which filters apply.
 * The station and zone lists are cached on first successful build, and the setters never clear
 * those caches.
 */
public class StationListBuilder {
    private HRStationsResponse hrResponse;
    private LRStationsResponse lrResponse;
    private List<StationFacilitiesInfo> facilitiesInfo;
    private List<Disability> disabilities;
    private List<WelraRia> shops;
    private int listType;

    private List<Object> cachedStationItems;
    private List<Object> cachedZoneItems;
    private List<Object> cachedLrStationItems;
    private List<Object> cachedVisibleStationItems;

    public StationListBuilder(int listType) {
        this.listType = listType;
    }

    // === Core build methods (parameterized)

    private static List<Object> buildLineItems(HRStationsResponse hrResponse, int listType, HashSet<Line> expandedLines,
                                               List<StationFacilitiesInfo> facilitiesInfo, List<WelraRia> shops) {
        // Null means no response yet; the public getters turn it into an empty list.
        if (hrResponse == null) return null;

        // The capacity is only a sizing hint; the list grows past it if needed.
        List<Object> result = new ArrayList<>(hrResponse.getLines().size() + hrResponse.getStations().size() + 20);

        // Filter Line
        List<Line> filteredLines;
        // Filtering only happens when the matching source list has been set. Type 3 without
        // facilitiesInfo falls to the HSR-excluding branch, and type 5 without shops gets every
        // line.
        if ((listType == 3 && facilitiesInfo != null) || (listType == 5 && shops != null)) {
            // Lines that contain stations with facilities or shops
            List<HRStation> filteredStationList = new ArrayList<>();
            List<String> filteredStationIDList = new ArrayList<>();
            List<HRStation> stationList = new ArrayList<>(hrResponse.getUniqueStationList());

            if (listType == 3) {
                for (StationFacilitiesInfo facilitiesInfo1 : facilitiesInfo) {
                    if (!filteredStationIDList.contains(facilitiesInfo1.getSTATION_ID())) {
                        filteredStationIDList.add(facilitiesInfo1.getSTATION_ID());
                    }
                }
            } else if (listType == 5) {
                for (WelraRia shop : shops) {
                    if (shop.getStation() != null) {
                        if (!filteredStationIDList.contains(shop.getStation().stationId)) {
                            filteredStationIDList.add(shop.getStation().stationId);
                        }
                    }
                }
            }

            for (HRStation station : stationList) {
                if (filteredStationIDList.contains(station.getID())) {
                    filteredStationList.add(station);
                }
            }

            List<Line> lineList = hrResponse.getLines();
            filteredLines = new ArrayList<>();
            for (Line line : lineList) {
                // The filtered stationIDs are written to the object returned by Line.cloneObject,
                // not to the Line held by hrResponse.
                Line filteredLine = Line.cloneObject(line);
                List<String> stationIds = new ArrayList<>();
                // stationIds follows the order of getUniqueStationList(), not the line's own
                // order. A line with no matching station is dropped below.
                for (HRStation station : filteredStationList) {
                    for (String stationLine : station.getLines()) {
                        if (line.getID().equals(stationLine)) {
                            stationIds.add(station.getStationId());
                            break;
                        }
                    }
                }
                if (stationIds.size() > 0) {
                    filteredLine.stationIDs = stationIds.toArray(new String[0]);
                    filteredLines.add(filteredLine);
                }
            }
        } else if (listType == 2 || listType == 3 || listType == 4) {
            // Exclude HSR line
            filteredLines = hrResponse.getLinesWithoutHSR();
        } else {
            // Include HSR line
            filteredLines = hrResponse.getLines();
        }

        for (Line line : filteredLines) {
            boolean isExpand = false;
            // Expansion is matched by alias here, while the LR and alias builders use
            // HashSet.contains, which relies on Line equality.
            for (Line expanded : expandedLines) {
                if (expanded.alias.equals(line.alias)) {
                    isExpand = true;
                    break;
                }
            }

            result.add(new LineInfo(1, line, isExpand));

            if (isExpand) {
                String[] stationIDs = line.getStationIDs();
                for (String stationID : stationIDs) {
                    HRStation station = hrResponse.getStation(stationID);
                    if (station != null) {
                        result.add(new StationOrPoiWrapper(station));
                    }
                }
            }
        }
        return result;
    }

    private static List<Object> buildStationItems(HRStationsResponse hrResponse, int listType, List<StationFacilitiesInfo> facilitiesInfo, List<Disability> disabilities, List<WelraRia> shops) {
        if (hrResponse == null) return null;

        List<HRStation> stations;
        // Type 4 filters by disabilities here, though buildLineItems has no type 4 filter.
        if ((listType == 3 && facilitiesInfo != null) || (listType == 4 && disabilities != null) || (listType == 5 && shops != null)) {
            stations = new ArrayList<>();
            List<String> filteredStationIDList = new ArrayList<>();
            // Source order of the unique station list is kept here; the sort below sets the final
            // order.
            List<HRStation> stationList = new ArrayList<>(hrResponse.getUniqueStationList());
            if (listType == 3) {
                for (StationFacilitiesInfo facilitiesInfo1 : facilitiesInfo) {
                    if (!filteredStationIDList.contains(facilitiesInfo1.getSTATION_ID())) {
                        filteredStationIDList.add(facilitiesInfo1.getSTATION_ID());
                    }
                }
            } else if (listType == 4) {
                for (Disability disability : disabilities) {
                    if (!filteredStationIDList.contains(disability.getStation_Id())) {
                        filteredStationIDList.add(disability.getStation_Id());
                    }
                }
            } else if (listType == 5) {
                for (WelraRia shop : shops) {
                    if (shop.getStation() != null) {
                        if (!filteredStationIDList.contains(shop.getStation().stationId)) {
                            filteredStationIDList.add(shop.getStation().stationId);
                        }
                    }
                }
            }

            for (HRStation station : stationList) {
                if (filteredStationIDList.contains(station.getID())) {
                    stations.add(station);
                }
            }

        } else {
            stations = new ArrayList<>(hrResponse.getUniqueStationList());
        }

        if (listType == 2 || listType == 3 || listType == 4 || listType == 5) {
            // List.remove removes at most one matching element; a list without that station is
            // left unchanged.
            stations.remove(hrResponse.getStation("888"));
        }

        // Sort station
        Collections.sort(stations, (o1, o2) -> {
            return compareHrStations(o1, o2);
        });

        List<Object> result = new ArrayList<>(stations.size() + 40);

        String prev = null;
        for (int i = 0; i < stations.size(); i++) {
            HRStation station = stations.get(i);
            String currName = station.getGroupSortByName();

            // A header is emitted whenever the group differs from the previous station. Groups A,
            // A, B give RouteKey(A), s1, s2, RouteKey(B), s3. If sorting by name splits a group,
            // the same header appears twice. getGroupSortByName must not return null.
            if (!currName.equals(prev)) {
                result.add(new RouteKey(currName));
                prev = currName;
            }
            result.add(new StationOrPoiWrapper(station));
        }

        return result;
    }

    private static List<Object> buildLineGroupItems(HRStationsResponse hrResponse, int listType, List<StationFacilitiesInfo> facilitiesInfo,
                                                    List<Disability> disabilities) {
        if (hrResponse == null) return null;

        List<HRStation> filteredStationList;
        List<Line> filteredLineList;

        if ((listType == 3 && facilitiesInfo != null) || (listType == 4 && disabilities != null)) {
            filteredStationList = new ArrayList<>();
            List<String> filteredStationIDList = new ArrayList<>();
            List<HRStation> stationList = new ArrayList<>(hrResponse.getUniqueStationList());
            if (listType == 3) {
                for (StationFacilitiesInfo facilitiesInfo1 : facilitiesInfo) {
                    if (!filteredStationIDList.contains(facilitiesInfo1.getSTATION_ID())) {
                        filteredStationIDList.add(facilitiesInfo1.getSTATION_ID());
                    }
                }
            } else if (listType == 4) {
                for (Disability disability : disabilities) {
                    if (!filteredStationIDList.contains(disability.getStation_Id())) {
                        filteredStationIDList.add(disability.getStation_Id());
                        new StringBuilder().append("[filteredStationIDList] Name: ").append(disability.getStation_Id());
                    }
                }
            }

            // Ids are trimmed on both sides before comparing. The result follows the order of the
            // source list, and each id yields at most one station.
            for (String filteredStation : filteredStationIDList) {
                for (HRStation station : stationList) {
                    if (filteredStation.trim().equals(station.getID().trim())) {
                        filteredStationList.add(station);
                        break;
                    }
                }
            }

            List<Line> lineList = hrResponse.getLinesWithoutHSR();
            filteredLineList = new ArrayList<>();
            // A line is kept if any filtered station lists its id. Lines with HSR are never
            // considered here.
            for (Line line : lineList) {
                for (int i = 0; i < filteredStationList.size(); i++) {
                    HRStation station = filteredStationList.get(i);
                    if (station.getLines() != null && Arrays.asList(station.getLines()).contains(line.getID())) {
                        filteredLineList.add(line);
                        break;
                    }
                }
            }
        } else {
            filteredStationList = new ArrayList<>(hrResponse.getUniqueStationList());
            filteredLineList = hrResponse.getLinesWithoutHSR();
        }

        int listsize = filteredStationList.size() + filteredLineList.size();

        List<Object> result = new ArrayList<>(listsize);

        int lineIndex = 0;
        for (Line line : filteredLineList) {

            // A station on several lines is wrapped once per line and so appears under each of
            // them.
            List<StationOrPoiWrapper> stations = new ArrayList<>();
            for (HRStation station : filteredStationList) { // O(n^2)
                if (station != null) {
                    if (station.getLines() != null && Arrays.asList(station.getLines()).contains(line.getID())) {
                        stations.add(new StationOrPoiWrapper(station));
                    }
                }
            }

            Map<String, Integer> indexMap = new HashMap<>();
            for(int i = 0; i < line.getStationIDs().length; i++){
                indexMap.put(line.getStationIDs()[i], i);
            }
            // List.sort and Comparator.comparingInt need API 24. Below that, stations keep the
            // order of filteredStationList rather than the line's own station order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stations.sort(Comparator.comparingInt((StationOrPoiWrapper s) -> stationOrder(indexMap, s)));
            }
            // Lines with no stations get no header and do not consume a lineIndex, so the indices
            // stay consecutive from 0.
            if (stations.size() > 0) {
                result.add(new RouteKey(line.getName(), LineResources.getLineColor(line.getAlias()), lineIndex++));
                result.addAll(stations);
            }
        }

        return result;
    }

    private static List<Object> buildLrLineItems(LRStationsResponse lrResponse, HashSet<Line> expandedLines) {
        if (lrResponse == null) return null;

        List<Object> result = new ArrayList<>(lrResponse.getLines().size() + lrResponse.getStations().size() + 20);

        for (Line line : lrResponse.getLines()) {
            boolean isExpand = expandedLines.contains(line);

            // Every LR line row is added, expanded or not; station rows follow only for expanded
            // lines.
            result.add(new LineInfo(2, line, isExpand));
            if (isExpand) {
                String[] stationIDs = line.getStationIDs();
                // Ids that the response cannot resolve are skipped rather than shown as empty
                // rows.
                for (String stationID : stationIDs) {
                    LRStation station = lrResponse.getStation(stationID);
                    if (station != null) {
                        result.add(new StationOrPoiWrapper(station));
                    }
                }
            }
        }
        return result;
    }

    private static List<Object> buildLrStationItems(LRStationsResponse lrResponse) {
        if (lrResponse == null) {
            return null;
        }

        // Copied so sorting does not reorder the list held by lrResponse.
        List<LRStation> stations = new ArrayList<>(lrResponse.getStations());

        Collections.sort(stations, (o1, o2) -> compareLrStations(o1, o2));

        List<Object> result = new ArrayList<>(stations.size() + 40);

        String prev = null;
        for (int i = 0; i < stations.size(); i++) {
            LRStation station = stations.get(i);
            String currName = station.getGroupSortByName();
            if (!currName.equals(prev)) {
                result.add(new RouteKey(currName));
                prev = currName;
            }
            result.add(new StationOrPoiWrapper(station));
        }
        return result;
    }

    private static List<Object> buildZoneItems(LRStationsResponse lrResponse) {
        if (lrResponse == null) return null;

        int listsize = (lrResponse.getStations().size() + lrResponse.getZones().size() + 20);
        List<Object> result = new ArrayList<>(listsize);
        for (Zone zone : lrResponse.getZones()) {
            // Insert a space before the last character of the zone name
            if (zone.getName() != null && zone.getName().length() > 1) {
                String originalZoneName = zone.getName();
                String zoneName = originalZoneName.substring(0, originalZoneName.length() - 1) + " " + originalZoneName.substring(originalZoneName.length() - 1);
                result.add(new RouteKey(zoneName));
            } else {
                result.add(new RouteKey(zone.getName()));
            }
            // The zone header is added even when none of its station ids resolve, so a zone can
            // show with no rows.
            for (String stationID : zone.getStationIDs()) {

                LRStation station = lrResponse.getStation(stationID);
                if (station != null) {
                    result.add(new StationOrPoiWrapper(station));

                }
            }
        }

        return result;
    }

    private static List<Object> buildAliasLineItems(HRStationsResponse hrResponse, int listType, HashSet<Line> expandedLines) {
        if (hrResponse == null) return null;

        List<Object> result = new ArrayList<>(hrResponse.getLines().size() + hrResponse.getStations().size() + 20);

        List<Line> filteredLines;
        filteredLines = hrResponse.getLines();

        for (Line line : filteredLines) {
            // A line is added once for every enabled alias equal to its own, so a repeated alias
            // repeats the line and its stations.
            for (String lineAlias : NextTrainManager.instance().getEnabledLineAliases()) {
                if (line.getAlias().equals(lineAlias)) {
                    boolean isExpand = expandedLines.contains(line);
                    result.add(new LineInfo(1, line, isExpand));
                    if (isExpand) {
                        String[] stationIDs = line.getStationIDs();
                        for (String stationID : stationIDs) {
                            HRStation station = hrResponse.getStation(stationID);
                            if (station != null) {
                                StationOrPoiWrapper stationWrapper = new StationOrPoiWrapper(station);
                                // The tag records which enabled alias produced this row.
                                stationWrapper.tag = lineAlias;
                                result.add(stationWrapper);
                            }
                        }
                    }

                }
            }
        }
        return result;
    }

    private static List<Object> buildVisibleStationItems(HRStationsResponse hrResponse, int listType) {
        if (hrResponse == null) return null;

        List<HRStation> stations = new ArrayList<>(hrResponse.getUniqueStationList());

        List<HRStation> visibleStations = new ArrayList<>();
        // Only stations NextTrainManager recognises by id are listed. The grouping below matches
        // buildStationItems.
        for (HRStation station : stations) {
            if (NextTrainManager.instance().isKnownStationId(station.getID())) {
                visibleStations.add(station);

            }
        }

        Collections.sort(visibleStations, (o1, o2) -> compareVisibleHrStations(o1, o2));

        List<Object> result = new ArrayList<>(visibleStations.size() + 40);

        String prev = null;
        for (int i = 0; i < visibleStations.size(); i++) {
            HRStation station = visibleStations.get(i);
            String currName = station.getGroupSortByName();
            if (!currName.equals(prev)) {
                result.add(new RouteKey(currName));
                prev = currName;
            }
            result.add(new StationOrPoiWrapper(station));

        }

        return result;
    }

    /**
     * Same ordering as compareHrStations; catIndex1 and catIndex2 do not affect the result.
     */
    private static int compareVisibleHrStations(HRStation s1, HRStation s2) {
        if (AppUtils.isEnglish()) {
            return s1.getNameEN().compareToIgnoreCase(s2.getNameEN());
        }

        int char1 = 0, char2 = 0;
        try {

            int catIndex1 = 0, catIndex2 = 0;
            if (s1.getNameTC().length() > 0) {
                catIndex1 = AppUtils.getCharCategory(s1.getNameTC().charAt(0));
            }

            if (s2.getNameTC().length() > 0) {
                catIndex2 = AppUtils.getCharCategory(s2.getNameTC().charAt(0));
            }

            for (int i = 0; ; i++) {
                if (i < s1.getNameTC().length()) {
                    char1 = AppUtils.getCharCategory(s1.getNameTC().charAt(i));
                } else {
                    char1 = 0;
                }

                if (i < s2.getNameTC().length()) {
                    char2 = AppUtils.getCharCategory(s2.getNameTC().charAt(i));
                } else {
                    char2 = 0;
                }

                if (char1 == char2) {
                    if (!s1.getNameTC().equals(s2.getNameTC())) {
                        return Collator.getInstance(Locale.TRADITIONAL_CHINESE).compare(s1.getNameTC(), s2.getNameTC());
                    }
                }

                if (i >= 2 || char1 != char2) {
                    break;
                }
            }

            return char1 - char2;
        } catch (UnsupportedEncodingException e) {
            return s1.getNameTC().compareToIgnoreCase(s2.getNameTC());
        }

    }

    /**
     * Outside English, the category of the first character decides first: categories 1 and 3 give
     * 1 - 3 = -2, so s1 sorts earlier. If the categories are equal and the names differ, the
     * Traditional Chinese collator decides at once. Identical names reach the third character and
     * return 0. A missing character counts as category 0.
     */
    private static int compareHrStations(HRStation s1, HRStation s2) {
        if (AppUtils.isEnglish()) return s1.getNameEN().compareToIgnoreCase(s2.getNameEN());

        int char1 = 0, char2 = 0;
        try {
            for (int i = 0; ; i++) {
                if (i < s1.getNameTC().length()) {
                    char1 = AppUtils.getCharCategory(s1.getNameTC().charAt(i));
                } else {
                    char1 = 0;
                }

                if (i < s2.getNameTC().length()) {
                    char2 = AppUtils.getCharCategory(s2.getNameTC().charAt(i));
                } else {
                    char2 = 0;
                }

                if (char1 == char2) {
                    if (!s1.getNameTC().equals(s2.getNameTC())) {
                        return Collator.getInstance(Locale.TRADITIONAL_CHINESE).compare(s1.getNameTC(), s2.getNameTC());
                    }
                }

                if (i >= 2 || char1 != char2) {
                    break;
                }
            }

            return char1 - char2;
        } catch (UnsupportedEncodingException e) {
            return s1.getNameTC().compareToIgnoreCase(s2.getNameTC());
        }
    }

    private static int compareLrStations(LRStation s1, LRStation s2) {
        if (AppUtils.isEnglish()) {
            return s1.getNameEN().compareToIgnoreCase(s2.getNameEN());

        }

        int char1 = 0, char2 = 0;
        try {
            for (int i = 0; ; i++) {
                if (i < s1.getNameTC().length()) {
                    char1 = AppUtils.getCharCategory(s1.getNameTC().charAt(i));
                } else {
                    char1 = 0;
                }

                if (i < s2.getNameTC().length()) {
                    char2 = AppUtils.getCharCategory(s2.getNameTC().charAt(i));
                } else {
                    char2 = 0;
                }

                if (char1 == char2) {
                    if (!s1.getNameTC().equals(s2.getNameTC())) {
                        return Collator.getInstance(Locale.TRADITIONAL_CHINESE).compare(s1.getNameTC(), s2.getNameTC());
                    }
                }

                if (i >= 2 || char1 != char2) {
                    break;
                }
            }
            return char1 - char2;
        } catch (UnsupportedEncodingException e) {
            return s1.getNameTC().compareToIgnoreCase(s2.getNameTC());
        }
    }

    // === Accessors

    public List<Object> getLineItems(HashSet<Line> expandedLines) {
        // Rebuilt on every call so the rows reflect the expandedLines passed in; never returns
        // null.
        List<Object> items = buildLineItems(hrResponse, listType, expandedLines, facilitiesInfo, shops);
        return items == null ? new ArrayList<>() : items;
    }

    public List<Object> getStationItems() {
        // Built once. Later changes through setHrResponse or the filter setters are not seen until
        // a new builder is made.
        if (cachedStationItems == null) {
            cachedStationItems = buildStationItems(hrResponse, listType, facilitiesInfo, disabilities, shops);
        }
        return cachedStationItems == null ? new ArrayList<>() : cachedStationItems;
    }

    /**
     * Not cached, so each call rescans the facilities or disability lists.
     */
    public List<Object> getLineGroupItems() {
        List<Object> items = buildLineGroupItems(hrResponse, listType, facilitiesInfo, disabilities);
        return items == null ? new ArrayList<>() : items;
    }

    /** Line rows with the stations of the expanded lines, as {@link #getLineItems(HashSet)}. */
    public List<Object> getLineGroupItems(HashSet<Line> expandedLines) {
        return getLineItems(expandedLines);
    }

    /** Every station row of the list type, as {@link #getStationItems()}. */
    public List<Object> getAllStationItems() {
        return getStationItems();
    }

    public List<Object> getLrLineItems(HashSet<Line> expandedLines) {
        List<Object> items = buildLrLineItems(lrResponse, expandedLines);
        return items == null ? new ArrayList<>() : items;
    }

    public List<Object> getLrStationItems() {
        // Cached like the HR station list; setLrResponse does not reset it.
        if (cachedLrStationItems == null) {
            cachedLrStationItems = buildLrStationItems(lrResponse);
        }
        return cachedLrStationItems == null ? new ArrayList<>() : cachedLrStationItems;
    }

    public List<Object> getZoneItems() {
        if (cachedZoneItems == null) {
            cachedZoneItems = buildZoneItems(lrResponse);
        }
        return cachedZoneItems == null ? new ArrayList<>() : cachedZoneItems;
    }

    public List<Object> getAliasLineItems(HashSet<Line> expandedLines) {
        List<Object> items = buildAliasLineItems(hrResponse, listType, expandedLines);
        return items == null ? new ArrayList<>() : items;
    }

    public List<Object> getVisibleStationItems() {
        // This has its own cache, kept apart from the one used by getStationItems. A null build
        // (no hrResponse yet) leaves the cache empty, so a later call after setHrResponse still
        // builds.
        if (cachedVisibleStationItems == null) {
            cachedVisibleStationItems = buildVisibleStationItems(hrResponse, listType);
        }
        return cachedVisibleStationItems == null ? new ArrayList<>() : cachedVisibleStationItems;
    }

    private static int stationOrder(Map<String, Integer> map, StationOrPoiWrapper station) {
        // Wrapper ids are mapped to the current code before lookup, because indexMap is keyed by
        // line.getStationIDs(). An id not on the line gets 0 and sorts level with the line's first
        // station.
        return map.getOrDefault(StationCodeMapper.toCurrentCode(station.getStationId()), 0);
    }

    public void setLrResponse(LRStationsResponse lrResponse) {
        this.lrResponse = lrResponse;
    }

    public void setFacilitiesInfo(List<StationFacilitiesInfo> facilitiesInfo) {
        this.facilitiesInfo = facilitiesInfo;
    }

    public void setShops(List<WelraRia> shops) {
        this.shops = shops;
    }

    public void setDisabilities(List<Disability> disabilities) {
        this.disabilities = disabilities;
    }

    public void setHrResponse(HRStationsResponse hrResponse) {
        this.hrResponse = hrResponse;
    }
}
