/*
 * Buffers analytics samples of two kinds, beacon info (type 0) and location history (type 1), and
 * uploads them in batches as JSON to a fixed HTTP endpoint. A single lazily built instance loads
 * per-type settings, reloads samples left on disk from earlier runs, and collects device, app and
 * identity fields that are merged into every sample. addSample throttles each incoming sample,
 * persists it as a numbered serialized file, counts completed log cycles, and once a type reaches
 * its cycle limit posts the whole batch asynchronously and deletes it. Per-type settings, caches,
 * cycle counts and last-cycle times all live in maps keyed by the type constant.
 */
package com.zenmeria.starbeacon.analyticssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zenmeria.starbeacon.analyticssdk.providers.AWSPinpointProvider;
import com.zenmeria.starbeacon.analyticssdk.providers.AnalyticsMultipleProvider;
import com.zenmeria.starbeacon.analyticssdk.providers.AnalyticsProvider;
import com.zenmeria.starbeacon.analyticssdk.providers.AppCenterProvider;
import com.zenmeria.starbeacon.corefoundation.utils.Hash;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class DataService {
    public static final int DataServiceTypeBeacon = 0;
    public static final int DataServiceTypeLocationHistory = 1;

    private Gson gson;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient httpClient = new OkHttpClient.Builder().build();

    /**
     * Per-type settings keyed by 0 or 1; each inner map holds the samples-per-cycle,
     * interval-in-seconds, cycles-per-upload and cache-name entries read by addSample.
     */
    Map<Integer, Map<String, Object>> logSettings;
    /**
     * Per-type samples keyed by their file index as a string ("0", "1", ...), mirroring the .cache
     * files on disk.
     */
    Map<Integer, Map<String, Map>> logCaches;
    Map<Integer, Integer> logCycleCounts;
    /**
     * Epoch seconds at which each type last completed a log cycle; starts at 0 so the first sample
     * is never throttled.
     */
    Map<Integer, Long> lastLogCycleTimes;

    private boolean ceipEnabled = false;

    private static DataService sharedInstance;

    private Context context;

    Map<String, Object> commonInfo;

    private String packageName;
    private String deviceId;
    private String subscriptionKey;

    private String analyticsRefIdHash;
    private String analyticsRefIdSource;


    /**
     * The directory is named after the type's cache-name setting and sits under the app's files
     * directory, so each type keeps its own numbered files.
     */
    private File getCacheFile(String name, int type) {
        File cacheFilePath = new File(context.getFilesDir(), (String) this.logSettings.get(type).get("TrackingLogCacheNameKey"));
        if (!cacheFilePath.exists()) {
            cacheFilePath.mkdir();
        }

        return new File(cacheFilePath, name + ".cache");
    }


    /**
     * Any failure, including a missing file, yields null, which loadCaches treats as the end of
     * the sequence.
     */
    private Map readCache(String name, int type) {
        try {
            Map cache;
            File cacheFilePath = this.getCacheFile(name, type);
            try (FileInputStream fin = new FileInputStream(cacheFilePath);
                 ObjectInputStream ois = new ObjectInputStream(fin)) {
                cache = (Map) ois.readObject();
            }
            return cache;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Reads 0.cache, 1.cache, ... and stops at the first file that cannot be read, so with files
     * 0, 1 and 3 present only 0 and 1 are loaded.
     */
    private Map<String, Map> loadCaches(int type) {
        Map cache;
        Map<String, Map> fetchedCaches = new HashMap<>();
        int i = 0;
        do {
            cache = readCache("" + i, type);
            if (cache != null) {
                fetchedCaches.put("" + i, cache);
                i++;
            }
        } while (cache != null);
        return fetchedCaches;

    }

    /**
     * Only files whose keys are in the in-memory map are deleted; the map is cleared afterwards so
     * the next sample is written as 0.cache again.
     */
    private void clearCache(int type){


        for(String key : logCaches.get(type).keySet()){
            File cacheFile = getCacheFile(key, type);
            if(cacheFile.exists()){
                cacheFile.delete();
            }
        }



        this.logCaches.get(type).clear();
    }

    /**
     * The whole collection is sent as one JSON array; if Gson fails the error is logged and
     * nothing is sent.
     */
    private void uploadEvents(Collection<Map> events) {
        String json;

        try {
            json = gson.toJson(events);
        } catch (Exception e) {
            Log.e(DataService.class.getName(), e.getMessage());
            return;
        }

        RequestBody body = RequestBody.create(DataService.JSON, json);

        Request.Builder request = new Request.Builder()
                .url("https://network-api.analytics.example/api/data/v1/sdkevent")
                .post(body);

        request.addHeader("api-version", "v1");
        // A null key, which happens when the configuration has no apiSecurity section, is sent as
        // an empty header.
        request.addHeader("Ocp-Apim-Subscription-Key", this.subscriptionKey == null ? "" : this.subscriptionKey);
        request.addHeader("sbn-application", this.packageName);
        request.addHeader("sbn-device-id", this.deviceId);

        Request httpRequest = request.build();


        // enqueue returns at once, so addSample clears the cache before this request finishes; the
        // response body is closed and its status is not inspected.
        this.httpClient.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.body().close();
            }
        });


    }

    /**
     * The sample is added to the in-memory map before the file is written, so it stays counted
     * there even when the write fails and false is returned.
     */
    private boolean writeCache(Map map, String key, int type) {
        boolean ret;
        try {

            this.logCaches.get(type).put(key, map);
            File cacheFile = getCacheFile(key, type);
            try (FileOutputStream fout = new FileOutputStream(cacheFile);
                 ObjectOutputStream oos = new ObjectOutputStream(fout)) {
                oos.writeObject(map);
            }
            ret = true;
        } catch (IOException e) {
            ret = false;
        }
        return ret;
    }


    private DataService(Context context) {
        this.context = context;

        // Build the Gson object; infinite and NaN doubles are written as 0
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double aDouble, Type type, JsonSerializationContext jsonSerializationContext) {

                // BigDecimal keeps the plain decimal form of the value; for example NaN becomes 0
                // while 1.5 stays 1.5.
                final BigDecimal roundedValue = BigDecimal.valueOf((aDouble.isInfinite() || aDouble.isNaN()) ? 0 : aDouble);
                return new JsonPrimitive(roundedValue);
            }
        });

        gson = gsonBuilder.create();


        this.logSettings = new HashMap<>();

        Map<String, Object> beaconInfoLogSettings = new HashMap<>();
        beaconInfoLogSettings.put("TrackingMaxSamplesPerLogCycleKey", 5);
        beaconInfoLogSettings.put("TrackingBetweenLogCycleIntervalKey", 5);
        beaconInfoLogSettings.put("TrackingMaxLogCyclePerEventKey", 6);
        beaconInfoLogSettings.put("TrackingLogCacheNameKey", "BEACON_Beacon_Info");
        this.logSettings.put(0, beaconInfoLogSettings);

        Map<String, Object> locationHistoryLogSettings = new HashMap<>();
        locationHistoryLogSettings.put("TrackingMaxSamplesPerLogCycleKey", 1);
        locationHistoryLogSettings.put("TrackingBetweenLogCycleIntervalKey", 30);
        locationHistoryLogSettings.put("TrackingMaxLogCyclePerEventKey", 10);
        locationHistoryLogSettings.put("TrackingLogCacheNameKey", "LOCATION_Device_Coordinates");
        this.logSettings.put(1, locationHistoryLogSettings);


        this.logCaches = new HashMap<>();
        this.logCaches.put(0, loadCaches(0));
        this.logCaches.put(1, loadCaches(1));


        this.logCycleCounts = new HashMap<>();
        // Rebuilds the cycle count from cached samples: 12 beacon samples with 5 per cycle give 2
        // completed cycles (integer division).
        this.logCycleCounts.put(0, this.logCaches.get(0).size() / (Integer) this.logSettings.get(0).get("TrackingMaxSamplesPerLogCycleKey"));
        // Location history stores one sample per cycle, so each cached sample counts as one cycle.
        this.logCycleCounts.put(1, this.logCaches.get(1).size());

        this.lastLogCycleTimes = new HashMap<>();
        this.lastLogCycleTimes.put(0, new Long(0));
        this.lastLogCycleTimes.put(1, new Long(0));

        this.commonInfo = new HashMap<>();

        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("platform", "Android");
        deviceInfo.put("os_name", "Android");
        deviceInfo.put("model", android.os.Build.MODEL);
        deviceInfo.put("os_version", android.os.Build.VERSION.RELEASE);
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String carrierName = telephonyManager.getSimOperatorName();
        deviceInfo.put("carrier_country", telephonyManager.getSimCountryIso());
        deviceInfo.put("carrier_name", telephonyManager.getSimOperatorName());
        deviceInfo.put("country_code", telephonyManager.getNetworkCountryIso());
        deviceInfo.put("oem_name", android.os.Build.MANUFACTURER);

        if (Locale.getDefault() != null) {
            deviceInfo.put("locale", Locale.getDefault().toString());
        }
        this.commonInfo.put("device_info", deviceInfo);

        this.packageName = context.getApplicationContext().getPackageName();
        this.commonInfo.put("sbn_application", this.packageName);


        // The device id is generated once and persisted with a synchronous commit so later runs
        // and upload headers reuse the same value.
        SharedPreferences preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        if (preferences.contains("sbn_device_id")) {
            this.deviceId = preferences.getString("sbn_device_id", "");
        } else {
            this.deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("sbn_device_id", this.deviceId).commit();
        }


        this.commonInfo.put("sbn_device_id", this.deviceId);


        String packageVersion = null;
        long build = 0;
        // If the package lookup fails, app_version stays null and app_build is sent as "0".
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(this.packageName, 0);
            packageVersion = packageInfo.versionName;
            build = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, Object> packageInfo = new HashMap<>();
        packageInfo.put("app_id", this.packageName);
        packageInfo.put("app_version", packageVersion);
        packageInfo.put("app_build", "" + build);

        this.commonInfo.put("app_info", packageInfo);

        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.starbeacon_configuration);

            // The buffer is sized from available(), and the JSON is parsed from what a single read
            // fills.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            String jsonString = new String(buffer, "UTF-8");

            JSONObject config = new JSONObject(jsonString);

            if (config.has("CEIPEnable")) {
                this.ceipEnabled = config.getBoolean("CEIPEnable");
            }

            if (config.has("apiSecurity")) {
                JSONObject apiSecure = config.getJSONObject("apiSecurity");

                if (apiSecure.has("subscriptionKey")) {
                    this.subscriptionKey = apiSecure.getString("subscriptionKey");
                } else {
                    this.subscriptionKey = "";
                }
            }


        } catch (Exception e) {
        }


    }

    /**
     * Only the context from the first call is kept; later contexts are ignored.
     */
    public static DataService getSharedInstance(Context context) {


        if (sharedInstance == null) {
            sharedInstance = new DataService(context);
        }


        return sharedInstance;
    }


    /**
     * Beacon samples are always accepted; location samples are dropped unless the configuration
     * enabled CEIP.
     */
    public void addSample(Map<String, Object> data, int type) {
        if (!this.ceipEnabled && (type != DataServiceTypeBeacon)) {
            return;
        }

        Map<String, Object> typeSettings = this.logSettings.get(type);

        // The last-cycle time only changes when a cycle completes, so samples inside a cycle pass
        // and only the first sample after a cycle boundary must wait the interval; with 5 seconds,
        // a sample 3 seconds after a boundary is dropped.
        if (((System.currentTimeMillis() / 1000) - this.lastLogCycleTimes.get(type)) < (int) typeSettings.get("TrackingBetweenLogCycleIntervalKey")) {
            return;
        }
        Map caches = this.logCaches.get(type);


        Map sample = new HashMap();
        //Add mandatory fields

        sample.putAll(this.commonInfo);
        // Computed on each sample; the hash is reused once it has resolved to a non-null value.
        sample.putAll(getAnalyticsRef());

        sample.put("event_name", typeSettings.get("TrackingLogCacheNameKey"));
        sample.put("app_status", AnalyticsManager.isAppActive() ? "active" : "background");
        sample.put("message_id", UUID.randomUUID().toString());

        long deviceTimestamp = System.currentTimeMillis();
        long ntpTimestamp = AnalyticsManager.getNTPTimestampInMilliseconds();
        sample.put("ntp_timestamp_source", AnalyticsManager.getNTPServer());
        // Offset in seconds: a device clock at 1000500 ms against NTP at 1000000 ms gives 0.5.
        sample.put("ntp_timestamp_offset", (double)(deviceTimestamp - ntpTimestamp)/(double)1000);
        sample.put("ntp_timestamp", (double)ntpTimestamp/(double)1000);
        sample.put("device_timestamp", (double)deviceTimestamp/(double)1000);

        //Add optional and event specific fields
        sample.putAll(data);


        // The key is the cache size before insertion, matching the next free file index.
        boolean dataCached = writeCache(sample, "" + caches.size(), type);
        // With beacon defaults (5 samples, 6 cycles) a cycle completes at 5, 10, ... samples and
        // the batch of 30 is uploaded at the sixth; location (1 sample, 10 cycles) uploads every
        // 10 samples.
        if ((caches.size() > 0) && (caches.size() % (int) typeSettings.get("TrackingMaxSamplesPerLogCycleKey")) == 0) {
            int perTypeLogCycleCount = this.logCycleCounts.get(type);
            perTypeLogCycleCount += 1;

            this.lastLogCycleTimes.put(type, (System.currentTimeMillis() / 1000));

            if (perTypeLogCycleCount >= (int) typeSettings.get("TrackingMaxLogCyclePerEventKey")) {
                this.uploadEvents(caches.values());
                this.clearCache(type);
                perTypeLogCycleCount = 0;
            }
            this.logCycleCounts.put(type, perTypeLogCycleCount);
        }

    }



    /**
     * The result always holds both keys, with nulls turned into empty strings, except that a hash
     * already found earlier is returned together with its stored source.
     */
    public HashMap<String, String> getAnalyticsRef(){

        HashMap<String, String> refMap = new HashMap<>();

        if(this.analyticsRefIdHash != null){
            refMap.put("analytics-ref-id-hash", this.analyticsRefIdHash);

            refMap.put("sbn_apim_analytics_ref_id_source", this.analyticsRefIdSource);
        }else{

            try{
                if (AnalyticsProvider.defaultAnalyticsProvider() instanceof AnalyticsMultipleProvider) {
                    // App Center wins; otherwise Pinpoint is preferred over other providers
                    boolean hasPinpoint = false;
                    // An App Center provider ends the search; a Pinpoint provider overwrites
                    // whatever came before it; any other provider writes only while no Pinpoint
                    // provider has been seen, so its values survive only when no App Center or
                    // Pinpoint provider follows it.
                    for (AnalyticsProvider target : ((AnalyticsMultipleProvider) AnalyticsProvider.defaultAnalyticsProvider()).getProviders()) {
                        if (target instanceof AppCenterProvider) {
                            // The client id is sent only as a SHA-256 hash.
                            this.analyticsRefIdHash = target.getClientId() == null ? null : Hash.SHA256(target.getClientId());
                            this.analyticsRefIdSource = target.getClientIdName() == null ? null : target.getClientIdName();
                            break;
                        } else if (target instanceof AWSPinpointProvider) {
                            this.analyticsRefIdHash = target.getClientId() == null ? null : Hash.SHA256(target.getClientId());
                            this.analyticsRefIdSource = target.getClientIdName() == null ? null : target.getClientIdName();
                            hasPinpoint = true;
                        } else {

                            if (!hasPinpoint) {
                                this.analyticsRefIdHash = target.getClientId() == null ? null : Hash.SHA256(target.getClientId());
                                this.analyticsRefIdSource = target.getClientIdName() == null ? null : target.getClientIdName();
                            }

                        }
                    }
                } else {

                    this.analyticsRefIdHash = AnalyticsProvider.defaultAnalyticsProvider().getClientId() == null ? null : Hash.SHA256(AnalyticsProvider.defaultAnalyticsProvider().getClientId());
                    this.analyticsRefIdSource = AnalyticsProvider.defaultAnalyticsProvider().getClientIdName() == null ? null : AnalyticsProvider.defaultAnalyticsProvider().getClientIdName();
                }

                refMap.put("analytics-ref-id-hash", this.analyticsRefIdHash == null ? "" : this.analyticsRefIdHash);
                refMap.put("sbn_apim_analytics_ref_id_source", this.analyticsRefIdSource == null ? "" : this.analyticsRefIdSource);

            }catch (Exception e){

                refMap.put("analytics-ref-id-hash", "");
                refMap.put("sbn_apim_analytics_ref_id_source", "");
            }
        }
        return refMap;
    }


    public boolean isCEIPEnable() {
        return this.ceipEnabled;
    }

    public void setCEIPEnable(boolean enabled) {
        // No-op: the CEIP flag is only taken from the raw configuration
    }

    /**
     * The interval is in seconds because addSample compares it with the current time divided by
     * 1000; it takes effect from the next sample.
     */
    public void setTrackingBetweenLogCycleInterval(int interval, int type) {
        Map<String, Object> onTypeSettings = this.logSettings.get(type);
        onTypeSettings.put("TrackingBetweenLogCycleIntervalKey", interval);
    }


    public void setTrackingMaxLogCyclePerEvent(int maxCount, int type) {
        Map<String, Object> onTypeSettings = this.logSettings.get(type);
        onTypeSettings.put("TrackingMaxLogCyclePerEventKey", maxCount);
    }

    /**
     * Changing this does not recompute the stored cycle count, and cycle boundaries are then taken
     * at multiples of the new value of the current cache size.
     */
    public void setTrackingMaxSamplesPerLogCycle(int maxCount, int type) {
        Map<String, Object> onTypeSettings = this.logSettings.get(type);
        onTypeSettings.put("TrackingMaxSamplesPerLogCycleKey", maxCount);
    }
}
