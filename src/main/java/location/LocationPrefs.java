/*
 * Saves and reads home and office IDs as strings in a private SharedPreferences file, under one
 * key each. The getters return an empty string when nothing was saved. The setters use apply,
 * which updates the in-memory values at once and writes to disk in the background. The category
 * and station key names are also exposed as public fields.
 */
package location;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationPrefs {

    private static String configName = "MY_LOCATION_CONFIG";
    private static String officeIdKey = "MY_LOCATION_OFFICE_ID";
    private static String homeIdKey = "MY_LOCATION_HOME_ID";
    public static String categoryKey = "MY_LOCATION_SET_CATAGORY";
    public static String stationIdKey = "MY_LOCATION_STATION_ID";

    public static String getHomeId(Context context) {
        SharedPreferences config = context.getSharedPreferences(configName, context.MODE_PRIVATE);
        // Storing null through setHomeId removes the key, because putString treats a null value as
        // a removal, so this read returns "" again.
        return config.getString(homeIdKey, "");
    }

    public static String getOfficeId(Context context) {
        SharedPreferences config = context.getSharedPreferences(configName, context.MODE_PRIVATE);
        return config.getString(officeIdKey, "");
    }

    public static void setHomeId(Context context, String id) {
        SharedPreferences config = context.getSharedPreferences(configName, context.MODE_PRIVATE);
        SharedPreferences.Editor configEdit = config.edit();
        configEdit.putString(homeIdKey, id);
        configEdit.apply();
    }

    public static void setOfficeId(Context context, String id) {
        SharedPreferences config = context.getSharedPreferences(configName, context.MODE_PRIVATE);
        SharedPreferences.Editor configEdit = config.edit();
        configEdit.putString(officeIdKey, id);
        configEdit.apply();
    }
}
