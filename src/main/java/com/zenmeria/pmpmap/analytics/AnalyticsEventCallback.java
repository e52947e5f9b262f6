/*
 * Names the analytics events and parameter keys, and declares the callback that receives each
 * event with its parameter map. AnalyticsLogger passes each logged event to onReceivedEvent,
 * together with a copy of the caller's map to which any missing mapId, x and y entries have been
 * added.
 */
package com.zenmeria.pmpmap.analytics;

import java.util.Map;

public interface AnalyticsEventCallback {

    /**
     * Parameter keys; each is used as a key in the map handed to onReceivedEvent.
     */
    String KEY_DEVICE_ID = "Device_id";

    /**
     * Keys describing the chosen destination and its level and coordinates.
     */
    String KEY_METHOD = "Method";
    String KEY_DESTINATION = "Destination";
    String KEY_DEST_LEVEL = "Dest_level";
    String KEY_DEST_X = "Dest_x";
    String KEY_DEST_Y = "Dest_y";
    String KEY_STATION = "Station";

    /**
     * Keys for the starting point, in the same level and x/y form as the destination keys.
     */
    String KEY_SOURCE_LEVEL = "Source_level";
    String KEY_SOURCE_X = "Source_x";
    String KEY_SOURCE_Y = "Source_y";

    /**
     * Keys for a shared location.
     */
    String KEY_SHARE_LOC_ITEM = "Share_Loc_item";
    String KEY_SHARE_LEVEL = "Share_level";
    String KEY_SHARE_X = "Share_x";
    String KEY_SHARE_Y = "Share_y";

    String KEY_IN_STATION = "In_Station";

    String KEY_IS_ON = "Is_On";

    String KEY_BY_LIFT = "By_Lift";

    String KEY_IS_DOWNLOAD = "Is_Download";


    /**
     * Event names; all but the first add a sub-event after the "Easy Finder > " prefix.
     */
    String EVENT_EASY_FINDER = "Easy Finder";
    String EVENT_EF_DEST_ARRIVED = "Easy Finder > Destination Arrived";
    String EVENT_EF_DEST_BYPASSED = "Easy Finder > Destination Bypassed";
    String EVENT_EF_TNC = "Easy Finder > TnC";
    String EVENT_EF_LOCAT_SERVICE = "Easy Finder > Location Service";
    String EVENT_EF_DATA_DOWNLOAD = "Easy Finder > Data Download";
    String EVENT_EF_ESCALATOR_PROMPT = "Easy Finder > Escalator Prompt";

    String EVENT_EF_SHARE_LOC = "Easy Finder > Share Loc";
    String EVENT_EF_SHARE_LOC_DROPPED_PIN = "Easy Finder > Share Loc - Dropped pin";
    String EVENT_EF_SHARE_LOC_PRE_GO = "Easy Finder > Share Loc - Pre Go";

    String EVENT_EF_GO = "Easy Finder > Go";
    String EVENT_EF_BLUETOOTH = "Easy Finder > Bluetooth";

    String EVENT_EF_RE_ROUTE = "Easy Finder > Reroute";
    String EVENT_EF_RE_CENTRE = "Easy Finder > Recentre";
    String EVENT_EF_SELECT_DEST = "Easy Finder > Select Dest";
    String EVENT_EF_INFO = "Easy Finder > Info";
    String EVENT_EF_PREVIEW = "Easy Finder > Preview";

    String EVENT_EF_IN_STATION = "Easy Finder > In Station";

    /**
     * The map may hold caller keys and also mapId, x and y added by AnalyticsLogger.
     */
    void onReceivedEvent(String event, Map<String, Object> param);
}
