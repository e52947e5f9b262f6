/*
 * Turns raw beacon sightings into region and proximity events for a callback and for analytics.
 * BeaconManager ranges the registered UUIDs and reports batches to didRangeBeacons, which adds
 * them to rangedBeacons. A main-looper Handler runs updateSignals every updateInterval ms. That
 * step drops beacons that match no registered device, creates or refreshes one NetworkSignal per
 * UUID/UID pair, and reports new ones as region entries. The closest active signal by averaged
 * distance drives proximity enter and move events. A signal that times out is removed and reported
 * as a region exit. Once the last one is gone, proximity exit fires after coverageExitTimeout -
 * timeout ms with no new signal.
 */
package com.zenmeria.starbeacon.network.networksdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import fn.SBNLog;

import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;
import com.zenmeria.starbeacon.beaconsdk.Beacon;
import com.zenmeria.starbeacon.beaconsdk.BeaconManager;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerError;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerNotifier;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.AzureADManager;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.RemoteDecoder;
import com.zenmeria.starbeacon.common.Base;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.altbeacon.beacon.Identifier;

public class NetworkManager extends Base implements BeaconManagerNotifier {

    public static final int ErrorInvalidUUID = 0;
    public static final int ErrorUnsupported = 1;
    public static final int ErrorUnauthorized = 2;
    public static final int ErrorTypeUnknown = 3;
    private static String[] base32Digits = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V" };
    private static NetworkManager sharedManager;

    /**
     * Sightings collected since the last tick; updateSignals clears it at the end of each pass.
     */
    private Set<Beacon> rangedBeacons = new HashSet<>();
    /**
     * The last signal to time out when the active set became empty, with its time in lastExitTime.
     * It marks a pending proximity exit, and any new signal cancels it.
     */
    private NetworkSignal lastExitSignal;
    private long lastExitTime;

    private NetworkCallback callback;
    private Set<NetworkSignal> activeSignals = new HashSet<>();
    /**
     * UUID to allowed UIDs. An empty list means every UID of that UUID is accepted.
     */
    private Map<UUID, List<Long>> registeredDevices = new HashMap<>();
    private BeaconManager beaconManager;

    private long proximityStartTime = -1;
    private LocationManager locationManager = null;
    private Gson gson = new Gson();

    private NetworkSignal currentSignal = null;
    private int movingAverageSampleSize = 4;
    private Handler handler = new Handler(Looper.getMainLooper());
    private int updateInterval = 1000;

    private Runnable periodicUpdate = new Runnable() {
        @Override
        public void run() {
            updateSignals();
            handler.postDelayed(this, updateInterval);
        }
    };

    /**
     * Runs when a NetworkSignal goes unseen for its timeout. The pending-exit state is recorded
     * only when this was the last active signal.
     */
    private NetworkSignal.SignalTimeoutCallback timeoutCallback = new NetworkSignal.SignalTimeoutCallback() {

        @Override
        public void onTimeout(NetworkSignal s) {
            activeSignals.remove(s);

            notifyRegionExit(s);

            if (activeSignals.size() == 0) {
                lastExitSignal = s;
                lastExitTime = System.currentTimeMillis();
            }
        }

    };

    /**
     * Milliseconds passed to each new NetworkSignal. Changing it through setTimeout affects only
     * signals created afterwards, and it also shortens or lengthens the exit wait in
     * updateSignals.
     */
    private int timeout = 12000;
    private int coverageExitTimeout = 30000;
    private boolean debuggable;
    private boolean duplicateCheck = true;
    private Location lastLocation = null;

    private Context context = null;
    private boolean inProximity = false;

    /**
     * Built once, by the first getSharedManager call, which is also when the launch analytics
     * event is logged.
     */
    private NetworkManager(Context context) {
        super(context);

        this.context = context;

        beaconManager = new BeaconManager(context);
        beaconManager.setBeaconDecoder(new RemoteDecoder(new AzureADManager(context), context));

        Map<String, Object> params = new HashMap<>();
        params.put("module", "SBNNetworkSDK");
        params.put("module_version", "1.0.20");

        AnalyticsManager.logEvent("ALL_Launch", params);

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        updateLocation();
    }

    // Encodes the value in base 32 digits, prefixed with '-' when negative.
    private String encodeBase32(long integer) {
        long fieldValue = integer;
        String result = "";
        long workInt = integer;

        if (workInt < 0) {
            workInt *= -1;
        }

        while (workInt > 31) {
            int bit = (int)(workInt%32);
            workInt /= 32;

            result = base32Digits[bit]+result;
        }

        result = base32Digits[(int)workInt]+result;

        if (fieldValue < 0) {
            result = "-"+result;
        }

        return result;
    }

    /**
     * Recursive quicksort on the first element, with the strongest RSSI first. An RSSI of 0 never
     * counts as stronger than the pivot. For example, [-70, -60, 0, -80] splits around -70 into
     * [-60] and [0, -80], giving [-60, -70, 0, -80]. The input comes from a HashSet, so the pivot,
     * and the order among equal values, is arbitrary.
     */
    private ArrayList<Beacon> sortByRssi(ArrayList<Beacon> data) {
        if (data.size() < 2) {
            return data;
        }

        if (data.size() == 2) {
            final Beacon beacon1 = data.get(0);
            final Beacon beacon2 = data.get(1);

            if ((beacon2.getRssi() != 0) && (beacon2.getRssi() > beacon1.getRssi())) {
                return new ArrayList<Beacon>() {{
                    add(beacon2);
                    add(beacon1);
                }};
            } else {
                return data;
            }
        }

        Beacon pivot = data.get(0);
        ArrayList<Beacon> stronger = new ArrayList<>();
        ArrayList<Beacon> weaker = new ArrayList<>();

        for (int i = 1; i < data.size(); i++) {
            Beacon item = data.get(i);
            if ((item.getRssi() != 0) && (item.getRssi() > pivot.getRssi())) {
                stronger.add(item);
            } else {
                weaker.add(item);
            }
        }

        stronger = sortByRssi(stronger);
        weaker = sortByRssi(weaker);
        stronger.add(pivot);
        stronger.addAll(weaker);
        return stronger;
    }

    /**
     * Returns null for an empty collection, which updateSignals treats as having no current
     * signal.
     */
    private NetworkSignal findClosestSignal(final Collection<NetworkSignal> signals) {
        if (signals.size() == 0) {
            return null;
        }

        return Collections.min(signals, new Comparator<NetworkSignal>() {
            @Override
            public int compare(NetworkSignal o1, NetworkSignal o2) {
                return Double.compare(o1.getDistanceAverage(), o2.getDistanceAverage());
            }
        });
    }

    private NetworkSignal findSignal(UUID uuid, long uid) {
        for (NetworkSignal signal : activeSignals) {
            if ((signal.getUUID().equals(uuid)) && (signal.getUID() == uid)) {
                return signal;
            }
        }

        return null;
    }

    /**
     * Builds three comma-separated strings in one shared order, sorted by RSSI, so the nth id,
     * RSSI and distance belong to the same beacon. All three are "" when nothing was ranged this
     * tick. Distances use %.4G, so 1.23456 becomes "1.235".
     */
    private HashMap<String, Object> buildBeaconParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String beaconIds = "";
        String rssi = "";
        String distance = "";

        if (rangedBeacons.size() > 0) {
            ArrayList<Beacon> beacons = new ArrayList<>();
            for (Beacon beacon : rangedBeacons) {
                beacons.add(beacon);
            }

            ArrayList<Beacon> sorted = sortByRssi(beacons);
            Beacon firstBeacon = sorted.get(0);

            beaconIds = encodeBase32(firstBeacon.getUID());
            rssi = "" + firstBeacon.getRssi();
            distance = String.format("%.4G", firstBeacon.getDistance());

            if (sorted.size() > 1) {
                for (int i = 1; i < sorted.size(); i++) {
                    beaconIds += ("," + encodeBase32(sorted.get(i).getUID()));
                    rssi += ("," + sorted.get(i).getRssi());
                    distance += ("," + String.format("%.4G", sorted.get(i).getDistance()));
                }
            }
        }

        params.put("beacon_ids", beaconIds);
        params.put("rssis", rssi);
        params.put("distances", distance);

        return params;
    }

    /**
     * New signals go only into the given list, and the caller makes them active. Signals already
     * active have their timeout reset. Every match, new or old, gets this tick's sample.
     */
    private void collectSignals(List<NetworkSignal> list) {
        for (Beacon beacon : rangedBeacons) {

            if (!matchesRegisteredDevice(beacon)) {
                continue;
            }

            NetworkSignal signal = findSignal(beacon.getUUID(), beacon.getUID());
            if (null == signal) {
                signal = new NetworkSignal(beacon, movingAverageSampleSize, this.timeout, null);

                if (null != list) {
                    list.add(signal);
                }
            } else {
                signal.resetTimeout();
            }

            signal.addSample(beacon.getRssi(), beacon.getDistance());
        }
    }

    /**
     * A match needs a negative RSSI, a registered UUID, and either an empty UID list or a listed
     * UID. Null beacons and an RSSI of 0 or above never match.
     */
    private boolean matchesRegisteredDevice(Beacon b) {
        boolean matches = false;

        if (b != null) {
            if (b.getRssi() < 0) {
                List<Long> uidList = registeredDevices.get(b.getUUID());

                if (uidList == null) {
                    return false;
                }

                if ((uidList.size() == 0) || (uidList.contains(b.getUID()))) {
                    matches = true;
                }
            }
        }

        return matches;
    }

    @Override
    public void didChangeBluetoothPoweredState(boolean on) {
    }

    @Override
    public void didRangeBeacons(Collection<Beacon> beacons) {
        rangedBeacons.addAll(beacons);

        for (Beacon beacon : beacons) {
            SBNLog.b("didRangeBeacons, uid: " + beacon.getUID() + ", rssi: " + beacon.getRssi() + ", distance: " + beacon.getDistance());
        }
    }

    @Override
    public void didError(BeaconManagerError error) {
    }

    public static NetworkManager getSharedManager(Context context) {
        if ((null == sharedManager)) {
            sharedManager = new NetworkManager(context.getApplicationContext());
        }

        return sharedManager;
    }

    public BeaconManager getBeaconManager() {
        return beaconManager;
    }

    public NetworkCallback getCallback() {
        return callback;
    }

    public int getMovingAverageSampleSize() {
        return movingAverageSampleSize;
    }

    /**
     * Registers the UUID as a wildcard, but only when it is new. Calling this after UIDs were
     * registered leaves that UID filter in place.
     */
    public void registerDevice(UUID uuid) {
        if (!registeredDevices.containsKey(uuid)) {
            registeredDevices.put(uuid, new ArrayList<Long>());
        }
    }

    /**
     * Adding a UID to a wildcard UUID turns it into a filter for that UID only. Repeated UIDs are
     * appended again.
     */
    public void registerDevice(UUID uuid, long uid) {
        if (!registeredDevices.containsKey(uuid)) {
            registeredDevices.put(uuid, new ArrayList<Long>());
        }

        List<Long> uidList = registeredDevices.get(uuid);
        if (null == uidList) {
            uidList = new ArrayList<>();
            registeredDevices.put(uuid, uidList);
        }

        uidList.add(uid);
    }

    public void setCallback(NetworkCallback networkCallback) {
        this.callback = networkCallback;
    }

    public void setCoverageExitTimeout(int timeout) {
        coverageExitTimeout = timeout;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setDuplicateCheck(boolean duplicateCheck) {
        this.duplicateCheck = duplicateCheck;
    }

    public void setMovingAverageSampleSize(int movingAverageSampleSize) {
        this.movingAverageSampleSize = movingAverageSampleSize;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * The list of ranged UUIDs is built once here, so devices registered later are ranged only
     * after a restart. Removing the pending runnable first keeps repeated starts from running two
     * update loops.
     */
    public void startProximityUpdate() {
        proximityStartTime = System.currentTimeMillis();

        List<Identifier> uuidList = new ArrayList<>();

        for (UUID uuid : registeredDevices.keySet()){
            uuidList.add(Identifier.fromUuid(uuid));
        }

        beaconManager.startUpdate(uuidList, this);

        handler.removeCallbacks(periodicUpdate);
        handler.postDelayed(periodicUpdate, updateInterval);
    }

    /**
     * Detaching the timeout callbacks before clearing the set means no region or proximity exit
     * fires for these signals. currentSignal and inProximity keep their values.
     */
    public void stopProximityUpdate() {
        handler.removeCallbacks(periodicUpdate);
        beaconManager.stopUpdate();
        for (NetworkSignal signal : activeSignals) {
            signal.setTimeoutCallback(null);
        }
        activeSignals.clear();
    }

    /**
     * One tick, in this order: location, new signals and region entries, closest-signal change,
     * pending exit, then clearing sightings for the next tick.
     */
    private void updateSignals() {
        updateLocation();

        boolean hasActiveSignal = activeSignals.size() > 0;

        List<NetworkSignal> newSignals = new ArrayList<>();
        collectSignals(newSignals);

        if (newSignals.size() != 0) {
            for (NetworkSignal s : newSignals) {
                activeSignals.add(s);
                s.setTimeoutCallback(timeoutCallback);

                notifyRegionEnter(s);
            }

            // Any new signal cancels a pending proximity exit.
            lastExitSignal = null;
            lastExitTime = 0;
        }

        NetworkSignal closestSignal = findClosestSignal(activeSignals);

        // On the first closest signal of a coverage period, enter fires and then move fires in the
        // same tick. When all signals are gone, closestSignal is null and move fires with null.
        // inProximity stays true until the proximity exit, so returning before that gives a move,
        // not a second enter.
        if (currentSignal != closestSignal) {
            if (currentSignal == null) {
                if (!inProximity) {
                    notifyProximityEnter(closestSignal);

                    inProximity = true;
                }
            }

            notifyProximityMove(closestSignal);
        }

        if ((activeSignals.size() == 0) && (lastExitSignal != null)) {
            // With the defaults, 30000 - 12000 = 18000 ms after the last timeout. Because that
            // timeout came 12000 ms after the last sighting, exit fires about 30 s after the
            // beacon was last seen.
            if (Math.abs(System.currentTimeMillis() - lastExitTime) >= (coverageExitTimeout - timeout)) {
                notifyProximityExit(lastExitSignal);
            }
        }

        rangedBeacons.clear();
    }

    public void unregisterAllDevice() {
        registeredDevices.clear();
    }

    /**
     * The cast selects List.remove(Object), not the index overload, and only the first copy of a
     * repeated UID is removed. Removing the last UID drops the UUID entirely rather than leaving
     * it as a wildcard.
     */
    public void unregisterDevice(UUID uuid, long uid) {
        if (registeredDevices.containsKey(uuid)) {
            List<Long> uidList = registeredDevices.get(uuid);
            if (null != uidList) {
                uidList.remove((Long)uid);
                if (uidList.size() == 0) {
                    registeredDevices.remove(uuid);
                }
            }
        }
    }

    /**
     * Both fine and coarse permissions must be granted. Otherwise, or when the network provider
     * has no fix, lastLocation is null and the GPS analytics fields are null.
     */
    private void updateLocation(){
        lastLocation = null;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    private void notifyRegionEnter(final NetworkSignal signal) {
        if (null != callback) {
            callback.onNetworkEnterRegion(signal);
        }

        SBNLog.b("onNetworkEnterRegion, uid: " + signal.getUID());
    }

    private void notifyRegionExit(final NetworkSignal signal) {
        if (null != callback) {
            callback.onNetworkExitRegion(signal);
        }

        SBNLog.b("onNetworkExitRegion, uid: " + signal.getUID());
    }

    private void notifyProximityEnter(final NetworkSignal signal) {
        currentSignal = signal;
        Map<String, Object> params = buildBeaconParams();
        params.put("trigger_beacon_id", signal.getUID());
        params.put("gps_uncertainty", lastLocation == null ? null : lastLocation.getAccuracy());
        params.put("gps_alt", lastLocation == null ? null : lastLocation.getAltitude());
        params.put("gps_lon", lastLocation == null ? null : lastLocation.getLongitude());
        params.put("gps_lat", lastLocation == null ? null : lastLocation.getLatitude());
        params.put("encrypted_major", signal.getMajor());
        params.put("encrypted_minor", signal.getMinor());

        AnalyticsManager.logEvent("PROXIMITY_Enter_Coverage", params, 1);

        if (null != callback) {
            callback.onEnterNetworkProximityCoverage(signal);
        }
        SBNLog.b("onEnterNetworkProximityCoverage, uid: " + signal.getUID());
    }

    private void notifyProximityExit(final NetworkSignal signal) {
        inProximity = false;
        currentSignal = null;
        lastExitSignal = null;
        lastExitTime = 0;

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("gps_uncertainty", lastLocation == null ? null : lastLocation.getAccuracy());
        params.put("gps_alt", lastLocation == null ? null : lastLocation.getAltitude());
        params.put("gps_lon", lastLocation == null ? null : lastLocation.getLongitude());
        params.put("gps_lat", lastLocation == null ? null : lastLocation.getLatitude());

        AnalyticsManager.logEvent("PROXIMITY_Exit_Coverage", params, 1);

        if (null != callback) {
            callback.onExitNetworkProximityCoverage(signal);
        }

        SBNLog.b("onExitNetworkProximityCoverage, uid: " + signal.getUID());
    }

    /**
     * A null signal means no beacon is active. The id fields are then -1, and the callback
     * receives null.
     */
    private void notifyProximityMove(final NetworkSignal signal) {
        currentSignal = signal;
        Map<String, Object> params = buildBeaconParams();

        if (signal == null) {
            params.put("trigger_beacon_id", -1);
            params.put("encrypted_major", -1);
            params.put("encrypted_minor", -1);
        } else {
            params.put("trigger_beacon_id", signal.getUID());
            params.put("encrypted_major", signal.getMajor());
            params.put("encrypted_minor", signal.getMinor());
        }

        params.put("gps_uncertainty", lastLocation == null ? null : lastLocation.getAccuracy());
        params.put("gps_alt", lastLocation == null ? null : lastLocation.getAltitude());
        params.put("gps_lon", lastLocation == null ? null : lastLocation.getLongitude());
        params.put("gps_lat", lastLocation == null ? null : lastLocation.getLatitude());

        AnalyticsManager.logEvent("PROXIMITY_Significant_Move", params, 1);

        if (null != callback) {
            callback.onNetworkProximityMoveToRegion(signal);
        }

        SBNLog.b("onProximityMoveToRegion, uid: " + (null == signal ? -1 : signal.getUID()));
    }
}
