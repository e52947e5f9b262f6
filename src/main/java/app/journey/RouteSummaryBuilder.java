/*
 * Collects a summary of a station-to-station route from a list of path nodes and writes it into a
 * Bundle. populate records origin and destination and fills three string lists: route codes for
 * each travelled station pair, interchange station IDs, and special labels for particular first,
 * last or only segments. fillBundle then writes the coordinates and the three lists under fixed
 * keys, so it must follow populate. The lists are never cleared, so a second populate appends to
 * the results of the first.
 */
package app.journey;

import android.os.Bundle;

import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.CyraNia.CyraNiaPath;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;

import java.util.ArrayList;
import java.util.List;

public class RouteSummaryBuilder {
    private HRStation origin;
    private HRStation destination;
    private ArrayList<String> routeCodes = new ArrayList<>();
    private ArrayList<String> interchanges = new ArrayList<>();
    private ArrayList<String> specials = new ArrayList<>();

    /**
     * IDs are normalized, equal pairs dropped, and the pair ordered numerically so both travel
     * directions give the same code. Example: lineId "TKL" with "888" and "45" becomes 40 and 888,
     * adding "s_40_888" and then "tko_40_888". A non-numeric ID makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void addRouteCode(String lineId, String placeOrStationId1, String placeOrStationId2) {
        String stationId1 = normalizeStationId(placeOrStationId1);
        String stationId2 = normalizeStationId(placeOrStationId2);
        if(stationId1.equals(stationId2))   return;
        // Ordering is by integer value, not by string: "80" and "3" order as 3 then 80.
        String literalId1 = "" + Math.min(Integer.valueOf(stationId1), Integer.valueOf(stationId2));
        String literalId2 = "" + Math.max(Integer.valueOf(stationId1), Integer.valueOf(stationId2));
        lineId = normalizeLineAlias(lineId);
        // These four pairs add an extra "s_" code before the regular line code; every other pair
        // adds only the line code.
        if(literalId1.equals("40") && literalId2.equals("888")) {
            routeCodes.add("s_40_888");
        }
        if(literalId1.equals("111") && literalId2.equals("888")) {
            routeCodes.add("s_111_888");
        }
        if(literalId1.equals("1") && literalId2.equals("39")) {
            routeCodes.add("s_1_39");
        }
        if(literalId1.equals("3") && literalId2.equals("80")) {
            routeCodes.add("s_3_80");
        }
        routeCodes.add(String.format("%s_%s_%s",lineId,literalId1,literalId2));
    }

    /**
     * Lowercases the alias and maps six aliases to other codes; any other alias is returned
     * lowercased.
     */
    private String normalizeLineAlias(String ori) {
        String alias = ori.toLowerCase();
        if(alias.equalsIgnoreCase("eal"))   return "erl";
        if(alias.equalsIgnoreCase("drl"))   return "dis";
        if(alias.equalsIgnoreCase("mol"))   return "mos";
        if(alias.equalsIgnoreCase("tkl"))   return "tko";
        if(alias.equalsIgnoreCase("isl"))   return "isd";
        if(alias.equalsIgnoreCase("ael"))   return "air";
        return alias;
    }

    /**
     * totalSegment is the node count, so a route has totalSegment - 1 segments and the last has
     * index totalSegment - 2. Checks run in order and the first match wins. IDs are compared raw,
     * without normalizeStationId. An empty string means no label.
     */
    private String getSegmentLabel(int segmentIndex, int totalSegment, CyraNia.CyraNiaPath node1, CyraNia.CyraNiaPath node2) {
        String stationId1 = node1.getID();
        String stationId2 = node2.getID();
        // With more than one segment, only the first segment can get a GetOn label here.
        if(totalSegment != 2) {
            if (segmentIndex == 0) {
                if(stationId1.equals("80") && stationId2.equals("3")) {
                    return "GetOnTST";
                }
                if(stationId1.equals("3") && stationId2.equals("80")) {
                    return "GetOnETS";
                }
                if((stationId1.equals("44") || stationId1.equals("39")) && stationId2.equals("1")) {
                    return "GetOnCEN";
                }
                if(stationId1.equals("1") && (stationId2.equals("44") || stationId2.equals("39"))) {
                    return "GetOnHOK";
                }

                if(stationId1.equals("888") && ( stationId2.equals("45") || stationId2.equals("40") )) {
                    return "GetOnKOW";
                }

                if(stationId1.equals("888") && stationId2.equals("111")) {
                    return "GetOnAUS";
                }

                // WEK -> *
                if( (stationId1.equals("45") || stationId1.equals("40") || stationId1.equals("111") ) && stationId2.equals("888")) {
                    return "GetOnWEK";
                }
            }
        }

        // A one-segment route (two nodes) gets a single label naming the pair, the same for both
        // directions.
        if(totalSegment == 2) {
            if(stationId1.equals("80") && stationId2.equals("3")) {
                return "ESTspTST";
            }
            if(stationId1.equals("3") && stationId2.equals("80")) {
                return "ESTspTST";
            }
            if((stationId1.equals("44") || stationId1.equals("39")) && stationId2.equals("1")) {
                return "HOKspCEN";
            }
            if(stationId1.equals("1") && (stationId2.equals("44") || stationId2.equals("39"))) {
                return "HOKspCEN";
            }
            if( (stationId1.equals("45") || stationId1.equals("40") )  && stationId2.equals("888")) {
                return "WEKspKOW";
            }
            if( stationId1.equals("888") && (stationId2.equals("45") || stationId2.equals("40") ) ) {
                return "WEKspKOW";
            }
            if( stationId1.equals("111") && stationId2.equals("888")) {
                return "WEKspAUS";
            }
            if( stationId1.equals("888") && stationId2.equals("111") ) {
                return "WEKspAUS";
            }
        }

        if(totalSegment != 2) {
            // The last segment of a multi-segment route can get a GetOff label; for a three-node
            // route, index 1 is checked here and index 0 above.
            if (segmentIndex == totalSegment - 2) {
                if(stationId1.equals("80") && stationId2.equals("3")) {
                    return "GetOffETS";
                }
                if(stationId1.equals("3") && stationId2.equals("80")) {
                    return "GetOffTST";
                }
                if((stationId1.equals("44") || stationId1.equals("39")) && stationId2.equals("1")) {
                    return "GetOffHOK";
                }
                if(stationId1.equals("1") && (stationId2.equals("44") || stationId2.equals("39"))) {
                    return "GetOffCEN";
                }

                if(stationId1.equals("111") && stationId2.equals("888")) {
                    return "GetOffAUS";
                }
                if((stationId1.equals("40") || stationId1.equals("45") ) && stationId2.equals("888")) {
                    return "GetOffKOW";
                }
                if(stationId1.equals("888") && (stationId2.equals("45") || stationId2.equals("40") || stationId2.equals("111"))) {
                    return "GetOffWEK";
                }

                if( ( (stationId1.equals("39") || stationId1.equals("44")) && stationId2.equals("1") ) || ( (stationId2.equals("39") || stationId2.equals("44")) && stationId1.equals("1") ) ) {
                    return "HOKspCEN";
                }

                if( (stationId1.equals("80") && stationId2.equals("3")) || ( stationId2.equals("80") && stationId1.equals("3") )) {
                    return "ESTspTST";
                }
            }
        }

        return "";
    }

    /**
     * Needs populate to have set origin and destination first, otherwise the getters are called on
     * null.
     */
    public Bundle fillBundle(Bundle bundle) {
        bundle.putDouble("oLat", this.origin.getLatitude());
        bundle.putDouble("oLng", this.origin.getLongitude());
        bundle.putDouble("dLat", this.destination.getLatitude());
        bundle.putDouble("dLng", this.destination.getLongitude());
        bundle.putStringArrayList("route", this.routeCodes);
        bundle.putStringArrayList("interchange", this.interchanges);
        bundle.putStringArrayList("special", this.specials);
        return bundle;
    }

    /**
     * path runs in order from origin to destination; fewer than two nodes leave all lists
     * unchanged.
     */
    public void populate(HRStation origin, HRStation destination, HRStationsResponse stationsRes, List<CyraNia.CyraNiaPath> path) {
        this.origin = origin;
        this.destination = destination;

        for(int i = 0; i < path.size() - 1; i++) {
            CyraNiaPath thisNode = path.get(i);
            CyraNiaPath nextNode = path.get(i+1);
            // A pair counts as travelled when both nodes share a line or the next node is reached
            // by an INTERCHANGE link; the code uses the current node's line alias.
            if(thisNode.getLineID().equals(nextNode.getLineID()) || nextNode.getLinkType().equals("INTERCHANGE")) {
                addRouteCode(stationsRes.getLineByID(thisNode.getLineID()).getAlias(), thisNode.getID(), nextNode.getID());
            }
            // For the final pair, a WALKINTERCHANGE link on the current node also adds a code;
            // when the first condition held too, the same code is added twice.
            if( i == path.size() - 2 && thisNode.getLinkType().equals("WALKINTERCHANGE")) {
                addRouteCode(stationsRes.getLineByID(thisNode.getLineID()).getAlias(), thisNode.getID(), nextNode.getID());
            }
        }

        // Starts at 1 and stops before the last node, so the first and last nodes are never listed
        // as interchanges; a WALKINTERCHANGE node also lists the node it leads to.
        for(int i = 1; i < path.size() - 1;i++) {
            CyraNiaPath node1 = path.get(i);
            CyraNiaPath node2 = path.get(i+1);
            if(node1.getLinkType().equals("INTERCHANGE")) {
                interchanges.add(node1.getID());
            }
            if(node1.getLinkType().equals("WALKINTERCHANGE")) {
                interchanges.add(node1.getID());
                interchanges.add(node2.getID());
            }
        }

        int nodeCount = 0;
        // nodeCount doubles as the segment index; the last node has no next node and is skipped.
        for(CyraNia.CyraNiaPath currentPath : path) {
            if(nodeCount < path.size() - 1) {
                CyraNiaPath nextPath = path.get(nodeCount + 1);
                String segmentSpecial = getSegmentLabel(nodeCount, path.size(), currentPath, nextPath);
                if(!segmentSpecial.isEmpty()) {
                    specials.add(segmentSpecial);
                }
            }
            nodeCount++;
        }

    }

    /**
     * Maps three IDs onto another ID so they share route codes; every other ID passes through
     * unchanged.
     */
    private String normalizeStationId(String stationId) {
        switch (stationId) {
            case "44":
                return "39";
            case "45":
                return "40";
            case "42":
                return "46";
            default:
                return stationId;
        }
    }
}
