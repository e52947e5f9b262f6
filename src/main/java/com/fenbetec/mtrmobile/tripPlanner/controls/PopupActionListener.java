package com.fenbetec.mtrmobile.tripPlanner.controls;

import ui.StationOrPoiWrapper;

/**
 * Callbacks for taps on the map popup's buttons, each given the code of the station the popup was
 * opened for.
 */
public interface PopupActionListener {
    void setDestination(StationOrPoiWrapper station);

    void setOrigin(StationOrPoiWrapper station);

    /**
     * Called when "From Station" button is clicked
     */
    void fromStationOnClick(TripPlanManager.MapType mapType, String stationCode);

    /**
     * Called when "To Station" button is clicked
     */
    void toStationOnClick(TripPlanManager.MapType mapType, String stationCode);

    /**
     * Called when "Station Layout" button is clicked
     */
    void getStationLayoutOnClick(String stationCode);

    /**
     * Called when "Service Hours" button is clicked
     */
    void goServiceHoursOnClick(String stationCode);

    /**
     * Called when "Home Office" button is clicked
     */
    void goHomeOfficeOnClick(String stationCode);

    /**
     * Called from the HR popup's more row.
     */
    void goMoreOnClick(String stationCode);

    /**
     * Called from the goMap row, which is bound only in the LR popup.
     */
    void goLRMapOnClick(String stationCode);

    /**
     * Called from the barrier-free row, which is bound only in the LR popup.
     */
    void lorveLiaOnClick(String stationCode);

    /**
     * Does nothing for every callback, so an implementer overrides only the ones it needs.
     */
    class PopupActionAdapter implements PopupActionListener {
        @Override
        public void setDestination(StationOrPoiWrapper station) {
        }

        @Override
        public void setOrigin(StationOrPoiWrapper station) {
        }

        @Override
        public void fromStationOnClick(TripPlanManager.MapType mapType, String stationCode) {
            // Empty implementation
        }

        @Override
        public void toStationOnClick(TripPlanManager.MapType mapType, String stationCode) {
            //  No-op
        }

        @Override
        public void getStationLayoutOnClick(String stationCode) {
            // No-op
        }

        @Override
        public void goServiceHoursOnClick(String stationCode) {
            // No-op
        }

        @Override
        public void goHomeOfficeOnClick(String stationCode) {
            // No-op
        }

        @Override
        public void goMoreOnClick(String stationCode) {
            // No-op
        }

        @Override
        public void goLRMapOnClick(String stationCode) {
            // No-op
        }

        @Override
        public void lorveLiaOnClick(String stationCode) {
        }
    }
}
