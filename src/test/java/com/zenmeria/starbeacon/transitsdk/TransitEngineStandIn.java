package com.zenmeria.starbeacon.transitsdk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Stand-in for the beacons and the transit SDK's native engine (a device this host lacks): hands the transit manager
 * the engine's arrival at a station's platform, as the engine reports it from the platform's beacons.
 */
public final class TransitEngineStandIn {
    private TransitEngineStandIn() {
    }

    /** The phone arrives at the platform (area name) of the station (site id). */
    public static void arrive(long station, String platform) {
        // from here the screen's frames follow the clock, as a phone's display does: a platform reached is marked with
        // an endless pulse (a view animation), which frames run back to back, each moving the clock on, never finish
        ShadowChoreographer.setPaused(true);
        TransitManager.defaultManager(RuntimeEnvironment.getApplication())
                .onStateChanged(0, station * 100, platform, station * 100, String.valueOf(station), station);
    }
}
