/*
 * Shows a map centred on a destination taken from the launching intent, with a pin and, when a
 * location name is given, an info window carrying that name. onCreate reads the extras, registers
 * a LocationTracker listener and a location-mode watcher; onMapReady then places the camera and
 * marker. Pressing the locate-me button asks for permission, and only a grant starts tracker
 * updates. Those updates come back through onLocationFetched, which stores lastKnownLocation and
 * animates the camera there, or takes the failure path. The locate-me icon is redrawn from the GPS
 * state on each resume and on each location-mode change.
 */
package com.fenbetec.mtrmobile.ContactInfo;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.LocationModeWatcher;
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker;
import com.fenbetec.mtrmobile.v3.common.LocationTracker;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MarkerInfoWindowAdapter;
import app.request.ParamsRequest;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MTRLocationMap extends BaseLocationMapActivity {

    /**
     * Fallback pin position, used when the intent lacks either coordinate.
     */
    private final double defaultLatitude = 22.320890;
    private final double defaultLongitude = 114.213512;

    private LatLng destination;
    private String locationName;

    @Override
    protected int getLayoutResId() {
        return R.layout.v3_jp_googlemap_page;
    }

    @Override
    protected int getMapFragmentId() {
        return R.id.map;
    }

    @Override
    public boolean hasMapFragment() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // -190 lies outside both the valid latitude range (-90..90) and longitude range
        // (-180..180), so it marks an absent extra. If either one is absent, both fall back to the
        // defaults: a key_lat of 22.3 with no key_lon gives the default pair, never a mix.
        double lat = getIntent().getDoubleExtra("key_lat", -190.0d);
        double lon = getIntent().getDoubleExtra("key_lon", -190.0d);
        if (lat == -190.0d || lon == -190.0d) {
            lat = defaultLatitude;
            lon = defaultLongitude;
        }
        destination = new LatLng(lat, lon);
        // May be null or empty; onMapReady then skips the custom info window and the marker tag.
        locationName = getIntent().getStringExtra("key_location_name");

        // The click only asks for permission; the camera moves later, when the tracker reports to
        // the listener that fetchCurrentLocation registers.
        findViewById(R.id.btnLocateMeLayout).setOnClickListener(
            tracedView -> {
                MTRLocationMap.this.requestLocationPermission();
                SensorsDataAutoTrackHelper.trackViewOnClick(tracedView);
            });
        // Both registrations happen in onCreate, so updates started by a later permission grant
        // already have a listener to reach.
        requestLocationPermission2();
        fetchCurrentLocation();
    }

    /**
     * Called from onResume and from the location-mode watcher, so the icon follows GPS settings
     * changed while the screen was away.
     */
    private void updateLocateMeIcon() {
        boolean hasGps = CommonHelper.Companion.isGpsEnabled(this);
        View btnLocateMe = findViewById(R.id.btnLocateMe);
        if (hasGps) {
            btnLocateMe.setBackgroundResource(R.drawable.v3_location_gps);
        } else {
            btnLocateMe.setBackgroundResource(R.drawable.v3_location_none_gps);
        }

    }

    @Override
    protected void onGetLocationFailed() {
        // Reached when the tracker returns no location or an error, and also when permission is
        // denied or not requested.
        enableMyLocation(false);
    }

    @Override
    protected void onGetLocationSuccess() {
        // Relies on lastKnownLocation already being set; onLocationFetched assigns it just before
        // calling this.
        enableMyLocation(true);
        LatLng latLng = new LatLng(
            this.lastKnownLocation.getLatitude(),
            this.lastKnownLocation.getLongitude());
        // Same zoom 16 as the destination view in onMapReady, so switching between the two keeps
        // the scale.
        animateToLocationWithZoom(latLng, 16f);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Jumps the camera with no animation before the pin is added, so the first frame already
        // shows the destination.
        moveToLocationWithZoom(destination, 16f);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(destination)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.mtr_mappin_general));
        final Marker marker = addMarker(markerOptions);
        // addMarker can return null, and then no adapter or tag is set. The name travels in the
        // marker tag as the last ParamsRequest argument.
        if (marker != null && !TextUtils.isEmpty(locationName)) {
            setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
            marker.setTag(new ParamsRequest(false, "", "-1", 0, locationName));
        }
        // The info window is opened only once the map has finished loading, using the final marker
        // captured from above.
        this.map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (marker != null) marker.showInfoWindow();
            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();
        updateLocateMeIcon();
    }

    /**
     * Success needs a non-null location and no exception. A location that arrives together with an
     * exception still counts as a failure.
     */
    private void onLocationFetched(Location location, Exception e) {
        if (location != null && e == null) {
            this.lastKnownLocation = location;
            onGetLocationSuccess();
        } else {
            onGetLocationFailed();
        }
    }
    
    /**
     * Updates start only when both flags are true; any other combination goes to
     * onGetLocationFailed.
     */
    private void onLocationPermissionResult(boolean shouldRequest, boolean isGranted) {
        if (shouldRequest && isGranted) {
            LocationTracker.startLocationUpdates();
        } else {
            onGetLocationFailed();
        }
    }

    private void fetchCurrentLocation() {
        LocationTracker.addListener(this, (location, e) -> {
            onLocationFetched(location, e);
        });
    }

    /**
     * Static bridge that lets the anonymous watcher listener reach the private updateLocateMeIcon.
     */
    static void refreshLocateMeIcon(MTRLocationMap instance) {
        instance.updateLocateMeIcon();
    }


    private void requestLocationPermission2() {
        // Both listener arguments are ignored; every state change just redraws the icon.
        LocationModeWatcher.Companion.observe(this, new LocationModeWatcher.LocationStateListener() {
            @Override
            public void onLocationStateChanged(boolean isResumed, boolean isLocationEnabled) {
                MTRLocationMap.refreshLocateMeIcon(MTRLocationMap.this);
            }
        });
    }

    @Override
    public void requestLocationPermission() {
        // The checker's two flags are passed unchanged to onLocationPermissionResult.
        LocationPermissionChecker.requestLocationPermissionFromActivity(this, (shouldRequest, isGranted) -> onLocationPermissionResult(shouldRequest, isGranted));
    }

}
