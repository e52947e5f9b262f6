/*
 * Summarises one station carpark: its title, code, totals, map position, display order, linked
 * stations and smart-parking redemption entries. The getters guard against missing data.
 * getStation falls back to an empty Station, and getAliasList builds on that, so callers get an
 * empty list rather than a failure when no station or rail line is present.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartParkingRedemption;

import java.util.ArrayList;
import java.util.List;

public class StationCarpark {
    private String title;
    private String carpark_code;
    private String uid;
    private String carpark_total;
    private String ev_charging_total;
    private GoogleMapInfo google_map_info;
    private int display_order;
    private List<Station> station;

    private List<MTRSmartParkingRedemption> smart_carpark;


    /**
     * Collects the alias of each rail line of the first station, in list order. For example, two
     * lines give two aliases, and a missing line list gives an empty list.
     */
    public List<String> getAliasList() {
        List<String> list = new ArrayList<>();

        // getStation never returns null, so this call needs no check. The loop condition handles a
        // null rail line list.
        List<Station.MileTix> lightRail = getStation().getRail_line();
        for (int i = 0; lightRail != null && i < lightRail.size(); i++) {
            list.add(lightRail.get(i).getAlias());
        }

        return list;
    }

    /**
     * Returns the raw list, which may be null, unlike getStation.
     */
    public List<Station> getAllStation() {
        return station;
    }


    public String getCarpark_code() {
        return carpark_code;
    }

    public String getCarpark_total() {
        return carpark_total;
    }

    public int getDisplay_order() {
        return display_order;
    }

    public String getEv_charging_total() {
        return ev_charging_total;
    }

    public GoogleMapInfo getGoogle_map_info() {
        return google_map_info;
    }

    public List<MTRSmartParkingRedemption> getSmartCarpark() {
        return smart_carpark;
    }

    /**
     * Returns the first station. When the list is null or empty, it returns a fresh Station whose
     * rail line list is null and whose name is empty.
     */
    public Station getStation() {
        if (station != null && station.size() > 0) {
            return station.get(0);
        }

        return new Station();
    }

    /**
     * Turns a null or empty title into an empty string, so callers can use the result without a
     * check.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    public String getUid() {
        return uid;
    }

    public StationCarpark() {
        super();
    }
}
