package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Asks the nearby-station components to refresh for the nearest station; the id is null or empty
 * when no station is near.
 */
public final class RefreshNearbyEvent {
    private final String stationId;

    public RefreshNearbyEvent(String stationId) {
        this.stationId = stationId;
    }

    public String getStationId() {
        return stationId;
    }

    /** The same station id, under the name the mobility card reads. */
    public String getKeyword() {
        return stationId;
    }
}
