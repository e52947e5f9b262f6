/*
 * Holds a deserialized light rail next-train response: status and red alert fields plus
 * platform_list, where each platform carries its upcoming route entries. getRoute_list regroups
 * those entries by requested route numbers. It flattens every platform's entries into
 * route_all_list, stamping each with its platform_id, then builds one group per requested route
 * and sorts each group with sortList. The comparator orders entries by their displayed time string
 * in the current language: "-" first, then departing, then arriving, then by minutes, with
 * platform_id breaking ties. Display getters pick English or Chinese text via MtrUtils.isEnglish.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LSNextTrainLRApiResponse extends LSNextTrainAPIBaseResponse implements Serializable {
    @SerializedName("system_time")
    public String system_time;

    @SerializedName("status")
    public int status;

    public String red_alert_time;

    @SerializedName("red_alert_status")
    public int red_alert_status;

    @SerializedName("red_alert_message_en")
    public String red_alert_message_en;

    @SerializedName("red_alert_message_ch")
    public String red_alert_message_ch;

    @SerializedName("red_alert_url_en")
    public String red_alert_url_en;

    @SerializedName("red_alert_url_ch")
    public String red_alert_url_ch;

    @SerializedName("url")
    public String url;

    @SerializedName("platform_list")
    public ArrayList<LightRailRouteList> platform_list;

    public ArrayList<LightRailRouteList> getRoute_list(String[] routes) {
        // Both lists are rebuilt on every call, replacing whatever they held; when platform_list
        // is null or empty the result is an empty list, not null.
        route_list = new ArrayList<>();
        route_all_list = new ArrayList<>();
        // A null routes array is treated as no routes, giving an empty result.
        if (routes == null) {
            routes = new String[0];
        }
        if (platform_list != null && platform_list.size() > 0) {
            int lastEndTime = 0;
            for (LightRailRouteList r : platform_list) {
                if (r == null) continue;
                // After the loop this holds end_service_status of the last non-null platform.
                lastEndTime = r.end_service_status;
                if (r.route_list != null) {
                    for (LightRailRouteData k : r.route_list) {
                        // Entries inherit their parent platform's id, which the comparator later
                        // uses for tie-breaking; this changes the deserialized entries in place.
                        k.platform_id = r.platform_id;
                        route_all_list.add(k);
                    }
                }
            }
            LightRailRouteList temp;
            for (String routeStr : routes) {
                temp = new LightRailRouteList();
                boolean isSpecial = false;
                // A route string ending in "special" is split on commas, and its first part is
                // matched against additionalInfo1 instead of route_no; "705,special" matches
                // entries whose additionalInfo1 is "705".
                if (routeStr.endsWith("special")) {
                    isSpecial = true;
                    String[] tempStrs = routeStr.split(",");
                    routeStr = tempStrs[0];
                }
                temp.route_no = routeStr;
                ArrayList<LightRailRouteData> rRouteList = new ArrayList<>();
                for (int j = 0; j < route_all_list.size(); j++) {
                    temp.platform_id = route_all_list.get(j).platform_id;
                    if (isSpecial) {
                        if (temp.route_no.equals(route_all_list.get(j).additionalInfo1)) {
                            rRouteList.add(route_all_list.get(j));
                        }
                    } else {
                        if (temp.route_no.equals(route_all_list.get(j).route_no)) {
                            rRouteList.add(route_all_list.get(j));
                        }
                    }
                }
                // The last platform's end_service_status is copied only when no platform had any
                // entries; otherwise the group keeps the default 0.
                if (route_all_list.size() == 0) {
                    temp.end_service_status = lastEndTime;
                }
                temp.route_list = rRouteList;
                // One group per requested route, in the order given, even when it matched no
                // entries.
                route_list.add(temp);
            }

            for (int i = 0; i < route_list.size(); i++) {
                sortList(route_list.get(i).route_list);
            }
        }
        return route_list;
    }

    // 路綫
    // Route list
    @SerializedName("route_list")
    public ArrayList<LightRailRouteList> route_list;

    @SerializedName("route_all_list")
    public ArrayList<LightRailRouteData> route_all_list;

    public void sortList(List<LightRailRouteData> routeData) {
        Collections.sort(routeData, new Comparator<LightRailRouteData>() {
            @Override
            public int compare(LightRailRouteData leftData, LightRailRouteData rightData) {

                if (MtrUtils.isEnglish()) {
                    // The suffix passed matches the language getTime chose, so it can be stripped
                    // before the minutes are parsed.
                    return comePare(leftData.getTime(), rightData.getTime(), "mins", leftData.platform_id, rightData.platform_id);
                } else {
                    return comePare(leftData.getTime(), rightData.getTime(), "分鐘", leftData.platform_id, rightData.platform_id);
                }
            }
        });
    }

    // Orders "-" first, then departing, then arriving, then by remaining minutes.
    private int comePare(String leftStr, String rightStr, String mins, int leftPlatform, int rightPlatform) {

        // getTime never returns null, so this branch is not reached through sortList.
        if (leftStr == null || rightStr == null) {
            return -1;
        }

        // "-" entries sort first and compare equal to each other.
        if (leftStr.trim().equals("-")) {
            return rightStr.trim().equals("-") ? 0 : -1;
        }

        if (rightStr.trim().equals("-")) {
            return 1;
        }

        if (isDeparting(leftStr)) {
            // Two departing entries are ordered by platform_id; a departing entry precedes any
            // arriving or minute entry.
            return isDeparting(rightStr) ? Integer.compare(leftPlatform, rightPlatform) : -1;
        }

        if (isDeparting(rightStr)) {
            return 1;
        }

        if (isArriving(leftStr)) {
            // Arriving entries come after departing ones but before minute counts, tying on
            // platform_id.
            return isArriving(rightStr) ? Integer.compare(leftPlatform, rightPlatform) : -1;
        }
        if (isArriving(rightStr)) {
            return 1;
        }
        // An empty time string from getTime fails to parse and is treated as 0 minutes.
        int leftVal = 0;
        int rightVal = 0;
        try {
            // For example, "3 mins" parses to 3. A side that fails to parse counts as 0.
            leftVal = Integer.parseInt(leftStr.replace(mins, "").trim());
        } catch (Exception e) {
        }
        try {
            rightVal = Integer.parseInt(rightStr.replace(mins, "").trim());
        } catch (Exception e) {
        }

        if (leftVal > rightVal) {
            return 1;
        } else if (leftVal == rightVal) {
            // Equal minutes are ordered by platform_id, lower first. The same platform compares as equal.
            return Integer.compare(leftPlatform, rightPlatform);
        } else {
            return -1;
        }
    }

    private static boolean isDeparting(String timeStr) {
        String time = timeStr.trim();
        // Matches are exact after trimming, so other spellings or casing fall through to the
        // arriving and minute checks.
        return time.equals("Departing") || time.equals("正在離開") || time.equals("現正離開");
    }

    private static boolean isArriving(String timeStr) {
        String time = timeStr.trim();
        return time.equals("Arriving") || time.equals("即將抵達");
    }

    /**
     * Serves both as a deserialized platform in platform_list and as a per-route group built by
     * getRoute_list.
     */
    public class LightRailRouteList implements Serializable {
        public int end_service_status;
        public int platform_id;
        public String route_no;
        public ArrayList<LightRailRouteData> route_list;
    }

    public class LightRailRouteData implements Serializable {
        public String time_en;
        public String time_ch;
        public String dest_en;
        public String dest_ch;
        public int train_length;
        public String route_no;
        public int end_service_status;
        public int stop;
        public int special;
        /**
         * Filled from the parent platform by getRoute_list.
         */
        public int platform_id;
        public String additionalInfo1;
        public String arrival_departure;
        public String routeRemarkEng2;
        public String routeRemarkChi2;


        public String getTime() {
            String temp = MtrUtils.isEnglish() ? time_en : time_ch;
            // Null text becomes an empty string, so sorting never sees null.
            if (temp == null) return "";
            return temp;
        }

        public String getDest() {
            // Unlike getTime, this may return null.
            return MtrUtils.isEnglish() ? dest_en : dest_ch;
        }

    }

}
