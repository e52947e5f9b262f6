// Stand-in for the Tencent TXCCM app SDK (not served here): no channel user, local placeholder URLs.
package com.tencent.txccm.appsdk;

public final class CcmUrls {
    private static final String BASE = "http://127.0.0.1/txccm/";
    public static final String TIPS_URL = BASE + "tips";

    private CcmUrls() {}

    public static String getRiskQuery() { return BASE + "risk_query"; }
    public static String getControlConf() { return BASE + "control_conf"; }
}
