/*
 * Detects arrival at, departure from and exit from station platforms. It ranges beacons, matches
 * each one to its per-device configuration entry and passes the enriched list, nearest first, to a
 * native library loaded when the class loads. setConfigurations merges entries into one shared map
 * and pushes a TransitConfiguration snapshot to the native side, and startTransitUpdate reads the
 * device list from that map to install decoders, start the native engine and begin ranging. State
 * changes arrive through onStateChanged, which logs analytics, runs the step detector and forwards
 * Arrive, Depart and Exit to callbacks, with enough recent steps turning a Depart into an Exit.
 * Expected order: defaultManager, then setConfigurations and addCallback, then startTransitUpdate,
 * and finally stopTransitUpdate.
 */
package com.zenmeria.starbeacon.transitsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Debug;
import android.os.SystemClock;

import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;
import com.zenmeria.starbeacon.beaconsdk.Beacon;
import com.zenmeria.starbeacon.beaconsdk.BeaconManager;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerError;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerNotifier;
import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving.FPEDecoder;
import com.zenmeria.starbeacon.common.Base;
import com.zenmeria.starbeacon.databundle.Area;
import com.zenmeria.starbeacon.databundle.device.UUID;
import com.zenmeria.starbeacon.databundle.project.Site;

import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.altbeacon.beacon.Identifier;

public class TransitManager extends Base implements SensorEventListener{

    /**
     * Shared instance, created on the first defaultManager call; later calls return it whatever
     * Context they pass.
     */
    private static TransitManager instance;
    private BeaconManager beaconManager;
    /**
     * Listeners for state and debug events. addCallback keeps this list free of null and duplicate
     * entries, and debug notifications go only to entries that are TransitManagerDebugCallback.
     */
    private List<TransitManagerCallback> callbacks;

    /**
     * Starts true and is read and written only under lock, through isWasInBackground and
     * setWasInBackground.
     */
    private boolean wasInBackground = true;

    /**
     * Identifier of the last arrival logged to analytics. It is -1 until the first arrival, so the
     * first Arrive with any other identifier is logged.
     */
    private long lastArrivalIdentifier = -1;

    /**
     * Monitor shared by startTransitUpdate, stopTransitUpdate, mergeConfigurations and the
     * background flag accessors, so these never run at the same time.
     */
    private Object lock;
    
    private Context context;
    
	/**
	 * Formats the wall-clock time attached to each raw-signal and debug-signal callback.
	 */
	private SimpleDateFormat dateFormat;

    private SensorManager sensorManager;
    private Sensor stepSensor;
    /**
     * Set in startTransitUpdate when the device reports a step detector; while false, the listener
     * is neither registered nor unregistered.
     */
    private boolean hasStepSensor = false;
    /**
     * Wall-clock times of detected steps, in milliseconds, created only when a step detector
     * exists. Because it is a set, two steps that map to the same millisecond count once.
     */
    private Set<Long> stepTimestamps;
    /**
     * True while this object is registered as the step listener; it stops a second Arrive from
     * registering again and skips unregistering when nothing is registered.
     */
    private boolean sensorListening = false;

    public static final String TAG = "TransitManager";
    public static Boolean DEBUG = false;

    /**
     * Load transitsdk library
     */
    static {
        // Runs when the class is first loaded; every cpp_ method depends on this library, and
        // System.loadLibrary throws UnsatisfiedLinkError if it can't be found.
        System.loadLibrary("transitsdk_android");
    }

    /**
     *  Native methods
     */

    /**
     *  Start update
     */
    native void cpp_start();

    /**
     *  Stop update
     */
    native void cpp_stop();

    /**
     *  Add beacons to calculate
     *
     * @param timeBeacons beacon info list
     */
    native void cpp_add_beacons(List<TimeBeacon> timeBeacons);

    /**
     *  Set update configuration
     *
     * @param transitConfiguration configuration list
     */
    native void cpp_set_configuration(TransitConfiguration transitConfiguration);

    /**
     * Default manager
     *
     * @return TransitManager
     */
    public static TransitManager defaultManager(Context context) {
        // The Context from this first call is the one kept for the sensor service, the beacon
        // manager and decoders.
        if (instance == null) {
            instance = new TransitManager(context);
        }

        return instance;
    }

    private TransitManager(Context context) {
    	super(context);

    	this.context = context;
        this.callbacks = new ArrayList<TransitManagerCallback>();
        this.lock = new Object();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The beacon manager is built once per instance and reused by every start and stop.
        this.beaconManager = new BeaconManager(this.context);
    	
		// Logs one launch event per instance, tagged with the module name and the value from
		// getVersion.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("module", "SBNTransitSDK");
		params.put("module_version", getVersion());
		AnalyticsManager.logEvent("ALL_Launch ", params);
    }

    /**
     * Maps native state codes to TransitState: -1 Unknown, 0 Arrive, 1 Depart, 2 Exit. Any other
     * code, including 3, which getStateName names MoveIn, falls through to Unknown.
     */
    TransitState toTransitState(int state) {
        switch (state) {
            case -1:
                return TransitState.Unknown;
            case 0:
                return TransitState.Arrive;
            case 1:
                return TransitState.Depart;
            case 2:
                return TransitState.Exit;
        }

        return TransitState.Unknown;
    }

    /**
     * Fills a ranged beacon's site, area, adjacent areas, head, exit, strength and sequence fields
     * from the DEVICE_CONFIGURATION list, changing the object in place and returning it. Entries
     * are scanned in order, and the first whose uid is a Long equal to the beacon's UID is used
     * before the loop breaks. If no entry matches, the fields keep their defaults, siteName stays
     * null and didRangeBeacons drops the beacon.
     */
    TimeBeacon enrichBeacon(TimeBeacon timeBeacon) {
        Object deviceConfig = configurations.get(DEVICE_CONFIGURATION);
        if (deviceConfig instanceof ArrayList) {
            ArrayList<Object> configList = (ArrayList<Object>)deviceConfig;
            for (Object configObj : configList) {

                if (configObj instanceof Map) {
                    Map config = (Map)configObj;

                    if (config.get(DEVICE_CONFIGURATION_KEY_UID) instanceof Long) {
                        long uid = (Long)config.get(DEVICE_CONFIGURATION_KEY_UID);
                        // uid_minor and strong are read with plain casts, so a matching entry is
                        // expected to carry both keys with those types.
                        long uidMinor = (Long)config.get(DEVICE_CONFIGURATION_KEY_UID_MINOR);
                        if (timeBeacon.getUid() == uid) {
                            timeBeacon.uidMinor = uidMinor;
                            timeBeacon.strong = (Boolean)config.get(DEVICE_CONFIGURATION_KEY_STRONG);

                            if (config.get(DEVICE_CONFIGURATION_KEY_GROUP) instanceof List) {
                                List groups = (List)config.get(DEVICE_CONFIGURATION_KEY_GROUP);

                                // The group list is positional, matching the SBNGroupType
                                // constants: 0 Site, 1 Area, 2 adjacent areas, 3 head flag, 4 exit
                                // flag. A list shorter than five is ignored entirely, so a
                                // four-element group sets none of these fields. Each slot is
                                // checked by type, so a wrong type leaves only that field
                                // unchanged.
                                if (groups.size() >= 5) {
                                	if (groups.get(4) instanceof Boolean) {
                                		timeBeacon.exit = (Boolean) groups.get(4);
									}

                                    if (groups.get(0) instanceof Site) {
                                        String siteName = ((Site)groups.get(0)).getName();
                                        timeBeacon.siteName = siteName;
                                        timeBeacon.siteId = ((Site)groups.get(0)).getIdentifier();
                                    }

                                    if (groups.get(1) instanceof Area) {
                                        Area area = (Area)groups.get(1);
                                        String areaName = area.getName();
                                        timeBeacon.areaName = areaName;
                                        timeBeacon.areaId = area.getIdentifier();
                                    }

                                    if (groups.get(2) instanceof List) {
                                        List<Area> adjArea = (List<Area>)groups.get(2);
                                        timeBeacon.adjArea = adjArea;
                                    }

                                    if (groups.get(3) instanceof Boolean) {
                                        timeBeacon.head = (Boolean)groups.get(3);
                                    }
                                }
                            }

                            // The sequence is taken only when stored as an Integer; a Long or an
                            // absent value leaves sequenceId at 0.
                            Object sequenceId = config.get(DEVICE_CONFIGURATION_KEY_SEQ);
                            if (sequenceId != null && sequenceId instanceof Integer) {
                                timeBeacon.sequenceId = (Integer)sequenceId;
                            }

                            break;
                        }
                    }
                }
            }
        }

        return timeBeacon;
    }

    /**
     * Sends a step count to debug callbacks only. onStateChanged passes -1 to signal a reset.
     */
    void notifyStepCount(int stepCount) {
        for (TransitManagerCallback callback : callbacks) {
            if (callback instanceof TransitManagerDebugCallback) {
                ((TransitManagerDebugCallback)callback).updateStepcount(stepCount);
            }
        }
    }

    /**
     * Each raw signal is stamped with the current wall-clock time, formatted by dateFormat when
     * this call is made.
     */
    void notifyDebugRawSignal(String uuid, long uid, long major, double distance) {
        for (TransitManagerCallback callback : callbacks) {
            if (callback instanceof TransitManagerDebugCallback) {
                ((TransitManagerDebugCallback)callback).onDebugRawSignal(uuid, uid, major, distance, dateFormat.format(new Date()));
            }
        }
    }

    /**
     * interface for library
     *
     * @param state new state
     * @param identifier transit identifier
     * @param areaName area name
     * @param areaId area ID
     * @param siteName site name
     * @param siteId site ID
     */
    void onStateChanged(int state, long identifier, String areaName, long areaId, String siteName, long siteId) {
        // getStateName returns an empty string for codes it doesn't list, so those states log with
        // a blank name.
        Logger.log(TAG, "onStateChanged:" + getStateName(state) + "," + identifier + "," + areaName + "," + siteName);
        
        // A fresh snapshot of the current configuration map, so the step threshold reflects the
        // latest merge.
        TransitConfiguration config = getTransitConfiguration();
        
        switch (state) {
		// State 3 only logs a move-in analytics event. It never reaches callbacks, because the
		// final loop forwards only 0, 1 and 2.
		case 3:
        	{
        		Map<String, Object> params = new HashMap<String, Object>();
        		params.put("station", siteName == null ? "" : siteName);
        		params.put("platform", areaName == null ? "" : areaName);
        		params.put("identifier", identifier);
        		AnalyticsManager.logEvent("ALIGHTING_Move_In_Platform", params);
        	}
			break;
        case 0:
        	// On arrival the step listener is registered once; sensorListening stops a repeated
        	// Arrive from registering again. Without a step detector nothing is registered, and
        	// the later departure counts zero steps.
        	if (isStepCountEnabled() && !sensorListening) {
				if (hasStepSensor) {
					sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
					Logger.log("MOTION SENSOR", "start listening");
					sensorListening = true;

					// reset the stepcount
					notifyStepCount(-1);
				}
        	}
        	
        	// Arrival analytics are logged once per identifier: Arrive 42 then Arrive 42 logs only
        	// the first, while 42 then 43 logs both.
        	if (lastArrivalIdentifier != identifier) {
        		lastArrivalIdentifier = identifier;
        		
        		Map<String, Object> params = new HashMap<String, Object>();
        		params.put("station", siteName == null ? "" : siteName);
        		params.put("platform", areaName == null ? "" : areaName);
        		params.put("identifier", identifier);
        		AnalyticsManager.logEvent("ALIGHTING_Arrive_Platform", params);
			}
        	
        	break;
		// Depart and Exit share one path. Steps are counted, a Depart may be promoted to Exit, the
		// matching analytics event is logged, and the step listener is released.
		case 1:
		case 2:
			{
				Map<String, Object> params = new HashMap<String, Object>();
				long timestamp = System.currentTimeMillis();
				
				if (isStepCountEnabled()) {
					// Together these prunes keep only steps inside a window that ends
					// reverse_timeout seconds before now. With the defaults (window 5, reverse 3)
					// and now = T ms, steps older than T − 8000 go first, then steps newer than T
					// − 3000, so only steps in [T − 8000, T − 3000] are counted.
					pruneExpiredSteps(timestamp);
					pruneStepsBefore(timestamp);
					
					// A null set means no step detector was found at start, which counts as zero
					// steps.
					int stepcount = stepTimestamps != null ? stepTimestamps.size() : 0;
					
					Logger.log("MOTION SENSOR", "stepcount: " + stepcount + ", threshold: " + config.getPref_stepcount_threshold());
					
					// enough steps turn the state into exit
					if (stepcount >= config.getPref_stepcount_threshold()) {
						// Changing the local state changes both the analytics event name and the
						// state sent to callbacks. With the default threshold of 7, seven steps in
						// the window turn a Depart into an Exit, while six leave it a Depart.
						state = 2;
					}

					// report stepcount to debug callbacks
					notifyStepCount(stepcount);
					// The step count goes into the analytics event only when step counting is
					// enabled.
					params.put("stepcount", stepcount);

				}


				params.put("station", siteName == null ? "" : siteName);
				params.put("platform", areaName == null ? "" : areaName);
				params.put("identifier", identifier);
				// log depart or exit
				String eventName =  (state == 1 ? "ALIGHTING_Depart_Platform" : "ALIGHTING_Exit_Platform");
				AnalyticsManager.logEvent(eventName, params);
			}

			// unregister the step listener for both depart/exit cases
			
			if (isStepCountEnabled() && sensorListening) {
	        	// The listener is released after a Depart as well as an Exit, so no more steps are
	        	// collected until the next Arrive registers it again.
	        	if (hasStepSensor) {
	        		sensorManager.unregisterListener(this);
					Logger.log("MOTION SENSOR", "end listening");
					sensorListening = false;
				}
			}
			break;
		// Any other code, such as -1, resets the debug step count and releases the step listener
		// if it is held; nothing is logged to analytics.
		default: 

			// reset the stepcount
			notifyStepCount(-1);

			if (isStepCountEnabled() && sensorListening) {
	        	if (hasStepSensor) {
	        		sensorManager.unregisterListener(this);
					Logger.log("MOTION SENSOR", "end listening");
					sensorListening = false;
				}
			}
			break;

		}
        
        // Only Arrive, Depart and Exit reach callbacks. Each callback gets its own TransitInfo,
        // built from the state after any step-count promotion.
        for (TransitManagerCallback callback : callbacks) {
            if (state == 0 || state == 1 || state == 2) {
                callback.onStateChanged(new TransitInfo(toTransitState(state), identifier, siteName, siteId, areaName, areaId));
            }
        }
    }

    /**
     * Forwards native debug text to debug callbacks and drops null or empty messages.
     */
    void onDebugMessage(int level, String msg) {
        if (msg != null && msg.length() > 0) {
            for (TransitManagerCallback callback : callbacks) {
                if (callback instanceof TransitManagerDebugCallback) {
                    ((TransitManagerDebugCallback)callback).onDebugMessage(level, msg);
                }
            }
        }
    }

    /**
     * Forwards a native debug signal to debug callbacks, with the current formatted wall-clock
     * time appended.
     */
    void onDebugSignal(int type, String uuid, String uid, double rssi, int txPower, String groupName, String areaName) {
        for (TransitManagerCallback callback : callbacks) {
            if (callback instanceof TransitManagerDebugCallback) {
                ((TransitManagerDebugCallback)callback).onDebugSignal(type, uuid, uid, rssi, txPower, groupName, areaName, dateFormat.format(new Date()));
            }
        }
    }

    /**
     * Name used only in log output. Unlike toTransitState, it names 3 as MoveIn, and it returns an
     * empty string for codes it doesn't list.
     */
    String getStateName(int state) {
    	String stateName = "";
    	
        switch (state) {
            case 0:
            	stateName = "Arrive";
            	break;
        	case 1:
                stateName = "Depart";
                break;
			case 3:
				stateName = "MoveIn";
				break;
        	case 2:
            	stateName = "Exit";
                break;
            case -1:
                stateName = "Unknown";
                break;
        }
        
        return stateName;
    }
    
    /**
     * Removes steps older than window plus reverse timeout, both in seconds. It loops over a copy
     * so that removing from stepTimestamps doesn't disturb the iteration. Example: window 5,
     * reverse 3 and currentTime 100000 give a cutoff of 92000, so a step at 91999 is removed and
     * one at 92000 stays.
     */
    private void pruneExpiredSteps(long currentTime) {
    	if (stepTimestamps != null) {
			Set<Long> snapshot = new HashSet<Long>(stepTimestamps);
			
			for (long stepTimestamp : snapshot) {
				TransitConfiguration config = getTransitConfiguration();
				if (stepTimestamp < currentTime - (config.getPref_stepcount_window() + config.getPref_stepcount_reverse_timeout()) * 1000) {
					stepTimestamps.remove(stepTimestamp);
				}
			}
		}
    }

	/**
	 * Removes steps newer than reverse timeout seconds before the given time, again looping over a
	 * copy. Example: reverse 3 and timestamp 100000 give a cutoff of 97000, so a step at 97001 is
	 * removed and one at 97000 stays. Run right after pruneExpiredSteps, it leaves only the steps
	 * between the two cutoffs.
	 */
	private void pruneStepsBefore(long timestamp) {
		if (stepTimestamps != null) {
			Set<Long> snapshot = new HashSet<Long>(stepTimestamps);
			
			for (long stepTimestamp : snapshot) {
				TransitConfiguration config = getTransitConfiguration(); 
				if (stepTimestamp > timestamp - config.getPref_stepcount_reverse_timeout() * 1000) {
					stepTimestamps.remove(stepTimestamp);
				}
			}
		}
    
	}

    /**
     * Step counting defaults to on. It is off only when the top-level key holds Boolean false; a
     * missing key or a non-Boolean value counts as enabled.
     */
    private boolean isStepCountEnabled() {
		Object value = configurations.get(DEVICE_CONFIGURATION_KEY_ENABLE_STEP_COUNT);
		
    	return value != null && value instanceof Boolean ? (Boolean)value : true;
    }
    
    /**
     * Follows the same rule as step counting: enabled unless the key holds Boolean false. It
     * decides whether ranged beacons are reported through notifyDebugRawSignal.
     */
    private boolean isDebugEnabled() {
        Object value = configurations.get(DEVICE_CONFIGURATION_KEY_ENABLE_DEBUG);

        return value != null && value instanceof Boolean ? (Boolean)value : true;
    }
    
    /**
     * Built anew on each call from the current map, applying the defaults again, so no cached copy
     * outlives a merge.
     */
    private TransitConfiguration getTransitConfiguration() {
    	return new TransitConfiguration(configurations);
    }

    /**
     * Records each step-detector event as a wall-clock time in milliseconds. Expired steps are
     * pruned first, which keeps the set small during a long stay on a platform. This listener is
     * registered only when a step detector was found, and that is also when stepTimestamps is
     * created.
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
    	pruneExpiredSteps(System.currentTimeMillis());
    	
    	// in ns
		long nowBootTimeStamp = System.nanoTime(); 
		// The event timestamp, in nanoseconds, is assumed to share a base with whichever of
		// System.nanoTime and elapsedRealtimeNanos lies closer to it. Its offset from that clock,
		// converted to milliseconds, is added to the current wall-clock time. Example: an event at
		// 10,000,000,000 ns, elapsedRealtimeNanos at 10,200,000,000 and nanoTime far away give an
		// offset of −200 ms, so the step is stored 200 ms before now.
		long bootTimeStamp = SystemClock.elapsedRealtimeNanos(); 
		// calculate the most recent timestamp that the step-event should belongs to.
		long bootTimeStampMostClose = (Math.abs(event.timestamp - nowBootTimeStamp) < Math.abs(event.timestamp - bootTimeStamp)) ? nowBootTimeStamp : bootTimeStamp;
		// convert step-event timestamp into date in ms
		long timestamp = new Date().getTime() + (event.timestamp - bootTimeStampMostClose)/1000000;

		// register it in array of timestamp
    	stepTimestamps.add(timestamp);
    	
    	return;
    }

    /**
     * Accuracy changes are ignored; only step events are recorded.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy){}


    /**
     * Snapshot of tuning values handed to cpp_set_configuration, each read from the configuration
     * map with a default. pref_guard_time and pref_distance_threshold are never assigned and stay
     * 0. The step window and reverse timeout are in seconds, as the pruning code multiplies them
     * by 1000.
     */
    private class TransitConfiguration {
        int pref_exit_timeout;
        int pref_guard_time;
        int pref_depart_timeout;
        int pref_depart_timeout_for_head;

        int pref_confident_interval;
        int pref_arrival_detection;
        int pref_distance_threshold;
        int pref_longest_possible_distance;
        int pref_num_of_beacon_to_comp;
        boolean pref_enable_nearest_beacons_detection;

        int pref_filter_options;
        int pref_strong_weak_filter_options;
        int pref_moving_average;
        boolean pref_enable_debug;
        int pref_compare_group_no;
        int pref_success_detect_seq_no;
        int pref_success_detect_seq_speed;
        int pref_arrival_departure_window;
        int pref_departure_arrival_window;
        boolean pref_enable_ble_sleep_time;
        int pref_ble_sleep_time;
        
		int pref_stepcount_threshold;
		int pref_stepcount_window;
		int pref_stepcount_reverse_timeout;
        
        /**
         * Accepts only Integer values; a missing key, a Long, or a String such as "300" gives the
         * default.
         */
        int getConfig(String key, Map configurations, int defaultValue) {
            Object value = configurations.get(key);

            return value != null && value instanceof Integer ? (Integer)value : defaultValue;
        }

        /**
         * Accepts only Boolean values; any other type or a missing key gives the default.
         */
        boolean getConfig(String key, Map configurations, boolean defaultValue) {
            Object value = configurations.get(key);

            return value != null && value instanceof Boolean ? (Boolean)value : defaultValue;
        }

        /**
         * Example: a map holding only EXIT_TIMEOUT = 120 gives pref_exit_timeout 120, while the
         * depart timeout stays 10 and the step threshold stays 7.
         */
        public TransitConfiguration(Map configurations) {
            this.pref_exit_timeout = getConfig(DEVICE_CONFIGURATION_KEY_EXIT_TIMEOUT, configurations, 300);
            this.pref_confident_interval = getConfig(DEVICE_CONFIGURATION_KEY_CONFIDENT_LEVEL, configurations, 3);
            this.pref_depart_timeout = getConfig(DEVICE_CONFIGURATION_KEY_DEPART_TIMEOUT, configurations, 10);
            this.pref_depart_timeout_for_head = getConfig(DEVICE_CONFIGURATION_KEY_DEPART_TIMEOUT_FOR_HEAD, configurations, 5);

            this.pref_longest_possible_distance = getConfig(DEVICE_CONFIGURATION_KEY_LONGEST_POSSIBLE_DISTANCE, configurations, 25);
            this.pref_num_of_beacon_to_comp = getConfig(DEVICE_CONFIGURATION_KEY_NUM_OF_BEACONS_TO_COMP, configurations, 2);
            this.pref_enable_nearest_beacons_detection = getConfig(DEVICE_CONFIGURATION_KEY_ENABLE_NEAREST_BEACONS_DETECTION, configurations, false);
            this.pref_filter_options = getConfig(DEVICE_CONFIGURATION_KEY_FILTER_OPTIONS, configurations, 0);
            this.pref_strong_weak_filter_options = getConfig(DEVICE_CONFIGURATION_KEY_STRONG_WEAK_FILTER_OPTIONS, configurations, 0);
            this.pref_moving_average = getConfig(DEVICE_CONFIGURATION_KEY_MOVING_AVERAGE, configurations, 5);
            this.pref_enable_debug = getConfig(DEVICE_CONFIGURATION_KEY_ENABLE_DEBUG, configurations, true);
            this.pref_compare_group_no = getConfig(DEVICE_CONFIGURATION_KEY_COMPARE_GROUP_NO, configurations, 0);
            this.pref_success_detect_seq_no = getConfig(DEVICE_CONFIGURATION_KEY_SUCCESS_DETECT_SEQUENCE_NO, configurations, 3);
            this.pref_success_detect_seq_speed = getConfig(DEVICE_CONFIGURATION_KEY_SUCCESS_DETECT_SEQUENCE_SPEED, configurations, 3);
            this.pref_arrival_departure_window = getConfig(DEVICE_CONFIGURATION_KEY_ARRIVAL_DEPARTURE_WINDOW, configurations, 10);
            this.pref_departure_arrival_window = getConfig(DEVICE_CONFIGURATION_KEY_DEPARTURE_ARRIVAL_WINDOW, configurations, 30);
            this.pref_enable_ble_sleep_time = getConfig(DEVICE_CONFIGURATION_KEY_ENABLE_BLE_SLEEP_TIME, configurations, true);
            this.pref_ble_sleep_time = getConfig(DEVICE_CONFIGURATION_KEY_BLE_SLEEP_TIME, configurations, 10);
            
            this.pref_stepcount_threshold = getConfig(DEVICE_CONFIGURATION_KEY_STEPCOUNT_THRESHOLD, configurations, 7);
            this.pref_stepcount_window = getConfig(DEVICE_CONFIGURATION_KEY_STEPCOUNT_WINDOW, configurations, 5);
            this.pref_stepcount_reverse_timeout = getConfig(DEVICE_CONFIGURATION_KEY_STEPCOUNT_REVERSE_TIMEOUT, configurations, 3);
            // Not read from configuration; it is always 5.
            this.pref_arrival_detection = 5;
        }

        public boolean isPref_enable_nearest_beacons_detection() {
            return this.pref_enable_nearest_beacons_detection;
        }

        public boolean isPref_enable_debug() {
            return this.pref_enable_debug;
        }

        public boolean isPref_enable_ble_sleep_time() {
            return this.pref_enable_ble_sleep_time;
        }

        public int getPref_arrival_departure_window() {
            return pref_arrival_departure_window;
        }

        public int getPref_arrival_detection() {
            return pref_arrival_detection;
        }

        public int getPref_ble_sleep_time() {
            return pref_ble_sleep_time;
        }

        public int getPref_departure_arrival_window() {
            return pref_departure_arrival_window;
        }

        public int getPref_compare_group_no() {
            return this.pref_compare_group_no;
        }

        public int getPref_confident_interval() {
            return this.pref_confident_interval;
        }

        public int getPref_depart_timeout() {
            return this.pref_depart_timeout;
        }

        public int getPref_depart_timeout_for_head() {
            return this.pref_depart_timeout_for_head;
        }

        public int getPref_distance_threshold() {
            return this.pref_distance_threshold;
        }

        public int getPref_exit_timeout() {
            return pref_exit_timeout;
        }

        public int getPref_filter_options() {
            return this.pref_filter_options;
        }

        public int getPref_guard_time() {
            return pref_guard_time;
        }

        public int getPref_longest_possible_distance() {
            return this.pref_longest_possible_distance;
        }

        public int getPref_moving_average() {
            return this.pref_moving_average;
        }

        public int getPref_num_of_beacon_to_comp() {
            return this.pref_num_of_beacon_to_comp;
        }

        public int getPref_stepcount_reverse_timeout() {
            return pref_stepcount_reverse_timeout;
        }

        public int getPref_stepcount_threshold() {
            return pref_stepcount_threshold;
        }

        public int getPref_stepcount_window() {
            return pref_stepcount_window;
        }

        public int getPref_strong_weak_filter_options() {
            return this.pref_strong_weak_filter_options;
        }

        public int getPref_success_detect_seq_no() {
            return this.pref_success_detect_seq_no;
        }

        public int getPref_success_detect_seq_speed() {
            return this.pref_success_detect_seq_speed;
        }
    }

    /**
     * Pairs a ranged beacon with the data enrichBeacon copies from its configuration entry, and
     * lists of these are handed to cpp_add_beacons. The getters that read distance, RSSI, major,
     * minor, UID and UUID go to the wrapped beacon, so beacon must be set before they are used.
     */
    private class TimeBeacon {
        Beacon beacon;
        /**
         * Seconds since the epoch when the ranging batch arrived; every beacon in one batch shares
         * the same value.
         */
        long timeArivial;

        String siteName;
        long siteId;

        String areaName;
        long areaId;

        List<Area> adjArea;

        long uidMinor;
        /**
         * This and the other fields keep their defaults when no configuration entry matches.
         */
        boolean strong = false;
        boolean head;
        boolean exit;
        int sequenceId;

        public TimeBeacon() {}

        public Beacon getBeacon() {
            return beacon;
        }

        public List<Area> getAdjArea() {
            return adjArea;
        }

        public long getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public double getDistance() {
            return this.beacon.getDistance();
        }

        public int getMajor() {
            return beacon.getMajor();
        }

        public int getMinor() {
            return beacon.getMinor();
        }

        public double getRssi() {
            return this.beacon.getRssi();
        }

        public int getSequenceId() {
            return sequenceId;
        }

        public long getSiteId() {
            return siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public long getTimeArivial() {
            return timeArivial;
        }

        public long getUid() {
            return this.beacon.getUID();
        }

        public long getUidMinor() {
            return uidMinor;
        }

        public String getUuid() {
            return beacon.getUUID().toString();
        }

        public boolean isStrong() {
            return strong;
        }

        public boolean isHead() {
            return head;
        }

		public boolean isExit() {
			return exit;
		}

	}

    /**
     * Start detecting transit
     */
    public void startTransitUpdate() {
        Logger.log(TAG, "startTransitUpdate");

        // The lock is held for the whole setup, so stopTransitUpdate and configuration merges wait
        // until it finishes.
        synchronized (this.lock) {
            // Stop beacon update
            this.beaconManager.stopUpdate();

            // initialize sensormanger
            if (isStepCountEnabled()) {
				// The step sensor is looked up only when step counting is enabled. If the device
				// has no step detector, hasStepSensor stays false and stepTimestamps is not
				// created. Each start that finds a detector replaces the step set, discarding
				// steps from the previous session.
				sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
				if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null){
					// the device has a step detector
					stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
					hasStepSensor =  true;
					// initialize set of steps
					stepTimestamps = new HashSet<Long>();
					
				}
			}
            
            // Decoders are rebuilt on every start, after all previous ones are removed.
            if (this.configurations != null) {
                this.beaconManager.removeAllBeaconDecoders();

                Object deviceConfig = this.configurations.get(DEVICE_CONFIGURATION);
                // The decryption key comes from the top-level map, not from a device entry, and is
                // shared by every FPEDecoder created below. Because of the cast, it must be a
                // String or absent.
                String encryptionKey = (String)this.configurations.get(DEVICE_CONFIGURATION_KEY_DECRYPTION_KEY);

                // If the device list is absent or isn't an ArrayList, neither the native engine
                // nor beacon ranging is started.
                if (deviceConfig instanceof ArrayList) {
                    ArrayList<Object> configList = (ArrayList<Object>)deviceConfig;
                    // Distinct beacon UUIDs in first-seen order, later passed to startUpdate.
                    ArrayList<Identifier> beaconUUIDs = new ArrayList<Identifier>();

                    for (Object configObj : configList) {
                    	// Each entry is cast to HashMap. Its uuid is either a plain String, which
                    	// always gets a MajorOnlyBeaconDecoder, or a UUID model whose encryption
                    	// mode picks the decoder. Empty UUIDs are skipped, and a UUID already in
                    	// the list isn't processed again, so only its first entry decides the
                    	// decoder.
                    	if (((HashMap)configObj).get(DEVICE_CONFIGURATION_KEY_UUID) instanceof String) {
                            String uuid = (String) ((HashMap)configObj).get(DEVICE_CONFIGURATION_KEY_UUID);

                            if (uuid == null || uuid.length() == 0) {
                                continue;
                            }
                            Identifier identifier = Identifier.parse(uuid);

                            if (beaconUUIDs.contains(identifier)) {
                                continue;
                            }

                            beaconUUIDs.add(identifier);
                            this.beaconManager.setBeaconDecoder(new MajorOnlyBeaconDecoder());
                        }
                        else {
                            
                            // A null uuid value reaches this branch and is skipped by the null
                            // check below.
                            com.zenmeria.starbeacon.databundle.device.UUID uuidModel = (com.zenmeria.starbeacon.databundle.device.UUID)(((HashMap)configObj).get(DEVICE_CONFIGURATION_KEY_UUID));
                            if (uuidModel == null || uuidModel.getUUIDString() == null || uuidModel.getUUIDString().length() == 0) {
                                continue;
                            }
                            Identifier identifier = Identifier.parse(uuidModel.getUUIDString());

                            if (beaconUUIDs.contains(identifier)) {
                                continue;
                            }

                            beaconUUIDs.add(identifier);

                            // Mode 1 binds an FPEDecoder with the shared decryption key to this
                            // UUID; any other mode installs a MajorOnlyBeaconDecoder.
                            if (uuidModel.getEncryptionMode() == 1) {
                                this.beaconManager.setBeaconDecoder(new FPEDecoder(encryptionKey, 0, this.context), java.util.UUID.fromString(uuidModel.getUUIDString()));
                            }
                            else {
                                this.beaconManager.setBeaconDecoder(new MajorOnlyBeaconDecoder());
                            }
                        }
                    }

                    // The native engine is started before ranging begins, so it is already running
                    // when the first batch is added.
                    cpp_start();

                    this.beaconManager.startUpdate(beaconUUIDs, new BeaconManagerNotifier() {
                        @Override
                        public void didChangeBluetoothPoweredState(boolean poweredOn) {
                        }

                        @Override
                        public void didError(BeaconManagerError error) {
                        }

                        @Override
                        public void didRangeBeacons(Collection<Beacon> beacons) {
                            List<TimeBeacon> addBeacons = new ArrayList<TimeBeacon>();

                            // Empty batches are dropped without calling the native side.
                            if (beacons.size() == 0) {
                                return;
                            }

                            // One arrival time in whole seconds for the whole batch.
                            long current = System.currentTimeMillis() / 1000;
                            List<Beacon> sortedBeacons = new ArrayList<Beacon>(beacons);
                            
                            // Sorts the batch by reported distance, nearest first.
                            // Collections.sort is stable, so beacons at equal distance keep their
                            // ranged order.
                            Collections.sort(sortedBeacons, new Comparator<Beacon>() {
	                           public int compare(Beacon a, Beacon b) {
	                               if (a.getDistance() > b.getDistance()) {
	                                   return 1;
	
	                               }
	                               else if (a.getDistance() == b.getDistance()) {
	                                   return 0;
	                               }
	                               else {
	                                   return -1;
	                               }
	                           }
                            });
                            
                            for (Beacon beacon : sortedBeacons) {
                                TimeBeacon timeBeacon = new TimeBeacon();
                                timeBeacon.beacon = beacon;
                                timeBeacon.timeArivial = current;

                                timeBeacon = enrichBeacon(timeBeacon);
                              
                                // Only beacons whose configuration gave both a non-empty site name
                                // and a non-empty area name are passed on. Example: three ranged
                                // beacons, one with no matching uid, yield a two-item list in
                                // distance order.
                                if (timeBeacon.siteName != null && timeBeacon.siteName.length() > 0 && timeBeacon.areaName != null && timeBeacon.areaName.length() > 0) {
									addBeacons.add(timeBeacon);

                                    // Raw signals are reported only for beacons that pass the
                                    // filter above, and only when debug is enabled.
                                    if (TransitManager.this.isDebugEnabled()) {
                                        notifyDebugRawSignal(beacon.getUUID().toString(), timeBeacon.getUid(), beacon.getRssi(), beacon.getDistance());
                                    }
                                }
                                
                            }

                            // Runs for every non-empty batch, even when filtering leaves the list
                            // empty.
                            TransitManager.this.cpp_add_beacons(addBeacons);
                        }
                    });

                }

                Debug.isDebuggerConnected();
            }
        }
       
    }

    /**
     * Stop detecting transit
     */
    public void stopTransitUpdate() {
        Logger.log(TAG, "stopTransitUpdate");

        // Ranging is stopped before the native engine, the reverse of the start order. The step
        // listener is released whenever it is registered, whatever the step-count setting is now.
        synchronized (this.lock) {
            this.beaconManager.stopUpdate();

            cpp_stop();

            if (sensorListening) {
                sensorManager.unregisterListener(this);
                Logger.log("MOTION SENSOR", "end listening");
                sensorListening = false;
            }
        }
    }

    /**
     * Store TransitManagerCallback
     *
     * @param callback TransitManagerCallback
     */
    public void addCallback(TransitManagerCallback callback) {
        Logger.log(TAG, "addCallback");

        // Null and already registered callbacks are ignored, so each callback is notified at most
        // once per event.
        if (callback != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    /**
     * Remove TransitManagerCallback
     *
     * @param callback TransitManagerCallback
     */
    public void removeCallback(TransitManagerCallback callback) {
        Logger.log(TAG, "removeCallback");

        // Null or unregistered callbacks are ignored, so removing one twice does nothing the
        // second time.
        if (callback != null && this.callbacks.contains(callback)) {
            this.callbacks.remove(callback);
        }
    }

    /**
     * Remove all TransitManagerCallbacks
     */
    public void removeCallbacks() {
        Logger.log(TAG, "removeCallbacks");

        if (this.callbacks != null && this.callbacks.size() > 0) {
            this.callbacks.clear();
        }
    }

    /**
     * Return BeaconManager
     *
     * @return BeaconManager
     */
    public BeaconManager getBeaconManager() {
        return this.beaconManager;
    }

    /**
     * Return content of a stream as text
     *
     * @param is InputStream
     * @return stream content
     */
    public String readTextFile(InputStream is) {
        // This reads to end of stream in 1 KB chunks and decodes with the platform default
        // charset. On IOException it logs the error and returns whatever was read so far. The
        // input stream is always closed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int len;
        try {
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            baos.close();
        } catch (IOException e) {
            Logger.log(TAG, "readTextFile failed: " + e.getMessage());
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }

        return baos.toString();
    }

    // Configuration

    public static final String DEVICE_CONFIGURATION = "DEVICE_CONFIGURATION";

    /**
     * Keys inside each entry of the DEVICE_CONFIGURATION list, read by enrichBeacon and
     * startTransitUpdate.
     */
    public static final String DEVICE_CONFIGURATION_KEY_UUID = "uuid";
    public static final String DEVICE_CONFIGURATION_KEY_UID = "uid";
    public static final String DEVICE_CONFIGURATION_KEY_UID_MINOR = "uid_minor";
    public static final String DEVICE_CONFIGURATION_KEY_STRONG = "strong";
    public static final String DEVICE_CONFIGURATION_KEY_GROUP = "group";
    public static final String DEVICE_CONFIGURATION_KEY_SEQ = "sequence";
    /**
     * Unlike the keys above, the decryption key and the step-count switch are read from the
     * top-level configuration map.
     */
    public static final String DEVICE_CONFIGURATION_KEY_DECRYPTION_KEY = "SBN_DEVICE_CONFIGURATION_KEY_DECRYPTION_KEY";
    public static final String DEVICE_CONFIGURATION_KEY_ENABLE_STEP_COUNT = "SBN_DEVICE_CONFIGURATION_KEY_ENABLE_STEP_COUNT";    

    /**
     * Top-level tuning keys, read by TransitConfiguration, which falls back to a default when a
     * key is absent or holds the wrong type.
     */
    public static final String DEVICE_CONFIGURATION_KEY_EXIT_TIMEOUT = "DEVICE_CONFIGURATION_KEY_EXIT_TIMEOUT";
    public static final String DEVICE_CONFIGURATION_KEY_FILTER_OPTIONS = "DEVICE_CONFIGURATION_KEY_FILTER_OPTIONS";
    public static final String DEVICE_CONFIGURATION_KEY_CONFIDENT_LEVEL = "DEVICE_CONFIGURATION_KEY_CONFIDENT_LEVEL";
    public static final String DEVICE_CONFIGURATION_KEY_ENABLE_BACKGROUND_PUSH = "DEVICE_CONFIGURATION_KEY_ENABLE_BACKGROUND_PUSH";
    public static final String DEVICE_CONFIGURATION_KEY_ENABLE_NEAREST_BEACONS_DETECTION = "DEVICE_CONFIGURATION_KEY_ENABLE_NEAREST_BEACONS_DETECTION";
    public static final String DEVICE_CONFIGURATION_KEY_MOVING_AVERAGE = "DEVICE_CONFIGURATION_KEY_MOVING_AVERAGE";
    public static final String DEVICE_CONFIGURATION_KEY_LONGEST_POSSIBLE_DISTANCE = "DEVICE_CONFIGURATION_KEY_LONGEST_POSSIBLE_DISTANCE";
    public static final String DEVICE_CONFIGURATION_KEY_DEPART_TIMEOUT = "DEVICE_CONFIGURATION_KEY_DEPART_TIMEOUT";
    public static final String DEVICE_CONFIGURATION_KEY_NUM_OF_BEACONS_TO_COMP = "DEVICE_CONFIGURATION_KEY_NUM_OF_BEACONS_TO_COMP";
    public static final String DEVICE_CONFIGURATION_KEY_STRONG_WEAK_FILTER_OPTIONS = "DEVICE_CONFIGURATION_KEY_STRONG_WEAK_FILTER_OPTIONS";
    public static final String DEVICE_CONFIGURATION_KEY_ENABLE_DEBUG = "DEVICE_CONFIGURATION_KEY_ENABLE_DEBUG";
    public static final String DEVICE_CONFIGURATION_KEY_DEPART_TIMEOUT_FOR_HEAD = "DEVICE_CONFIGURATION_KEY_DEPART_TIMEOUT_FOR_HEAD";
    public static final String DEVICE_CONFIGURATION_KEY_COMPARE_GROUP_NO = "DEVICE_CONFIGURATION_KEY_COMPARE_GROUP_NO";
    public static final String DEVICE_CONFIGURATION_KEY_SUCCESS_DETECT_SEQUENCE_NO = "DEVICE_CONFIGURATION_KEY_SUCCESS_DETECT_SEQUENCE_NO";
    public static final String DEVICE_CONFIGURATION_KEY_SUCCESS_DETECT_SEQUENCE_SPEED = "DEVICE_CONFIGURATION_KEY_SUCCESS_DETECT_SEQUENCE_SPEED";
    public static final String DEVICE_CONFIGURATION_KEY_ARRIVAL_DEPARTURE_WINDOW = "DEVICE_CONFIGURATION_KEY_ARRIVAL_DEPARTURE_WINDOW";
    public static final String DEVICE_CONFIGURATION_KEY_DEPARTURE_ARRIVAL_WINDOW = "DEVICE_CONFIGURATION_KEY_DEPARTURE_ARRIVAL_WINDOW";
    public static final String DEVICE_CONFIGURATION_KEY_ENABLE_BLE_SLEEP_TIME = "DEVICE_CONFIGURATION_KEY_ENABLE_BLE_SLEEP_TIME";
    public static final String DEVICE_CONFIGURATION_KEY_BLE_SLEEP_TIME = "DEVICE_CONFIGURATION_KEY_BLE_SLEEP_TIME";
    
    public static final String DEVICE_CONFIGURATION_KEY_STEPCOUNT_THRESHOLD = "DEVICE_CONFIGURATION_KEY_STEPCOUNT_THRESHOLD";
    public static final String DEVICE_CONFIGURATION_KEY_STEPCOUNT_WINDOW = "DEVICE_CONFIGURATION_KEY_STEPCOUNT_WINDOW";
    public static final String DEVICE_CONFIGURATION_KEY_STEPCOUNT_REVERSE_TIMEOUT = "DEVICE_CONFIGURATION_KEY_STEPCOUNT_REVERSE_TIMEOUT";

    /**
     * Returns the stored map itself, not a copy, so changes made through it are seen by the next
     * TransitConfiguration and enrichBeacon.
     */
    public Map getConfigurations() {
        return configurations;
    }

    /**
     * Merges the given entries, then pushes a full snapshot with defaults to the native side.
     * Passing null still pushes the current values.
     */
    public void setConfigurations(Map configurations) {
        mergeConfigurations(configurations);

        TransitManager.this.cpp_set_configuration(new TransitConfiguration(this.configurations));
    }

    /**
     * Copies each given key into the stored map, replacing existing values and keeping keys that
     * aren't given. Null input leaves the map unchanged.
     */
    private void mergeConfigurations(Map configurations) {
        synchronized (this.lock) {
            if (configurations != null) {
                // The stored map is wrapped again as a synchronized map on each merge, and that
                // wrapper becomes the stored map.
                Map synchronizedConfigurations = Collections.synchronizedMap(this.configurations);

                for (Object key : configurations.keySet()) {
                    synchronizedConfigurations.put(key, configurations.get(key));
                }
                this.configurations = synchronizedConfigurations;
            }
        }
    }

    public boolean isWasInBackground() {
        synchronized (this.lock) {
            return wasInBackground;
        }
    }

    public void setWasInBackground(boolean wasInBackground) {
        synchronized (this.lock) {
            this.wasInBackground = wasInBackground;
        }
    }

    /**
     * Initialised here so the map is never null; mergeConfigurations replaces it only with a
     * synchronized wrapper around it.
     */
    private Map configurations = Collections.synchronizedMap(new HashMap());

    /**
     * Positions in a device entry's group list, as read by enrichBeacon.
     */
    public static final int SBNGroupType_Site = 0;
    public static final int SBNGroupType_Area = 1;
    public static final int SBNGroupType_AdjArea = 2;
    public static final int SBNGroupType_Head = 3;
    public static final int SBNGroupType_Exit = 4;

    /**
     * Version reported in the launch analytics event.
     */
    public static String getVersion() {
    	return "unspecified";
    }
    
}
