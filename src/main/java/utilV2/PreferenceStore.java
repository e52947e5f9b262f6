package utilV2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store preferences util
 */
public class PreferenceStore {

    public static String DEFAULT_PREFS_NAME = "pushSettingDBV10";

    /**
     * This name is used by the one-argument constructor.
     */
    private String prefsName = "myPrefs";
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public PreferenceStore(Context context, String prefsName) {
        this.prefsName = prefsName;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private void openEditor() {
        editor = prefs.edit();
    }

    /**
     * commit() writes synchronously on the calling thread, and its success result is ignored.
     */
    private void commitEdit() {
        editor.commit();
    }

    /**
     * Check key is exist
     *
     * @param key key
     * @return true if the key exist, otherwise false
     */
    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    /**
     * Get boolean value for the given key
     *
     * @param key  key
     * @return boolean value associated to the given key
     */
    public boolean getBool(String key) {
        // A missing key reads as false; use hasKey to tell it apart from a stored false.
        return prefs.getBoolean(key, false);
    }

    /**
     * Get string value for the given key
     *
     * @param key key
     * @return string value associated to the given key
     */
    public String getString(String key) {
        // A missing key reads as an empty string, the same as a stored empty value.
        return prefs.getString(key, "");
    }

    /**
     * Set boolean value to key
     *
     * @param key   key
     * @param value value
     */
    public void setBool(String key, boolean value) {
        // Each setter opens its own editor and commits, so every call is a separate write.
        openEditor();
        editor.putBoolean(key, value);
        commitEdit();
    }

    /**
     * Set string value to key
     *
     * @param key   key
     * @param value value
     */
    public void setString(String key, String value) {
        openEditor();
        editor.putString(key, value);
        commitEdit();
    }
}
