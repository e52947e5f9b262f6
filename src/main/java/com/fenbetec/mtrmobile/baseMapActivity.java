/*
 * Base activity for screens that show a Google map. onCreate sets the subclass's layout and, when
 * the subclass reports a map fragment, requests the map asynchronously. onMapReady stores the map
 * and turns off the toolbar and indoor picker. It then registers this activity as the marker and
 * my-location listener, moves the camera to a fixed start at zoom 16, and applies the my-location
 * hooks. The helper methods wrap map calls and do nothing, or return null, while map is still
 * null, which covers the time before onMapReady and a missing fragment. Subclasses supply the
 * layout and fragment IDs and may override the hooks and listeners.
 */
package com.fenbetec.mtrmobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import utilV2.AppLogger;

/**
 * Base map activity with common map functionality
 */
public abstract class baseMapActivity extends baseActivity
        implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {

    protected SupportMapFragment mapFragment;
    protected GoogleMap map;
    /**
     * Set true only in onMapReady with a non-null map and never reset here.
     */
    protected boolean mapReady = false;

    // Layout resource ID
    protected abstract int getLayoutResId();

    // Map fragment ID
    protected abstract int getMapFragmentId();

    // Thêm phương thức trừu tượng để xác định Activity có map hay không
    protected abstract boolean hasMapFragment();

    //add marker
    protected Marker addMarker(MarkerOptions options) {
        // Returns null before the map is ready, so callers must handle a null marker.
        if (map != null)
            return map.addMarker(options);
        return null;
    }

    //add polyline
    protected Polyline addPolyline(PolylineOptions options) {
        if (map != null)
            return map.addPolyline(options);
        return null;
    }

    //clear map
    protected void clearMap() {
        if (map != null)
            map.clear();
    }

    //setup map
    protected boolean isMyLocationEnabled() {
        // Defaults to false; onMapReady reads this once, so a subclass must override it to turn
        // the location layer on.
        return false;
    }

    protected boolean isMyLocationButtonEnabled() {
        return false;
    }

    //animate to location with zoom
    protected void animateToLocationWithZoom(LatLng latLng, float zoom) {
        if (map != null && latLng != null)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    //move camera with update
    protected void moveCamera(CameraUpdate update) {
        if (map != null && update != null)
            map.moveCamera(update);
    }

    //move camera
    protected void moveToLocationWithZoom(LatLng latLng, float zoom) {
        if (map != null && latLng != null)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    //animate to location
    protected void animateToLocation(LatLng latLng) {
        if (map != null && latLng != null)
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    //set my location button visible
    protected void setMyLocationButtonVisible(boolean visible) {
        if (map != null)
            map.getUiSettings().setMyLocationButtonEnabled(visible);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout ID of 0 means no layout is set and no map is requested.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
            // -1 marks "no fragment ID"; both checks must pass before the fragment is looked up.
            if (hasMapFragment() && getMapFragmentId() != -1) {
                mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(getMapFragmentId());
                // If the fragment is not found, no map is requested, map stays null and every
                // helper is a no-op.
                if (mapFragment != null)
                    mapFragment.getMapAsync(this);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            map = googleMap;
            mapReady = true;
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setIndoorLevelPickerEnabled(false);
            map.setOnMarkerClickListener(this);
            map.setOnMyLocationButtonClickListener(this);
            map.setOnMyLocationClickListener(this);
            // Fixed starting camera at zoom 16, moved without animation before the location
            // settings are applied.
            moveToLocationWithZoom(new LatLng(Double.parseDouble("22.28552"), Double.parseDouble("114.15769")), 16f);
            setMyLocationButtonVisible(isMyLocationButtonEnabled());
            enableMyLocation(isMyLocationEnabled());
        } else {
            AppLogger.logDebug("baseMapActivity", "googleMap is null");
        }
    }

    @SuppressLint("MissingPermission")
    protected void enableMyLocation(boolean enabled) {
        // Either fine or coarse permission is enough; with neither granted the call does nothing,
        // and no permission is requested here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (map != null)
                map.setMyLocationEnabled(enabled);
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        AppLogger.logDebug("baseMapActivity", "MyLocation button clicked");
        // Returning false lets the map's default behaviour run, which moves the camera to the
        // user's location.
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {
        AppLogger.logDebug("baseMapActivity", "Current location:\n" + location);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the default marker behaviour: show the info window and centre the
        // camera on the marker.
        return false;
    }

    /**
     * Takes effect only after onMapReady; earlier calls are ignored and not replayed.
     */
    protected void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
        if (map != null) {
            map.setInfoWindowAdapter(adapter);
        }
    }

    protected void setupInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
        if (map != null) {
            map.setOnInfoWindowClickListener(listener);
        }
    }
}
