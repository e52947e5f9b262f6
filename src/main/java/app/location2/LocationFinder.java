/*
 * Finds the device location through the GPS or network provider and reports the outcome
 * asynchronously through a LocationCallback2. requestLocation checks which providers are on,
 * registers the shared GpsListener for updates and, when a last known fix exists, reports it at
 * once. Every outcome is posted as a message code to LocationHandler. For every code except
 * HANDLE_MESSAGE_WAITING, LocationHandler calls onSuccess or onFailure, unregisters the listener,
 * clears requesting and calls onComplete. The fix itself travels through the static
 * MtrUtils.lastLocation, which is written before each success message is posted and read when it
 * is handled.
 */
package app.location2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.lang.ref.WeakReference;

import utilV2.AppLogger;

public class LocationFinder {

    /**
     * For each message other than HANDLE_MESSAGE_WAITING, onSuccess or onFailure runs first and
     * onComplete follows with the same code.
     */
    public interface LocationCallback2 {
        void onSuccess();

        void onFailure(int errorCode);

        void onComplete(int errorCode);
    }

    private boolean enabled = true;
    private boolean requesting = false;
    private LocationCallback2 callback;
    /**
     * A single listener serves both providers, so one removeUpdates call unregisters GPS and
     * network updates together.
     */
    private GpsListener locationListener = new GpsListener(this);
    protected LocationManager locationManager;
    protected FragmentActivity activity;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this object, and callbacks run on that thread.
     */
    public Handler handler = new LocationHandler(this);

    public LocationFinder(FragmentActivity activity, LocationCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
        // The manager can become null later through stop(); requestLocation does not check it on
        // entry.
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        // After stop() the manager is null, so a later requestLocation on this instance fails
        // inside its catch block and reports HANDLE_MESSAGE_GET_GPS_FAILED.
        locationManager = null;
        requesting = false;
    }

    /**
     * Provider updates are requested at a fixed 5 * 1000 = 5000 ms interval with minDistance
     * metres; locationDetectDelay is not read in this method.
     */
    public void requestLocation(long locationDetectDelay, int minDistance) {
        Location gpsLocation;
        try {
            boolean networkEnabled, gpsEnabled;
            gpsLocation = null;
            networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            // With both providers off, GPS_NOT_OPEN leads to onFailure(-2) and then
            // onComplete(-2), and nothing is registered.
            if (!gpsEnabled && !networkEnabled) {
                // if both gps and network are not open
                handler.sendEmptyMessage(HANDLE_MESSAGE_GPS_NOT_OPEN);
            } else {
                // first get location from GPS Provider
                if (gpsEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 5 * 1000, minDistance,
                            locationListener);
                    if (locationManager != null) {
                        gpsLocation = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (gpsLocation != null) {
                            AppLogger.logDebug("P2PJP_LocationProvider",
                                    "GPS onLocationChanged: Latitude = "
                                            + gpsLocation.getLatitude()
                                            + " Longitude = "
                                            + gpsLocation.getLongitude());
                            MtrUtils.lastLocation = gpsLocation;
                            // Any queued failure is dropped before success is posted, so a stale
                            // failure cannot follow this success.
                            handler.removeMessages(HANDLE_MESSAGE_GET_GPS_FAILED);
                            handler.sendEmptyMessage(HANDLE_MESSAGE_GET_SUCCESS);
                        }
                    }
                }
                // if GPS Location is null then set Network Provider as Location Provider
                if (networkEnabled && gpsLocation == null) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 5 * 1000,
                            minDistance, locationListener);
                    gpsLocation = locationManager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (gpsLocation != null) {
                        AppLogger.logDebug("P2PJP_LocationProvider",
                                "GPS onLocationChanged: Latitude = "
                                        + gpsLocation
                                        .getLatitude()
                                        + " Longitude = "
                                        + gpsLocation
                                        .getLongitude());
                        MtrUtils.lastLocation = gpsLocation;
                        handler.removeMessages(HANDLE_MESSAGE_GET_GPS_FAILED);
                        handler.sendEmptyMessage(HANDLE_MESSAGE_GET_SUCCESS);
                    }
                }
            }
        } catch (Exception e) {
            handler.removeMessages(HANDLE_MESSAGE_GET_GPS_FAILED);
            AppLogger.logException(BaseLocationFragment.class.getSimpleName(),
                    "Error", e);
            handler.sendEmptyMessage(HANDLE_MESSAGE_GET_GPS_FAILED);
        }
    }

    /**
     * Each code is sent as msg.what and passed unchanged to the callback as errorCode; success is
     * 1 and the other outcomes are negative.
     */
    public static final int HANDLE_MESSAGE_GPS_NOT_OPEN = -2;
    public static final int HANDLE_MESSAGE_WAITING = -3;
    public static final int HANDLE_MESSAGE_GET_TIMEOUT = -4;
    public static final int HANDLE_MESSAGE_GET_SUCCESS = 1;
    public static final int HANDLE_MESSAGE_GET_GPS_FAILED = -1;

    /**
     * Static and weakly referenced, so queued messages do not keep the finder alive; once it has
     * been collected, messages are passed to the base handler without reaching the callback.
     */
    protected static class LocationHandler extends Handler {
        private WeakReference activityRef;

        LocationHandler(LocationFinder activity) {
            activityRef = new WeakReference<LocationFinder>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            LocationFinder activity = (LocationFinder) activityRef.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case HANDLE_MESSAGE_GPS_NOT_OPEN: {
                    AppLogger.logDebug("P2PJP_LocationProvider", "GPS Not open");
                    activity.callback.onFailure(msg.what);

                }
                break;
                case HANDLE_MESSAGE_GET_SUCCESS: {
                    AppLogger.logDebug("P2PJP_LocationProvider",
                            "Get Location Success: "
                                    + MtrUtils.lastLocation.getLatitude());
                    removeMessages(HANDLE_MESSAGE_GET_GPS_FAILED);
                    activity.callback.onSuccess();
                }
                break;
                case HANDLE_MESSAGE_GET_GPS_FAILED: {
                    AppLogger.logError("P2PJP_LocationProvider",
                            "Get Location Failed");
                    activity.callback.onFailure(msg.what);
                }
                break;

                case HANDLE_MESSAGE_GET_TIMEOUT: {
                    AppLogger.logError("P2PJP_LocationProvider",
                            "Get Location Failed (Timeout)");
                    activity.callback.onFailure(msg.what);
                }
                break;

                // Waiting only logs and returns early, so the listener stays registered,
                // requesting is unchanged, and onComplete is not called.
                case HANDLE_MESSAGE_WAITING: {
                    AppLogger.logDebug("P2PJP_LocationProvider",
                            "Waiting previous GPS Response");
                    super.handleMessage(msg);
                    return;
                }
                default:
                    super.handleMessage(msg);
                    return;
            }

            // After a terminal code the listener is removed; success messages already queued by
            // the listener are still handled, and each one reaches onSuccess and onComplete.
            if (activity.locationManager != null) {
                activity.locationManager
                        .removeUpdates(activity.locationListener);
            }

            activity.requesting = false;
            activity.callback.onComplete(msg.what);
            super.handleMessage(msg);
        }
    }

    /**
     * Called by the LocationManager each time the registered provider reports a fix.
     */
    private class GpsListener implements LocationListener {
        private LocationFinder owner;

        GpsListener(LocationFinder activity) {
            owner = activity;
        }

        @Override
        public void onLocationChanged(Location location) {
            AppLogger.logDebug("P2PJP_LocationProvider",
                    "GPS onLocationChanged: Latitude = "
                            + String.valueOf(location.getLatitude())
                            + " Longitude = "
                            + String.valueOf(location.getLongitude()));
            // Overwrites the shared static fix that the handler logs and that other code may read.
            MtrUtils.lastLocation = location;
            owner.handler.removeMessages(HANDLE_MESSAGE_GET_GPS_FAILED);
            owner.handler.sendEmptyMessage(HANDLE_MESSAGE_GET_SUCCESS);
        }

        @Override
        public void onProviderDisabled(String provider) {
            AppLogger.logDebug("P2PJP_LocationProvider", "GPS onProviderDisabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            AppLogger.logDebug("P2PJP_LocationProvider", "GPS onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            AppLogger.logDebug("P2PJP_LocationProvider", "GPS onStatusChanged");
        }
    }
}
