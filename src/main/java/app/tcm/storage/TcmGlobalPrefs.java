/*
 * Reads and writes booleans in a single SharedPreferences file shared by all users, named
 * "mtr_tcm_all_user". Both methods need a non-null context and a non-empty key, and both log and
 * swallow any error.
 */
package app.tcm.storage;

import android.content.Context;
import android.text.TextUtils;

import tcm.logging.TcmLogger;

public abstract class TcmGlobalPrefs {

  private static String getAllUserPrefsName() {
    return "mtr_tcm_all_user";
  }

  public static boolean readBoolean(Context context, String key, boolean defVal) {
    if(context != null && !TextUtils.isEmpty(key)) {
      try {
        android.content.SharedPreferences prefs = context.getSharedPreferences(getAllUserPrefsName(), Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defVal);
      } catch (Throwable e) {
        TcmLogger.getLogHelper().d("TcmSpUtils",e);
      }
    }
    // Reached on a null context, an empty key or a caught error, and returns false regardless of
    // defVal.
    return false;
  }

  private static android.content.SharedPreferences.Editor getEditor(Context context) {
    return context.getSharedPreferences(getAllUserPrefsName(), Context.MODE_PRIVATE).edit();
  }

  public static boolean writeBoolean(Context context, String key, boolean val) {
    String keyTmp = key == null ? "" : key;
    TcmLogger.getLogHelper().e("TcmSpUtils", "put data key: " + keyTmp + " value: " + val);
    if(context != null && !TextUtils.isEmpty(key)) {
      try {
        android.content.SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, val);
        // apply queues the write asynchronously, so true means the edit was queued, not that it
        // reached disk.
        editor.apply();
        return true;
      } catch (Throwable e) {
        TcmLogger.getLogHelper().d("TcmSpUtils",e);
      }
    }
    return false;
  }
}
