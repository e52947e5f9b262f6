/*
 * Wraps an Attraction for list display and adds a distance from the user and an optional mall
 * link. It turns the slash-separated station and exit strings into station lists and station-exit
 * pairs. It also derives a group key for index sections: an ASCII letter, a stroke count for
 * Chinese names, or "#". currentDistance holds DISTANCE_UNKNOWN until refreshDistance succeeds
 * with a location.
 */
package com.fenbetec.mtrmobile.indexDisplay.data;

import android.location.Location;
import androidx.annotation.NonNull;
import android.util.Pair;

import com.cp.mtrapi.object.Attraction;
import com.google.android.gms.maps.model.LatLng;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AttractionListEntry {
    /**
     * Sentinel for "no distance"; AttractionCellBinding compares against it by equality to hide
     * the distance text.
     */
    public static final float DISTANCE_UNKNOWN = 99999;
    public final Attraction attraction;
    public float currentDistance = DISTANCE_UNKNOWN;
    /**
     * Non-null only when built with the two-argument constructor or set later; isMall reports
     * that.
     */
    public MTRMalls mall;

    public AttractionListEntry(final Attraction attraction) {
        this.attraction = attraction;
    }

    public AttractionListEntry(final Attraction attraction, final MTRMalls mall) {
        this.attraction = attraction;
        this.mall = mall;
    }

    public LatLng getLatLng() { return attraction.getLatLng(); }
    public String getStationID() { return attraction.getStationID(); }
    public String getID() { return attraction.getID(); }

    /**
     * Splits on "/" plus any spaces after it, e.g. "12/ 44" gives ["12", "44"]. Each of 44, 45 and
     * 46 is replaced in place by 39, 40 and 42, or dropped when that id is already listed. For
     * example, "44/39" gives ["39"].
     */
    public List<String> getAllStations() {
        List<String> allStations = new ArrayList<String>(4);

        allStations.addAll(Arrays.asList(attraction.MTRStationNo.split("/ *")));

        if (allStations.contains("44")) {
            if (!allStations.contains("39")) {
                allStations.set(allStations.indexOf("44"), "39");
            } else {
                allStations.remove("44");
            }
        }

        if (allStations.contains("45")) {
            if (!allStations.contains("40")) {
                allStations.set(allStations.indexOf("45"), "40");
            } else {
                allStations.remove("45");
            }
        }

        if (allStations.contains("46")) {
            if (!allStations.contains("42")) {
                allStations.set(allStations.indexOf("46"), "42");
            } else {
                allStations.remove("46");
            }
        }

        return allStations;
    }

    /**
     * Pairs each exit with a station by group position: exit groups are split on "/" and the exits
     * inside a group on spaces. For stations "12/44" and exits "A B/C", stations become
     * ["12","39"] and the result is (12,A), (12,B), (39,C). Groups beyond the station count fall
     * back to the first station, and with no stations the exits are dropped. Runs of spaces yield
     * empty exit strings.
     */
    public List<Pair<String, String>> getFullStationIDAndExit() {
        List<Pair<String, String>> fullStationIdAndExit = new ArrayList<Pair<String, String>>(4);
        List<String> stations = getAllStations();
        List<String> exits = new ArrayList<String>(4);
        exits.addAll(Arrays.asList(attraction.MTRStationAllExit.split("/")));

        int i = 0;
        for (String exit : exits) {
            exit = exit.trim();

            String[] temp = exit.split(" ");

            for (String single : temp) {
                single = single.trim();

                if (stations.size() > i && stations.get(i) != null) {
                    fullStationIdAndExit.add(new Pair<String, String>(stations.get(i), single));
                } else if (stations.size() > 0 && stations.get(0) != null) {
                    fullStationIdAndExit.add(new Pair<String, String>(stations.get(0), single));
                }
            }

            i++;
        }

        return fullStationIdAndExit;
    }

    @NonNull
    public String getName() {
        return attraction.getName();
    }

    public boolean isMall() {
        return mall != null;
    }

    @NonNull
    private String getFirstChar(final String value) {
        if (value != null) {
            for (char c : value.toCharArray()) {
                if ("\"".equals(String.valueOf(c)) || " ".equals(String.valueOf(c))) {
                    continue;
                }

                if (('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z') || (Tools.isChiText(String.valueOf(c)))) {
                    return String.valueOf(c);
                } else {
                    return "#";
                }
            }
        }

        return "#";
    }

    public void refreshDistance(@NonNull final Location currentLocation) {
        try {
            float[] results = new float[3];
            // CoorX is passed as latitude and CoorY as longitude; results[0] receives the distance
            // in metres.
            Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), Double.parseDouble(attraction.getCoorX()), Double.parseDouble(attraction.getCoorY()), results);

            currentDistance = results[0];
        } catch (Exception ex) {
            currentDistance = DISTANCE_UNKNOWN;
        }
    }

    /**
     * In non-English mode, Chinese first characters group by stroke count, e.g. "5". In English
     * mode, or with a zero count or an encoding failure, they group under "#". Other characters
     * are uppercased with Locale.US, so "apple" gives "A".
     */
    public String getGroupByName() {
        String firstChar = getFirstChar(attraction.getName());

        if (Tools.isChiText(firstChar)) {
            if (Tools.getIsEng()) { return "#"; }

            try {
                int totalStroke = Tools.getStroke(firstChar);

                if (totalStroke == 0) { return "#"; }

                return String.valueOf(totalStroke);
            } catch (UnsupportedEncodingException ignored) {
                return "#";
            }
        } else {
            return firstChar.toUpperCase(Locale.US).trim();
        }
    }
}
