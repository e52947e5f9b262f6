package com.zenmeria.starbeacon.analyticssdk.providers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An analytics provider made of several: each event goes to every provider, in order. Set as the
 * default provider, its providers' client ids are sent together.
 */
public class AnalyticsMultipleProvider extends AnalyticsProvider {

    private final List<AnalyticsProvider> providers;

    public AnalyticsMultipleProvider(AnalyticsProvider... providers) {
        this(Arrays.asList(providers));
    }

    public AnalyticsMultipleProvider(List<AnalyticsProvider> providers) {
        this.providers = new ArrayList<AnalyticsProvider>(providers);
    }

    @Override
    public void logEvent(String name, Map<String, Object> properties, int flushStrategy) {
        for (AnalyticsProvider provider : providers) {
            provider.logEvent(name, properties, flushStrategy);
        }
    }

    public List<AnalyticsProvider> getProviders() {
        return Collections.unmodifiableList(providers);
    }
}
