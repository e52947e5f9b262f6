// Stand-in for the Alipay IAP common SDK (not served here): reads the device and app facts from the platform (no token, no IP).
package com.alipay.iap.android.common.rpcintegration;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;

public final class EnvironmentInfoHost {
    private EnvironmentInfoHost() {}

    public static EnvironmentInfo getEnvironmentInfo(Context context) throws Exception {
        EnvironmentInfo info = new EnvironmentInfo();
        info.osType = "android";
        info.osVersion = Build.VERSION.RELEASE;
        info.terminalType = Build.MODEL;
        info.extendInfo = new HashMap<String, String>();
        if (context != null) {
            info.clientKey = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            info.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        return info;
    }
}
