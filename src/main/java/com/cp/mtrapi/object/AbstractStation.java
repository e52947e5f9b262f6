/*
 * Base for stations: subclasses supply identity, coordinates and names, and this class builds
 * distance and keyword matching on those abstract getters. Matching lowercases both sides and
 * tests the English and SC names directly, and tests the TC name after it passes through
 * TextConverter.
 */
package com.cp.mtrapi.object;

import android.location.Location;

import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.TextConverter;

import java.util.List;

public abstract class AbstractStation implements AbstractStationOrPOI {

    public abstract String getID();
    public abstract Double getLatitude();
    public abstract Double getLongitude();
    public abstract String getNameTC();
    public abstract String getNameEN();
    public abstract String getNameSC();
    public abstract String getNameFull();

    public abstract String getGroupSortByName();

    public abstract String getIDForSystemMap();

    public abstract String getName();

    public double getDistance(Location currentLocation) {
        double distance = 0;
        // Coordinates come from the subclass getters and are paired with the given location's
        // latitude and longitude for AppUtils.distanceKm.
        distance = AppUtils.distanceKm(getLatitude(),getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude());
        return distance;
    }

    public boolean matches(List<String> keywords) {
        // Starts true and ANDs in each keyword, so every keyword must appear in at least one of
        // the three names; an empty list returns true.
        boolean matches = true;
        for (String keyword: keywords) {
            matches = matches &&
                    (getNameEN().toLowerCase().contains(keyword.toLowerCase()) ||
                            getNameSC().toLowerCase().contains(keyword.toLowerCase()) ||
                            TextConverter.convert(getNameTC().toLowerCase()).contains(keyword.toLowerCase()));
        }

        return matches;
    }

    public boolean matchesStartsWith(String keyword) {
        // A single keyword matched by prefix only; one name starting with it is enough.
        boolean m = getNameEN().toLowerCase().startsWith(keyword.toLowerCase()) ||
                getNameSC().toLowerCase().startsWith(keyword.toLowerCase()) ||
                TextConverter.convert(getNameTC().toLowerCase()).startsWith(keyword.toLowerCase());
        return m;
    }
}
