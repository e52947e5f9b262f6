/*
 * Process-wide singleton that keeps diagnostic logs in an SBNTagging folder inside the app's
 * external files directory: JSON analytics blocks, a beacon CSV, a tag CSV and a plain text log.
 * Its constructor installs a battery receiver and an activity lifecycle listener, and their latest
 * values are stamped into each beacon row. start writes header lines only into files that do not
 * exist yet. It should therefore run before the first write; otherwise the file already exists and
 * never gets its headers. All write methods append and log any IOException instead of throwing it.
 */
package com.zenmeria.taglogger;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zenmeria.starbeacon.proximitymessagesdk.internal.ActivityLifecycleHandler;
import com.zenmeria.starbeacon.beaconsdk.Beacon;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerError;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerNotifier;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.dialog.CommonDialog;

import org.apache.commons.io.FileUtils;

import utilV2.AppLogger;

public class LogManager implements ActivityLifecycleHandler.LifecycleListener, BeaconManagerNotifier {

    private static LogManager logManager;

    /**
     * Lazily creates the instance with the application context on the first call; later calls
     * return that instance whatever context they pass.
     */
    public static LogManager getInstance(Context context) {
        if (logManager == null) {
            logManager = new LogManager(context.getApplicationContext());
        }
        return logManager;
    }

    private Context context;
    private File rootDir;
    private File analyticsLogFile;
    private File beaconLogFile;
    private File tagLogFile;
    private File zalveLorLogFile;
    private Gson gson = new Gson();
    private boolean isInBackground;
            /**
             * True after construction; when false, writeBeaconLog returns without writing.
             */
            public boolean enableBeaconLog;

    @SuppressLint("WrongConstant")
    private LogManager(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Battery changes are a sticky broadcast, so the receiver gets the current level soon
        // after registering rather than waiting for the next change.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.registerReceiver(batteryLevelReceiver,ifilter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            context.registerReceiver(batteryLevelReceiver,ifilter);
        }
        File dir = context.getExternalFilesDir(null);
        rootDir = new File(dir, "SBNTagging");
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        // Only File paths are set here; the files themselves are created by start or by the first
        // write.
        analyticsLogFile = new File(rootDir, "analytics.txt");
        beaconLogFile = new File(rootDir, "beacon.csv");
        tagLogFile = new File(rootDir, "tag.csv");
        zalveLorLogFile  = new File(rootDir, "zalveLor.txt");
        enableBeaconLog = true;

        // The cast holds because getInstance passes the application context.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));
    }

    /**
     * Both stay -1 until the first battery broadcast, so beacon rows logged before it show -1.0
     * for battery.
     */
    int bettery_level = -1;
    float battPct = -1;
    private Intent batteryStatus;

    BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // This is a fraction, not a percentage: level 57 of scale 100 gives 0.57 in the
                // beacon CSV's battery column.
                battPct = level/(float)scale;
                bettery_level = level;
            }
        }
    };

    @Override
    public void onApplicationStarted() {
       // Started and resumed mark foreground, stopped and paused mark background; the most recent
       // lifecycle callback decides the app status in beacon rows.
       isInBackground = false;
    }

    @Override
    public void onApplicationStopped() {
        isInBackground = true;
    }

    @Override
    public void onApplicationPaused() {
        isInBackground = true;
    }

    @Override
    public void onApplicationResumed() {
        isInBackground = false;
    }

    @Override
    public void didRangeBeacons(Collection<Beacon> beacons) {
        // Null collections are ignored; otherwise all ranged beacons are appended through the
        // singleton.
        if (beacons != null) {
            getInstance(context).writeBeaconLog(beacons);
        }
    }

    @Override
    public void didChangeBluetoothPoweredState(boolean powered) {

    }

    @Override
    public void didError(BeaconManagerError error) {

    }

    /**
     * Deletes the analytics, beacon and tag files independently, so one failed deletion is logged
     * and the others still run; the plain text log is left alone. start then recreates the
     * headers.
     */
    public void clear() {
        try {
            FileUtils.forceDelete(analyticsLogFile);
        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }

        try {
            FileUtils.forceDelete(beaconLogFile);
        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }

        try {
            FileUtils.forceDelete(tagLogFile);
        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }

        start();
    }


    public void start() {
        String deviceName = Build.MANUFACTURER + Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;

        // Header with quoted labels, shared by both CSV files; the analytics file gets an unquoted
        // variant.
        String header = "\"Device:\"," + deviceName + "\n" +
                "\"OS version:\"," + osVersion + "\n";

        try {
            // Existing files are left untouched, so repeated calls neither duplicate headers nor
            // erase entries.
            if (!analyticsLogFile.exists()) {
                String line = "Device:" + deviceName + "\n" +
                        "OS version:" + osVersion + "\n";
                FileUtils.write(analyticsLogFile, line, Charset.defaultCharset(), false);
            }

        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }

        try {
            if (!beaconLogFile.exists()) {

                String headerTitle = "\"UUID\", \"MAJOR\", \"MINOR\", \"RECEIVED TIME\", \"RSSI\", \"DISTANCE(m)\", \"BATTERY(%%)\", \"APP STATUS\", \"UID\"\n";

                // The first write overwrites the file; the second appends the column titles after
                // the device lines.
                FileUtils.write(beaconLogFile, header, Charset.defaultCharset(), false);
                FileUtils.write(beaconLogFile, headerTitle, Charset.defaultCharset(), true);
            }

        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }

        try {
            if (!tagLogFile.exists()) {
                String headerTitle = "\"RECEIVED TIME\", \"EVENT TAG\", \"COUNT\"\n";

                FileUtils.write(tagLogFile, header, Charset.defaultCharset(), false);
                FileUtils.write(tagLogFile, headerTitle, Charset.defaultCharset(), true);
            }

        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }

    }

    /**
     * Each event becomes one JSON object with event_name, parameters and time, framed by @@@ lines
     * so that each block stands apart in the text file.
     */
    public void writeAnalyticsEvent(String event, Map<String, Object> params) {
        Map map = new HashMap();
        map.put("event_name", event);
        map.put("parameters", params);
        map.put("time", dateFormat.format(new Date()));

        String d = "@@@\n" + gson.toJson(map) + "\n@@@\n";
        try {
            FileUtils.write(analyticsLogFile, d, Charset.defaultCharset(), true);
        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }
    }

    /**
     * Local time to the second, shared by analytics, beacon and tag rows.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * Writes one row per beacon, in the column order of the header that start writes: UUID, major,
     * minor, time, RSSI, distance, battery fraction, app status, UID. All rows go out in a single
     * append; an empty collection appends nothing.
     */
    public void writeBeaconLog(Collection<Beacon> beacons) {
        if (!enableBeaconLog) return;
        String d = "";
        for (Beacon b : beacons) {
            d += b.getUUID() + ", " +
                    b.getMajor() + ", " +
                    b.getMinor() + ", " +
                    dateFormat.format(new Date()) + ", " +
                    b.getRssi() + ", " +
                    b.getDistance() + "," +
                    battPct + ", " +
                    (isInBackground ? "Background" : "Foreground") + ", " +
                    b.getUID() + "\n";
        }
        try {
            FileUtils.write(beaconLogFile, d, Charset.defaultCharset(), true);
        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }
    }

    public void writeTag(String message, int count) {
        try {
            // Row order matches the tag header: time, message, count.
            String d = dateFormat.format(new Date()) + "," +
                    message + "," +
                    count + "\n";

            FileUtils.write(tagLogFile, d, Charset.defaultCharset(), true);
        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }
    }

    public void writeZalveLorLog(String message) {
        try {
            // The newline goes before the message, so each message starts a new line and the file
            // begins with an empty line; this file never gets a header.
            String d = "\n" + message;

            FileUtils.write(zalveLorLogFile, d, Charset.defaultCharset(), true);
        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }
    }

    /**
     * Returns the three exportable logs. The city saver log is served separately by
     * getZalveLorLog.
     */
    public List<File> getFiles() {
        // Returns the File objects whether or not the files exist on disk.
        return new ArrayList<File>() {
            {
                add(analyticsLogFile);
                add(beaconLogFile);
                add(tagLogFile);
            }
        };
    }

    public Uri getZalveLorLog(Context context) {
        File f = new File(zalveLorLogFile.getPath());

        // A missing file shows a dialog and returns null, so callers must handle null.
        if (!f.exists()) {
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            builder.setTitle("No City Saver Log Found");
            builder.setConfirmText("OK");
            builder.build().show();
            return null;
        }
        else {
            Uri uri;
            // Before Android N a plain file URI is returned. From N on, a FileProvider content URI
            // is built, with an authority made from the package name plus a fixed suffix that must
            // match a provider declared for the app.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(f);
            } else {
                String filePath = context.getApplicationContext().getPackageName() + ".com.fenbetec.mtrmobile.provider";
                uri = FileProvider.getUriForFile(context, filePath, f);
            }
            return uri;
        }
    }

    public ArrayList<String> readTagLogs() {
        try {
            // Any read failure, including a missing file, is logged and yields an empty list.
            ArrayList<String> ls = new ArrayList<>(FileUtils.readLines(tagLogFile, Charset.defaultCharset()));
            // drop the device, OS version and column title header lines
            ls.remove(0);
            ls.remove(0);
            ls.remove(0);
            return ls;
        } catch (IOException e) {
            AppLogger.logException("LogManager", "Error: ", e);
        }

        return new ArrayList<>();
    }

}
