/*
 * Callback contract through which a station popup reports the station the user chose as origin or
 * destination, or wants laid out or positioned.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map;

import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager;

public interface StationClickListener {

    void fromStationOnClick(TripPlanManager.MapType tripMode, String stationName);

    // 到站
    void toStationOnClick(TripPlanManager.MapType tripMode, String stationName);

    void getStationLayoutOnClick(String stationName);

    void onStationPositioned(String stationName, int x, int y);
}
