/*
 * Wraps Android SharedPreferences behind a lazily built singleton that keeps the application
 * context. Most getters and setters use one fixed table name, and the FromTable and InTable
 * variants take the table name from the caller. Reads go through getPreferences, and writes go
 * through getEditor. Each write opens its own editor and calls apply. Every public method catches
 * exceptions, logs them and returns the caller's default or false instead of throwing.
 * clearNewsData removes a fixed set of keys from the default table and every key from a separate
 * news table.
 */
package app.cache2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.fenbetec.mtrmobile.MTRMobileApplication;

import java.util.Map.Entry;

import utilV2.AppLogger;

public class PreferenceStore {

    /**
     * Built on the first getInstance call; the synchronized getter keeps it to one instance.
     */
    private static PreferenceStore instance;

    /**
     * Holds the application context, so the long-lived singleton does not keep any single screen
     * alive.
     */
    private Context context;
    private static final String TAG = "e0";


    private PreferenceStore(Context current) {
        this.setContext(current);
    }

    /**
     * The first call needs the application object already created, because the context is taken
     * from it.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(MTRMobileApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    private void setContext(Context current) {
        this.context = current;
    }

    /**
     * Returns true only if both tables were handled without an exception. If the second table
     * fails after the first was cleared, the method returns false, but the first table's removals
     * stay applied.
     */
    public boolean clearNewsData() {
        try {
            Editor editor = getEditor("default_table_name");
            if (editor == null) {
                return false;
            }
            editor.remove("CACHE_CRM_NEWS_KEY_STATE");
            editor.remove("CACHE_CRM_NEWS_KEY_ENTRIES");
            editor.remove("CACHE_CRM_NEWS_KEY_EXPIRY");
            editor.remove("CACHE_CRM_NEWS_MEMBER");
            editor.remove("CACHE_CRM_NEWS_NON_MEMBER");
            // apply updates the in-memory copy at once and writes to disk in the background;
            // commit then writes synchronously before the second table is touched.
            editor.apply();
            editor.commit();
            // Calls through getInstance rather than this, but both refer to the same singleton.
            SharedPreferences sharNews = getInstance().getPreferences("CACHE_CMS_NEWS_TABLE");
            Editor newsEditor = sharNews.edit();
            // Removes whatever keys the table holds, not a fixed list. getAll() is read before
            // newsEditor applies anything.
            for (Entry<String, ?> entry : sharNews.getAll().entrySet()) {
                newsEditor.remove(entry.getKey());
            }
            newsEditor.apply();
            newsEditor.commit();
            return true;
        } catch (Exception ex) {
            AppLogger.logException(TAG, "clear News data error: ", ex);
            return false;
        }
    }

    /**
     * Removing a key that is not there is not an error, so this returns true whether or not the
     * key existed.
     */
    public boolean removeData(String shared_prefs_key) {
        try {
            Editor editor = getEditor("default_table_name");
            if (editor == null) {
                return false;
            }
            editor.remove(shared_prefs_key);
            editor.apply();
            return true;
        } catch (Exception ex) {
            AppLogger.logException(TAG, "clear data error: ", ex);
            return false;
        }
    }

    /**
     * If getPreferences returned null, the NullPointerException from the call is caught here. The
     * caller then gets the default rather than a crash, and every getter below uses the same
     * fallback.
     */
    public int getInt(String shared_prefs_key, int default_value) {
        try {
            return getPreferences("default_table_name").getInt(shared_prefs_key, default_value);
        } catch (Exception ex) {
            AppLogger.logException(TAG, "get data error: ", ex);
            return default_value;
        }
    }
    /**
     * SharedPreferences throws ClassCastException when the key holds another type. That exception
     * is caught and the default is returned.
     */
    public long getLong(String shared_prefs_key, long default_value) {
        try {
            return getPreferences("default_table_name").getLong(shared_prefs_key, default_value);
        } catch (Exception ex) {
            AppLogger.logException(TAG, "get data error: ", ex);
            return default_value;
        }
    }

    /**
     * Same as getLong but on the named table. Each distinct name is its own preferences file, so a
     * key here is separate from the same key in the default table.
     */
    public long getLongFromTable(String table_name,String shared_prefs_key, long default_value) {
        try {
            return getPreferences(table_name).getLong(shared_prefs_key, default_value);
        } catch (Exception ex) {
            AppLogger.logException(TAG, "get data error: ", ex);
            return default_value;
        }
    }

    public String getString(String shared_prefs_key, String default_value) {
        try {
            return getPreferences("default_table_name").getString(shared_prefs_key, default_value);
        } catch (Exception ex) {
            AppLogger.logException(TAG, "get data error: ", ex);
            return default_value;
        }
    }

    public String getStringFromTable(String table_name, String shared_prefs_key, String default_value) {
        try {
            return getPreferences(table_name).getString(shared_prefs_key, default_value);
        } catch (Exception ex) {
            AppLogger.logException(TAG, "get data error: ", ex);
            return default_value;
        }
    }

    public boolean getBooleanFromTable(String table_name, String shared_prefs_key, boolean default_value) {
        try {
            return getPreferences(table_name).getBoolean(shared_prefs_key, default_value);
        } catch (Exception ex) {
            AppLogger.logException(TAG, "get data error: ", ex);
            return default_value;
        }
    }

    public boolean getBoolean(String shared_prefs_key, boolean default_value) {
        try {
            return getPreferences("default_table_name").getBoolean(shared_prefs_key, default_value);
        } catch (Exception ex) {
            AppLogger.logException(TAG, "get data error: ", ex);
            return default_value;
        }
    }

    /**
     * Returns null instead of throwing when the context call fails, so every caller must handle a
     * null result.
     */
    SharedPreferences getPreferences(String table_name) {
        try {
            return this.context.getSharedPreferences(table_name, Context.MODE_PRIVATE);
        } catch (Exception ex) {
            AppLogger.logException(TAG, "get SharedPreferences error: ", ex);
            return null;
        }
    }

    /**
     * A null from getPreferences becomes a null editor, which each write method turns into a false
     * result.
     */
    Editor getEditor(String table_name) {
        try {
            SharedPreferences settings = getPreferences(table_name);
            if (settings == null) {
                return null;
            }
            return settings.edit();
        } catch (Exception ex) {
            AppLogger.logException(TAG, "get SharedPreferences Editor error: ", ex);
            return null;
        }
    }

    /**
     * Returns true once apply is called. apply does not report whether the later disk write
     * succeeds, so true only means the value was queued.
     */
    public boolean putInt(String shared_prefs_key, int data) {
        try {
            Editor editor = getEditor("default_table_name");
            if (editor == null) {
                return false;
            }
            editor.putInt(shared_prefs_key, data);
            editor.apply();
            return true;
        } catch (Exception ex) {
            AppLogger.logException(TAG, "save data error: ", ex);
            return false;
        }
    }
    public boolean putLong(String shared_prefs_key, long data) {
        try {
            Editor editor = getEditor("default_table_name");
            if (editor == null) {
                return false;
            }
            editor.putLong(shared_prefs_key, data);
            editor.apply();
            return true;
        } catch (Exception ex) {
            AppLogger.logException(TAG, "save data error: ", ex);
            return false;
        }
    }

    /**
     * By the SharedPreferences contract, a null data value is the same as removing the key.
     */
    public boolean putString(String shared_prefs_key, String data) {
        try {
            Editor editor = getEditor("default_table_name");
            if (editor == null) {
                return false;
            }
            editor.putString(shared_prefs_key, data);
            editor.apply();
            return true;
        } catch (Exception ex) {
            AppLogger.logException(TAG, "save data error: ", ex);
            return false;
        }
    }

    /**
     * Writes to the named table instead of the default one; getStringFromTable with the same name
     * reads it back.
     */
    public boolean putStringInTable(String table_name, String shared_prefs_key, String data) {
        try {
            Editor editor = getEditor(table_name);
            if (editor == null) {
                return false;
            }
            editor.putString(shared_prefs_key, data);
            editor.apply();
            return true;
        } catch (Exception ex) {
            AppLogger.logException(TAG, "save data error: ", ex);
            return false;
        }
    }

    public boolean putBooleanInTable(String table_name, String shared_prefs_key, boolean data) {
        try {
            Editor editor = getEditor(table_name);
            if (editor == null) {
                return false;
            }
            editor.putBoolean(shared_prefs_key, data);
            editor.apply();
            return true;
        } catch (Exception ex) {
            AppLogger.logException(TAG, "save data error: ", ex);
            return false;
        }
    }

    public boolean putBoolean(String shared_prefs_key, boolean data) {
        try {
            Editor editor = getEditor("default_table_name");
            if (editor == null) {
                return false;
            }
            editor.putBoolean(shared_prefs_key, data);
            editor.apply();
            return true;
        } catch (Exception ex) {
            AppLogger.logException(TAG, "save data error: ", ex);
            return false;
        }
    }
}
