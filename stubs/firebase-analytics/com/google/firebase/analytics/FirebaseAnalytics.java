// Stand-in for Firebase Analytics (an analytics service, not rebuilt): takes the events the app's AnalyticsTracker2
// logs and sends nothing. The served library needs the measurement service and a configured Firebase app.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {}
}
