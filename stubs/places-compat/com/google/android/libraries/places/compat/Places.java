// Stand-in for Places SDK compat (not served here): finds no place or prediction unless a test hands one in.
package com.google.android.libraries.places.compat;

import android.content.Context;

public final class Places {
    private Places() {}

    public static GeoDataClient getGeoDataClient(Context context) { return new GeoDataClient(context); }
}
