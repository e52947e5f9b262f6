/*
 * Logs events to Firebase Analytics through one shared instance. init must run first, outside
 * debug mode, because it gets the FirebaseAnalytics object that trackAppStart, trackAppEnd and
 * logEventInternal call. init also stores the app version name in a static field, looked up only
 * while that field is null. logEvent and trackRegistered go through logEventInternal. It writes a
 * UTC timestamp, the device id and any session member number into the property map, cleans the
 * event name and keys, and sends the map as a Bundle of strings. Every sending path is skipped in
 * debug mode.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import app.cache2.PreferenceStore;
import config.AppConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import utilV2.AppLogger;

public class AnalyticsTracker2 {

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach the
     * object.
     */
    private static final AnalyticsTracker2 INSTANCE = new AnalyticsTracker2();

    private SimpleDateFormat dateFormat;

    private boolean enabled;

    /**
     * Static, so the package lookup in init happens at most once per process while it succeeds. It
     * stays null if the lookup throws.
     */
    private static String appVersion = null;
    private FirebaseAnalytics firebaseAnalytics;

    private AnalyticsTracker2() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        enabled = true;
    }

    private void onLog(String eventId, Map eventValue){
        // no additional handling
    }

    // Sanitize keys: Only a-z, A-Z, 0-9 and underscore allowed
    private static Map sanitizeKeys(Map eventValue) {
        Map sanitizedObject = new HashMap();
        for (Object key : eventValue.keySet()) {
            // Values are cast to String, so a property holding a number or any other non-String
            // type throws ClassCastException here.
            String value = (String) eventValue.get(key);
            key = ((String) key).replaceAll("[^A-Za-z0-9_]+", "_");
            sanitizedObject.put(key, value);
        }
        return sanitizedObject;
    }

    public static AnalyticsTracker2 getInstance() {
        return INSTANCE;
    }

    /**
     * Formats the current time with the pattern "yyyy-MM-dd HH:mm:ss" in UTC, using the time zone
     * set in the constructor.
     */
    private String currentTimestamp() {
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Each entry is stored with putString, so keys and values must be Strings. logEventInternal
     * only reaches this after sanitizeKeys has already enforced that for values.
     */
    public Bundle toBundle(Map eventValue) {
        Bundle logparams = new Bundle();
        for (Object entry: eventValue.entrySet()) {
            logparams.putString((String)((Map.Entry)entry).getKey(), (String)((Map.Entry)entry).getValue());
        }
        return logparams;
    }

    public void init(Context context) {
        // In debug mode nothing is set up and firebaseAnalytics stays null. The send methods check
        // debugMode again before using it.
        if(!AppConfig.debugMode) {
            if (AnalyticsTracker2.appVersion == null) {
                try {
                    AnalyticsTracker2.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException exception) {
                    AppLogger.logException("UserTracker", "UserTracker", exception);
                }
            }
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        }
    }
    public void attach(Context context) {
        // nothing to attach
    }

    public void trackRegistered(String registeredMethod) {
        // Logs when a member number is stored under "LS_MEMBER_NO", or when the method is "login"
        // even if none is stored. For example, "login" with no member number still logs
        // RegisteredUser with event "login".
        if(!TextUtils.isEmpty(PreferenceStore.getInstance().getString("LS_MEMBER_NO", ""))
                || "login".equals(registeredMethod)) {
            Map userEvent = new HashMap();
            userEvent.put("event", registeredMethod);

            logEvent("RegisteredUser", userEvent);
            
            AppLogger.logDebug("UserTracker", "Called Log PROPERTY_REGISTERED_USER");
        }
    }

    public void trackAppEnd() {
        if(enabled && !AppConfig.debugMode) {
            // Needs init to have run in this mode, or firebaseAnalytics is null. Passing null
            // parameters logs the event with no parameters.
            firebaseAnalytics.logEvent("AppEnd", null);
        }
    }

    public void trackAppStart() {
        if(enabled && !AppConfig.debugMode) {
            firebaseAnalytics.logEvent("AppStart", null);
        }

    }


    public void logEvent(String eventId, Map eventValue) {
        logEventInternal(eventId,eventValue,false);
    }

    public void logEventInternal(String eventId, Map eventValue, Boolean userBased) {
        if(!AppConfig.debugMode && this.enabled) {
            if (eventValue == null) {
                eventValue = new HashMap();
            }
            // If formatting throws, the timestamp falls back to empty, so by_time is still added,
            // as "".
            String currentTimestamp = "";
            try {
                currentTimestamp = currentTimestamp();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The entries are written into the caller's map, or into the new one made for null. A
            // map reused across calls keeps these keys afterwards.
            eventValue.put("by_time", "" + currentTimestamp);
            eventValue.put("by_deviceID", "" + MtrUtils.getDeviceId());

            String member = LsSessionManager.getMemberNo();

            // by_member is added only for a non-empty member number, so events without a session
            // carry only time and device id.
            if (!TextUtils.isEmpty(member)){
                eventValue.put("by_member", member);
            }

            // Cleaned the same way as the keys: "menu click" becomes "menu_click". A null eventId
            // throws here.
            eventId = eventId.replaceAll("[^A-Za-z0-9_]+", "_");
            Map sanitizedObject = sanitizeKeys(eventValue);

            onLog(eventId, sanitizedObject);


            firebaseAnalytics.logEvent(eventId, toBundle(sanitizedObject));
        }


    }
}
