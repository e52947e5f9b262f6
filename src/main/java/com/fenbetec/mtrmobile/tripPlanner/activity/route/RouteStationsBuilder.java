/*
 * Builds the rows that toContainer hands over in a HashtableContainer, from a CyraNia's legs and
 * the heavy-rail station list. Each row holds station names, ids, platforms, times and line
 * aliases. The constructor does all the work: the first leg gets a start row, and each later leg
 * gets a row chosen by its own link type, with the previous leg's line as the row's upper line.
 * The station list must already be loaded in StationBaseInfo.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

import app.line.LineResources;

/**
 * Turns an CyraNia's path legs into one Hashtable row per leg, keyed by the display fields the
 * boarding suggestion list reads. Rows keep the order of the path.
 */
class RouteStationsBuilder {
    private List<Hashtable<String, String>> pathTables;
    private HRStationsResponse stationsResponse;
    /**
     * Field initialisers run before the constructor body, so this is set when the constructor
     * reads it.
     */
    private StationBaseInfo stationInfo = Repository.getStationBaseInfo();

    RouteStationsBuilder(CyraNia cyraNia) {
        // Throws NullPointerException when the heavy-rail station response has not been loaded
        // yet.
        this.stationsResponse = Objects.requireNonNull(this.stationInfo.getHRStationsResponse());
        this.pathTables = new ArrayList(cyraNia.path.size());
        for (int i = 0; i < cyraNia.getPath().size(); i++) {
            CyraNia.CyraNiaPath currentPath = cyraNia.getPath(i);
            if (i == 0) {
                addFirstStation(currentPath);
            } else {
                CyraNia.CyraNiaPath previousPath = cyraNia.getPath(i - 1);
                // String.valueOf turns a null link type into "null", which falls to the default
                // plain-station row. For example, legs A, B (RIDE) and C (INTERCHANGE) give a
                // start row for A, a ride row for B and an interchange row for C, in that order.
                switch (String.valueOf(currentPath.getLinkType())) {
                    case "WALKINTERCHANGE":
                        addWalkInterchange(previousPath, currentPath);
                        break;
                    case "INTERCHANGE":
                        addInterchange(previousPath, currentPath);
                        break;
                    case "RIDE":
                        addRide(previousPath, currentPath);
                        break;
                    default:
                        addStation(previousPath, currentPath);
                        break;
                }
            }
        }
    }

    /**
     * Row for a leg whose link type is none of the three named ones; it has no down line or
     * platform, and its interchange flag is "Y".
     */
    private void addStation(CyraNia.CyraNiaPath previousPath, CyraNia.CyraNiaPath currentPath) {
        // Hashtable rejects null values, so any getter here that returns null throws.
        Hashtable<String, String> stationTable = new Hashtable();
        stationTable.put("UpLine", previousPath.getLineAliasByTowardsId(this.stationsResponse));
        stationTable.put("downLine", "");
        stationTable.put("StationPlatformNo", "");
        stationTable.put("StationNameEn", currentPath.getStationNameEN(this.stationsResponse));
        stationTable.put("StationID", currentPath.getID());
        stationTable.put("StationNameZh", currentPath.getStationNameTC(this.stationsResponse));
        stationTable.put("InterChange", "Y");
        stationTable.put("Time", currentPath.getTime());
        // "sp" replaces the previous leg's line when that leg was a walking interchange; the ride
        // and interchange rows apply the same rule.
        if ("WALKINTERCHANGE".equals(previousPath.getLinkType())) {
            stationTable.put("UpLine", "sp");
        }
        this.pathTables.add(stationTable);
    }

    /**
     * Besides the usual fields, the interchange row names the line and station being changed to,
     * the platform, and a station id mapped by the line arrived on.
     */
    private void addInterchange(CyraNia.CyraNiaPath previousPath, CyraNia.CyraNiaPath currentPath) {
        Hashtable<String, String> listRow = new Hashtable();
        listRow.put("UpLine", previousPath.getLineAliasByTowardsId(this.stationsResponse));
        listRow.put("InterChangePlatform", currentPath.getPlatform());
        listRow.put("downLine", currentPath.getLineAliasByTowardsId(this.stationsResponse));
        listRow.put("StationPlatformNo", currentPath.getPlatform());
        listRow.put("StationNameEn", currentPath.getStationNameEN(this.stationsResponse));
        // The id is mapped by the previous leg's line, so it can differ from ICSPStation, which
        // keeps the raw id of the same leg.
        listRow.put("StationID", resolveStationId(currentPath.getID(), previousPath.getLineAliasByTowardsId(this.stationsResponse)));
        listRow.put("ICToLine", currentPath.getLineAliasByTowardsId(this.stationsResponse));
        listRow.put("StationNameZh", currentPath.getStationNameTC(this.stationsResponse));
        listRow.put("InterChange", "Y");
        listRow.put("Time", currentPath.getTime());
        listRow.put("ICSPStation", currentPath.getID());
        listRow.put("ICToStation", currentPath.getTowards());
        if ("WALKINTERCHANGE".equals(previousPath.getLinkType())) {
            listRow.put("UpLine", "sp");
        }
        this.pathTables.add(listRow);
    }

    /**
     * The start row has no upper line; its down line is "sp" when the first leg is a walking
     * interchange, otherwise that leg's line.
     */
    private void addFirstStation(CyraNia.CyraNiaPath currentPath) {
        Hashtable<String, String> stationTable = new Hashtable();
        stationTable.put("UpLine", "");
        if ("WALKINTERCHANGE".equals(currentPath.getLinkType())) {
            stationTable.put("downLine", "sp");
        } else {
            stationTable.put("downLine", currentPath.getLineAliasByTowardsId(this.stationsResponse));
        }
        stationTable.put("StationPlatformNo", currentPath.getPlatform());
        stationTable.put("StationNameEn", currentPath.getStationNameEN(this.stationsResponse));
        stationTable.put("StationID", currentPath.getID());
        stationTable.put("StationNameZh", currentPath.getStationNameTC(this.stationsResponse));
        stationTable.put("InterChange", "Y");
        stationTable.put("Time", currentPath.getTime());
        this.pathTables.add(stationTable);
    }

    /**
     * Ride rows carry "N" and, unlike the other rows, no Time entry.
     */
    private void addRide(CyraNia.CyraNiaPath previousPath, CyraNia.CyraNiaPath currentPath) {
        Hashtable<String, String> stationTable = new Hashtable();
        stationTable.put("UpLine", previousPath.getLineAliasByTowardsId(this.stationsResponse));
        stationTable.put("downLine", currentPath.getLineAliasByTowardsId(this.stationsResponse));
        stationTable.put("StationNameZh", currentPath.getStationNameTC(this.stationsResponse));
        stationTable.put("InterChange", "N");
        stationTable.put("StationID", currentPath.getID());
        stationTable.put("StationPlatformNo", currentPath.getPlatform());
        stationTable.put("StationNameEn", currentPath.getStationNameEN(this.stationsResponse));
        if ("WALKINTERCHANGE".equals(previousPath.getLinkType())) {
            stationTable.put("UpLine", "sp");
        }
        this.pathTables.add(stationTable);
    }

    /**
     * The walking-interchange row always has "sp" as its down line and does not apply the
     * previous-walk rule to its upper line.
     */
    private void addWalkInterchange(CyraNia.CyraNiaPath previousPath, CyraNia.CyraNiaPath currentPath) {
        Hashtable<String, String> stationTable = new Hashtable();
        stationTable.put("UpLine", previousPath.getLineAliasByTowardsId(this.stationsResponse));
        stationTable.put("downLine", "sp");
        stationTable.put("StationPlatformNo", "");
        stationTable.put("StationNameEn", currentPath.getStationNameEN(this.stationsResponse));
        stationTable.put("StationID", currentPath.getID());
        stationTable.put("Time", currentPath.getTime());
        stationTable.put("InterChange", "N");
        stationTable.put("StationNameZh", currentPath.getStationNameTC(this.stationsResponse));
        this.pathTables.add(stationTable);
    }

    // Station ids are mapped differently when arriving on AEL or TCL
    private String resolveStationId(String stationId, String lineCode) {
        if (lineCode.equals("AEL")) {
            return LineResources.denormalizeCode(stationId);
        }
        if (lineCode.equals("TCL")) {
            return LineResources.normalizeCode(stationId);
        }
        return stationId;
    }

    /**
     * Builds a new container on each call, holding the rows made in the constructor.
     */
    HashtableContainer toContainer() {
        HashtableContainer container = new HashtableContainer();
        container.setList(this.pathTables);
        return container;
    }
}
