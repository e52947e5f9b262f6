package com.zenmeria.starbeacon.beaconsdk.decoder;

import java.util.Collection;

/**
 * Turns the raw beacons a region sees into the SDK's beacons. BeaconManager hands each decoder
 * only the raw beacons it accepts (isVaildBeacon) and reports what the listener receives.
 */
public interface BeaconDecoder {

    boolean isVaildBeacon(org.altbeacon.beacon.Beacon beacon);

    void decodeBeacons(Collection<org.altbeacon.beacon.Beacon> beacons, BeaconDecodeResultListener listener);
}
