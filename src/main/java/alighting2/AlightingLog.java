/*
 * Appends timestamped alighting-reminder entries to a text file in the app's external files
 * folder, or in a fixed internal path when external storage isn't mounted. The file name is built
 * into the static logFileName by prepareLogFile. log, getLogUri and writeToFile each call
 * prepareLogFile first while that name is still empty, so the first of them to run fixes the name
 * until prepareLogFile is called again. A file that doesn't exist yet gets a device-info header
 * from writeDeviceInfo, which also creates the entry date format. getLogUri exposes the file as a
 * shareable URI.
 */
package alighting2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.zenmeria.starbeacon.transitsdk.TransitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import utilV2.AppLogger;

public abstract class AlightingLog {

    /**
     * Null until prepareLogFile runs; every reader checks it with TextUtils.isEmpty and calls
     * prepareLogFile when it is empty.
     */
    private static String logFileName = null;

    /**
     * Created lazily, either by writeDeviceInfo or by log, because log skips writeDeviceInfo when
     * the file already exists.
     */
    private static SimpleDateFormat dateFormat;

    /**
     * The name comes from the current time on each call, so calling this again starts a new file.
     * The header is written only when no file of that name exists yet.
     */
    public static void prepareLogFile(Context ctx)
    {
        logFileName = buildLogFileName();

        String logFilePathName = getLogDirectory(ctx) + logFileName;

        File logFile = new File(logFilePathName);

        if(logFile.exists() == false) {
            writeDeviceInfo(ctx);
        }
    }

    /**
     * prepareLogFile sets logFileName before calling this, so writeToFile finds the name set and
     * does not recurse back into prepareLogFile.
     */
    private static void writeDeviceInfo(Context ctx)
    {
        String info = "";
        info += "==========      Device Info       ==========\n";
        info += "Manufacturer: " + getManufacturer() + "\n";
        info += "Model: " + getModel() + "\n";
        info += "OS Version: " + getOsVersion() + "\n";

        info += "App Build Number: " + getAppBuildNumber() + "\n";
        info += "TransitManager Version: " + TransitManager.getVersion() + "\n";

        info += "========== Alighting Reminder Log ==========\n";

        writeToFile(info, ctx);

        initDateFormat();
    }

    private static String getAppBuildNumber()
    {
        return ".3110";
    }

    /**
     * The returned path ends in a slash so callers can append logFileName directly. mkdirs returns
     * false when the folder already exists, so the success message is logged only when the folder
     * is first created.
     */
    private static String getLogDirectory(Context ctx) {

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) == false)
        {
            return "/data/data/com.fenbetec.mtrmobile/databases/";
        }
        else
        {
            String extPath = ctx.getExternalFilesDir(null) + "/troper/";

            File folder = new File(extPath);
            if (folder.mkdirs()) {
                AppLogger.logInfo("Report Obj", "Create Folder success!");
            }

            return extPath;
        }
    }

    private static String getManufacturer()
    {
        return Build.MANUFACTURER;
    }

    private static String getModel()
    {
        return Build.MODEL;
    }

    private static String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Joins the manufacturer, the model and a second-resolution GMT+8 timestamp with underscores.
     * Two calls within the same second therefore produce the same name and share one file.
     */
    private static String buildLogFileName()
    {
        Locale locale = new Locale("zh", "HK");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss", locale);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        String name = "";

        name += getManufacturer() + "_";
        name += getModel() + "_";
        name += sdf.format(new Date()) + "_";

        name += "Alighting_Reminder_log" + ".txt";

        return name;
    }

    public static Uri getLogUri(Context ctx)
    {
        if(android.text.TextUtils.isEmpty(logFileName))
        {
            prepareLogFile(ctx);
        }

        String path = getLogDirectory(ctx) + logFileName;

        File logFile = new File(path);
        if(logFile.exists() == false) {
            writeDeviceInfo(ctx);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".com.fenbetec.mtrmobile.provider", logFile);
        }else{
            return Uri.fromFile(logFile);
        }
    }
    /**
     * Each entry is "timestamp /msg" with no line break added, so msg must carry its own newline
     * or entries run together.
     */
    public static void log(Context ctx, String msg)
    {
        if(TextUtils.isEmpty(logFileName))
        {
            prepareLogFile(ctx);
        }

        String path = getLogDirectory(ctx) + logFileName;

        File logFile = new File(path);
        if(logFile.exists() == false) {
            writeDeviceInfo(ctx);
        }

        if(dateFormat == null)
        {
            initDateFormat();
        }

        String log = dateFormat.format(new Date()) + " /";

        log += msg;

        writeToFile(log, ctx);
    }

    private static void initDateFormat()
    {
        Locale locale = new Locale("zh", "HK");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    }

    /**
     * Opens the file in append mode and closes it in finally, even when the write fails. Any
     * exception, such as a missing folder, is logged and reported as false instead of thrown. The
     * bytes use the platform default charset.
     */
    private static boolean writeToFile(String data, Context ctx)
    {
        if(TextUtils.isEmpty(logFileName))
        {
            prepareLogFile(ctx);
        }

        String path = getLogDirectory(ctx) + logFileName;

        File file = new File(path);

        try
        {
            FileOutputStream f = new FileOutputStream(file, true);
            try {
                f.write(data.getBytes());
            } finally {
                f.close();
            }

            return true;
        }
        catch(Exception ex)
        {
            AppLogger.logError("Report Obj", "writeToFile Fail: " + ex.getMessage());

            return false;
        }
    }

}
