// Stand-in for the Flurry analytics agent (an analytics service, not rebuilt): takes the settings and events the
// app's UserTracker hands it and sends nothing. The served SDK refuses the app's empty API key at start-up.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {

    private FlurryAgent() {}

    public static void setReportLocation(boolean reportLocation) {}

    public static void setLogEnabled(boolean enabled) {}

    public static void setLogLevel(int level) {}

    public static void setVersionName(String versionName) {}

    public static void onStartSession(Context context) {}

    public static void onEndSession(Context context) {}

    public static void logEvent(String eventId) {}

    public static void logEvent(String eventId, Map<String, String> parameters) {}

    public static final class Builder {
        public void build(Context context, String apiKey) {}
    }
}
