/*
 * Analytics provider that appends each logged event and its parameters to the analytics file of
 * the LogManager singleton, which it obtains through the context it stores.
 */
package com.zenmeria.taglogger;

import android.content.Context;

import com.zenmeria.starbeacon.analyticssdk.providers.AnalyticsProvider;

import java.util.Map;

public class LocalLogProvider extends AnalyticsProvider {
    private Context context;

    public LocalLogProvider(Context context) {
        this.context = context;
    }

    @Override
    public void logEvent(String eventName, Map parameters, int timeout) {
        LogManager.getInstance(context).writeAnalyticsEvent(eventName, parameters);
    }
}
