// Stand-in for the Google Maps v1 add-on (not served here): plain views, no map tiles.
package com.google.android.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;

/** Never turns the location provider on; keeps the last location it is told. */
public class MyLocationOverlay extends Overlay implements LocationListener {
    private Location last;

    public MyLocationOverlay(Context context, MapView mapView) {}
    @Override public synchronized void onLocationChanged(Location location) { last = location; }
    public synchronized boolean enableMyLocation() { return false; }
    public synchronized void disableMyLocation() {}
    public GeoPoint getMyLocation() {
        Location l = last;
        return l == null ? null : new GeoPoint((int) (l.getLatitude() * 1e6), (int) (l.getLongitude() * 1e6));
    }
}
