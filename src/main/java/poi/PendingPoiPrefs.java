package poi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Home and office stations picked before the member's places could be saved (e.g. during
 * onboarding); the home screen saves them as places on its next start and clears them.
 */
public final class PendingPoiPrefs {
    private static final String PREFS_NAME = "pending_poi";
    private static final String KEY_OFFICE_STATION_ID = "office_station_id";
    private static final String KEY_HOME_STATION_ID = "home_station_id";

    private PendingPoiPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The pending office station id, or "" when none. */
    public static String getOfficeStationId(Context context) {
        return prefs(context).getString(KEY_OFFICE_STATION_ID, "");
    }

    /** The pending home station id, or "" when none. */
    public static String getHomeStationId(Context context) {
        return prefs(context).getString(KEY_HOME_STATION_ID, "");
    }

    public static void setOfficeStationId(Context context, String stationId) {
        prefs(context).edit().putString(KEY_OFFICE_STATION_ID, stationId).apply();
    }

    public static void setHomeStationId(Context context, String stationId) {
        prefs(context).edit().putString(KEY_HOME_STATION_ID, stationId).apply();
    }
}
