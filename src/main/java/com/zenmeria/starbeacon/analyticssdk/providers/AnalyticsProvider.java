package com.zenmeria.starbeacon.analyticssdk.providers;

import java.util.Map;

/**
 * The abstract class analytics provider
 */
public abstract class AnalyticsProvider {

    /**
     * The abstract method for logging event
     *
     * @param name           - Event name
     * @param properties     - Properties of the event
     * @param flushStrategy    - Flush strategy of the event
     */
    public abstract void logEvent(final String name, final Map<String, Object> properties, final int flushStrategy);

    /**
     * Log the event with flush strategy 0
     *
     * @param name       - Event name
     * @param properties - Properties of the event
     */
    public void logEvent(final String name, final Map<String, Object> properties) {
        // 0 is the default flush strategy. Each subclass decides what the number means.
        logEvent(name, properties, 0);
    }

    /**
     * Shared by the whole process. It is null until setDefaultAnalyticsProvider is called, and
     * each later call replaces it.
     */
    private static AnalyticsProvider defaultProvider;

    /**
     * The method for getting the default provider
     *
     * @return The instance of the default provider
     */
    public static AnalyticsProvider defaultAnalyticsProvider() {
        return AnalyticsProvider.defaultProvider;
    }

    /**
     * The method for setting default provider
     *
     * @param defaultProvider The default provider to set.
     */
    public static void setDefaultAnalyticsProvider(AnalyticsProvider defaultProvider) {
        // Passing null clears the default.
        AnalyticsProvider.defaultProvider = defaultProvider;
    }

    /**
     * The method for getting AnalyticsProvider's client id
     *
     * @return The AnalyticsProvider's client id
     */
    public String getClientId() {
        // A null result means the provider has no client id. Subclasses without one keep this
        // result.
        return null;
    }

    /**
     * The method for getting Key Name of AnalyticsProvider's id
     *
     * @return The key name of AnalyticsProvider's id
     */
    public String getClientIdName() {
        // A null result means there is no key name to report an id under.
        return null;
    }
}
