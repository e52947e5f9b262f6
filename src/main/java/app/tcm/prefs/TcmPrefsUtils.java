/*
 * Provides static helpers that read and write booleans, longs, strings and Base64-encoded byte
 * arrays in a private SharedPreferences file whose name includes the current member id. Each call
 * rebuilds the file name, so reads and writes follow whatever member id TcmDataManager holds at
 * that moment. Getters return a fallback when the context is null, the key is empty or an
 * exception is thrown, and they log the exception. Setters log the key and value before checking
 * their arguments, write with a synchronous commit, and return false on bad arguments or an
 * exception.
 */
package app.tcm.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.taldera.TcmLogger;

import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

public class TcmPrefsUtils {

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        boolean value = false;
        // A null context or empty key returns false, not defValue. defValue applies only when the
        // key is absent from the file.
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp =
                        context.getSharedPreferences(getPrefsName(), 0);
                value = sp.getBoolean(key, defValue);
            } catch (Throwable e) {
                TcmLogger.getLogger().d("TcmSharedPreUtils", e);
            }
        }

        return value;
    }

    public static byte[] getBytesPref(Context context, String key) {
        // An empty array is the fallback for a null context, an empty key or a decode failure.
        byte[] value = new byte[0];
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp =
                        context.getSharedPreferences(getPrefsName(), 0);
                // A missing key yields an empty string, which decodes to an empty array.
                String res = sp.getString(key, "");
                // Decodes the Base64 text that putBytesPref stored. Malformed text throws, the
                // exception is caught, and the empty array is returned.
                value = Base64.decode(res.getBytes(), Base64.DEFAULT);
            } catch (Throwable e) {
                TcmLogger.getLogger().d("TcmSharedPreUtils", e);
            }
        }
        return value;
    }

    /**
     * No null check here, because every caller tests the context first. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    private static SharedPreferences.Editor getEditor(Context sContext) {
        return sContext.getSharedPreferences(getPrefsName(), 0).edit();
    }

    public static long getLongPref(Context context, String key) {
        // -1 is both the fallback and the value that getLong returns when the key is missing, so a
        // stored -1 cannot be told apart from an absent key.
        long value = -1L;
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp =
                        context.getSharedPreferences(getPrefsName(), 0);
                value = sp.getLong(key, value);
            } catch (Exception e) {
                TcmLogger.getLogger().d("TcmSharedPreUtils", e);
            }
        }
        return value;
    }

    public static boolean putLongPref(Context context, String key, long value) {

        TcmLogger.getLogger().e("TcmSharedPreUtils", "put data key: " + (key == null ? "" : key) + " value: " + value);

        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor =
                        getEditor(context);
                editor.putLong(key, value);
                // The boolean result of commit is not checked, so true means the write was
                // attempted without an exception, not that it reached disk.
                editor.commit();
                return true;
            } catch (Throwable e) {
                TcmLogger.getLogger().d("TcmSharedPreUtils", e);

            }
        }
        return false;
    }

    public static boolean putStringPref(Context context, String key, String value) {
        TcmLogger.getLogger().e("TcmSharedPreUtils", "put data key: " + (key == null ? "" : key) + " value: " + (value == null ? "" : value));

        // Also rejects a null value, so a key cannot be cleared by passing null.
        if (context != null && !TextUtils.isEmpty(key) && value != null) {
            try {
                SharedPreferences.Editor editor =
                        getEditor(context);
                editor.putString(key, value);
                editor.commit();
                return true;
            } catch (Throwable e) {
                TcmLogger.getLogger().d("TcmSharedPreUtils", e);
            }
        }
        return false;
    }

    public static boolean putBooleanPref(Context context, String key, boolean value) {
        TcmLogger.getLogger().e("TcmSharedPreUtils", "put data key: " + (key == null ? "" : key) + " value: " + value);

        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor =
                        getEditor(context);
                editor.putBoolean(key, value);
                editor.commit();
                return true;
            } catch (Throwable e) {
                TcmLogger.getLogger().d("TcmSharedPreUtils", e);

            }
        }
        return false;
    }

    public static boolean putBytesPref(Context context, String key, byte[] value) {
        TcmLogger.getLogger().e("TcmSharedPreUtils", "put data key: " + (key == null ? "" : key) + " value: " + new String(value));

        if (context != null && !TextUtils.isEmpty(key) ) {
            try {
                SharedPreferences.Editor editor =
                        getEditor(context);
                // Stores the bytes as Base64 text because SharedPreferences has no byte-array
                // type. getBytesPref reverses this encoding.
                editor.putString(key, new String(Base64.encode(value, Base64.DEFAULT)));
                editor.commit();
                return true;
            } catch (Throwable e) {
                TcmLogger.getLogger().d("TcmSharedPreUtils", e);

            }
        }
        return false;
    }


    // One preferences file per member
    private static String getPrefsName(){
        // The member id is fetched on every call, so a change of member redirects all later reads
        // and writes to a different file.
        return "mtr_tcm_" + TcmDataManager.getInstance().getMtrMemberId();
    }

}
