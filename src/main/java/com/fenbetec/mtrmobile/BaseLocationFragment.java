/*
 * Lets a fragment get one device location and hand it to a subclass through onLocationReady.
 * requestLocationUpdates registers the fragment itself with the GPS and network providers and arms
 * a 30-second timeout on a shared handler. The first fix goes through handleLocation to message 1,
 * while the timeout opens the enable-GPS dialog; every handled message unregisters the fragment
 * and calls onLocationDone. A separate path, fetchLastKnownLocation, checks or asks for the
 * location permissions, stores the cached fix in MtrUtils.lastLocation and registers an inner
 * listener. onStop drops the active request, and onStart repeats it if its timeout was still
 * pending.
 */
package com.fenbetec.mtrmobile;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenbetec.mtrmobile.common.fragment.BaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import utilV2.AppLogger;
import utilV2.AppUtils;

/**
 * Base fragment that requests the device location and reports it to subclasses.
 */
public abstract class BaseLocationFragment extends BaseFragment implements LocationListener {
    /**
     * Static, so every instance of every subclass shares one manager; it is assigned in
     * onActivityCreated and assigned again in fetchLastKnownLocation.
     */
    protected static LocationManager locationManager;
    /**
     * Cleared whenever the handler or onStop removes this fragment's updates.
     */
    protected static boolean locationUpdatesActive = false;
    /**
     * Stops repeated requestLocationUpdates calls from registering the listeners again and
     * restarting the timeout. It is cleared when a fix arrives, a GPS dialog button is tapped,
     * the prompt is suppressed, registration fails or the fragment stops.
     */
    private boolean isRequestingLocation = false;
    /**
     * Set in onStop when the timeout was still queued, meaning a request was in flight; onStart
     * then repeats that request once.
     */
    private boolean restartOnStart = false;
    /**
     * The arguments of the last request started by requestLocationUpdates, kept so onStart can
     * repeat it with the same values.
     */
    private long pendingTimeMs;
    private int pendingDistanceM;
    /**
     * Bound to the looper of the thread that creates the fragment; the delayed -1 timeout and the
     * success message 1 are posted here.
     */
    protected Handler handler = new LocationHandler(this);
    /**
     * When false, the next promptEnableGps call shows no dialog and sets this back to true, so one
     * setGpsPromptEnabled(false) suppresses a single prompt.
     */
    protected boolean gpsPromptEnabled = true;
    /**
     * Chooses how the permission dialog asks: false sends the request through the host activity,
     * true through this fragment, whose result comes back to onRequestPermissionsResult below.
     */
    public boolean useFragmentPermissionRequest = false;

    /**
     * Holds the fragment only weakly, so a queued 30-second timeout does not keep a finished
     * fragment alive; a message that arrives after the fragment is collected is dropped.
     */
    private static class LocationHandler extends Handler {
        WeakReference fragmentRef;

        public LocationHandler(BaseLocationFragment fragment) {
            fragmentRef = new WeakReference<BaseLocationFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseLocationFragment fragment = (BaseLocationFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Codes: -2 and the -1 timeout both open the GPS dialog, and 1 means a fix is already
            // stored in MtrUtils.lastLocation.
            switch (msg.what) {
                case -2:
                    AppLogger.logDebug("BaseLocationActivity", "GPS Not open");
                    showGpsDialog(fragment);
                    break;
                case 1:
                    AppLogger.logDebug("BaseLocationActivity", "get Location Success: " + MtrUtils.lastLocation.getLatitude());
                    // Drops the pending timeout so it cannot later report failure for a request
                    // that already succeeded.
                    this.removeMessages(-1);
                    fragment.onLocationReady();
                    break;
                case -1:
                    AppLogger.logDebug("BaseLocationActivity", "get Location Fail");
                    AppLogger.logError("BaseLocationActivity", "Alert_Message_NoGPS");
                    // isRequestingLocation stays true here; it is cleared when the user taps a
                    // dialog button, when the prompt is suppressed or in onStop, so
                    // requestLocationUpdates cannot register again before then.
                    showGpsDialog(fragment);
                    break;
            }
            // Runs for every code, including unknown ones, so the fragment stops listening after
            // one outcome and a new requestLocationUpdates call is needed for another fix; for
            // code 1 onLocationDone follows onLocationReady.
            locationManager.removeUpdates(fragment);
            locationUpdatesActive = false;
            fragment.onLocationDone();
            super.handleMessage(msg);
        }
    }

    static void setRequestingLocation(BaseLocationFragment fragment, boolean b) {
        fragment.isRequestingLocation = b;
    }

    static void showGpsDialog(BaseLocationFragment fragment) {
        fragment.promptEnableGps();
    }

    /**
     * Called when a location is available.
     */
    protected abstract void onLocationReady();

    /**
     * Called after each location message handled by the handler.
     */
    protected void onLocationDone() {
    }

    private void resetLocationState() {
    }

    /**
     * Either uses up a one-time suppression or shows a dialog that cannot be cancelled, whose two
     * buttons both end the current request; the settings button also opens the system location
     * settings with request code 0.
     */
    private void promptEnableGps() {
        try {
            if (this.gpsPromptEnabled == false) {
                setGpsPromptEnabled(true);
                setRequestingLocation(this, false);
                return;
            }
            // getString throws when the fragment is not attached, and the catch below then only
            // logs the exception.
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getString(R.string.Alert_Message_NoGPS));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Label_Setting), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int which) {
                    setRequestingLocation(BaseLocationFragment.this, false);
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                    SensorsDataAutoTrackHelper.trackDialog(di, which);
                }
            });

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.LaterBtn), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    setRequestingLocation(BaseLocationFragment.this, false);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            AppLogger.logError("BaseLocationActivity", "Exception = " + e);
        }
    }

    /**
     * True when the GPS provider is on, or when only the network provider is on and MtrUtils
     * reports a usable network; any exception, for example locationManager still null before
     * onActivityCreated, gives false.
     */
    private boolean isLocationAvailable() {
        boolean isAvailable = false;
        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                isAvailable = true;
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                isAvailable = MtrUtils.isNetworkAvailable(getActivity().getApplicationContext());
            }
        } catch (Exception e) {
        }
        return isAvailable;
    }

    //Location update
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            MtrUtils.lastLocation = location;
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
            onLocationReady();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private void handleLocation(Location location) {

        AppLogger.logErrorMessage("BaseLocationActivity", "GPS getLocation() Latitude = "
                + location.getLatitude() + " Longitude = " + location.getLongitude());
        // Must be stored before message 1 is sent, because the handler's case 1 reads
        // MtrUtils.lastLocation for its log line.
        MtrUtils.lastLocation = location;

        // Clearing the flag here lets a new request start at once, even before the handler
        // unregisters the providers.
        isRequestingLocation = false;
        // Cancels the timeout first, so it cannot follow the success message for this request.
        handler.removeMessages(-1);
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Get access to the now-Active Location Manager.
        locationManager = (LocationManager) this.getActivity().getSystemService(Context.LOCATION_SERVICE);

    }

    /**
     * Asks for updates at most every 60000 ms with no minimum distance; the 30-second timeout in
     * requestLocationUpdates applies whatever these values are.
     */
    protected boolean requestLocationWithDefaults() {
        return requestLocationUpdates(60000L, 0);
    }

    /**
     * Returns false when no provider is usable or registration throws, and true otherwise, also
     * when a request was already running and this call changed nothing. The same listener is
     * registered with both providers, so whichever delivers first ends the request.
     */
    protected boolean requestLocationUpdates(long timeMs, int distanceM) {
        try {
            boolean isEnabled = isLocationAvailable();
            if (!isEnabled) {
                return false;
            }
            // A second call during an active request keeps the first call's parameters and its
            // original timeout.
            if (!isRequestingLocation) {
                isRequestingLocation = true;
                pendingTimeMs = timeMs;
                pendingDistanceM = distanceM;
                // a timeout message is sent if no location arrives in time
                handler.removeMessages(-1);
                handler.sendEmptyMessageDelayed(-1, 30000L);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, timeMs, distanceM, this);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, timeMs, distanceM, this);
            }
            resetLocationState();
        } catch (Exception e) {
            // Undoes the timeout and the flag so a later call can start afresh.
            handler.removeMessages(-1);
            isRequestingLocation = false;
            AppLogger.logException("BaseLocationFragment", "Error", e);
            return false;
        }
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        AppLogger.logErrorMessage("BaseLocationActivity", "GPS onLocationChanged");
        handleLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        AppLogger.logErrorMessage("BaseLocationActivity", "GPS onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        AppLogger.logErrorMessage("BaseLocationActivity", "GPS onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        AppLogger.logErrorMessage("BaseLocationActivity", "GPS onStatusChanged");
    }

    /**
     * Acts only on request code 22, the code used by the permission dialog in
     * fetchLastKnownLocation. Every entry of grantResults must be granted, which on Android 12 and
     * later includes BLUETOOTH_SCAN; an empty array, as when the request is interrupted, does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AppLogger.logError("onRequestPermissionsResult", "baseFragments");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allPermissionsGranted = true;
        switch (requestCode) {
            case 22: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            allPermissionsGranted = false;
                        }
                    }
                    if (allPermissionsGranted) {
                        // Runs without a prompt, since permissions are now granted;
                        // onLocationReady is called right after, while MtrUtils.lastLocation may
                        // hold only the cached fix or an older value.
                        fetchLastKnownLocation(false);
                        onLocationReady();
                    }
                }
                return;
            }
            default:
        }

    }

    /**
     * Starts location updates and stores the last known location when the location permissions
     * are granted; otherwise optionally asks the user for them.
     */
    protected void fetchLastKnownLocation(boolean withPrompt) {
        // Does nothing when the fragment is not attached.
        if (getActivity() != null) {
            // Both fine and coarse location must be granted to read the location; missing either
            // leads to the prompt branches below.
            if (!(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                AppLogger.logError("LSMainMenuActivity", "Please grant Permission!");
                // The prompt choice rests on AppUtils.isPermissionRecorded: on Android 12 and
                // later BLUETOOTH_SCAN is checked only once fine location counts as recorded. If
                // either is not recorded, the app's own dialog leads to a system request; if both
                // are, AppUtils.showGpsPermissionDialog is shown instead. With withPrompt false
                // neither dialog appears.
                boolean notGrantLocation = !AppUtils.isPermissionRecorded(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                boolean notGrantBt = false;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !notGrantLocation) {
                    notGrantBt = !AppUtils.isPermissionRecorded(getActivity(), Manifest.permission.BLUETOOTH_SCAN);
                }
                if(notGrantLocation || notGrantBt) {
                    if (withPrompt) {
                        new ApiErrorDialogs.DialogBuilder(getActivity())
                                .setFooter(getString(R.string.ls_location_permission_dialog_title))
                                .setTitle(getString(R.string.ls_location_permission_dialog_context))
                                .setCancelable(false)
                                .setPositiveButtonRes(R.string.Button_OK, (DialogInterface dialogInterface, int which) -> {
                                    // All permissions go in one request with code 22, which
                                    // onRequestPermissionsResult matches.
                                    List<String> permissions = new ArrayList<>();
                                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        permissions.add(Manifest.permission.BLUETOOTH_SCAN);
                                    }
                                    if (!useFragmentPermissionRequest) {
                                        //The difference is ActivityCompat.requestPermissions need to get activity where fragment attached to, requestPermissions only need to use directly.
                                        ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[0]), 22);
                                    } else {
                                        BaseLocationFragment.this.requestPermissions(permissions.toArray(new String[0]), 22);
                                    }
                                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                                }).show();
                    }
                } else {
                    if (withPrompt) {
                        AppUtils.showGpsPermissionDialog(getActivity(), null);
                    }
                }
            } else {
                try {
                    Location location = null;
                    // Assigns the static manager here too, so this path does not depend on
                    // onActivityCreated having run.
                    locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    // Registers the inner locationListener rather than the fragment, so neither
                    // the handler nor onStop stops this path; that listener removes itself after
                    // its first fix, and onDestroy removes it otherwise.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER, 60000, 0, locationListener);
                        // The cached fix is stored at once; a later live fix overwrites it through
                        // locationListener.
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            MtrUtils.lastLocation = location;
                        }
                    }
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // The network provider is used only when GPS is off or has no cached fix;
                        // for example, GPS on with a cached fix leaves the network provider
                        // unregistered.
                        if (location == null) {
                            locationManager.requestLocationUpdates(
                                    LocationManager.NETWORK_PROVIDER, 60000, 0, locationListener);
                            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (location != null) {
                                MtrUtils.lastLocation = location;
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException("LSMainMenuActivity", "Error", e);
                }

            }
        }

    }

    public void setGpsPromptEnabled(boolean en) {
        gpsPromptEnabled = en;
    }

    @Override
    public void onStop() {
        // Removes only the fragment listener; locationListener from fetchLastKnownLocation keeps
        // running until its first fix or onDestroy.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationUpdatesActive = false;
        }
        // Read before the removal on the next line, which would otherwise always make it false;
        // for example, onStop ten seconds into a request sets restartOnStart, and onStart sends
        // the request again with a fresh 30-second timeout.
        restartOnStart = handler.hasMessages(-1);
        handler.removeMessages(-1);
        isRequestingLocation = false;
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared first, so a restart that returns false is not retried on a later
        // start.
        if (restartOnStart) {
            restartOnStart = false;
            requestLocationUpdates(pendingTimeMs, pendingDistanceM);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the inner listener that onStop leaves registered.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }
}
