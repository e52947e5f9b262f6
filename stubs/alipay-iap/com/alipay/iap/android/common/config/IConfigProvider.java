// Stand-in for the Alipay IAP common SDK (not served here): the source of config values that the app hands to ConfigProxy.
package com.alipay.iap.android.common.config;

public interface IConfigProvider {
    /** The value stored under key, or null. */
    String getConfig(String key);
}
