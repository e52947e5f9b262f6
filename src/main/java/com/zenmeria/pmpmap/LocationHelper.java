package com.zenmeria.pmpmap;

import android.content.Context;
import android.location.Location;

/** The user's last outdoor location for drawing the outdoor route (over OutdoorLocationManager). */
public class LocationHelper {

    private static LocationHelper instance;

    private final Context context;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null)
            instance = new LocationHelper(context);
        return instance;
    }

    public Location getLastLocation(Context context) {
        return OutdoorLocationManager.getInstance(this.context).getLastLocation(context);
    }
}
