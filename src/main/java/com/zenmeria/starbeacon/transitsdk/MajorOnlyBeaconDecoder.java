/*
 * Decoder that accepts every raw beacon and wraps each in a MajorBeacon, so the reported UID is
 * the beacon's major value. decodeBeacons delivers the whole list in one onSuccess call with a
 * null second argument, and does nothing when the listener is null.
 */
package com.zenmeria.starbeacon.transitsdk;

import com.zenmeria.starbeacon.beaconsdk.Beacon;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecodeResultListener;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MajorOnlyBeaconDecoder implements BeaconDecoder {
    @Override
    public boolean isVaildBeacon(org.altbeacon.beacon.Beacon beacon) {
        return true;
    }

    @Override
    public void decodeBeacons(Collection<org.altbeacon.beacon.Beacon> rawBeacons, BeaconDecodeResultListener listener) {
        if(listener != null){
            List<Beacon> beacons = new ArrayList<>();

            for(org.altbeacon.beacon.Beacon beacon : rawBeacons){
                beacons.add(new MajorBeacon(beacon));
            }
            listener.onSuccess(beacons,null);
        }
    }
}
