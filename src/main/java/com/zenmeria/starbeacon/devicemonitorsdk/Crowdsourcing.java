/*
 * Samples ranged beacons for analytics. Each non-empty ranging batch bumps a counter kept in
 * SharedPreferences, and when the counter reaches the filter count from a remotely fetched config,
 * every beacon in that batch is logged and the counter resets. Until a config arrives, ranging
 * callbacks only retry the asynchronous fetch.
 */
package com.zenmeria.starbeacon.devicemonitorsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;
import com.zenmeria.starbeacon.beaconsdk.Beacon;
import com.zenmeria.starbeacon.beaconsdk.BeaconManager;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerError;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerNotifier;
import com.zenmeria.starbeacon.devicemonitorsdk.datamodel.CrowdsourcingConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import kt.FileIOKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class Crowdsourcing implements BeaconManagerNotifier {
  private static final String TAG = "Crowdsourcing";
  private static final String CounterKey = "SBNCrowdsourcingCounterKey";
  private static String CrowdsourcingConfigURL;
  private final OkHttpClient client = new OkHttpClient();
  private final Gson gson = new Gson();
  private static Crowdsourcing instance;
  public String configurationName;
  private SharedPreferences preference;
  /**
   * Written from OkHttp's callback thread, hence volatile; null until a fetch succeeds and parses.
   */
  private volatile CrowdsourcingConfig config;
  private Context context;
  private BeaconManager beaconManager;

  /**
   * Guards against overlapping fetches; every exit path of updateConfig and both callbacks set it
   * back to false.
   */
  private volatile boolean loading = false;

  public Crowdsourcing(String configurationName, Context context) {
    // The preference file name is derived from the configuration name, e.g.
    // starbeacon_configuration_crowdsourcing_preference for the default instance.
    this.preference = context.getSharedPreferences(configurationName + "_crowdsourcing_preference", Context.MODE_PRIVATE);
    this.configurationName = configurationName;
    this.context = context;
    // Starts the first fetch at once; if it fails, the next didRangeBeacons call tries again.
    updateConfig();
  }

  public static String getCrowdsourcingConfigURL() {
    return CrowdsourcingConfigURL;
  }

  /**
   * Read on each fetch attempt, so setting it after construction still takes effect on the next
   * retry.
   */
  public static void setCrowdsourcingConfigURL(String crowdsourcingConfigURL) {
    CrowdsourcingConfigURL = crowdsourcingConfigURL;
  }

  /**
   * Lazily creates one shared instance; the Context of the first call is kept and later ones are
   * ignored.
   */
  public static Crowdsourcing getDefaultCrowdsourcing(Context context) {
    if (instance == null) {
      instance = new Crowdsourcing("starbeacon_configuration", context);
    }
    return instance;
  }

  private int getFilterCount() {
    if (config == null) {
      return Integer.MAX_VALUE;
    } else {
      return config.getCurrentFilterCount();
    }
  }

  private void logBeacon(Beacon beacon) {
    // Beacons without a positive UID are skipped.
    if (beacon.getUID() > 0) {
      Map<String, Object> params = new HashMap<>();
      params.put("encrypted_major", beacon.getMajor() + "");
      params.put("encrypted_minor", beacon.getMinor() + "");
      params.put("uuid", beacon.getUUID().toString());
      params.put("beacon_id", beacon.getUID() + "");
      AnalyticsManager.logEvent("DEVICE_MONITOR_Report_Beacon", params, 1);
    }
  }

  private void updateConfig() {
    if (loading) {
      return;
    } else {
      loading = true;
    }

    HttpUrl configURL;

    try {

      // Expects a raw resource named after configurationName holding
      // services.crowdsouring.configUrl; any failure here, such as a missing key or bad JSON, goes
      // to the catch.
      int modelId = context.getResources().getIdentifier(configurationName, "raw", context.getApplicationContext().getPackageName());
      if (modelId == 0) {
        throw new Exception("config file not found under \"raw\"");
      }

      Resources resources = context.getResources();
      InputStream rawResource = resources.openRawResource(modelId);

      Charset charset = Charset.defaultCharset();
      String content = FileIOKt.read(rawResource, charset);

      JSONObject jsonObject = new JSONObject(content);

      JSONObject services = jsonObject.getJSONObject("services");
      JSONObject crowdsouring = services.getJSONObject("crowdsouring");
      String configURLString = crowdsouring.getString("configUrl");

      if (TextUtils.isEmpty(configURLString)) {
        throw new Exception("configUrl URL is not found");
      }

      configURL = HttpUrl.parse(configURLString);
      if (configURL == null) {
        throw new Exception("configUrl URL format issue");
      }

    } catch (Exception e) {
      // fall back to the URL set through setCrowdsourcingConfigURL
      String fallbackURL = Crowdsourcing.getCrowdsourcingConfigURL();
      // Only the fallback URL is tried; if it is unset or unparsable, loading is cleared so a
      // later call can retry.
      configURL = fallbackURL == null ? null : HttpUrl.parse(fallbackURL);
      if (configURL == null) {
        loading = false;
        return;
      }
    }

    Request request = new Request.Builder().url(configURL).get().build();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        loading = false;
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        try {
          String jsonStr = response.body().string();
          // A parse failure keeps the previous config; finally clears loading even when reading
          // the body throws.
          config = gson.fromJson(jsonStr, CrowdsourcingConfig.class);
        } catch (JsonParseException e) {
          Log.e(TAG, "Invalid crowdsourcing config", e);
        } finally {
          loading = false;
        }
      }
    });
  }

  /**
   * Only one manager can be attached; a second call is logged and ignored until dispatch detaches
   * the first.
   */
  public void attachToBeaconManager(BeaconManager beaconManager) {
    if (this.beaconManager != null) {
      Log.e(TAG, "Attached other beacon manager already!");
    } else {
      this.beaconManager = beaconManager;
      this.beaconManager.addNotifier(this);
    }
  }

  @Override
  public void didChangeBluetoothPoweredState(boolean isPowerOn) {

  }

  @Override
  public void didError(BeaconManagerError beaconManagerError) {

  }

  @Override
  public void didRangeBeacons(Collection<Beacon> collection) {
    // Without a config the batch is dropped and a fetch is started, unless one is already running.
    if (config == null) {
      updateConfig();
      return;
    }

    if (collection == null || collection.size() == 0) {
      return;
    }

    int value = preference.getInt(CounterKey, 0);

    value++;

    // With a filter count of 3, the stored 0 becomes 1, then 2, and on the third non-empty batch 3
    // reaches the threshold, so that batch is logged and 0 is stored.
    if (value >= getFilterCount()) {
      value = 0;
      for (Beacon beacon : collection) {
        logBeacon(beacon);
      }
    }

    // Stored on every batch so the count survives restarts; commit writes synchronously.
    preference.edit().putInt(CounterKey, value).commit();
  }

  public void dispatch() {
    if (this.beaconManager != null) {
      this.beaconManager.removeNotifier(this);
      this.beaconManager = null;
    }
  }
}
