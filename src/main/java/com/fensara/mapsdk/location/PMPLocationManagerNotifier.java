/*
 * Receives location events, from errors and compass heading to region proximity, beacons seen and
 * indoor position updates.
 */
package com.fensara.mapsdk.location;

import java.util.List;

public interface PMPLocationManagerNotifier {
    void didError(PMPLocationManagerError error);
    void didCompassUpdated(double degree);
    void didOutdoorLocationsUpdated();
    void didProximityEnterRegion(int regionId);
    void didProximityExitRegion(int regionId);
    void didIndoorTransmissionsUpdated(List<PMPBeacon> beaconList);
    void didIndoorLocationUpdated(PMPBeaconType transmissionType, PMPLocation location);
    void didIndoorExitRegion();
}
