package com.google.android.gms.common;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services' presence (an app a phone has installed and this host lacks): the availability
 * check answers SUCCESS. Robolectric's shadows-playservices does the same but stopped at 4.11 and fails the reset of
 * this Robolectric; a shadow of the tests that name it (with GoogleApiAvailability among their instrumented classes).
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesStandIn {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
