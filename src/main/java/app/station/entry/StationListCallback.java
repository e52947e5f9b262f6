/*
 * Receives taps from the station adapters, answers whether a line is expanded, and handles loading
 * and refresh.
 */
package app.station.entry;

import app.activity.DestroyListener;

public interface StationListCallback extends DestroyListener {
    boolean isLineExpanded(String lineId);
    void onLineSelected(String lineId);
    void onStationSelected(String stationId);
    void setPageLoading(boolean loading);
    void onRefresh();
}
