package alighting;

import java.util.Hashtable;

/**
 * One stop of the trip the alighting reminder follows, built by the route page from the route
 * search result: station id, whether the trip changes line there, the departure and arrival
 * platforms, the stop's route table and the platform shown to the rider.
 */
public class AlightingStationItem {

    private final int stationId;
    private final boolean interchange;
    private final String startPlatform;
    private final String endPlatform;
    private final Hashtable<String, String> routeInfo;
    private final String displayPlatformId;

    public AlightingStationItem(int stationId, boolean interchange, String startPlatform, String endPlatform,
                                Hashtable<String, String> routeInfo, String displayPlatformId) {
        this.stationId = stationId;
        this.interchange = interchange;
        this.startPlatform = startPlatform;
        this.endPlatform = endPlatform;
        this.routeInfo = routeInfo;
        this.displayPlatformId = displayPlatformId;
    }

    public int getStationId() {
        return stationId;
    }

    public boolean isInterchange() {
        return interchange;
    }

    /** The platform the trip leaves this stop from. */
    public String getPlatformId() {
        return startPlatform;
    }

    public String getEndPlatformId() {
        return endPlatform;
    }

    public Hashtable<String, String> getRouteInfo() {
        return routeInfo;
    }

    public String getDisplayPlatformId() {
        return displayPlatformId;
    }
}
