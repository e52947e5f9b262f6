/*
 * Decodes scanned beacons with a format-preserving key, using a BeaconCache before any local
 * decryption. decodeBeacons lets the cache fill lists of cached decoded beacons and rejected
 * beacons. It then wraps each beacon the cache returns in an FPEBeacon, records that beacon in the
 * cache and reports the merged list. Every listener callback is posted to the main thread through
 * one Handler, so results arrive after decodeBeacons returns. The uid type fixed at construction
 * picks the 16-bit or 24-bit native routine.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenmeria.starbeacon.beaconsdk.BeaconCache;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecodeResultListener;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving.internal.FPEBeacon;
import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving.internal.FPEDecrypt;
import com.zenmeria.starbeacon.common.Base;
import com.zenmeria.starbeacon.corefoundation.utils.Hash;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.altbeacon.beacon.Beacon;

/**
 * Decode beacon uid base on actual format and decrytionKey
 */
public class FPEDecoder extends Base implements BeaconDecoder {
    private BeaconCache beaconCache;

    private byte[] decryptionKey;
    private int uidType;

    private Context context;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread calls
     * decodeBeacons.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Map<String, Cache> cacheMap = new HashMap<>();

    /**
     * These are the values accepted for uidType, and FPEDecrypt falls back to the 16-bit routine
     * for any other value.
     */
    public final static int UID_TYPE_16BITS = 0; // default value
    public final static int UID_TYPE_24BITS = 1;

    /**
     * New instance after generated decryption key and uid type
     *
     * @param decryptionKey
     * @param context
     */
    public FPEDecoder(byte[] decryptionKey, Context context) {
        this(decryptionKey, context, UID_TYPE_16BITS);
    }

    /**
     * New instance after generated decryption key and uid type
     *
     * @param decryptionKey
     * @param context
     * @param uidType
     */
    public FPEDecoder(byte[] decryptionKey, Context context, int uidType) {
        super(context);
        this.context = context;
        // The cache is built from the key's SHA-256 hash rather than from the key itself.
        String hashKey = "";
        try {
            hashKey = Hash.SHA256(new String(decryptionKey));
        } catch (Exception e) {
        }

        beaconCache = new BeaconCache(context, hashKey);

        this.decryptionKey = decryptionKey;
        this.uidType = uidType;
    }

    /**
     * New instance after generated decryption key and uid type
     *
     * @param key
     * @param context
     */
    public FPEDecoder(String key, Context context) {
        this(key, UID_TYPE_16BITS, context);
    }

    /**
     * New instance after generated decryption key and uid type
     *
     * @param key
     * @param uidType
     * @param context
     */
    public FPEDecoder(String key, int uidType, Context context) {
        super(context);
        this.context = context;
        String hashKey = "";
        try {
            hashKey = Hash.SHA256(key);
        } catch (Exception e) {
        }

        beaconCache = new BeaconCache(context, hashKey);

        // Native code reads the string key as hex into a 16-byte buffer, two digits per byte, so
        // 32 hex digits fill it.
        byte[] transformedKey = new byte[16];
        FPEDecrypt.hex2bin(key, transformedKey);

        this.decryptionKey = transformedKey;
        this.uidType = uidType;
    }

    private void addInvalidBeaconIntoCache(Beacon beacon) {
        if (beaconCache != null) {
            beaconCache.addInvalidBeaconIntoCache(beacon);
        }
    }

    private void addValidBeaconIntoCache(final com.zenmeria.starbeacon.beaconsdk.Beacon beacon) {
        if (beaconCache != null) {
            beaconCache.addValidBeaconIntoCache(beacon);
        }
    }

    /**
     * Returning an empty list when there is no cache or no input leaves both out-lists empty, so
     * decodeBeacons reports failure.
     */
    private Collection<Beacon> filterBeaconsForServerDecode(Collection<Beacon> beacons, Collection<com.zenmeria.starbeacon.beaconsdk.Beacon> cachedDecodeBeacons, Collection<Beacon> invalidBeacons) {
        if (beaconCache == null || beacons == null) {
            return new ArrayList<>();
        }

        return beaconCache.filterBeaconsForServerDecode(beacons, cachedDecodeBeacons, invalidBeacons);
    }

    @Override
    public boolean isVaildBeacon(Beacon beacon) {
        return true;
    }

    @Override
    public void decodeBeacons(Collection<Beacon> beacons, BeaconDecodeResultListener listener) {
        // Without a listener nothing is decoded or cached.
        if (listener != null) {
            final List<com.zenmeria.starbeacon.beaconsdk.Beacon> decodedBeacons = new ArrayList<>();

            final List<Beacon> invalidBeacons = new ArrayList<>();

            final List<com.zenmeria.starbeacon.beaconsdk.Beacon> cachedDecodeBeacons = new ArrayList<>();

            final Collection<Beacon> invalidUUIDBeacons = new ArrayList<>();
            // The cache fills cachedDecodeBeacons and invalidUUIDBeacons as a side effect, and
            // only the beacons it returns are decrypted below.
            Collection<Beacon> serverRequestBeacons = filterBeaconsForServerDecode(beacons, cachedDecodeBeacons, invalidUUIDBeacons);

            // Failure is reported only when there are neither new nor cached results, and it
            // carries the beacons the cache rejected.
            if (serverRequestBeacons.size() == 0 && cachedDecodeBeacons.size() == 0) {
                //no valid beacons
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(invalidUUIDBeacons);
                    }
                });

                return;
            } else if (serverRequestBeacons.size() == 0) {
                // only valid cache decode beacons
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When the cache answered for every beacon, the cached ones are reported
                        // with a null invalid list and nothing new is decrypted.
                        listener.onSuccess(cachedDecodeBeacons, null);
                    }
                });

                return;
            }

            for (Beacon beacon : serverRequestBeacons) {
                if (isVaildBeacon(beacon)) {
                    // Decryption is deferred until getUID is first called, so building the object
                    // here is cheap.
                    FPEBeacon decodedBeacon = new FPEBeacon(beacon, decryptionKey, uidType);
                    decodedBeacons.add(decodedBeacon);

                    addValidBeaconIntoCache(decodedBeacon);
                } else {
                    invalidBeacons.add(beacon);

                    addInvalidBeaconIntoCache(beacon);
                }

            }

            // Cached results are appended after the newly decoded ones, so new beacons come first
            // in the reported list.
            decodedBeacons.addAll(cachedDecodeBeacons);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(decodedBeacons, invalidBeacons);
                }
            });
        }
    }

    private class Cache {
        com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving.internal.FPEBeacon beacon;
        long timestamp;
    }
}
