/*
 * Reads and writes single int, long and String values in a named private SharedPreferences file. A
 * null Context makes the getters return the given default and the setters do nothing.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的sharedPrefrence封装 int string long三种
 */
public abstract class PrefsHelper {


    /**
     * Each call looks up the named file again; a value of another type stored under the key makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getPrefInt(Context ctx, String prefName, String key, int defaultValue) {
        if (ctx != null) {
            SharedPreferences settings = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            return settings.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static long getPrefLong(Context ctx, String prefName, String key, long defaultValue) {
        if (ctx != null) {
            SharedPreferences settings = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            return settings.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public static String getPrefString(Context ctx, String prefName, String key, String defaultValue) {

        if (ctx != null) {
            SharedPreferences settings = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            return settings.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * commit writes synchronously on the calling thread, and its success flag is not passed back
     * to the caller; the other two setters behave the same way.
     */
    public static void putPrefInt(Context ctx, String prefName, String key, int value) {
        if (ctx != null) {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.commit();
        }

    }

    public static void putPrefLong(Context ctx, String prefName, String key, long value) {
        if (ctx != null) {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.commit();
        }

    }

    public static void putPrefString(Context ctx, String prefName, String key, String value) {
        if (ctx != null) {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.commit();
        }

    }

}
