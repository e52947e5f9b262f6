// Stand-in for the Google Maps v1 add-on (not served here): plain views, no map tiles.
package com.google.android.maps;

public class GeoPoint {
    private final int latitudeE6, longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) { this.latitudeE6 = latitudeE6; this.longitudeE6 = longitudeE6; }
    public int getLatitudeE6() { return latitudeE6; }
    public int getLongitudeE6() { return longitudeE6; }
    @Override public boolean equals(Object o) { return o instanceof GeoPoint g && g.latitudeE6 == latitudeE6 && g.longitudeE6 == longitudeE6; }
    @Override public int hashCode() { return 31 * latitudeE6 + longitudeE6; }
    @Override public String toString() { return latitudeE6 + "," + longitudeE6; }
}
