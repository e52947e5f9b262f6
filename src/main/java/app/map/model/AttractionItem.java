/*
 * Wraps an Attraction record with a mutable distance and an optional mall, and derives list and
 * map values from its raw fields. getStationNumbers turns the slash-separated station string into
 * a list with some numbers remapped, and getExitPairs uses that list to pair each exit with a
 * station. getSortKey reduces the name to one index bucket through firstLetter and LocaleUtils.
 * distanceMeters holds only the 99999 default until updateDistance is called with a location.
 */
package app.map.model;

import android.location.Location;
import android.util.Pair;

import com.cp.mtrapi.object.Attraction;
import com.google.android.gms.maps.model.LatLng;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.tools.LocaleUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AttractionItem {

    public final Attraction attraction;
    /**
     * Reset to 99999 whenever updateDistance can't parse the coordinates.
     */
    public float distanceMeters = 99999; // set to very long initially
    public MTRMalls mall;

    public AttractionItem(Attraction attraction) {
        this.attraction = attraction;
    }

    public AttractionItem(Attraction attraction, MTRMalls mall) {
        this.attraction = attraction;
        this.mall = mall;
    }

    /**
     * Skips double quotes and spaces and looks at the first other character: an ASCII letter, or a
     * character LocaleUtils treats as Chinese, is returned, and anything else gives "#". A null
     * text, or one made only of quotes and spaces, also gives "#". For example, "\" Tsim" gives
     * "T".
     */
    private String firstLetter(String text) {
        if (text != null) {
            char[] chars = text.toCharArray();
            for (char c : chars) {
                if ("\"".equals(String.valueOf(c)) || " ".equals(String.valueOf(c))) {
                    continue;
                } else {
                    if ('a' <= c && c <= 'z' ||
                            'A' <= c && c <= 'Z' ||
                            LocaleUtils.startsWithChinese(String.valueOf(c))) {
                        return String.valueOf(c);
                    } else {
                        return "#";
                    }
                }
            }
        }
        return "#";
    }

    public List getStationNumbers() {
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw on
        // the remove calls below.
        List numbers = new ArrayList(4);
        // Splits on "/" plus any following spaces, so "12/ 44" gives "12" and "44". The numbers
        // 44, 45 and 46 are replaced by 39, 40 and 42 in place, without adding duplicates, so
        // "44/12" becomes ["39", "12"].
        numbers.addAll(Arrays.asList(attraction.MTRStationNo.split("/ *")));
        if (numbers.contains("44")) {
            if (!numbers.contains("39")) {
                numbers.set(numbers.indexOf("44"), "39");
            } else {
                numbers.remove("44");
            }
        }
        if (numbers.contains("45")) {
            if (!numbers.contains("40")) {
                numbers.set(numbers.indexOf("45"), "40");
            } else {
                numbers.remove("45");
            }
        }
        if (numbers.contains("46")) {
            if (!numbers.contains("42")) {
                numbers.set(numbers.indexOf("46"), "42");
            } else {
                numbers.remove("46");
            }
        }
        return numbers;
    }

    /**
     * Each "/" segment of the exit string belongs to the station at the same index. For example,
     * stations "1/2" with exits "A B/C" give (1,A), (1,B), (2,C). Extra segments fall back to the
     * first station, and an empty station list yields nothing.
     */
    public List getExitPairs() {
        List result = new ArrayList(4);
        int i = 0;
        List stationNumbers = getStationNumbers();
        List<String> split = new ArrayList(4);
        split.addAll(Arrays.asList(attraction.MTRStationAllExit.split("/")));
        for (String items: split) {
            // Exits within a segment are split on single spaces. Indices follow the remapped
            // station list, so stations "39/44" become ["39"], and the second exit segment falls
            // back to station 39.
            for (String item: items.trim().split(" ")) {
                if (stationNumbers.size() > i && stationNumbers.get(i) != null) {
                    result.add(new Pair((String) stationNumbers.get(i), item.trim()));
                } else if (stationNumbers.size() > 0 && stationNumbers.get(0) != null) {
                    result.add(new Pair((String) stationNumbers.get(0), item.trim()));
                }
            }
            i ++;
        }
        return result;
    }

    /**
     * A Chinese name gives "#" in an English locale. Otherwise it gives the category number from
     * LocaleUtils.getFirstCharCategory as text, with 0 or an encoding failure giving "#". Any
     * other name gives its uppercase letter, so "museum" gives "M", and "#" passes through
     * unchanged.
     */
    public String getSortKey() {
        String name = firstLetter(attraction.getName());
        if (LocaleUtils.startsWithChinese(name)) {
            if (LocaleUtils.isEnglish()) {
                return "#";
            } else {
                try {
                    int key = LocaleUtils.getFirstCharCategory(name);
                    if (key == 0) {
                        return "#";
                    } else {
                        return String.valueOf(key);
                    }
                } catch (UnsupportedEncodingException e) {
                    return "#";
                }
            }
        } else {
            return name.toUpperCase(Locale.US).trim();
        }

    }

    public String getId() {
        return attraction.getID();
    }

    public LatLng getLatLng() {
        return attraction.getLatLng();
    }

    public String getName() {
        return attraction.getName();
    }

    /** The map marker's second line: the attraction's address. */
    public String getSnippet() {
        return attraction.getAddress();
    }

    public String getStationId() {
        return attraction.getStationID();
    }

    public void updateDistance(Location fromLocation){
        try{
            // CoorX is read as latitude and CoorY as longitude. A null or non-numeric value throws
            // and lands in the catch.
            double lat = Double.parseDouble(attraction.getCoorX());
            double lon = Double.parseDouble(attraction.getCoorY());
            // distanceBetween puts the distance in meters in result[0]; the other slots take
            // bearings.
            float result[] = new float[3];
            Location.distanceBetween(fromLocation.getLatitude(),fromLocation.getLongitude(),lat,lon,result);
            distanceMeters = result[0];
        }catch(Exception e){
            distanceMeters = 99999;
        }
    }
}
