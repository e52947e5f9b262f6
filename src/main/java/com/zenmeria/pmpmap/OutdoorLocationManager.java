package com.zenmeria.pmpmap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

/**
 * The user's outdoor (GPS / network) location for the indoor map: one listener at a time gets the
 * updates; the last fix is kept.
 */
public class OutdoorLocationManager {

    private static final long MIN_TIME_MS = 3000;
    private static final float MIN_DISTANCE_M = 1;

    private static OutdoorLocationManager instance;

    private final LocationManager locationManager;
    private LocationListener listener;

    private OutdoorLocationManager(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized OutdoorLocationManager getInstance(Context context) {
        if (instance == null)
            instance = new OutdoorLocationManager(context);
        return instance;
    }

    /** Replaces the listener (null stops the updates). Updates need the location permission. */
    @SuppressLint("MissingPermission")
    public void setLocationListener(LocationListener locationListener) {
        if (locationManager == null)
            return;
        if (listener != null)
            locationManager.removeUpdates(listener);
        listener = locationListener;
        if (listener == null)
            return;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider))
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w("OutdoorLocation", "no location permission", e);
        }
    }

    /** The newest last known fix of the GPS and network providers, null without one (or without permission). */
    @SuppressLint("MissingPermission")
    public Location getLastLocation(Context context) {
        if (locationManager == null || !LocationUtil.isLocationPermissionGranted(context))
            return null;
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime()))
                    best = location;
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w("OutdoorLocation", "last location", e);
        }
        return best;
    }
}
