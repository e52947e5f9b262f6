/*
 * Holds the heavy-rail lines and stations of a response and answers lookups on them: stations and
 * lines by ID, alias or name, the nearest station to a location, the line between two stations,
 * direction and terminus along a line, and whether next-train display is off. init must run once
 * the lists are filled, because it sorts lines by alias, which fixes the positions
 * getStationsForLine indexes, and it hands this response to every station. The direction methods
 * turn a line alias into its ordered station ID array. They rewrite both IDs through AppUtils for
 * TCL or AEL, then compare positions in that order. isDisableNextTrain reads its flags from the
 * CMS cache.
 */
package com.cp.mtrapi.response;

import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

import collation.CollationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.cache2.CmsCache;

public class HRStationsResponse extends AbstractStationsResponse {

    /**
     * Reordered by alias in init, so position-based lookups depend on that sort having run.
     */
    private List<Line> lines = new ArrayList<>();

    /**
     * Gson fills this from either the JSON key "stations" or "stationIDs". Every lookup below
     * scans it in stored order, so the first match wins on duplicate IDs or names.
     */
    @SerializedName(value = "stations", alternate = { "stationIDs" })
    private List<HRStation> stations = new ArrayList<>();

    /**
     * Cache for getUniqueStationList; an empty list means it has not been built yet.
     */
    private List<HRStation> uniqueStations = new ArrayList<>();

    /**
     * Get direction station.
     */
    public HRStation getDirectionStation(String fromStationId, String toStationId, String line) {
        if (TextUtils.isEmpty(fromStationId) || TextUtils.isEmpty(toStationId)) {
            return null;
        }

        Line l = getLineByAlias(line);
        if (l == null) {
            return null;
        }

        // The line's ID array gives the travel order. getStations drops IDs that have no station,
        // so this list can be shorter than the line.
        List<HRStation> stations = getStations(l.getStationIDs());
        // IDs are rewritten only after the list is built, so on TCL and AEL the comparisons below
        // match only stations whose IDs are in the rewritten form.
        if (line.equals("TCL")) {
            fromStationId = AppUtils.normalizeStationId(fromStationId);
            toStationId = AppUtils.normalizeStationId(toStationId);
        } else if (line.equals("AEL")) {
            fromStationId = AppUtils.mapStationIdNew(fromStationId);
            toStationId = AppUtils.mapStationIdNew(toStationId);
        }

        if (stations == null) {
            return null;
        }
        HRStation result = null;
        boolean pending = false;
        // Whether the destination lies after the origin decides which end is returned. With
        // stations [A,B,C,D], going from B to D reaches D with pending set and returns D, the last
        // station; going from D to B reaches B before D and returns A. An ID not on the line, or
        // equal IDs, leaves the result null.
        for (HRStation s : stations) {
            if (s.getID().equals(fromStationId)) {
                // We found the start station
                pending = true;
            } else if (s.getID().equals(toStationId)) {
                // See which result should return
                if (pending) {
                    result = stations.get(stations.size() - 1);
                } else {
                    result = stations.get(0);
                }
            }
        }
        return result;
    }

    /**
     * Does the same walk as getDirectionStation but returns a list. When the destination comes
     * before the origin, the list holds the first station. When it comes after, the list holds the
     * last two stations, but only on EAL with at least two stations; forward travel on any other
     * line leaves the result null.
     */
    public List<HRStation> getDirectionStations(String fromStationId, String toStationId, String line) {

        if (TextUtils.isEmpty(fromStationId) || TextUtils.isEmpty(toStationId)) {
            return null;
        }

        Line l = getLineByAlias(line);
        if (l == null) {
            return null;
        }

        List<HRStation> stations = getStations(l.getStationIDs());
        if (line.equals("TCL")) {
            fromStationId = AppUtils.normalizeStationId(fromStationId);
            toStationId = AppUtils.normalizeStationId(toStationId);
        } else if (line.equals("AEL")) {
            fromStationId = AppUtils.mapStationIdNew(fromStationId);
            toStationId = AppUtils.mapStationIdNew(toStationId);
        }

        if (stations == null) {
            return null;
        }

        List<HRStation> result = null;

        boolean pending = false;
        for (HRStation s : stations) {
            if (s.getID().equals(fromStationId)) {
                // We found the start station
                pending = true;
            } else if (s.getID().equals(toStationId)) {
                // See which result should return
                if (pending) {
                    // Example: EAL stations [A,B,C,D], from A to C, gives [C,D].
                    if (line.equals("EAL") && stations.size() > 1) {
                        result = new ArrayList<>();
                        result.add(stations.get(stations.size() - 2));
                        result.add(stations.get(stations.size() - 1));
                    }

                } else {
                    result = new ArrayList<>();
                    result.add(stations.get(0));
                }
            }
        }

        return result;
    }

    /**
     * Picks the alias of the line joining two stations. It returns null for an empty ID or an ID
     * with no station, and "" when no rule matches. Fixed pairs are checked first, then a line
     * shared by both stations, then per-ID fallbacks in a fixed order, so the first rule that
     * fires decides.
     */
    public String getInWhichRoute(String fromStationId, String toStationId) {
        if (TextUtils.isEmpty(fromStationId) || TextUtils.isEmpty(toStationId)) {
            return null;
        }

        // These three pairs return ISL before any station lookup, so they win even if the IDs have
        // no station.
        if (fromStationId.equals("2") && toStationId.equals("1")
                || fromStationId.equals("2") && toStationId.equals("39")
                || fromStationId.equals("39") && toStationId.equals("2")) {
            return "ISL";
        }

        HRStation from = getStation(fromStationId);
        HRStation to = getStation(toStationId);
        if (from == null || to == null) {
            return null;
        }
        // A shared AEL may be chosen only when 47 or 56 is at either end.
        boolean containsSpecialStations = fromStationId.equals("47") || fromStationId.equals("56")
                || toStationId.equals("47") || toStationId.equals("56");

        for (Line l1 : from.getLineObjects()) {
            for (Line l2 : to.getLineObjects()) {

                // This is a reference comparison, so both stations must hold the same Line
                // instance. Lines are tried in the origin's list order, and within that in the
                // destination's, so the first shared line that is not skipped wins.
                if (l1 == l2) {
                    // It should not be AEL if not contains special stations
                    if (l1.alias.equals("AEL") && !containsSpecialStations) {
                        continue;
                    }
                    return l1.alias;
                }
            }
        }

        // These fallbacks run only when no shared line was found. Each block keys on one ID at one
        // end, and a mirror block further down handles that ID at the other end.
        if (fromStationId.equals("1")) {
            if (toStationId.equals("47") || toStationId.equals("56")) {
                return "AEL";
            }
            if (toStationId.equals("80")) {
                return "TWL";
            }
            for (Line l : to.getLineObjects()) {
                if (l.alias.equals("TCL")) {
                    return "TCL";
                }
            }
        }

        if (fromStationId.equals("44") || fromStationId.equals("39")) {
            for (Line l : to.getLineObjects()) {
                if (l.alias.equals("ISL")) {
                    return "ISL";
                }
                if (l.alias.equals("TWL")) {
                    return "TWL";
                }
            }
        }

        if (toStationId.equals("1")) {
            if (fromStationId.equals("47") || fromStationId.equals("56")) {
                return "AEL";
            }
            if (fromStationId.equals("80")) {
                return "TWL";
            }
            for (Line l : from.getLineObjects()) {
                if (l.alias.equals("TCL")) {
                    return "TCL";
                }
            }
        }

        if (toStationId.equals("44") || toStationId.equals("39")) {
            for (Line l : from.getLineObjects()) {
                if (l.alias.equals("ISL")) {
                    return "ISL";
                }
                if (l.alias.equals("TWL")) {
                    return "TWL";
                }
            }
        }

        if (fromStationId.equals("80")) {
            for (Line l : to.getLineObjects()) {
                if (l.alias.equals("TWL")) {
                    return "TWL";
                }
            }
        }
        if (fromStationId.equals("3")) {
            for (Line l : to.getLineObjects()) {
                if (l.alias.equals("WRL")) {
                    return "WRL";
                }
            }
        }
        if (toStationId.equals("80")) {
            for (Line l : from.getLineObjects()) {
                if (l.alias.equals("TWL")) {
                    return "TWL";
                }
            }
        }
        if (toStationId.equals("3")) {
            for (Line l : from.getLineObjects()) {
                if (l.alias.equals("WRL")) {
                    return "WRL";
                }
            }
        }

        // For 888 the other station's lines are checked in their own order, and the first TCL, AEL
        // or WRL found is returned.
        if (fromStationId.equals("888")) {
            if (toStationId.equals("53"))
                return "WRL";

            if (toStationId.equals("3"))
                return "WRL";

            for (Line l : to.getLineObjects()) {
                if (l.alias.equals("TCL"))
                    return "TCL";
                else if (l.alias.equals("AEL"))
                    return "AEL";
                else if (l.alias.equals("WRL"))
                    return "WRL";
            }
        }

        if (toStationId.equals("888")) {

            if (fromStationId.equals("53"))
                return "WRL";

            if (fromStationId.equals("3"))
                return "WRL";

            for (Line l : from.getLineObjects()) {
                if (l.alias.equals("TCL"))
                    return "TCL";
                else if (l.alias.equals("AEL"))
                    return "AEL";
                else if (l.alias.equals("WRL"))
                    return "WRL";
            }
        }

        // An empty string, not null, marks two known stations that no rule matched; looking up
        // this alias finds no line.
        return "";
    }

    /**
     * Linear scan for an exact, case-sensitive alias. Returns null when absent, including for a
     * null alias.
     */
    public Line getLineByAlias(String alias) {
        for (Line l : lines) {
            if (l.getAlias().equals(alias)) {
                return l;
            }
        }

        return null;
    }

    /**
     * lineID is the receiver of equals, so it must not be null.
     */
    public Line getLineByID(String lineID) {
        for (Line l : lines) {
            if (lineID.equals(l.getID())) {
                return l;
            }
        }

        return null;
    }

    public List<Line> getLines() {
        return lines;
    }

    /**
     * Builds a new list in the current order with every HSR line left out; the field itself is
     * untouched.
     */
    public List<Line> getLinesWithoutHSR() {
        List<Line> list = new ArrayList<>();
        for (Line l : lines) {
            if (!(l.getAlias().equals("HSR"))) {
                list.add(l);
            }
        }
        return list;
    }

    /**
     * position indexes lines in the alias order set by init. Stations come back in the line's ID
     * order, and IDs with no station are dropped.
     */
    @Override
    public List<HRStation> getStationsForLine(int position) {
        List<HRStation> stations = new ArrayList<>();
        Line l = getLines().get(position);
        for (String id : l.getStationIDs()) {
            HRStation s = getStation(id);
            if (s != null) {
                // AEL leaves out 39, 40 and 42, and TCL leaves out 44, 45 and 46, although those
                // IDs stay in the line's array.
                if ((l.getAlias().equals("AEL") && s.getID().equals("39")) ||
                    (l.getAlias().equals("AEL") && s.getID().equals("40")) ||
                    (l.getAlias().equals("AEL") && s.getID().equals("42"))
                ) {
                    continue;
                }
                if ((l.getAlias().equals("TCL") && s.getID().equals("44")) ||
                    (l.getAlias().equals("TCL") && s.getID().equals("45")) ||
                    (l.getAlias().equals("TCL") && s.getID().equals("46"))
                ) {
                    continue;
                }
                stations.add(s);
            }
        }
        return stations;
    }

    @Override
    public ArrayList<Pair<Double, ? extends AbstractStation>> getNearestStations(Location location) {
        ArrayList<Pair<Double, ? extends AbstractStation>> stationDistances = new ArrayList<>();
        for (HRStation s : stations) {
            double distance = s.getDistance(location);
            stationDistances.add(new Pair<>(distance, s));
        }
        return stationDistances;
    }

    @Override
    public HRStation getNearestStation(Location location) {
        // Starting from Double.MAX_VALUE lets any finite distance win the first comparison. The
        // strict < keeps the earlier station on a tie, and an empty list returns null.
        double shortest = Double.MAX_VALUE;
        HRStation shortestStation = null;
        for (HRStation s : stations) {
            double distance = s.getDistance(location);
            if (distance < shortest) {
                shortest = distance;
                shortestStation = s;
            }
        }
        return shortestStation;
    }

    /**
     * Exact, case-sensitive ID match that returns the first hit in list order, or null.
     */
    public HRStation getStation(String stationID) {
        for (HRStation s : stations) {
            if (s.getID().equals(stationID)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Unlike getStation, this matches IDs ignoring case and returns "" rather than null when
     * nothing matches.
     */
    public String getStationAliasByStationID(String stationID) {
        for (HRStation s : stations) {
            if (s.getID().equalsIgnoreCase(stationID)) {
                return s.getAlias();
            }
        }
        return "";
    }

    /**
     * Matches aliases ignoring case by upper-casing both sides, so alias must not be null.
     */
    public HRStation getStationByStationAlias(String alias) {
        for (HRStation s : stations) {
            if (s.getAlias().toUpperCase().equals(alias.toUpperCase())) {
                return s;
            }
        }
        return null;
    }

    /**
     * Collects every station whose English name matches ignoring case, or whose TC or SC name
     * matches exactly.
     */
    public List<HRStation> getStationListByStationName(String stationName) {
        List<HRStation> stationList = new ArrayList<>();
        for (HRStation s : stations) {
            if (s.getNameEN().toUpperCase().equals(stationName.toUpperCase())
                    || s.getNameTC().equals(stationName)
                    || s.getNameSC().equals(stationName)) {
                stationList.add(s);
            }
        }
        return stationList;
    }

    /**
     * Substring form of getStationListByStationName. For example, "AN" matches every English name
     * containing "an" in any case.
     */
    public List<HRStation> getStationListByStationNameForSearch(String stationName) {
        List<HRStation> stationList = new ArrayList<>();
        for (HRStation s : stations) {
            if (s.getNameEN().toUpperCase().contains(stationName.toUpperCase())
                    || s.getNameTC().contains(stationName)
                    || s.getNameSC().contains(stationName)) {
                stationList.add(s);
            }
        }
        return stationList;
    }

    /**
     * Returns only the first match, and checks English and TC names but not SC.
     */
    public HRStation getStationByStationName(String stationName) {
        for (HRStation s : stations) {
            if (s.getNameEN().toUpperCase().equals(stationName.toUpperCase())
                    || s.getNameTC().equals(stationName)) {
                return s;
            }
        }
        return null;
    }

    /**
     * english selects the English name, otherwise the TC name; returns null when the ID is
     * unknown.
     */
    public String getStationNameByStationID(boolean english, String stationID) {
        for (HRStation s : stations) {
            if (s.getID().equals(stationID)) {
                return english ? s.getNameEN() : s.getNameTC();
            }
        }
        return null;
    }

    /**
     * The language comes from AppUtils.isEnglish. Returns "" when no alias matches, ignoring case.
     */
    public String getStationNameByStationAlias(String alias) {
        for (HRStation s : stations) {
            if (s.getAlias().equalsIgnoreCase(alias)) {
                return (AppUtils.isEnglish()) ? s.getNameEN() : s.getNameTC();
            }
        }
        return "";
    }

    public List<HRStation> getStations() {
        return stations;
    }

    /**
     * Keeps the given ID order and drops IDs with no station, so the result may be shorter than
     * the input.
     */
    public ArrayList<HRStation> getStations(String[] stationIDs) {
        ArrayList<HRStation> nS = new ArrayList<>();

        for (String stationID : stationIDs) {
            HRStation s = getStation(stationID);
            if (s != null) {
                nS.add(s);
            }
        }

        return nS;
    }

    /**
     * Ranks results in three tiers: exact alias ignoring case, then matchesStartsWith hits, then
     * keyword hits from matches. The else-if chain puts each station in at most one tier, and each
     * tier keeps list order.
     */
    public List<HRStation> getStations(String alias, List<String> splittedKeyword) {
        List<HRStation> exact = new ArrayList<>();
        List<HRStation> startWith = new ArrayList<>();
        List<HRStation> others = new ArrayList<>();
        for (HRStation s : stations) {
            if (s.getAlias().equalsIgnoreCase(alias)) {
                exact.add(s);
            } else if (s.matchesStartsWith(alias)) {
                startWith.add(s);
            } else if (s.matches(splittedKeyword)) {
                others.add(s);
            }
        }
        exact.addAll(startWith);
        exact.addAll(others);
        return exact;
    }

    /**
     * Returns the end of the line that a train at stationID will reach while heading towards
     * towards. Returns null for an unknown line alias.
     */
    public HRStation getTerminus(String line, String stationID, String towards) {
        Line l = getLineByAlias(line);
        if (l == null) {
            return null;
        }
        if (line.equals("AEL")) {
            stationID = AppUtils.mapStationIdNew(stationID);
            towards = AppUtils.mapStationIdNew(towards);
        } else if (line.equals("TCL")) {
            stationID = AppUtils.normalizeStationId(stationID);
            towards = AppUtils.normalizeStationId(towards);
        }
        // Positions come from the raw ID array, so an ID missing from it after the rewrite gives
        // -1 and a null result.
        List<String> ids = Arrays.asList(l.getStationIDs());
        int stationIndex = ids.indexOf(stationID);
        int towardsIndex = ids.indexOf(towards);

        if (stationIndex != -1 && towardsIndex != -1) {

            // Example: with IDs [A,B,C,D], station C towards A compares index 2 > 0 and returns A,
            // while station B towards D returns D. Equal indexes return null.
            if (stationIndex > towardsIndex) {
                return getStation(ids.get(0));
            } else if (stationIndex < towardsIndex) {
                return getStation(ids.get(ids.size() - 1));
            }
        }

        return null;
    }

    /**
     * Built lazily from the stations whose isDuplicatedAEL is false, then reused. An empty result
     * fails the size check, so it is rebuilt on each call.
     */
    public List<HRStation> getUniqueStationList() {
        if (stations == null) {
            return new ArrayList<>();
        }
        if (uniqueStations != null && uniqueStations.size() > 0) {
            return uniqueStations;
        }
        uniqueStations = new ArrayList<>();
        for (HRStation station : stations) {
            if (!station.isDuplicatedAEL()) {
                uniqueStations.add(station);
            }
        }
        return uniqueStations;
    }

    @Override
    public void init() {
        // Sorting by alias fixes the positions used by getStationsForLine; each station then
        // receives this response in its own init.
        Collections.sort(lines, (o1, o2) -> o1.getAlias().compareTo(o2.getAlias()));

        for (HRStation s : stations) {
            s.init(this);
        }
    }

    /**
     * Returns true when the ID is empty or unknown and false when the station lists no lines.
     * Otherwise it returns true only if isDisableNextTrain holds for every line of the station.
     */
    public boolean isDisableAllNextTrain(String stationId) {
        if (TextUtils.isEmpty(stationId)) return true;

        // make sure station exist
        HRStation station = getStation(stationId);
        if (station == null) return true;

        // every line serving the station must be disabled
        String[] lineIds = station.getLines();
        if (lineIds == null || lineIds.length == 0) return false;

        // Example: for a station on two lines with one disabled, the count ends at 1, not 2, so
        // the method returns false.
        int lineDisabled = 0;
        for (int i = 0; i < lineIds.length; i++) {
            Line l = getLineByID(lineIds[i]);
            boolean isLineDisable = isDisableNextTrain(l.alias);
            if (isLineDisable) lineDisabled++;
        }

        return lineDisabled == lineIds.length;
    }

    /**
     * Check if disable next train by line
     *
     * @param line Line
     * @return true if disable
     */
    public boolean isDisableNextTrain(String line) {
        // An empty alias and HSR are always disabled. The check ignores case because the alias is
        // upper-cased first.
        if (TextUtils.isEmpty(line)) return true;
        line = line.toUpperCase();
        if ("HSR".equals(line)) {
            return true;
        }
        // Static messages come from CmsCache in the app's language. When none are cached, every
        // line counts as disabled.
        CmsResponse cms;
        if (AppUtils.isEnglish()) {
            cms = CmsCache.getInstance().getNextTrainHrStaticMessages(true);
        } else {
            cms = CmsCache.getInstance().getNextTrainHrStaticMessages(false);
        }
        if (cms == null) {
            return true;
        }
        // The six lines below follow their enable flag; any other alias counts as enabled.
        if ("EAL".equals(line)) {
            return !cms.getStaticMsg().isEnableEALInNextTrain();
        } else if ("DRL".equals(line)) {
            return !cms.getStaticMsg().isEnableDRLInNextTrain();
        } else if ("TWL".equals(line)) {
            return !cms.getStaticMsg().isEnableTWLInNextTrain();
        } else if ("KTL".equals(line)) {
            return !cms.getStaticMsg().isEnableKTLInNextTrain();
        } else if ("SIL".equals(line)) {
            return !cms.getStaticMsg().isEnableSILInNextTrain();
        } else if ("ISL".equals(line)) {
            return !cms.getStaticMsg().isEnableISLInNextTrain();
        }
        return false;
    }

    /**
     * True when either list is null or empty. The result is a boxed Boolean.
     */
    public Boolean isEmpty() {
        return (lines == null || lines.isEmpty() || stations == null || stations.isEmpty());
    }

    /**
     * Adds one entry per ID, which is null for an ID with no line, then orders the list with
     * CollationUtils.sort.
     */
    public List<Line> getLines(String[] lineIDs) {
        List<Line> ls = new ArrayList<>();

        for (String id : lineIDs) {
            Line l = getLineByID(id);
            ls.add(l);
        }

        CollationUtils.sort(ls);

        return ls;
    }

    /**
     * Get direction station, finding the route from the two stations.
     * Returns null if no route or station is found.
     */
    public HRStation getDirectionStation(String fromStationId, String toStationId) {
        // Unlike the three-argument form, the line here comes from getInWhichRoute, and the walk
        // looks up each station from the line's IDs.
        HRStation result = null;
        try {
            String route = getInWhichRoute(fromStationId, toStationId);
            // A null or "" route finds no line, so this call throws, as does an ID in the loop
            // that has no station. The catch turns both into a null result.
            String[] stationIDs = getLineByAlias(route).getStationIDs();
            if (route.equals("TCL")) {
                fromStationId = AppUtils.normalizeStationId(fromStationId);
                toStationId = AppUtils.normalizeStationId(toStationId);
            } else if (route.equals("AEL")) {
                fromStationId = AppUtils.mapStationIdNew(fromStationId);
                toStationId = AppUtils.mapStationIdNew(toStationId);
            }

            HRStation direction = null;
            boolean pending = false;
            // Uses the same rule as the three-argument form: a destination after the origin gives
            // the line's last station, and one before it gives the first.
            for (String stationID : stationIDs) {
                HRStation s = getStation(stationID);
                if (s.getID().equals(fromStationId)) {
                    // We found the start station
                    pending = true;
                } else if (s.getID().equals(toStationId)) {
                    // See which result should return
                    if (pending) {
                        direction = getStation(stationIDs[stationIDs.length - 1]);
                    } else {
                        direction = getStation(stationIDs[0]);
                    }
                }
            }
            result = direction;
        } catch (Exception e) {
            // no route or station found
        }
        return result;
    }
}
