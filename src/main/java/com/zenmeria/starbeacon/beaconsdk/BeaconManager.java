/*
 * Ranges beacons for a set of UUIDs with the AltBeacon library's manager, decodes them and passes
 * the results to registered notifiers while recording analytics. The constructor configures
 * scanning and a single beacon layout. startUpdate registers a Bluetooth state receiver, starts
 * one ranging region per UUID and subscribes this object as range notifier; stopUpdate stops those
 * regions. Each ranging callback keeps only beacons with a monitored UUID and picks a decoder:
 * per-region first, then the global one, then the default. It forwards the decoded beacons to
 * every notifier and to the data service. Errors and Bluetooth power changes go to the same
 * notifier list.
 */
package com.zenmeria.starbeacon.beaconsdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;
import com.zenmeria.starbeacon.analyticssdk.DataService;
import com.zenmeria.starbeacon.proximitymessagesdk.internal.ActivityLifecycleHandler;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecodeResultListener;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDefaultDecoder;
import com.zenmeria.starbeacon.common.Base;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.apache.commons.collections4.Predicate;
import org.apache.commons.collections4.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BleNotAvailableException;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.RangedBeacon;
import org.altbeacon.beacon.service.RunningAverageRssiFilter;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

@SuppressLint({"DefaultLocale", "NewApi"})
public class BeaconManager extends Base implements RangeNotifier, BootstrapNotifier, ActivityLifecycleHandler.LifecycleListener {
	protected static final String TAG = BeaconManager.class.getName();
	private Context context;
	private org.altbeacon.beacon.BeaconManager beaconManager;
	private BeaconDefaultDecoder defaultDecoder;

	// Notifier supplied to the latest startUpdate that actually ran; stopUpdate removes it from
	// notifiers and clears it, leaving notifiers added through addNotifier in place.
	private BeaconManagerNotifier notifier;
	// Ranged beacons, errors and Bluetooth power changes are all dispatched by iterating this list
	// in insertion order; addNotifier allows duplicates.
	private List<BeaconManagerNotifier> notifiers = new ArrayList<BeaconManagerNotifier>();

	private List<RegionBootstrap> regionBootstrapList = new ArrayList<>();
	private boolean binding = false;
	private long timeout = 5000;
	private boolean enableMinorSecurity = false;
	private boolean enableLog = false;
	// Next value announced by the previously checked minor; -1 means none has been seen yet, so
	// the first check under minor security fails.
	private int nextPValue = -1;

	private IntentFilter boardcastFilter;
	// Ranging results are filtered to beacons whose first identifier is in this collection;
	// startUpdate replaces it with the caller's collection.
	private Collection<Identifier> monitoringUUIDList = new ArrayList<Identifier>();

	private boolean blePowerSaveMode = false;
	// Static, so the launch event and lifecycle registration happen once per process, for
	// whichever instance is built first.
	private static boolean initial = false;
	private static ActivityLifecycleHandler activityLifecycleHandler;

	private BeaconDecoder beaconDecoder = null;
	// Per-region decoders keyed by the region's first identifier as a UUID; during ranging they
	// take precedence over beaconDecoder.
	private Map<UUID, BeaconDecoder> decoderMap = new HashMap<UUID, BeaconDecoder>();

	public BeaconManager(Context context) {
		super(context);
		this.context = context;
		defaultDecoder = new BeaconDefaultDecoder(context);
		// RSSI readings are averaged over a running window, and samples older than 3000 ms drop
		// out of the average.
		org.altbeacon.beacon.BeaconManager.setRssiFilterImplClass(RunningAverageRssiFilter.class);
		RangedBeacon.setSampleExpirationMilliseconds(3000l); // 3 seconds
		this.beaconManager = org.altbeacon.beacon.BeaconManager.getInstanceForApplication(context);
		org.altbeacon.beacon.BeaconManager.setDebug(false);
		// A 1000 ms foreground scan with no pause between scans gives continuous scanning; the
		// background is set the same way with 1100 ms scans.
		this.beaconManager.setForegroundScanPeriod(1000);
		this.beaconManager.setForegroundBetweenScanPeriod(0);
		// Clearing first leaves only this layout: matched when bytes 2-3 equal 0x0215, with a
		// 16-byte first identifier at bytes 4-19, 2-byte second and third identifiers, and a
		// one-byte power field at byte 24.
		this.beaconManager.getBeaconParsers().clear();
		this.beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
		beaconManager.setEnableScheduledScanJobs(false);
		beaconManager.setBackgroundBetweenScanPeriod(0);
		beaconManager.setBackgroundScanPeriod(1100);

		boardcastFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");

		// Only the first instance in the process becomes the activity lifecycle listener, so later
		// instances never receive onApplicationResumed.
		if (initial == false) {
			initial = true;
			Map<String, Object> params = new HashMap<>();
			params.put("module", "SBNBeaconSDK");
			params.put("module_version", "unspecified");
			AnalyticsManager.logEvent("ALL_Launch", params);
			activityLifecycleHandler = new ActivityLifecycleHandler(this);
			((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(activityLifecycleHandler);
		}
	}

	/**
	 * Enables scanning through a foreground service that shows the given notification.
	 *
	 * @param notification   the notification of the foreground service
	 * @param notificationID the id of the notification
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void enableForegroundServiceScanning(Notification notification, int notificationID) throws IllegalStateException {
		this.beaconManager.enableForegroundServiceScanning(notification, notificationID);
	}

	/**
	 * Disable the use of a foreground service scanning
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void disableForegroundServiceScanning() {
		this.beaconManager.disableForegroundServiceScanning();
	}

	public void addNotifier(BeaconManagerNotifier beaconManagerNotifier) {
		this.notifiers.add(beaconManagerNotifier);
	}

	public BeaconDecoder getBeaconDecoder() {
		return beaconDecoder;
	}

	public void setBeaconDecoder(BeaconDecoder beaconDecoder) {
		this.beaconDecoder = beaconDecoder;
	}

	// Returns null when no decoder is registered for the UUID; ranging then falls back to
	// beaconDecoder.
	public BeaconDecoder getBeaconDecoder(UUID regionUUID) {

		if (decoderMap.containsKey(regionUUID)) {

			return decoderMap.get(regionUUID);
		}
		return null;
	}

	public void setBeaconDecoder(BeaconDecoder beaconDecoder, UUID regionUUID) {

		decoderMap.put(regionUUID, beaconDecoder);
	}

	public void removeAllBeaconDecoders() {
		decoderMap.clear();
	}

	// Does nothing when the UUID has no decoder.
	public void removeBeaconDecoder(UUID regionUUID) {

		if (decoderMap.containsKey(regionUUID)) {

			BeaconDecoder beaconDecoder = decoderMap.get(regionUUID);

			decoderMap.remove(regionUUID);
		}

	}

	public void removeNotifier(BeaconManagerNotifier beaconManagerNotifier) {
		this.notifiers.remove(beaconManagerNotifier);
	}

	// Returns the live list, so changes made by the caller alter who is notified.
	public List<BeaconManagerNotifier> getNotifiers() {
		return this.notifiers;
	}

	private boolean checkBLEAvailability() {
		return this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private boolean checkBluetoothPowerIsOn() {
		// A null adapter counts as off; TURNING_ON counts as on, so scanning can start while the
		// radio powers up.
		BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter adapter = manager.getAdapter();
		return adapter != null && (adapter.getState() == BluetoothAdapter.STATE_ON || adapter.getState() == BluetoothAdapter.STATE_TURNING_ON);
	}

	/**
	 * Checks the rotating minor value against the value announced by the previous one.
	 * Always passes while minor security is disabled.
	 *
	 * @param minor the beacon minor
	 * @return whether the minor is the expected next value
	 */
	private boolean validMinor(int minor) {
		// With security off every minor passes and nextPValue is left untouched.
		if (!enableMinorSecurity) {
			return true;
		}
		// The low nibble is a shift count and the upper 12 bits are data. Example: minor 0x1231
		// gives header 1, data 0x1230, shifted 0x2460 and decodeValue 0x246, hence nextValue 2 and
		// currentValue 4.
		int header = minor & 0xf;
		int data = 0xfff0 & minor;
		int shifted = data << header;
		// Bits pushed above bit 15 by the shift are brought back down by the second term; shift
		// binds tighter than |, so each side is shifted before they are combined.
		int decodeValue = (shifted & 0xffff) >> 4 | (~0xffff & shifted) >> 16;
		String.format("decodeValue 0x%X", Integer.valueOf(decodeValue));
		int nextValue = (decodeValue & 0xf00) >> 8;
		int currentValue = (decodeValue & 0xf0) >> 4;
		String.format("minor[0x%X]header[0x%X] data[0x%X] nextValue[0x%X] currentValue[0x%X] nextPValue[0x%X]",
				Integer.valueOf(minor), Integer.valueOf(header), Integer.valueOf(data), Integer.valueOf(nextValue), Integer.valueOf(currentValue),
				Integer.valueOf(this.nextPValue));
		int previousNextValue = this.nextPValue;
		// A minor passes only if its current value equals the next value announced by the previous
		// minor. Its own next value is stored either way, so one mismatch restarts the chain.
		// Continuing the example, the following minor passes only if its currentValue is 2.
		if (previousNextValue != -1 && previousNextValue == currentValue) {
			this.nextPValue = nextValue;
			return true;
		}
		this.nextPValue = nextValue;
		return false;
	}

	@Override
	public void onApplicationResumed() {
		// check if bluetooth is on or off
		Map<String, Object> params = new HashMap<String, Object>() {{
			// Logs the power state as "1" or "0" each time an activity resumes.
			put("bluetooth_is_on", checkBluetoothPowerIsOn() ? "1" : "0");
		}};
		AnalyticsManager.logEvent("BEACON_MANAGER_Bluetooth_Status", params);
	}

	@Override
	public void onApplicationPaused() {

	}

	@Override
	public void onApplicationStarted() {

	}

	@Override
	public void onApplicationStopped() {

	}

	/**
	 * Reports the Bluetooth power state to all notifiers
	 *
	 * @param isBluetoothPowerOn whether Bluetooth is on
	 */
	private void didChangeBluetoothPoweredState(boolean isBluetoothPowerOn) {
		for (BeaconManagerNotifier notifier : notifiers) {
			notifier.didChangeBluetoothPoweredState(isBluetoothPowerOn);
		}
	}

	/**
	 * Reports an error to all notifiers
	 *
	 * @param e the error
	 */
	private void showError(BeaconManagerError e) {

		for (BeaconManagerNotifier notifier : notifiers) {
			notifier.didError(e);
		}
	}

	/**
	 * Reports the decoded beacons to all notifiers and logs them
	 *
	 * @param beacons the decoded beacons
	 */

	private void didRangeBeacons(Collection<Beacon> beacons) {
		for (BeaconManagerNotifier notifier : notifiers) {
			notifier.didRangeBeacons(beacons);
		}
		// Notifiers are called before the data-service sample is recorded.
		this.dataServiceLogging(beacons);
	}

	private void dataServiceLogging(Collection<Beacon> beacons) {
		Map<String, Object> params = new HashMap<String, Object>();
		List<Map<String, Object>> beacon_list = new ArrayList<Map<String, Object>>();
		// Each beacon becomes one map; an empty collection still records a sample with an empty
		// beacon_list.
		for (Beacon beacon : beacons) {
			Map<String, Object> new_beacon = new HashMap<String, Object>();
			new_beacon.put("uid", beacon.getUID());
			new_beacon.put("uuid", beacon.getUUID().toString());
			new_beacon.put("rssi", beacon.getRssi());
			new_beacon.put("distance", beacon.getDistance());
			new_beacon.put("major", beacon.getMajor());
			new_beacon.put("minor", beacon.getMinor());
			beacon_list.add(new_beacon);
		}
		params.put("beacon_list", beacon_list);
		params.put("sbn_sdk_version", "unspecified");
		DataService.getSharedInstance(this.context).addSample(params, 0);
	}

	@Override
	public void didDetermineStateForRegion(int i, Region region) {
	}

	/**
	 * Function when UUID is detect
	 *
	 * @param region the entered region
	 */
	@Override
	public void didEnterRegion(Region region) {
		new StringBuilder().append("didEnterRegion: ")
				.append(region.getId1().toString());
	}

	/**
	 * Function when UUID is lost in the range
	 *
	 * @param region the exited region
	 */
	@Override
	public void didExitRegion(Region region) {
		new StringBuilder().append("didExitRegion: ")
				.append(region.getId1().toString());
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void setBlePowerSaveMode(boolean blePowerSaveMode) {
		this.blePowerSaveMode = blePowerSaveMode;
		if (blePowerSaveMode) {
			// Power-save mode scans for 10000 ms and then pauses 300000 ms; turning it off sets a
			// 1100 ms scan with no pause. Only the foreground periods change.
			this.beaconManager.setForegroundScanPeriod(20 * 500);
			this.beaconManager.setForegroundBetweenScanPeriod(5 * 60000); //min*60s*1000ms
		} else {
			this.beaconManager.setForegroundScanPeriod(1100);
			this.beaconManager.setForegroundBetweenScanPeriod(0);
		}
	}

	public boolean isBlePowerSaveMode() {
		return blePowerSaveMode;
	}

	@Override
	public void didRangeBeaconsInRegion(Collection<org.altbeacon.beacon.Beacon> RangeBeacons, Region region) {

		// Empty ranging results are ignored, so notifiers hear nothing while no beacon is in
		// range.
		if (RangeBeacons.size() > 0) {

			ArrayList<org.altbeacon.beacon.Beacon> validBeacons = new ArrayList<>(RangeBeacons);

			// The filter removes, in place, every beacon whose first identifier is not in
			// monitoringUUIDList.
			CollectionUtils.filter(validBeacons, new Predicate() {
				@Override
				public boolean evaluate(Object candidate) {

					final org.altbeacon.beacon.Beacon beacon = (org.altbeacon.beacon.Beacon) candidate;
					return monitoringUUIDList.contains(beacon.getId1());
				}
			});

			List<org.altbeacon.beacon.Beacon> beaconList = new ArrayList<org.altbeacon.beacon.Beacon>(validBeacons);

			// The region was built in startUpdate from a monitored identifier, so its first
			// identifier converts to the same UUID key used in decoderMap.
			BeaconDecoder customBeaconDecoder = this.getBeaconDecoder(region.getId1().toUuid());

			if (customBeaconDecoder == null) {

				customBeaconDecoder = this.beaconDecoder;
			}

			// A custom decoder receives only the beacons it accepts through isVaildBeacon; the
			// rest stay in beaconList and are neither decoded nor reported.
			if (customBeaconDecoder != null) {

				List<org.altbeacon.beacon.Beacon> temp = new ArrayList<org.altbeacon.beacon.Beacon>();

				for (int i = 0; i < beaconList.size(); i++) {

					if (customBeaconDecoder.isVaildBeacon(beaconList.get(i))) {

						temp.add(beaconList.get(i));
						// Stepping i back after remove stops the next element, now shifted into
						// slot i, from being skipped. Example: with [a, b] and a accepted, a moves
						// to temp, b moves to index 0 and i returns to 0.
						beaconList.remove(i);
						i--;
					}
				}

				// Only successfully decoded beacons reach the notifiers; failed beacons and
				// onFailure produce no callback.
				customBeaconDecoder.decodeBeacons(temp, new BeaconDecodeResultListener() {
					@Override
					public void onSuccess(Collection<Beacon> _beaconList, Collection<org.altbeacon.beacon.Beacon> failedBeaconList) {

						didRangeBeacons(_beaconList);
					}

					@Override
					public void onFailure(Collection<org.altbeacon.beacon.Beacon> beaconList) {

					}
				});

			} else {

				// With no custom decoder, the default decoder gets every beacon that passed the
				// UUID filter.
				defaultDecoder.decodeBeacons(validBeacons, new BeaconDecodeResultListener() {
					@Override
					public void onSuccess(Collection<Beacon> _beaconList, Collection<org.altbeacon.beacon.Beacon> failedBeaconList) {

						didRangeBeacons(_beaconList);
					}

					@Override
					public void onFailure(Collection<org.altbeacon.beacon.Beacon> beaconList) {

					}
				});
			}
		}
	}

	// this class will monitoring all the bt event
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			// With no notifiers the broadcast is dropped entirely, including the analytics event.
			if (notifiers.size() == 0) return;
			// We check for bluetooth enable state
			if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
				// Only the final OFF and ON states are handled; TURNING_ON, TURNING_OFF and a
				// missing extra (-1) fall through.
				if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
					// On power off, notifiers first receive BLUETOOTH_POWER_OFF as an error and
					// then the state change.
					showError(BeaconManagerError.BLUETOOTH_POWER_OFF);
					didChangeBluetoothPoweredState(false);
					Map<String, Object> params = new HashMap<String, Object>() {{
						put("bluetooth_is_on", "0");
					}};
					AnalyticsManager.logEvent("BEACON_MANAGER_Bluetooth_Status", params);
				} else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
					try {
						didChangeBluetoothPoweredState(true);
						Map<String, Object> params = new HashMap<String, Object>() {{
							put("bluetooth_is_on", "1");
						}};
						AnalyticsManager.logEvent("BEACON_MANAGER_Bluetooth_Status", params);
					} catch (BleNotAvailableException e) {
					}

				}
			}
		}

	};

	private List<Region> regions = new ArrayList<Region>();
	private boolean isRunning = false;

	/**
	 * Starts ranging the given UUIDs without an extra notifier
	 *
	 * @param monitoringUUIDList the UUIDs to range
	 * @return whether ranging is running
	 */

	public boolean startUpdate(Collection<Identifier> monitoringUUIDList) {
		return this.startUpdate(monitoringUUIDList, null);
	}

	@SuppressLint("WrongConstant")
	public boolean startUpdate(Collection<Identifier> monitoringUUIDList, BeaconManagerNotifier notifier) {
		// A second call while running returns true without replacing the notifier or the UUID
		// list.
		if(this.isRunning) return true;
		try {
			this.notifier = notifier;
			// A notifier that is already registered is not added again.
			if (notifier != null && !notifiers.contains(notifier)) {
				notifiers.add(this.notifier);
			}
			this.monitoringUUIDList = monitoringUUIDList;
			new StringBuilder().append("this:").append(this).append("monitoringUUIDList:").append(this.monitoringUUIDList);
			// register the receiver of Bluetooth Power on/off state
			if (this.context != null) {
				// The receiver is registered before the power check, so a call that fails because
				// Bluetooth is off still hears later power changes.
				this.context.registerReceiver(receiver, boardcastFilter);
			}
			// When Bluetooth is off this reports BLUETOOTH_POWER_OFF and returns false with
			// isRunning still false, so a later call can retry.
			if (checkBluetoothPowerIsOn() == false) {
				showError(BeaconManagerError.BLUETOOTH_POWER_OFF);
				return false;
			}

			isRunning = true;

			if (this.monitoringUUIDList != null && this.monitoringUUIDList.size() > 0) {

				for (Identifier identifier : this.monitoringUUIDList) {
					// Each UUID becomes its own region, named by the UUID string, with null second
					// and third identifiers so that every major and minor matches.
					Region region = new Region(identifier.toString(), identifier, null, null);
					this.beaconManager.startRangingBeacons(region);
					regions.add(region);
				}
			}
			// register the range beacon receiver with AltBeacon
			this.beaconManager.removeRangeNotifier(this);
			this.beaconManager.addRangeNotifier(this);

			return true;
		} catch (BleNotAvailableException exception) {
			// If BLE is unavailable the receiver is unregistered and BLE_NOT_SUPPORTED is
			// reported.
			this.context.unregisterReceiver(receiver);
			this.showError(BeaconManagerError.BLE_NOT_SUPPORTED);
			return false;
		}
	}


	/**
	 * This function will stop the beacon ranging
	 */
	public void stopUpdate() {

		// Does nothing unless startUpdate succeeded; notifiers added through addNotifier stay
		// registered.
		if (isRunning) {

			// remove the notifier added by startUpdate
			if (this.notifier != null) {
				this.notifiers.remove(this.notifier);
				this.notifier = null;
			}

			// stop the ranging and remove the region cache
			for (Region region : regions) {
				// Stops each region that startUpdate started; the cache is then cleared so the
				// next start builds fresh regions.
				this.beaconManager.stopRangingBeacons(region);
			}
			regions.clear();

			isRunning = false;
		}
	}


	@Override
	public Context getApplicationContext() {
		return this.context.getApplicationContext();
	}

	public BeaconManagerNotifier getNotifier() {
		return notifier;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public org.altbeacon.beacon.BeaconManager getAltbeaconManager() {
		return beaconManager;
	}

	/**
	 * Sets whether AltBeacon uses scheduled scan jobs
	 *
	 * @param scheduleScan whether scheduled scan jobs are used
	 */

	public void setEnableScheduledScanJobs(boolean scheduleScan) {

		this.beaconManager.setEnableScheduledScanJobs(scheduleScan);
	}

	/**
	 * Sets the notification for foreground service scanning; a null notification disables it
	 *
	 * @param notification the notification of the foreground service
	 * @param id           the id of the notification
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void setForegroundServiceNotification(Notification notification, int id) {
		// A null notification turns foreground service scanning off instead of enabling it.
		if (notification == null) {
			this.beaconManager.disableForegroundServiceScanning();
			return;
		}
		this.beaconManager.enableForegroundServiceScanning(notification, id);
	}

	public boolean isEnableLog() {
		return enableLog;
	}

	public void setEnableLog(boolean enableLog) {
		this.enableLog = enableLog;
	}
}
