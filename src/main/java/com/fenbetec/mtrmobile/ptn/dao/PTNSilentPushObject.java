/*
 * Turns one push message's string data map into public fields, then splits the line list and
 * parses the services JSON into one Services object per key. Construction runs setup right away,
 * so the derived lineList and servicesList are ready when the constructor returns. The constants
 * are the data-map key names, message type codes and status values; Services.isExclusiveCase and
 * isNoChange match and compare entries against those values.
 */
package com.fenbetec.mtrmobile.ptn.dao;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AppLogger;

public class PTNSilentPushObject {
    /**
     * Keys looked up in the incoming data map; an absent key leaves its field null.
     */
    public static final String MSG_DATA_MSG_TYPE = "msgType";
    public static final String MSG_DATA_ID = "id";
    public static final String MSG_DATA_MSG_STATUS = "msgStatus";
    public static final String MSG_DATA_LINE = "line";
    public static final String MSG_DATA_TITLE_EN = "title_en";
    public static final String MSG_DATA_TITLE_TC = "title_tc";
    public static final String MSG_DATA_STATUS = "status";
    public static final String MSG_DATA_SHOW_ALTTRANS = "showAlttrans";
    public static final String MSG_DATA_ISSUE_TIME = "issueTime";
    public static final String MSG_DATA_URL_EN = "url_en";
    public static final String MSG_DATA_URL_TC = "url_tc";
    public static final String MSG_DATA_SERVICES = "services";

    /**
     * Status values compared against the s field in Services.isExclusiveCase.
     */
    public static final String S_VALUE_SUSPENDED = "Suspended";
    public static final String S_VALUE_DELAYED = "Service Delayed";
    public static final String S_VALUE_NON_STOP = "Non-stop";
    public static final String S_VALUE_PWIP = "Preparation work in progress";

    public static final String MSG_TYPE_TYPHOON = "3";

    public static final String MSG_TYPE_TN = "1";
    public static final String S_VALUE_RESTORED = "Restored";
    public static final String S_VALUE_LIMITED_SERVICE = "Limited service";
    public static final String S_VALUE_NO_SERVICE = "No service";

    /**
     * Raw values copied from the data map; line and services are the inputs setup splits and
     * parses.
     */
    public String msgType, id, msgStatus, line, title_en, title_tc, status, showAlttrans, issueTime, url_en, url_tc, services;
    public String[] lineList;
    public Map<String, Services> servicesList;

    /**
     * Each field is read by its key from data; data must be non-null.
     */
    public PTNSilentPushObject(Map<String, String> data) {
        msgType = data.get(MSG_DATA_MSG_TYPE);
        id = data.get(MSG_DATA_ID);
        msgStatus = data.get(MSG_DATA_MSG_STATUS);
        line = data.get(MSG_DATA_LINE);
        title_en = data.get(MSG_DATA_TITLE_EN);
        title_tc = data.get(MSG_DATA_TITLE_TC);
        status = data.get(MSG_DATA_STATUS);
        showAlttrans = data.get(MSG_DATA_SHOW_ALTTRANS);
        issueTime = data.get(MSG_DATA_ISSUE_TIME);
        url_en = data.get(MSG_DATA_URL_EN);
        url_tc = data.get(MSG_DATA_URL_TC);
        services = data.get(MSG_DATA_SERVICES);

        setup();
    }

    public void setup() {
        // lineList stays null when line is null or empty; otherwise "L1,L2" gives ["L1", "L2"].
        if (!TextUtils.isEmpty(line)) {
            lineList = line.split(",");
        }

        // servicesList stays null when services is absent, and also when the JSON text itself
        // fails to parse.
        if (services != null) {
            try {
                JSONObject jsonObject = new JSONObject(services);
                Iterator<String> keys = jsonObject.keys();
                servicesList = new HashMap<>();

                Gson gson = new Gson();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each key's value text is passed to Gson and mapped onto a Services object,
                    // whose own setup then splits its station list.
                    Services tmpService = gson.fromJson(jsonObject.getString(key), Services.class);
                    tmpService.setup();
                    servicesList.put(key, tmpService);
                }

            } catch (JSONException e) {
                // A JSON error is logged rather than thrown, so servicesList can hold only the
                // keys handled before the error.
                AppLogger.logException("PTNSilentPushObj", "Error, ", e);
            }
        }
    }

    public class Services {
        // field names match the JSON keys read by Gson
        public String l, sl, d, s;
        public String[] stationList;

        /**
         * Treats null and "" as equal. Otherwise it uses plain equals, e.g. (null, "") gives true
         * and ("", "A") gives false.
         */
        private boolean compare(String first, String second) {
            if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
                return true;
            } else {
                if (!TextUtils.isEmpty(first)) {
                    return first.equals(second);
                } else {
                    return second.equals(first);
                }
            }
        }

        /**
         * Returns true only when s is the suspended or delayed status; every other value,
         * including unknown, null or empty ones, gives false.
         */
        public boolean isExclusiveCase() {
            if (!TextUtils.isEmpty(s)) {
                switch (s) {
                    case S_VALUE_SUSPENDED:
                        return true;
                    case S_VALUE_DELAYED:
                        return true;
                    case S_VALUE_NON_STOP:
                        return false;
                    case S_VALUE_LIMITED_SERVICE:
                        return false;
                    case S_VALUE_PWIP:
                        return false;
                    case S_VALUE_NO_SERVICE:
                        return false;
                    case S_VALUE_RESTORED:
                        return false;
                    default:
                        return false;
                }
            }
            return false;
        }

        /**
         * Despite their names, the four flags below hold equality, not change.
         */
        public boolean isNoChange(Services other) {
            //return ture is no change.
            if (other == null) return false;

            boolean isLineChg = compare(l, other.l);
            boolean isStationChg = compare(sl, other.sl);
            boolean isDetailChg = compare(d, other.d);
            boolean isStatusChg = compare(s, other.s);

            // No change only when all four fields match under compare; a null other gives false.
            return (isLineChg) && (isStationChg) && (isDetailChg) && (isStatusChg);
        }

        /**
         * Must run after Gson has filled sl; stationList stays null when sl is null or empty.
         */
        public void setup() {
            if (!TextUtils.isEmpty(sl)) {
                stationList = sl.split(",");
            }
        }
    }
}
