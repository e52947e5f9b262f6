/*
 * Sends analytics events raised by the map library on to UserTracker. Each event's parameters are
 * rebuilt as a string-only map that always has a Device_id key and a Station entry. getInstance
 * lazily creates one shared listener that keeps the first Context it is given. Later calls return
 * that same object and ignore their argument.
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.content.Context;

import com.zenmeria.pmpmap.analytics.AnalyticsEventCallback;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsLoggerListener implements AnalyticsEventCallback {
    private Context ctx;
    private static AnalyticsLoggerListener instance;

    public static AnalyticsLoggerListener getInstance(Context ctx){
        if(instance == null){
            instance = new AnalyticsLoggerListener(ctx);
        }
        return instance;
    }

    public AnalyticsLoggerListener(Context ctx){
        this.ctx = ctx;
    }

	@Override
	public void onReceivedEvent(String eventName,
			Map<String,Object> param) {
		// With no Context the event is silently dropped, since the device id cannot be read.
		if (ctx != null) {
            Map<String,String> allParams = new HashMap<String, String>();
            // Device_id is put first, so an incoming String param with the same key replaces it.
            allParams.put("Device_id",Tools.getAndroid_ID(ctx));
            if(param!=null && param.keySet()!=null && param.keySet().size()>0) {
                for (String key : param.keySet()) {
                    // Null values and non-String values such as numbers or booleans are dropped,
                    // not converted.
                    if (param.get(key) != null && param.get(key) instanceof String) {
                        allParams.put(key, (String)param.get(key));
                    }

                }
            }
            // Station falls back to "2" only when the caller gave no String Station value.
            if(!allParams.containsKey("Station"))
           	 allParams.put("Station", "2");
            UserTracker.getInstance().trackUserAction(eventName, allParams);
		}
	}
}
