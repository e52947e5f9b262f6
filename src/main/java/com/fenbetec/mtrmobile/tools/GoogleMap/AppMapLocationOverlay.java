/*
 * Subclasses the map's my-location overlay so that each location fix, after the base overlay has
 * handled it, is also passed to an optional listener. It also records whether enabling my-location
 * succeeded. The overriding methods are synchronized on the overlay, so the enable flag and the
 * enable and disable calls are never read or changed by two threads at once.
 */
package com.fenbetec.mtrmobile.tools.GoogleMap;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

public class AppMapLocationOverlay extends MyLocationOverlay {

	private GoogleMapLocationChangeListener listener;
	private boolean myLocationEnabled;
	
	public static interface GoogleMapLocationChangeListener{
		public void onGoogleMapLocationChanged(Location location);
	}
	
	public AppMapLocationOverlay(Context context, MapView view,GoogleMapLocationChangeListener listener) {
		super(context, view);
		this.listener = listener;
	}

	public AppMapLocationOverlay(Context context, MapView view) {
        super(context, view);
    }

	@Override
	public synchronized void onLocationChanged(Location location) {
		// The base overlay handles the fix before the listener sees it.
		super.onLocationChanged(location);
		Log.d("", "googel map onLocationChanged()");
		// The listener is null when the two-argument constructor was used and setListener has not
		// been called, so fixes are then only shown on the map.
		if (listener != null) {
			listener.onGoogleMapLocationChanged(location);
		}
		
	}
	
	@Override
	public synchronized boolean enableMyLocation() {
		// Keeps the base result, so a failed enable leaves the flag false.
		myLocationEnabled = super.enableMyLocation();
		return myLocationEnabled;
	}

	@Override
	public synchronized void disableMyLocation() {
		super.disableMyLocation();
		myLocationEnabled = false;
	}

	/** Whether my-location is on: what the last enableMyLocation gave, until disableMyLocation. */
	public synchronized boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/**
	 * Passing null stops forwarding; unlike the other methods this setter is not synchronized.
	 */
	public void setListener(GoogleMapLocationChangeListener listener) {
		this.listener = listener;
	}
}
