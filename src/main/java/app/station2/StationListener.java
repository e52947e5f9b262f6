/*
 * Callbacks a station screen supplies to its adapters for station and line clicks, loading and
 * empty states, and line expansion queries.
 */
package app.station2;

import app.tcm.activities.DestroyCallback;

public interface StationListener extends DestroyCallback {

    void onEmptyState();

    void onStationClick(String stationId);

    void onLoadingChanged(boolean loading);

    /**
     * LineAdapter passes a line id here despite the parameter name.
     */
    void onLineClick(String stationId);

    boolean isLineExpanded(String stationId);
}
