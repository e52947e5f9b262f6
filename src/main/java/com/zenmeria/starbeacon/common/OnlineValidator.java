/*
 * Checks per-module licenses against a remote service and caches each result in private
 * SharedPreferences, so a module goes to the network only after its stored expiry has passed. One
 * shared instance, built from the first context passed in, gathers the device id, user agent,
 * manifest license key and configured subscription key that each request carries. validate first
 * checks an in-memory map of modules already resolved in this process, then the stored expiry. It
 * then either posts a request or answers from the stored flag, and network outcomes rewrite both
 * flag and expiry before the callback runs.
 */
package com.zenmeria.starbeacon.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.zenmeria.starbeacon.corefoundation.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OnlineValidator {

    public static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    private static OnlineValidator sharedInstance;
    /**
     * Holds the modules resolved in this process; a module is marked on either network outcome,
     * and a marked module makes validate return early.
     */
    private HashMap<Integer, Boolean> validatedModules;
    private Context context;
    private OkHttpClient client = new OkHttpClient.Builder().build();
    private SharedPreferences preferences;
    private String licenseKey;
    private String packageName;
    private String deviceId;
    private String userAgent;
    /**
     * Maps a module type to the name that prefixes preference keys and fills the sdk_module field;
     * only type 0 is mapped.
     */
    private HashMap<Integer, String> moduleNames;
    private Gson gson;
    private String subscriptionKey;

    private OnlineValidator(Context context) {
        this.context = context;
        GsonBuilder builder = new GsonBuilder();
        // Writes infinite or NaN doubles as 0, because JSON has no literal for them, and writes
        // other values through BigDecimal.
        builder.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            public JsonElement serializeDouble(Double src, Type typeOfSrc, JsonSerializationContext context) {
                if (src.isInfinite() || src.isNaN())
                    src = 0d;

                return new JsonPrimitive(BigDecimal.valueOf(src));
            }

            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                return serializeDouble(src, typeOfSrc, context);
            }
        });
        gson = builder.create();

        moduleNames = new HashMap<>();
        moduleNames.put(0, "location");

        validatedModules = new HashMap<>();
        preferences = context.getSharedPreferences("OnlineValidator", Context.MODE_PRIVATE);
        packageName = context.getApplicationContext().getPackageName();
        // The device id is generated once and persisted, so it stays the same across launches;
        // commit writes it synchronously before construction goes on.
        if (preferences.contains("sbn_device_id")) {
            deviceId = preferences.getString("sbn_device_id", "");
        } else {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("sbn_device_id", deviceId).commit();
        }

        String packageName = context.getApplicationContext().getPackageName();
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String os = Build.VERSION.RELEASE;
        if (os == null) {
            os = "unknown";
        } else {
            os = "Android " + os;
        }

        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "unknown";
        }

        String model = Build.MODEL;
        if (model == null) {
            model = "unknown";
        }

        userAgent = String.format("%s/%s (Android; %s; %s/%s)", packageName, version, os, manufacturer, model);

        try {
            // If the application info or its meta-data can't be read, the exception is only
            // logged; in that case, and when the SBNAppID entry is absent, licenseKey stays null.
            licenseKey = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("SBNAppID");
        } catch (Exception e) {
            Log.e("", "Failed to retrive license key");
        }

        try {
            // Loads the bundled JSON configuration. subscriptionKey takes the value of
            // apiSecurity.subscriptionKey, becomes an empty string when apiSecurity lacks that
            // key, and stays null when apiSecurity is absent or reading or parsing fails.
            InputStream is = context.getResources().openRawResource(R.raw.starbeacon_configuration);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject config = new JSONObject(json);
            if (config.has("apiSecurity")) {
                config = config.getJSONObject("apiSecurity");
                if (config.has("subscriptionKey"))
                    this.subscriptionKey = config.getString("subscriptionKey");
                else
                    this.subscriptionKey = "";
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates the single instance lazily; the context of the first call is kept, and later
     * contexts are ignored.
     */
    public static OnlineValidator getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new OnlineValidator(context);
        }
        return sharedInstance;
    }

    public void validate(final int moduleType, HashMap<String, String> additionalHeaders, final OnlineValiidatorCallback callback) {
        // A module already resolved in this process returns here without invoking the callback.
        if (validatedModules.containsKey(moduleType) && validatedModules.get(moduleType)) {
            return;
        }

        // The stored expiry defaults to 0, so a module never validated on this device goes to the
        // network; otherwise a request is made only once the expiry is in the past.
        if (getValidityTimestamp(moduleType) < System.currentTimeMillis()) {

            // Built by concatenation; for type 0 this gives
            // {"sdk_module":"location","licenseKey":"<key>"}, and a null key appears as the text
            // null.
            String payload = "{\"sdk_module\":\"" + moduleNames.get(moduleType) + "\",\"licenseKey\":\"" + licenseKey + "\"}";

            RequestBody body = RequestBody.create(mediaType, payload);
            Request.Builder requestBuilder = new Request.Builder()
                    .url(app.config2.AppConfig.serverUrl("https://license-api.vendor.example/api/license/v1/license-validation"))
                    .post(body);
            requestBuilder.addHeader("api-version", "v1");
            requestBuilder.addHeader("Ocp-Apim-Subscription-Key", this.subscriptionKey);
            requestBuilder.addHeader("sbn-application", packageName);
            requestBuilder.addHeader("sbn-device-id", deviceId);
            requestBuilder.addHeader("Content-Type", "application/json");
            requestBuilder.addHeader("SBN-Client-Request-Id", UUID.randomUUID().toString());
            requestBuilder.addHeader("SBN-Client-User-Agent", userAgent);
            // additionalHeaders must be non-null here because its key set is iterated; its entries
            // are added after the fixed headers.
            for (String key : additionalHeaders.keySet()) {
                requestBuilder.addHeader(key, additionalHeaders.get(key));
            }
            Request request = requestBuilder.build();
            // Both methods below run on an OkHttp background thread and invoke the callback there.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    validatedModules.put(moduleType, true);
                    OnlineValidator.this.setLicenseValid(false, moduleType);
                    // A network failure stores the module as invalid for one day, since 86400 ×
                    // 1000 = 86,400,000 ms past now; after that, a later process retries.
                    OnlineValidator.this.setValidityTimestamp(System.currentTimeMillis() + (86400 * 1000), moduleType);
                    callback.onResolved(false);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    validatedModules.put(moduleType, true);
                    if (response.code() == 200) {
                        String data = response.body().string();
                        ValidationResponse meta = gson.fromJson(data, ValidationResponse.class);
                        // The server's timestamp is in seconds and is stored in milliseconds, so
                        // 2,000,000,000 becomes 2,000,000,000,000. A missing field parses as 0,
                        // which sends the next process's check to the network again.
                        OnlineValidator.this.setValidityTimestamp(meta.licenseValidityTimestamp * 1000, moduleType);
                        OnlineValidator.this.setLicenseValid(true, moduleType);
                        callback.onResolved(true);
                    } else {
                        // Any status other than 200 is handled like a network failure and stores
                        // the module as invalid for one day.
                        OnlineValidator.this.setLicenseValid(false, moduleType);
                        OnlineValidator.this.setValidityTimestamp(System.currentTimeMillis() + (86400 * 1000), moduleType);
                        callback.onResolved(false);
                    }
                }
            });
        } else {
            // Within the expiry window, the stored flag answers synchronously on the caller's
            // thread.
            callback.onResolved(isLicenseValid(moduleType));
        }
    }

    private boolean isLicenseValid(int moduleType) {
        // Each key is the module name plus a suffix, such as location_license_valid, and a missing
        // key reads as false.
        return preferences.getBoolean(moduleNames.get(moduleType) + "_license_valid", false);
    }

    private long getValidityTimestamp(int moduleType) {
        return preferences.getLong(moduleNames.get(moduleType) + "_license_validity_timestamp", 0);
    }

    private void setValidityTimestamp(long timestamp, int moduleType) {
        preferences.edit().putLong(moduleNames.get(moduleType) + "_license_validity_timestamp", timestamp).commit();
    }

    private void setLicenseValid(boolean isValid, int moduleType) {
        preferences.edit().putBoolean(moduleNames.get(moduleType) + "_license_valid", isValid).commit();
    }
}
