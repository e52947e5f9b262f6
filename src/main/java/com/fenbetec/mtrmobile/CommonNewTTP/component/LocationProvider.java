/*
 * Gets a device location from the GPS or network provider and reports the outcome through
 * LocationProviderCallback. Each outcome travels as a message on gpsHandler: requestLocation and
 * the LocationListener post GPS_SUCCESS, GPS_FAILED or GPS_NOT_OPEN. GPSHandler turns each final
 * status into callbacks on its own thread and stops updates. The fix itself is not passed in the
 * message but stored in the shared Tools.currentLocation before GPS_SUCCESS is sent.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;

import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.tools.Tools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class LocationProvider {
    private static final String TAG = "P2PJP_LocationProvider";

    protected FragmentActivity activity;
    protected LocationManager manager;
    /**
     * Created with Handler(), so it runs on the looper of the thread that builds the provider, and
     * every callback runs there too.
     */
    public Handler gpsHandler = new GPSHandler(this);
    private boolean enableLocationDialog = true;
    /**
     * Set only by requestLocationDeprecated; cleared by the handler on any final status and by
     * destroy. requestLocation neither reads nor sets it.
     */
    private boolean isFetchingGPS = false;
    private GPSListener gpsListener = new GPSListener(this);
    private LocationProviderCallback callback;

    /**
     * Source-only marker for the status codes, which double as message what values; success is 1
     * and every failure kind is negative.
     */
    @IntDef({GPS_SUCCESS, GPS_FAILED, GPS_NOT_OPEN, GPS_WAIT_PREVIOUS, GPS_TIMEOUT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GPS_STATUS{}
    public static final int GPS_SUCCESS = 1;
    public static final int GPS_FAILED = -1;
    public static final int GPS_NOT_OPEN = -2;
    public static final int GPS_WAIT_PREVIOUS = -3;
    public static final int GPS_TIMEOUT = -4;

    public interface LocationProviderCallback {
        void onGPSHandlerHandleMsg(int what);
        void onGetLocationFail(int what);
        void onGetLocationSuccess();
    }

    public LocationProvider(FragmentActivity activity, LocationProviderCallback callback) {
        this.activity = activity;
        this.callback = callback;
        manager = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isEnableLocationDialog() {
        return enableLocationDialog;
    }

    public void setEnableLocationDialog(boolean enableLocationDialog) {
        this.enableLocationDialog = enableLocationDialog;
    }

    public boolean isFetchingGPS() {
        return isFetchingGPS;
    }

    /**
     * After this, manager is null. A later requestLocation fails inside its try, is logged and
     * posts GPS_FAILED.
     */
    public void destroy() {
        if (manager != null) {
            manager.removeUpdates(gpsListener);
        }
        manager = null;
        isFetchingGPS = false;
    }

    protected void requestLocation() {
        // Asks for updates no more than every 60000 ms, with no minimum distance.
        requestLocation(60000, 0);
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(long minTime, int minDistance) {
        try {
            // Calling location APIs without location permission throws SecurityException, which
            // the catch below reports as GPS_FAILED.
            boolean isGPSOn = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkOn = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Location location = null;
            if (!isGPSOn && !isNetworkOn) {
                //no provider
                gpsHandler.sendEmptyMessage(GPS_NOT_OPEN);
            } else {
                // GPS is tried first; its last known fix, if any, is reported at once while live
                // updates keep arriving through gpsListener.
                if (isGPSOn) {
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, gpsListener);
                    if (manager != null) {
                        //Find recent location if there is one.
                        location = manager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            Log.i(TAG,
                                    "GPS onLocationChanged: "
                                            + "Latitude = "
                                            + location.getLatitude()
                                            + " Longitude = "
                                            + location.getLongitude());
                            Tools.currentLocation = location;
                            // Dropping any queued GPS_FAILED first stops an earlier failure from
                            // being handled after this success.
                            gpsHandler.removeMessages(GPS_FAILED);
                            gpsHandler.sendEmptyMessage(GPS_SUCCESS);
                        }
                    }
                }
                //request net location if failed on gps location
                if (isNetworkOn && location == null) {
                    manager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            minTime,
                            minDistance,
                            gpsListener);
                    location = manager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        Log.i(TAG,
                                "GPS onLocationChanged: "
                                        + "Latitude = "
                                        + location.getLatitude()
                                        + " Longitude = "
                                        + location.getLongitude());
                        Tools.currentLocation = location;
                        gpsHandler.removeMessages(GPS_FAILED);
                        gpsHandler.sendEmptyMessage(GPS_SUCCESS);
                    }
                }
            }
        } catch (Exception e) {
            gpsHandler.removeMessages(GPS_FAILED);
            gpsHandler.sendEmptyMessage(GPS_FAILED);
            Log.e(BaseLocationFragment.class.getSimpleName(), "Error", e);
        }
    }

    @Deprecated
    @SuppressLint("MissingPermission")
    public void requestLocationDeprecated(long minTime, int minDistance) {
        try {
            boolean isGPSOn = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Here the network provider counts only when Tools.isNetworkAvailable also holds, and
            // either usable provider is enough to ask both for updates.
            boolean isNetworkOn = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && Tools.isNetworkAvailable(activity.getApplicationContext());
            isGPSOn = isGPSOn || isNetworkOn;
            if (isGPSOn) {
                // One fetch at a time: a second call while fetching sends GPS_WAIT_PREVIOUS, which
                // the handler only logs without stopping anything.
                if (!isFetchingGPS) {
                    gpsHandler.removeMessages(GPS_TIMEOUT);
                    // A 10000 ms GPS_TIMEOUT is armed before updates start. Any final status
                    // removes it, and if it fires first it reports failure and stops updates.
                    gpsHandler.sendEmptyMessageDelayed(GPS_TIMEOUT, 10000);
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, gpsListener);
                    manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, gpsListener);
                    isFetchingGPS = true;
                } else {
                    gpsHandler.sendEmptyMessage(GPS_WAIT_PREVIOUS);
                }
            } else {
                //no provider
                gpsHandler.sendEmptyMessage(GPS_NOT_OPEN);
            }
        } catch (Exception e) {
            // On this path an exception only clears queued GPS_FAILED and is logged; no status
            // reaches the callback and isFetchingGPS keeps its value.
            gpsHandler.removeMessages(GPS_FAILED);
            Log.e(BaseLocationFragment.class.getSimpleName(), "Error", e);
        }
    }

    /**
     * Every fix from either provider is stored in Tools.currentLocation and reported as
     * GPS_SUCCESS; provider status changes are only logged.
     */
    private class GPSListener implements LocationListener {
        private LocationProvider provider;

        GPSListener(LocationProvider provider) {
            this.provider = provider;
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.i(TAG,
                    "GPS onLocationChanged: " + "Latitude = " + location.getLatitude()
                            + " Longitude = "
                            + location.getLongitude());
            //Update current GPS position
            Tools.currentLocation = location;

            provider.gpsHandler.removeMessages(GPS_FAILED);
            provider.gpsHandler.sendEmptyMessage(GPS_SUCCESS);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            Log.i(TAG, "GPS onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String s) {
            Log.i(TAG, "GPS onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String s) {
            Log.i(TAG, "GPS onProviderDisabled");
        }
    }

    /**
     * Holds the provider through a WeakReference. Once the provider has been collected, messages
     * go to the base handler and no callback runs.
     */
    protected static class GPSHandler extends Handler {
        private WeakReference<LocationProvider> provider;
        GPSHandler(LocationProvider provider) {
            this.provider = new WeakReference<>(provider);
        }

        @Override
        public void handleMessage(Message msg) {
            LocationProvider provider = this.provider.get();
            if (provider == null) {
                super.handleMessage(msg);
                return;
            }

            // Every status except GPS_WAIT_PREVIOUS and unknown codes is final: after its own
            // callback it cancels the timeout, removes updates, clears isFetchingGPS and calls
            // onGPSHandlerHandleMsg.
            boolean isShouldStop = true;
            switch (msg.what) {
                case GPS_SUCCESS:
                    // Needs Tools.currentLocation to be non-null; both senders of GPS_SUCCESS in
                    // this class set it just before sending.
                    Log.i(TAG, "Get Location Success: " + Tools.currentLocation.getLatitude());
                    //clear gps update interval(done updating)
                    removeMessages(GPS_FAILED);
                    provider.callback.onGetLocationSuccess();
                    break;
                case GPS_FAILED:
                    Log.e(TAG, "Get Location Failed");
                    provider.callback.onGetLocationFail(msg.what);
                    break;
                case GPS_NOT_OPEN:
                    Log.i(TAG, "GPS Not open");
                    provider.callback.onGetLocationFail(msg.what);
                    break;
                case GPS_WAIT_PREVIOUS:
                    isShouldStop = false;
                    Log.i(TAG, "Waiting previous GPS Response");
                    break;
                case GPS_TIMEOUT:
                    Log.e(TAG, "Get Location Failed (Timeout)");
                    provider.callback.onGetLocationFail(msg.what);
                    break;
                default:
                    isShouldStop = false;
                    break;
            }
            if (isShouldStop) {
                //Stop GPS
                removeMessages(GPS_TIMEOUT);
                if (provider.manager != null) {
                    provider.manager.removeUpdates(provider.gpsListener);
                }
                provider.isFetchingGPS = false;
                // Runs after onGetLocationSuccess or onGetLocationFail and receives the same
                // status code.
                provider.callback.onGPSHandlerHandleMsg(msg.what);
            }
            super.handleMessage(msg);
        }
    }

}
