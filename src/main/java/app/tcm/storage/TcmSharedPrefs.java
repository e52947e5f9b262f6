/*
 * Stores booleans, longs, strings and byte arrays in a SharedPreferences file chosen per member;
 * byte arrays are kept as Base64 strings. Every method needs a non-null context and a non-empty
 * key. When either is missing or an error is caught and logged, reads return false, -1 or an empty
 * array and writes return false. Writes use commit, so values are saved before the method returns.
 * The file name is taken from TcmDataManager on each call, so once the member id changes, reads
 * and writes go to a different file.
 */
package app.tcm.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

import tcm.logging.TcmLogger;

public abstract class TcmSharedPrefs {
  public static boolean readBoolean(Context context, String key, boolean defVal) {
    if(context != null && !TextUtils.isEmpty(key)) {
      try {
        android.content.SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defVal);
      } catch (Throwable e) {
        TcmLogger.getLogHelper().d("TcmSharedPreUtils",e);
      }
    }
    return false;
  }

  public static byte[] readBytes(Context context, String key) {
    if(context != null && !TextUtils.isEmpty(key)) {
      try {
        android.content.SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        String content = prefs.getString(key,"");
        // A missing key yields "", which decodes to an empty array. Text that is not valid Base64
        // throws and is caught, which also gives an empty array.
        return Base64.decode(content.getBytes(), Base64.DEFAULT);
      } catch (Throwable e) {
        TcmLogger.getLogHelper().d("TcmSharedPreUtils",e);
      }
    }
    return new byte[0];
  }

  private static android.content.SharedPreferences.Editor getEditor(Context context) {
    return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).edit();
  }

  private static String getPrefsName() {
    // With member id "123" the file is "mtr_tcm_123", so each member's values live in their own
    // file.
    return "mtr_tcm" + "_" + TcmDataManager.getInstance().getMtrMemberId();
  }

  public static long readLong(Context context, String key) {
    if(context != null && !TextUtils.isEmpty(key)) {
      try {
        android.content.SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        // -1 stands for a missing key, so a stored -1 cannot be told apart from no value. A stored
        // value that is not a long throws and is caught, also giving -1.
        return prefs.getLong(key, -1L);
      } catch (Exception e) {
        TcmLogger.getLogHelper().d("TcmSharedPreUtils",e);
      }
    }
    return -1L;
  }

  public static boolean writeLong(Context context, String key, long val) {
    String keyTmp = key == null ? "" : key;
    TcmLogger.getLogHelper().e("TcmSharedPreUtils", "put data key: " + keyTmp + " value: " + val);
    if(context != null && !TextUtils.isEmpty(key)) {
      try {
        android.content.SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, val);
        // commit writes synchronously, but its boolean result is not checked, so a true return
        // means only that no exception was thrown.
        editor.commit();
        return true;
      } catch (Throwable e) {
        TcmLogger.getLogHelper().d("TcmSharedPreUtils",e);
      }
    }
    return false;
  }

  public static boolean writeString(Context context, String key, String val) {
    String keyTmp = key == null ? "" : key;
    String valTmp = val == null ? "" : val;
    TcmLogger.getLogHelper().e("TcmSharedPreUtils", "put data key: " + keyTmp + " value: " + valTmp);
    // A null val is refused here and returns false, even though it was logged as "".
    if(context != null && !TextUtils.isEmpty(key) && val != null) {
      try {
        android.content.SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, val);
        editor.commit();
        return true;
      } catch (Throwable e) {
        TcmLogger.getLogHelper().d("TcmSharedPreUtils",e);
      }
    }
    return false;
  }

  public static boolean writeBoolean(Context context, String key, boolean val) {
    String keyTmp = key == null ? "" : key;
    TcmLogger.getLogHelper().e("TcmSharedPreUtils", "put data key: " + keyTmp + " value: " + val);
    if(context != null && !TextUtils.isEmpty(key)) {
      try {
        android.content.SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, val);
        editor.commit();
        return true;
      } catch (Throwable e) {
        TcmLogger.getLogHelper().d("TcmSharedPreUtils",e);
      }
    }
    return false;
  }

  public static boolean writeBytes(Context context, String key, byte[] val) {
    String keyTmp = key == null ? "" : key;
    // val must not be null: the log text reads it before any check and outside the try, so a null
    // throws to the caller.
    TcmLogger.getLogHelper().e("TcmSharedPreUtils", "put data key: " + keyTmp + " value: " + new String(val));
    if(context != null && !TextUtils.isEmpty(key)) {
      try {
        android.content.SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key,
            new String(android.util.Base64.encode(val, Base64.DEFAULT)));
        editor.commit();
        return true;
      } catch (Throwable e) {
        TcmLogger.getLogHelper().d("TcmSharedPreUtils",e);
      }
    }
    return false;
  }

}
