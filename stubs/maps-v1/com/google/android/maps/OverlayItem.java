// Stand-in for the Google Maps v1 add-on (not served here): plain views, no map tiles.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {
    protected final GeoPoint mPoint;
    protected final String mTitle, mSnippet;
    protected Drawable mMarker;

    public OverlayItem(GeoPoint point, String title, String snippet) { mPoint = point; mTitle = title; mSnippet = snippet; }
    public GeoPoint getPoint() { return mPoint; }
    public String getSnippet() { return mSnippet; }
    public void setMarker(Drawable marker) { mMarker = marker; }
}
