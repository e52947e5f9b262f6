/*
 * Wraps Android SharedPreferences behind a singleton that holds the application context. The typed
 * getters read either the table named default_table_name or a table the caller names. Each getter
 * returns the caller's default when anything throws, and each putter returns false in that case.
 * getPrefs and getEditor return null instead of throwing, so callers either check for null or let
 * the resulting NullPointerException fall into their own catch. Writes go through Editor.apply,
 * which persists asynchronously. clearNews empties news keys in two tables.
 */
package app.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.fenbetec.mtrmobile.MTRMobileApplication;

import java.util.Map;

import utilV2.LogUtil2;

public class SharedPrefsStore {
    private static final String TAG = "e0";

    /**
     * The stored context comes from getApplicationContext, so the static field holds the
     * application context rather than an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static SharedPrefsStore instance; // Singleton instance
    private Context context;

    // Private constructor
    private SharedPrefsStore(Context context) {
        super();
        setContext(context);
    }



    /**
     * The first call needs MTRMobileApplication.getInstance() to be available. Synchronization
     * ensures that concurrent first calls build only one instance.
     */
    public synchronized static SharedPrefsStore getInstance() {
        if (instance == null) {
            instance = new SharedPrefsStore(MTRMobileApplication.getInstance().getApplicationContext());
        }

        return instance;
    }

    public boolean clearNews() {
        // Returns false if no editor can be obtained or anything throws. Otherwise the five news
        // keys are removed from the default table, then every key in CACHE_CMS_NEWS_TABLE, and the
        // result is true.
        boolean res = false;
        try {
            Editor edit = getEditor("default_table_name");
            if (edit != null) {
                edit.remove("CACHE_CRM_NEWS_KEY_STATE");
                edit.remove("CACHE_CRM_NEWS_KEY_ENTRIES");
                edit.remove("CACHE_CRM_NEWS_KEY_EXPIRY");
                edit.remove("CACHE_CRM_NEWS_MEMBER");
                edit.remove("CACHE_CRM_NEWS_NON_MEMBER");
                //commit the entire operation after clear
                edit.apply();
                edit.commit();

                // getInstance returns this same singleton. A null prefs makes prefs.edit() throw,
                // which ends in the catch with false, even though the five removals above were
                // already applied.
                SharedPreferences prefs = getInstance().getPrefs("CACHE_CMS_NEWS_TABLE");
                edit = prefs.edit();
                Map<String, ?> mapAll = prefs.getAll();
                // Keys are removed through the editor, not from the map, so every key present when
                // getAll ran is cleared on apply.
                for (String key : mapAll.keySet()) {
                    edit.remove(key);
                }
                //commit the entire operation after clear
                edit.apply();
                edit.commit();

                res = true;
            }

        } catch (Exception e) {
            LogUtil2.logException(TAG, "clear News data error: ", e);
            res = false;
        }
        return res;
    }

    public boolean removeData(String key) {
        // true means apply was called. apply writes asynchronously and reports no result, so true
        // does not confirm the value reached storage.
        boolean res = false;
        try {
            Editor edit = getEditor("default_table_name");
            if (edit != null) {
                edit.remove(key);
                edit.apply();
                res = true;
            }

        } catch (Exception e) {
            LogUtil2.logException(TAG, "clear data error: ", e);
            res = false;
        }
        return res;
    }

    public int getInt2(String key, int def) {
        // A null prefs makes getInt throw NullPointerException, which becomes def. A value stored
        // under the key with another type makes getInt throw ClassCastException, which also
        // returns def. The other getters follow the same pattern.
        try {
            SharedPreferences prefs = getPrefs("default_table_name");
            return prefs.getInt(key, def);

        } catch (Exception e) {
            LogUtil2.logException(TAG, "get data error: ", e);
            return def;
        }

    }

    public long getLong2(String key, long def) {
        try {
            SharedPreferences prefs = getPrefs("default_table_name");
            return prefs.getLong(key, def);

        } catch (Exception e) {
            LogUtil2.logException(TAG, "get data error: ", e);
            return def;
        }

    }

    /**
     * Reads the named table; the getters without a table argument always use default_table_name.
     */
    public long getLongFromTable(String table, String key, long def) {
        try {
            SharedPreferences prefs = getPrefs(table);
            return prefs.getLong(key, def);

        } catch (Exception e) {
            LogUtil2.logException(TAG, "get data error: ", e);
            return def;
        }

    }

    public String getString6(String key, String def) {
        try {
            SharedPreferences prefs = getPrefs("default_table_name");
            return prefs.getString(key, def);

        } catch (Exception e) {
            LogUtil2.logException(TAG, "get data error: ", e);
            return def;
        }

    }

    public String getStringFromTable(String table, String key, String def) {
        try {
            SharedPreferences prefs = getPrefs(table);
            return prefs.getString(key, def);

        } catch (Exception e) {
            LogUtil2.logException(TAG, "get data error: ", e);
            return def;
        }
    }

    public boolean getBooleanFromTable(String table, String key, boolean def) {
        try {
            SharedPreferences prefs = getPrefs(table);
            return prefs.getBoolean(key, def);

        } catch (Exception e) {
            LogUtil2.logException(TAG, "get data error: ", e);
            return def;
        }
    }

    public boolean getBoolean2(String key, boolean def) {
        try {
            SharedPreferences prefs = getPrefs("default_table_name");
            return prefs.getBoolean(key, def);

        } catch (Exception e) {
            LogUtil2.logException(TAG, "get data error: ", e);
            return def;
        }

    }

    /**
     * Package-private. It returns null instead of throwing, so getEditor checks the result, and
     * the getters rely on their catch blocks.
     */
    SharedPreferences getPrefs(String table) {
        try {
            return context.getSharedPreferences(table, Context.MODE_PRIVATE);

        } catch (Exception e) {
            LogUtil2.logException(TAG, "get SharedPreferences error: ", e);
            return null;
        }
    }

    Editor getEditor(String table) {
        try {
            SharedPreferences prefs = getPrefs(table);
            if (prefs == null) {
                return null;

            } else {
                return prefs.edit();
            }

        } catch (Exception e) {
            LogUtil2.logException(TAG, "get SharedPreferences Editor error: ", e);
            return null;
        }
    }


    public boolean putInt(String key, int value) {
        // Each default-table putter works this way: false when getEditor returns null or anything
        // throws, true once apply is called.
        boolean res = false;
        try {
            Editor edit = getEditor("default_table_name");
            if (edit != null) {
                edit.putInt(key, value);
                edit.apply();
                res = true;
            }

        } catch (Exception e) {
            LogUtil2.logException(TAG, "save data error: ", e);
            res = false;
        }
        return res;
    }

    public boolean putLong(String key, long value) {
        boolean res = false;
        try {
            Editor edit = getEditor("default_table_name");
            if (edit != null) {
                edit.putLong(key, value);
                edit.apply();
                res = true;
            }

        } catch (Exception e) {
            LogUtil2.logException(TAG, "save data error: ", e);
            res = false;
        }
        return res;
    }

    public boolean putString(String key, String value) {
        boolean res = false;
        try {
            Editor edit = getEditor("default_table_name");
            if (edit != null) {
                edit.putString(key, value);
                edit.apply();
                res = true;
            }

        } catch (Exception e) {
            LogUtil2.logException(TAG, "save data error: ", e);
            res = false;
        }
        return res;
    }

    /**
     * Writes to the named table rather than default_table_name. Read the value back with
     * getStringFromTable and the same table name.
     */
    public boolean putStringToTable(String table, String key, String value) {
        boolean res = false;
        try {
            Editor edit = getEditor(table);
            if (edit != null) {
                edit.putString(key, value);
                edit.apply();
                res = true;
            }

        } catch (Exception e) {
            LogUtil2.logException(TAG, "save data error: ", e);
            res = false;
        }
        return res;
    }

    public boolean putBooleanToTable(String table, String key, boolean value) {
        boolean res = false;
        try {
            Editor edit = getEditor(table);
            if (edit != null) {
                edit.putBoolean(key, value);
                edit.apply();
                res = true;
            }

        } catch (Exception e) {
            LogUtil2.logException(TAG, "save data error: ", e);
            res = false;
        }
        return res;
    }

    public boolean putBoolean(String key, boolean value) {
        boolean res = false;
        try {
            Editor edit = getEditor("default_table_name");
            if (edit != null) {
                edit.putBoolean(key, value);
                edit.apply();
                res = true;
            }

        } catch (Exception e) {
            LogUtil2.logException(TAG, "save data error: ", e);
            res = false;
        }
        return res;
    }

    /**
     * Called only from the constructor, so the context never changes after creation.
     */
    private void setContext(Context context) {
        this.context = context;
    }

}
