package com.sellania.mobile.component.common.facade.base;

import java.util.Map;

/** The device and app environment sent with a service request. */
public class MobileEnvInfo {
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
