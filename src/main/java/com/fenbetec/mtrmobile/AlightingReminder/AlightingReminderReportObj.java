/*
 * Appends timestamped alighting-reminder log lines to a text file and provides that file as a Uri
 * for email. The file name is created lazily in the static fileName from the device manufacturer,
 * model and Hong Kong time. A missing file is first given a device-info header. Files go in the
 * app's external files directory under /troper/ when storage is mounted, otherwise in the fixed
 * databases path. All state is static and shared by every caller.
 */
package com.fenbetec.mtrmobile.AlightingReminder;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.zenmeria.starbeacon.transitsdk.TransitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AlightingReminderReportObj {

  private final static String DEFAULT_DATABASE_LOCATION = "/data/data/com.fenbetec.mtrmobile/databases/";

  private static SimpleDateFormat logDateFormat;

  /**
   * Null until genNewFile runs; each call to genNewFile replaces it with a new timestamped name.
   */
  private static String fileName;

  public static void genNewFile(Context context) {

    fileName = getLogFileName();

    String available_path = getAvailableDirectory(context) + fileName;
    File f = new File(available_path);
    // The header is written only when the file does not exist yet, so a name reused within the
    // same second keeps its contents.
    if (f.exists() == false) {
      genReportFile(context);
    }
  }

  private static String getLogFileName() {

    Locale locale = new Locale("zh", "HK");

    String strDateFormat = "yyyyMMdd-HHmmss";
    SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, locale);
    // Fixed at GMT+08:00 whatever the device's time zone; the name pattern is
    // MANUFACTURER_MODEL_yyyyMMdd-HHmmss_Alighting_Reminder_log.txt.
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    Date tm = new Date();
    String logFileName = getDeviceManufacturer() + "_" + getDeviceModel() + "_" + sdf.format(tm) + "_" + "Alighting_Reminder_log.txt";

    return logFileName;
  }

  public static void logToFile(Context context, String logMsg) {
    // The file is created on the first log call if no name exists yet.
    if (TextUtils.isEmpty(fileName)) {
      genNewFile(context);
    }

    String available_path = getAvailableDirectory(context) + fileName;
    File f = new File(available_path);
    if (f.exists() == false) {
      genReportFile(context);
    }

    if (logDateFormat == null) {
      setup();
    }

    Date tm = new Date();
    // No line separator is added, so consecutive entries run together unless logMsg ends with one.
    String strLog = logDateFormat.format(tm) + " " + "/" + logMsg;

    writeToFile(strLog, context);
  }

  public static Uri getReportFileForEmail(Context context) {
    if (TextUtils.isEmpty(fileName)) {
      genNewFile(context);
    }

    String available_path = getAvailableDirectory(context) + fileName;

    File f = new File(available_path);
    if (f.exists() == false) {
      genReportFile(context);
    }

    Uri uri;

    // From API 24 a FileProvider content Uri is returned, whose authority must match a declared
    // provider; older versions get a plain file Uri.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".com.fenbetec.mtrmobile.provider", f);
    } else {
      uri = Uri.fromFile(f);
    }

    return uri;
  }

  private static void setup() {
    Locale locale = new Locale("zh", "HK");

    String strDateFormat = "yyyy-MM-dd HH:mm:ss.SSS";


    logDateFormat = new SimpleDateFormat(strDateFormat, locale);
    logDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
  }

  private static void genReportFile(Context context) {
    String str = "";

    str += "==========      Device Info       ==========\n";
    str += "Manufacturer: " + getDeviceManufacturer() + "\n";
    str += "Model: " + getDeviceModel() + "\n";
    str += "OS Version: " + getDeviceVersion() + "\n";
    str += "App Build Number: " + getAppBuildNumber() + "\n";
    str += "TransitManager Version: " + TransitManager.getVersion() + "\n";
    str += "==========" + " " + "Alighting Reminder Log" + " " + "==========\n";

    writeToFile(str, context);

    // Resets the timestamp format after each header is written.
    setup();
  }

  private static boolean writeToFile(String init, Context context) {

    // genNewFile sets fileName before writing the header, so this check does not recurse again.
    if (TextUtils.isEmpty(fileName)) {
      genNewFile(context);
    }

    String available_path = getAvailableDirectory(context) + fileName;

    File file = new File(available_path);

    try {
      // Opens in append mode, so the header and the log lines build up in one file; the bytes use
      // the platform default charset.
      try (FileOutputStream fOut = new FileOutputStream(file, true)) {
        fOut.write(init.getBytes());
      }
      return true;
    } catch (Exception e) {
      Log.e("Report Obj", "writeToFile Fail: " + e.getMessage());
      return false;
    }
  }

  private static String getAvailableDirectory(Context context) {
    String available = "";

    String state = Environment.getExternalStorageState();
    String troperPath = "/troper/";
    // When external storage is not mounted, the fixed internal databases path is used.
    if (state.equals(Environment.MEDIA_MOUNTED) == false) {
      available = DEFAULT_DATABASE_LOCATION;
    } else {
      available = context.getExternalFilesDir(null) + troperPath;
      File troperFolder = new File(available);
      // mkdirs returns false when the folder already exists, so the success log appears only when
      // the folder is created.
      boolean crate_success = troperFolder.mkdirs();

      if (crate_success) {
        Log.d("Report Obj", "Create Folder success!");
      }
    }

    return available;
  }

  private static String getDeviceManufacturer() {
    return android.os.Build.MANUFACTURER;
  }

  private static String getDeviceModel() {
    return android.os.Build.MODEL;
  }

  private static String getDeviceVersion() {
    return String.valueOf(android.os.Build.VERSION.SDK_INT);
  }

  private static String getAppBuildNumber() {
    // A fixed build label written into the header.
    return ".2828";
  }
}
