/*
 * Collects app analytics events, adds shared properties to each (device time, NTP time once known,
 * foreground or background state) and forwards them to the default AnalyticsProvider. setup must
 * run first: it creates the single instance on the application context, registers a lifecycle
 * handler whose callbacks update appActive and trigger status reports, starts a background NTP
 * sync and logs a launch event. Each logEvent call retries the NTP sync, may first send the device
 * profile, and ends in dispatchEvent, which limits the launch event to once a day per module.
 * Static fields hold the shared state, and identifiers and throttle timestamps persist in
 * SharedPreferences.
 */
package com.zenmeria.starbeacon.analyticssdk;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import androidx.core.app.NotificationManagerCompat;

import com.zenmeria.starbeacon.proximitymessagesdk.internal.ActivityLifecycleHandler;
import com.zenmeria.starbeacon.analyticssdk.internal.NTPTime;
import com.zenmeria.starbeacon.analyticssdk.providers.AnalyticsMultipleProvider;
import com.zenmeria.starbeacon.analyticssdk.providers.AnalyticsProvider;
import com.zenmeria.starbeacon.common.Base;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import fn.StringResUtil;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

public class AnalyticsManager extends Base implements ActivityLifecycleHandler.LifecycleListener {

    /**
     * Passed unchanged to the provider's logEvent; logIdentifiers sends its event with
     * FlagCritical.
     */
    public final static int FlagNormal = 0;
    public final static int FlagCritical = 1;

    private static boolean debug = false;
    /**
     * Starts true, so events logged before the first lifecycle callback are tagged "active".
     */
    private static boolean appActive = true;
    /**
     * Set once by setup. The logging, reporting and privacy methods dereference it without a null
     * check, so setup must run before they are called.
     */
    private static AnalyticsManager instance;
    private static ActivityLifecycleHandler lifecycleHandler;
    /**
     * Makes the body of reportDeviceProfile run at most once per process. It is set only after the
     * launch grace period, so calls made during that period do not use it up.
     */
    private static boolean deviceProfileReported = false;
    /**
     * Three states: -1 means the launch grace period is still running and no status is reported, 0
     * means the period is over and the next status report goes out at once, and any other value is
     * the millisecond wall time of the last status report.
     */
    private static long lastStatusReportTime = -1;
    /**
     * Volatile because the sync thread writes it and logging threads read it without a lock. It
     * stays null until some server answers.
     */
    private static volatile NTPTime ntpTime;
    /**
     * Set under the class lock and cleared by the sync thread when it finishes, so no second sync
     * thread starts while one is running.
     */
    private static volatile boolean ntpSyncInProgress = false;
    private static String ntpServer = null;
    /**
     * Tried in array order, and the first server that answers supplies the time.
     */
    private static final String[] ntpServers = new String[]{
            "stdtime.gov.hk",
            "1.hk.pool.ntp.org",
            "1.asia.pool.ntp.org",
            "2.asia.pool.ntp.org",
            "0.amazon.pool.ntp.org",
            "1.amazon.pool.ntp.org",
            "2.amazon.pool.ntp.org",
            "3.amazon.pool.ntp.org",
    };
    private static Gson gson = new Gson();

    /**
     * Lookup uses the event name as the caller passed it, before dispatchEvent trims it.
     */
    private static List<String> locationPrivacyEvents = new ArrayList<String>() {
        {
            add("ALIGHTING_Arrive_Platform");
            add("ALIGHTING_Depart_Platform");
            add("ALIGHTING_Move_In_Platform");
            add("ALIGHTING_MESSAGE_Send_Reminder");
            add("ALIGHTING_Exit_Platform");
            add("BEACON_MANAGER_Resolution_Status");
            add("DEVICE_MONITOR_Report_Beacon");
            add("PROXIMITY_Significant_Move");
            add("PROXIMITY_Enter_Coverage");
            add("PROXIMITY_Exit_Coverage");
        }
    };

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isAppActive() {
        return appActive;
    }

    /**
     * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
     * IPv6. If only loopback addresses exist or any exception is thrown, it returns null.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        new StringBuilder().append("***** IP=").append(ip);
                        return ip;
                    }
                }
            }
        } catch (Exception ex) {
        }

        return null;
    }

    public static String getNTPServer() {
        return ntpServer;
    }

    /**
     * A return of 0 means no server has answered yet.
     */
    public static long getNTPTimestamp() {
        if (ntpTime == null) {
            return 0;
        }

        return ntpTime.now();
    }

    public static long getNTPTimestampInMilliseconds() {
        if (ntpTime == null) {
            return 0;
        }
        return ntpTime.nowInMilliseconds();
    }

    /**
     * The check and set happen under the class lock, so concurrent callers start one thread at
     * most. Once ntpTime is set, this returns at once. If every server fails, the flag is cleared,
     * and a later call starts a new round. The context argument is not used.
     */
    private static void syncNtpTime(final Context context) {
        synchronized (AnalyticsManager.class) {
            if (ntpSyncInProgress || ntpTime != null) {
                return;
            }

            ntpSyncInProgress = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                final NTPUDPClient ntpClient = new NTPUDPClient();
                // The 2000 ms timeout applies to each server, so a round in which all eight
                // servers fail can take about 16 s, plus name lookups.
                ntpClient.setDefaultTimeout(2000);
                // Use the first server that answers
                for (String ntpServer: ntpServers) {
                    try {
                        long t1 = System.currentTimeMillis();
                        long t1Elapsed = SystemClock.elapsedRealtime();
                        TimeInfo ntpResponse = ntpClient.getTime(InetAddress.getByName(ntpServer));
                        long t2Elapsed = SystemClock.elapsedRealtime();
                        // The third argument is the wall time when the response arrived. It is t1
                        // plus the monotonic time the request took, so a clock change during the
                        // request does not skew it. For example, t1 = 1,000,000 with a request
                        // that took 150 ms gives 1,000,150.
                        ntpTime = new NTPTime(ntpResponse, t2Elapsed, t1 + (t2Elapsed - t1Elapsed));
                        // The class name is needed because the loop variable hides the static
                        // field.
                        AnalyticsManager.ntpServer = ntpServer;
                        break;
                    } catch (IOException e) {
                    }
                }
                ntpClient.close();
                // Cleared even after a failed round, so a later logEvent or addCommonProperties
                // call can retry.
                ntpSyncInProgress = false;
            }
        }).start();
    }

    public static boolean isEnableLocationPrivacy() {
        return instance.enableLocationPrivacy;
    }

    public static void setDebug(boolean d) {
        debug = d;
    }

    public static void setEnableLocationPrivacy(boolean enableLocationPrivacy) {
        instance.enableLocationPrivacy = enableLocationPrivacy;
    }

    private static boolean isLocationPrivacyEvent(String eventName) {
        return locationPrivacyEvents.contains(eventName);
    }

    /**
     * Only the first call has any effect; later calls are ignored even with another context. The
     * application context must be an Application, as the cast requires. The launch event is logged
     * only when a default provider exists, because logEvent throws without one.
     */
    public static void setup(Context context) {
        if (instance == null) {
            final Context appContext = context.getApplicationContext();
            instance = new AnalyticsManager(appContext);
            lifecycleHandler = new ActivityLifecycleHandler(instance);
            ((Application) appContext.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleHandler);

            syncNtpTime(context);
            if (AnalyticsProvider.defaultAnalyticsProvider() != null) {
                // Log the launch event
                Map launchParam = new HashMap<String, Object>();
                launchParam.put("module", "SBNAnalyticsSDK");
                launchParam.put("module_version", "2.0.2");
                // Goes through dispatchEvent's once-a-day check under the key
                // "ALL_Launch-SBNAnalyticsSDK".
                logEvent("ALL_Launch", launchParam);
            }
        }
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public static void logEvent(String eventName, int flag) {
        logEvent(eventName, null, flag);
    }

    public static void logEvent(String eventName, Map<String, Object> params) {
        logEvent(eventName, params, FlagNormal);
    }

    /**
     * Checks run in this order: setup not done, null name, privacy filter, missing provider. A
     * filtered privacy event returns before the provider check, so it never throws for a missing
     * provider. A non-null params map is changed in place, and the device profile may be
     * dispatched before this event.
     */
    public static void logEvent(String eventName, Map<String, Object> params, int flag) {
        AnalyticsManager manager = AnalyticsManager.instance;
        if (manager.context == null) {
            throw new NullPointerException("Please make sure you has run 'AnalyticsManager.setup(Context)' with correct Context object before logging event.");
        } else if (eventName == null) {
            throw new NullPointerException("eventName should not be null.");
        } else if (!manager.enableLocationPrivacy && isLocationPrivacyEvent(eventName)) {
            // Location privacy events are dropped while location privacy is disabled
            return;
        } else if (AnalyticsProvider.defaultAnalyticsProvider() == null) {
            throw new NullPointerException("Analytics Provider Not Found on System. ");
        }

        syncNtpTime(AnalyticsManager.instance.context);
        reportDeviceProfile();
        dispatchEvent(eventName, addCommonProperties(params), flag);

        if (isDebug()) {
            String paramString = params == null ? "null" : Arrays.toString(params.entrySet().toArray());
            String log = String.format("Event[%s] - Param:\n%s\n", eventName, paramString);
        }
    }

    /**
     * Changes and returns the caller's map, creating one only for null. device_timestamp is whole
     * seconds, taken from milliseconds divided by 1000 and truncated. The NTP keys appear only
     * after a successful sync; without one, a sync is started so that later events get them.
     * Running it again on the same map overwrites the keys with fresh values.
     */
    private static Map<String, Object> addCommonProperties(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        final long timestamp = System.currentTimeMillis() / 1000;
        // The field is copied to a local, so the null check and now() use the same object even if
        // the sync thread assigns the field in between.
        final NTPTime time = ntpTime;
        if (time != null) {
            final long ntpTimestamp = time.now();
            params.put("ntp_timestamp_source", ntpServer);
            // The offset is device seconds minus the NTP value; for example, 5000 - 4990 gives 10.
            params.put("ntp_timestamp_offset", timestamp - ntpTimestamp);
            params.put("ntp_timestamp", ntpTimestamp);
        } else if (instance.context != null) {
            syncNtpTime(instance.context);
        }
        params.put("device_timestamp", timestamp);
        params.put("app_status", appActive ? "active" : "background");
        return params;
    }

    /**
     * Trims the name before comparing and forwarding it. An ALL_Launch event that carries a module
     * (which must be a String, given the cast) is checked against the stored millisecond time of
     * the last send. For example, a last send at 1,000,000 and now = 50,000,000 give a difference
     * of 49,000,000, which is under 86,400,000, so the event is dropped. A negative difference
     * after a clock change also drops the event.
     */
    private static void dispatchEvent(String eventName, Map<String, Object> params, int flag) {
        String trimmedName = eventName.trim();
        if (TextUtils.equals(trimmedName, "ALL_Launch") && params.containsKey("module")) {
            String keyName = "ALL_Launch-" + (String) params.get("module");
            long now = System.currentTimeMillis();
            if (instance.preferences.contains(keyName)) {
                long lastCallTimestamp = instance.preferences.getLong(keyName, 0);
                long diffTimestamp = now - lastCallTimestamp;
                new StringBuilder().append("Check ").append(keyName)
                .append(" now:").append(now)
                    .append(", diffTimestamp : ").append(diffTimestamp)
                    .append(",lastCallTimestamp:").append(lastCallTimestamp);

                long oneDay = 86400000L;
                if (diffTimestamp < oneDay) {
                    return;
                }
            }

            // Recorded before the provider call and written synchronously, so the one-day window
            // starts now even if the provider then throws.
            instance.preferences.edit().putLong(keyName, now).commit();
        }

        // Common properties are applied again here, refreshing the timestamp and app_status fields
        // just before the hand-off. The provider receives the trimmed name, while the log line
        // below uses the name as passed.
        AnalyticsProvider.defaultAnalyticsProvider().logEvent(trimmedName, addCommonProperties(params), flag);
        String log = params == null ? "eventName: " + eventName : "eventName: " + eventName + ", params: " + Arrays.toString(params.entrySet().toArray());

        StringResUtil.log(log);

    }

    /**
     * Also the SharedPreferences file name. Changing it would lose the stored identifiers, the
     * profile flag and the launch throttle times.
     */
    private String logTag = "AnalyticsManager";
    /**
     * Runs the delayed step that ends the launch grace period.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private SharedPreferences preferences;
    private String deviceId;
    private String membershipId;
    private String notificationToken;
    private String customId1;
    private String customId2;
    /**
     * Holds the raw EXTRA_LEVEL from the latest battery broadcast, not scaled by EXTRA_SCALE. It
     * is 0 until the first broadcast arrives. ACTION_BATTERY_CHANGED is sticky, so the current
     * value comes soon after registration.
     */
    private int batteryLevel;
    private LocationManager locationManager = null;
    private boolean enableLocationPrivacy = true;

    /**
     * Restores the identifiers saved by saveIdentifiers, so logIdentifiers can skip unchanged
     * values across restarts.
     */
    private AnalyticsManager(Context context) {
        super(context);
        this.context = context;
        preferences = context.getSharedPreferences(logTag, Context.MODE_PRIVATE);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        deviceId = preferences.getString("SBNDeviceId", null);
        membershipId = preferences.getString("SBNMembershipId", null);
        notificationToken = preferences.getString("SBNNotificationToken", null);
        customId1 = preferences.getString("SBNCustomId1", null);
        customId2 = preferences.getString("SBNCustomId2", null);
        context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onApplicationStarted() {
        appActive = true;
        // After 3 s the grace period ends by moving the field from -1 to 0. A real report
        // timestamp stays unchanged, so later starts do not reset the 30-minute throttle.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastStatusReportTime == -1) {
                    // Prevent the device status report is triggered on onResume immediately after first launch.
                    lastStatusReportTime = 0;
                }
            }
        }, 3000);
    }

    @Override
    public void onApplicationStopped() {
        appActive = false;
    }

    @Override
    public void onApplicationPaused() {
        appActive = false;
    }

    @Override
    public void onApplicationResumed() {
        appActive = true;
        // Sends a status report only if the grace period is over and the throttle in
        // reportDeviceStatus allows it.
        reportDeviceStatus();
    }

    /**
     * Does nothing during the grace period. After that it runs once per process: the profile event
     * goes out once per install under DeviceProfileLoggedKey, the service id mapping goes out on
     * each run when the provider is an AnalyticsMultipleProvider, and then a status report is
     * attempted.
     */
    private static void reportDeviceProfile() {
        if (instance.context == null) {
            return;
        }

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager)instance.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
        }

        if (lastStatusReportTime == -1) {
            // Do not report the profile in few seconds after first launch.
            return;
        }

        if (!deviceProfileReported) {
            deviceProfileReported = true;
            boolean needSaveProfile = false;
            if (instance.preferences != null) {
                String deviceProfileKey = "DeviceProfileLoggedKey";
                needSaveProfile = instance.preferences.getBoolean(deviceProfileKey, false) == false;

                if (needSaveProfile) {
                    DisplayMetrics metrics = null;
                    if (Resources.getSystem() != null) {
                        metrics = Resources.getSystem().getDisplayMetrics();
                    }

                    File path = Environment.getDataDirectory();
                    StatFs stat = new StatFs(path.getPath());
                    // Despite the variable name, this is the total size in bytes of the data
                    // partition, reported as storage_capacity.
                    long available = stat.getTotalBytes();

                    Map<String, Object> profilesParams = new HashMap<String, Object>();
                    if (metrics != null) {
                        profilesParams.put("screen_width", metrics.widthPixels);
                        profilesParams.put("screen_height", metrics.heightPixels);
                    }
                    profilesParams.put("storage_capacity", available);
                    profilesParams.put("memory_capacity", mi.totalMem);
                    profilesParams.put("device_os_platform", "Android");
                    profilesParams.put("device_model", Build.MODEL);
                    profilesParams.put("device_manufacturer", Build.MANUFACTURER);
                    dispatchEvent("ANALYTICS_Device_Profile", addCommonProperties(profilesParams), AnalyticsManager.FlagNormal);

                    // Set only after the dispatch returns, so if the dispatch throws, the profile
                    // is tried again in the next process.
                    instance.preferences.edit().putBoolean(deviceProfileKey, true).commit();
                }
            }
            if (AnalyticsProvider.defaultAnalyticsProvider() instanceof AnalyticsMultipleProvider) {
                AnalyticsMultipleProvider provider = (AnalyticsMultipleProvider) AnalyticsProvider.defaultAnalyticsProvider();
                Map<String, Object> serviceIdMap = new HashMap<String, Object>();
                for (AnalyticsProvider analyticsProvider: provider.getProviders()) {
                    // Keyed by each provider's client id name; when two providers share a name,
                    // the later one's id is kept.
                    serviceIdMap.put(analyticsProvider.getClientIdName(), analyticsProvider.getClientId());
                }

                // Sent as one JSON string field rather than a nested map.
                String serviceIdMapString = gson.toJson(serviceIdMap);
                Map<String, Object> serviceIdMapParams = new HashMap<String, Object>();
                serviceIdMapParams.put("service_id_mapping", serviceIdMapString);
                dispatchEvent("ANALYTICS_Service_Id_Mapping", addCommonProperties(serviceIdMapParams), AnalyticsManager.FlagNormal);
            }
            reportDeviceStatus();
        }
    }

    /**
     * Reports when the grace period is over and either no report has been sent yet (0) or at least
     * 1,800,000 ms separate now from the last one. Math.abs means a clock moved back by 30 minutes
     * also triggers a report. For example, last = 10,000,000 and now = 11,000,000 give 1,000,000,
     * so the report is skipped. The timestamp is updated before the values are gathered.
     */
    private static void reportDeviceStatus() {
        if (instance.context == null) {
            return;
        }
        long now = System.currentTimeMillis();
        WifiManager wifiManager = (WifiManager) instance.context.getSystemService(Context.WIFI_SERVICE);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) instance.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
        }

        boolean needReport = false;
        if (lastStatusReportTime != -1) {
            // Do not report the device status in few seconds after first launch.
            if (lastStatusReportTime == 0 || Math.abs(now - lastStatusReportTime) >= 30 * 60 * 1000L) {
                needReport = true;
                lastStatusReportTime = now;
            }
        }
        if (needReport) {
            AccessibilityManager am = (AccessibilityManager)instance.context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            Map<String, Object> deviceStatusParams = new HashMap<String, Object>();
            // checkSelfPermission on Context needs API level 23 or higher.
            int checkPermission = instance.context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            deviceStatusParams.put("service_permission", checkPermission == PackageManager.PERMISSION_GRANTED ? "granted" : "denied");

            try {
                File path = Environment.getDataDirectory();
                StatFs stat = new StatFs(path.getPath());
                // Free bytes are block size times available blocks; for example, 4096 × 1,000,000
                // = 4,096,000,000. On failure the key is still present, with a null value.
                long available = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                deviceStatusParams.put("available_storage", available);
            } catch (Exception ex) {
                deviceStatusParams.put("available_storage", null);
            }

            if (am != null) {
                // "1" when any enabled accessibility service gives spoken feedback.
                deviceStatusParams.put("voice_over_is_on", am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty() ? "0" : "1");
            }
            deviceStatusParams.put("available_memory", mi.availMem);
            deviceStatusParams.put("battery_level", instance.batteryLevel);
            if (TimeZone.getDefault() != null && TimeZone.getDefault().getID() != null) {
                deviceStatusParams.put("device_timezone", TimeZone.getDefault().getID().toString());
            }
            deviceStatusParams.put("device_os_version", Build.VERSION.RELEASE);
            if (Locale.getDefault() != null) {
                deviceStatusParams.put("device_language", Locale.getDefault().toString());
            }
            if (wifiManager != null) {
                deviceStatusParams.put("wifi_is_on", wifiManager.isWifiEnabled() ? "1" : "0");
            }
            boolean pushNotificationEnabled = NotificationManagerCompat.from(instance.context).areNotificationsEnabled();
            deviceStatusParams.put("push_is_enabled", pushNotificationEnabled ? "1" : "0");
            dispatchEvent("ANALYTICS_Device_Status", addCommonProperties(deviceStatusParams), AnalyticsManager.FlagNormal);
        }
    }

    public static void logIdentifiers(String deviceId, String notificationToken, String membershipId) {
        logIdentifiers(deviceId, notificationToken, membershipId, null, null);
    }

    public static void logIdentifiers(String deviceId, String notificationToken, String membershipId, String customId1) {
        logIdentifiers(deviceId, notificationToken, membershipId, customId1, null);
    }

    /**
     * Returns early only when all five values equal the stored ones; TextUtils.equals treats two
     * nulls as equal. The shorter overloads pass null for the omitted custom ids, so they clear
     * ids set earlier and count as a change. Nulls are sent as empty strings but stored as null.
     * The event is logged before the fields change, so if logEvent throws, the old values stay and
     * the next call tries again.
     */
    public static void logIdentifiers(String deviceId, String notificationToken, String membershipId, String customId1, String customId2) {
        if (TextUtils.equals(instance.deviceId, deviceId) && TextUtils.equals(instance.notificationToken, notificationToken) && TextUtils.equals(instance.membershipId, membershipId)
                && TextUtils.equals(instance.customId1, customId1) && TextUtils.equals(instance.customId2, customId2)) {
            // Not changed yet.
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId == null ? "" : deviceId);
        params.put("membership_id", membershipId == null ? "" : membershipId);
        params.put("notification_token", notificationToken == null ? "" : notificationToken);
        params.put("custom_id1", customId1 == null ? "" : customId1);
        params.put("custom_id2", customId2 == null ? "" : customId2);
        logEvent("ANALYTICS_App_Identifiers", params, FlagCritical);

        instance.deviceId = deviceId;
        instance.notificationToken = notificationToken;
        instance.membershipId = membershipId;
        instance.customId1 = customId1;
        instance.customId2 = customId2;
        instance.saveIdentifiers();
    }

    private void saveIdentifiers() {
        // commit writes synchronously on the calling thread, so the values are on disk before
        // logIdentifiers returns.
        instance.preferences.edit().putString("SBNDeviceId", deviceId).putString("SBNNotificationToken", notificationToken).putString("SBNMembershipId", membershipId)
            .putString("SBNCustomId1", customId1).putString("SBNCustomId2", customId2).commit();
    }

    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Falls back to 0 when the broadcast has no level extra.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        }
    };
}
