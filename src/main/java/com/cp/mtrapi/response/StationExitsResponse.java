/*
 * Holds station exits and finds them by numeric station ID and exit code. Both ID lookups parse
 * the given string as an integer, so a non-numeric or null ID throws NumberFormatException before
 * any search.
 */
package com.cp.mtrapi.response;

import com.cp.mtrapi.object.StationExit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StationExitsResponse extends BaseResponse {

    private List<StationExit> stationExits;

    /**
     * The exit code is compared case-sensitively. The first match is returned, or null if none
     * matches.
     */
    public StationExit getStationExit(String stationID, String code) {
        int id = Integer.parseInt(stationID);

        for (StationExit se : stationExits) {
            if (se.stationID == id && se.stationExit.equals(code)) {
                return se;
            }
        }

        return null;
    }

    public List<StationExit> getStationExits() {
        return stationExits;
    }

    public List<StationExit> getStationExits(String stationID) {
        List<StationExit> exits = new ArrayList<>();

        int id = Integer.parseInt(stationID);

        for (StationExit se : stationExits) {
            if (se.stationID == id) {
                exits.add(se);
            }
        }

        // Plain string order puts "A10" before "A2".
        Collections.sort(exits, (o1, o2) -> o1.getStationExit().compareTo(o2.getStationExit()));

        return exits;
    }
}
