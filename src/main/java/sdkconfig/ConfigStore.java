package sdkconfig;

import com.alipay.iap.android.common.config.IConfigProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Config values the app hands to the payment SDK (through ConfigProxy), kept in memory by key. */
public class ConfigStore implements IConfigProvider {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public String getConfig(String key) {
        return values.get(key);
    }
}
