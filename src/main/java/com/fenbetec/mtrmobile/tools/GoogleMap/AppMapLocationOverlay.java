package com.fenbetec.mtrmobile.tools.GoogleMap;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

public class AppMapLocationOverlay extends MyLocationOverlay {

	private GoogleMapLocationChangeListener listener;
	
	public static interface GoogleMapLocationChangeListener{
		public void onGoogleMapLocationChanged(Location location);
	}
	
	/**
	 * The listener is optional. With the other constructor it stays null until setListener is
	 * called.
	 */
	public AppMapLocationOverlay(Context context, MapView view,GoogleMapLocationChangeListener listener) {
		super(context, view);
		this.listener = listener;
	}

	public AppMapLocationOverlay(Context context, MapView view) {
        super(context, view);
    }

	@Override
	public synchronized void onLocationChanged(Location location) {
		// The overlay handles the fix before the listener is told about it.
		super.onLocationChanged(location);
		Log.d("", "googel map onLocationChanged()");
		// Null when no listener was given, so the callback is skipped.
		if (listener != null) {
			listener.onGoogleMapLocationChanged(location);
		}
		
	}
	
	public void setListener(GoogleMapLocationChangeListener listener) {
		this.listener = listener;
	}
}
