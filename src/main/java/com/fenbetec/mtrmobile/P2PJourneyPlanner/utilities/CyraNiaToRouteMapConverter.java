package com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities;

import android.os.Bundle;
import androidx.annotation.NonNull;

import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the string IDs the route-map screen draws from a heavy-rail route: line segments,
 * interchange dots and walking-transfer labels.
 */
public class CyraNiaToRouteMapConverter {

    private HRStation                   origin;                     // Trip Origin Station
    private HRStation                   destination;                // Trip Destination Station
    private ArrayList<String>           routeMap = new ArrayList<>();  // Each entity would point to a line segment in route map
    private ArrayList<String>           icRoutes = new ArrayList<>();  // Each entity would point to a dot in route map
    private ArrayList<String>           specialRoute = new ArrayList<>();   // Each entity would point to a Pickup/GetOff/Interchange point in app

    /**
     * Must run before populateBundle. The lists are appended to and never cleared, so a second
     * call on the same instance accumulates entries.
     */
    public void setupSystemMapData(@NonNull HRStation fromStation, @NonNull HRStation toStation, @NonNull HRStationsResponse hrStationsResponse, @NonNull List<CyraNia.CyraNiaPath> paths) {
        this.origin = fromStation;
        this.destination = toStation;

        // Collect the line segments for the route map
        for (int i = 0; i < paths.size() - 1; i++) {
            CyraNia.CyraNiaPath path = paths.get(i);
            CyraNia.CyraNiaPath nextPath = paths.get(i + 1);

            // A pair is drawn when both paths share a line or the next one is an interchange. In
            // either case the segment takes the current path's line alias.
            if (path.getLineID().equals(nextPath.getLineID()) || nextPath.getLinkType().equals("INTERCHANGE")) {
                addRouteToMap(hrStationsResponse.getLineByID(path.getLineID()).getAlias(), path.getID(), nextPath.getID());
            }
        }

        // Setup the IC markers
        for(int i = 1; i < paths.size()-2 ; ++i){
            CyraNia.CyraNiaPath path_cur = paths.get(i);
            CyraNia.CyraNiaPath path_nxt = paths.get(i + 1);
            if (path_cur.getLinkType().equals("INTERCHANGE")) {
                icRoutes.add(path_cur.getID());
            }

            if(path_cur.getLinkType().equals("WALKINTERCHANGE")){
                icRoutes.add(path_cur.getID());
                icRoutes.add(path_nxt.getID());
            }

        }

        // Setup the special route information
        int path_index = 0;
        for(CyraNia.CyraNiaPath path_cur : paths){

            // The last path has no successor and gets no label; a single-path route gets none at
            // all.
            if(path_index < paths.size()-1){
                CyraNia.CyraNiaPath path_nxt = paths.get(path_index+1);
                String special = getWalkingCaseLabel(path_index, paths.size(), path_cur, path_nxt);
                if(!special.isEmpty()){
                    specialRoute.add(special);
                }
            }
            path_index++;
        }
    }

    /**
     * origin and destination are null until setupSystemMapData has run, so calling this first
     * throws. The keys must match what the receiving screen reads.
     */
    public Bundle populateBundle(Bundle bundle){
        bundle.putDouble("oLat", this.origin.getLatitude());
        bundle.putDouble("oLng", this.origin.getLongitude());
        bundle.putDouble("dLat", this.destination.getLatitude());
        bundle.putDouble("dLng", this.destination.getLongitude());
        bundle.putStringArrayList("route", this.routeMap);
        bundle.putStringArrayList("interchange", this.icRoutes);
        bundle.putStringArrayList("special", this.specialRoute);

        return  bundle;
    }

    private void addRouteToMap(String lineAlias, String station1, String station2){
        String correctedStation1 = getCorrectedStationIDForRouteMap(station1);
        String correctedStation2 = getCorrectedStationIDForRouteMap(station2);

        // Compared after correction, so IDs folded together (for example "44" and "39") draw
        // nothing.
        if (correctedStation1.equals(correctedStation2)) {
            // Same station on the route map, no line segment to draw
            return;
        }

        // Sort the station IDs from small to big, and form a line segment ID (routeID_stationID1_stationID2)
        // This should point to a corresponding line segment in route map
        String station1_str = "" + Math.min(Integer.valueOf(correctedStation1), Integer.valueOf(correctedStation2));
        String station2_str = "" + Math.max(Integer.valueOf(correctedStation1), Integer.valueOf(correctedStation2));

        String lineAlias_correctedForRouteMap = getCorrectedLineForRouteMap(lineAlias);
        
        // Hard coded special cases
        if(station1_str.equals("40") && station2_str.equals("888")){
            routeMap.add("s_40_888"); // KOW -> WEK
        }
        if(station1_str.equals("111") && station2_str.equals("888")){
            routeMap.add("s_111_888"); // AUS -> WEK
        }
        if(station1_str.equals("1") && station2_str.equals("39")){
            routeMap.add("s_1_39"); // HOK -> CEN
        }
        if(station1_str.equals("3") && station2_str.equals("80")){
            routeMap.add("s_3_80"); // EST -> TST
        }

        // Example: alias "EAL" with stations "80" and "3" gives "erl_3_80".
        routeMap.add(String.format("%s_%s_%s", lineAlias_correctedForRouteMap, station1_str, station2_str));
    }

    /**
     * Labels walking transfers between fixed station pairs, depending on position. There are three
     * blocks: the first pair (idx 0), a two-path route, and the last pair (idx total-2). A later
     * match overwrites an earlier one, and "" means no label.
     */
    private String getWalkingCaseLabel(int idx, int total, CyraNia.CyraNiaPath path_current, CyraNia.CyraNiaPath path_next){
        String   cur                = path_current.getID();                    // current station
        String   nxt                = path_next.getID();                      // next station
	    String   special            = "";	// special route label or blank

        // CASE - Walking, include WEK
        if (total != 2 && idx == 0) {
            // First Path

            // CASE 1 :GetOn TST ()
            if (cur.equals("80") && nxt.equals("3")) {
                // TST -> EST
                special = "GetOnTST";
            }

            // CASE 2 :GetOn EST ()
            if (cur.equals("3") && nxt.equals("80")) {
                // EST -> TST
                special = "GetOnETS";
            }

            // CASE 3 :GetOn CEN ()
            if ((cur.equals("44") || cur.equals("39")) && nxt.equals("1")) {
                // CEN/ADM -> HOK
                special = "GetOnCEN";
            }

            // CASE 4 :GetOn HOK ()
            if (cur.equals("1") && (nxt.equals("44") || nxt.equals("39"))) {
                // HOK -> CEN/ADM
                special = "GetOnHOK";
            }

            // CASE 5 :GetOn KOW ()
            if (cur.equals("888") && (nxt.equals("45") || nxt.equals("40"))) {
                // WEK -> KOW/KOT
                special = "GetOnKOW";
            }

            // CASE 6 :GetOn AUS ()
            if (cur.equals("888") && nxt.equals("111")) {
                // WEK -> AUS
                special = "GetOnAUS";
            }

            // CASE 7 :GetOn WEK ()
            if ((cur.equals("45") || cur.equals("40") || cur.equals("111")) && nxt.equals("888")) {
                // KOW/KOT/AUS -> WEK
                special = "GetOnWEK";
            }
        }

        // CASE - Walking, include WEK
        if (total == 2) {
            // Only two paths: origin and destination

            // CASE 1 :TST<->EST ()
            if (cur.equals("80") && nxt.equals("3")) {
                // TST -> EST
                special = "ESTspTST";
            }
            if (cur.equals("3") && nxt.equals("80")) {
                // EST -> TST
                special = "ESTspTST";
            }

            // CASE 2 :CEN/ADM<->HOK ()
            if ((cur.equals("44") || cur.equals("39")) && nxt.equals("1")) {
                // CEN/ADM -> HOK
                special = "HOKspCEN";
            }
            if (cur.equals("1") && (nxt.equals("44") || nxt.equals("39"))) {
                // HOK -> CEN/ADM
                special = "HOKspCEN";
            }

            // CASE 3 :KOW<->WEK ()
            if ((cur.equals("45") || cur.equals("40")) && nxt.equals("888")) {
                // KOW/KOT -> WEK
                special = "WEKspKOW";
            }
            if (cur.equals("888") && (nxt.equals("45") || nxt.equals("40"))) {
                // WEK -> KOW/KOT
                special = "WEKspKOW";
            }

            // CASE 4 :AUS<->WEK ()
            if (cur.equals("111") && nxt.equals("888")) {
                // AUS -> WEK
                special = "WEKspAUS";
            }
            if (cur.equals("888") && nxt.equals("111")) {
                // WEK -> AUS
                special = "WEKspAUS";
            }

        }

        // CASE - Walking, include WEK
        if(total != 2 && idx == total-2){
            // Last path

            // 1. where to get off?

            // CASE 1 :GetOff ETS (TST>>ETS)
            if(cur.equals("80") && nxt.equals("3")){
                // TST -> EST
                special = "GetOffETS";
            }

            // CASE 2 :GetOff TST (ETS>>TST)
            if(cur.equals("3") && nxt.equals("80")){
                special = "GetOffTST";
            }

            // CASE 3 :GetOff HOK (CEN/ADM>>HOK)
            if((cur.equals("44") || cur.equals("39")) && nxt.equals("1")){
                // CEN/ADM -> HOK
                special = "GetOffHOK";
            }

            // CASE 4 :GetOff CEN (HOK>>CEN/ADM)
            if(cur.equals("1") && (nxt.equals("44") || nxt.equals("39"))){
                special = "GetOffCEN";
            }

            // CASE 5 :GetOff AUS (WEK>>AUS)
            if(cur.equals("111") && nxt.equals("888")){
                // AUS -> WEK
                special = "GetOffAUS";
            }

            // CASE 6 :GetOff KOW (WEK>>KOW/KOT)
            if((cur.equals("40") || cur.equals("45")) && nxt.equals("888")){
                // KOW/KOT -> WEK
                special = "GetOffKOW";
            }

            // CASE 7 :GetOff WEK (KOW/KOT/AUS>>WEK)
            if(cur.equals("888") && (nxt.equals("45") || nxt.equals("40") || nxt.equals("111"))){
                special = "GetOffWEK";
            }

            // 2. transfer special?
            // CASE 1 :CEN/ADM>>HOK
            if(special.isEmpty() && (((cur.equals("39") || cur.equals("44")) && nxt.equals("1")) ||
                    ((nxt.equals("39") || nxt.equals("44")) && cur.equals("1")))){
                special = "HOKspCEN";
            }

            // CASE 2 :TST<->EST
            if(special.isEmpty() && ((cur.equals("80") && nxt.equals("3")) || (nxt.equals("80") && cur.equals("3")))){
                special = "ESTspTST";
            }

        }

        return special;
    }

    /**
     * Folds alternate IDs onto the one the map draws: "44"→"39", "45"→"40", "42"→"46". All other
     * IDs pass through unchanged.
     */
    private String getCorrectedStationIDForRouteMap(String stationId) {
        // Fix the station ID
        switch (stationId) {
            case "44":
                stationId = "39";
                break;

            case "45":
                stationId = "40";
                break;

            case "42":
                stationId = "46";
                break;
        }
        return stationId;
    }

    private String getCorrectedLineForRouteMap(String lineAlias){
        // Unmapped aliases come back lower-cased, e.g. "TWL" becomes "twl".
        String   alias_lwrc         = lineAlias.toLowerCase(); // lower case

        // API - EAL, MTR - ERL
        if (alias_lwrc.equalsIgnoreCase("eal")) {
            return "erl";
        }
        if (alias_lwrc.equalsIgnoreCase("drl")) {
            return "dis";
        }
        if (alias_lwrc.equalsIgnoreCase("mol")) {
            return "mos";
        }
        if (alias_lwrc.equalsIgnoreCase("tkl")) {
            return "tko";
        }
        if (alias_lwrc.equalsIgnoreCase("isl")) {
            return "isd";
        }
        if (alias_lwrc.equalsIgnoreCase("ael")) {
            return "air";
        }
        return alias_lwrc;
    }
}
