/*
 * Gives map activities a way to get the device location and show it on the map. onCreate obtains
 * the location manager and the fused location client and registers with LocationTracker, whose
 * result becomes lastKnownLocation and a call to onGetLocationSuccess or onGetLocationFailed.
 * requestLocation asks the fused provider for a single fix and posts a timeout that reports
 * failure if none arrives. A missing fine-location permission goes through a check whose denial
 * opens a location settings dialog and whose grant requests again. onPause cancels both the
 * timeout and the fused request, and helpers draw an accuracy circle and fit the camera to a set
 * of points.
 */
package com.fenbetec.mtrmobile;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.fenbetec.mtrmobile.tools.GoogleMap.AppMapLocationOverlay;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker;
import com.fenbetec.mtrmobile.v3.common.LocationTracker;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.LocationPermissionHelper;

import java.util.List;

import ui.dialog.CommonDialog;


import utilV2.AppLogger;

/**
 * Base map activity that requests the device location through the fused location provider.
 */
public abstract class BaseLocationMapActivity extends baseMapActivity {
    /**
     * Static and separate from the fragment base's manager; set in onCreate, and getGPSIsOn needs
     * it.
     */
    protected static LocationManager locationManager;
    protected LocationPermissionHelper infoDialog;
    protected FusedLocationProviderClient fusedLocationClient;
    protected LocationRequest locationRequest;
    /**
     * Written by the fused callback, by the LocationTracker result and by the older map's overlay
     * listener.
     */
    protected Location lastKnownLocation;
    protected boolean autoLocateEnabled = true;
    /**
     * Created when the activity is constructed on the main thread; it holds only timeoutRunnable.
     */
    protected Handler timeoutHandler = new Handler();
    /**
     * The single circle on the map; drawAccuracyCircle replaces it and removeAccuracyCircle clears
     * it.
     */
    private Circle accuracyCircle;

    // Pages on the older map view (GoogleMapView) set their own content view, build their map and hand its
    // view, controller and my-location overlay to these fields; the base then looks up no layout or fragment.
    protected MapView mapView;
    protected MapController mapController;
    protected AppMapLocationOverlay appMapLocationOverlay;
    /**
     * One-shot: set by requestLocationGoogleMap and cleared by the first fix that moves the map.
     */
    private boolean zoomToNextFix;

    /** Keeps the overlay's last fix; after requestLocationGoogleMap(true) the map moves to the next one. */
    protected AppMapLocationOverlay.GoogleMapLocationChangeListener googleMapLocationChangeListener = location -> {
        lastKnownLocation = location;
        if (zoomToNextFix && mapController != null && location != null) {
            zoomToNextFix = false;
            // GeoPoint takes microdegrees, so a latitude of 22.3 becomes 22300000; the int cast
            // drops any remaining fraction.
            mapController.animateTo(new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6)));
        }
    };

    /** Turns the older map's my-location overlay on and asks for a fix; with needZoom the map follows it. */
    protected void requestLocationGoogleMap(boolean needZoom) {
        zoomToNextFix = needZoom;
        if (appMapLocationOverlay != null) {
            appMapLocationOverlay.enableMyLocation();
        }
        // Both the overlay and the fused request run: the overlay's fix moves the map, while the
        // fused result goes to the success or failure hooks.
        requestLocation();
    }

    /** False for the older pages that build their map themselves. */
    public boolean parentInitMap() {
        return true;
    }

    protected boolean isRouteDisplayed() {
        return false;
    }

    /**
     * A layout id of 0 and a map fragment id of -1 are the defaults for pages that supply neither.
     */
    protected int getLayoutResId() {
        return 0;
    }

    protected int getMapFragmentId() {
        return -1;
    }

    /**
     * Follows parentInitMap, so the older self-built pages report no map fragment.
     */
    protected boolean hasMapFragment() {
        return parentInitMap();
    }

    // MARK: - Overridden function for dealing with location result
    protected abstract void onGetLocationFailed();

    protected abstract void onGetLocationSuccess();

    protected boolean locationRequesting = false;


    //Location update
    private LocationCallback locationCallback = new LocationCallback() {
        // The request is limited to one update by setNumUpdates(1), so this callback does not
        // unregister itself.
        @Override
        public void onLocationResult(LocationResult locationResult) {


            // Stop current request
            timeoutHandler.removeCallbacks(timeoutRunnable);

            // The timeout is cancelled before the result is examined, so an empty result reports
            // failure once rather than twice. The list runs from oldest to newest, so the last
            // entry is the newest fix.
            List<Location> locationList = locationResult.getLocations();
            if (locationList.size() > 0) {
                Location location = locationList.get(locationList.size() - 1);
                AppLogger.logDebug("BaseLocationActivity", "Location: " + location.getLatitude() + " " + location.getLongitude());

                lastKnownLocation = location;

                onGetLocationSuccess();
            } else {
                onGetLocationFailed();
            }
        }
    };


    /**
     * True with the GPS provider on, or with the network provider on and a working network
     * according to MtrUtils; it runs before every fused request, so onCreate must have set
     * locationManager.
     */
    protected boolean getGPSIsOn() {
        boolean isEnabledGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isEnabledNetworkGPS = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        AppLogger.logErrorMessage("getGPSIsOn", isEnabledGPS + " isEnabledNetworkGPS" + isEnabledNetworkGPS);
        return isEnabledGPS || (isEnabledNetworkGPS && MtrUtils.isNetworkAvailable(getApplicationContext()));

    }

    // Reports a failure when no location arrives in time
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted with maxWaitTime as its delay; with requestLocation's values, failure is
            // reported 5 s after the request if no result has come.
            onGetLocationFailed();
        }
    };

    // MARK: - Permission Check
    private PermissionCheckCallback permissionResultCallback = new PermissionCheckCallback() {
        @Override
        public void onResult(boolean isPermissionAllow) {
            // A denied permission shows the settings dialog; a granted one repeats requestLocation
            // with its default values.
            if(!isPermissionAllow){
                showGpsDisabledDialog();
            } else{
                requestLocation();
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before any location request; fetchCurrentLocation then registers with
        // LocationTracker, whose results arrive through onCurrentLocationResult.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        fetchCurrentLocation();

    }



    // MARK: - Get Current Location
    private void fetchCurrentLocation() {
        BaseLocationMapActivity activity = this;
        LocationTracker.addListener(this, new LocationTracker.LocationListener2() {
            @Override
            public void onLocation(Location location, Exception error) {
                activity.onCurrentLocationResult(location, error);
            }
        });
    }

    private void onCurrentLocationResult(Location location, Exception error) {
        // Success needs a non-null location and no error; anything else, including both being
        // null, reports failure.
        if (location != null && error == null) {
            lastKnownLocation = location;
            onGetLocationSuccess();
        } else {
            onGetLocationFailed();
        }
    }

    // MARK: - Request Location Permission
    private void onPermissionResult(boolean locationGranted, boolean bluetoothGranted) {
        // Updates start only when both location and Bluetooth are granted; denial of either
        // reports failure without starting the tracker.
        if (locationGranted && bluetoothGranted) {
            LocationTracker.startLocationUpdates();
        } else {
            onGetLocationFailed();
        }
    }

    public void requestLocationPermission() {
        BaseLocationMapActivity activity = this;
        LocationPermissionChecker.requestLocationPermissionFromActivity(this, new LocationPermissionChecker.PermissionResultCallback() {
            @Override
            public void onResult(boolean locationGranted, boolean bluetoothGranted) {
                activity.onPermissionResult(locationGranted, bluetoothGranted);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the fused request and its timeout whenever the activity leaves the foreground, so
        // a pending timeout cannot report failure while paused.
        stopLocationUpdates();
    }

    /**
     * Uses 5000 ms for interval, fastest interval and maximum wait, and returns
     * requestLocationUpdates' code unchanged.
     */
    protected int requestLocation() {
        return requestLocationUpdates(5000L,
                5000L,
                5000L
        );
    }

    // MARK: - Map Camera
    public void drawAccuracyCircle(LatLng coordinates) {
        // The previous circle is removed first, so repeated calls never stack circles. The radius
        // is a fixed 100 m rather than the fix's accuracy, and stroke and fill share one
        // translucent blue with zero stroke width.
        removeAccuracyCircle();
        CircleOptions circleOptions = new CircleOptions()
                .center(coordinates)
                .radius(100.0)
                .strokeWidth(0f)
                .strokeColor(Color.parseColor("#110000FF"))
                .fillColor(Color.parseColor("#110000FF"));
        accuracyCircle = map.addCircle(circleOptions);
    }

    public void removeAccuracyCircle() {
        if (accuracyCircle != null) {
            accuracyCircle.remove();
            accuracyCircle = null;
        }
    }

    /**
     * Returns -2 when getGPSIsOn is false, -3 when building or sending the request throws, and 0
     * otherwise, also when the permission check was started instead of a request; a -2 return
     * posts no timeout.
     */
    protected int requestLocationUpdates(long interval, long fastestInterval, long maxWaitTime) {
        if (!getGPSIsOn()) {
            return -2;
        }

        try {
            locationRequest = new LocationRequest();
            locationRequest.setInterval(interval);
            locationRequest.setFastestInterval(fastestInterval);
            // One update at balanced power accuracy; the fused request ends after the first fix.
            locationRequest.setNumUpdates(1);
            locationRequest.setMaxWaitTime(maxWaitTime);

            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            // Only fine location is checked; without it, the permission callback decides between
            // the settings dialog and another request.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                enableMyLocation(true);

                // Removing before posting keeps a single pending timeout when requests repeat, and
                // restarts the countdown.
                timeoutHandler.removeCallbacks(timeoutRunnable);
                timeoutHandler.postDelayed(timeoutRunnable, maxWaitTime);
            } else {
                checkPermissionAccessFineLoc(permissionResultCallback);
            }

        } catch (Exception e) {
            AppLogger.logException("BaseLocationActivity", "requestLocation Error:", e);
            return -3;
        }
        return 0;
    }

    protected void showGpsDisabledDialog() {
        try {
            // Skips a second dialog while one is still showing.
            if (infoDialog != null && infoDialog.isDialogShowing()) {
                return;
            }
            infoDialog = new LocationPermissionHelper(this, new CommonDialog.ActionListener() {
                @Override
                public void onAction(@NonNull CommonDialog dialog, CommonDialog.ButtonAction action) {
                    dialog.dismiss();

                    // Only Confirm opens the location settings; any other action just dismisses.
                    if(action == CommonDialog.ButtonAction.Confirm) {
                        CommonHelper.Companion.openLocationSettings(BaseLocationMapActivity.this);
                    }
                }
            });
            infoDialog.showDialog();
        } catch (Exception e) {
            AppLogger.logError("BaseLocationActivity", "Exception = " + e);
        }
    }

    protected void stopLocationUpdates() {
        // Can run before the fused client exists; only the timeout is cancelled then.
        timeoutHandler.removeCallbacks(timeoutRunnable);

        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Zoom = 16 − log2(max distance in km) − 1.5. For a 2000 m farthest point that is 16 − 1 − 1.5
     * = 13.5. When all points coincide the distance stays 0 and the camera only moves to the
     * center, keeping the current zoom.
     */
    protected CameraUpdate getCameraUpdateForBounds(List<LatLng> points) {
        // An empty list makes build() throw IllegalStateException, since the builder then holds no
        // point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();

        // Center the map at the position of all marker
        LatLng center = bounds.getCenter();
        // Calculate the farthest point
        float maxDistance = 0;
        for (LatLng point : points) {
            // Null entries are skipped when measuring.
            if (point == null) continue;
            float distance = calculateDistance(center, point);
            if (distance > maxDistance) {
                maxDistance = distance;
            }
        }
        if (maxDistance == 0) {
            return CameraUpdateFactory.newLatLng(center);
        }
        // Zoom Level formula
        float zoomLevel = (float) (16 - Math.log(maxDistance / 1000) / Math.log(2));
        zoomLevel -= 1.5;

        return CameraUpdateFactory.newLatLngZoom(center, zoomLevel);
    }

    // Haversine distance in metres
    private float calculateDistance(LatLng start, LatLng end) {
        // R is the Earth's radius in miles, so c·R is a distance in miles that the 1609 factor
        // turns into metres; for example, 0.01° of latitude gives c ≈ 0.0001745 and about 1112 m.
        double R = 3958.75;
        double dLat = Math.toRadians(end.latitude - start.latitude);
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(start.latitude)) * Math.cos(Math.toRadians(end.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return new Float(c * R * 1609);
    }
}
