package com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map;

import app.map.RouteManager;

/**
 * Callbacks from {@link RideMapPopup} when the user interacts with
 * the station popup.
 */
public interface RideMapListener {
    /**
     * RideMapPopup calls the From/To callbacks only when a station is selected, and then dismisses
     * itself.
     */
    void onFromStationSelected(RouteManager.MapProvider mapType, String stationKey);
    void onToStationSelected(RouteManager.MapProvider mapType, String stationKey);
    void onStationHighlighted(String stationKey);
    void onPopupPositioned(String stationKey, int x, int y);
}
