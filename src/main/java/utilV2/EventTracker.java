/*
 * Builds analytics events for the app's screens and actions and hands each one to the shared
 * AnalyticsTracker singleton, mostly through logEvent and, for the open* methods, through
 * trackInternal with a Boolean.TRUE flag. Nearly every method is static: it fills a fresh HashMap
 * of string parameters, or passes null when there are none, under a fixed event name and sends it
 * at once. Many methods return without logging when a required argument is null, while others put
 * whatever they receive, null included, into the map. The only shared state is the lazily created
 * singleton, which holds the current screen name and main function, plus a static last-station id
 * that captureLocation uses with a cached timestamp to limit how often location events are sent.
 */
package utilV2;

import android.location.Location;
import android.text.TextUtils;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.GlobalLocationManager;
import com.fenbetec.mtrmobile.v3.common.cache.CommonCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton holding the two per-screen fields; the logging helpers are static and need no
 * instance, except captureLocation, which reads currentScreen from it.
 */
public class EventTracker {
    /**
     * Name of the screen currently shown, as set by callers; it starts empty, and captureLocation
     * logs nothing while it is empty or null.
     */
    private String currentScreen = "";
    /**
     * Main function kept next to currentScreen on the singleton; it is null until setMainFunction
     * is called.
     */
    private MTRConstant.MainFunction mainFunction;
    /**
     * Created on the first getInstance call and reused afterwards; captureLocation reads it
     * through this static field rather than through getInstance.
     */
    private static EventTracker instance;
    /**
     * Nearest station id of the last Location_Capture_3_0 event, held in memory only for the life
     * of the process; it is -1 until an event has been logged.
     */
    private static int lastStationId = -1;

    /**
     * Private so that the only instance is the one getInstance creates.
     */
    private EventTracker() {
    }

    /**
     * Passing null or an empty string here turns off location capture, because captureLocation
     * checks this value with TextUtils.isEmpty before doing anything else.
     */
    public void setCurrentScreen(String currentScreen) {
        this.currentScreen = currentScreen;
    }

    public void setMainFunction(MTRConstant.MainFunction mainFunction) {
        this.mainFunction = mainFunction;
    }

    public String getCurrentScreen() {
        return currentScreen;
    }

    public MTRConstant.MainFunction getMainFunction() {
        return mainFunction;
    }

    /**
     * synchronized so that two threads calling at the same moment cannot both see null and create
     * separate instances; every later call returns the same object.
     */
    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    /**
     * byEntryPoint is stored as given, so a null argument still logs About_3_0, with a null
     * by_entry_point value, since HashMap accepts null values.
     */
    public static void logAboutEntry(String byEntryPoint) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_entry_point", byEntryPoint);
        String eventName = "About_3_0";
        AnalyticsTracker.getInstance().logEvent(eventName, eventMap);
    }

    /**
     * Both type and fromStationCode are required, and a null in either drops the event.
     * toStationCode is optional: with codes A and B, from_to becomes "From:A, To:B" and to_id is
     * set; with no destination, to_id is left out and from_to is just "From:A".
     */
    public static void logAddBookmark(String type, String fromStationCode, String toStationCode) {
        if (type == null || fromStationCode == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("from_id", fromStationCode);
        if (toStationCode != null) {
            map.put("to_id", toStationCode);
        }

        StringBuilder fromTo = new StringBuilder();
        fromTo.append("From:").append(fromStationCode);
        if (toStationCode != null) {
            fromTo.append(", To:").append(toStationCode);
        }
        map.put("from_to", fromTo.toString());

        AnalyticsTracker.getInstance().logEvent("Add Bookmark", map);
    }

    /**
     * Events that carry no parameters pass a null map rather than an empty one.
     */
    public static void logAllToolsEntry() {
        AnalyticsTracker.getInstance().logEvent("All_tools_3_0", null);
    }

    public static void logBadgeEntry(String byEntryPoint) {
        Map<String, String> map = new HashMap<>();
        map.put("by_entry_point", byEntryPoint);
        String eventName = "Badge_3.0";
        AnalyticsTracker.getInstance().logEvent(eventName, map);
    }

    /**
     * Both arguments are required; the keyword is sent under via and the code under station_id,
     * and a null in either drops the event.
     */
    public static void logLorveLiaDetail(String stationCode, String keyword) {
        if (stationCode == null || keyword == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("station_id", stationCode);
        map.put("via", keyword);
        AnalyticsTracker.getInstance().logEvent("Barrier-free > Barrier- free Detail", map);
    }

    public static void logLorveLiaDetailMap(String stationCode) {
        if (stationCode == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("station_id", stationCode);
        AnalyticsTracker.getInstance().logEvent("Barrier-free Detail > Map", map);
    }

    /**
     * The entry point is reported under via; a null entry point drops the event rather than
     * logging it with no source.
     */
    public static void logLorveLiaEntry(String entryPoint) {
        if (entryPoint == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", entryPoint);
        AnalyticsTracker.getInstance().logEvent("Barrier-Free", map);
    }

    public static void logLorveLiaFacilityType(String facilityType) {
        if (facilityType == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", facilityType);
        AnalyticsTracker.getInstance().logEvent("Barrier-free > Facility Type", map);
    }

    /**
     * Station-level Special Notice event that needs a station code, unlike
     * logLorveLiaSpecialNotice below, which takes no parameters and uses a different event name.
     */
    public static void logLorveLiaSpecialNoticeEntry(String stationCode) {
        if (stationCode == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("station_id", stationCode);
        AnalyticsTracker.getInstance().logEvent("Barrier-free Detail > Special Notice", map);
    }

    public static void logLorveLiaSpecialNotice() {
        AnalyticsTracker.getInstance().logEvent("Barrier-free > Special Notice", null);
    }

    public static void logLorveLiaStation(String stationCode) {
        if (stationCode == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("station_id", stationCode);
        AnalyticsTracker.getInstance().logEvent("Barrier-free > Station", map);
    }

    /**
     * Only entryPoint is checked; origId and destId go into from and to unchecked, so either can
     * be a null value in the map.
     */
    public static void logBoardingSuggestionDetail(String entryPoint, String origId, String destId) {
        if (entryPoint == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", entryPoint);
        map.put("from", origId);
        map.put("to", destId);
        AnalyticsTracker.getInstance().logEvent("Boarding Suggestion Detail", map);
    }

    public static void logBoardingSuggestionEntry() {
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Boarding Suggestion", null);
    }

    /**
     * Builds the same three parameters as logBoardingSuggestionDetail, with the same entryPoint
     * check, but sends them under a different event name, so the two are counted separately.
     */
    public static void logBoardingSuggestionRouteDetail(String entryPoint, String origId, String destId) {
        if (entryPoint == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", entryPoint);
        map.put("from", origId);
        map.put("to", destId);
        AnalyticsTracker.getInstance().logEvent("Boarding Suggestion > Detail", map);
    }

    public static void logBookmarkRideEntry() {
        AnalyticsTracker.getInstance().logEvent("Bookmark_Ride_3_0", null);
    }

    /**
     * The route id is sent under bus_no. The four Bus Detail helpers that take routeId (fare, fare
     * terms, notice, service time) each drop the event when it is null.
     */
    public static void logBusFare(String routeId) {
        if (routeId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bus_no", routeId);
        AnalyticsTracker.getInstance().logEvent("Bus Detail > Bus Fare", map);
    }

    public static void logBusFareTerms(String routeId) {
        if (routeId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bus_no", routeId);
        AnalyticsTracker.getInstance().logEvent("Bus Detail > Bus Fare T&C", map);
    }

    /**
     * The operator goes under the key by; a null operator drops the event.
     */
    public static void logBusInfoDetail(String operator) {
        if (operator == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("by", operator);
        AnalyticsTracker.getInstance().logEvent("Bus Info > Bus Detail", map);
    }

    public static void logBusInfoSearch() {
        AnalyticsTracker.getInstance().logEvent("Bus Info > Search", null);
    }

    public static void logBusNotice(String routeId) {
        if (routeId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bus_no", routeId);
        AnalyticsTracker.getInstance().logEvent("Bus Detail > Notice and Remarks", map);
    }

    public static void logBusRouteNoEntry() {
        AnalyticsTracker.getInstance().logEvent("Bus Info > Route No.", null);
    }

    public static void logBusServiceTime(String routeId) {
        if (routeId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bus_no", routeId);
        AnalyticsTracker.getInstance().logEvent("Bus Detail > Bus Service Time", map);
    }

    public static void logBusStopEntry() {
        AnalyticsTracker.getInstance().logEvent("Bus Info > Bus Stop", null);
    }

    public static void logBusStopLineEntry() {
        AnalyticsTracker.getInstance().logEvent("Bus Info > Bus Stop > Line", null);
    }

    public static void logBuyTickets() {
        AnalyticsTracker.getInstance().logEvent("Buy Tickets", null);
    }

    /**
     * The month string is sent as given, with no format check; a null month drops the event.
     */
    public static void logCarbonRewardCollect(String month) {
        if (month == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(" RewardYearMonth", month);
        AnalyticsTracker.getInstance().logEvent("CarbonFootprint > GetReward > Collect", map);
    }

    public static void logCitibankClick() {
        AnalyticsTracker.getInstance().logEvent("Citibank_Click_3.0", null);
    }

    /**
     * source is stored even when null, while badgeId is added only when present, so share events
     * from places with no badge carry just the source key.
     */
    public static void logClickShare(String entryPoint, String badgeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", entryPoint);
        if (badgeId != null) {
            map.put("badgeId", badgeId);
        }
        AnalyticsTracker.getInstance().logEvent("ClickShare", map);
    }

    /**
     * The four contact-info helpers that start here take no parameters and differ only in their
     * event names.
     */
    public static void logContactGeneral() {
        AnalyticsTracker.getInstance().logEvent("Contact Info > General", null);
    }

    public static void logContactHqMap() {
        AnalyticsTracker.getInstance().logEvent("Contact Info > HQ map", null);
    }

    public static void logContactStation() {
        AnalyticsTracker.getInstance().logEvent("Contact Info > Station Contact", null);
    }

    public static void logContactWebsite() {
        AnalyticsTracker.getInstance().logEvent("Contact Info > Website", null);
    }

    public static void logDeleteTicketFolder() {
        AnalyticsTracker.getInstance().logEvent("Delete Ticket Folder", null);
    }

    public static void logDeleteTickets() {
        AnalyticsTracker.getInstance().logEvent("Delete Tickets", null);
    }

    public static void logEarnEntry(String byEntryPoint) {
        Map<String, String> map = new HashMap<>();
        map.put("by_entry_point", byEntryPoint);
        String eventName = "Earn_3_0";
        AnalyticsTracker.getInstance().logEvent(eventName, map);
    }

    public static void logEditTicketFolder() {
        AnalyticsTracker.getInstance().logEvent("Edit Ticket Folder", null);
    }

    /**
     * exitName is sent as POI_id and isSignage as a text flag, and both are required. The Map, Set
     * From and Set To variants below build the identical map and differ only in the event name.
     */
    public static void logExitDetail(String exitName, String isSignage) {
        if (exitName == null || isSignage == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("POI_id", exitName);
        map.put("is_signage", isSignage);
        AnalyticsTracker.getInstance().logEvent("Exit Info > Station > Exit Detail", map);
    }

    public static void logExitDetailMap(String exitName, String isSignage) {
        if (exitName == null || isSignage == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("POI_id", exitName);
        map.put("is_signage", isSignage);
        AnalyticsTracker.getInstance().logEvent("Exit Info > Station > Exit Detail > Map", map);
    }

    public static void logExitInfoSearch() {
        AnalyticsTracker.getInstance().logEvent("Exit Info > Search Exit Info", null);
    }

    public static void logExitInfoStationSearch() {
        AnalyticsTracker.getInstance().logEvent("Exit Info > Station > Search Exit Info", null);
    }

    public static void logExitSetFrom(String exitName, String isSignage) {
        if (exitName == null || isSignage == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("POI_id", exitName);
        map.put("is_signage", isSignage);
        AnalyticsTracker.getInstance().logEvent("Exit Info > Station > Exit Detail > Set From", map);
    }

    public static void logExitSetTo(String exitName, String isSignage) {
        if (exitName == null || isSignage == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("POI_id", exitName);
        map.put("is_signage", isSignage);
        AnalyticsTracker.getInstance().logEvent("Exit Info > Station > Exit Detail > Set To", map);
    }

    /**
     * The sort choice is reported under by; null drops the event.
     */
    public static void logExitSort(String byValues) {
        if (byValues == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("by", byValues);
        AnalyticsTracker.getInstance().logEvent("Exit Info > Sort", map);
    }

    /**
     * Neither argument is checked, so the map can hold null values; the second argument is sent as
     * by_CMS_id and the first as by_function.
     */
    public static void logFabFunction(String byFunction, String microsoftId) {
        Map<String, String> map = new HashMap<>();
        map.put("by_CMS_id", microsoftId);
        map.put("by_function", byFunction);
        AnalyticsTracker.getInstance().logEvent("FAB_3_0", map);
    }

    public static void logFastExitEntry() {
        AnalyticsTracker.getInstance().logEvent("Trip_Planner_Fast_Exit_3_0", null);
    }

    /**
     * No null check: a null entry point is stored as a null value under by_entry_point.
     */
    public static void logFirstLastTrainEntry(String entryPoint) {
        HashMap<String, String> map = new HashMap<>();
        map.put("by_entry_point", entryPoint);
        AnalyticsTracker.getInstance().logEvent("Trip_Planner_First_Last_Train_3_0", map);
    }

    public static void logGameArcadeEntry() {
        AnalyticsTracker.getInstance().logEvent("Game_Arcade_3.0", null);
    }

    /**
     * The two source values fall back to an empty string when null, but adType is stored as given,
     * so by_ad_type is the only one of the three that can hold null.
     */
    public static void logGamCellVideoAd(String mainSource, String secondarySource, String adType) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_main_source", mainSource != null ? mainSource : "");
        eventMap.put("by_secondary_source", secondarySource != null ? secondarySource : "");
        eventMap.put("by_ad_type", adType);
        AnalyticsTracker.getInstance().logEvent("GAM_CellAd_VideoAd_3.0", eventMap);
    }

    /**
     * Appending "" turns null into the four-letter text "null", so both values are non-null
     * strings; for example adId null and source "home" give by_creativeid "null" and by_advertise
     * "home".
     */
    public static void logGamClick(String adId, String source) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_creativeid", adId + "");
        eventMap.put("by_advertise", source + "");
        AnalyticsTracker.getInstance().logEvent("GAM_Click_3_0", eventMap);
    }

    /**
     * Builds the same two parameters as logGamClick, including the null-to-"null" conversion,
     * under the share event name.
     */
    public static void logGamShareClick(String adId, String source) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_creativeid", adId + "");
        eventMap.put("by_advertise", source + "");
        AnalyticsTracker.getInstance().logEvent("GAM_Share_Click_3_0", eventMap);
    }

    /**
     * The entry point goes under via; null drops the event.
     */
    public static void logGpsEvent(String entryPoint) {
        if (entryPoint == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", entryPoint);
        AnalyticsTracker.getInstance().logEvent("GPS", map);
    }

    public static void logHomeEntry() {
        AnalyticsTracker.getInstance().logEvent("Home_3_0", null);
    }

    public static void logHsbcClick() {
        AnalyticsTracker.getInstance().logEvent("HSBC_Click_3.0", null);
    }

    public static void logInboxCtaClick(String deeplKey) {
        Map<String, String> map = new HashMap<>();
        map.put("InboxMessageDeeplink", deeplKey);
        AnalyticsTracker.getInstance().logEvent("Inbox Detail page > Click CTA", map);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing id is stored as "", and the map
     * always holds both campaignid and contentid with non-null values.
     */
    public static void logInstantWinCampaignDetails(String contentId, String campaignId) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(campaignId)) {
            map.put("campaignid", "");
        } else {
            map.put("campaignid", campaignId);
        }
        if (TextUtils.isEmpty(contentId)) {
            map.put("contentid", "");
        } else {
            map.put("contentid", contentId);
        }
        AnalyticsTracker.getInstance().logEvent("My Reward > Instant Win > Campaign Details", map);
    }

    /**
     * Same normalisation as logInstantWinCampaignDetails: a null or empty campaignId becomes "",
     * so this method never returns early.
     */
    public static void logInstantWinDraw(String campaignId) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(campaignId)) {
            map.put("campaignid", "");
        } else {
            map.put("campaignid", campaignId);
        }
        AnalyticsTracker.getInstance().logEvent("My Reward > Instant Win > Campaign Details > Draw Now", map);
    }

    public static void logInstantWinEntry(String entryPoint) {
        // by_entry_point
        Map<String, String> map = new HashMap<>();
        map.put("by_entry_point", entryPoint);
        String eventName = "Instant_Win_3.0";
        AnalyticsTracker.getInstance().logEvent(eventName, map);
    }

    /**
     * The language choice goes under via; null drops the event.
     */
    public static void logLanguageSetting(String byValue) {
        if (byValue == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", byValue);
        AnalyticsTracker.getInstance().logEvent("Settings > Language", map);

    }

    /**
     * byMember is stored unchecked, so null is sent as a null value under by_member.
     */
    public static void logLoyaltyMember(String byMember) {
        HashMap<String, String> map = new HashMap<>();
        map.put("by_member", byMember);
        AnalyticsTracker.getInstance().logEvent("Loyalty_3_0", map);
    }

    /**
     * Unlike the other helpers, the argument becomes the event name itself and via is fixed to
     * "Main"; for example logMainViaEntry("System Map") logs a "System Map" event with via=Main. A
     * null name drops the event.
     */
    public static void logMainViaEntry(String entryPoint) {
        if (entryPoint == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", "Main");
        AnalyticsTracker.getInstance().logEvent(entryPoint, map);
    }

    /**
     * value + "" turns a null banner id into the text "null", so by_banner_id is never null.
     */
    public static void logMobilityBannerCta(String value) {
        Map<String, String> map = new HashMap<>();
        map.put("by_banner_id", value + "");
        String eventName = "Mobility_Card_Banner_CTA_3_0";
        AnalyticsTracker.getInstance().logEvent(eventName, map);
    }

    public static void logMobilityLinkupCta() {
        AnalyticsTracker.getInstance().logEvent("Mobility_Card_Linkup_CTA_3_0", null);
    }

    public static void logMobilityLocationCta() {
        AnalyticsTracker.getInstance().logEvent("Mobility_Card_Location_CTA_3_0", null);
    }

    public static void logMobilityNextTrainCta() {
        AnalyticsTracker.getInstance().logEvent("Mobility_Card_Next_Train_CTA_3_0", null);
    }

    public static void logMobilityRegisterCta() {
        AnalyticsTracker.getInstance().logEvent("Mobility_Card_Register_CTA_3_0", null);
    }

    public static void logMobilityRouteCta() {
        AnalyticsTracker.getInstance().logEvent("Mobility_Card_Route_CTA_3_0", null);
    }

    public static void logMoveTickets() {
        AnalyticsTracker.getInstance().logEvent("Move Tickets", null);
    }

    public static void logMtrLines(String entryPoint) {
        if (entryPoint == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", entryPoint);
        AnalyticsTracker.getInstance().logEvent("MTR Lines", map);
    }

    public static void logMyRewardEntry() {
        AnalyticsTracker.getInstance().logEvent("My_Reward_3_0", null);
    }

    public static void logMyRewardInstantWin() {
        AnalyticsTracker.getInstance().logEvent("My Reward > Instant Win", null);
    }

    public static void logMyRewardStampCard() {
        AnalyticsTracker.getInstance().logEvent("My Reward > Stamp Card", null);
    }

    /**
     * The coordinates are joined into one by_lat_long value, so lat "22.3" and lon "114.1" give
     * "22.3,114.1"; a null part appears as "null" through string concatenation. nearestStationId
     * is stored unchecked.
     */
    public static void logNearbyNewsfeed(String nearestStationId, String lat, String lon) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_station_id", nearestStationId);
        eventMap.put("by_lat_long", lat + "," + lon);

        AnalyticsTracker.getInstance().logEvent("Nearby_Newsfeed_3_0", eventMap);
    }

    public static void logNewTicketFolder() {
        AnalyticsTracker.getInstance().logEvent("New Ticket Folder", null);
    }

    /**
     * This goes through trackInternal with Boolean.TRUE rather than logEvent, like the other open*
     * methods below.
     */
    public static void openMyTickets() {
        AnalyticsTracker.getInstance().trackInternal("MyTickets", null, Boolean.TRUE);
    }

    /**
     * streamId is added only when from is non-empty; the newsfeed id is stored as given, null
     * included.
     */
    public static void logNewsfeedClick(String id, String from) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_newsfeed_id", id);
        if (!TextUtils.isEmpty(from)) {
            eventMap.put("streamId", from);
        }
        AnalyticsTracker.getInstance().logEvent("NewsfeedClick", eventMap);
    }

    /**
     * The timestamp is whole seconds, from integer division of milliseconds, so 1,234,567 ms
     * becomes 1234; logNewsfeedExit and the video events use the same unit. by_filter_type is
     * added only when filterType is non-empty.
     */
    public static void logNewsfeedEnter(String id, String filterType) {
        Map<String, String> eventMap = new HashMap<>();
        long enterTimestamp = System.currentTimeMillis() / 1000;
        eventMap.put("by_newsfeed_id", id);
        if (!TextUtils.isEmpty(filterType)) {
            eventMap.put("by_filter_type", filterType);
        }
        eventMap.put("by_time_stamp", enterTimestamp + "");

        AnalyticsTracker.getInstance().logEvent("NewsfeedEnter", eventMap);
    }

    public static void logNewsfeedSwipe(String nextNewsfeedId) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_newsfeed_id", nextNewsfeedId);
        AnalyticsTracker.getInstance().logEvent("Newsfeed_Swipe_3_0", eventMap);
    }

    /**
     * Uses the same seconds unit as logNewsfeedEnter, so enter and exit stamps for one id can be
     * compared directly.
     */
    public static void logNewsfeedExit(String id) {
        Map<String, String> eventMap = new HashMap<>();
        long exitTimestamp = System.currentTimeMillis() / 1000;
        eventMap.put("by_newsfeed_id", id);
        eventMap.put("by_time_stamp", exitTimestamp + "");

        AnalyticsTracker.getInstance().logEvent("NewsfeedExit", eventMap);
    }

    /**
     * The id's key depends on type: exactly "news" selects by_newsfeed_id, and anything else,
     * including null or "News", selects creativeId. equals is called on the literal, so a null
     * type does not throw.
     */
    public static void logNewsfeedImpression(String type, String id) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("type", type);
        eventMap.put("news".equals(type) ? "by_newsfeed_id" : "creativeId", id);

        AnalyticsTracker.getInstance().logEvent("NewsfeedImp", eventMap);
    }

    public static void logNewsfeedAction(String id) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_newsfeed_id", id);
        AnalyticsTracker.getInstance().logEvent("NewsfeedAction", eventMap);
    }

    /**
     * isAdd + "" yields "true" or "false", so by_bookmark separates adds from removals under a
     * single event name.
     */
    public static void logNewsfeedBookmark(String id, boolean isAdd) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_newsfeed_id", id);
        eventMap.put("by_bookmark", isAdd + "");

        AnalyticsTracker.getInstance().logEvent("Newsfeed_Bookmark_Click_3_0", eventMap);
    }

    public static void logNewsfeedFilter(String filterType) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_filter_type", filterType);
        AnalyticsTracker.getInstance().logEvent("Newsfeed_Filter_3_0", eventMap);
    }

    /**
     * Same boolean-to-text conversion as the bookmark event, sent under by_like.
     */
    public static void logNewsfeedLikeClick(String id, boolean isAdd) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_newsfeed_id", id);
        eventMap.put("by_like", isAdd + "");

        AnalyticsTracker.getInstance().logEvent("Newsfeed_Like_Click_3_0", eventMap);
    }

    public static void logNewsfeedShare(String id) {
        Map<String, String> eventMap = new HashMap<>();

        eventMap.put("by_newsfeed_id", id);
        AnalyticsTracker.getInstance().logEvent("NewsfeedShare", eventMap);
    }

    /**
     * The NextBus helpers, unlike the Bus Detail ones above, have no null check, so a null routeId
     * is logged as a null value under "backend routeID".
     */
    public static void logNextBusFare(String routeId) {
        Map<String, String> map = new HashMap<>();
        map.put("backend routeID", routeId);
        AnalyticsTracker.getInstance().logEvent("NextBus > Fare", map);
    }

    public static void logNextBusNotice(String routeId) {
        Map<String, String> map = new HashMap<>();
        map.put("backend routeID", routeId);
        AnalyticsTracker.getInstance().logEvent("NextBus > Notice & Remark", map);
    }

    public static void logNextBusRouteDetail(String routeId) {
        Map<String, String> map = new HashMap<>();
        map.put("backend routeID", routeId);
        AnalyticsTracker.getInstance().logEvent("NextBus > RouteDetail", map);
    }

    public static void logNextBusServiceTime(String routeId) {
        Map<String, String> map = new HashMap<>();
        map.put("backend routeID", routeId);
        AnalyticsTracker.getInstance().logEvent("NextBus > Service Time", map);
    }

    public static void logNextBusTimetable(String routeId) {
        Map<String, String> map = new HashMap<>();
        map.put("backend routeID", routeId);
        AnalyticsTracker.getInstance().logEvent("NextBus > Timetable", map);
    }

    public static void logNextBusTransitMode(String transitMode) {
        Map<String, String> map = new HashMap<>();
        map.put("transitMode", transitMode);
        AnalyticsTracker.getInstance().logEvent("NextBus > TransitMode Tab", map);
    }

    /**
     * The three onboarding click events carry no parameters, so each button is recorded only by
     * its event name.
     */
    public static void logOnboardingLoginClick() {
        AnalyticsTracker.getInstance().logEvent("Onboarding_Login_Click_3.0", null);
    }

    public static void logOnboardingNotNowClick() {
        AnalyticsTracker.getInstance().logEvent("Onboarding_Not_Now_Click_3.0", null);
    }

    public static void logOnboardingRegisterNowClick() {
        AnalyticsTracker.getInstance().logEvent("Onboarding_Register_Now_Click_3.0", null);
    }

    /**
     * Picks the id key the same way as logNewsfeedImpression and adds the pause time in whole
     * seconds; logPlayVideoNewsfeed below records the start time in the same unit under a
     * different key.
     */
    public static void logPauseVideoNewsfeed(String type, String id) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("type", type);
        eventMap.put("news".equals(type) ? "by_newsfeed_id" : "creativeId", id);
        long pauseVideoTimestamp = System.currentTimeMillis() / 1000;
        eventMap.put("by_pause_play_time_stamp", pauseVideoTimestamp + "");

        AnalyticsTracker.getInstance().logEvent("Pause_Video_Newsfeed_3_0", eventMap);
    }

    public static void logPlayVideoNewsfeed(String type, String id) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("type", type);
        eventMap.put("news".equals(type) ? "by_newsfeed_id" : "creativeId", id);
        long startVideoTimestamp = System.currentTimeMillis() / 1000;
        eventMap.put("by_start_play_time_stamp", startVideoTimestamp + "");

        AnalyticsTracker.getInstance().logEvent("Play_Video_Newsfeed_3_0", eventMap);
    }

    public static void logPromotionDetail(String entryPoint, String promotionId) {
        // by_entry_point, by_CMS_id
        HashMap<String, String> map = new HashMap<>();
        map.put("by_entry_point", entryPoint);
        map.put("by_CMS_id", promotionId);

        AnalyticsTracker.getInstance().logEvent("Promotion_Detail_3_0", map);
    }

    public static void logPromotionEntry(String source) {
        HashMap<String, String> map = new HashMap<>();
        map.put("by_entry_point", source);

        AnalyticsTracker.getInstance().logEvent("Promotion_3_0", map);
    }

    public static void logPromotionFilter(String filterType) {
        // by_filter_type
        HashMap<String, String> map = new HashMap<>();
        map.put("by_filter_type", filterType);

        AnalyticsTracker.getInstance().logEvent("Promotion_Click_Filter_3_0", map);
    }

    public static void logPurchasedTickets() {
        AnalyticsTracker.getInstance().logEvent("Purchased Tickets", null);
    }

    /**
     * Sends an event with a name chosen by the caller and no parameters; the name is passed on
     * unchecked.
     */
    public static void logRawEvent(String name) {
        AnalyticsTracker.getInstance().logEvent(name, null);
    }

    public static void logRedeemEntry(String entryPoint) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("by_entry_point", entryPoint);

        AnalyticsTracker.getInstance().logEvent("Redeem_3_0", eventMap);
    }

    public static void logRegistrationFlow() {
        AnalyticsTracker.getInstance().logEvent("Registration_Flow_3.0", null);
    }

    public static void logRenameTicketFolder() {
        AnalyticsTracker.getInstance().logEvent("Rename Ticket Folder", null);
    }

    public static void logRetrievePurchasedTickets() {
        AnalyticsTracker.getInstance().logEvent("Retrieve Purchased Tickets", null);
    }

    /**
     * cmsId is stored unchecked under by_CMS_id.
     */
    public static void logRewardGiftDetail(String cmsId) {
        Map<String, String> map = new HashMap<>();
        map.put("by_CMS_id", cmsId);
        String eventName = "My_Reward_Gift_Detail_3_0";
        AnalyticsTracker.getInstance().logEvent(eventName, map);
    }

    public static void logSearchEntry() {
        AnalyticsTracker.getInstance().logEvent("Search_3_0", null);
    }

    /**
     * keyword is stored under by_type and id under by_id; neither is checked.
     */
    public static void logSearchResult(String keyword, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("by_type", keyword);
        map.put("by_id", id);

        AnalyticsTracker.getInstance().logEvent("Search_Result_3_0", map);
    }

    public static void logSettingsEntry() {
        AnalyticsTracker.getInstance().logEvent("Settings_3.0", null);
    }

    public static void logSignupLoginEntry(String byEntryPoint) {
        Map<String, String> eventMap = new HashMap<>();

        eventMap.put("by_entry_point", byEntryPoint);
        String eventName = "Signup_Login_3_0";
        AnalyticsTracker.getInstance().logEvent(eventName, eventMap);
    }

    /**
     * A campaign id is required here, unlike logInstantWinDraw, which substitutes an empty string;
     * a null canpaignId drops the event.
     */
    public static void logStampCardDetails(String canpaignId) {
        if (canpaignId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("campaignid", canpaignId);
        AnalyticsTracker.getInstance().logEvent("My Reward > Stamp Card > Stamp Card Details", map);
    }

    public static void logStampCardEntry(String byEntryPoint) {
        Map<String, String> eventMap = new HashMap<>();

        eventMap.put("by_entry_point", byEntryPoint);
        String eventName = "Stamp_Card_3.0";

        AnalyticsTracker.getInstance().logEvent(eventName, eventMap);
    }

    public static void logStampCardRedeem(String campaignId) {
        if (campaignId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("campaignid", campaignId);
        AnalyticsTracker.getInstance().logEvent("My Reward > Stamp Card > Redeem", map);
    }

    /**
     * The dialled number is sent under phone_no; null drops the event.
     */
    public static void logStationContactCall(String phoneNumber) {
        if (phoneNumber == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone_no", phoneNumber);
        AnalyticsTracker.getInstance().logEvent("Contact Info > Station Contact > Call", map);
    }

    public static void logStationContactSearch() {
        AnalyticsTracker.getInstance().logEvent("Contact Info > Station Contact > Search", null);
    }

    public static void logStationElriren() {
        AnalyticsTracker.getInstance().logEvent("Station Elriren", null);
    }

    /**
     * Same shape as logLorveLiaDetail: both station code and keyword are required, under
     * station_id and via.
     */
    public static void logStationFacilityDetail(String stationCode, String keyword) {
        if (stationCode == null || keyword == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("station_id", stationCode);
        map.put("via", keyword);
        AnalyticsTracker.getInstance().logEvent("Station Facilities > Station Facilities Detail", map);
    }

    /**
     * The argument is sent under station_id; null drops the event.
     */
    public static void logStationFacilityStation(String routeId) {
        if (routeId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("station_id", routeId);
        AnalyticsTracker.getInstance().logEvent("Station Facilities > Station", map);
    }

    /**
     * The facility type goes under type; null drops the event.
     */
    public static void logStationFacilityType(String facilityType) {
        if (facilityType == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", facilityType);
        AnalyticsTracker.getInstance().logEvent("Station Facilities > Facility Type", map);
    }

    /**
     * Any entryPoint other than exactly "search", null included, is reported as "ttp", so
     * by_entry_point holds only those two values; stationId is stored unchecked.
     */
    public static void logStationInfo(String stationId, String entryPoint) {
        HashMap<String, String> map = new HashMap<>();

        map.put("by_station_id", stationId);
        if ("search".equals(entryPoint)) {
            map.put("by_entry_point", "search");
        } else {
            map.put("by_entry_point", "ttp");
        }
        AnalyticsTracker.getInstance().logEvent("Station_Info_3_0", map);
    }

    /**
     * A null survey id drops the event.
     */
    public static void logSurvey(String surveyId) {
        if (surveyId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("SurveyID", surveyId);
        AnalyticsTracker.getInstance().logEvent("Survey", map);
    }

    public static void logSystemMap(String byValue) {
        if (byValue == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", byValue);
        AnalyticsTracker.getInstance().logEvent("System Map", map);

    }

    /**
     * The purchase source goes under via; null drops the event.
     */
    public static void logTicketPurchase(String byValue) {
        if (byValue == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", byValue);
        AnalyticsTracker.getInstance().logEvent("Ticket Purchase", map);

    }

    /**
     * mode is sent under via. This helper and the two planner helpers below share this shape, and
     * each drops its event when mode is null.
     */
    public static void logTrainFareTerms(String mode) {
        if (mode == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", mode);
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner / LR Planner > Fare T&C", map);

    }

    public static void logTrainFirstLastTrain(String mode) {
        if (mode == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", mode);
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner / LR Planner > First/Last Train", map);

    }

    public static void logTrainPlannerFare(String mode) {
        if (mode == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", mode);
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner / LR Planner > Fare", map);

    }

    public static void logTrainStationMap() {
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Station Map", null);

    }

    public static void logTripPlannerEntry(String byEntryPoint) {
        HashMap<String, String> map = new HashMap<>();

        map.put("by_entry_point", byEntryPoint);
        AnalyticsTracker.getInstance().logEvent("Trip_Planner_3_0", map);
    }

    public static void logTripPlannerFareEntry() {
        AnalyticsTracker.getInstance().logEvent("Trip_Planner_Fare_3_0", null);
    }

    /**
     * Each end is classified on its own: HRStation or LRStation puts the value under a station-id
     * key, Signage under a POI-id key, and any other type, null included, under the map-POI key.
     * For example, from type "LRStation" with "S1" and to type null with "X" give
     * by_from_station_id=S1 and by_to_google_map_POI=X. The map always ends with exactly two
     * entries.
     */
    public static void logTripRouteResult(String fromPoiType, String toPoiType, String fromPoi, String toPoi) {
        HashMap<String, String> map = new HashMap<>();
        if ("HRStation".equals(fromPoiType) || "LRStation".equals(fromPoiType)) {
            map.put("by_from_station_id", fromPoi);
        } else if ("Signage".equals(fromPoiType)) {
            map.put("by_from_POI_id", fromPoi);
        } else {
            map.put("by_from_google_map_POI", fromPoi);
        }
        if ("HRStation".equals(toPoiType) || "LRStation".equals(toPoiType)) {
            map.put("by_to_station_id", toPoi);
        } else if ("Signage".equals(toPoiType)) {
            map.put("by_to_POI_id", toPoi);
        } else {
            map.put("by_to_google_map_POI", toPoi);
        }
        AnalyticsTracker.getInstance().logEvent("Trip_Planner_Route_Result_3_0", map);
    }

    public static void logUploadReceiptMall(String byEntryPoint) {
        Map<String, String> map = new HashMap<>();
        map.put("by_entry_point", byEntryPoint);
        String eventName = "Earn_Upload_Receipt_mall_3_0";
        AnalyticsTracker.getInstance().logEvent(eventName, map);
    }

    /**
     * Builds the same single parameter as logUploadReceiptMall; only the event name differs, so
     * the two receipt sources are counted apart.
     */
    public static void logUploadReceiptWelraRia(String byEntryPoint) {
        Map<String, String> map = new HashMap<>();
        map.put("by_entry_point", byEntryPoint);
        String eventName = "Earn_Upload_Receipt_station_shop_3_0";
        AnalyticsTracker.getInstance().logEvent(eventName, map);
    }

    /**
     * The autoplay status is stored unchecked under autoplaystatus.
     */
    public static void logVideoAutoplaySetting(String byValues) {
        Map<String, String> map = new HashMap<>();
        map.put("autoplaystatus", byValues);
        AnalyticsTracker.getInstance().logEvent("Settings > Video Autoplay", map);
    }

    public static void logVideoPlay(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("VideoID", id);
        AnalyticsTracker.getInstance().logEvent("Newsfeed > PlayVideo", map);
    }

    /**
     * The entry point goes under via; null drops the event.
     */
    public static void logViewMap(String entryPoint) {
        if (entryPoint == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", entryPoint);

        AnalyticsTracker.getInstance().logEvent("View Map", map);

    }

    /**
     * Only mode is required; station and lines are sent under from and to even when null.
     */
    public static void logWalkingPath(String mode, String station, String lines) {
        if (mode == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("via", mode);
        map.put("from", station);
        map.put("to", lines);
        AnalyticsTracker.getInstance().logEvent("Walking Path", map);

    }

    public static void logWhatsappStickerAdd(String device) {
        Map<String, String> map = new HashMap<>();
        map.put("by_CMS_id", device);
        AnalyticsTracker.getInstance().logEvent("Whatsapp_Stickers_Add_to_Whatsapp_3.0", map);
    }

    public static void logWhatsappStickersEntry() {
        AnalyticsTracker.getInstance().logEvent("Whatsapp_Stickers_3.0", null);
    }

    public static void openAirportExpress() {
        AnalyticsTracker.getInstance().trackInternal("AirportExpress", null, Boolean.TRUE);
    }

    public static void openCarbonChallenge() {
        AnalyticsTracker.getInstance().trackInternal("CarbonFootprint > SeeChallenge", null, Boolean.TRUE);
    }

    public static void openCarbonFootprint() {
        AnalyticsTracker.getInstance().trackInternal("CarbonFootprint", null, Boolean.TRUE);
    }

    public static void openCarbonReward() {
        AnalyticsTracker.getInstance().trackInternal("CarbonFootprint > GetReward", null, Boolean.TRUE);
    }

    public static void openCarbonStartGame() {
        AnalyticsTracker.getInstance().trackInternal("CarbonFootprint > StartGame", null, Boolean.TRUE);
    }

    /**
     * Unlike the fixed-name open* methods, the screen name comes from the caller; null or empty
     * names are skipped rather than sent.
     */
    public static void openScreenView(String screenName) {
        if (!TextUtils.isEmpty(screenName)) {
            AnalyticsTracker.getInstance().trackInternal(screenName, null, Boolean.TRUE);
        }
    }

    /**
     * Sends at most one location event per call. It returns early when no screen is set, when no
     * location is available, or when the same nearest station was logged less than a day ago.
     */
    public static void captureLocation() {
        Map<String, String> map = new HashMap<>();
        // Reads the singleton's field directly, so getInstance must have been called earlier in
        // the process for this line to have an object to read.
        String currentScreen = instance.getCurrentScreen();
        if (TextUtils.isEmpty(currentScreen)) {
            return;
        }
        Location currentLocation = GlobalLocationManager.getLocation();
        if (currentLocation == null) {
            return;
        }
        // The nearest-station lookup is done by AppUtils; its int id is compared with
        // lastStationId and later sent as text.
        int stationId = AppUtils.findNearestStation(currentLocation);
        long now = System.currentTimeMillis();
        // Log the same nearest station at most once a day
        if (stationId == lastStationId) {
            long lastLocationTime = CommonCache.of().getLastLogNearbyStationTime();
            // A stored time of 0 is treated as never logged. The window is 1000*60*60*24 =
            // 86,400,000 ms, computed as an int and widened when added to the long. Example: with
            // station 5 logged at time t, a call at t + 3,600,000 that finds station 5 returns
            // here, while a call that finds station 7 skips this check entirely.
            if (lastLocationTime != 0 && now < lastLocationTime + (1000 * 60 * 60 * 24)) {
                return;
            }
        }
        // The remembered station and the cached time are both updated before sending, and the time
        // is shared by all stations: after 5 and then 7 are logged, a return to 5 is logged again
        // at once, because lastStationId is now 7.
        lastStationId = stationId;
        CommonCache.of().setLastLogNearbyStationTime(now);
        map.put("by_function", currentScreen);
        map.put("by_station_id", stationId + "");
        // Latitude and longitude are doubles joined as text with a comma, the same by_lat_long
        // format that logNearbyNewsfeed uses.
        map.put("by_lat_long", currentLocation.getLatitude() + "," + currentLocation.getLongitude());

        AnalyticsTracker.getInstance().logEvent("Location_Capture_3_0", map);
    }


}
