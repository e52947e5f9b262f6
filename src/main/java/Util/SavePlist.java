package Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small key-value store on SharedPreferences: the gen1 screens' settings and the push line
 * settings (PUSH_SETTING_DB_V10, the store utilV2.PreferenceStore also reads). Each save commits
 * at once.
 */
public class SavePlist {
    public static final String PUSH_SETTING_DB_V10 = "pushSettingDBV10";
    private static final String DEFAULT_PREFS_NAME = "myPrefs";

    private final SharedPreferences prefs;

    public SavePlist(Context context) {
        this(context, DEFAULT_PREFS_NAME);
    }

    public SavePlist(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /** False when the key was never saved. */
    public boolean getBool(String key) {
        return prefs.getBoolean(key, false);
    }

    public void saveBool(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /** "" when the key was never saved. */
    public String getValue(String key) {
        return prefs.getString(key, "");
    }

    public void saveValue(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
