/*
 * Wraps each scanned AltBeacon in the SDK's own Beacon type without decoding it, counts every
 * beacon as valid, and hands the whole list to the listener synchronously on the caller's thread.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder;

import android.content.Context;

import com.zenmeria.starbeacon.common.Base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.Beacon;

/**
 * The decoder just directly return the beacons without decode process.
 */
public class BeaconDefaultDecoder extends Base implements BeaconDecoder {

    private Context context;

    /**
     * New instance for BeaconDefaultDecoder
     *
     * @param context
     */
    public BeaconDefaultDecoder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void decodeBeacons(Collection<Beacon> beacons, BeaconDecodeResultListener listener) {
        List<com.zenmeria.starbeacon.beaconsdk.Beacon> decodedBeacons = new ArrayList<>();

        for (Beacon beacon : beacons) {
            decodedBeacons.add(new com.zenmeria.starbeacon.beaconsdk.Beacon(beacon));
        }

        // With a null listener the call has no visible effect, and the second argument, the
        // invalid beacons, is always null here.
        if (listener != null) {
            listener.onSuccess(decodedBeacons, null);
        }
    }

    @Override
    public boolean isVaildBeacon(Beacon beacon) {
        return true;
    }
}
