package utilV2;

import android.content.Context;

/** The settings store under the name the home screen uses; the work is done by {@link PreferenceStore}. */
public class SettingPreferences extends PreferenceStore {
    public static String DEFAULT_FILE = DEFAULT_PREFS_NAME;

    public SettingPreferences(Context context, String prefsName) {
        super(context, prefsName);
    }

    public boolean getBoolean(String key) {
        return getBool(key);
    }
}
