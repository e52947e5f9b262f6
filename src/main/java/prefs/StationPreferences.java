package prefs;

import android.content.Context;

import app.location.LocationPrefs;

/**
 * The two saved stations the station lists offer first: the "from" station is the saved home
 * station and the "to" station the saved office one (kept by LocationPrefs); "" when none.
 */
public final class StationPreferences {

    private StationPreferences() {
    }

    public static String getFromStationId(Context context) {
        return LocationPrefs.getHomeId(context);
    }

    public static String getToStationId(Context context) {
        return LocationPrefs.getOfficeId(context);
    }
}
