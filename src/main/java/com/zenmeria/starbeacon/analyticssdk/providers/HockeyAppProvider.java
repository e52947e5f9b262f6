/*
 * Forwards events to EventTracker.trackEvent as a string property map plus a metrics map. Every
 * property value is turned into text with toString, and nothing is ever put into the metrics map.
 * getClientId always returns null.
 */
package com.zenmeria.starbeacon.analyticssdk.providers;

import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;

import tracking.EventTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The class for hockeyapp analytics provider
 */
public class HockeyAppProvider extends AnalyticsProvider {

    @Override
    public void logEvent(final String name, final Map<String, Object> properties, final int flushStrategy) {
        Map<String, String> stringPropertyMap = null;
        Map<String, Double> metrics = null;
        // When properties is null, both maps are passed on as null rather than empty, and the
        // debug text guards against that.
        if (properties != null) {
            stringPropertyMap = new HashMap<>();
            metrics = new HashMap<>();
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                // Null values are stored as null, not as the text "null".
                String objectValue = entry.getValue() == null ? null : entry.getValue().toString();
                stringPropertyMap.put(entry.getKey(), objectValue);
            }
        }

        if (AnalyticsManager.isDebug()) {
            // Debug message is built but not emitted
            String message = "[HockeyAppProvider]event:" + name + "\n\tProperties:" + Arrays.toString(stringPropertyMap == null ? null : stringPropertyMap.entrySet().toArray()) + "\tMeasurements:" + Arrays.toString(metrics == null ? null : metrics.entrySet().toArray());
        }

        EventTracker.trackEvent(name, stringPropertyMap, metrics);
    }

    @Override
    public String getClientId() {
        return null;
    }

    @Override
    public String getClientIdName() {
        return "hockeyapp_client_id";
    }
}
