/*
 * Maps station codes between the two members of three fixed code pairs, and tests whether two
 * codes form one of a fixed set of connecting pairs. codePairs drives resolveStationCode, whose
 * result depends on the line. toLegacyCode and toCurrentCode hard-code the same three pairs as
 * switches, converting from first to second and back.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import android.text.TextUtils;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

public class StationCodeMapper {

    /**
     * Each pair is (first, second). resolveStationCode returns the first member for AEL/AIR and
     * the second for other lines, so changes here should stay in step with the two switch methods
     * below.
     */
    private static List<Pair<String, String>> codePairs = new ArrayList<Pair<String, String>>() {
        {
            add(new Pair<>("44", "39"));
            add(new Pair<>("45", "40"));
            add(new Pair<>("46", "42"));
        }
    };

    public static boolean isConnectingPair(String sta1, String sta2) {

        // The test is symmetric, so argument order does not matter. Calling equals on the literals
        // means null arguments give false.
        return (("888".equals(sta1) && "111".equals(sta2)) || ("111".equals(sta1) && "888".equals(sta2))
                || ("888".equals(sta1) && "40".equals(sta2)) || ("40".equals(sta1) && "888".equals(sta2))
                || ("888".equals(sta1) && "45".equals(sta2)) || ("45".equals(sta1) && "888".equals(sta2))
                || ("3".equals(sta1) && "80".equals(sta2)) || ("80".equals(sta1) && "3".equals(sta2))
                || ("39".equals(sta1) && "1".equals(sta2)) || ("1".equals(sta1) && "39".equals(sta2))
                || ("44".equals(sta1) && "1".equals(sta2)) || ("1".equals(sta1) && "44".equals(sta2)));


    }

    /**
     * Maps a paired station code to the first code of its pair on the AEL/AIR lines
     * and to the second code on any other line.
     *
     * @param stationCode station code to resolve
     * @param lineCode    line code; when empty the station code is returned unchanged
     */
    public static String resolveStationCode(String stationCode, String lineCode) {
        // Example: ("39", "AEL") gives "44" and ("44", "TCL") gives "39". The line comparison is
        // case-sensitive, so "ael" counts as a non-airport line.
        if (TextUtils.isEmpty(lineCode)) return stationCode;
        for (Pair<String, String> pair : codePairs) {
            if (pair.getFirst().equals(stationCode) || pair.getSecond().equals(stationCode)) {
                boolean isAirportLine = "AEL".equals(lineCode) || "AIR".equals(lineCode);
                return isAirportLine ? pair.getFirst() : pair.getSecond();
            }
        }
        return stationCode;
    }

    /**
     * Example: "45" gives "40". Codes outside the three pairs, including ones that are already
     * second members, come back unchanged.
     */
    public static String toLegacyCode(String stationCode) {
        switch (stationCode) {
            case "44":
                return "39";
            case "45":
                return "40";
            case "46":
                return "42";
            default:
                return stationCode;
        }
    }

    /**
     * Inverse of toLegacyCode: "40" gives "45", and all other codes come back unchanged.
     */
    public static String toCurrentCode(String stationCode) {
        switch (stationCode) {
            case "39":
                return "44";
            case "40":
                return "45";
            case "42":
                return "46";
            default:
                return stationCode;
        }
    }
}
