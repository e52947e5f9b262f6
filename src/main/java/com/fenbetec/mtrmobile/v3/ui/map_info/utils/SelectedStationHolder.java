/*
 * Keeps one app-wide selected station or POI in a static field; getSelected returns null until
 * setSelected is called.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import com.cp.mtrapi.object.AbstractStationOrPOI;

public abstract class SelectedStationHolder {
    private static AbstractStationOrPOI selected;

    public static AbstractStationOrPOI getSelected() {
        return selected;
    }

    public static void setSelected(AbstractStationOrPOI selected) {
        SelectedStationHolder.selected = selected;
    }
}
