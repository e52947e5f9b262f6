/*
 * Converts a route's path segments into a list of Hashtable rows, one per segment in path order,
 * and wraps them in a HashtableContainer through toContainer. The constructor does all the work:
 * the first segment becomes the origin row, and each later segment picks a row builder by its own
 * link type. Each builder also reads the previous segment to get the incoming line. Line aliases
 * and station names are looked up in the heavy-rail stations response fetched once from the
 * repository. "sp" replaces a line alias wherever a walking transfer touches the row.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;

import app.transit.ui.LineResources;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

class RouteStationBuilder {
    private StationBaseInfo stationInfo;
    private HRStationsResponse stationsResponse;
    /**
     * A raw list of Hashtable rows; its size always equals the path size because each segment adds
     * exactly one row.
     */
    private List stationRows;


     RouteStationBuilder(CyraNia route) {
        stationInfo = Repository.getStationBaseInfo();
        // Construction throws NullPointerException if the heavy-rail stations response is not yet
        // available.
        stationsResponse = Objects.requireNonNull(stationInfo.getHRStationsResponse());

        // The size is only the initial capacity; rows are appended in the loop.
        stationRows = new ArrayList(route.path.size());
        for (int i = 0; i < route.getPath().size(); i++) {
            if (i == 0) {
                addOriginRow(route.getPath(i));
            } else {
                String linkType = String.valueOf(route.getPath(i).getLinkType());
                CyraNia.CyraNiaPath currentSegment = route.getPath(i);
                CyraNia.CyraNiaPath previousSegment = route.getPath(i - 1);
                // The current segment's link type decides the row shape, while the previous
                // segment supplies the line the rider arrives on.
                switch (linkType) {
                    case "RIDE": addRideRow(previousSegment, currentSegment);
                        break;
                    case "INTERCHANGE": addInterchangeRow(previousSegment, currentSegment);
                        break;
                    case "WALKINTERCHANGE": addWalkTransferRow(previousSegment, currentSegment);
                        break;
                    // Any link type other than the three listed produces a plain station row.
                    default: addStationRow(previousSegment, currentSegment);
                }
            }
        }
    }

    /**
     * A plain station row records only the incoming line, with empty downLine and platform, and is
     * still flagged "Y" in InterChange.
     */
    private void addStationRow(CyraNia.CyraNiaPath previousSegment, CyraNia.CyraNiaPath currentSegment) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("UpLine", previousSegment.getLineAliasByTowardsId(stationsResponse));
        hashtable.put("downLine", "");
        hashtable.put("StationPlatformNo", "");
        hashtable.put("StationNameEn", currentSegment.getStationNameEN(stationsResponse));
        hashtable.put("StationID", currentSegment.getID());
        hashtable.put("StationNameZh", currentSegment.getStationNameTC(stationsResponse));
        hashtable.put("InterChange", "Y");
        hashtable.put("Time", currentSegment.getTime());
        // After a walking segment the incoming line is shown as "sp", overwriting the alias put
        // above.
        if ("WALKINTERCHANGE".equals(previousSegment.getLinkType())) {
            hashtable.put("UpLine", "sp");
        }
        stationRows.add(hashtable);
    }

    /**
     * An interchange row carries both the incoming line (UpLine) and the outgoing line (downLine
     * and ICToLine); StationID goes through resolveStationId using the incoming line, while
     * ICSPStation keeps the raw id.
     */
    private void addInterchangeRow(CyraNia.CyraNiaPath previousSegment, CyraNia.CyraNiaPath currentSegment) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("UpLine", previousSegment.getLineAliasByTowardsId(stationsResponse));
        hashtable.put("InterChangePlatform", currentSegment.getPlatform());
        hashtable.put("downLine", currentSegment.getLineAliasByTowardsId(stationsResponse));
        hashtable.put("StationPlatformNo", currentSegment.getPlatform());
        hashtable.put("StationNameEn", currentSegment.getStationNameEN(stationsResponse));
        hashtable.put("StationID", resolveStationId(currentSegment.getID(),
                previousSegment.getLineAliasByTowardsId(stationsResponse)));
        hashtable.put("ICToLine", currentSegment.getLineAliasByTowardsId(stationsResponse));
        hashtable.put("StationNameZh", currentSegment.getStationNameTC(stationsResponse));
        hashtable.put("InterChange", "Y");
        hashtable.put("Time", currentSegment.getTime());
        hashtable.put("ICSPStation", currentSegment.getID());
        hashtable.put("ICToStation", currentSegment.getTowards());
        if ("WALKINTERCHANGE".equals(previousSegment.getLinkType())) {
            hashtable.put("UpLine", "sp");
        }
        stationRows.add(hashtable);
    }

    /**
     * The origin row has no incoming line; its outgoing line is "sp" when the first segment is a
     * walking transfer.
     */
    private void addOriginRow(CyraNia.CyraNiaPath segment) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("UpLine", "");
        if ("WALKINTERCHANGE".equals(segment.getLinkType())) {
            hashtable.put("downLine", "sp");
        } else {
            hashtable.put("downLine", segment.getLineAliasByTowardsId(stationsResponse));
        }
        hashtable.put("StationPlatformNo", segment.getPlatform());
        hashtable.put("StationNameEn", segment.getStationNameEN(stationsResponse));
        hashtable.put("StationID", segment.getID());
        hashtable.put("StationNameZh", segment.getStationNameTC(stationsResponse));
        hashtable.put("InterChange", "Y");
        hashtable.put("Time", segment.getTime());
        stationRows.add(hashtable);
    }

    /**
     * A ride row is a pass-through stop: InterChange is "N" and, unlike the other rows, no Time
     * key is written.
     */
    private void addRideRow(CyraNia.CyraNiaPath previousSegment, CyraNia.CyraNiaPath currentSegment) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("UpLine", previousSegment.getLineAliasByTowardsId(stationsResponse));
        hashtable.put("downLine", currentSegment.getLineAliasByTowardsId(stationsResponse));
        hashtable.put("StationNameZh", currentSegment.getStationNameTC(stationsResponse));
        hashtable.put("InterChange", "N");
        hashtable.put("StationID", currentSegment.getID());
        hashtable.put("StationPlatformNo", currentSegment.getPlatform());
        hashtable.put("StationNameEn", currentSegment.getStationNameEN(stationsResponse));
        if ("WALKINTERCHANGE".equals(previousSegment.getLinkType())) {
            hashtable.put("UpLine", "sp");
        }
        stationRows.add(hashtable);
    }

    /**
     * A walking transfer sets its own downLine to "sp", and the next row sees this segment as
     * previous and sets its UpLine to "sp" as well.
     */
    private void addWalkTransferRow(CyraNia.CyraNiaPath previousSegment, CyraNia.CyraNiaPath currentSegment) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("UpLine", previousSegment.getLineAliasByTowardsId(stationsResponse));
        hashtable.put("downLine", "sp");
        hashtable.put("StationPlatformNo", "");
        hashtable.put("StationNameEn", currentSegment.getStationNameEN(stationsResponse));
        hashtable.put("StationID", currentSegment.getID());
        hashtable.put("Time", currentSegment.getTime());
        hashtable.put("InterChange", "N");
        hashtable.put("StationNameZh", currentSegment.getStationNameTC(stationsResponse));
        stationRows.add(hashtable);
    }

    /**
     * Only ids reached on the AEL or TCL line are converted, in opposite directions through
     * LineResources; ids on any other line are returned unchanged.
     */
    private String resolveStationId(String stationId, String lineCode) {
        if (lineCode.equals("AEL")) {
            return LineResources.fromLegacyLineCode(stationId);
        } else if (lineCode.equals("TCL")) {
            return LineResources.toLegacyLineCode(stationId);
        }
        return stationId;
    }

    /**
     * Wraps the rows built by the constructor; it can be called more than once and each call gets
     * a new container.
     */
    HashtableContainer toContainer() {
        HashtableContainer container = new HashtableContainer();
        container.setList(stationRows);
        return container;
    }

}
