// Stand-in for the Alipay IAP common SDK (not served here): reads config values from the provider the app set; null without one.
package com.alipay.iap.android.common.config;

public final class ConfigProxy {
    private static final ConfigProxy INSTANCE = new ConfigProxy();
    private volatile IConfigProvider provider;

    private ConfigProxy() {}

    public static ConfigProxy getInstance() { return INSTANCE; }

    public void setConfigProvider(IConfigProvider provider) { this.provider = provider; }

    public String getConfig(String key) {
        IConfigProvider p = provider;
        return p == null ? null : p.getConfig(key);
    }
}
