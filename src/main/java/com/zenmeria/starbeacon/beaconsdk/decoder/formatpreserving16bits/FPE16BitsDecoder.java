/*
 * Wraps each scanned AltBeacon in an FPE16BitsBeacon that carries the key, then hands the wrapped
 * list and the rejected list to a listener. No decryption happens here; each wrapper decrypts its
 * UID only when getUID is called. The listener runs through the handler when one is set, otherwise
 * on the calling thread. isVaildBeacon accepts every beacon, so the second list passed to
 * onSuccess is always empty.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving16bits;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecodeResultListener;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving16bits.internal.FPE16BitsBeacon;
import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving16bits.internal.FPE16BitsDecrypt;
import com.zenmeria.starbeacon.common.Base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.Beacon;

public class FPE16BitsDecoder extends Base implements BeaconDecoder {

    /**
     * Stays null with the byte-array constructor, which makes the callback synchronous. The String
     * constructors default to a main-looper handler.
     */
    private Handler handler = null;
    private Context context;
    private byte[] decrytionKey;

    public FPE16BitsDecoder(byte[] decrytionKey, Context context) {
        super(context);
        this.context = context;
        this.decrytionKey = decrytionKey;
    }

    public FPE16BitsDecoder(final String hexDecryptionKey, Context context) {
        this(hexDecryptionKey, context, new Handler(Looper.getMainLooper()));
    }

    public FPE16BitsDecoder(final String hexDecryptionKey, Context context, Handler handler) {
        super(context);
        this.context = context;
        // The key buffer is fixed at 16 bytes, and the native hex2bin fills it from the hex
        // string.
        byte[] b = new byte[16];

        FPE16BitsDecrypt.hex2bin(hexDecryptionKey, b);

        this.decrytionKey = b;
        this.handler = handler;
    }

    @Override
    public void decodeBeacons(Collection<Beacon> beacons, final BeaconDecodeResultListener listener) {
        // With a null listener the beacons are not even iterated.
        if (listener != null) {
            final List<Beacon> nonDecodeBeacons = new ArrayList<>();
            // Raw list holding FPE16BitsBeacon wrappers, which share the same key array.
            final List results = new ArrayList<>();
            for (Beacon beacon : beacons) {
                if(isVaildBeacon(beacon)) {
                    results.add(new FPE16BitsBeacon(beacon, decrytionKey));
                } else {
                    nonDecodeBeacons.add(beacon);
                }
            }
            if (handler != null) {
                // Posting defers onSuccess to the handler's thread. The lists are not touched
                // after this, so the posted Runnable sees them complete.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(results, nonDecodeBeacons);
                    }
                });
            } else {
                listener.onSuccess(results, nonDecodeBeacons);
            }
        }
    }

    @Override
    public boolean isVaildBeacon(org.altbeacon.beacon.Beacon beacon) {
        return true;
    }
}
