// Stand-in for the Google Maps v1 add-on (not served here): plain views, no map tiles.
package com.google.android.maps;

public class MapController {
    private final MapView view;

    MapController(MapView view) { this.view = view; }
    public int setZoom(int zoomLevel) { view.zoom = Math.max(1, Math.min(21, zoomLevel)); view.invalidate(); return view.zoom; }
    public void setCenter(GeoPoint point) { view.center = point; view.invalidate(); }
    public void animateTo(GeoPoint point) { setCenter(point); }
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        int span = Math.max(1, Math.max(Math.abs(latSpanE6), Math.abs(lonSpanE6)));
        setZoom((int) Math.floor(Math.log(360e6 / span) / Math.log(2)));
    }
}
