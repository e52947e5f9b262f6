package com.zenmeria.starbeacon.beaconsdk;

import java.util.Collection;

/**
 * Receives what BeaconManager reports: Bluetooth power changes, errors and each ranging batch.
 */
public interface BeaconManagerNotifier {
    void didChangeBluetoothPoweredState(boolean poweredOn);

    void didError(BeaconManagerError error);

    void didRangeBeacons(Collection<Beacon> beacons);
}
