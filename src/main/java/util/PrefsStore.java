package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the app's private SharedPreferences files, chosen by name.
 */
public class PrefsStore {

    private static SharedPreferences prefs(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String prefsName, String key, String defaultValue) {
        return prefs(context, prefsName).getString(key, defaultValue);
    }

    public static int getInt(Context context, String prefsName, String key, int defaultValue) {
        return prefs(context, prefsName).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String prefsName, String key, long defaultValue) {
        return prefs(context, prefsName).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String prefsName, String key, long value) {
        prefs(context, prefsName).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String prefsName, String key, String value) {
        prefs(context, prefsName).edit().putString(key, value).apply();
    }
}
