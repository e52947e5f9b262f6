package com.zenmeria.starbeacon.beaconsdk.decoder;

import com.zenmeria.starbeacon.beaconsdk.Beacon;

import java.util.Collection;

/**
 * Told the outcome of one BeaconDecoder.decodeBeacons call: the decoded beacons with the raw ones
 * that could not be decoded (may be null), or, when nothing could be decoded, the raw beacons.
 */
public interface BeaconDecodeResultListener {

    void onSuccess(Collection<Beacon> beacons, Collection<org.altbeacon.beacon.Beacon> failedBeacons);

    void onFailure(Collection<org.altbeacon.beacon.Beacon> beacons);
}
