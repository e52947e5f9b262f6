// Stand-in for the Alipay IAP common SDK (not served here): passes SDK events to the monitor the app set, else drops them.
package com.alipay.iap.android.common.log;

import java.util.Map;

public final class MonitorWrapper {
    private static volatile IMonitor monitor;

    private MonitorWrapper() {}

    public static void customizeMonitor(IMonitor m) { monitor = m; }

    public static void behaviour(String seedID, Map<String, String> extras) {
        IMonitor m = monitor;
        if (m != null) m.behaviour(seedID, extras);
    }
}
