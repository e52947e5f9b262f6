/*
 * Groups one or more Signage entries that describe the same landmark. The first entry in the list
 * supplies the name, location and sort keys, so sort() can change which entry that is. getExits
 * merges the exit codes of all entries, and getID picks the smallest entry ID and caches it.
 */
package com.fenbetec.mtrmobile.indexDisplay.data;

import com.cp.mtrapi.object.Signage;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Landmark {
    private List<Signage> signageList;
    private String landmarkID;

    public static Landmark newInstance(final Signage data) {
        return new Landmark(data);
    }

    public Landmark(final Signage data) {
        signageList = new ArrayList<Signage>(2);
        signageList.add(data);
    }

    public boolean contains(final Signage data) {
        return signageList.contains(data);
    }

    public void add(final Signage data) {
        signageList.add(data);
    }

    public void sort() {
        if (signageList.size() > 1) {
            // Orders entries by station exit text, ignoring case; getSignage then returns the
            // entry with the lowest exit.
            Collections.sort(signageList, (signage1, signage2) -> signage1.getStationExit().compareToIgnoreCase(signage2.getStationExit()));
        }
    }

    public int size() {
        return signageList.size();
    }

    /**
     * Returns the live list, so changes made through it affect this landmark.
     */
    public List<Signage> getList() {
        return signageList;
    }

    public List<String> getExits() {
        HashMap<String, String> hashMap = new HashMap<String, String>(signageList.size());

        for (Signage s : signageList) {
            String rawExit = s.getStationExit();
            // Every character other than an uppercase letter or a digit becomes a space, so "A1/B"
            // splits into "A1" and "B"; the empty pieces left by runs of spaces are skipped below.
            String[] exits = rawExit.replaceAll("[^A-Z0-9]", " ").trim().split(" ");

            for (String e : exits) {
                if (e.trim().length() > 0) {
                    // The map drops repeats when several signs list the same exit.
                    hashMap.put(e.trim(), e.trim());
                }
            }
        }

        ArrayList<String> result = new ArrayList<String>(hashMap.size());
        result.addAll(hashMap.keySet());

        // Plain string order, so "A10" comes before "A2".
        Collections.sort(result, (s1, s2) -> s1.compareTo(s2));

        return result;
    }

    public Signage getSignage() {
        return signageList.get(0);
    }

    public String getID() {
        // Computed once; entries added after the first call do not change the cached ID.
        if (landmarkID == null) {
            for (Signage s : signageList) {
                if (landmarkID == null || (s.getID().compareTo(landmarkID) < 0)) {
                    landmarkID = s.getID();
                }
            }
        }

        return landmarkID;
    }

    public String getName() {
        return getSignage().getName();
    }

    public String getNameEN() {
        return getSignage().getNameEN();
    }

    public String getNameTC() {
        return getSignage().getNameTC();
    }

    public LatLng getLatLng() {
        return getSignage().getLatLng();
    }

    public String getGroupSortByNameEN() {
        return getSignage().getGroupSortByNameEN();
    }

    public int getGroupSortByNameTC() {
        return getSignage().getGroupSortByNameTC();
    }
}
