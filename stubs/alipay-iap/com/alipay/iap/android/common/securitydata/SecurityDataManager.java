// Stand-in for the Alipay IAP common SDK (not served here): a per-product key-value store in the app's private SharedPreferences (in memory when there is no context).
package com.alipay.iap.android.common.securitydata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SecurityDataManager {
    private final SharedPreferences prefs;
    private final Map<String, String> memory = new ConcurrentHashMap<>();

    private SecurityDataManager(SharedPreferences prefs) { this.prefs = prefs; }

    public static SecurityDataManager newDefaultInstance(Context context, String productName) {
        return new SecurityDataManager(context == null ? null
                : context.getSharedPreferences("iap_security_data_" + productName, Context.MODE_PRIVATE));
    }

    public boolean save(String key, String value) {
        if (key == null || value == null) return false;
        if (prefs == null) { memory.put(key, value); return true; }
        return prefs.edit().putString(key, value).commit();
    }

    public String fetch(String key) {
        if (key == null) return null;
        return prefs == null ? memory.get(key) : prefs.getString(key, null);
    }

    public boolean delete(String key) {
        if (key == null) return false;
        if (prefs == null) { memory.remove(key); return true; }
        return prefs.edit().remove(key).commit();
    }

    public boolean clear() {
        if (prefs == null) { memory.clear(); return true; }
        return prefs.edit().clear().commit();
    }
}
