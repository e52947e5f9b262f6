package com.fensara.mapsdk.location;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;

import com.zenmeria.locationmanager.R;
import com.zenmeria.stepcounter.WalkingDetector;
import com.fensara.mapsdk.beacon.BeaconScanner;
import com.fensara.mapsdk.beacon.BeaconError;
import com.fensara.mapsdk.beacon.BeaconScanListener;
import com.fensara.mapsdk.location.Trilateration.Location;
import com.fensara.mapsdk.location.Trilateration.NonLinear;
import com.fensara.mapsdk.logging.LogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.altbeacon.beacon.Beacon;
import org.apache.commons.collections4.Closure;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

public class PMPLocationManager implements BeaconScanListener {
    public static final String TAG = PMPLocationManager.class.getSimpleName();
    // Shared
    private static volatile PMPLocationManager sharedInstance;
    /**
     * Set up context
     */
    private Context context;
    /**
     * Compared only in resolveFloorLocation, where EntryIndoor makes a floor change take effect at
     * once and is then replaced by Positioning; loadSettings sets it to Unknown.
     */
    private PMPBeaconType currentBeaconType;
    private long lastUpdateTime;
    /**
     * Set by start() and cleared by stop(). It marks that the caller wants locations, while
     * started marks that the scanners are actually ranging, so the two differ while Bluetooth is
     * off.
     */
    private boolean running;
    /**
     * Number of consecutive rounds in resolveFloorLocation whose heaviest floor matched
     * previousFloorName; currentFloorName switches when it reaches numOfFloorBeaconDetection.
     */
    private int floorStableCount;
    /**
     * Notified in insertion order; addDelegate keeps at most one entry per object identity.
     */
    private List<PMPLocationManagerNotifier> delegates;
    /**
     * Rebuilt in startScanning with one entry per distinct getId1() from proximityBeacons; the
     * first beacon with a given id wins.
     */
    private ArrayList<PMPBeacon> uniqueBeacons;
    /**
     * Latest PMPBeacon reading per beacon, keyed by the string form of all its identifiers;
     * classifyBeacons reads this map rather than the current scan list.
     */
    private Map<String, PMPBeacon> beaconsByUuid;
    /**
     * The walking receivers and detector are started only in startScanning, but
     * updatePendingLocation reads this flag on every fix, so turning it on while scanning enables
     * smoothing with walkingFlag left at its last value.
     */
    private boolean enableWalkingDetection;
    private WalkingDetector walkingDetector;
    /**
     * Entry transmission
     */
    private PMPBeacon entryBeacon;
    /**
     * Entry indoor transmission
     */
    private int entryIndoorCount;
    /**
     * Indoor transmission
     */
    private int indoorBeaconCount;
    /**
     * Stationary count
     */
    private int stationaryCount = 5;
    /**
     * Counts fixes handled in smoothing mode since the last smoothed publish;
     * updatePendingLocation compares it with stationaryCount, and walking, the timeout and
     * stopScanning reset it to 0.
     */
    private AtomicInteger floorStableCountAtomic = new AtomicInteger(0);
    /**
     * Location republished on every smoothing-mode fix until the counter passes stationaryCount;
     * guarded by lock.
     */
    private PMPLocation pendingLocation = null;
    /**
     * Running low-pass result of the fixes received since pendingLocation was set; becomes the new
     * pendingLocation when the counter passes stationaryCount.
     */
    private PMPLocation smoothedLocation = null;
    private boolean walkingReceiversRegistered = false;
    /**
     * Last value read from walkingDetector.isWalking() by walkingReceiver; it stays false if
     * walking detection was never started.
     */
    private AtomicBoolean walkingFlag = new AtomicBoolean(false);
    /**
     * Guards pendingLocation, smoothedLocation and the counter, which the walking broadcast, the
     * ranging path, the timeout and stopScanning all change.
     */
    private Object lock = new Object();
    /**
     * Built with the no-argument Handler constructor while the constructor runs, so the timeout
     * runs on the Looper of the thread that first called getShared(Context).
     */
    private Handler handler = new Handler();
    /**
     * Last published location
     */
    private PMPLocation currentLocation;
    /**
     * Runs indoorLocationTimeout seconds after the last dispatched location, tells delegates the
     * user left the indoor region and clears all location and smoothing state, so the next fix is
     * not blended with a stale position.
     */
    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {

            for (PMPLocationManagerNotifier delegate : delegates) {
                delegate.didIndoorExitRegion();
            }
            // Clearing currentLocation also stops onMapActivityResume from re-arming this timeout
            // until a new location is dispatched.
            currentLocation = null;
            synchronized (lock) {
                pendingLocation = null;
                smoothedLocation = null;
                floorStableCountAtomic.set(0);
            }
            handler.removeCallbacks(timeoutRunnable);
        }
    };
    /**
     * In seconds; onMapActivityResume multiplies it by 1000 for postDelayed, so the default of 20
     * gives 20000 ms.
     */
    private int indoorLocationTimeout;
    /**
     * Monitor the status of Bluetooth on the device
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // -1 is the fallback when the extra is missing; it and every state other than
                // STATE_ON, including the transitional ones, lead to stopScanning, which does
                // nothing when already stopped.
                final int bluetoothState = intent
                        .getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

                if (bluetoothState == BluetoothAdapter.STATE_ON) {
                    // startScanning returns at once while already started, so repeated ON
                    // broadcasts do not create new scanners.
                    startScanning();

                } else {
                    stopScanning();

                }
            }
        }
    };
    /**
     * True while the scanners are ranging; flipped in startScanning and stopScanning, and checked
     * by updatePendingLocation to drop fixes that arrive after stopping.
     */
    private boolean started = false;
    /**
     * Registered for both the step count and the walking-state broadcasts; either one re-reads the
     * detector's walking state.
     */
    private BroadcastReceiver walkingReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (lock) {
                walkingFlag.set(walkingDetector.isWalking());
                LogManager.d(TAG, "isWalking %b", walkingFlag.get());

                // Walking discards the stationary smoothing state, so updatePendingLocation
                // publishes raw fixes until the user stops and a new pendingLocation is collected.
                if (walkingFlag.get()) {
                    //Disable to keep location if user is walking
                    floorStableCountAtomic.set(0);
                    pendingLocation = null;
                    smoothedLocation = null;
                }
            }
        }
    };
    /**
     * Beacon Manager
     */
    private BeaconScanner primaryScanner;
    /**
     * Ranges only Push-type UUIDs, passed as the first list to startRanging; primaryScanner gets
     * all other UUIDs as the second list, and both report back to this object.
     */
    private BeaconScanner secondaryScanner;

    /**
     * Not persisted; applied to existing scanners by setBlePowerSaveMode and to new ones in
     * startScanning.
     */
    private boolean blePowerSaveMode;

    /**
     * Must be set through setProximityUUIDS with at least one entry before start(), which
     * otherwise returns without doing anything.
     */
    public List<PMPBeacon> proximityBeacons;

    /**
     * When true, resolveFloorLocation uses at most maxNumOfBeaconsDetection of the strongest
     * beacons on the current floor, so a maximum below 3 never yields a fix there, because
     * trilateration needs more than two beacons.
     */
    public boolean enableMaxNumOfBeaconsDetection;

    public int maxNumOfBeaconsDetection;

    /**
     * When false, didRangeBeacons empties beaconsByUuid before every scan; when true, older
     * readings stay in the map.
     */
    public boolean enableMovingAverage;

    public int numOfMovingAverageSample;

    /**
     * Number of rounds a new heaviest floor must lead in resolveFloorLocation before
     * currentFloorName changes.
     */
    public int numOfFloorBeaconDetection;

    public boolean enableLowPassFilter;

    /**
     * Weight of the new position in interpolateLocation: 0 keeps the old position and 1 takes the
     * new one.
     */
    public float lowPassFilterFactor;

    /**
     * Distance limit for resolveFloorLocation: when enableBeaconAccuracyFilter is true, beacons
     * whose getDistance() is at or above it are left out.
     */
    private int beaconAccuracyFilter;

    private boolean enableBeaconAccuracyFilter;

    /**
     * When true, beacons whose major value appears in floorSwitchingFilters are ignored in the
     * floor weighting.
     */
    private boolean enableFloorSwitchingFilters;

    /**
     * Floor whose beacons are trilaterated; it changes only after the stability count is reached.
     */
    private String currentFloorName;
    /**
     * Floor that led the latest weighting round; it becomes currentFloorName once it has led
     * numOfFloorBeaconDetection rounds in a row.
     */
    private String previousFloorName;
    /**
     * Major values excluded from the floor weighting; saved as a string set, so their order is not
     * kept across reloads and duplicates collapse.
     */
    private ArrayList<Integer> floorSwitchingFilters = new ArrayList<Integer>();
    /**
     * Also gates notifyTransmissionsUpdated and the floorWeighting debug broadcast.
     */
    private boolean enableLog;
    private SharedPreferences preferences;

    /**
     * Constructor for instance
     *
     * @param context Set up context
     */
    private PMPLocationManager(Context context) {
        // The application context outlives any Activity passed in, which matters because the
        // singleton keeps it and registers receivers with it for its whole life.
        this.context = context.getApplicationContext();

        // loadSettings also creates the delegate list and the beacon collections, so nothing else
        // works until it has run.
        loadSettings();
    }

    /**
     * Get Shared Instance
     *
     * @return PMPLocationManager
     */
    public static PMPLocationManager getShared() {
        // Returns null until getShared(Context) has created the instance.
        return sharedInstance;
    }

    /**
     * Get Shared Instance
     *
     * @param context
     * @return PMPLocationManager
     */
    public static PMPLocationManager getShared(Context context) {

        // Double-checked locking on the volatile field creates a single instance per process; the
        // context passed to later calls is ignored.
        if (sharedInstance == null) {
            synchronized (PMPLocationManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new PMPLocationManager(context);

                }
            }
        }

        return sharedInstance;
    }

    /**
     * Create a dictionary to keep the list of beacons by transmission to
     * determine the location or floor
     *
     * @param nearbyBeacons
     * @return
     */
    private Map<String, ArrayList<PMPBeacon>> classifyBeacons(ArrayList<PMPBeacon> nearbyBeacons) {

        // Returns a map from group key to beacons: "allBeacons" holds every tracked beacon,
        // "entryOutdoor" and "entryIndoor" hold entry beacons, and other keys are location names.
        // Returns null when a lift or POI beacon has already published a location.
        Map<String, ArrayList<PMPBeacon>> beaconDict = new HashMap<String, ArrayList<PMPBeacon>>();

        // entryBeacon and these counters are outputs of each round that tryOutdoorPathLocation
        // reads, so they are reset before every classification.
        entryIndoorCount = 0;
        indoorBeaconCount = 0;
        entryBeacon = null;
        // Specifies the type transmission to find in the beacon dictionary

        ArrayList<PMPBeacon> beaconTransmissions = new ArrayList<PMPBeacon>();
        // Works on copies of every tracked reading, not only this scan's nearbyBeacons, so with
        // the moving average on it includes beacons missing from the latest scan. Readings for
        // which transmissionWithCLBeacon returns null are dropped.
        for (PMPBeacon beacon : beaconsByUuid.values()) {
            PMPBeacon newBeacon = PMPBeacon.transmissionWithCLBeacon(new PMPBeacon(beacon));
            if (newBeacon != null) {
                beaconTransmissions.add(newBeacon);
            }

        }
        beaconDict.put("allBeacons", beaconTransmissions);

        boolean hasTransmission = false;


        // Classify by transmission type
        for (PMPBeacon transmission : beaconTransmissions) {

            // A lift or shuttle-bus beacon within its threshold publishes only when it is the sole
            // beacon in the current scan; otherwise this round does nothing with it.
            if ((transmission.getBeaconType() == PMPBeaconType.LiftInside.getValue() || transmission.getBeaconType() == PMPBeaconType.ShuttleBusInside.getValue())
                    && (transmission.getDistance() < transmission.getThreshold())) {
                if (nearbyBeacons.size() == 1 && transmission.getId1().equals(nearbyBeacons.get(0).getId1())) {

                    transmission.setUsingForTrilateration(true);

                    // Sent with isMoving true, so no low-pass is applied, and straight to
                    // dispatchLocation, skipping updatePendingLocation; the PMPBeaconType is
                    // looked up by array position using the raw type value.
                    dispatchLocation(transmission.getLocation(), true, PMPBeaconType.values()[transmission
                            .getBeaconType()]);

                    LogManager.d(TAG, "Lift beacon detected");
                    hasTransmission = true;
                }
            } else if (transmission.getBeaconType() == PMPBeaconType.Entry.getValue()
                    && (transmission.getOutdoorPath().size() >= 2)) {

                // Find the outdoor path from the latest detected entry transmission
                entryBeacon = transmission;

                // Every qualifying entry beacon is kept under "entryOutdoor", but entryBeacon ends
                // up as the last one met in the map's iteration order, and only that one is used
                // for the outdoor path.
                ArrayList<PMPBeacon> beacons = beaconDict.get("entryOutdoor");
                if (beacons != null) {
                    beacons.add(transmission);

                } else {
                    beaconDict.put("entryOutdoor",
                            new ArrayList<PMPBeacon>(Arrays.asList(transmission)));
                }
            } else if (transmission.getBeaconType() == PMPBeaconType.EntryIndoor.getValue()) {

                // Find the indoor entry path
                if (transmission.getDistance() < transmission.getThreshold()) {

                    // Only entry-indoor beacons within their threshold are counted; at 3 or more,
                    // tryOutdoorPathLocation is skipped.
                    ArrayList<PMPBeacon> beacons = beaconDict.get("entryIndoor");
                    if (beacons != null) {
                        beacons.add(transmission);

                    } else {
                        beaconDict.put("entryIndoor",
                                new ArrayList<PMPBeacon>(Arrays.asList(transmission)));
                    }
                    entryIndoorCount++;

                }
            } else if (transmission.getBeaconType() == PMPBeaconType.POI.getValue()) {
                // Use the strongest POI beacon as the location
                if (transmission.getThreshold() != 0 && transmission.getDistance() > transmission.getThreshold()) {
                    // A threshold of 0 turns the distance check off.
                    continue;
                }
                // The nearest POI is chosen by RSSI from all POI beacons, so it can differ from
                // the transmission that triggered this branch and is not checked against its own
                // threshold; the work repeats for each in-range POI.
                ArrayList<PMPBeacon> poiBeacons = new ArrayList<PMPBeacon>(beaconTransmissions);
                CollectionUtils.filter(poiBeacons, new Predicate<PMPBeacon>() {
                    @Override
                    public boolean evaluate(PMPBeacon beacon) {
                        return beacon.getBeaconType() == PMPBeaconType.POI.getValue();
                    }
                });
                // Strongest first: an RSSI of -60 sorts before -75.
                Collections.sort(poiBeacons, new Comparator<Beacon>() {

                    @Override
                    public int compare(Beacon beacon1, Beacon beacon2) {
                        if (beacon1.getRssi() > beacon2.getRssi()) {
                            return -1;
                        } else if (beacon1.getRssi() == beacon2.getRssi()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                final PMPBeacon nearestPoi = poiBeacons.get(0);

                // Every tracked beacon that shares the nearest POI's major value is flagged as
                // used.
                CollectionUtils.forAllDo(beaconTransmissions, new Closure<PMPBeacon>() {

                    @Override
                    public void execute(PMPBeacon beacon) {

                        if (beacon.getMajorIntValue() == nearestPoi.getMajorIntValue()) {
                            beacon.setUsingForTrilateration(true);
                        }

                    }
                });

                LogManager.d(TAG, "poi : rssi %f", nearestPoi.getDistance());
                nearestPoi.setUsingForTrilateration(true);

                // Goes through publishLocation with isMoving false, so the low-pass filter may
                // blend it with the last location, but it skips updatePendingLocation.
                publishLocation(nearestPoi.getLocation());

                LogManager.d(TAG, "POI beacon detected");
                hasTransmission = true;

            } else if (transmission.getBeaconType() == PMPBeaconType.LiftInside.getValue()
                    || transmission.getBeaconType() == PMPBeaconType.ShuttleBusInside.getValue()
                    || transmission.getBeaconType() == PMPBeaconType.Entry.getValue()
                    || transmission.getBeaconType() == PMPBeaconType.EntryIndoor.getValue()
                    || transmission.getBeaconType() == PMPBeaconType.Push.getValue()) {
                // Special transmissions are not classified by name
            } else {

                // Same rule as for POI beacons: a zero threshold means no distance limit.
                if (transmission.getThreshold() != 0 && transmission.getDistance() > transmission.getThreshold()) {
                    continue;
                }

                // Classify by name
                ArrayList<PMPBeacon> beacons = beaconDict.get(transmission.getLocation().getName());
                // Remaining beacons are grouped by location name, and resolveFloorLocation treats
                // names made only of digits as floors.
                if (beacons != null) {
                    beacons.add(transmission);

                } else {
                    beaconDict.put(transmission.getLocation().getName(),
                            new ArrayList<PMPBeacon>(Arrays.asList(transmission)));
                }

                // Counts in-range beacons in named groups; at 3 or more, tryOutdoorPathLocation
                // gives way to floor trilateration.
                indoorBeaconCount++;
            }

        }


        // Update transmissions
        if (hasTransmission) {

            // Returning null makes tryOutdoorPathLocation and resolveFloorLocation do nothing this
            // round, since a location was already published.
            notifyTransmissionsUpdated(beaconTransmissions);

            beaconDict = null;
        }

        return beaconDict;
    }

    /**
     * Map the outdoor position with the entry transmission
     *
     * @param beaconDict
     */
    private boolean tryOutdoorPathLocation(
            Map<String, ArrayList<PMPBeacon>> beaconDict) {
        // Used only when an entry beacon with an outdoor path was seen and fewer than three indoor
        // and three entry-indoor beacons are in range; a non-null map always passes the emptiness
        // check because it holds "allBeacons".
        if ((entryBeacon != null) && (indoorBeaconCount < 3) && (entryIndoorCount < 3) && (beaconDict != null) && !beaconDict.isEmpty()) {

            Point3D pathLocationBegin = Point3D.ORIGIN;
            Point3D pathLocationEnd = Point3D.ORIGIN;
            // Distance still to cover along the path, in real-world units: the beacon's measured
            // distance scaled by its outdoor path ratio.
            double remDistance = entryBeacon.getDistance() * entryBeacon.getOutdoorPathRatio();
            // Walks the polyline one segment at a time, turning each map length into real units by
            // dividing by mapScaleRatio, until the remaining distance fits in a segment. Example:
            // points (0,0),(10,0),(10,10), ratio 2, remaining 8: the first segment is 5 long,
            // leaving 3; the second is 5, so the walk stops there.
            for (int i = 0; i < entryBeacon.getOutdoorPath().size() - 1; i++) {
                pathLocationBegin = new Point3D(((PointF) entryBeacon.getOutdoorPath().get(i)).x,
                        ((PointF) entryBeacon.getOutdoorPath().get(i)).y, 0);
                pathLocationEnd = new Point3D(((PointF) entryBeacon.getOutdoorPath().get(i + 1)).x,
                        ((PointF) entryBeacon.getOutdoorPath().get(i + 1)).y, 0);
                double currentPathDistance = pathLocationBegin.distanceTo(pathLocationEnd)
                        / entryBeacon.getMapScaleRatio();
                LogManager.d(TAG, "currentPathDistance " + currentPathDistance);
                if (remDistance <= currentPathDistance) {
                    break;
                }
                double remainingDistance = remDistance - currentPathDistance;
                // If last path, keep the remaining distance
                if (i + 1 >= entryBeacon.getOutdoorPath().size()) {
                    currentPathDistance = remainingDistance;
                }
                remDistance = remainingDistance;
            }

            // Turns the remainder back into map units (3 × 2 = 6 in the example) and passes it
            // with the stopping segment to Point3D.pointAlong. When the distance exceeds the whole
            // path, the last segment is used with the remainder left after it.
            Point3D locationOnPath = Point3D.pointAlong(pathLocationBegin, pathLocationEnd,
                    remDistance * entryBeacon.getMapScaleRatio());

            // Height is fixed at 0 and the name comes from the entry beacon's location.
            PMPLocation outdoorLocation = new PMPLocation(locationOnPath.getX(), locationOnPath.getY(), 0,
                    entryBeacon.getLocation().getName());

            entryBeacon.setUsingForTrilateration(true);

            notifyTransmissionsUpdated(beaconDict.get("allBeacons"));

            // Goes through the stationary smoothing like trilaterated fixes; returning true skips
            // resolveFloorLocation for this round.
            updatePendingLocation(outdoorLocation);
            return true;
        }
        return false;
    }

    /**
     * Start scanning
     */
    private void startScanning() {
        // Guarded by started so that start() and Bluetooth ON broadcasts cannot create a second
        // pair of scanners while one is ranging.
        if (!started) {
            started = true;
            if (enableWalkingDetection) {
                // The same receiver object is registered for two actions; stopScanning unregisters
                // it once.
                walkingReceiversRegistered = true;
                context.registerReceiver(walkingReceiver, new IntentFilter(
                        "com.zenmeria.stepcounter.stepCountUpdate"));

                context.registerReceiver(walkingReceiver, new IntentFilter(
                        "com.zenmeria.stepcounter.isWalkingUpdate"));
                walkingDetector.start();
            }

            // Set up a background beacon manager
            primaryScanner = new BeaconScanner(context);
            // New scanners are created on each start, and the stored power save mode is applied to
            // them.
            primaryScanner.setScanListener(this);

            secondaryScanner = new BeaconScanner(context);
            secondaryScanner.setScanListener(this);
            setBlePowerSaveMode(blePowerSaveMode);

            // Create a region to monitor
            List<String> buids = new ArrayList<String>();
            // Push-type UUIDs go to the secondary scanner and all others to the primary; each UUID
            // is taken from its first proximity beacon, so a later beacon with the same id1 but
            // another type does not change the split.
            List<String> puids = new ArrayList<String>();

            uniqueBeacons.clear();

            for (final PMPBeacon pendingBeacon : proximityBeacons) {

                PMPBeacon beacon = CollectionUtils.find(uniqueBeacons, new Predicate<PMPBeacon>() {
                    @Override
                    public boolean evaluate(PMPBeacon existedBeacon) {
                        return existedBeacon.getId1().equals(pendingBeacon.getId1());
                    }
                });

                if (beacon == null) {
                    LogManager.d(TAG, "beacon.uuid " + pendingBeacon.getId1());
                    if (pendingBeacon.getBeaconType() == PMPBeaconType.Push.getValue()) {
                        buids.add(pendingBeacon.getId1().toString());
                    } else {
                        puids.add(pendingBeacon.getId1().toString());
                    }
                    uniqueBeacons.add(pendingBeacon);
                }
            }

            primaryScanner.startRanging(new ArrayList<String>(), puids, this);
            secondaryScanner.startRanging(buids, new ArrayList<String>(), this);
        }
    }

    /**
     * Interpolate between two locations
     *
     * @param newLocation
     * @param oldLocation
     * @return Interpolated location
     */
    PMPLocation interpolateLocation(PMPLocation newLocation, PMPLocation oldLocation) {

        // Exponential low-pass on x and y: old × (1 − factor) + new × factor. With factor 0.3, an
        // old x of 10 and a new x of 20 give 13. Height is reset to 0 and the name is taken from
        // the new location.
        double lowPassX = oldLocation.getX() * (1 - lowPassFilterFactor)
                + newLocation.getX() * lowPassFilterFactor;
        double lowPassY = oldLocation.getY() * (1 - lowPassFilterFactor)
                + newLocation.getY() * lowPassFilterFactor;

        return new PMPLocation(lowPassX, lowPassY, 0, newLocation.getName());
    }

    void loadSettings() {
        // preferences must be assigned before the setters below, because each persisting setter
        // writes its value back with commit(); reading and rewriting also stores the defaults on
        // first load.
        preferences = context.getSharedPreferences(
                "PREF_PMP_LOCATION_SETTINGS", Context.MODE_PRIVATE);

        setEnableMaxNumOfBeaconsDetection(preferences.getBoolean(context
                .getString(R.string.Preference_EnableMaxNumOfBeaconsDetection), false));
        setMaxNumOfBeaconsDetection(preferences.getInt(context
                .getString(R.string.Preference_MaxNumOfBeaconsDetection), 3));
        setEnableMovingAverage(preferences.getBoolean(context
                .getString(R.string.Preference_EnableMovingAverage), false));

        enableWalkingDetection = preferences.getBoolean(context
                .getString(R.string.Preference_EnableWalkingDetection), false);

        setNumOfStationaryToResume(preferences.getInt(context
                .getString(R.string.Preference_NumOfStationaryToResume), 5));

        setEnableLowPassFilter(preferences.getBoolean(context
                .getString(R.string.Preference_EnableLowPassFilter), false));
        setLowPassFilterFactor(preferences.getFloat(context
                .getString(R.string.Preference_LowPassFilterFactor), 0.3f));
        setNumOfMovingAverageSample(preferences.getInt(context
                .getString(R.string.Preference_NumOfMovingAverageSample), 3));

        setEnableBeaconAccuracyFilter(preferences.getBoolean(context
                .getString(R.string.Preference_EnableBeaconAccuracyFilter), false));
        setBeaconAccuracyFilter(preferences.getInt(context
                .getString(R.string.Preference_BeaconAccuracyFilter), 10));

        setIndoorLocationTimeOut(preferences.getInt(context
                .getString(R.string.Preference_IndoorLocationOutZoneTimer), 20));


        // Load Floor Switch
        setEnableFloorSwitchingFilters(preferences.getBoolean(context
                .getString(R.string.Preference_EnableFloorSwitchingFilters), false));
        // The field is replaced only when the saved set is non-empty; otherwise it keeps its
        // initial empty list. Each string is parsed with Integer.valueOf.
        Set<String> filters = preferences.getStringSet(context.getString(R.string.Preference_FloorSwitchingFilters), null);
        if (filters != null && !filters.isEmpty()) {
            floorSwitchingFilters = new ArrayList<Integer>();
            for (String filter : filters) {
                floorSwitchingFilters.add(Integer.valueOf(filter));
            }
        }
        setNumOfFloorBeaconDetection(preferences.getInt(context
                .getString(R.string.Preference_NumOfFloorBeaconDetection), 3));

        // Debug setting
        setEnableLog(preferences.getBoolean(context
                .getString(R.string.Preference_EnableLog), false));


        // Also resets runtime state and creates the delegate list and the beacon collections, so
        // calling loadSettings again would drop every registered delegate and tracked beacon.
        currentBeaconType = PMPBeaconType.Unknown;
        lastUpdateTime = 0;
        running = false;
        floorStableCount = 0;

        // Set up observers
        delegates = new ArrayList<PMPLocationManagerNotifier>();
        // Set up for tracking active transmissions

        uniqueBeacons = new ArrayList<PMPBeacon>();
        // Wrapped with Collections.synchronizedMap so that single put, clear and get calls are
        // synchronized.
        beaconsByUuid = Collections
                .synchronizedMap(new HashMap<String, PMPBeacon>());

        // Obtained here but started only in startScanning when walking detection is enabled.
        walkingDetector = WalkingDetector.getInstance(context);
    }

    void publishLocation(PMPLocation newLocation) {
        // With isMoving false the fix may be low-pass blended with currentLocation.
        publishLocation(newLocation, false);
    }

    void publishLocation(PMPLocation newLocation, boolean isMoving) {
        // Every fix that comes through here is reported to delegates as Positioning.
        dispatchLocation(newLocation, isMoving, PMPBeaconType.Positioning);
    }

    void dispatchLocation(PMPLocation newLocation, boolean isMoving,
                          PMPBeaconType beaconType) {
        // A null location is ignored entirely, so the exit timeout is not re-armed either.
        if (newLocation != null) {

            // Blending needs a previous location; after the exit timeout clears currentLocation,
            // the next fix is used as it is.
            if (enableLowPassFilter && !isMoving && currentLocation != null) {
                newLocation = interpolateLocation(newLocation, currentLocation);
            }
            currentLocation = newLocation;

            Log.d(TAG, "location update non-moving : " + newLocation);

            for (PMPLocationManagerNotifier delegate : delegates) {
                delegate.didIndoorLocationUpdated(beaconType, newLocation);
            }

            // Every dispatched location restarts the exit timeout, so delegates hear
            // didIndoorExitRegion only after indoorLocationTimeout seconds without one.
            onMapActivityResume();
        }
    }

    void trilaterateBeacons(List<PMPBeacon> transmissions) {
        // Trilateration of a specific transmission
        if (!transmissions.isEmpty()) {

            computeTrilateration(transmissions);
        }
    }

    /**
     * Add delegate instance
     *
     * @param delegate
     */
    public void addDelegate(
            final PMPLocationManagerNotifier delegate) {
        // Duplicates are found by identity, not equals, and null is ignored.
        if (delegate != null) {
            //Avoid duplicate item
            PMPLocationManagerNotifier result = CollectionUtils.find(delegates, new Predicate<PMPLocationManagerNotifier>() {
                @Override
                public boolean evaluate(PMPLocationManagerNotifier object) {
                    return delegate == object;
                }
            });
            if (result == null) {
                delegates.add(delegate);
            }
        }
    }

    public void addFloorSwitchingFilter(final Integer filter) {
        // Compared by int value, so a different Integer object with the same value counts as a
        // duplicate; preferences are written only when the list changed.
        if (filter != null) {
            //Avoid duplicate item
            Integer result = CollectionUtils.find(floorSwitchingFilters, new Predicate<Integer>() {
                @Override
                public boolean evaluate(Integer object) {
                    return object.intValue() == filter.intValue();
                }
            });

            if (result == null) {
                floorSwitchingFilters.add(filter);
                saveFloorSwitchingFilters();
            }
        }
    }

    public int getBeaconAccuracyFilter() {
        return beaconAccuracyFilter;
    }

    public List<Integer> getFloorSwitchingFilters() {
        // Returns the live list, so changes made through it affect filtering but are not saved
        // until a later save.
        return floorSwitchingFilters;
    }

    public double getLowPassFilterFactor() {
        return lowPassFilterFactor;
    }

    public int getNumOfFloorBeaconDetection() {
        return numOfFloorBeaconDetection;
    }

    public int getNumOfMovingAverageSample() {
        return numOfMovingAverageSample;
    }

    public int getNumOfStationaryToResume() {
        return stationaryCount;
    }

    /**
     * @return true  low energy scan,
     * false high energy scan
     */
    public boolean isBlePowerSaveMode() {
        return blePowerSaveMode;
    }

    public boolean isEnableBeaconAccuracyFilter() {
        return enableBeaconAccuracyFilter;
    }

    public boolean isEnableFloorSwitchingFilters() {
        return enableFloorSwitchingFilters;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isEnableLowPassFilter() {
        return enableLowPassFilter;
    }

    public boolean isEnableMaxNumOfBeaconsDetection() {
        return enableMaxNumOfBeaconsDetection;
    }

    public boolean isEnableMovingAverage() {
        return enableMovingAverage;
    }

    public boolean isEnableWalkingDetection() {
        return enableWalkingDetection;
    }

    public void onMapActivityPause() {
        // Cancels the pending exit timeout without clearing currentLocation; the next dispatched
        // location or onMapActivityResume re-arms it.
        handler.removeCallbacks(timeoutRunnable);

    }

    public void onMapActivityResume() {
        // Re-arms the timeout from now only when a location exists; removing first leaves a single
        // pending timeout.
        if (currentLocation != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, indoorLocationTimeout * 1000);
        }
    }

    public void removeAllFloorSwitchingFilter() {
        if (!floorSwitchingFilters.isEmpty()) {
            floorSwitchingFilters.clear();
            saveFloorSwitchingFilters();
        }
    }

    public void removeDelegate(final PMPLocationManagerNotifier delegate) {
        // Removes by identity; null and unknown delegates are ignored.
        if (delegate != null) {
            PMPLocationManagerNotifier result = CollectionUtils.find(delegates, new Predicate<PMPLocationManagerNotifier>() {
                @Override
                public boolean evaluate(PMPLocationManagerNotifier object) {
                    return delegate == object;
                }
            });
            if (result != null) {
                delegates.remove(result);
            }
        }
    }

    public void removeFloorSwitchingFilter(final Integer filter) {
        if (filter != null) {
            Integer result = CollectionUtils.find(floorSwitchingFilters, new Predicate<Integer>() {
                @Override
                public boolean evaluate(Integer object) {
                    return object.intValue() == filter.intValue();
                }
            });

            if (result != null) {
                // The found Integer is passed back so that remove(Object) removes the element
                // rather than treating the value as an index.
                floorSwitchingFilters.remove(result);
                saveFloorSwitchingFilters();
            }
        }
    }


    private void resolveFloorLocation(Map<String, ArrayList<PMPBeacon>> beaconDict) {
        // Weights floors by the strongest tracked beacons, keeps the current floor until another
        // has led for numOfFloorBeaconDetection rounds, then trilaterates that floor's beacons if
        // at least three pass the filters.
        if (beaconDict != null && !beaconDict.isEmpty()) {

            ArrayList<PMPBeacon> allBeacons = new ArrayList<PMPBeacon>();

            // When beaconsByUuid is empty, allBeacons stays empty and no weighting or
            // trilateration follows.
            if (beaconsByUuid.values().size() > 0) {
                for (Map.Entry<String, ArrayList<PMPBeacon>> entry : beaconDict.entrySet()) {
                    // "allBeacons" repeats the classified lists, so it is skipped.
                    if (!"allBeacons".equals(entry.getKey())) {
                        // The entry lists are merged too, so entry beacons whose location name is
                        // a floor key take part in the weighting.
                        allBeacons.addAll(entry.getValue());
                    }
                }
                Collections.sort(allBeacons, new Comparator<Beacon>() {

                    @Override
                    public int compare(Beacon beacon1, Beacon beacon2) {
                        if (beacon1.getRssi() > beacon2.getRssi()) {
                            return -1;
                        } else if (beacon1.getRssi() == beacon2.getRssi()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });

            }

            HashMap<String, Double> floorWeighting = new HashMap<String, Double>();
            for (String key : beaconDict.keySet()) {
                // Only all-digit keys become floors, so "allBeacons", "entryOutdoor",
                // "entryIndoor" and non-numeric names get no weight; the pattern also accepts an
                // empty name.
                if (key.matches("^[0-9]*$")) {
                    floorWeighting.put(key, 0d);
                }
            }

            List<Map.Entry<String, Double>> weightingList = null;

            // At least two beacons are needed; with zero or one, weightingList stays null and the
            // method ends without trilateration or a transmissions update.
            if (allBeacons.size() > 1) {
                // The strongest counted beacon adds 1 and each following one 0.9 times the
                // previous, up to 10 counted beacons. Example: if the three strongest are on
                // floors 2, 2 and 3, floor 2 weighs 1 + 0.9 = 1.9 and floor 3 weighs 0.81.
                double weightingValue = 1;
                int topFloorBeaconCnt = 10;
                for (final PMPBeacon beacon : allBeacons) {

                    // Filtered majors are skipped before counting, so they neither add weight nor
                    // use up one of the ten places.
                    if (isEnableFloorSwitchingFilters() && floorSwitchingFilters.size() > 0) {
                        Integer filter = CollectionUtils.find(floorSwitchingFilters, new Predicate<Integer>() {

                            @Override
                            public boolean evaluate(Integer object) {
                                return object.intValue() == beacon.getMajorIntValue();
                            }
                        });
                        if (filter != null) {
                            continue;
                        }
                    }

                    // Sum the signal strength of the beacon on all floors
                    if (floorWeighting.containsKey(beacon.getLocation().getName())) {

                        // Beacons whose location name is not a floor key do not use up a place or
                        // lower the next weight either.
                        double weight = floorWeighting.get(beacon.getLocation().getName())
                                + weightingValue;
                        floorWeighting.put(beacon.getLocation().getName(), weight);
                        weightingValue = weightingValue * 0.9;// Discount of first 10 beacons
                        topFloorBeaconCnt--;
                        if (topFloorBeaconCnt <= 0) {
                            break;
                        }
                    }
                }
                Set<Map.Entry<String, Double>> set = floorWeighting.entrySet();
                weightingList = new ArrayList<Map.Entry<String, Double>>(set);
                // Heaviest floor first; ties keep the map's iteration order because the sort is
                // stable.
                Collections.sort(weightingList, new Comparator<Map.Entry<String, Double>>() {
                    @Override
                    public int compare(Map.Entry<String, Double> o1,
                                       Map.Entry<String, Double> o2) {
                        return (o2.getValue()).compareTo(o1.getValue());
                    }
                });
                if (enableLog) {
                    // Debug broadcast of the whole weight map, sent only while logging is enabled.
                    Intent floorWeightingIntent = new Intent(
                            "floorWeighting");
                    floorWeightingIntent.putExtra("floorWeighting", floorWeighting);
                    context.sendBroadcast(floorWeightingIntent);
                }

            }

            List<PMPBeacon> beacons = new ArrayList<PMPBeacon>();
            // weightingList is empty when no key is all-digit, and then nothing else happens this
            // round.
            if (weightingList != null && weightingList.size() > 0) {


                // Prevent from switching floors
                if (previousFloorName != null) {

                    // A leader counts as stable only if it is the previous floor and actually
                    // scored above 0; a leader with weight 0 resets the count to 1.
                    Double previousFloorWeight = floorWeighting.get(previousFloorName);
                    if (weightingList.get(0).getKey().equals(previousFloorName) && previousFloorWeight != null && previousFloorWeight > 0) {// Without changing floor

                        floorStableCount++;

                    } else {// Change floor
                        // A new leader restarts the count at 1 and becomes previousFloorName,
                        // while currentFloorName keeps the old floor. Example with a threshold of
                        // 3: floor 3 must lead three rounds in a row before it replaces floor 2.
                        floorStableCount = 1;
                        previousFloorName = weightingList.get(0).getKey();
                        // Only when currentBeaconType is EntryIndoor does the switch happen at
                        // once, after which the type becomes Positioning.
                        if (currentBeaconType == PMPBeaconType.EntryIndoor) {
                            currentBeaconType = PMPBeaconType.Positioning;
                            floorStableCount = numOfFloorBeaconDetection;
                        }
                    }
                } else {
                    // The first weighted round adopts the leader immediately.
                    floorStableCount = numOfFloorBeaconDetection;
                    previousFloorName = currentFloorName = weightingList.get(0).getKey();
                }

                // Switch floor if floor stabilization
                if (floorStableCount >= numOfFloorBeaconDetection) {
                    previousFloorName = currentFloorName = weightingList.get(0).getKey();
                }

                // Get all transmissions for a specific floor
                beacons = beaconDict.get(currentFloorName);

                // This is the list stored in the map, so the sort and the in-place filter below
                // change it; if the current floor has no beacons this round, no trilateration
                // happens.
                if (beacons != null) {
                    // Descending order
                    Collections.sort(beacons, new Comparator<Beacon>() {

                        @Override
                        public int compare(Beacon beacon1, Beacon beacon2) {
                            if (beacon1.getRssi() > beacon2.getRssi()) {
                                return -1;
                            } else if (beacon1.getRssi() == beacon2.getRssi()) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });

                    List<PMPBeacon> tempBeacons = new ArrayList<PMPBeacon>();

                    // The accuracy filter is applied before counting, so up to
                    // maxNumOfBeaconsDetection beacons closer than the limit are taken, strongest
                    // first. Example: max 3, limit 10, distances 4, 12, 6, 8, 2 in RSSI order give
                    // 4, 6 and 8.
                    if (isEnableMaxNumOfBeaconsDetection()) {
                        int beaconCnt = 0;
                        for (PMPBeacon tempBeacon : beacons) {

                            if (enableBeaconAccuracyFilter) {
                                if (tempBeacon.getDistance() < beaconAccuracyFilter) {
                                    tempBeacons.add(tempBeacon);
                                    beaconCnt++;
                                }
                            } else {
                                tempBeacons.add(tempBeacon);
                                beaconCnt++;
                            }

                            if (beaconCnt >= maxNumOfBeaconsDetection) {
                                break;
                            }

                        }
                        beacons = tempBeacons;
                    } else if (enableBeaconAccuracyFilter) {
                        CollectionUtils.filter(beacons, new Predicate<PMPBeacon>() {
                            @Override
                            public boolean evaluate(PMPBeacon tempBeacon) {
                                return tempBeacon.getDistance() < beaconAccuracyFilter;
                            }
                        });
                    }
                }

                // Trilateration needs at least three beacons.
                if (beacons != null && beacons.size() > 2) {
                    for (PMPBeacon beacon : beacons) {
                        beacon.setUsingForTrilateration(true);
                    }
                    // Trilateration of a specific major (floor)
                    trilaterateBeacons(beacons);

                }

                // Delegates receive the flags even when no fix was computed.
                notifyTransmissionsUpdated(beaconDict.get("allBeacons"));

            }

        }
    }

    /**
     * Each beacon gives its map position and getScaleDistance() as a range; when
     * NonLinear.determine returns null, nothing is published.
     */
    void computeTrilateration(List<PMPBeacon> transmissions) {
        int i = 0;

        Location[] positions = new Location[transmissions.size()];

        for (PMPBeacon transmission : transmissions) {
            positions[i] = new Location(transmission.getLocation().getX(), transmission.getLocation()
                    .getY(), 0, transmission.getScaleDistance());

            i++;
        }

        Location location = NonLinear.determine(positions);

        if (location != null) {
            // The fix takes its name from the first beacon's location, which is the strongest
            // after the sort in resolveFloorLocation.
            updatePendingLocation(new PMPLocation(location.getX(), location.getY(), 0, transmissions.get(0)
                    .getLocation().getName()));
        }
    }

    void notifyTransmissionsUpdated(List<PMPBeacon> transmissions) {
        // Delegates get transmission updates only while logging is enabled.
        if (enableLog) {

            for (PMPLocationManagerNotifier delegate : delegates) {
                delegate.didIndoorTransmissionsUpdated(transmissions);
            }
        }
    }

    public void setBeaconAccuracyFilter(int beaconAccuracyFilter) {
        this.beaconAccuracyFilter = beaconAccuracyFilter;
        // commit() writes synchronously on the calling thread, as in the other persisting setters.
        preferences.edit().putInt(context.getString(R.string.Preference_BeaconAccuracyFilter), beaconAccuracyFilter).commit();
    }

    public void setBlePowerSaveMode(boolean blePowerSaveMode) {
        // Not persisted; applied at once to any live scanners.
        this.blePowerSaveMode = blePowerSaveMode;
        if (primaryScanner != null) {
            primaryScanner.setPowerSaveMode(blePowerSaveMode);
        }
        if (secondaryScanner != null) {
            secondaryScanner.setPowerSaveMode(blePowerSaveMode);
        }
    }

    public void setEnableBeaconAccuracyFilter(boolean enableBeaconAccuracyFilter) {
        this.enableBeaconAccuracyFilter = enableBeaconAccuracyFilter;
        preferences.edit().putBoolean(context.getString(R.string.Preference_EnableBeaconAccuracyFilter), enableBeaconAccuracyFilter).commit();
    }

    public void setEnableFloorSwitchingFilters(boolean enableFloorSwitchingFilters) {
        this.enableFloorSwitchingFilters = enableFloorSwitchingFilters;
        preferences.edit().putBoolean(context.getString(R.string.Preference_EnableFloorSwitchingFilters), enableFloorSwitchingFilters).commit();
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        // Not written to preferences, unlike the other flags, although loadSettings reads it from
        // there.
        LogManager.setVerboseLoggingEnabled(enableLog);
    }

    public void setEnableLowPassFilter(boolean enableLowPassFilter) {
        this.enableLowPassFilter = enableLowPassFilter;
        preferences.edit().putBoolean(context.getString(R.string.Preference_EnableLowPassFilter), enableLowPassFilter).commit();
    }

    public void setEnableMaxNumOfBeaconsDetection(
            boolean enableMaxNumOfBeaconsDetection) {
        this.enableMaxNumOfBeaconsDetection = enableMaxNumOfBeaconsDetection;
        preferences.edit().putBoolean(context.getString(R.string.Preference_EnableMaxNumOfBeaconsDetection), enableMaxNumOfBeaconsDetection).commit();
    }

    public void setEnableMovingAverage(boolean enableMovingAverage) {
        this.enableMovingAverage = enableMovingAverage;
        preferences.edit().putBoolean(context.getString(R.string.Preference_EnableMovingAverage), enableMovingAverage).commit();
    }

    public void setEnableWalkingDetection(boolean enableWalkingDetection) {
        // Receivers and the detector are registered only in startScanning, so this takes full
        // effect at the next start.
        this.enableWalkingDetection = enableWalkingDetection;
        preferences.edit().putBoolean(context.getString(R.string.Preference_EnableWalkingDetection), enableWalkingDetection).commit();
    }


    public void setFloorSwitchingFilters(ArrayList<Integer> floorSwitchingFilters) {
        // Keeps the caller's list itself, so later changes to it affect filtering without being
        // saved.
        this.floorSwitchingFilters = floorSwitchingFilters;
        saveFloorSwitchingFilters();
    }

    public void setIndoorLocationTimeOut(int indoorLocationTimeout) {
        // Used from the next dispatched location or onMapActivityResume; a timeout already
        // scheduled keeps its old delay.
        this.indoorLocationTimeout = indoorLocationTimeout;
        preferences.edit().putInt(context.getString(R.string.Preference_IndoorLocationOutZoneTimer), indoorLocationTimeout).commit();
    }

    public void setLowPassFilterFactor(float lowPassFilterFactor) {
        this.lowPassFilterFactor = lowPassFilterFactor;
        preferences.edit().putFloat(context.getString(R.string.Preference_LowPassFilterFactor), lowPassFilterFactor).commit();

    }

    public void setMaxNumOfBeaconsDetection(int maxNumOfBeaconsDetection) {
        this.maxNumOfBeaconsDetection = maxNumOfBeaconsDetection;
        preferences.edit().putInt(context.getString(R.string.Preference_MaxNumOfBeaconsDetection), maxNumOfBeaconsDetection).commit();
    }

    public void setNumOfFloorBeaconDetection(int numOfFloorBeaconDetection) {
        this.numOfFloorBeaconDetection = numOfFloorBeaconDetection;
        preferences.edit().putInt(context.getString(R.string.Preference_NumOfFloorBeaconDetection), numOfFloorBeaconDetection).commit();
    }

    public void setNumOfMovingAverageSample(int numOfMovingAverageSample) {
        this.numOfMovingAverageSample = numOfMovingAverageSample;
        preferences.edit().putInt(context.getString(R.string.Preference_NumOfMovingAverageSample), numOfMovingAverageSample).commit();

    }

    public void setNumOfStationaryToResume(int numOfStationaryToResume) {
        this.stationaryCount = numOfStationaryToResume;
        preferences.edit().putInt(context.getString(R.string.Preference_NumOfStationaryToResume), numOfStationaryToResume).commit();
    }

    /**
     * Has no effect.
     *
     * @param isPowerSave ignored
     */
    public void setPowerSave(Boolean isPowerSave) {
    }

    /**
     * Set up beacons to listen to
     *
     * @param uuids
     */
    public void setProximityUUIDS(List<PMPBeacon> uuids) {
        // Stores the list reference; start() and startScanning read it, so changes take effect
        // when scanning starts again.
        proximityBeacons = uuids;
    }

    /**
     * Start listening location
     */
    public void start() {
        // Does nothing while running or when there are no proximity beacons.
        if (running || proximityBeacons == null || proximityBeacons.size() == 0) {
            return;
        }
        running = true;

        // Registered before scanning starts so that switching Bluetooth off later stops the
        // scanners; stop() unregisters it.
        context.registerReceiver(bluetoothStateReceiver, new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED));

        startScanning();
    }

    /**
     * Stop scanning
     */
    private void stopScanning() {
        // Holding lock keeps the state reset from interleaving with updatePendingLocation and
        // walkingReceiver.
        synchronized (lock) {
            if (started) {
                started = false;
                pendingLocation = null;
                smoothedLocation = null;
                floorStableCountAtomic.set(0);

                if (walkingReceiversRegistered) {
                    walkingReceiversRegistered = false;
                    context.unregisterReceiver(walkingReceiver);
                    walkingDetector.stop();
                }
                // Scanners are stopped but kept; startScanning replaces them with new ones.
                primaryScanner.stopRanging();
                secondaryScanner.stopRanging();
            }
        }
    }

    private void saveFloorSwitchingFilters() {
        // Skipped when the list is null; the values are saved as a set of decimal strings.
        if (floorSwitchingFilters != null) {
            final List<String> strList = new ArrayList<String>();

            for (Integer integer : floorSwitchingFilters) {
                strList.add(integer.toString());
            }

            Set<String> filters = new HashSet<String>(strList);
            preferences.edit().putStringSet(context.getString(R.string.Preference_FloorSwitchingFilters), filters).commit();
        }
    }

    /**
     * Stop listening location
     */
    public void stop() {

        if (!running) {
            return;
        }
        running = false;
        // Unregistered first so that no Bluetooth broadcast can restart scanning afterwards.
        context.unregisterReceiver(bluetoothStateReceiver);

        stopScanning();
    }

    @Override
    public void didError(BeaconError error) {

        for (PMPLocationManagerNotifier delegate : delegates) {
            // Scanner errors are mapped to PMPLocationManagerError by their numeric code.
            delegate.didError(PMPLocationManagerError.fromInt(error.getCode()));
        }
    }

    @Override
    public void didProximityEnterRegion(int proximity) {
        for (PMPLocationManagerNotifier delegate : delegates) {
            delegate.didProximityEnterRegion(proximity);
        }
    }

    @Override
    public void didProximityExitRegion(int proximity) {
        for (PMPLocationManagerNotifier delegate : delegates) {
            delegate.didProximityExitRegion(proximity);
        }
    }

    @Override
    public void didRangeBeacons(List<Beacon> beacons) {
        // Without moving average each scan starts from an empty map. With it, a beacon keeps its
        // last reading until a newer one with the same identifiers replaces it.
        if (!enableMovingAverage) {
            beaconsByUuid.clear();
        }

        final ArrayList<PMPBeacon> currentBeacons = new ArrayList<>();

        for (Beacon beacon : beacons) {
            // Only readings with a negative RSSI are kept; 0 or positive values are dropped.
            if (beacon.getRssi() < 0) {
                PMPBeacon pred = new PMPBeacon(beacon);
                // Keyed by all identifiers, so only readings of the same beacon overwrite each other.
                beaconsByUuid.put(pred.getIdentifiers().toString(), pred);
                // currentBeacons holds only this scan, and classifyBeacons uses it only for the
                // single-beacon lift check.
                currentBeacons.add(pred);
            }
        }

        // Classify beacons by transmission type
        Map<String, ArrayList<PMPBeacon>> beaconDict = classifyBeacons(currentBeacons);

        // Map outdoor position
        if (!tryOutdoorPathLocation(beaconDict)) {
            // Runs only when no outdoor path location was produced; a null map from
            // classifyBeacons makes both steps do nothing.
            resolveFloorLocation(beaconDict);
        }
    }

    /**
     * Smooth the location while the user is stationary and publish it.
     *
     * @param location
     */
    private void updatePendingLocation(PMPLocation location) {
        // Fixes that arrive after stopScanning are dropped.
        if (!started) {
            return;
        }
        synchronized (lock) {
            // Smoothing applies only with walking detection enabled and the user not walking;
            // otherwise the raw fix is published with isMoving false.
            if (!walkingFlag.get() && enableWalkingDetection) {
                // The first fix becomes pendingLocation, and later ones are low-pass blended into
                // smoothedLocation, starting from pendingLocation.
                if (smoothedLocation != null) {
                    smoothedLocation = interpolateLocation(location, smoothedLocation);

                } else if (pendingLocation != null) {
                    smoothedLocation = interpolateLocation(location, pendingLocation);
                } else {
                    pendingLocation = location;
                }

                PMPLocation pendingLocation = this.pendingLocation;
                floorStableCountAtomic.incrementAndGet();
                // Stationary for enough times, send smoothed location
                if (floorStableCountAtomic.get() > stationaryCount) {
                    pendingLocation = smoothedLocation;
                    this.pendingLocation = pendingLocation;
                    floorStableCountAtomic.set(0);
                }

                // isMoving true keeps dispatchLocation from adding a second low-pass on top of
                // this smoothing.
                publishLocation(pendingLocation, true);
            } else {
                publishLocation(location);
            }
        }

    }

}
