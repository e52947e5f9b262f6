package com.zenmeria.starbeacon.transitsdk;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the beacons and the transit SDK's native engine (a device this host lacks): hands the transit manager
 * the engine's arrival at a station's platform, as the engine reports it from the platform's beacons.
 */
public final class TransitEngineStandIn {
    private TransitEngineStandIn() {
    }

    /** The phone arrives at the platform (area name) of the station (site id). */
    public static void arrive(long station, String platform) {
        TransitManager.defaultManager(RuntimeEnvironment.getApplication())
                .onStateChanged(0, station * 100, platform, station * 100, String.valueOf(station), station);
    }
}
