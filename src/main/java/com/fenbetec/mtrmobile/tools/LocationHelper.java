package com.fenbetec.mtrmobile.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.maps.GeoPoint;
import com.fenbetec.mtrmobile.R;

/**
 * Static helpers for location lookup, GPS state and distance; the manager and the latest fix are
 * shared process-wide.
 */
public class LocationHelper {

    private static LocationManager locationManager;
    private static Location currentLocation;
    private static int retryTimes = 15;
    private static long updateTime = 60000;

    /**
     * Caches the LocationManager from the first context passed; later calls reuse it whatever
     * context they pass.
     */
    public static LocationManager getLocationManager(Context ctx) {
        if (locationManager == null) {
            locationManager = (LocationManager) ctx
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager;
    }

    /**
     * Reads the cached manager directly, so getLocationManager must have run before this is
     * called. Returns null when no enabled provider matches.
     */
    public static String getBestProvider() {
        // Criteria for selecting a location provider:
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // fine accuracy
        criteria.setAltitudeRequired(false);// Location need not include
                                            // altitude data
        criteria.setBearingRequired(false);// Location need not include bearing
                                           // data
        criteria.setCostAllowed(false);// Location provider must not possibly
                                       // incur monetary cost
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        return locationManager.getBestProvider(criteria, true);// ACCURACY_FINE
                                                               // , low power

    }

    /**
     * Returns null when GPS is off (after showing the settings prompt) or when no fix arrives in
     * time. Synchronized because every caller shares currentLocation and the single listener.
     */
    public static synchronized GeoPoint getLastKnowLocation(Context ctx) {
        Location l = null;
        GeoPoint point = null;
        if (!isGpsEnable(ctx)) {
            requestSettingGps(ctx);
        } else {
            l = getLocationManager(ctx).getLastKnownLocation(
                    LocationManager.GPS_PROVIDER);
            // if GPS's location not found, get it from the best provider
            if (l == null) {
                // Falls back to the network provider when no enabled provider fits the
                // fine-accuracy, no-cost, low-power criteria.
                String provider = getBestProvider();
                if (provider == null) {
                    provider = LocationManager.NETWORK_PROVIDER;
                }
                l = getLocationManager(ctx).getLastKnownLocation(provider);
            }

            if (l != null) {
                point = getGeoPoint(l);
            } else {// try to get current location if last known method fail
                // Cleared first so a fix left over from an earlier call cannot end the wait at
                // once.
                currentLocation = null;
                requestLocationUpdates(ctx, locationListener);
                // Blocks the calling thread for up to retryTimes × 100 ms, so 15 × 100 = 1.5 s. An
                // interrupt ends the wait early, and whatever fix has arrived by then is used.
                int cnt = 0;
                // check currentLocation every 100ms to test whether the
                // location discovered already
                // gives up after retryTimes checks
                try {
                    while (currentLocation == null
                            && cnt++ < retryTimes) {
                        Thread.sleep(100); // check every 100ms
                    }// while
                } catch (Exception e) {
                }
                // Unregisters from both providers, because both were registered with this same
                // listener.
                removeUpdates(ctx, locationListener);
                point = getGeoPoint(currentLocation);
            }// if
        }// if
        return point;
    }// getLastKnowLocation

    /**
     * Non-cancelable, so the user must pick Settings or Later. Settings opens the system
     * location-source screen.
     */
    public static void requestSettingGps(final Context ctx) {
        final AlertDialog noLocationDialog = new AlertDialog.Builder(ctx)
                .create();
        noLocationDialog.setCancelable(false);
        noLocationDialog.setMessage(ctx
                .getString(R.string.Alert_Message_NoGPS));
        noLocationDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                ctx.getString(R.string.Label_Setting),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent gpsOptionsIntent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        ctx.startActivity(gpsOptionsIntent);
                    }
                });
        noLocationDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                ctx.getString(R.string.LaterBtn), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        noLocationDialog.show();
    }// requestSettingGps

    /**
     * Broadcasts only when the GPS state differs from the requested one.
     */
    public static void turnOnGps(Context ctx) {
        // update if necessary
        if (!isGpsEnable(ctx)) {
            Intent gpsIntentWidget = new Intent("android.location.GPS_ENABLED_CHANGE");
            gpsIntentWidget.putExtra("enabled", true);
            ctx.sendBroadcast(gpsIntentWidget);
        }
    }// turnOnGps

    public static void turnOffGps(Context ctx) {
        // update if necessary
        if (isGpsEnable(ctx)) {
            Intent gpsIntentWidget = new Intent("android.location.GPS_ENABLED_CHANGE");
            gpsIntentWidget.putExtra("enabled", false);
            ctx.sendBroadcast(gpsIntentWidget);
        }
    }// turnOffGps

    /**
     * Matches "gps" as a substring of the comma-separated allowed-providers setting.
     */
    public static boolean isGpsEnable(Context ctx) {
        String provider = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (provider.contains("gps")) { // if gps is enabled
            return true;
        }
        return false;
    }// isGpsEnable


    /**
     * True only if the system settings package exports its settings widget receiver. A missing
     * package yields false.
     */
    public static boolean canToggleGps(Context ctx) {
        PackageManager pacman = ctx.getPackageManager();

        try {
            final PackageInfo pacInfo = pacman.getPackageInfo("com.android.settings", PackageManager.GET_RECEIVERS);
            if (pacInfo == null) {
                return false;
            }

            for (final ActivityInfo actInfo : pacInfo.receivers) {
                // test if recevier is exported. if so, we can toggle GPS.
                if (actInfo.name
                        .equals("com.android.settings.widget.SettingsAppWidgetProvider") && actInfo.exported) {
                    return true;
                }
            }
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }// canToggleGPS

    /**
     * Only records the newest fix. getLastKnowLocation polls currentLocation for it.
     */
    private static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location argLocation) {
            currentLocation = argLocation;
        }
        @Override
        public void onProviderDisabled(String provider) {
        }
        @Override
        public void onProviderEnabled(String provider) {
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Converts degrees to integer microdegrees, truncating toward zero. For example, 22.3027115
     * becomes 22302711. Null in gives null out.
     */
    public static GeoPoint getGeoPoint(Location l) {
        GeoPoint point = null;
        if (l != null) {
            double geoLat = l.getLatitude() * 1E6;
            double geoLng = l.getLongitude() * 1E6;
            point = new GeoPoint((int) geoLat, (int) geoLng);
        }
        return point;
    }// getGeoPoint

    /**
     * Returns null if either point is null. Otherwise returns the straight-line distance in
     * meters, after converting microdegrees back to degrees.
     */
    public static Float getDistance(GeoPoint userLocation,
            GeoPoint destinationLocation) {
        if (userLocation == null || destinationLocation == null) {
            return null;
        } else {
            float[] results = new float[3];
            Location.distanceBetween(
                    ((double) userLocation.getLatitudeE6()) / (1E6),
                    ((double) userLocation.getLongitudeE6()) / (1E6),
                    ((double) destinationLocation.getLatitudeE6()) / (1E6),
                    ((double) destinationLocation.getLongitudeE6()) / (1E6),
                    results);
            return results[0];
        }
    }// getDistance

    /**
     * Minimum interval is updateTime (60000 ms) and minimum distance is 0 m, so any movement
     * qualifies once the interval passes.
     */
    public static void requestLocationUpdates(Context ctx,
            LocationListener loc) {
        // Request both GPS and Network
        // updatetime millisecond
        // meters
        getLocationManager(ctx).requestLocationUpdates(
                LocationManager.GPS_PROVIDER, updateTime, 0, loc);
        getLocationManager(ctx).requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, updateTime, 0, loc);
    }// requestLocationUpdates

    public static void removeUpdates(Context ctx, LocationListener loc) {
        getLocationManager(ctx).removeUpdates(loc);
    }// removeUpdates
}// LocationHelper
