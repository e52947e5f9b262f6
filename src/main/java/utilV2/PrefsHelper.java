/*
 * Wraps one SharedPreferences file, named myPrefs by default or as passed to the second
 * constructor. Each put opens a fresh editor through beginEdit, sets a single key and commits
 * synchronously, so every write persists one key at a time. Reads fall back to false or an empty
 * string when the key is absent.
 */
package utilV2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private String prefsName;
    public static String DEFAULT_DB_NAME="pushSettingDBV10";
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefsName = "myPrefs";
        // The preferences file is private to this app.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public PrefsHelper(Context context, String name) {
        this.prefsName = name;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        beginEdit();
        editor.putBoolean(key, value);
        commitEditor();
    }
    
    public void putString(String key, String value) {
        beginEdit();
        editor.putString(key, value);
        commitEditor();
    }

    private void commitEditor() {
        // commit blocks until the write finishes; its success flag is not checked here.
        editor.commit();
    }

    private void beginEdit() {
        editor = prefs.edit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
    
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
