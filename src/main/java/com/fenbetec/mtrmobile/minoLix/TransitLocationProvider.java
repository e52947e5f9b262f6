/*
 * Asks the GPS and network providers for location fixes through the inherited locationManager and
 * reports the outcome to a LocationCallback2 through integer messages on handler2. requestLocation
 * and the listener store each fix in the shared static AppUtils.lastLocation and post code 1. If
 * neither provider is enabled it posts -2, and an exception posts -1. ProviderHandler turns codes
 * 1, -1, -2 and -4 into onSuccess or onFailure, then unregisters the listener and calls
 * onComplete. stopUpdates unregisters the listener and empties the queue, so nothing is reported
 * after it.
 */
package com.fenbetec.mtrmobile.minoLix;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.fenbetec.mtrmobile.tools.AppUtils;

import java.lang.ref.WeakReference;

import app.location2.LocationFinder;
import utilV2.AppLogger;

public class TransitLocationProvider extends LocationFinder {

    /**
     * The owner is held only weakly, so queued messages do not keep the provider alive. Once it is
     * collected, each message goes to default handling and no callback runs.
     */
    protected static class ProviderHandler extends Handler {

        private WeakReference ownerRef;

        ProviderHandler(TransitLocationProvider owner) {
            this.ownerRef = new WeakReference(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            TransitLocationProvider owner = (TransitLocationProvider) this.ownerRef.get();
            if (owner == null) {
                super.handleMessage(msg);
                return;
            }
            // Stays 0.0 when AppUtils.lastLocation is null, so the success log then shows a
            // latitude of 0.0.
            double latitude = 0.0d;
            switch (msg.what) {
                case -4:  // Get Location Timeout
                    AppLogger.logError("TransitLocationProvider", "Get Location Failed (Timeout)");
                    getCallback(owner).onFailure(-4);
                    break;

                // Returns before the shared cleanup, so updates keep running and neither onFailure
                // nor onComplete is called.
                case -3:
                    AppLogger.logDebug("TransitLocationProvider", "Waiting previous GPS Response");
                    super.handleMessage(msg);
                    return;

                case -2:  // GPS Not open
                    AppLogger.logDebug("TransitLocationProvider", "GPS Not open");
                    getCallback(owner).onFailure(-2);
                    break;
                case -1:  // Get Location Failed
                    AppLogger.logError("TransitLocationProvider", "Get Location Failed");
                    getCallback(owner).onFailure(-1);
                    break;
                case 1:   // Get Location Success
                    StringBuilder append = new StringBuilder("Get Location Success: ");
                    // The fix is read back from the shared static field, not from the message,
                    // which carries only its code.
                    Location lastLocation = AppUtils.lastLocation;
                    if (lastLocation != null) {
                        latitude = lastLocation.getLatitude();
                    }
                    StringBuilder stringBuilder = append.append(latitude);
                    AppLogger.logDebug("TransitLocationProvider", stringBuilder.toString());
                    // Drops a queued failure or duplicate success so neither reports after this success.
                    removeMessages(-1);
                    removeMessages(1);
                    getCallback(owner).onSuccess();
                    break;
                // Unknown codes skip both the callback and the cleanup.
                default:
                    super.handleMessage(msg);
                    return;
            }
            // Every final result stops updates and then calls onComplete with the code. If both
            // providers had a cached fix, two success messages are queued and only the first runs this path.
            if (owner.locationManager != null) {
                owner.locationManager.removeUpdates(getListener(owner));
            }
            getCallback(owner).onComplete(msg.what);
            super.handleMessage(msg);
        }
    }

    /**
     * Every provider registration shares this one instance, so a single removeUpdates call stops
     * both GPS and network updates.
     */
    private class ProviderListener implements LocationListener {
        private TransitLocationProvider owner;

        ProviderListener(TransitLocationProvider owner) {
            this.owner = owner;
        }

        @Override
        public void onLocationChanged(Location location) {
            AppUtils.lastLocation = location;
            // A queued failure is dropped so it cannot reach the callback after this success.
            this.owner.handler2.removeMessages(-1);
            this.owner.handler2.sendEmptyMessage(1);
        }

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

    private LocationCallback2 callback2;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * provider. That thread must have one, and all results are delivered on it.
     */
    public Handler handler2 = new ProviderHandler(this);
    private ProviderListener listener = new ProviderListener(this);

    public TransitLocationProvider(FragmentActivity host, LocationCallback2 callback) {
        super(host,callback);
        // A copy is kept here so the static handler can reach the callback through getCallback.
        this.callback2 = callback;
    }

    static LocationCallback2 getCallback(TransitLocationProvider owner) {
        return owner.callback2;
    }

    static ProviderListener getListener(TransitLocationProvider owner) {
        return owner.listener;
    }

    /** Stops the location updates this provider registered and drops its pending messages. */
    public void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        // Passing null removes every pending message and runnable on handler2, so no queued
        // success or failure reaches the callback after this.
        handler2.removeCallbacksAndMessages(null);
    }

    /**
     * Requesting location
     * @param updateTime
     * @param distance
     */
    @Override
    public void requestLocation(long updateTime, int distance) {
        try {
            // A null locationManager or a missing permission throws and lands in the catch. There
            // the pending failure is removed and a failure message is sent to notify the callback.
            boolean gpsIsEnable = locationManager.isProviderEnabled("gps");
            boolean networkIsEnable = locationManager.isProviderEnabled("network");
            // With both providers off, nothing is registered. The -2 message still runs the
            // handler's cleanup and onComplete(-2).
            if (!gpsIsEnable && !networkIsEnable) {
                this.handler2.sendEmptyMessage(-2);
            } else {
                if (gpsIsEnable) {
                    LocationManager gpsManager = locationManager;
                    if (gpsManager != null) {
                        // updateTime is the minimum interval in milliseconds and distance the
                        // minimum movement in metres between updates. A cached fix is then posted
                        // at once as a success instead of waiting for a new one.
                        gpsManager.requestLocationUpdates("gps", updateTime, (float) distance, this.listener);
                        Location lastKnowLocationByGPS = this.locationManager.getLastKnownLocation("gps");
                        if (lastKnowLocationByGPS != null) {
                            AppLogger.logDebug("TransitLocationProvider", "GPS_PROVIDER onLocationChanged: Latitude = " + lastKnowLocationByGPS.getLatitude() + " Longitude = " + lastKnowLocationByGPS.getLongitude());
                            AppUtils.lastLocation = lastKnowLocationByGPS;
                            this.handler2.removeMessages(-1);
                            this.handler2.sendEmptyMessage(1);
                        }
                    }
                }
                if (networkIsEnable) {
                    LocationManager networkManager = locationManager;
                    if (networkManager != null) {
                        // When GPS is enabled too, this registers the same listener a second time,
                        // and the later cached fix overwrites AppUtils.lastLocation.
                        networkManager.requestLocationUpdates("network", updateTime, (float) distance, this.listener);
                        Location lastKnowLocationByNetwork = this.locationManager.getLastKnownLocation("network");
                        if (lastKnowLocationByNetwork != null) {
                            AppLogger.logDebug("TransitLocationProvider", "NETWORK_PROVIDER onLocationChanged: Latitude = " + lastKnowLocationByNetwork.getLatitude() + " Longitude = " + lastKnowLocationByNetwork.getLongitude());
                            AppUtils.lastLocation = lastKnowLocationByNetwork;
                            this.handler2.removeMessages(-1);
                            this.handler2.sendEmptyMessage(1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The removal keeps a second -1 from being queued, so the callback gets one
            // onFailure(-1) and onComplete(-1).
            this.handler2.removeMessages(-1);
            this.handler2.sendEmptyMessage(-1);
            AppLogger.logException("TransitLocationProvider", "Error", e);
        }
    }
}
