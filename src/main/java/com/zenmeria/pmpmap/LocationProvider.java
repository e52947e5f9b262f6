package com.zenmeria.pmpmap;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

/** The map screen's source of the user's outdoor location (over OutdoorLocationManager). */
public class LocationProvider {

    private static LocationProvider instance;

    private final Context context;

    private LocationProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationProvider getInstance(Context context) {
        if (instance == null)
            instance = new LocationProvider(context);
        return instance;
    }

    /** Asks for the location permission for the screen when it is still missing. */
    public void registerListener(Activity activity) {
        if (!LocationUtil.isLocationPermissionGranted(activity))
            LocationPermissionHelper.requestLocationPermission(activity);
    }

    public Location getLastLocation(Context context) {
        return OutdoorLocationManager.getInstance(this.context).getLastLocation(context);
    }
}
