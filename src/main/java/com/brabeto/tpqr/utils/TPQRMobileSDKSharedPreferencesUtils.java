package com.brabeto.tpqr.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wraps one SharedPreferences file, whose name is the hashed value given to setFileName. Call
 * setFileName before any read or write.
 */
public class TPQRMobileSDKSharedPreferencesUtils {

    private Context mContext;

    private String mFileName;

    private String mFilePath;

    private static volatile TPQRMobileSDKSharedPreferencesUtils mSharedPreferencesUtils;

    public TPQRMobileSDKSharedPreferencesUtils(Context context) {

        mContext = context;

    }

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
    }

    /**
     * Returns the shared instance, creating it on first use
     *
     * @return 单例
     */
    public static TPQRMobileSDKSharedPreferencesUtils newInstantiate(Context context) {

        // Only the first context is kept. Later calls return the same instance and ignore their
        // argument. The check is not synchronized.
        if (mSharedPreferencesUtils == null) {
            mSharedPreferencesUtils = new TPQRMobileSDKSharedPreferencesUtils(context);
        }
        return mSharedPreferencesUtils;
    }

    /**
     * Drops the context and the shared instance so that neither is leaked
     */
    public void cleanParam() {
        this.mContext = null;
        // After this the instance has no context, so its other methods will throw. The next
        // newInstantiate builds a fresh instance.
        mSharedPreferencesUtils = null;
    }

    /**
     * Empty data
     */
    public void clear() {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * According to the key value delete
     *
     * @param key key value corresponding to the removed value
     */
    public void remove(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Skips the edit when the key is absent, so no empty write is queued.
        if (contains(key)) {
            editor.remove(key);
            SharedPreferencesCompat.apply(editor);
        }
    }

    /**
     * Query key corresponding value is stored
     *
     * @param key key
     */
    public boolean contains(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        return sharedPreferences.contains(key);
    }

    /**
     * Returns all the key-value pairs, key corresponding value.
     */
    public Map<String, ?> getAll() {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        return sharedPreferences.getAll();
    }

    /**
     * Returns all of the value of all the key values corresponding to
     */
    public List<Object> getAllValue() {
        // Order follows the map's iteration order, which SharedPreferences does not define.
        List<Object> list = new ArrayList<Object>();
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        Map<String, ?> dataMap = sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : dataMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * According to the key value stored in the data
     * Returns null for an unsupported default value type
     *
     * @param key          key
     * @param defaultValue default value
     */
    public Object get(String key, Object defaultValue) {

        SharedPreferences sharedPreferences = getSharedPreferences(mContext);

        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else {
            // Also returned for a null default, since null matches no instanceof test.
            return null;
        }
    }

    /**
     * According to the key stored in the data
     * Other value types are stored as their string form
     *
     * @param key   key
     * @param value key corresponding value
     */
    public void put(String key, Object value) {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is saved as toString(), so it must be read back with a String
            // default. A null value throws here.
            editor.putString(key, value.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Save storage location
     */
    public TPQRMobileSDKSharedPreferencesUtils setFilePath(String filePath) {
        // Creates the directory, with each path segment hashed.
        mFilePath = TPQRMobileSDKUtils.getSDPath(mContext) + "/"
                + TPQRMobileSDKUtils.getCustomDirectoryPath(mContext,filePath,true);
        return this;
    }

    /**
     * Save the file name
     *
     * @param fileName file name
     */
    public TPQRMobileSDKSharedPreferencesUtils setFileName(String fileName) {
        // MD5 file names, to avoid conflicts, to avoid the use of Chinese
        fileName = TPQRMobileSDKUtils.str2Md5(fileName,20);
        mFileName = fileName;
        return this;
    }

    /**
     * Uses apply() when the editor has it, otherwise commit(). Write errors are swallowed.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * Looks up the apply method of the editor, null if it is not available
         */
        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * If the call above apply, otherwise use commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
                editor.commit();
            } catch (Exception unused) {
            }
        }
    }
}
