/*
 * Builds the flat item lists that an expandable station list shows, where each list mixes group
 * header objects with P2PJP_StationOrPOI station entries in display order. The setters store the
 * heavy-rail and light-rail responses, and the getters pass them, with the mode, to private static
 * builders. By-line lists are rebuilt on every call because they depend on which lines are
 * expanded; by-name and by-zone lists are built once and then cached in fields. While no response
 * is set, the getters return a new empty list, so the setters must run before real data can
 * appear.
 */
package com.fenbetec.mtrmobile.indexDisplay.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.object.Zone;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.indexDisplay.data.ExpandableListGroup;
import com.fenbetec.mtrmobile.indexDisplay.data.SimpleListGroup;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class StationListAdapterHelper {
    /**
     * Set once in the constructor. ExitInfo leaves the station with ID "888" out of the HR name
     * list and takes HR lines from getLinesWithoutHSR.
     */
    private int dataMode;
    /**
     * Stays null until setHrStationsResponse runs; every HR builder returns null for it, and the
     * getters turn that into an empty list.
     */
    @Nullable
    private HRStationsResponse hrStationsResponse;
    @Nullable
    private LRStationsResponse lrStationsResponse;

    // 直接計算需要時間, list 會保留，以後會直接返回。
    private List<Object> hrStationByNameList;
    /**
     * Like hrStationByNameList, these caches are filled on the first successful build; a null
     * builder result leaves them null, so the next call tries again.
     */
    private List<Object> lrStationByNameList;
    private List<Object> lrStationByZoneList;

    /**
     * Int constants rather than an enum; the value decides how the HR lists are built.
     */
    public static class DataMode {
        public final static int TrainTripPlanner = 1;
        public final static int ExitInfo = 2;

        /**
         * Source-retention marker for int parameters that should hold a DataMode constant; it has
         * no effect at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface DataModeInt {
        }
    }

    public StationListAdapterHelper(@DataMode.DataModeInt int dataMode) {
        this.dataMode = dataMode;
    }

    // 生產 HR 所有線資料
    @Nullable
    private static List<Object> generateHRStationByLineList(HRStationsResponse hrStationsResponse, @DataMode.DataModeInt int dataMode, HashSet<Line> selectedHRLines) {
        // Emits one ExpandableListGroup per line; directly after a line found in selectedHRLines
        // come its stations, in the line's stationIDs order, and IDs with no station in the
        // response are skipped. Example: L1 selected with stations a, b, and L2 not selected, give
        // [L1 group, a, b, L2 group]. Membership depends on Line's equals and hashCode.
        if (hrStationsResponse == null) {
            return null;
        }
        // Lines plus stations plus 20 is only a capacity hint; the list can still grow.
        List<Object> hrGroupAndStationList = new ArrayList<>(hrStationsResponse.getLines().size() + hrStationsResponse.getStations().size() + 20);
        // Both branches build the same shape; only the source of lines differs.
        if (dataMode == DataMode.ExitInfo) {
            for (Line hrLine : hrStationsResponse.getLinesWithoutHSR()) {
                boolean isExpand = selectedHRLines.contains(hrLine);
                // group type 1: HR line
                hrGroupAndStationList.add(new ExpandableListGroup(1, hrLine, isExpand));
                if (isExpand) {
                    for (String stationID : hrLine.getStationIDs()) {
                        HRStation station = hrStationsResponse.getStation(stationID);
                        if (station != null) {
                            hrGroupAndStationList.add(new P2PJP_StationOrPOI(station));
                        }
                    }
                }
            }
        } else {
            for (Line hrLine : hrStationsResponse.getLines()) {
                boolean isExpand = selectedHRLines.contains(hrLine);
                hrGroupAndStationList.add(new ExpandableListGroup(1, hrLine, isExpand));
                if (isExpand) {
                    for (String stationID : hrLine.getStationIDs()) {
                        HRStation station = hrStationsResponse.getStation(stationID);
                        if (station != null) {
                            hrGroupAndStationList.add(new P2PJP_StationOrPOI(station));
                        }
                    }
                }
            }
        }
        return hrGroupAndStationList;
    }

    // 生產 HR 所有車站名字。
    @Nullable
    private static List<Object> generateHRStationByNameList(HRStationsResponse hrStationsResponse, @DataMode.DataModeInt int dataMode) {
        if (hrStationsResponse == null) {
            return null;
        }
        // Copied into a new ArrayList so that removing and sorting leave the response's own list
        // untouched.
        List<HRStation> list = new ArrayList<>(hrStationsResponse.getUniqueStationList());
        if (dataMode == DataMode.ExitInfo) {
            list.remove(hrStationsResponse.getStation("888"));
        }
        // With English on, names sort by English name, ignoring case. Otherwise only the first
        // three Chinese characters count: their stroke numbers are compared in turn, a missing
        // character counts as 0, and the first difference decides. Example: stroke counts 3,5 and
        // 3,7 are decided at the second character. Names whose strokes match in all three
        // positions compare equal, and because Collections.sort is stable they keep their input
        // order.
        Collections.sort(list, (station1, station2) -> {
            if (Tools.getIsEng()) {
                return station1.getNameEN().compareToIgnoreCase(station2.getNameEN());
            }
            try {
                for (int i = 0, s1Stroke, s2Stroke; ; i++) {
                    s1Stroke = i < station1.getNameTC().length() ? Tools.getStroke(station1.getNameTC().charAt(i)) : 0;
                    s2Stroke = i < station2.getNameTC().length() ? Tools.getStroke(station2.getNameTC().charAt(i)) : 0;

                    // Stops at i == 2, so at most three positions are read.
                    if ((i + 1) >= 3 || s1Stroke != s2Stroke) {
                        return s1Stroke - s2Stroke;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // If the stroke lookup throws, the comparison falls back to comparing the Chinese
                // names, ignoring case.
                return station1.getNameTC().compareToIgnoreCase(station2.getNameTC());
            }
        });

        List<Object> result = new ArrayList<>(list.size() + 40);
        // Starting at null makes the first station always open a header.
        String currentSection = null;
        for (int i = 0; i < list.size(); i++) {
            HRStation current = list.get(i);

            String currentGroupSortByName = current.getGroupSortByName();

            // A SimpleListGroup header is added whenever the group key differs from the previous
            // station's, so stations that share a key get one header only if the sort keeps them
            // adjacent. Example: keys A, A, B give [A, s1, s2, B, s3].
            if (!currentGroupSortByName.equals(currentSection)) {
                result.add(new SimpleListGroup(currentGroupSortByName));
                currentSection = currentGroupSortByName;
            }

            result.add(new P2PJP_StationOrPOI(current));
        }
        return result;
    }

    // 生產 LR 所有線資料
    @Nullable
    private static List<Object> generateLRStationByLineList(LRStationsResponse lrStationsResponse, HashSet<Line> selectedLRLines) {
        // Same shape as the HR by-line list, but with group type 2 and no mode switch.
        if (lrStationsResponse == null) {
            return null;
        }
        List<Object> lrGroupAndStationList = new ArrayList<>(lrStationsResponse.getLines().size() + lrStationsResponse.getStations().size() + 20);
        for (Line lrLine : lrStationsResponse.getLines()) {
            boolean isExpand = selectedLRLines.contains(lrLine);
            // group type 2: LR line
            lrGroupAndStationList.add(new ExpandableListGroup(2, lrLine, isExpand));
            if (isExpand) {
                for (String stationID : lrLine.getStationIDs()) {
                    LRStation station = lrStationsResponse.getStation(stationID);
                    if (station != null) {
                        lrGroupAndStationList.add(new P2PJP_StationOrPOI(station));
                    }
                }
            }
        }
        return lrGroupAndStationList;
    }

    // 生產 LR 所有車站名字。
    @Nullable
    private static List<Object> generateLRStationByNameList(LRStationsResponse lrStationsResponse) {
        if (lrStationsResponse == null) {
            return null;
        }
        List<LRStation> list = new ArrayList<>(lrStationsResponse.getStations());
        // Uses the same three-character stroke comparison as the HR name list.
        Collections.sort(list, (station1, station2) -> {
            if (Tools.getIsEng()) {
                return station1.getNameEN().compareToIgnoreCase(station2.getNameEN());
            }
            try {
                for (int i = 0, s1Stroke, s2Stroke; ; i++) {
                    s1Stroke = i < station1.getNameTC().length() ? Tools.getStroke(station1.getNameTC().charAt(i)) : 0;
                    s2Stroke = i < station2.getNameTC().length() ? Tools.getStroke(station2.getNameTC().charAt(i)) : 0;

                    if ((i + 1) >= 3 || s1Stroke != s2Stroke) {
                        return s1Stroke - s2Stroke;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                return station1.getNameTC().compareToIgnoreCase(station2.getNameTC());
            }
        });
        // Headers are added exactly as in the HR name list.
        List<Object> result = new ArrayList<>(list.size() + 40);
        String currentSection = null;
        for (int i = 0; i < list.size(); i++) {
            LRStation current = list.get(i);

            String currentGroupSortByName = current.getGroupSortByName();

            if (!currentGroupSortByName.equals(currentSection)) {
                result.add(new SimpleListGroup(currentGroupSortByName));
                currentSection = currentGroupSortByName;
            }

            result.add(new P2PJP_StationOrPOI(current));
        }
        return result;
    }

    // 生產 LR 所有區資料
    @Nullable
    private static List<Object> generateLRStationByZoneList(LRStationsResponse lrStationsResponse) {
        if (lrStationsResponse == null) {
            return null;
        }
        // Every zone is shown expanded: its name as a SimpleListGroup header, then its stations in
        // stationIDs order. A zone whose IDs all miss still gets its header.
        List<Object> lrGroupAndStationList = new ArrayList<>(lrStationsResponse.getStations().size() + lrStationsResponse.getZones().size() + 20);

        for (Zone zone : lrStationsResponse.getZones()) {
            lrGroupAndStationList.add(new SimpleListGroup(zone.getName()));
            for (String stationID : zone.getStationIDs()) {
                LRStation station = lrStationsResponse.getStation(stationID);
                if (station != null) {
                    lrGroupAndStationList.add(new P2PJP_StationOrPOI(station));
                }
            }
        }


        return lrGroupAndStationList;
    }


    // public method start
    public void setHrStationsResponse(@NonNull HRStationsResponse hrStationsResponse) {
        // Does not reset hrStationByNameList, so once that list is built it keeps the earlier
        // response's stations.
        this.hrStationsResponse = hrStationsResponse;
    }

    /**
     * Leaves lrStationByNameList and lrStationByZoneList as they are; lists already built are not
     * rebuilt from the new response.
     */
    public void setLrStationsResponse(@NonNull LRStationsResponse lrStationsResponse) {
        this.lrStationsResponse = lrStationsResponse;
    }

    /**
     * Not cached, because the result depends on selectedHRLines.
     */
    @NonNull
    public List<Object> getHRStationByLineList(HashSet<Line> selectedHRLines) {
        List<Object> list = generateHRStationByLineList(this.hrStationsResponse, this.dataMode, selectedHRLines);
        return (list == null) ? new ArrayList<>() : list;
    }

    @NonNull
    public List<Object> getHRStationByNameList() {
        // Built on the first call. If no response is set, the builder returns null, the field
        // stays null and a later call builds again.
        if (this.hrStationByNameList == null) {
            hrStationByNameList = generateHRStationByNameList(this.hrStationsResponse, this.dataMode);
        }

        // The empty fallback is a new list on each call and is never stored.
        return this.hrStationByNameList != null ? this.hrStationByNameList : new ArrayList<>();
    }

    @NonNull
    public List<Object> getLRStationByLineList(HashSet<Line> selectedLRLines) {
        // Rebuilt on every call for the same reason as the HR by-line list.
        List<Object> list = generateLRStationByLineList(this.lrStationsResponse, selectedLRLines);
        return (list == null) ? new ArrayList<>() : list;
    }

    @NonNull
    public List<Object> getLRStationByNameList() {
        // Cached the same way as the HR name list.
        if (this.lrStationByNameList == null) {
            this.lrStationByNameList = generateLRStationByNameList(this.lrStationsResponse);
        }
        return this.lrStationByNameList != null ? this.lrStationByNameList : new ArrayList<>();
    }

    @NonNull
    public List<Object> getLRStationByZoneList() {
        // Cached the same way; a null response leaves the field null.
        if (this.lrStationByZoneList == null) {
            this.lrStationByZoneList = generateLRStationByZoneList(this.lrStationsResponse);
        }
        return this.lrStationByZoneList != null ? this.lrStationByZoneList : new ArrayList<>();
    }
    // public method ends

}
