/*
 * Holds a static Android context and a runtime config shared across the SDK. init2 stores the
 * application context, takes the JsonServerException singleton as config, and initialises stats
 * reporting and logging. setContext can later replace the stored context. getContext throws on an
 * unset context only when isDebug is true, which it never is, so it returns null instead.
 */
package com.tencent.rentemex.appsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import report.StatsReporter;
import util.Logger;

public class SdkRuntime {
    private static final String TAG = "d";
    private static Context context;
    private static JsonServerException config;


    public static Context getContext() {
        if (isDebug() && context == null)
            throw new RuntimeException("you must initial SDK first");
        return context;
    }

    public static JsonServerException getConfig() {
        return config;
    }


    public static void init2(Context context, SdkParams earthSdkConfig) {
        Logger.debug(TAG, "init() called");
        SdkRuntime.context = context.getApplicationContext();
        setupSdk(earthSdkConfig);
    }


    /**
     * Must run after init2 assigns context, which both inits use. The report address map gives
     * keys 0 to 2 the base URL and key 3 an empty string.
     */
    private static void setupSdk(SdkParams earthSdkConfig) {
        config = JsonServerException.getInstance();
        Map<Integer, String> ads = new HashMap<>();
        ads.put(0, earthSdkConfig.getBaseUrl());
        ads.put(1, earthSdkConfig.getBaseUrl());
        ads.put(2, earthSdkConfig.getBaseUrl());
        ads.put(3, "");

        StatsReporter.init(context, config.getReportKey(), ads);
        Logger.init(context,
                config.getLogTag(),
                config.getLogLevel(),
                config.getLogPath(),
                config.isLogToFile()
        );
    }

    /**
     * Hard-coded to false, which disables the null-context check in getContext.
     */
    public static boolean isDebug(){

        return false;
    }

    public static void setContext(Context context) {
        SdkRuntime.context = context;
    }



}
