/*
 * Turns high-rail (HR) and light-rail (LR) station responses into flat lists that mix header
 * objects (LineEntry, StationKey) with station rows (PoiItem) for list screens. Callers first pass
 * in responses and optional filter lists through the setters, then call a public getter. Each
 * getter hands off to a static builder and replaces a null result with an empty list. The mode
 * fixed at construction decides whether HR stations are narrowed to those named in facility,
 * disability or shop records. Station, LR station, zone and favourite lists are cached on their
 * first non-null build and never cleared, so the setters must run before those getters.
 */
package app.station.list;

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
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.LineCodeUtil;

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

import app.map.model.LineEntry;
import app.map.model.StationKey;
import app.location2.PoiItem;
import app.transit.ui.LineResources;
import station2.StationLineFilter;

/**
 * Builds data lists (line items, station items, groups) from station responses.
 */
public class StationListBuilder {

    /**
     * Source data for every HR builder. While it is null those builders return null, and the
     * getters hand back a fresh empty list.
     */
    private HRStationsResponse hrResponse;
    private LRStationsResponse lrResponse;
    /**
     * Shop records (WelraRia); in mode 5, the station ids they carry narrow the HR lists.
     */
    private List shops;
    /**
     * Cached result of getHrStationItems. It stays null while hrResponse is null, so calling again
     * after setHrResponse still builds the list.
     */
    private List stationItems;
    private List lrStationItems;
    private List favStationItems;
    private List zoneItems;
    /**
     * Filter mode: 3 narrows by facilityInfos, 4 by disabilities and 5 by shops. Modes 2 to 5 also
     * switch some builders to getLinesWithoutHSR or drop station "888".
     */
    private int mode;

    /**
     * StationFacilitiesInfo records whose STATION_ID values form the mode 3 filter.
     */
    private List facilityInfos;

    /**
     * Disability records whose station ids form the mode 4 filter.
     */
    private List disabilities;


    /**
     * The mode is final in practice because nothing reassigns it, so cached lists always match it.
     */
    public StationListBuilder(int mode) {
        this.mode = mode;
    }

    /**
     * The caches are not cleared here. A response set after getHrStationItems or
     * getFavStationItems has already built a list does not change what those getters return.
     */
    public void setHrResponse(HRStationsResponse hrResponse) {
        this.hrResponse = hrResponse;
    }

    public void setLrResponse(LRStationsResponse lrResponse) {
        this.lrResponse = lrResponse;
    }

    public void setFacilityInfos(List facilityInfos) {
        this.facilityInfos = facilityInfos;
    }

    public void setShops(List shops) {
        this.shops = shops;
    }

    public void setDisabilities(List disabilities) { this.disabilities = disabilities; }

    // ---- Public methods ----

    /**
     * Builds a flat list of line -> station items for HR data.
     */
    public List getHrLineItems(HashSet selectedLines) {
        // Not cached, because the selected lines decide which lines are expanded. The list is
        // rebuilt on every call.
        List result = buildHrLineItems(hrResponse, mode, selectedLines, facilityInfos, shops);
        return result != null ? result : new ArrayList();
    }

    /**
     * Builds (or returns cached) a list of station items for HR data.
     */
    public List getHrStationItems() {
        // The builder runs only while no list is cached. A null build, caused by a missing
        // response, is retried on the next call.
        if (stationItems == null) {
            stationItems = buildHrStationItems(hrResponse, mode, facilityInfos, disabilities, shops);
        }
        return stationItems != null ? stationItems : new ArrayList();
    }

    /**
     * Builds station items organized by line groups for HR data.
     */
    public List getHrStationGroups() {
        // Not cached, so it reflects the current response and filters on every call.
        List result = buildHrLineGroups(hrResponse, mode, facilityInfos, disabilities);
        return result != null ? result : new ArrayList();
    }

    /**
     * Returns LR line items, with the stations of the selected lines listed under them.
     */
    public List getLrLineItems(HashSet selectedLines) {
        // Rebuilt on every call, since the expanded lines depend on the set passed in.
        List result = buildLrLineItems(lrResponse, selectedLines);
        return result != null ? result : new ArrayList();
    }

    /**
     * Returns (or caches) LR station items sorted by name.
     */
    public List getLrStationItems() {
        // Cached the same way as stationItems. A null response leaves the cache empty, so a later
        // call can still build.
        if (lrStationItems == null) {
            lrStationItems = buildLrStationItems(lrResponse);
        }
        return lrStationItems != null ? lrStationItems : new ArrayList();
    }

    /** LR stations grouped under their zones. */
    public List getLrStationGroups() {
        // Shares the zoneItems cache, so this and getZoneItems return the same list instance.
        return getZoneItems();
    }

    /**
     * Returns (or caches) zone items for LR data.
     */
    public List getZoneItems() {
        if (zoneItems == null) {
            zoneItems = buildZoneItems(lrResponse);
        }
        return zoneItems != null ? zoneItems : new ArrayList();
    }

    /**
     * Builds a flat list of line items for the lines listed by StationLineFilter.
     */
    public List getFavLineItems(HashSet selectedLines) {
        // Rebuilt on every call because the selection can change between calls.
        List result = buildFavLineItems(hrResponse, mode, selectedLines);
        return result != null ? result : new ArrayList();
    }

    /**
     * Returns (or caches) a sorted list of the stations listed by StationLineFilter.
     */
    public List getFavStationItems() {
        // Once built, later changes to StationLineFilter's supported codes are not reflected.
        if (favStationItems == null) {
            favStationItems = buildFavStationItems(hrResponse, mode);
        }
        return favStationItems != null ? favStationItems : new ArrayList();
    }

    // ---- Private builder methods ----

    // Modes: 3 filters by facility infos, 4 by disabilities, 5 by shops.

    private static List buildHrLineItems(HRStationsResponse response, int mode,
                                         HashSet selectedLines,
                                         List facilityInfos, List shops) {
        // Returning null lets the public getter substitute an empty list.
        if (response == null) return null;

        List result = new ArrayList(response.getLines().size() + response.getStations().size() + 20);

        List lines;
        // Filtering happens only when the list for the current mode is present. Mode 4, or a null
        // list, falls to the else branch.
        if ((mode == 3 && facilityInfos != null)
                || (mode == 5 && shops != null)) {

            List stations = new ArrayList();
            List filteredStationIDList = new ArrayList();
            List stationList = new ArrayList(response.getUniqueStationList());
            // Ids are collected without duplicates and keep the order they were first seen.
            if (mode == 3) {
                for (StationFacilitiesInfo facility : (List<StationFacilitiesInfo>) facilityInfos) {
                    if (!filteredStationIDList.contains(facility.getSTATION_ID())) {
                        filteredStationIDList.add(facility.getSTATION_ID());
                    }
                }
            } else if (mode == 5) {
                for (WelraRia welraRia : (List<WelraRia>) shops) {
                    // Shops with no station are skipped, so they never add a null id.
                    if (welraRia.getStation() != null && !filteredStationIDList.contains(welraRia.getStation().stationId)) {
                        filteredStationIDList.add(welraRia.getStation().stationId);
                    }
                }
            }
            // Kept stations follow getUniqueStationList order, not the order of the filter ids.
            for (HRStation station : (List<HRStation>) stationList) {
                if (filteredStationIDList.contains(station.getID())) {
                    stations.add(station);
                }
            }

            List linesTmp = response.getLines();
            List linesWithoutHSR = new ArrayList();
            for (Line line : (List<Line>) linesTmp) {

                // The line is copied so its stationIDs can be narrowed without changing the
                // response's Line. The copy keeps only filtered stations that list this line, in
                // station-list order. Lines with no match are dropped. Example: if filtered
                // stations X and Y both list line L, L's copy gets the ids of X and Y.
                Line clo = Line.cloneObject(line);
                List clone = new ArrayList();
                for (HRStation station : (List<HRStation>) stations) {
                    for (String id : station.getLines()) {
                        if (line.getID().equals(id)) {
                            clone.add(station.getStationId());
                            // Stopping at the first match keeps a station from being added twice
                            // when its lines array repeats an id.
                            break;
                        }
                    }
                }
                if (clone.size() > 0) {
                    clo.stationIDs = (String[]) clone.toArray(new String[0]);
                    linesWithoutHSR.add(clo);
                }
            }
            lines = linesWithoutHSR;
        } else {
            lines = mode == 2 || mode == 3
                    || mode == 4
                    ? response.getLinesWithoutHSR() : response.getLines();
        }

        for (Line line : (List<Line>) lines) {
            boolean isSelected = false;
            // Selection is matched on alias rather than object identity, so a cloned line still
            // counts as selected when the set holds the original.
            for (Line selectedLine : (HashSet<Line>) (selectedLines)) {
                if (selectedLine.alias.equals(line.alias)) {
                    isSelected = true;
                    break;
                }
            }
            // The line header goes first. For a selected line, its stations follow directly under
            // it; ids the response cannot resolve are skipped.
            result.add(new LineEntry(1, line, isSelected));

            if (isSelected) {
                String[] stationIDs = line.getStationIDs();
                for (String stationID : stationIDs) {
                    HRStation station = response.getStation(stationID);
                    if (station != null) {
                        result.add(new PoiItem(station));
                    }
                }
            }
        }
        return result;
    }

    private static List buildHrStationItems(HRStationsResponse response, int mode,
                                            List facilityInfos, List disabilities, List shops) {
        if (response == null) return null;

        List stations;
        // Unlike the line builder, this builder also filters in mode 4 by disability station ids.
        if ((mode == 3 && facilityInfos != null)
                || (mode == 4 && disabilities != null)
                || (mode == 5 && shops != null)) {

            stations = new ArrayList();
            List filteredStationIDList = new ArrayList();
            List stationList = new ArrayList(response.getUniqueStationList());

            if (mode == 3) {
                for (StationFacilitiesInfo facility : (List<StationFacilitiesInfo>) facilityInfos) {
                    if (!filteredStationIDList.contains(facility.getSTATION_ID())) {
                        filteredStationIDList.add(facility.getSTATION_ID());
                    }
                }
            } else if (mode == 4) {
                for (Disability disability : (List<Disability>) disabilities) {
                    if (!filteredStationIDList.contains(disability.getStation_Id())) {
                        filteredStationIDList.add(disability.getStation_Id());
                    }
                }
            } else if (mode == 5) {
                for (WelraRia welraRia : (List<WelraRia>) shops) {
                    if (welraRia.getStation() != null && !filteredStationIDList.contains(welraRia.getStation().stationId)) {
                        filteredStationIDList.add(welraRia.getStation().stationId);
                    }
                }
            }
            for (HRStation station : (List<HRStation>) stationList) {
                if (filteredStationIDList.contains(station.getID())) {
                    stations.add(station);
                }
            }
        } else {
            stations = new ArrayList(response.getUniqueStationList());
        }

        // station "888" is left out in these modes
        if (mode == 2 ||
                mode == 3 ||
                mode == 4 ||
                mode == 5) {
            // Removal is by object. If that station is not in the list, the list is left
            // unchanged.
            stations.remove(response.getStation("888"));
        }
        // Sorting by name makes stations of the same name group adjacent, which the header
        // insertion below depends on.
        Collections.sort(stations, (station1, station2) -> compareHrStationNames((HRStation) station1, (HRStation) station2));

        List result = new ArrayList(stations.size() + 40);
        String lastGroup = null;

        for (int i = 0; i < stations.size(); i++) {
            HRStation station = (HRStation) stations.get(i);
            String group = station.getGroupSortByName();

            // A StationKey header is inserted whenever the group differs from the previous row's
            // group. Example: groups A, A, B produce [Key A, row, row, Key B, row]. A group can
            // appear twice only if the sort order splits it.
            if (!group.equals(lastGroup)) {
                result.add(new StationKey(group));
                lastGroup = group;
            }
            result.add(new PoiItem(station));
        }
        return result;
    }

    private static List buildHrLineGroups(HRStationsResponse response, int mode,
                                          List facilityInfos, List disabilities) {
        if (response == null) return null;

        List stations;
        List lines;

        // Only modes 3 and 4 filter here; in mode 5 the shops list is not consulted, so every
        // station is grouped.
        if ((mode == 3 && facilityInfos != null)
                || (mode == 4 && disabilities != null)) {

            // filtering station list by station ids
            List filteredStationList = new ArrayList();
            List filteredStationIDList = new ArrayList();

            List stationList = new ArrayList(response.getUniqueStationList());

            if (mode == 3) {
                for (StationFacilitiesInfo facility : (List<StationFacilitiesInfo>) facilityInfos) {
                    if (!filteredStationIDList.contains(facility.getSTATION_ID())) {
                        filteredStationIDList.add(facility.getSTATION_ID());
                    }
                }
            } else if (mode == 4) {
                for (Disability disability : (List<Disability>) disabilities) {
                    if (!filteredStationIDList.contains(disability.getStation_Id())) {
                        filteredStationIDList.add(disability.getStation_Id());
                        new StringBuilder().append("[filteredStationIDList] Name: ").append(disability.getStation_Id());
                    }
                }
            }

            // Here the filtered stations follow the order of the filter ids, and ids match after
            // trimming whitespace. An id with no matching station is dropped.
            for (String stationId : (List<String>) filteredStationIDList) {
                for (HRStation station : (List<HRStation>) stationList) {
                    if (stationId.trim().equals(station.getID().trim())) {
                        filteredStationList.add(station);
                        break;
                    }
                }
            }
            stations = filteredStationList;

            // filtering line list by station list
            List linesWithoutHSR = response.getLinesWithoutHSR();
            List filteredLineList = new ArrayList();

            // A line is kept when at least one filtered station lists it. Stations with no lines
            // array never match.
            for (Line line : (List<Line>) linesWithoutHSR) {
                for (int i = 0; i < stations.size(); i++) {
                    HRStation station = (HRStation) stations.get(i);
                    if (station.getLines() != null && Arrays.asList(station.getLines()).contains(line.getID())) {
                        filteredLineList.add(line);
                        break;
                    }
                }
            }
            lines = filteredLineList;
        } else {
            stations = new ArrayList(response.getUniqueStationList());
            lines = response.getLinesWithoutHSR();
        }

        int count = stations.size() + lines.size();
        List result = new ArrayList(count);

        int groupCount = 0;
        for (Line line : (List<Line>) lines) {
            List stationList = new ArrayList();
            // A station appears under every line it lists, so interchange stations show up in more
            // than one group.
            for (HRStation station : (List<HRStation>) stations) {
                if (station != null && station.getLines() != null && Arrays.asList(station.getLines()).contains(line.getID())) {
                    stationList.add(new PoiItem(station));
                }
            }

            // Maps each station id to its position in the line's stationIDs, so the sort puts
            // stations in route order. Example: stationIDs [P, Q, R] map P to 0, Q to 1 and R to
            // 2.
            Map<String, Integer> orderMap = new HashMap<>();
            for (int i = 0; i < line.getStationIDs().length; i++) {
                orderMap.put(line.getStationIDs()[i], Integer.valueOf(i));
            }
            // List.sort and Comparator.comparingInt need API 24. Below that level, rows stay in
            // unique-station-list order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stationList.sort(Comparator.comparingInt(poi -> getStationOrder(orderMap, (PoiItem) poi)));
            }

            // Lines left with no stations get no header. groupCount grows only when a header is
            // emitted, so group indices run 0, 1, 2 with no gaps.
            if (stationList.size() > 0) {
                result.add(new StationKey(line.getName(), LineResources.lineColor(line.getAlias()), groupCount++));
                result.addAll(stationList);
            }
        }
        return result;
    }


    private static List buildLrLineItems(LRStationsResponse response,
                                         HashSet activeStations) {
        if (response == null) return null;

        List items = new ArrayList(response.getLines().size() + response.getStations().size() + 20);
        List lines = response.getLines();
        for (Line line : (List<Line>) lines) {
            // Membership uses the set's contains, so it depends on Line's equals and hashCode, not
            // on the alias match used for HR lines.
            boolean isAdded = activeStations.contains(line);
            // Type 2 marks LR line headers, while the HR builders use 1.
            items.add(new LineEntry(2, line, isAdded));

            if (isAdded) {
                String[] stationIDs = line.getStationIDs();
                for (String stationID : stationIDs) {
                    LRStation station = response.getStation(stationID);
                    if (station != null) {
                        items.add(new PoiItem(station));
                    }
                }
            }
        }
        return items;
    }

    private static List buildLrStationItems(LRStationsResponse response) {
        if (response == null) return null;

        // The stations are copied so sorting does not reorder the response's own list.
        List stations = new ArrayList(response.getStations());
        Collections.sort(stations, (station1, station2) -> compareLrStationNames((LRStation) station1, (LRStation) station2));

        List result = new ArrayList(stations.size() + 40);
        String lastGroup = null;

        for (int i = 0; i < stations.size(); i++) {
            LRStation station = (LRStation) stations.get(i);
            String group = station.getGroupSortByName();

            // Same header insertion as the HR station list: a new StationKey whenever the name
            // group changes.
            if (!group.equals(lastGroup)) {
                result.add(new StationKey(group));
                lastGroup = group;
            }
            result.add(new PoiItem(station));
        }
        return result;
    }


    private static List buildZoneItems(LRStationsResponse response) {
        if (response == null) return null;

        int count = response.getStations().size() + response.getZones().size() + 20;
        List result = new ArrayList(count);
        List zones = response.getZones();
        for (Zone zone : (List<Zone>) zones) {
            // A null or one-character name is used as it is. Longer names get a space before their
            // last character. Example: "Zone1" becomes "Zone 1".
            if (zone.getName() == null || zone.getName().length() <= 1) {
                result.add(new StationKey(zone.getName()));
            } else {
                String zn = zone.getName();
                int strLen = zn.length();
                String firstPart = zn.substring(0, strLen - 1);
                String lastPart = zn.substring(strLen - 1, strLen);
                result.add(new StationKey(firstPart + " " + lastPart));
            }
            // The zone's stations follow its header in zone order, and unresolved ids are skipped.
            String[] stationIDs = zone.getStationIDs();
            for (String stationID : stationIDs) {
                LRStation station = response.getStation(stationID);
                if (station != null) {
                    result.add(new PoiItem(station));
                }
            }
        }
        return result;
    }


    private static List buildFavLineItems(HRStationsResponse response, int mode,
                                          HashSet selectedLines) {
        if (response == null) return null;

        List items = new ArrayList(response.getLines().size() + response.getStations().size() + 20);
        List lines = response.getLines();

        for (Line line : (List<Line>) lines) {
            // Only lines whose alias appears in StationLineFilter's list are emitted, and they
            // come out in response line order rather than filter order.
            for (String filterLineAlias : (ArrayList<String>) StationLineFilter.getInstance().getLineAliases()) {
                if (line.getAlias().equals(filterLineAlias)) {
                    // Expansion is decided by the set's contains, which relies on Line equality.
                    boolean isAdded = selectedLines.contains(line);
                    items.add(new LineEntry(1, line, isAdded));

                    if (isAdded) {
                        String[] stationIDs = line.getStationIDs();
                        for (String stationID : stationIDs) {
                            HRStation station = response.getStation(stationID);
                            if (station != null) {
                                PoiItem poi = new PoiItem(station);
                                // Each row is labelled with the alias that matched, so rows can be
                                // told apart by the line they were listed under.
                                poi.label = filterLineAlias;
                                items.add(poi);
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    private static List buildFavStationItems(HRStationsResponse response, int mode) {
        if (response == null) return null;

        List stations = new ArrayList(response.getUniqueStationList());
        List filteredStationList = new ArrayList();

        for (HRStation station : (List<HRStation>) stations) {
            // Only stations whose id StationLineFilter reports as supported stay in the list.
            if (StationLineFilter.getInstance().isSupportedStationCode(station.getID())) {
                filteredStationList.add(station);
            }
        }
        stations = filteredStationList;

        // Sorted with the favourite comparator before headers are inserted, so name groups are
        // contiguous.
        Collections.sort(stations, (station1, station2) -> compareFavStationNames((HRStation) station1, (HRStation) station2));

        List result = new ArrayList(stations.size() + 40);
        String lastGroup = null;

        for (int i = 0; i < stations.size(); i++) {
            HRStation station = (HRStation) stations.get(i);
            String group = station.getGroupSortByName();

            if (!group.equals(lastGroup)) {
                result.add(new StationKey(group));
                lastGroup = group;
            }
            result.add(new PoiItem(station));
        }
        return result;
    }


    // ---- Comparators ----

    private static int compareHrStationNames(HRStation s1, HRStation s2) {
        // English names compare ignoring case. Otherwise the Big5 code of the first character
        // decides. If those codes match and the names differ, the Traditional Chinese Collator
        // decides. Identical names run to index 2, then break with 0. A character position past
        // the end of a name counts as code 0.
        if (AppUtils.isEnglish()) {
            return s1.getNameEN().compareToIgnoreCase(s2.getNameEN());
        } else {
            int result = 0;
            try {
                for (int i = 0; i < Integer.MAX_VALUE; i++) {
                    int s1Code = i < s1.getNameTC().length() ?
                            AppUtils.getBig5Code(s1.getNameTC().charAt(i)) : 0;
                    int s2Code = i < s2.getNameTC().length() ?
                            AppUtils.getBig5Code(s2.getNameTC().charAt(i)) : 0;

                    int diff = s1Code - s2Code;

                    if (diff == 0) {

                        if (!s1.getNameTC().equals(s2.getNameTC())) {
                            // This returns at the first index where codes match, so only the first
                            // character's code is compared directly. Any later difference goes to
                            // the Collator.
                            return Collator.getInstance(Locale.TRADITIONAL_CHINESE).compare(s1.getNameTC(), s2.getNameTC());
                        }

                        if (i >= 2) break;
                    } else {
                        result = diff;
                        break;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // If getBig5Code cannot encode, the comparison falls back to a case-insensitive
                // comparison of the Traditional Chinese names.
                return s1.getNameTC().compareToIgnoreCase(s2.getNameTC());
            }
            return result;
        }
    }

    private static int getStationOrder(Map<String, Integer> orderMap, PoiItem p1) {
        // The PoiItem's station id is converted with LineCodeUtil.toAltLineCode before lookup. An
        // id not on the line gets 0, and because List.sort is stable it stays just ahead of or
        // beside the line's first station.
        return orderMap.getOrDefault(LineCodeUtil.toAltLineCode(p1.getStationId()), 0).intValue();
    }

    /**
     * Same ordering rule as compareHrStationNames, applied to LR station names.
     */
    private static int compareLrStationNames(LRStation s1, LRStation s2) {
        if (AppUtils.isEnglish()) {
            return s1.getNameEN().compareToIgnoreCase(s2.getNameEN());
        } else {
            int result = 0;
            try {
                for (int i = 0; i < Integer.MAX_VALUE; i++) {
                    int s1Code = i < s1.getNameTC().length() ?
                            AppUtils.getBig5Code(s1.getNameTC().charAt(i)) : 0;
                    int s2Code = i < s2.getNameTC().length() ?
                            AppUtils.getBig5Code(s2.getNameTC().charAt(i)) : 0;

                    int diff = s1Code - s2Code;

                    if (diff == 0) {

                        if (!s1.getNameTC().equals(s2.getNameTC())) {
                            return Collator.getInstance(Locale.TRADITIONAL_CHINESE).compare(s1.getNameTC(), s2.getNameTC());
                        }

                        if (i >= 2) break;
                    } else {
                        result = diff;
                        break;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                return s1.getNameTC().compareToIgnoreCase(s2.getNameTC());
            }
            return result;
        }
    }


    /**
     * Same ordering rule as compareHrStationNames. With checkStrLen 3, identical names stop the
     * loop at index 2.
     */
    private static int compareFavStationNames(HRStation s1, HRStation s2) {
        if (AppUtils.isEnglish()) {
            return s1.getNameEN().compareToIgnoreCase(s2.getNameEN());
        } else {
            int result = 0;
            try {
                int checkStrLen = 3; // number of leading characters compared by code
                int startIndexOfDifference = 0;
                // The results of these calls are discarded. An UnsupportedEncodingException they
                // raise still reaches the fallback below.
                if (s1.getNameTC().length() > 0) {
                    AppUtils.getBig5Code(s1.getNameTC().charAt(0));
                }
                if (s2.getNameTC().length() > 0) {
                    AppUtils.getBig5Code(s2.getNameTC().charAt(0));
                }
                // startIndexOfDifference is 0, so the comparison starts at the first character.
                for (int i = startIndexOfDifference; i < Integer.MAX_VALUE; i++) {
                    int s1Code = i < s1.getNameTC().length() ?
                            AppUtils.getBig5Code(s1.getNameTC().charAt(i)) : 0;
                    int s2Code = i < s2.getNameTC().length() ?
                            AppUtils.getBig5Code(s2.getNameTC().charAt(i)) : 0;

                    int diff = s1Code - s2Code;

                    if (diff == 0) {

                        if (!s1.getNameTC().equals(s2.getNameTC())) {
                            return Collator.getInstance(Locale.TRADITIONAL_CHINESE).compare(s1.getNameTC(), s2.getNameTC());
                        }

                        if (i >= checkStrLen - 1) break;
                    } else {
                        result = diff;
                        break;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                return s1.getNameTC().compareToIgnoreCase(s2.getNameTC());
            }
            return result;
        }
    }
}
