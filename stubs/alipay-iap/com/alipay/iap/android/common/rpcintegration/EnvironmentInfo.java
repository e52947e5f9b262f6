// Stand-in for the Alipay IAP common SDK (not served here): device and app facts sent with RPC requests.
package com.alipay.iap.android.common.rpcintegration;

import java.util.Map;

public class EnvironmentInfo {
    public String clientKey;
    public String tokenId;
    public String clientIp;
    public String terminalType;
    public String osType;
    public String osVersion;
    public String cashierSdkVersion;
    public String appVersion;
    public Map<String, String> extendInfo;
}
