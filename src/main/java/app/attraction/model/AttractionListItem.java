/*
 * Wraps one Attraction for list screens and adds a distance that updateDistance fills from a
 * device Location, plus an optional MTRMalls reference. stationNumbers splits the attraction's
 * station-number field and remaps three codes. stationExitPairs pairs those numbers with the exit
 * field by position. stationCode reduces the attraction name to a one-character heading or a
 * number, with "#" as the catch-all.
 */
package app.attraction.model;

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

public class AttractionListItem {
    public final Attraction attraction;
    /**
     * 99999 marks an unknown distance; it is the starting value and updateDistance restores it
     * whenever the coordinates cannot be used.
     */
    public float distance = 99999f;
    public MTRMalls malls;

    public AttractionListItem(Attraction attraction) {
        this.attraction = attraction;
    }

    public AttractionListItem(Attraction attraction, MTRMalls malls){ this.attraction  = attraction; this.malls = malls;}

    /**
     * Skips leading double quotes and spaces, then looks only at the next character: an ASCII
     * letter or a character LocaleUtils treats as Chinese is returned as is, anything else gives
     * "#". A null string, or one made only of quotes and spaces, also gives "#". For example "\"
     * Tai O" gives "T" and "1881" gives "#".
     */
    private String firstLetter(String s) {
        if(s != null){
            for(char c: s.toCharArray()) {
                // quotes and spaces are skipped
                if("\"".equals(String.valueOf(c))){
                }else if(" ".equals(String.valueOf(c))){

                }else if(('a' <= c && c <= 'z') || ('A'<= c && c<= 'Z') || LocaleUtils.startsWithChinese(String.valueOf(c))){
                    return String.valueOf(c);
                }else{
                    return "#";
                }
            }
        }
        return "#";
    }

    public List<String> stationNumbers() {
        List<String> approved = new ArrayList<>(4);
        // Splits on "/" plus any following spaces, so "44/ 39" becomes ["44", "39"]; the copy into
        // an ArrayList is what makes the later set and remove calls allowed.
        approved.addAll(Arrays.asList(attraction.MTRStationNo.split("/ *")));
        // stations 44, 45 and 46 are replaced by 39, 40 and 42
        if (approved.contains("44")) {
            // When the replacement code is absent, the old code is overwritten in place and keeps
            // its position, so ["44"] becomes ["39"]. When the replacement is already there, the
            // old code is dropped so the code does not appear twice, so ["44", "39"] becomes
            // ["39"]. remove(Object) drops only the first match.
            if (!approved.contains("39")) {
                approved.set(approved.indexOf("44"), "39");
            } else {
                approved.remove("44");
            }
        }
        if (approved.contains("45")) {
            if (!approved.contains("40")) {
                approved.set(approved.indexOf("45"), "40");
            } else {
                approved.remove("45");
            }
        }
        if (approved.contains("46")) {
            if (!approved.contains("42")) {
                approved.set(approved.indexOf("46"), "42");
            } else {
                approved.remove("46");
            }
        }
        return approved;
    }

    /**
     * The exit field is split on "/" into one group per station, and each group is split on spaces
     * into single exits. Group i is paired with station i, and groups past the last station fall
     * back to station 0. With stations "12/15" and exits "A B/C" the result is (12,A), (12,B),
     * (15,C). If there are no station numbers, no pairs are made.
     */
    public List<Pair<String, String>> stationExitPairs() {
        List<Pair<String, String>> stationsExitPairs = new ArrayList<>(4);
        List<String> stationNos = stationNumbers();
        List<String> exits = new ArrayList<>(4);
        exits.addAll(Arrays.asList(attraction.MTRStationAllExit.split("/")));
        int idx = 0;
        for (String exit : exits) {
            for (String singleExit : exit.trim().split(" ")) {
                if (stationNos.size() > idx && stationNos.get(idx) != null) {
                    stationsExitPairs.add(new Pair(stationNos.get(idx), singleExit.trim()));
                } else if (stationNos.size() > 0 && stationNos.get(0) != null) {
                    stationsExitPairs.add(new Pair(stationNos.get(0), singleExit.trim()));
                }
            }
            idx += 1;
        }
        return stationsExitPairs;
    }

    /**
     * For a Chinese first character the answer depends on locale: "#" in English, otherwise the
     * number from LocaleUtils.getFirstCharCategory as text, with "#" when that number is 0 or the
     * encoding fails. Any other first character is upper-cased with Locale.US, so "t" becomes "T"
     * and "#" stays "#".
     */
    public String stationCode() {
        String firstLetter = firstLetter(attraction.getName());
        if(LocaleUtils.startsWithChinese(firstLetter)) {
                if(LocaleUtils.isEnglish()) {
                    return "#";
                }else{
                    try {
                        int category = LocaleUtils.getFirstCharCategory(firstLetter);
                        return (category == 0) ? "#" : String.valueOf(category);
                    } catch (UnsupportedEncodingException e) {
                        return "#";
                    }
                }
        } else {
            return firstLetter.toUpperCase(Locale.US).trim();
        }
    }

    /**
     * CoorX is read as latitude and CoorY as longitude, the order distanceBetween takes them in;
     * results[0] is the distance in metres. Any exception, such as unparseable or null coordinates
     * or a null location, resets the distance to 99999.
     */
    public void updateDistance(Location currentLaction) {
        try {
            double x = Double.parseDouble(attraction.getCoorX());
            double y = Double.parseDouble(attraction.getCoorY());
            float[] results = new float[3];
            Location.distanceBetween(currentLaction.getLatitude(), currentLaction.getLongitude(), x, y, results);
            distance = results[0];
        } catch (Exception e) {
            distance = 99999f;
        }
    }

    public String attractionId() {
        return attraction.getID();
    }

    public String attractionName() {
        return attraction.getName();
    }
    public String attractionStationId(){return attraction.getStationID();}

    public LatLng attractionLatLng(){return attraction.getLatLng();};
}
