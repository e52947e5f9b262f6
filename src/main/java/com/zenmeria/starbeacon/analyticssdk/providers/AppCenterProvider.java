/*
 * Sends events to App Center Analytics through a lazily created singleton. The first
 * getSharedInstance call builds the instance, and its constructor asks App Center for the install
 * id asynchronously. logEvent flattens properties to strings and maps the flush strategy onto an
 * App Center flag. getClientId reports the install id once it has arrived.
 */
package com.zenmeria.starbeacon.analyticssdk.providers;

import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;
import com.microsoft.appcenter.analytics.Analytics;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.utils.async.AppCenterConsumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;


/**
 * The App Center analytics provider
 */
public class AppCenterProvider extends AnalyticsProvider {
    private static AppCenterProvider sharedInstance;
    private UUID installId;

    /**
     * The method for getting the shared instance
     *
     * @return The AppCenterProvider shared instance
     */
    public static AppCenterProvider getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AppCenterProvider();
        }

        return sharedInstance;
    }

    private AppCenterProvider() {
        AppCenter.getInstallId().thenAccept(new AppCenterConsumer<UUID>() {
            @Override
            public void accept(UUID uuid) {
                // The callback may run after construction returns, so getClientId returns null
                // until the id has been delivered.
                installId = uuid;
            }
        });
    }

    @Override
    public void logEvent(String name, Map<String, Object> properties, int flushStrategy) {
        Map<String, String> stringPropertyMap = new HashMap<>();
        // A null properties map results in an empty map being sent, not null.
        if (properties != null) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                // A null value stays null in the string map rather than becoming the text "null".
                String objectValue = entry.getValue() == null ? null : entry.getValue().toString();
                stringPropertyMap.put(entry.getKey(), objectValue);
            }
        }

        if (AnalyticsManager.isDebug()) {
            // Debug message is built but not emitted
            String message = "[AppCenterProvider]event:" + name + "\n\tParams:" + Arrays.toString(stringPropertyMap.entrySet().toArray());

        }
        // Strategy 1 becomes flag 2; every other value, including the default 0 from the
        // two-argument logEvent, becomes flag 1.
        Analytics.trackEvent(name, stringPropertyMap, flushStrategy == 1 ? 2 : 1);
    }

    @Override
    public String getClientId() {
        return installId != null ? installId.toString() : null;
    }

    @Override
    public String getClientIdName() {
        return "app_center_client_id";
    }
}
