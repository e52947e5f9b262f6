/*
 * Logs analytics events through one shared instance and forwards them to a registered callback.
 * Each event is written to the debug log and gets the current map id and position added when the
 * caller did not supply them. The map state is refreshed through a native call first, and then the
 * event goes to the callback if one is set.
 */
package com.zenmeria.pmpmap.analytics;

import android.util.Log;

import com.zenmeria.pmpmap.datamodel.MapState;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsLogger {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AnalyticsLogger instance = new AnalyticsLogger();

    private static final String TAG = "AnalyticsLogger";

    private MapState mapState = new MapState();

    private AnalyticsEventCallback eventCallback;

    public native void nativeUpdateMapState();

    public static AnalyticsLogger getInstance() {
        return instance;
    }

    public AnalyticsEventCallback getEventCallback() {
        return eventCallback;
    }

    public void setEventCallback(AnalyticsEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    public void logEvent(String event) {
        logEvent(event, null);
    }

    public void logEvent(String event, Map<String, Object> param) {
        Log.d(TAG, "Event:" + event + " param:" + param);

        // Called before mapState is read, so whatever it updates is seen by the lookups below.
        nativeUpdateMapState();
        // Copies the caller's map so the added keys never change it; a null map gives an empty
        // one.
        Map<String, Object> combineParam = param != null ? new HashMap<String, Object>(param) : new HashMap<String, Object>();

        // Values supplied by the caller win; for example, {"x": 5} keeps x = 5 and gets only mapId
        // and y from mapState.
        if (!combineParam.containsKey("mapId"))
            combineParam.put("mapId", mapState.getMapId());

        if (!combineParam.containsKey("x"))
            combineParam.put("x", mapState.getMapCoordPositionX());

        if (!combineParam.containsKey("y"))
            combineParam.put("y", mapState.getMapCoordPositionY());

        // If no callback is registered, the event is only written to the log.
        if (this.eventCallback != null)
            this.eventCallback.onReceivedEvent(event, combineParam);

    }

}
