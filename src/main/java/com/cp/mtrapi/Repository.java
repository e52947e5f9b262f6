/*
 * Holds static, process-wide state for route and station lookups. Most getters build a new object
 * from their codes. getObmeRo and getCompleteRoute instead remember their last instance with a
 * semicolon-joined key of the arguments, and return that instance when the next call builds the
 * same key. Each kind keeps a single entry, so any different request replaces it. Route exit info
 * and station base info are single shared slots: initRouteExitInfo clears and replaces the first,
 * and getStationBaseInfo creates the second on first use.
 */
package com.cp.mtrapi;

import com.cp.mtrapi.repository.CompleteRoute;
import com.cp.mtrapi.repository.HRFare;
import com.cp.mtrapi.repository.HRFirstLastTrain;
import com.cp.mtrapi.repository.CyraNia;
import com.cp.mtrapi.repository.HRStationServiceHours;
import com.cp.mtrapi.repository.LRFare;
import com.cp.mtrapi.repository.LRFirstLastTrain;
import com.cp.mtrapi.repository.ObmeRo;
import com.cp.mtrapi.repository.RouteExitInfo;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class Repository {
    /**
     * Last CyraNia built and the key string it was built for; getCyraNia overwrites both on every
     * call.
     */
    private static CyraNia lastCyraNia;
    private static String lastCyraNiaParams;

    /**
     * Single-entry cache for getCompleteRoute: the stored instance is handed back only while
     * lastCompleteRouteParams equals the newly built key.
     */
    private static CompleteRoute lastCompleteRoute;
    private static String lastCompleteRouteParams;

    /**
     * Single-entry cache for getObmeRo, keyed by start, destination and language.
     */
    private static ObmeRo lastObmeRo;
    private static String lastObmeRoParams;

    /**
     * Shared exit info slot: null until initRouteExitInfo runs, and null again after
     * clearRouteExitInfo.
     */
    private static RouteExitInfo routeExitInfo;

    /**
     * Plain int flag that starts at 0 and is read and written only through its getter and setter.
     */
    private static int needSaveExitInfo = 0;
    private static StationBaseInfo stationBaseInfo;

    public static void clearRouteExitInfo() {
        // clear is called on the old instance before the reference is dropped, so any holder of
        // that object sees it cleared and not merely detached.
        if (routeExitInfo != null) {
            routeExitInfo.clear();
        }
        routeExitInfo = null;
    }

    public static HRFare getHRFare(String startCode, String destCode) {
        return new HRFare(startCode, destCode);
    }

    public static HRFirstLastTrain getHRFirstLastTrain(String startCode, String destCode) {
        return new HRFirstLastTrain(startCode, destCode);
    }

    public static CyraNia getCyraNia(String startCode, String destCode) {
        // Example key: start "A" and destination "B" in English give "A;B;EN", and any other
        // language gives "A;B;TC".
        String recentParams = startCode + ";" + destCode + ";" + (AppUtils.isEnglish() ? "EN" : "TC");

        // Heavy rail routes are always rebuilt; only the last one is remembered.
        CyraNia asyncHighSpeedRailRoute = new CyraNia(startCode, destCode);
        lastCyraNia = asyncHighSpeedRailRoute;
        lastCyraNiaParams = recentParams;
        return asyncHighSpeedRailRoute;
    }

    public static HRStationServiceHours getHRStationServiceHours (String destCode) {
        return new HRStationServiceHours(destCode);
    }

    public static CompleteRoute getCompleteRoute(String origCode, String destCode, String platform, String origDate, String dayOfWeek, String expectedTime, String year) {
        // Delegates with isIgnoreRouteChanged false, so this form shares cache entries with the
        // eight-argument form's false case.
        return getCompleteRoute(origCode, destCode, platform, origDate, dayOfWeek, expectedTime, year, false);
    }

    public static LRFare getLRFare(String startCode, String destCode) {
        LRFare lrFare;
        lrFare = new LRFare(startCode, destCode);
        return lrFare;
    }

    public static LRFirstLastTrain getLRFirstLastTrain(String startCode, String destCode) {
        return new LRFirstLastTrain(startCode, destCode);
    }

    public static ObmeRo getObmeRo(String startCode, String destCode) {
        String recentParams = startCode + ";" + destCode + ";" + (AppUtils.isEnglish() ? "EN" : "TC");

        // Same start, destination and language return the very same ObmeRo instance, so callers
        // share one object.
        if (recentParams.equals(lastObmeRoParams)) {
            return lastObmeRo;
        }else {
            ObmeRo asyncLightRailRoute = new ObmeRo(startCode, destCode);
            lastObmeRo = asyncLightRailRoute;
            lastObmeRoParams = recentParams;
            return asyncLightRailRoute;
        }
    }

    public static int getNeedSaveExitInfo() {
        return needSaveExitInfo;
    }

    public static RouteExitInfo getRouteExitInfo() {
        // Returns the slot as it stands, which is null before the first init or after a clear.
        return routeExitInfo != null ? routeExitInfo : null;
    }

    public static StationBaseInfo getStationBaseInfo() {
        // Created lazily once and then reused, so every caller gets the same StationBaseInfo
        // instance.
        if (stationBaseInfo != null) {
            return stationBaseInfo;
        }else {
            stationBaseInfo = new StationBaseInfo();
            return stationBaseInfo;
        }
    }

    public static RouteExitInfo initRouteExitInfo(String inStartStationCode, String inStartPlatformCode, String inEndStationCode, final HashtableContainer stationContainer, Boolean browsing, String inStartIsHR, String inEndIsHR) {
        // Clearing first means the previous exit info gets its clear call before the slot is
        // replaced.
        clearRouteExitInfo();
        routeExitInfo = new RouteExitInfo(inStartStationCode, inStartPlatformCode, inEndStationCode, stationContainer, browsing, inStartIsHR, inEndIsHR);
        return routeExitInfo;
    }

    public static void setNeedSaveExitInfo(Integer set) {
        // The Integer argument is unboxed here, so passing null throws a NullPointerException.
        needSaveExitInfo = set;
    }

    public static CompleteRoute getCompleteRoute(String origCode, String destCode, String platform, String origDate, String dayOfWeek, String expectedTime, String year, boolean isIgnoreRouteChanged) {
        // This key has no language part but includes isIgnoreRouteChanged, so a cached route is
        // only returned for the flag it was built with.
        String recentParams = origCode + ";" + destCode + ";" + platform + ";" + origDate +  ";" + dayOfWeek +  ";" + expectedTime + ";" + year + ";" + isIgnoreRouteChanged;
        // Any argument that differs, for example only expectedTime, builds a new route and evicts
        // the old one, because one entry is kept.
        if (recentParams.equals(lastCompleteRouteParams)) {
            return lastCompleteRoute;
        }else if (isIgnoreRouteChanged) {
            CompleteRoute asyncRouteInfoTask = new CompleteRoute(origCode, destCode, platform, origDate, dayOfWeek, expectedTime, year, true);
            lastCompleteRoute = asyncRouteInfoTask;
            lastCompleteRouteParams = recentParams;
            return asyncRouteInfoTask;
        }else {
            CompleteRoute asyncRouteInfoTask = new CompleteRoute(origCode, destCode, platform, origDate, dayOfWeek, expectedTime, year);
            lastCompleteRoute = asyncRouteInfoTask;
            lastCompleteRouteParams = recentParams;
            return asyncRouteInfoTask;
        }
    }
}
