/*
 * Turns ranged beacon readings into indoor positions and compass headings for the location SDK.
 * The constructor indexes the configured beacons and floor plans and registers one decoder per
 * proximity UUID. startUpdatingLocation then starts three things: beacon ranging, a
 * rotation-vector sensor listener and a one-second loop on the main looper. Ranging callbacks only
 * fill cacheBeacons; on each tick, onProcess merges them into per-beacon BeaconSignal histories,
 * votes for a floor, trilaterates on that floor, smooths the result and reports it to listeners
 * and to the analytics DataService. Heading runs on its own path: each rotation-vector event
 * becomes a 0–360 degree bearing passed to notifyHeadingUpdate, and stopUpdatingLocation stops all
 * three.
 */
package com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenmeria.starbeacon.analyticssdk.DataService;
import com.zenmeria.starbeacon.beaconsdk.Beacon;
import com.zenmeria.starbeacon.beaconsdk.BeaconManager;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerError;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerNotifier;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDefaultDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving16bits.FPE16BitsDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving24bits.FPE24BitsDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.AzureADManager;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.RemoteDecoder;
import com.zenmeria.starbeacon.locationsdk.location.Location;
import com.zenmeria.starbeacon.locationsdk.locationAdapter.LocationAdapter;

import java.io.File;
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

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import org.altbeacon.beacon.Identifier;
import org.json.JSONArray;
import org.json.JSONObject;

import org.apache.commons.io.FileUtils;

public class TrilaterationAdapter extends LocationAdapter implements
        BeaconManagerNotifier, SensorEventListener {

    private Context context;
    private BeaconManager beaconManager;
    private String decryptionKey;

    private List<PositionBeacon> positioningBeacons;
    private List<FloorPlan> floorPlans;
    private List<Long> floorFilterList;

    /**
     * Configured beacons by uid. updateBeaconInfo only starts tracking beacons found here, which
     * is why onProcess can look up the nearest signal's beacon without a null check.
     */
    private Map<Long, PositionBeacon> positioningBeaconsMap;
    private Map<String, FloorPlan> floorPlansMap;
    /**
     * Distinct proximity UUIDs from the configuration. Each one gets exactly one decoder, and the
     * set also becomes the ranging filter in startUpdatingLocation.
     */
    private Set<UUID> uuidSet;


    static public final String BEACON_ACCURACY_FILTER = "BEACON_ACCURACY_FILTER";
    static public final String POSITION_LOW_PASS_FILTER = "SBN_POSITION_LOW_PASS_FILTER";

    static public final String MAX_BEACON_FOR_POSITIONING = "SBN_MAX_BEACON_FOR_POSITIONING";
    static public final String MIN_BEACON_FOR_POSITIONING = "SBN_MIN_BEACON_FOR_POSITIONING";
    static public final String MIN_FLOOR_APPEARING_TIME = "SBN_MIN_FLOOR_APPEARING_TIME";
    /**
     * Delay in milliseconds between onProcess ticks, used for both the first post and each repost.
     */
    static private final long ScheduledProcessTime = 1000;

    /**
     * Tuning values read on every tick, keyed by the constants above. The readers cast values
     * directly, so each key must hold the Double or Integer type the constructor stores for it.
     */
    private Map<String, Object> configuration;
    /**
     * Live signal history per beacon uid. updateBeaconInfo adds entries and each signal's timeout
     * callback removes its own.
     */
    private Map<Long, BeaconSignal> locationBeaconSignals;

    private Comparator<BeaconSignal> distanceComparator;
    /**
     * Beacons delivered by didRangeBeacons since the last tick. Entries that Beacon's equality
     * treats as the same are kept once, and the set is emptied after each merge.
     */
    private Set<Beacon> cacheBeacons;

    private Handler handler;
    private SensorManager sensorManager;
    private Sensor rotationVectorSensor;
    private float currentBearing;
    private int headingAccuracy;

    /**
     * Last published fix. It is the baseline for low-pass smoothing on the next tick.
     */
    private TrilaterationLocation currentLocation;
    /**
     * Floor accepted by the vote. lastFloorDetected and numOfRepeatedFloor hold the candidate
     * floor and how many ticks in a row it has won.
     */
    private FloorPlan currentFloor;
    private FloorPlan lastFloorDetected;
    private int numOfRepeatedFloor;

    static {
        System.loadLibrary("location-sdk-lib");
    }

    public TrilaterationAdapter(Context context,
                                List<PositionBeacon> positioningBeacons,
                                List<FloorPlan> floorPlans,
                                String decryptionKey,
                                List<Long> floorFilterList) {
        super(null);
        // Defaults: drop signals averaging 10 m or more, smooth with alpha 0.3, use 3 to 10
        // beacons, and require the floor vote to repeat before switching.
        this.configuration = new HashMap<String, Object>();
        this.configuration.put(BEACON_ACCURACY_FILTER, new Double(10.0));
        this.configuration.put(POSITION_LOW_PASS_FILTER, new Double(0.3));

        this.configuration.put(MAX_BEACON_FOR_POSITIONING, new Integer(10));
        this.configuration.put(MIN_BEACON_FOR_POSITIONING, new Integer(3));
        this.configuration.put(MIN_FLOOR_APPEARING_TIME, new Integer(3));

        this.context = context;
        this.beaconManager = new BeaconManager(context);

        this.decryptionKey = decryptionKey;
        this.positioningBeacons = positioningBeacons;
        this.floorPlans = floorPlans;
        this.floorFilterList = floorFilterList;

        this.positioningBeaconsMap = new HashMap<Long, PositionBeacon>();
        this.floorPlansMap = new HashMap<String, FloorPlan>();
        this.uuidSet = new HashSet<UUID>();

        this.locationBeaconSignals = new HashMap<>();

        // Indexes beacons by uid and sets up decoders. The first beacon seen for a UUID picks the
        // decoder for every beacon sharing that UUID.
        for (PositionBeacon beacon : positioningBeacons) {
            this.positioningBeaconsMap.put(beacon.getUid(), beacon);

            if (!uuidSet.contains(beacon.getProximityUUID())) {
                this.uuidSet.add(beacon.getProximityUUID());

                // Decoder types 0 to 3 choose the plain, 16-bit, 24-bit or remote decoder. Any
                // other value leaves that UUID without a decoder set here.
                switch (beacon.getDecoderType()) {
                    case 0:
                        beaconManager.setBeaconDecoder(new BeaconDefaultDecoder(this.context), beacon.getProximityUUID());
                        break;
                    case 1:
                        beaconManager.setBeaconDecoder(new FPE16BitsDecoder(this.decryptionKey, this.context), beacon.getProximityUUID());
                        break;
                    case 2:
                        beaconManager.setBeaconDecoder(new FPE24BitsDecoder(this.decryptionKey, this.context), beacon.getProximityUUID());
                        break;
                    case 3:
                        beaconManager.setBeaconDecoder(new RemoteDecoder(new AzureADManager(this.context), this.context), beacon.getProximityUUID());
                        break;
                }
            }
        }

        for (FloorPlan floorPlan : floorPlans) {
            this.floorPlansMap.put(floorPlan.getIdentifier(), floorPlan);
        }

        // Sort indoor beacon from nearest by default
        this.distanceComparator = new Comparator<BeaconSignal>() {
            @Override
            public int compare(BeaconSignal lhs, BeaconSignal rhs) {
                return Double.compare(lhs.getDistanceAverage(), rhs.getDistanceAverage());
            }
        };

        this.cacheBeacons = new HashSet<>();
        // Bound to the main looper, so every onProcess tick runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());

        // Registers this object for didRangeBeacons, which only feeds cacheBeacons.
        this.beaconManager.addNotifier(this);

        // sensor for rotation
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // This is null on devices without a rotation-vector sensor, and headingAvailable reports
        // that.
        this.rotationVectorSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public List<PositionBeacon> getPositioningBeacons() { return this.positioningBeacons; }

    public List<FloorPlan> getFloorPlans() { return this.floorPlans; }

    public BeaconManager getBeaconManager() { return this.beaconManager; }
    /**
     * Smoothing position by low-pass filter
     */
    private PointF filterPosition(PointF currentPoint, PointF lastPoint, double alpha) {
        float valueX = (float) (lastPoint.x * (1.0 - alpha) + currentPoint.x * alpha);
        float valueY = (float) (lastPoint.y * (1.0 - alpha) + currentPoint.y * alpha);
        return new PointF(valueX, valueY);
    }

    /**
     * Determine the floor case by voting system
     */
    private void findStayingWhichFloor(Map<String, Double> weightingByFloor) {
        double floorTieHold = Double.MIN_VALUE;
        if (weightingByFloor.size() == 0) {
            currentFloor = null;
            return;
        }

        List<String> floorSortedList = getSortedFloorKeys(weightingByFloor);
        // The first key is the floor with the highest weight. getSortedFloorKeys orders keys by
        // descending weight.
        FloorPlan stayingWhichFloor = this.floorPlansMap.get(floorSortedList.get(0));
        if (this.lastFloorDetected != null) {
            if (weightingByFloor.containsKey(lastFloorDetected)) {
                floorTieHold = weightingByFloor.get(lastFloorDetected);
            }
            if (stayingWhichFloor.getIdentifier().equals(lastFloorDetected.getIdentifier()) && floorTieHold > 0) {
                numOfRepeatedFloor++;
            } else {
                numOfRepeatedFloor = 1;
                lastFloorDetected = stayingWhichFloor;
            }
        } else {
            numOfRepeatedFloor = getMinFloorAppearingTime();
            lastFloorDetected = stayingWhichFloor;
        }

        // The comparison is strictly greater than, so the count must exceed the minimum, not
        // merely reach it.
        if (numOfRepeatedFloor > getMinFloorAppearingTime()) {
            this.currentFloor = lastFloorDetected;
        }
    }

    /**
     * Weight each floor by its nearest beacon signals, with a decaying weight per beacon
     */
    private Map<String, Double> getFloorWeighting(List<BeaconSignal> beaconSignalList) {

        int lookupRange = 10;
        double weighting = 1.0;
        Map<String, Double> weightingByFloor = new HashMap<String, Double>();
        // With zero or one signal the result is an empty vote, so findStayingWhichFloor clears
        // currentFloor and onProcess stops.
        if (beaconSignalList.size() <= 1) {
            return weightingByFloor;
        }

        for (BeaconSignal beaconSignal : beaconSignalList) {
            // Beacons whose uid is in floorFilterList are left out of voting only.
            // getGroupBeaconSignalByFloor still uses them for positioning.
            if (this.floorFilterList != null && this.floorFilterList.contains(beaconSignal.getUid())) continue;
            if (beaconSignal.getLocation() == null) continue;
            if (beaconSignal.getLocation().getFloorPlan() == null) continue;
            // Only the first ten qualifying beacons vote; skipped beacons do not use up the range.
            if (lookupRange <= 0) break;

            lookupRange--;

            double currentWeighting = weightingByFloor.containsKey(beaconSignal.getLocation().getFloorPlan().getIdentifier())
                    ? weightingByFloor.get(beaconSignal.getLocation().getFloorPlan().getIdentifier()) : 0.0;
            currentWeighting += weighting;

            weightingByFloor.put(beaconSignal.getLocation().getFloorPlan().getIdentifier(), currentWeighting);

            weighting *= 0.9f;
        }

        return weightingByFloor;
    }

    /**
     * Create the mapping with the beaconSignal list to grouping by floor name
     */
    private Map<String, List<BeaconSignal>> getGroupBeaconSignalByFloor(List<BeaconSignal> beaconSignalList) {
        Map<String, List<BeaconSignal>> beaconsByFloor = new HashMap<String, List<BeaconSignal>>();

        for (BeaconSignal beaconSignal: beaconSignalList) {

            if (beaconSignal.getLocation() == null) continue;
            if (beaconSignal.getLocation().getFloorPlan() == null) continue;

            if (beaconsByFloor.containsKey(beaconSignal.getLocation().getFloorPlan().getIdentifier())) {
                beaconsByFloor.get(beaconSignal.getLocation().getFloorPlan().getIdentifier()).add(beaconSignal);
            } else {
                List<BeaconSignal> signalList = new ArrayList<BeaconSignal>();
                signalList.add(beaconSignal);
                beaconsByFloor.put(beaconSignal.getLocation().getFloorPlan().getIdentifier(), signalList);
            }
        }

        return beaconsByFloor;
    }

    /**
     * Falls back to 12 only when the key is absent. The constructor stores 3.
     */
    private int getMinFloorAppearingTime() {
        if (this.configuration.containsKey(MIN_FLOOR_APPEARING_TIME)) {
            return (int)this.configuration.get(MIN_FLOOR_APPEARING_TIME);
        }
        else {
            return 12;
        }
    }

    private int getMinPositioningSignalNumber() {
        if (this.configuration.containsKey(MIN_BEACON_FOR_POSITIONING)) {
            return (int) this.configuration.get(MIN_BEACON_FOR_POSITIONING);
        } else {
            return 3;
        }
    }

    /**
     * Sort the mapping keys by the value of mapping
     */
    private List<String> getSortedFloorKeys(final Map<String, Double> weightingByFloor) {
        // Sorts keys by descending weight. The sort is stable, so floors with equal weight keep
        // the key set's iteration order.
        List<String> keys = new ArrayList<>(weightingByFloor.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String floor1, String floor2) {
                Double value1 = weightingByFloor.get(floor1);
                Double value2 = weightingByFloor.get(floor2);

                return value2.compareTo(value1);
            }
        });
        return keys;
    }

    /**
     * sorting the beaconSignal list by defined comparator
     */
    private List<BeaconSignal> getSortingBeaconByDistance(List<BeaconSignal> beaconSignalList) {
        List<BeaconSignal> beaconSignalListClone = new ArrayList<>(beaconSignalList);
        Collections.sort(beaconSignalListClone, new Comparator<BeaconSignal>() {
            @Override
            public int compare(BeaconSignal lhs, BeaconSignal rhs) {
                return Double.compare(lhs.getDistanceAverage(), rhs.getDistanceAverage());
            }
        });

        return beaconSignalListClone;
    }

    /**
     * One positioning tick. It returns without publishing when there are no signals, no accepted
     * floor, too few usable signals on that floor, or no trilateration result. In those cases the
     * previous location stands.
     */
    private void onProcess() {
        updateBeaconInfo();

        Map<String, Double> weightingByFloor;
        Map<String, List<BeaconSignal>> beaconsByFloorAfterFloorFiltering;

        PointF position;
        boolean isIndoor = true;
        double accuracy = -1;

        // Copied out of the map so that sorting does not disturb the tracked signals.
        List<BeaconSignal> sortedBeaconSignalList = new ArrayList<BeaconSignal>(this.locationBeaconSignals.values());

        // Sort beacon from nearest by default
        Collections.sort(sortedBeaconSignalList, this.distanceComparator);

        // if beacon detection list is empty
        if (sortedBeaconSignalList.size() == 0) return;

        // check available beacon list
        List<BeaconSignal> beaconSignalsOfFloor = sortedBeaconSignalList;

        PositionBeacon beacon = this.positioningBeaconsMap.get(sortedBeaconSignalList.get(0).getUid());
        accuracy = sortedBeaconSignalList.get(0).getDistanceAverage();
        // Near-beacon shortcut: if the nearest beacon is type 1 and its average distance is under
        // its threshold, that beacon's own coordinate becomes the position. This skips the floor
        // vote and smoothing, and the fix is marked with device type 1.
        if (beacon.getType() == 1 && accuracy < beacon.getThreshold()) {
            // Close enough to the nearest beacon: take the position from its coordinate
            position = new PointF((float) sortedBeaconSignalList.get(0).getLocation().getX(),
                    (float) sortedBeaconSignalList.get(0).getLocation().getY());
            isIndoor = false;
            // The floor comes straight from the beacon's configured floor identifier, bypassing
            // the repeat-count hysteresis.
            this.currentFloor = this.floorPlansMap.get(beacon.getFloorIdentifier());
            if (this.currentFloor == null) return;
        } else {
            weightingByFloor = getFloorWeighting(sortedBeaconSignalList);
            // Groups every tracked signal, including floor-filtered ones, so positioning can use
            // beacons that did not vote.
            beaconsByFloorAfterFloorFiltering = getGroupBeaconSignalByFloor(new ArrayList<BeaconSignal>(this.locationBeaconSignals.values()));

            // check staying floor
            findStayingWhichFloor(weightingByFloor);

            if (this.currentFloor == null) return;

            // Only beacons on the accepted floor take part. Because this list is a fresh copy, the
            // in-place sort and filter below leave locationBeaconSignals untouched.
            beaconSignalsOfFloor = beaconsByFloorAfterFloorFiltering.get(this.currentFloor.getIdentifier());
            if (beaconSignalsOfFloor == null || beaconSignalsOfFloor.size() == 0) {
                return;
            }

            // Sort beacon from nearest by default
            Collections.sort(beaconSignalsOfFloor, this.distanceComparator);

            if (this.configuration.containsKey(BEACON_ACCURACY_FILTER)) {
                // Removes, in place, signals whose average distance is not below the limit (10 m
                // by default).
                CollectionUtils.filter(beaconSignalsOfFloor, new Predicate<BeaconSignal>() {
                    @Override
                    public boolean evaluate(BeaconSignal object) {
                        return object.getDistanceAverage() < (Double) configuration.get(BEACON_ACCURACY_FILTER);
                    }
                });
            }

            if (this.configuration.containsKey(MAX_BEACON_FOR_POSITIONING)) {
                if (beaconSignalsOfFloor.size() > (int) this.configuration.get(MAX_BEACON_FOR_POSITIONING)) {
                    // Keeps the nearest N as a subList view. The list was sorted first, so the
                    // farthest signals are the ones cut.
                    beaconSignalsOfFloor = beaconSignalsOfFloor.subList(0, (int) this.configuration.get(MAX_BEACON_FOR_POSITIONING));
                }
            }

            if (beaconSignalsOfFloor == null || beaconSignalsOfFloor.size() == 0) {
                return;
            }

            // No enough signal number
            if (beaconSignalsOfFloor.size() < getMinPositioningSignalNumber()){

                return;
            }

            //the position must be indoor position
            position = NonLinear.determine(beaconSignalsOfFloor, this.currentFloor.getPixelPerMeter());

            if (position == null) {
                return;
            }

            // After the sort, the last signal is the farthest beacon used.
            BeaconSignal lastBeacon = beaconSignalsOfFloor.get(beaconSignalsOfFloor.size() - 1);
            double diffX = position.x - lastBeacon.getLocation().getX();
            double diffY = position.y - lastBeacon.getLocation().getY();
            // Accuracy is the distance from the estimate to that farthest beacon, converted from
            // pixels to meters. For example, a difference of 30 px and 40 px gives 50 px, which is
            // 5 m at 10 px/m.
            accuracy = Math.sqrt(Math.pow(diffX, 2) + Math.pow(diffY, 2)) / this.currentFloor.getPixelPerMeter();
        }

        // Smoothing the position by low pass fitler
        if (this.currentLocation != null && isIndoor) {
            if (this.currentLocation.getFloor() != null) {
                if (this.currentLocation.getFloor().getIdentifier().equals(this.currentFloor.getIdentifier())) {
                    // Update the position with smoothing

                    double filter = (double) this.configuration.get(POSITION_LOW_PASS_FILTER);
                    position = filterPosition(position,
                                            new PointF((float)this.currentLocation.getX(),
                                                        (float)this.currentLocation.getY()),
                                            filter);

                }
            }
        }

        // Device type 0 marks a trilaterated fix and 1 marks the near-beacon shortcut;
        // dataServiceLogging and debugLogging only report a floor for type 0.
        TrilaterationLocation currentLocation = new TrilaterationLocation(position.x, position.y, this.currentFloor, accuracy, isIndoor ? 0 : 1);
        this.currentLocation = currentLocation;

        notifyLocationUpdate(currentLocation);

        // In the near-beacon case, this logs every tracked signal, because beaconSignalsOfFloor
        // still points to the full sorted list.
        dataServiceLogging(currentLocation, beaconSignalsOfFloor);
    }

    /**
     * Merge the cached ranged beacons into the tracked beacon signals
     */
    private void updateBeaconInfo() {

        for (Beacon beacon: this.cacheBeacons) {
            if (this.locationBeaconSignals.containsKey(beacon.getUID())) {
                this.locationBeaconSignals.get(beacon.getUID()).putSignalWithRSSI(beacon.getRssi(), beacon.getDistance());
            } else if (this.positioningBeaconsMap.containsKey(beacon.getUID())) {
                PositionBeacon positionBeacon = this.positioningBeaconsMap.get(beacon.getUID());

                TrilaterationLocation location = new TrilaterationLocation(positionBeacon.getX(),
                        positionBeacon.getY(),
                        this.floorPlansMap.get(positionBeacon.getFloorIdentifier()),
                        0.0,
                        positionBeacon.getType());

                // The timeout callback removes the signal from the map, so a beacon that stops
                // being heard drops out of later ticks.
                BeaconSignal beaconSignal = new BeaconSignal(beacon, 5, 5000, new BeaconSignal.TimeoutCallback() {
                    @Override
                    public void onTimeout(BeaconSignal beaconSignal) {
                        locationBeaconSignals.remove(beaconSignal.getUid());
                    }
                });

                beaconSignal.setLocation(location);

                beaconSignal.putSignalWithRSSI(beacon.getRssi(), beacon.getDistance());
                this.locationBeaconSignals.put(beacon.getUID(), beaconSignal);
            }
        }

        this.cacheBeacons.clear();
    }

    /**
     * Sends one analytics sample per fix with the location and each beacon used. Pixel coordinates
     * are truncated to int, and the floor name is sent only for trilaterated fixes.
     */
    public void dataServiceLogging(final TrilaterationLocation trilaterationLocation, List<BeaconSignal> sortedBeaconSignalList) {
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> location = new HashMap<>();
        location.put("floor_id", trilaterationLocation.getDeviceType() == 0? trilaterationLocation.getFloorPlan().getName():"");
        location.put("x", (int)trilaterationLocation.getX());
        location.put("y", (int)trilaterationLocation.getY());
        double latitude = trilaterationLocation.getCoordinate().getLatitude();
        // Rounds to 8 decimal places, so 1.234567891 becomes 1.23456789.
        double roundedLatitude = Math.round(latitude * 1e8)/1e8;
        double longitude = trilaterationLocation.getCoordinate().getLongitude();
        double roundedLongitude = Math.round(longitude * 1e8)/1e8;

        location.put("lat", roundedLatitude);
        location.put("lng", roundedLongitude);
        data.put("location", location);

        List<Map<String, Object>> beaconList = new ArrayList<>();
        for (BeaconSignal signal: sortedBeaconSignalList) {
            Map<String, Object> beacon = new HashMap<>();
            beacon.put("uuid", signal.getUuid().toString());
            beacon.put("uid", signal.getUid());
            beacon.put("distance", signal.getLatestDistance());
            beacon.put("avg_distance", signal.getDistanceAverage());
            beacon.put("avg_rssi", signal.getRSSIAverage());
            beacon.put("rssi", signal.getLatestRSSI());
            beacon.put("x", (int)signal.getLocation().getX());
            beacon.put("y", (int)signal.getLocation().getY());
            beacon.put("major", signal.getMajor());
            beacon.put("minor", signal.getMinor());

            beaconList.add(beacon);
        }

        data.put("beacon_list", beaconList);
        data.put("sbn_sdk_version", "2.0.6");

        DataService dataService = DataService.getSharedInstance(this.context);

        dataService.addSample(data, 1);
    }

    /**
     * Writes the input beacons and the output fix as one JSON file under files/logs/location. Any
     * failure, such as a missing directory or a null floor, is caught and logged rather than
     * thrown.
     */
    public void debugLogging(TrilaterationLocation trilaterationLocation, List<BeaconSignal> sortedBeaconSignalList) {

        // Seconds since the epoch, so two calls within the same second write to the same file
        // name.
        long currentTimeID = System.currentTimeMillis()/1000;

        File locationLogFile = new File(new File(new File(this.context.getFilesDir(), "logs"), "location"), currentTimeID+".json");
        try {
            JSONArray jsArray = new JSONArray();
            for (BeaconSignal beaconSignal: sortedBeaconSignalList) {
                Map<String, Object> beaconentry = new HashMap<String, Object>();
                beaconentry.put("avg_distance", "" + beaconSignal.getDistanceAverage());
                beaconentry.put("avg_rssi", "" + beaconSignal.getRSSIAverage());
                beaconentry.put("uid", beaconSignal.getUid());
                beaconentry.put("rssi", "" + beaconSignal.getLatestRSSI());
                beaconentry.put("distance", "" + beaconSignal.getLatestDistance());
                beaconentry.put("uuid", beaconSignal.getUuid().toString());
                beaconentry.put("x", beaconSignal.getLocation().getX());
                beaconentry.put("y", beaconSignal.getLocation().getY());
                jsArray.put(new JSONObject(beaconentry));
            }


            Map<String, String> locationentry = new HashMap<String, String>();
            locationentry.put("x", "" + trilaterationLocation.getX());
            locationentry.put("y", "" + trilaterationLocation.getY());
            locationentry.put("lat", "" + trilaterationLocation.getCoordinate().getLatitude());
            locationentry.put("lon", "" + trilaterationLocation.getCoordinate().getLongitude());
            locationentry.put("floor", trilaterationLocation.getDeviceType() == 0?trilaterationLocation.getFloorPlan().getIdentifier():"");
            locationentry.put("accuracy", "" + trilaterationLocation.getAccuracy());

            JSONObject lcoationJSObject = new JSONObject(locationentry);
            JSONObject inputJSObject = new JSONObject();
            inputJSObject.put("beacons", jsArray);
            JSONObject payloadObject = new JSONObject();
            payloadObject.put("input", inputJSObject);
            payloadObject.put("output", lcoationJSObject);
            FileUtils.writeStringToFile(locationLogFile, payloadObject.toString());

        } catch (Exception ex) {
            Log.e("TrilaterationAdapter", "failed to create debugLogging json: " + ex.toString());
        }
    }

    /**
     * Runs outside the tick and only caches, so heavy work stays on the scheduled handler.
     */
    @Override
    public void didRangeBeacons(Collection<Beacon> signalList) {
        // Only cache the ranged beacons; they are processed on the scheduled tick
        this.cacheBeacons.addAll(signalList);
    }


    @Override
    public void didError(BeaconManagerError error) {
    }

    @Override
    public void didChangeBluetoothPoweredState(boolean bluetoothPoweredOn) { }

    @Override
    public boolean headingAvailable() {
        return (this.rotationVectorSensor != null);
    }

    @Override
    public int getHeadingAccuracy() {
        return headingAccuracy;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        headingAccuracy = accuracy;
    }

    private final float alpha = 0.98f;

    private float[] quaternion = new float[4];
    private float[] rotationVector = new float[3];
    private float[] orientation = new float[3];

    /**
     * Derives the compass bearing from the rotation-vector sensor. When the device is pitched up
     * by 40 degrees or more, the matrix is remapped so the heading follows the back of the device
     * as held upright. The azimuth is then normalized to degrees in [0, 360).
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            float[] R = new float[16];
            SensorManager.getRotationMatrixFromVector(R, event.values);
            float[] outR = new float[16];
            SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Z, outR);

            rotationVector[0] = event.values[0];
            rotationVector[1] = event.values[1];
            rotationVector[2] = event.values[2];

            SensorManager.getQuaternionFromVector(quaternion, rotationVector);

            float[] angles = new float[3];
            SensorManager.getOrientation(R, angles);

            // The angles are stored negated, so a getOrientation pitch of about -0.8 rad reads
            // here as about +46 degrees.
            orientation[0] = -angles[0];
            orientation[1] = -angles[1];
            orientation[2] = -angles[2];

            float[] deviceR = new float[16];

            // Uses the negated pitch: 40 degrees or more switches to the X/Z-remapped matrix
            // before the azimuth is read.
            if (Math.toDegrees(orientation[1]) >= 40) {
                SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Z, deviceR);
                R = deviceR;
            }

            angles[0] = 0.0f;
            angles[1] = 0.0f;
            angles[2] = 0.0f;

            SensorManager.getOrientation(R, angles);

            // Shifts the azimuth into range: -90 becomes 270, and 90 stays 90 (450 mod 360).
            float degree = (float) ((float) (Math.toDegrees(angles[0]) + 360.0) % 360.0);

            this.currentBearing = degree;

            notifyHeadingUpdate(degree);
        }
    }

    /**
     * Starts ranging for the configured UUIDs, the one-second onProcess loop and the heading
     * sensor. Each call posts its own repeating task, so stopUpdatingLocation should run before
     * starting again.
     */
    @Override
    public void startUpdatingLocation() {

        List<Identifier> identifiers = new ArrayList<>();
        for (UUID uuid: this.uuidSet) {
            identifiers.add(Identifier.fromUuid(uuid));
        }

        this.beaconManager.startUpdate(identifiers, this);

        // The runnable reposts itself after each tick, so the loop runs until its callbacks are
        // removed.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onProcess();
                handler.postDelayed(this, ScheduledProcessTime);
            }
        }, ScheduledProcessTime);

        this.sensorManager.registerListener(this, this.rotationVectorSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    public void stopUpdatingLocation() {
        this.beaconManager.stopUpdate();
        // A null token removes every pending callback on this handler, which ends the
        // self-reposting loop.
        this.handler.removeCallbacksAndMessages(null);
        this.sensorManager.unregisterListener(this, rotationVectorSensor);
    }
}
