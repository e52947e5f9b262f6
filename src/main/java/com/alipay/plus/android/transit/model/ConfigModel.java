/*
 * Holds the refresh intervals and generation limits for offline codes, parsed from a JSON string
 * whose four keys are seconds or counts. createNewConfigModel starts from the defaults and
 * overwrites each key that is present. generateTimes is a mutable counter read by
 * allowGenerateOfflineCode, needUpdateOfflineData and needVerifyUserIdentity. Callers raise it
 * with increaseGenerateTimes and set it with resetGenerateTimes. toJsonString writes the same keys
 * back, turning the intervals into seconds again.
 */
package com.alipay.plus.android.transit.model;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigModel {
  private static final String TAG = "BelvoRia";
  private static final String CERT_TYPE_NAME = "ALIPAY_OFFLINE_CERT_V3";

  /**
   * Milliseconds, so the default is 60 seconds.
   */
  public int autoRefreshTimeInterval = 60 * 1000;
  public int manualRefreshTimeInterval = 0;
  public int maxGenerateTimeForRisk = 100;
  public int maxGenerateTime = 10;
  public int generateTimes = 0;
  private String certType = CERT_TYPE_NAME;

  private ConfigModel() {
  }

  public static ConfigModel createNewConfigModel(String configJsonString) {
    final ConfigModel configModel = new ConfigModel();
    if (!TextUtils.isEmpty(configJsonString)) {
      try {
        JSONObject configJson = new JSONObject(configJsonString);
        String autoRefreshTimeIntervalStr = configJson.optString("QR_AR_SEC");
        String manualRefreshTimeIntervalStr = configJson.optString("QR_MR_SEC");
        String certStrategySet = configJson.optString("QR_MG_TIM");
        String certStrategyCount = configJson.optString("QR_OG_TIM");

        LoggerWrapper.i(TAG, String.format("parse config model with QR_AR_SEC=%s, QR_MR_SEC=%s, QR_MG_TIM=%s, QR_OG_TIM=%s",
                autoRefreshTimeIntervalStr, manualRefreshTimeIntervalStr, certStrategySet, certStrategyCount));

        if (!TextUtils.isEmpty(autoRefreshTimeIntervalStr)) {
          // Seconds become milliseconds, so "30" gives 30000; a non-numeric value throws
          // NumberFormatException and skips every later key.
          configModel.autoRefreshTimeInterval = Integer.valueOf(autoRefreshTimeIntervalStr) * 1000;
        }
        if (!TextUtils.isEmpty(manualRefreshTimeIntervalStr)) {
          configModel.manualRefreshTimeInterval = Integer.valueOf(manualRefreshTimeIntervalStr) * 1000;
        }
        if (!TextUtils.isEmpty(certStrategySet)) {
          configModel.maxGenerateTimeForRisk = Integer.valueOf(certStrategySet);
        }

        if (!TextUtils.isEmpty(certStrategyCount)) {
          configModel.maxGenerateTime = Integer.valueOf(certStrategyCount);
        }
      } catch (Throwable e) {
        LoggerWrapper.e(TAG, "can not create config data", e);
      }
    }

    return configModel;
  }

  public boolean allowGenerateOfflineCode() {
    LoggerWrapper.i(TAG, String.format("generate times=%d, maxTimes=%d", generateTimes, maxGenerateTime));
    // With the default maximum of 10, generation is allowed while the counter is 0 to 9.
    return generateTimes < maxGenerateTime;
  }

  public boolean isAllowAutoRefresh(long lastRefreshTimeInMills) {
    long now = System.currentTimeMillis();
    // The comparison is strict, so with the default 60000 ms, a refresh exactly 60000 ms after the
    // last one is refused.
    return now - lastRefreshTimeInMills > autoRefreshTimeInterval;
  }

  public boolean isAllowForceRefresh(long lastRefreshTimeInMills) {
    long now = System.currentTimeMillis();
    // With the default of 0, any refresh at least 1 ms after the last one is allowed.
    return now - lastRefreshTimeInMills > manualRefreshTimeInterval;
  }

  public String toJsonString() {
    final JSONObject configJson = new JSONObject();
    try {
      // Integer division drops any sub-second remainder, so 1500 ms is written as 1.
      configJson.put("QR_AR_SEC", autoRefreshTimeInterval / 1000);
      configJson.put("QR_MR_SEC", manualRefreshTimeInterval / 1000);
      configJson.put("QR_MG_TIM", maxGenerateTimeForRisk);
      configJson.put("QR_OG_TIM", maxGenerateTime);
    } catch (JSONException e) {
      LoggerWrapper.e(TAG, "can not convert to json string", e);
    }

    return configJson.toString();
  }

  public String getCertType() {
    return certType;
  }

  public int getGenerateTimes() {
    return generateTimes;
  }

  public void increaseGenerateTimes() {
    generateTimes += 1;
  }

  public boolean needUpdateOfflineData() {
    // Turns true one step before the limit: with a maximum of 10 it is true from counter 9 on,
    // when the next code is the last one allowed.
    return generateTimes + 1 >= maxGenerateTime;
  }

  public boolean needVerifyUserIdentity() {
    // The comparison is strict, so with the default of 100 it is true only from 101 generations
    // on.
    return generateTimes > maxGenerateTimeForRisk;
  }

  public void resetGenerateTimes(int times) {
    generateTimes = times;
  }

  public void setCertType(String type) {
    certType = type;
  }
}
