/*
 * Keeps one station or POI in a static field so that any code in the process can set and read the
 * current selection.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import com.cp.mtrapi.object.AbstractStationOrPOI;

public class SelectedPoiHolder {
    /**
     * Holds null until setSelectedPoi is called, and each call replaces the earlier value.
     */
    private static AbstractStationOrPOI selectedPoi;

    public static AbstractStationOrPOI getSelectedPoi() {
        return selectedPoi;
    }

    public static void setSelectedPoi(AbstractStationOrPOI poi) {
        selectedPoi = poi;
    }
}
