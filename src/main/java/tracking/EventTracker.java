package tracking;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an analytics event with its text properties and its measurements to App Center; App
 * Center takes text properties only, so each measurement goes in as its text.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void trackEvent(String name, Map<String, String> properties, Map<String, Double> measurements) {
        Map<String, String> all = null;
        if (properties != null || measurements != null) {
            all = new HashMap<>();
            if (properties != null) {
                all.putAll(properties);
            }
            if (measurements != null) {
                for (Map.Entry<String, Double> entry : measurements.entrySet()) {
                    all.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Analytics.trackEvent(name, all);
    }
}
