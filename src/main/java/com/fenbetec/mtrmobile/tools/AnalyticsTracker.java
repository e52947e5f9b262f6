/*
 * Sends named analytics events to the SensorsData SDK through one shared instance. trackEvent,
 * logEvent and track2 all lead to trackInternal, which does nothing while AppConfig.debugMode is
 * set or the tracker is disabled. Otherwise it swaps a null property map for an empty one, cleans
 * the event name and the property keys, and sends them as a JSON object. Screen views pass the
 * activity's simple class name to utilV2.AnalyticsTracker.trackScreen. onActivityStop flushes the
 * SDK queue under the same debug and enabled check. login2 forwards only a non-empty id to the SDK
 * login.
 */
package com.fenbetec.mtrmobile.tools;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import config.AppConfig;

public class AnalyticsTracker {

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach the
     * object.
     */
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private SimpleDateFormat dateFormat;

    /**
     * Set to true in the constructor and not changed in this class, so only AppConfig.debugMode
     * turns sending off.
     */
    private boolean enabled;

    private static String userId = null;

    private AnalyticsTracker() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        enabled = true;
    }

    private void onTrack(String eventId, Map eventValue){
        // no additional handling
    }

    // Sanitize keys: Only a-z, A-Z, 0-9 and underscore allowed
    private static Map sanitizeKeys(Map eventValue) {
        // The result goes into a new map and the caller's map is left as it was. If two keys clean
        // to the same string, such as "a-b" and "a b" both becoming "a_b", the one iterated later
        // overwrites the earlier, and HashMap order decides which one that is.
        Map sanitizedObject = new HashMap();
        for (Object key : eventValue.keySet()) {
            Object value = eventValue.get(key);
            // Every key must be a String or the cast throws. The "+" folds a whole run into one
            // underscore: "page.name--v2" becomes "page_name_v2".
            key = ((String) key).replaceAll("[^A-Za-z0-9_]+", "_");
            sanitizedObject.put(key, value);
        }
        return sanitizedObject;
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }


    public void login2(String newId) {
        if (newId != null && !newId.isEmpty()) {
            SensorsDataAPI.sharedInstance().login(newId);
        }
    }

    /** Screen view of the host activity, named by its class. */
    public void trackScreen(android.app.Activity activity) {
        if (activity != null) {
            utilV2.AnalyticsTracker.trackScreen(activity.getClass().getSimpleName());
        }
    }

    /** The host page comes to the front: its screen view is tracked. */
    public void onActivityStart(android.app.Activity activity) {
        trackScreen(activity);
    }

    /** The host page leaves the front: the events still queued are sent. */
    public void onActivityStop(android.app.Activity activity) {
        // Uses the same condition as trackInternal, so a flush happens only in builds that
        // actually send events.
        if (!AppConfig.debugMode && this.enabled) {
            SensorsDataAPI.sharedInstance().flush();
        }
    }

    public void track2(String eventId, Map eventValue) {
        trackInternal(eventId,eventValue,false);
    }

    public void trackEvent(String eventId, Map eventValue) {
        track2(eventId, eventValue);
    }

    public void logEvent(String eventId, Map eventValue) {
        track2(eventId, eventValue);
    }

    public void trackInternal(String eventId, Map eventValue, Boolean userBased) {
        if(!AppConfig.debugMode && this.enabled) {
            if (eventValue == null) {
                eventValue = new HashMap();
            }

            // eventId must not be null, or replaceAll throws here; the cleaning follows the same
            // rule as sanitizeKeys.
            eventId = eventId.replaceAll("[^A-Za-z0-9_]+", "_");
            Map sanitizedObject = sanitizeKeys(eventValue);

            onTrack(eventId, sanitizedObject);

            JSONObject json = new JSONObject(sanitizedObject);
            SensorsDataAPI.sharedInstance().track(eventId, json);
        }

    }

}
