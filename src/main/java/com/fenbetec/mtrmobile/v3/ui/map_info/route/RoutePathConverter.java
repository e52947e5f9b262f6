/*
 * Turns a CyraNia route path into a list of string-keyed Hashtable rows ("UpLine", "downLine",
 * "StationID" and so on), one row per path step, and hands that list out wrapped in a
 * HashtableContainer. The constructor does all the work. The first step gets its own row shape,
 * and each later step's row shape is chosen by its link type. Most later rows take "UpLine" from
 * the previous step's line alias. Station names and aliases are looked up in the HR stations
 * response from StationBaseInfo.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.CyraNia.CyraNiaPath;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

import app.line.LineResources;

class RoutePathConverter {
    /**
     * Initialised before the constructor body runs, so stationsResponse can be read from it there.
     */
    private StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    private HRStationsResponse stationsResponse;
    private List<Hashtable<String, String>> entries;

    RoutePathConverter(CyraNia route) {
        stationsResponse = stationBaseInfo.getHRStationsResponse();
        // Throws NullPointerException when no HR station data is available, so no rows are built
        // in that case.
        Objects.requireNonNull(stationsResponse);
        // Every loop pass adds exactly one row, so entries ends up the same size as the path, and
        // an empty path gives an empty list.
        entries = new ArrayList<>(route.path.size());
        for (int i = 0; i < route.getPath().size(); i++) {
            CyraNiaPath current = route.getPath(i);

            // The first row is chosen by position alone; the first step's link type only decides
            // its downLine.
            if (i == 0) { // first station
                addFirstStation(current);
                continue;
            }

            CyraNiaPath previous = route.getPath(i - 1);
            // String.valueOf turns a null link type into "null", which falls to the default case
            // instead of throwing. For the path A, B(RIDE), C(INTERCHANGE), the rows are built by
            // addFirstStation(A), addRideStation(A, B) and addInterchangeStation(B, C).
            switch (String.valueOf(current.getLinkType())) {
                case "INTERCHANGE":
                    addInterchangeStation(previous, current);
                    break;

                case "RIDE":
                    addRideStation(previous, current);
                    break;

                case "WALKINTERCHANGE":
                    addWalkInterchangeStation(previous, current);
                    break;

                default:
                    addStation(previous, current);
                    break;
            }
        }
    }

    /**
     * Row for any link type not matched above: downLine and the platform are left empty,
     * InterChange is "Y", and the time is kept.
     */
    private void addStation(CyraNiaPath previous, CyraNiaPath current) {
        Hashtable<String, String> stationEntry = new Hashtable<>();
        stationEntry.put("UpLine", previous.getLineAliasByTowardsId(stationsResponse));
        stationEntry.put("downLine", "");
        stationEntry.put("StationPlatformNo", "");
        stationEntry.put("StationNameEn", current.getStationNameEN(stationsResponse));
        stationEntry.put("StationID", current.getID());
        stationEntry.put("StationNameZh", current.getStationNameTC(stationsResponse));

        stationEntry.put("InterChange", "Y");
        stationEntry.put("Time", current.getTime());

        // From WalkInterchange to Station
        if ("WALKINTERCHANGE".equals(previous.getLinkType())) {
            stationEntry.put("UpLine", "sp");
        }

        entries.add(stationEntry);
    }

    /**
     * Row for an interchange: it records both the incoming line (UpLine) and the outgoing line
     * (downLine and ICToLine), plus the platform and the towards station.
     */
    private void addInterchangeStation(CyraNiaPath previous, CyraNiaPath current) {
        Hashtable<String, String> stationEntry = new Hashtable<>();
        stationEntry.put("UpLine", previous.getLineAliasByTowardsId(stationsResponse));
        stationEntry.put("InterChangePlatform", current.getPlatform());
        stationEntry.put("downLine", current.getLineAliasByTowardsId(stationsResponse));
        stationEntry.put("StationPlatformNo", current.getPlatform());
        stationEntry.put("StationNameEn", current.getStationNameEN(stationsResponse));
        // The ID is adjusted for the line the traveller arrives on. For example, a previous alias
        // of "AEL" goes through denormalizeCode, "TCL" goes through normalizeCode, and any other
        // alias keeps the ID as it is.
        stationEntry.put("StationID", convertStationId(current.getID(), previous.getLineAliasByTowardsId(stationsResponse)));
        stationEntry.put("ICToLine", current.getLineAliasByTowardsId(stationsResponse));
        stationEntry.put("StationNameZh", current.getStationNameTC(stationsResponse));

        stationEntry.put("InterChange", "Y");
        stationEntry.put("Time", current.getTime());
        // Keeps the unconverted ID next to the possibly converted StationID.
        stationEntry.put("ICSPStation", current.getID());
        stationEntry.put("ICToStation", current.getTowards());

        // From WalkInterchange to Station
        if ("WALKINTERCHANGE".equals(previous.getLinkType())) {
            stationEntry.put("UpLine", "sp");
        }

        entries.add(stationEntry);
    }

    private void addFirstStation(CyraNiaPath path) {
        Hashtable<String, String> stationEntry = new Hashtable<>();
        // Empty because the first row has no preceding step.
        stationEntry.put("UpLine", "");
        if ("WALKINTERCHANGE".equals(path.getLinkType())) {
            stationEntry.put("downLine", "sp");
        } else {
            stationEntry.put("downLine", path.getLineAliasByTowardsId(stationsResponse));
        }

        stationEntry.put("StationPlatformNo", path.getPlatform());
        stationEntry.put("StationNameEn", path.getStationNameEN(stationsResponse));
        stationEntry.put("StationID", path.getID());
        stationEntry.put("StationNameZh", path.getStationNameTC(stationsResponse));

        stationEntry.put("InterChange", "Y");
        stationEntry.put("Time", path.getTime());

        entries.add(stationEntry);
    }

    /**
     * Row for a ride step: InterChange is "N", and unlike the other row builders no "Time" key is
     * stored.
     */
    private void addRideStation(CyraNiaPath previous, CyraNiaPath current) {
        Hashtable<String, String> stationEntry = new Hashtable<>();
        stationEntry.put("UpLine", previous.getLineAliasByTowardsId(stationsResponse));
        stationEntry.put("downLine", current.getLineAliasByTowardsId(stationsResponse));
        stationEntry.put("StationNameZh", current.getStationNameTC(stationsResponse));

        stationEntry.put("InterChange", "N");

        stationEntry.put("StationID", current.getID());
        stationEntry.put("StationPlatformNo", current.getPlatform());
        stationEntry.put("StationNameEn", current.getStationNameEN(stationsResponse));

        // From WalkInterchange to Station
        if ("WALKINTERCHANGE".equals(previous.getLinkType())) {
            stationEntry.put("UpLine", "sp");
        }

        entries.add(stationEntry);
    }

    /**
     * Row for the step where a walking interchange starts: downLine is set to "sp" and the
     * platform is left empty. Its UpLine is never overridden, even when the previous step was also
     * a walk interchange.
     */
    private void addWalkInterchangeStation(CyraNiaPath previous, CyraNiaPath current) {
        Hashtable<String, String> stationEntry = new Hashtable<>();
        stationEntry.put("UpLine", previous.getLineAliasByTowardsId(stationsResponse));
        stationEntry.put("downLine", "sp");
        stationEntry.put("StationPlatformNo", "");
        stationEntry.put("StationNameEn", current.getStationNameEN(stationsResponse));
        stationEntry.put("StationID", current.getID());
        stationEntry.put("Time", current.getTime());

        stationEntry.put("InterChange", "N");
        stationEntry.put("StationNameZh", current.getStationNameTC(stationsResponse));

        entries.add(stationEntry);
    }

    /**
     * line must be non-null, because equals is called on it.
     */
    private String convertStationId(String stationId, String line) {
        if (line.equals("AEL")) {
            return LineResources.denormalizeCode(stationId);
        }

        if (line.equals("TCL")) {
            return LineResources.normalizeCode(stationId);
        }

        return stationId;
    }

    /**
     * Each call builds a new container around entries.
     */
    HashtableContainer getContainer() {
        HashtableContainer container = new HashtableContainer();
        container.setList(entries);
        return container;
    }
}
