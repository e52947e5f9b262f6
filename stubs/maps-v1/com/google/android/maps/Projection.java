// Stand-in for the Google Maps v1 add-on (not served here): plain views, no map tiles.
package com.google.android.maps;

import android.graphics.Point;

public interface Projection {
    Point toPixels(GeoPoint in, Point out);
}
