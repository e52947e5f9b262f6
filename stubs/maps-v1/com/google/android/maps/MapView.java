// Stand-in for the Google Maps v1 add-on (not served here): plain views, no map tiles.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/** An empty view that keeps the overlays, centre and zoom it is given. */
public class MapView extends FrameLayout {
    private final List<Overlay> overlays = new ArrayList<>();
    private final MapController controller = new MapController(this);
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 1;

    public MapView(Context context, String apiKey) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MapController getController() { return controller; }
    public List<Overlay> getOverlays() { return overlays; }
    public void setBuiltInZoomControls(boolean on) {}

    /** Plain equirectangular projection around the centre, 256 px per 360 degrees at zoom 0. */
    public Projection getProjection() {
        double pxPerE6 = 256 * Math.pow(2, zoom) / 360e6;
        return (point, out) -> {
            android.graphics.Point p = out != null ? out : new android.graphics.Point();
            p.x = getWidth() / 2 + (int) ((point.getLongitudeE6() - center.getLongitudeE6()) * pxPerE6);
            p.y = getHeight() / 2 - (int) ((point.getLatitudeE6() - center.getLatitudeE6()) * pxPerE6);
            return p;
        };
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int BOTTOM_CENTER = 81;
        public GeoPoint point;
        public int x, y, alignment;

        public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
            super(width, height);
            this.point = point; this.x = x; this.y = y; this.alignment = alignment;
        }
    }
}
