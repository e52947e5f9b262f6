/*
 * Base activity that gets a device location and reports the outcome to subclasses through
 * onGetLocationSuccess or onGetLocationFailed. requestLocation registers LocationManager updates,
 * or on API 31 and later reads the fused last location, then arms a 30-second timeout message.
 * Each fix passes through handleLocation, which stores it in MtrUtils.lastLocation and, for live
 * fixes, posts message 1 to gpsHandler. gpsHandler clears pending messages, runs the matching
 * callback and stops updates, so a request ends with one outcome. The LocationManager and usingGPS
 * are static and shared by all instances.
 */
package com.fenbetec.mtrmobile;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AppLogger;

public abstract class BaseLocationActivity extends baseActivity implements
		LocationListener {
	/**
	 * Reassigned in every onCreate, so all instances use the last one created.
	 */
	protected static LocationManager manager = null;
	protected static boolean usingGPS = false;
	/**
	 * Set when a timeout is armed, so repeated requests before a fix schedule only one. It is
	 * cleared by a fix or by either dialog button.
	 */
	private boolean Alert_Message_NoGPSisShow = false;
	/**
	 * Marks a timeout removed in onStop so onStart can re-arm it.
	 */
	private boolean timeoutPausedOnStop = false;
	private static final String TAG = "BaseLocationActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}
	
	@Override
	public void onLocationChanged(Location location) {
		AppLogger.logErrorMessage(TAG, "GPS onLocationChanged");

		handleLocation(location, true);
	}

	@Override
	public void onProviderDisabled(String provider) {
		AppLogger.logErrorMessage(TAG, "GPS onProviderDisabled");
	}

	@Override
	public void onProviderEnabled(String provider) {
		AppLogger.logErrorMessage(TAG, "GPS onProviderEnabled");
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		AppLogger.logErrorMessage(TAG, "GPS onStatusChanged");
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (timeoutPausedOnStop) {
			timeoutPausedOnStop = false;
			// Re-arms a full 30 s, not the time that was left. For example, if the activity stops
			// 20 s in, failure comes 30 s after restart.
			gpsHandler.sendEmptyMessageDelayed(-1, 30000);
		}
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);

		if (gpsHandler.hasMessages(-1)) {
			gpsHandler.removeMessages(-1);
			timeoutPausedOnStop = true;
		}

		// onStart re-arms only the timeout and does not re-register location updates.
		if (manager != null) {
			manager.removeUpdates(this);
			usingGPS = false;
		}
		super.onStop();
	}

	private void onLocationRequested() {

	}

	protected void finishGetLocation() {

	}

	protected Handler gpsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Drop pending location messages
				removeMessages(1);
				// Clearing every code first means a timeout already queued cannot fire after a
				// success, or the reverse.
				removeMessages(-1);
				removeMessages(-2);

				switch (msg.what) {
				case -2:
					AppLogger.logDebug(TAG, "GPS Not open");
					showGpsAlertDialog();
					break;

				case -1:
					AppLogger.logDebug(TAG, "get Location Fail");
					AppLogger.logError(TAG, "Alert_Message_NoGPS");

					showGpsAlertDialog();
					onGetLocationFailed();
					break;

				case 1:
					AppLogger.logDebug(TAG, "get Location Success: "
							+ MtrUtils.lastLocation.getLatitude());
					onGetLocationSuccess();
					break;
				}

				// Runs after every code, so the first live fix or the timeout ends the whole
				// request.
				manager.removeUpdates(BaseLocationActivity.this);
				usingGPS = false;
			} catch (Exception e) {
				AppLogger.logException("BaseLocationActivity",
						"BaseLocationActivity", e);
			}

			super.handleMessage(msg);
		}
	};

	protected boolean getGPSIsOn() {
		// && binds tighter than ||, so GPS alone is enough. The network provider counts only if a
		// network is available.
		return (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && MtrUtils
				.isNetworkAvailable(getApplicationContext()));

	}

	protected boolean requestLocation() {
		// Asks for updates at most every 60 s, with no minimum distance.
		return requestLocation(60000, 0);
	}

	private void handleLocation(Location location, boolean cancelProgress) {
		AppLogger.logErrorMessage(TAG, "GPS getLocation() Latitude = "
				+ location.getLatitude() + " Longitude = "
				+ location.getLongitude());

		MtrUtils.lastLocation = location;

		Alert_Message_NoGPSisShow = false;
		// Last-known fixes pass false: they update lastLocation but leave the timeout and live
		// updates running until a fresh fix or failure.
		if (cancelProgress) {
			gpsHandler.removeMessages(-1);
			gpsHandler.sendEmptyMessage(1);
		}
		finishGetLocation();
	}

	private void handleLocationResult(Location location) {
		if (location != null) {
			handleLocation(location, true);
		}
	}

	private void requestLocationUpdates(long minTimeMs, int minDistanceM) {
			try {

				boolean isGpsProviderEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
				boolean isNetworkProviderEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

				// Returns without registering anything. requestLocation still checks getGPSIsOn
				// afterwards and may arm the timeout.
				if (!isGpsProviderEnabled && !isNetworkProviderEnabled) {
					return;
				}

				// Either fine or coarse permission is enough to continue.
				if (ContextCompat.checkSelfPermission(BaseLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(BaseLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					return;
				}

				// Permission granted - request updates
				if (Build.VERSION.SDK_INT >= 31) {
					FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(BaseLocationActivity.this);
					// On API 31 and later only the cached fused location is read; no updates are
					// registered. A null result is ignored, so the timeout then decides the
					// outcome.
					fusedLocationClient.getLastLocation().addOnSuccessListener(location -> handleLocationResult(location));
				} else {

					Location lastKnownGPS = null;
					if (isGpsProviderEnabled) {
						manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMs, minDistanceM, this);

						if (manager != null) {
							lastKnownGPS = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
							if (lastKnownGPS != null) {
								handleLocation(lastKnownGPS, false);
							}
						}
					}
					// Network updates are added only if GPS gave no last-known fix. So with GPS on
					// but no cached fix, both providers are registered.
					if (isNetworkProviderEnabled && lastKnownGPS == null) {
						manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimeMs, minDistanceM, this);
						Location loactionNetwork = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (loactionNetwork != null) {
							handleLocation(loactionNetwork, false);
						}
					}


				}
			} catch (Exception ex) {
				AppLogger.logException("BaseLocationActivity", "Error", ex);
			}
	}

	protected boolean requestLocation(long minTimeMs, int minDistanceM) {
		try {
			requestLocationUpdates(minTimeMs, minDistanceM);
			// Returns false without a timeout when no usable provider is on, and also when an
			// exception is thrown.
			if (getGPSIsOn()) {
				if (!Alert_Message_NoGPSisShow) {
					Alert_Message_NoGPSisShow = true;

					gpsHandler.sendEmptyMessageDelayed(-1, 30000);
				}

				onLocationRequested();
				return true;
			}
		} catch (Exception ex) {
			AppLogger.logException("BaseLocationActivity", "Error", ex);
		}

		return false;
	}

	private void showGpsAlertDialog() {
		try {
			// While disabled, the dialog is skipped once and the setting is turned back on for the
			// next time.
			if (!enableLocationDialog) {
				setEnableLocationDialog(true);
				return;
			}

			String Label_Setting = getString(R.string.Label_Setting);
			String Label_Later = getString(R.string.LaterBtn);

			AlertDialog gpsDialog = new AlertDialog.Builder(this).create();

			// The dialog cannot be dismissed without a button, and both buttons reset the flag.
			gpsDialog.setCancelable(false);
			gpsDialog.setMessage(getString(R.string.Alert_Message_NoGPS));
			gpsDialog.setButton(DialogInterface.BUTTON_POSITIVE, Label_Setting,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Alert_Message_NoGPSisShow = false;
							startActivityForResult(
									new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS),
									0);
							SensorsDataAutoTrackHelper.trackDialog(dialog,
									which);
						}
					});

			gpsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, Label_Later,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Alert_Message_NoGPSisShow = false;

							SensorsDataAutoTrackHelper.trackDialog(dialog,
									which);
						}
					});

			gpsDialog.show();
		} catch (Exception e) {
			AppLogger.logError(TAG, "Exception = " + e);
		}
	}

	public void stopGPS() {
		// Stops updates and drops every queued code, so no success or failure callback follows.
		manager.removeUpdates(this);
		usingGPS = false;

		gpsHandler.removeMessages(-1);
		gpsHandler.removeMessages(-2);
		gpsHandler.removeMessages(1);
	}

	/**
	 * Called on gpsHandler after a live fix; MtrUtils.lastLocation holds it.
	 */
	protected abstract void onGetLocationSuccess();

	/**
	 * Called when the 30 s timeout fires, after the GPS dialog is shown or suppressed.
	 */
	protected abstract void onGetLocationFailed();

	/**
	 * Defaults to true.
	 */
	private boolean enableLocationDialog = true;

	public void setEnableLocationDialog(boolean enable) {
		enableLocationDialog = enable;
	}
}
