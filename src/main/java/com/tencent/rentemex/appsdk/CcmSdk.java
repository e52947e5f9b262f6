/*
 * Holds the process-wide Context and TicketConfig that other SDK code reads statically. init2 must
 * run first: it stores the application context, loads the default TicketConfig, and passes that
 * config plus the caller's base URL to EnvUtil and AppLogger. setContext can later replace the
 * context directly.
 */
package com.tencent.rentemex.appsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import util.AppLogger;
import env.EnvUtil;

public abstract class CcmSdk {

    private static final String TAG = "CCMTicketCode";

    private static Context context;

    private static TicketConfig config;

    /**
     * Throws only in debug mode; isDebugMode returns false, so before init2 or setContext this
     * returns null.
     */
    public static Context getContext() {
        if (CcmSdk.isDebugMode() && context == null) {
            throw new RuntimeException("you must initial SDK first");
        } else {
            return context;
        }
    }

    public static TicketConfig getConfig() {
        return config;
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static void init2(Context context, SdkParams params) {
        AppLogger.debug(TAG, "init() called");
        CcmSdk.context = context.getApplicationContext();
        setup(params);
    }

    private static void setup(SdkParams params) {
        config = TicketConfig.getDefault();

        // Keys 0 to 2 all map to the caller's base URL; key 3 maps to an empty string.
        Map<Integer, String> baseUrlMap = new HashMap<Integer, String>();
        baseUrlMap.put(0, params.getBaseUrl());
        baseUrlMap.put(1, params.getBaseUrl());
        baseUrlMap.put(2, params.getBaseUrl());
        baseUrlMap.put(3, "");
        EnvUtil.init(CcmSdk.context, config.getRetryInterval(), baseUrlMap);

        AppLogger.init(CcmSdk.context, config.getLogEnabled(), config.getMaxRetry(), config.getTestEnv(),
                config.getCacheEnabled());
    }

    public static void setContext(Context context) {
        CcmSdk.context = context;
    }
}
