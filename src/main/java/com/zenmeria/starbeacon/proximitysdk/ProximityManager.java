/*
 * Turns raw beacon ranging results into proximity events through one shared instance.
 * BeaconManager hands ranged beacons to didRangeBeacons, which only buffers them. A main-looper
 * task started by startProximityUpdate runs updateProximity once per interval: it filters the
 * buffer against the registered UUID/UID map, feeds samples into ProximitySignal objects, picks
 * the strongest by average RSSI, and fires the enter and range-update callbacks plus analytics.
 * Each tracked signal's own timeout removes it and fires the exit event. Register devices before
 * starting, because the UUID list handed to the beacon manager is built only at start.
 */
package com.zenmeria.starbeacon.proximitysdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;
import com.zenmeria.starbeacon.beaconsdk.Beacon;
import com.zenmeria.starbeacon.beaconsdk.BeaconManager;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerError;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerNotifier;
import com.zenmeria.starbeacon.common.Base;
import com.google.gson.Gson;

import fn.StringResUtil;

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

public class ProximityManager extends Base implements BeaconManagerNotifier {
    /**
     * Created on the first getSharedManager call and reused after that.
     */
    private static ProximityManager sharedInstance;

    public static final int ErrorUnsupported = 1;
    public static final int ErrorUnauthorized = 2;
    public static final int ErrorTypeUnknown = 3;
    public static final int ErrorInvalidUUID = 0;

    private BeaconManager beaconManager;
    private boolean debuggable;
    /**
     * Becomes the buffer length of each new signal, so it must be at least 1.
     */
    private int movingAverageSampleSize = 5;
    /**
     * Copied into each ProximitySignal when it is created, so setTimeout changes only signals
     * created afterwards.
     */
    private int timeoutMillis;
    /**
     * Beacons buffered from didRangeBeacons since the last tick. The analytics events list them,
     * and updateProximity clears the buffer at the end of each tick.
     */
    private Set<Beacon> beacons = new HashSet<>();
    /**
     * Signals currently counted as inside the region. Membership uses ProximitySignal equality,
     * which compares UUID and UID only.
     */
    private Set<ProximitySignal> signals = new HashSet<>();
    private ProximityCallback callback;
    private int rangeUpdateIntervalMillis;
    private boolean duplicateCheck;
    /**
     * Minimum gap of 5000 ms between two enter events while other signals are tracked.
     */
    private long enterIntervalMillis = 5 * 1000;
    /**
     * Starts at 0, so the first strongest new signal passes the gap check.
     */
    private long lastEnterTimeMillis;


    /**
     * Adds one UID to a UUID's accept list, creating the list if needed. Adding the same UID twice
     * stores it twice, and unregisterDevice then removes only one copy.
     */
    public void registerDevice(UUID uuid, long uid) {
        if (!registeredDevices.containsKey(uuid)) {
            registeredDevices.put(uuid, new ArrayList<Long>());
        }
        List<Long> uids = registeredDevices.get(uuid);
        // Covers a key that is present but mapped to null.
        if (uids == null) {
            uids = new ArrayList<>();
            registeredDevices.put(uuid, uids);
        }
        uids.add(uid);
    }

    public void unregisterDevice(UUID uuid, long uid) {
        if (!registeredDevices.containsKey(uuid)) {
            return;
        }
        List<Long> uids = registeredDevices.get(uuid);
        if (uids != null) {
            // The long uid boxes to Long here, so this removes by value, not by index.
            uids.remove(uid);
            // When the last UID goes, the UUID is dropped entirely, so its beacons are then
            // ignored rather than all accepted.
            if (uids.size() == 0) {
                registeredDevices.remove(uuid);
            }
        }

    }

    /**
     * Registers a UUID with an empty UID list, which accepts every UID of that UUID. An existing
     * non-empty list is kept, so UID filtering stays in force.
     */
    public void registerDevice(UUID uuid) {
        if (!registeredDevices.containsKey(uuid)) {
            registeredDevices.put(uuid, new ArrayList<Long>());
        }
    }

    public void unregisterAllDevice() {
        registeredDevices.clear();
    }

    /**
     * Keys are the UUIDs to range, and a non-empty value limits which UIDs count. The map is read
     * once at start to build the ranging list, and on every tick for filtering.
     */
    private Map<UUID, List<Long>> registeredDevices = new HashMap<>();

    private Location lastLocation = null;

    /**
     * -1 means no dwell event has been logged yet, so the first tick always logs one.
     */
    private long lastDwellLogMillis = -1;

    /**
     * Set SDK debug flag. Initial value is false.
     */
    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    /**
     * Set callback handler. Callbacks of the methods in {@link ProximityCallback} will be invoked in the following manner:<br>
     * {@link ProximityCallback#onProximityEnterRegion(ProximitySignal)}: when proximity signal received (signal detection).<br>
     * {@link ProximityCallback#onProximityRangeUpdate(ProximitySignal)}: on every range update with the strongest signal.<br>
     * {@link ProximityCallback#onProximityExitRegion(ProximitySignal)}: when signal is timeout.<br>
     */
    public void setCallback(ProximityCallback callback) {
        this.callback = callback;
    }

    /**
     * Get callback object
     *
     * @return callback object, all callback method will be invoked on this object
     */
    public ProximityCallback getCallback() {
        return callback;
    }

    /**
     * New signals use the average which is calculated by the last received samples of this sample size.
     * By default, 5 samples will be used to calculate the average.
     *
     * @param size sample size
     */
    public void setMovingAverageSampleSize(int size) {
        this.movingAverageSampleSize = size;
    }

    /**
     * Signals will be stopped to range if the signal does not arrive within this timeout.
     * By default, 30000 milliseconds will be used. Once the signal times out, a onProximityExitRegion callback will be invoked.
     *
     * @param timeoutMillis timeout in milliseconds
     */
    public void setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Get the moving average sample size
     *
     * @return count for moving average sampling
     */
    public int getMovingAverageSampleSize() {
        return this.movingAverageSampleSize;
    }

    /**
     * Start ranging the registered UUIDs.
     */
    public void startProximityUpdate() {
        // Later changes to registeredDevices still affect filtering, but they do not change which
        // UUIDs the beacon manager ranges until the next start.
        List<Identifier> ids = new ArrayList<>();
        for (UUID uuid : registeredDevices.keySet()) {
            Identifier identifier = Identifier.fromUuid(uuid);
            ids.add(identifier);
        }
        beaconManager.startUpdate(ids, this);
        // The first update runs one interval after start; rangeUpdateTask then reposts itself.
        handler.postDelayed(rangeUpdateTask, rangeUpdateIntervalMillis);
    }


    /**
     * Stop scanning.
     */
    public void stopProximityUpdate() {
        handler.removeCallbacks(rangeUpdateTask);
        beaconManager.stopUpdate();
        for (ProximitySignal signal : signals) {
            // Detaching the callback keeps a timeout still pending on a signal from firing an exit
            // event after stop.
            signal.setTimeoutCallback(null);
        }
        signals.clear();
    }

    @Override
    public void didChangeBluetoothPoweredState(boolean bluetoothOn) {

    }

    @Override
    public void didError(BeaconManagerError error) {

    }

    @Override
    public void didRangeBeacons(Collection<Beacon> beacons) {
        // Results only accumulate here; all processing happens in updateProximity on the next
        // tick.
        this.beacons.addAll(beacons);

        for(Beacon beacon : beacons){
            StringResUtil.log("didRangeBeacons, uid: " + beacon.getUID()+", rssi: " + beacon.getRssi()+", distance: " + beacon.getDistance());
        }
    }

    private ProximitySignal findStrongestSignal(Collection<ProximitySignal> signals) {
        // Returns null when there are no signals, and notifyRangeUpdate then passes null to the
        // callback.
        if (signals.size() == 0) return null;
        // RSSI is negative, so the largest average is the strongest: -60 beats -75.
        return Collections.max(signals, new Comparator<ProximitySignal>() {
            @Override
            public int compare(ProximitySignal lhs, ProximitySignal rhs) {
                return lhs.getRSSIAverage() > rhs.getRSSIAverage() ? 1 : -1;
            }
        });
    }

    private ProximitySignal.SignalTimeoutCallback timeoutCallback = new ProximitySignal.SignalTimeoutCallback() {
        @Override
        public void onTimeout(ProximitySignal signal) {
            // Removing first means the signal is no longer tracked when the exit callback runs. A
            // later sighting creates a fresh signal, which can enter again.
            ProximityManager.this.signals.remove(signal);
            notifyExit(signal);
        }
    };

    private void updateProximity() {
        refreshLastLocation();
        // Taken before any change, so the enter check knows whether the region was empty at the
        // start of this tick.
        int currentSignalCount = signals.size();// Keep the current signal count

        List<ProximitySignal> newSignals = new ArrayList<>();
        collectNewSignals(newSignals);// Collects new signals and updates the known ones
        // Merges new and tracked signals so the strongest is chosen across both.
        List<ProximitySignal> signals = new ArrayList<>(newSignals);
        signals.addAll(this.signals);

        ProximitySignal strongestSignal = findStrongestSignal(signals);
        // An enter fires only when the strongest signal is new this tick. A new but weaker signal
        // is dropped, and the next tick builds it again from an empty buffer.
        if (newSignals.size() != 0 && newSignals.contains(strongestSignal)) {
            // Example: last enter at 10,000 ms, now 13,000 ms with one signal tracked. The gap of
            // 3000 is not above 5000, so there is no enter; with no signals tracked, the gap is
            // ignored.
            if (System.currentTimeMillis() - lastEnterTimeMillis > enterIntervalMillis
                || currentSignalCount == 0) {
                this.signals.add(strongestSignal);
                lastEnterTimeMillis = System.currentTimeMillis();
                // Only a signal that entered gets the timeout callback, so only tracked signals
                // produce exit events.
                strongestSignal.setTimeoutCallback(timeoutCallback);
                notifyEnter(strongestSignal);
            }
        }
        // Sent on every tick, whether or not an enter fired.
        notifyRangeUpdate(strongestSignal);
        logDwellCheck();
        // Cleared last, after the enter and dwell events have listed the buffered beacons.
        beacons.clear();
    }

    private void logDwellCheck() {
        long now = System.currentTimeMillis();
        // Logs at most one dwell event per 180,000 ms. After a log at t=0, a tick at 179,999 skips
        // and one at 180,000 logs.
        if (lastDwellLogMillis != -1 && now - lastDwellLogMillis < 3 * 60 * 1000) {
            return;
        }
        List<Map<String, Object>> beacons = new ArrayList<>();
        for (Beacon beacon : this.beacons) {
            HashMap<String, Object> info = new HashMap<>();
            info.put("beacon_id", beacon.getUID());
            info.put("rssi", beacon.getRssi());
            info.put("distance", beacon.getDistance());
            beacons.add(info);
        }
        String beaconsJson = gson.toJson(beacons);
        Map<String, Object> params = new HashMap<>();
        params.put("all_beacon_id", beaconsJson);
        // The location fields are null when no location is known or permission is missing.
        params.put("gps_uncertainty", lastLocation == null ? null : lastLocation.getAccuracy());

        params.put("gps_alt", lastLocation == null ? null : lastLocation.getAltitude());
        params.put("gps_lon", lastLocation == null ? null : lastLocation.getLongitude());
        params.put("gps_lat", lastLocation == null ? null : lastLocation.getLatitude());
        AnalyticsManager.logEvent("PROXIMITY_Dwell_Check", params);
        this.lastDwellLogMillis = System.currentTimeMillis();
    }

    /**
     * Runs from a signal's timeout on the main looper between ticks, so the beacon list holds only
     * what arrived since the last tick cleared the buffer.
     */
    private void notifyExit(ProximitySignal signal) {
        List<Map<String, Object>> beacons = new ArrayList<>();
        for (Beacon beacon : this.beacons) {
            HashMap<String, Object> info = new HashMap<>();
            info.put("beacon_id", beacon.getUID());
            info.put("rssi", beacon.getRssi());
            info.put("distance", beacon.getDistance());
            beacons.add(info);
        }
        String beaconsJson = gson.toJson(beacons);
        Map<String,Object> params = new HashMap<>();
        params.put("all_beacon_id", beaconsJson);
        params.put("trigger_beacon_id", signal.getUID());
        params.put("gps_uncertainty", lastLocation == null ? null : lastLocation.getAccuracy());
        params.put("gps_alt", lastLocation == null ? null : lastLocation.getAltitude());
        params.put("gps_lon", lastLocation == null ? null : lastLocation.getLongitude());
        params.put("gps_lat", lastLocation == null ? null : lastLocation.getLatitude());
        AnalyticsManager.logEvent("PROXIMITY_Exit", params);
        if (callback != null) {
            callback.onProximityExitRegion(signal);
        }
        StringResUtil.log("onProximityExitRegion, uid: " + signal.getUID());


    }

    private LocationManager locationManager = null;
    private Gson gson = new Gson();

    private void refreshLastLocation() {
             // Both fine and coarse location must be granted; otherwise lastLocation is reset to
             // null rather than kept.
             if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Reads the network provider's last known fix, which can be null; no new fix is
            // requested.
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } else {
            lastLocation = null;
        }
    }

    private void notifyRangeUpdate(ProximitySignal strongestSignal) {
        if (callback != null) {
            callback.onProximityRangeUpdate(strongestSignal);
        }
    }

    private void notifyEnter(ProximitySignal signal) {
        List<Map<String, Object>> beacons = new ArrayList<>();
        for (Beacon beacon : this.beacons) {
            HashMap<String, Object> info = new HashMap<>();
            info.put("beacon_id", beacon.getUID());
            info.put("rssi", beacon.getRssi());
            info.put("distance", beacon.getDistance());
            beacons.add(info);
        }
        String beaconsJson = gson.toJson(beacons);
        Map<String, Object> params = new HashMap<>();
        params.put("all_beacon_id", beaconsJson);
        params.put("trigger_beacon_id", signal.getUID());
        params.put("gps_uncertainty", lastLocation == null ? null : lastLocation.getAccuracy());
        params.put("gps_alt", lastLocation == null ? null : lastLocation.getAltitude());
        params.put("gps_lon", lastLocation == null ? null : lastLocation.getLongitude());
        params.put("gps_lat", lastLocation == null ? null : lastLocation.getLatitude());
        AnalyticsManager.logEvent("PROXIMITY_Enter", params);

        if (callback != null) {
            callback.onProximityEnterRegion(signal);
        }
        StringResUtil.log("onProximityEnterRegion, uid: " + signal.getUID());

    }

    /**
     * Each wanted beacon adds one sample. A tracked signal also has its timeout pushed back, while
     * an unknown beacon gets a new signal with the current sample size and timeout and no timeout
     * callback.
     */
    private void collectNewSignals(List<ProximitySignal> newSignals) {
        for (Beacon beacon : this.beacons) {
            if (!isBeaconWanted(beacon)) {
                continue;
            }
            ProximitySignal s = findSignal(beacon.getUUID(), beacon.getUID());
            if (s == null) {
                s = new ProximitySignal(beacon.getUUID(), beacon.getUID(), movingAverageSampleSize, timeoutMillis, null);
                // A null list just skips collecting the new signals.
                if (newSignals != null) {
                    newSignals.add(s);
                }
            } else {
                s.resetTimeout();
            }
            s.addSample(beacon.getRssi(), beacon.getDistance());
        }
    }

    /**
     * @return whether the beacon is wanted or not based on the registered device list
     */
    private boolean isBeaconWanted(Beacon beacon) {
        if (beacon == null) {
            return false;
        }
        // A non-negative RSSI reading is treated as unusable.
        if (beacon.getRssi() >= 0) {
            return false;
        }
        // A beacon whose UUID is not registered is ignored.
        List<Long> uids = registeredDevices.get(beacon.getUUID());
        if (uids == null) {
            return false;// Ignore beacon
        }
        if (uids.size() == 0) {
            return true;// An empty register list accepts all devices of this UUID
        } else if (uids.contains(beacon.getUID())) {
            return true;
        }
        return false;
    }

    private ProximitySignal findSignal(UUID uuid, long uid) {
        for (ProximitySignal signal : this.signals) {
            // Linear scan that matches on UUID and UID, the same pair ProximitySignal.equals uses.
            if (signal.getUUID().equals(uuid) && signal.getUID() == uid) {
                return signal;
            }
        }
        return null;
    }

    private Handler handler;
    /**
     * Runs on the main looper, as do the signal timeouts, so ticks and exit events never
     * interleave.
     */
    private Runnable rangeUpdateTask = new Runnable() {
        @Override
        public void run() {
            updateProximity();
            // Reposted after the work, so the interval runs from the end of one tick to the start
            // of the next.
            handler.postDelayed(this, rangeUpdateIntervalMillis);
        }
    };

    private Context context;

    private ProximityManager(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
        rangeUpdateIntervalMillis = 1000;// 1 second interval
        this.context = context;
        this.beaconManager = new BeaconManager(context);
        timeoutMillis = 30 * 1000; // 30 seconds
        duplicateCheck = true;

        Map<String, Object> params = new HashMap<>();
        params.put("module", "SBNProximitySDK");
        params.put("module_version", "1.0.7");
        // Logs a launch analytics event when the shared instance is first built.
        AnalyticsManager.logEvent("ALL_Launch ", params);

        // Must be set before refreshLastLocation, which calls into it when permissions are
        // granted.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        refreshLastLocation();
    }

    public static ProximityManager getSharedManager(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (sharedInstance == null) {
            sharedInstance = new ProximityManager(context);
        }
        return sharedInstance;
    }


    public BeaconManager getBeaconManager() {
        return beaconManager;
    }

    public void setDuplicateCheck(boolean duplicateCheck) {
        this.duplicateCheck = duplicateCheck;
    }

}
