/*
 * Appends timestamped alighting-reminder log lines to a text file and exposes that file as a
 * shareable Uri. Static state holds the file name, chosen by init from manufacturer, model and
 * Hong Kong time, and a lazily built timestamp format. log and getLogUri first make sure init has
 * run. If the file does not exist yet, they write a device-info header, so a file they create
 * starts with that header. Files go in a "troper" folder under the app's external files dir, or in
 * a fixed internal path when external storage is not mounted.
 */
package app.alighting;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.zenmeria.starbeacon.transitsdk.TransitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import utilV2.LogUtil2;

public class ReminderLogger {
    /**
     * A null or empty value means init has not run; log, getLogUri and writeToFile check for this.
     */
    private static String logFileName;
    private static SimpleDateFormat dateFormat;

    /**
     * The name includes seconds, so running init again later switches to a new file.
     */
    public static void init(Context context) {
        logFileName = createLogFileName();
        String path = getLogDir(context) + logFileName;
        File f = new File(path);
        if (!f.exists()) {
            writeDeviceInfo(context);
        }


    }

    private static void writeDeviceInfo(Context context) {
        String content = "";
        content += "==========      Device Info       ==========\n";
        content += "Manufacturer: " + getManufacturer() + "\n";
        content += "Model: " + getModel() + "\n";
        content += "OS Version: " + getOsVersion() + "\n";
        content += "App Build Number: " + getBuildNumber() + "\n";
        content += "TransitManager Version: " + TransitManager.getVersion() + "\n";
        content += "========== Alighting Reminder Log ==========\n";
        writeToFile(content, context);
        // The timestamp format is built after the header is written, because the header lines
        // carry no timestamp.
        initDateFormat();
    }

    private static String getLogDir(Context context) {
        String path;
        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            // If there is no external storage present, use the internal storage.
            path = "/data/data/com.fenbetec.mtrmobile/databases/";
            return path;

        } else {
            path = context.getExternalFilesDir(null) + "/" + "troper" + "/";
            File folder = new File(path);
            // mkdirs returns false when the folder already exists, so the message is logged only
            // on first creation.
            boolean success = folder.mkdirs();
            if (success) {
                LogUtil2.logErrorMessage("Report Obj", "Create Folder success!");
            }
        }
        return path;
    }

    /**
     * Produces "<manufacturer>_<model>_<yyyyMMdd-HHmmss>_Alighting_Reminder_log.txt" in GMT+08:00.
     */
    private static String createLogFileName() {
        Locale locale = new Locale("zh", "HK");
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", locale);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        String name = "";
        name += getManufacturer() + "_";
        name += getModel() + "_";
        name += dateFormat.format(new Date()) + "_";
        name += "Alighting_Reminder_log.txt";
        return name;
    }

    public static Uri getLogUri(Context context) {
        if (TextUtils.isEmpty(logFileName)) {
            init(context);
        }
        String path = getLogDir(context) + logFileName;
        File file = new File(path);

        if (!file.exists()) {
            writeDeviceInfo(context);
        }

        // From API 24 a file Uri cannot be shared across apps, so a content Uri is built through
        // FileProvider; its authority must match a declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".com.fenbetec.mtrmobile.provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static void log(Context context, String content) {
        if (TextUtils.isEmpty(logFileName)) {
            init(context);
        }
        String path = getLogDir(context) + logFileName;
        File file = new File(path);
        if (!file.exists()) {
            writeDeviceInfo(context);
        }
        if (dateFormat == null) {
            initDateFormat();
        }
        // Produces "yyyy-MM-dd HH:mm:ss.SSS /content" with no newline added, so callers must end
        // their own lines.
        content = dateFormat.format(new Date())+" /"+content;
        writeToFile(content, context);
    }

    private static void initDateFormat() {
        Locale locale = new Locale("zh", "HK");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    }

    /**
     * Opens in append mode, so lines accumulate across calls. Any exception is logged and returns
     * false, and the text is encoded with the platform default charset.
     */
    private static boolean writeToFile(String content, Context context) {
        if (TextUtils.isEmpty(logFileName)) {
            init(context);
        }
        String path = getLogDir(context) + logFileName;
        File file = new File(path);
        try {
            try (FileOutputStream fos = new FileOutputStream(file, true)) {
                fos.write(content.getBytes());
            }
            return true;
        } catch (Exception e) {
            LogUtil2.logError("Report Obj", "writeToFile Fail: " + e.getMessage());
        }
        return false;
    }

    private static String getBuildNumber() {
        return ".3110";
    }

    private static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private static String getModel() {
        return Build.MODEL;
    }

    /**
     * Reports the numeric API level, for example 33, rather than the release name.
     */
    private static String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

}
