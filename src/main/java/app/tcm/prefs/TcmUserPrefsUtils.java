/*
 * Reads and writes boolean flags in a single private SharedPreferences file whose fixed name does
 * not depend on the member, so every member sees the same values. The getter returns false for a
 * null context, an empty key or an exception, and it uses defValue only for a missing key. The
 * setter writes with apply, so it returns true once the change is queued, before it is written to
 * disk.
 */
package app.tcm.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.taldera.TcmLogger;

public class TcmUserPrefsUtils {

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        boolean value = false;
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp =
                        context.getSharedPreferences(getPrefsName(), 0);
                value = sp.getBoolean(key, defValue);
            } catch (Throwable e) {
                TcmLogger.getLogger().d("TcmSpUtils", e);
            }
        }
        return value;
    }

    private static SharedPreferences.Editor getEditor(Context sContext) {
        return sContext.getSharedPreferences(getPrefsName(), 0).edit();
    }

    public static boolean putBooleanPref(Context context, String key, boolean value) {
        TcmLogger.getLogger().e("TcmSpUtils", "put data key: " + (key == null ? "" : key) + " value: " + value);

        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor =
                        getEditor(context);
                editor.putBoolean(key, value);
                // apply does not block and reports no disk failure, so true only means the edit
                // was queued without an exception.
                editor.apply();
                return true;
            } catch (Throwable e) {
                TcmLogger.getLogger().d("TcmSpUtils", e);
            }
        }
        return false;
    }

    // Shared by all members
    private static String getPrefsName(){
        return "mtr_tcm_all_user";
    }

}
