package com.zenmeria.pmpmap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** The location permission that beacon detection needs (request code 31 of the map screen). */
public class LocationPermissionHelper {

    public static final int REQUEST_CODE_LOCATION = 31;

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Logs when the permission is missing (detection then stays off). */
    public static void checkLocationPermission(Context context) {
        if (!hasLocationPermission(context))
            Log.w("LocationPermission", "location permission not granted");
    }

    public static void requestLocationPermission(Activity activity) {
        if (!hasLocationPermission(activity))
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
    }
}
