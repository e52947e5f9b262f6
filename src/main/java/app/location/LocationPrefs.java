/*
 * Stores and reads two string IDs, one for home and one for office, in a private SharedPreferences
 * file. Each getter returns an empty string when nothing was saved. Each setter writes one key
 * with apply(), which updates the in-memory copy at once and writes to disk in the background.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class LocationPrefs {
    private static String prefsName = "MY_LOCATION_CONFIG";
    public static String categoryKey = "MY_LOCATION_SET_CATAGORY";
    private static String homeIdKey = "MY_LOCATION_HOME_ID";
    private static String officeIdKey = "MY_LOCATION_OFFICE_ID";

    public static String getHomeId(Context context) { return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .getString(homeIdKey, "");}

    public static String getOfficeId(Context context) { return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .getString(officeIdKey, ""); }

    public static void setHomeId(Context context, String id) {
        SharedPreferences.Editor editor =  context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(homeIdKey, id);
        // apply() returns without waiting for the disk write, so a getter called right after
        // already sees the new value.
        editor.apply();
    }

    public static void setOfficeId(Context context, String id) {
        SharedPreferences.Editor editor =  context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(officeIdKey, id);
        editor.apply();
    }
}
