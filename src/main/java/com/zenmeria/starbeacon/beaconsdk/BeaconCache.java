/*
 * Keeps a file-backed cache of beacons that have already been decoded, so a scan only sends
 * unknown beacons for decoding. Each entry pairs the raw scanned beacon with its decoded Beacon,
 * or null when it was found invalid, plus an expiry time. The constructor loads the list from the
 * context's cache directory, and each add appends an entry and rewrites the whole file.
 * filterBeaconsForServerDecode splits a scan into cached valid, cached invalid and uncached
 * beacons, dropping expired entries as it goes.
 */
package com.zenmeria.starbeacon.beaconsdk;

import android.content.Context;

import logging.DebugLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.io.FileUtils;

import org.apache.commons.lang3.SerializationException;
import org.apache.commons.lang3.SerializationUtils;

public class BeaconCache {
    private ArrayList<BeaconCacheEntry> beaconCachEntries;
    private Context context;
    /**
     * Size limit checked before each add; see the add methods for how far the list can actually
     * grow.
     */
    private int cachePoolSize = 1000;
    private String cacheName;

    public BeaconCache(Context context, String name) {
        this.context = context;
        // For example, the name "lobby" gives "signal_lobby.cache", while a null or empty name
        // gives "signal.cache".
        this.cacheName = (name != null && name.length() > 0) ? "signal_" + name + ".cache" : "signal.cache";
        File cacheFile = getSignalCacheFile();
        if (cacheFile != null) {
            try {
                if (cacheFile.exists()) {
                    byte[] bytes = FileUtils.readFileToByteArray(cacheFile);
                    // An empty file is skipped; the unchecked cast expects the list layout the add
                    // methods write.
                    if (bytes.length != 0) {
                        Object resut = SerializationUtils.deserialize(bytes);
                        if (resut != null) {
                            beaconCachEntries = (ArrayList<BeaconCacheEntry>) resut;
                        }
                    }
                }
            } catch (IOException e) {
            } catch (SerializationException e) {
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
            }
        }
        // From here on the list is never null, which every other method relies on.
        if (beaconCachEntries == null) {
            beaconCachEntries = new ArrayList<>();
        }
    }

    private File getSignalCacheFile() {
        // Without a context there is no file, and the cache lives in memory only.
        if (context == null) {
            return null;
        } else {
            return new File(context.getCacheDir(), cacheName);
        }
    }

    public void addInvalidBeaconIntoCache(org.altbeacon.beacon.Beacon beacon) {
        // Default validity is 60 * 60 = 3600 seconds, one hour.
        addInvalidBeaconIntoCache(beacon, 60 * 60);
    }

    public void addValidBeaconIntoCache(Beacon beacon) {
        addValidBeaconIntoCache(beacon, 60 * 60);
    }

    /**
     * Fills validDecodedBeacons and invalidBeacons with cache hits and returns the beacons that
     * still need decoding.
     */
    public Collection<org.altbeacon.beacon.Beacon> filterBeaconsForServerDecode(Collection<org.altbeacon.beacon.Beacon> beacons, Collection<Beacon> validDecodedBeacons, Collection<org.altbeacon.beacon.Beacon> invalidBeacons) {
        // Matched entries are removed only from this copy, so each cached entry serves at most one
        // scanned beacon per call while staying in the real list.
        ArrayList<BeaconCacheEntry> cacheBeacons = new ArrayList<>(beaconCachEntries);
        Collection<org.altbeacon.beacon.Beacon> notFilteredBeacons = new ArrayList<>();
        for (org.altbeacon.beacon.Beacon beacon : beacons) {
            // Beacons with RSSI 0 are dropped entirely: they are neither returned nor added to
            // either output.
            if (Double.compare(beacon.getRssi(), 0) == 0) { // ignore beacon with RSSI = 0
                DebugLog.log(String.format("Bypass invalid beacon(UUID:%s, major:%d, minor:%d)", beacon.getId1().toUuid().toString(), beacon.getId2().toInt(), beacon.getId3().toInt()));
                continue;
            }
            boolean isCached = false;
            for (int i = 0; i < cacheBeacons.size(); i++) {
                BeaconCacheEntry cacheBeacon = cacheBeacons.get(i);
                if (cacheBeacon == null) {
                    continue;
                }
                if (cacheBeacon.isExpired()) {
                    cacheBeacons.remove(i);
                    beaconCachEntries.remove(cacheBeacon);
                    // Steps back so the element that shifted into slot i is not skipped.
                    i--;
                } else {

                    if (beacon.getId1().compareTo(cacheBeacon.getBeacon().getId1()) == 0 && beacon.getId2().compareTo(cacheBeacon.getBeacon().getId2()) == 0 && beacon.getId3().compareTo(cacheBeacon.getBeacon().getId3()) == 0) {
                        Beacon decodedBeacon = cacheBeacon.getDecodedBeacon();
                        if (decodedBeacon != null) {
                            // The cached decoded object is updated in place with the fresh scan,
                            // so distance and RSSI reflect this scan.
                            decodedBeacon.updateInternalBeacon(beacon);
                            validDecodedBeacons.add(decodedBeacon);
                            cacheBeacons.remove(i);
                            isCached = true;
                            // Debug message is built but not emitted
                            String message = "Use cached beacon(UUID:" + beacon.getId1().toString() + ", major:" + beacon.getId2().toInt() + ", minor:" + beacon.getId3().toInt() + ", UID:" + decodedBeacon.getUID() + ")";
                        } else {
                            // The cached raw beacon is reported, not the one just scanned.
                            invalidBeacons.add(cacheBeacon.getBeacon());
                            cacheBeacons.remove(i);
                            isCached = true;
                        }

                        // Stops at the first match, so expired entries after it are not purged on
                        // this pass.
                        break;
                    }
                }
            }

            if (!isCached) { // beacon not in cache
                notFilteredBeacons.add(beacon);
            }
        }
        return notFilteredBeacons;
    }

    /**
     * An existing entry with the same three ids, expired or not, blocks the add and keeps its old
     * expiry.
     */
    public void addInvalidBeaconIntoCache(org.altbeacon.beacon.Beacon beacon, int cacheValidPeriodInSeconds) {
        for (BeaconCacheEntry cacheItem : beaconCachEntries) {
            if (beacon.getId1().compareTo(cacheItem.getBeacon().getId1()) == 0 && beacon.getId2().compareTo(cacheItem.getBeacon().getId2()) == 0 && beacon.getId3().compareTo(cacheItem.getBeacon().getId3()) == 0) {
                return;
            }
        }
        // The check is > rather than >=, so with a limit of 1000 the list grows to 1001 and then
        // stays there: at 1001 one entry is removed and one is added.
        if (beaconCachEntries.size() > cachePoolSize) {
            // Index 0 holds the oldest added entry.
            beaconCachEntries.remove(0);
        }
        // Expiry is absolute epoch milliseconds; the default of 3600 s gives now + 3,600,000 ms.
        beaconCachEntries.add(new BeaconCacheEntry(beacon, null, System.currentTimeMillis() + cacheValidPeriodInSeconds * 1000));
        File signalFile = getSignalCacheFile();
        if (signalFile != null) {
            try {
                // The full list is rewritten on each add; if the file cannot be opened, the entry
                // stays in memory only.
                SerializationUtils.serialize(beaconCachEntries, new FileOutputStream(signalFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void addValidBeaconIntoCache(Beacon beacon, int cacheValidPeriodInSeconds) {
        // A null beacon is ignored, so nothing is cached or written.
        if (beacon == null) {
            return;
        }
        org.altbeacon.beacon.Beacon internalBeacon = beacon.getInternalBeacon();
        for (BeaconCacheEntry cacheItem : beaconCachEntries) {
            if (internalBeacon.getId1().compareTo(cacheItem.getBeacon().getId1()) == 0 && internalBeacon.getId2().compareTo(cacheItem.getBeacon().getId2()) == 0 && internalBeacon.getId3().compareTo(cacheItem.getBeacon().getId3()) == 0) {
                return;

            }
        }
        if (beaconCachEntries.size() > cachePoolSize) {
            beaconCachEntries.remove(0);
        }
        // Stores both the raw beacon used for id matching and the decoded Beacon returned on later
        // hits.
        beaconCachEntries.add(new BeaconCacheEntry(internalBeacon, beacon, System.currentTimeMillis() + cacheValidPeriodInSeconds * 1000));
        File signalFile = getSignalCacheFile();
        if (signalFile != null) {
            try {
                SerializationUtils.serialize(beaconCachEntries, new FileOutputStream(signalFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
