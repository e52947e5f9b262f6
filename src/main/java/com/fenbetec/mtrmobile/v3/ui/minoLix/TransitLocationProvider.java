/*
 * Finds the device location through the Android LocationManager and reports the outcome as integer
 * codes posted to a Handler. requestLocation registers one listener with the gps and network
 * providers and can post success at once from a cached fix. Every fix is stored in the shared
 * static AppUtils.lastLocation. LocationHandler turns each code into onSuccess or onFailure on the
 * LocationCallback2, unregisters the listener and then calls onComplete with the code. The handler
 * holds the provider weakly, so messages that arrive after it is collected are dropped.
 */
package com.fenbetec.mtrmobile.v3.ui.minoLix;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.fenbetec.mtrmobile.tools.AppUtils;

import app.location2.LocationFinder;

import java.lang.ref.WeakReference;

import utilV2.AppLogger;

public class TransitLocationProvider
        extends LocationFinder {
    /**
     * Built during field initialization with this, so messages can be posted from the constructor
     * onward. It handles them on the thread that created the provider.
     */
    public Handler handler = new LocationHandler(this);
    private LocationCallback2 callback;
    /**
     * One instance serves both providers, so a single removeUpdates call in the handler stops gps
     * and network together.
     */
    private TransitLocationProvider.LocationUpdateListener locationListener;

    public TransitLocationProvider(FragmentActivity activity, LocationCallback2 callback) {
        super(activity, callback);
        locationListener = new TransitLocationProvider.LocationUpdateListener(this);
        this.callback = callback;
    }

    /**
     * Static accessors let the static LocationHandler reach instance state through the object it
     * gets from its weak reference.
     */
    static LocationCallback2 getCallback(TransitLocationProvider provider) {
        return provider.callback;
    }

    static LocationUpdateListener getLocationListener(TransitLocationProvider provider) {
        return provider.locationListener;
    }


    @Override
    public void requestLocation(long mMinTime, int mMinDistance) {
        try {
            boolean isGPSEnabled = this.locationManager.isProviderEnabled("gps");
            boolean isNetworkEnabled = this.locationManager.isProviderEnabled("network");
            // With both providers off, no listener is registered and -2 leads to onFailure(-2) and
            // then onComplete(-2).
            if (!isGPSEnabled && !isNetworkEnabled) {
                this.handler.sendEmptyMessage(-2);
            } else {
                Location nowLocation;
                // Both providers share one listener. A cached fix from each posts success only
                // once, and the network fix, read second, is what stays in AppUtils.lastLocation.
                if (isGPSEnabled && this.locationManager != null) {
                    this.locationManager.requestLocationUpdates("gps", mMinTime, (float) mMinDistance, this.locationListener);
                    nowLocation = this.locationManager.getLastKnownLocation("gps");
                    if (nowLocation != null) {
                        AppLogger.logDebug("TransitLocationProvider", "GPS_PROVIDER onLocationChanged: Latitude = " + nowLocation.getLatitude() + " Longitude = " + nowLocation.getLongitude());
                        AppUtils.lastLocation = nowLocation;
                        // Cancels any queued failure so it cannot be handled after this success.
                        this.handler.removeMessages(-1);
                        this.handler.sendEmptyMessage(1);
                    }
                }

                if (isNetworkEnabled && this.locationManager != null) {
                    this.locationManager.requestLocationUpdates("network", mMinTime, (float) mMinDistance, this.locationListener);
                    nowLocation = this.locationManager.getLastKnownLocation("network");
                    if (nowLocation != null) {
                        AppLogger.logDebug("TransitLocationProvider", "NETWORK_PROVIDER onLocationChanged: Latitude = " + nowLocation.getLatitude() + " Longitude = " + nowLocation.getLongitude());
                        AppUtils.lastLocation = nowLocation;
                        this.handler.removeMessages(-1);
                        this.handler.removeMessages(1);
                        this.handler.sendEmptyMessage(1);
                    }
                }
            }
        } catch (Exception e) {
            // An exception reports -1 to the callback unless a success is already pending.
            handler.removeMessages(-1);
            AppLogger.logException("TransitLocationProvider", "Error", e);
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessage(-1);
            }
        }
    }

    /**
     * Each live fix overwrites AppUtils.lastLocation and posts 1. Handling the first 1 unregisters
     * the listener, which ends further fixes.
     */
    private class LocationUpdateListener implements LocationListener {
        private TransitLocationProvider provider;

        LocationUpdateListener(TransitLocationProvider provider) {
            this.provider = provider;
        }

        @Override
        public void onLocationChanged(Location loc) {
            AppUtils.lastLocation = loc;
            provider.handler.removeMessages(-1);
            provider.handler.sendEmptyMessage(1);
        }

        /**
         * These callbacks only log and post nothing, so a provider turning off during a request
         * neither fails nor ends it.
         */
        @Override
        public void onProviderDisabled(String provider) {
            AppLogger.logDebug("TransitLocationProvider", "GPS onProviderDisabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            AppLogger.logDebug("TransitLocationProvider", "GPS onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            AppLogger.logDebug("TransitLocationProvider", "GPS onStatusChanged");
        }
    }

    // Message codes: 1 success, -1 failure, -2 providers disabled, -3 waiting, -4 timeout
    protected static class LocationHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the provider or its activity alive.
         */
        private WeakReference providerRef;

        LocationHandler(TransitLocationProvider provider) {
            this.providerRef = new WeakReference(provider);
        }

        @Override
        public void handleMessage(Message msg) {
            TransitLocationProvider locationProvider = (TransitLocationProvider) this.providerRef.get();
            if (locationProvider == null) {
                super.handleMessage(msg);
            } else {
                switch (msg.what) {
                    // Reported as a timeout failure. No code shown here posts -4.
                    case -4:
                        AppLogger.logError("TransitLocationProvider", "Get Location Failed (Timeout)");
                        getCallback(locationProvider).onFailure(-4);
                        break;
                    // Returns before cleanup, so updates stay registered and onComplete is not
                    // called.
                    case -3:
                        AppLogger.logDebug("TransitLocationProvider", "Waiting previous GPS Response");
                        super.handleMessage(msg);
                        return;
                    case -2:
                        AppLogger.logDebug("TransitLocationProvider", "GPS Not open");
                        getCallback(locationProvider).onFailure(-2);
                        break;
                    case -1:
                        AppLogger.logError("TransitLocationProvider", "Get Location Failed");
                        getCallback(locationProvider).onFailure(-1);
                        break;
                    case 1:
                        // Reads the shared field rather than the message, so it reports whatever
                        // fix was stored last. The log shows 0.0 when that field is null.
                        Location lastLocation = AppUtils.lastLocation;
                        AppLogger.logDebug("TransitLocationProvider", "Get Location Success: " + (lastLocation != null ? lastLocation.getLatitude() : 0.0));
                        // Drops a failure queued behind this success, so the callback does not get
                        // onFailure after onSuccess.
                        removeMessages(-1);
                        getCallback(locationProvider).onSuccess();
                        break;
                    // Unknown codes are ignored like -3, with no cleanup.
                    default:
                        super.handleMessage(msg);
                        return;
                }

                // Only reached for 1, -1, -2 and -4. For example, 1 leads to onSuccess, then the
                // listener is removed from both providers, then onComplete(1).
                if (locationProvider.locationManager != null) {
                    locationProvider.locationManager.removeUpdates(getLocationListener(locationProvider));
                }

                getCallback(locationProvider).onComplete(msg.what);
                super.handleMessage(msg);
            }
        }
    }
}
