/*
 * Builds usage analytics events for many screens and sends them to App Center Analytics through
 * one process-wide instance. Nearly every tracking method first calls buildProperties, which
 * clears a single shared map and seeds it with the device id and the club member number. The
 * method then adds its trigger, source and extra keys to that same map and calls sendEvent, which
 * logs the map and passes it to Analytics.trackEvent under the event's name. Because all events
 * share that map, another build must not run between a method's build and its send. Many later
 * members are aliases that forward unchanged to these methods.
 */
package com.fenbetec.mtrmobile.HockeyAppLog;

import android.content.Context;
import android.text.TextUtils;

import app.analytics2.AnalyticsEvent;

import com.microsoft.appcenter.analytics.Analytics;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardRedeemSuccessShow;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import utilV2.AppLogger;

import static app.analytics2.AnalyticsEvent.*;

public class HockeyAppLogManager {
    public static boolean enabled;
    /**
     * Created eagerly when the class loads, and getInstance and sharedInstance both return this
     * same object.
     */
    private static final HockeyAppLogManager instance = new HockeyAppLogManager();
    private Context appContext = null;
    /**
     * The one map that every event reuses. Each build empties it, so it never carries one event's
     * keys into the next.
     */
    private HashMap properties = new HashMap();
    /**
     * Written to the debug log next to each event, but sendEvent never passes it to Analytics.
     */
    private HashMap context = new HashMap();
    private HashMap pendingProperties = new HashMap();

    // Chinese arrival time labels replaced by English ones before logging
    private final Map translations = new HashMap() {{
        put("分鐘", "min(s)");
        put("即將開出/已離開", "Arriving/Departed");
    }};

    private String pendingEvent = null;

    private HockeyAppLogManager() {}

    public static HockeyAppLogManager getInstance() {
        return instance;
    }

    /**
     * The local variable is the same object as this.properties, because buildProperties returns
     * the shared map and not a copy. That is why the puts below reach the map that sendEvent
     * sends.
     */
    private void trackBadgeClick (String source) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickBadge");
        properties.put("source", source);
        this.sendEvent(BADGE_ENGINE);
    }

    public void trackBookmarkClick (String busRouteNumber) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickBookmark");
        properties.put("source", "RouteDetailPage");
        properties.put("busroutenumber", busRouteNumber);
        this.sendEvent(NEXT_BUS);
    }

    /**
     * The distance and the nearby stop are stored as given, while arrivalTime is first translated
     * through the translations map.
     */
    public void trackChangeDirection (String busRouteNumber, String nearbyBusStop, String distance, String arrivalTime) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickChangeDirection");
        properties.put("source", "RouteDetailPage");
        properties.put("busroutenumber", busRouteNumber);
        properties.put("nearbybusstop", nearbyBusStop);
        properties.put("distance", distance);

        if (!TextUtils.isEmpty(arrivalTime)) {
            // Each key is replaced everywhere it occurs, so "5分鐘" becomes "5min(s)". Neither key
            // appears inside the other or inside either replacement, so the result is the same
            // whatever order the HashMap iterates in. A null or empty arrivalTime skips the loop
            // and is stored unchanged, which may be null.
            for (Iterator i = this.translations.keySet().iterator(); i.hasNext(); ) {
                String k = (String)i.next();
                String v = (String) this.translations.get(k);
                Objects.requireNonNull(v);
                arrivalTime = arrivalTime.replace(k, v);
            }
        }
        properties.put("arrivaltime", arrivalTime);

        this.sendEvent(NEXT_BUS);
    }

    public void trackExpandBusStop (String busRouteNumber, String selectedBusStop, String arrivalTime) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickExpandBusStop");
        properties.put("source", "RouteDetailPage");
        properties.put("busroutenumber", busRouteNumber);
        properties.put("selectedbusstop", selectedBusStop);

        // Applies the same translation of arrival labels as trackChangeDirection before storing
        // the value.
        if (!TextUtils.isEmpty(arrivalTime)) {
            for (Iterator i = this.translations.keySet().iterator(); i.hasNext(); ) {
                String k = (String)i.next();
                String v = (String) this.translations.get(k);
                Objects.requireNonNull(v);
                arrivalTime = arrivalTime.replace(k, v);
            }
        }
        properties.put("arrivaltime", arrivalTime);

        this.sendEvent(NEXT_BUS);
    }

    public void trackFare (String busRouteNumber) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickFare");
        properties.put("source", "RouteDetailPage");
        properties.put("busroutenumber", busRouteNumber);
        this.sendEvent(NEXT_BUS);
    }

    public void trackGoogleMapClick (String busRouteNumber, String selectedBusStop) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickGoogleMap");
        properties.put("source", "RouteDetailPage");
        properties.put("busroutenumber", busRouteNumber);
        properties.put("selectedbusstop", selectedBusStop);
        this.sendEvent(NEXT_BUS);
    }

    public void trackInfoClick () {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickInfo");
        properties.put("source", "NextBusPage");
        this.sendEvent(NEXT_BUS);
    }

    public void trackLearnMore (String busRouteNumber) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickLearnMore");
        properties.put("source", "RouteDetailPage");
        properties.put("busroutenumber", busRouteNumber);
        this.sendEvent(NEXT_BUS);
    }

    public void trackNoticeRemark (String busRouteNumber) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickNotice&Remark");
        properties.put("source", "RouteDetailPage");
        properties.put("busroutenumber", busRouteNumber);
        this.sendEvent(NEXT_BUS);
    }

    /**
     * The caller supplies the source here, unlike the other route-detail events, which fix it to
     * RouteDetailPage.
     */
    public void trackRouteDetailClick (String source, String busRouteNumber, String nearbyBusStop, String distance, String arrivalTime) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickRouteDetail");
        properties.put("source", source);
        properties.put("busroutenumber", busRouteNumber);
        properties.put("nearbybusstop", nearbyBusStop);
        properties.put("distance", distance);

        // Applies the same label translation as the other bus arrival events.
        if (!TextUtils.isEmpty(arrivalTime)) {
            for (Iterator i = this.translations.keySet().iterator(); i.hasNext(); ) {
                String k = (String)i.next();
                String v = (String) this.translations.get(k);
                Objects.requireNonNull(v);
                arrivalTime = arrivalTime.replace(k, v);
            }
        }
        properties.put("arrivaltime", arrivalTime);

        this.sendEvent(NEXT_BUS);
    }

    public void trackServiceTimeClick (String busRouteNumber) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickServiceTime");
        properties.put("source", "RouteDetailPage");
        properties.put("busroutenumber", busRouteNumber);
        this.sendEvent(NEXT_BUS);
    }

    public void trackSettingsClick () {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickSettings");
        properties.put("source", "NextBusPage");
        this.sendEvent(NEXT_BUS);
    }

    public void trackTimetableClick (String busRouteNumber) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickTimetable");
        properties.put("source", "RouteDetailPage");
        properties.put("busroutenumber", busRouteNumber);
        this.sendEvent(NEXT_BUS);
    }

    public void trackDoneSorting (String sequence) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickDoneSorting");
        properties.put("source", "TransitToolsDisplayPage");
        properties.put("sequence", sequence);
        this.sendEvent(NEXT_BUS);
    }

    /**
     * The coordinates are sent as text from String.valueOf, so 22.3 becomes "22.3".
     */
    public void trackGpsLocation (String source, double latitude, double longitude) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "GetGPS");
        properties.put("source", source);
        properties.put("latitude", String.valueOf(latitude));
        properties.put("longitude", String.valueOf(longitude));
        this.sendEvent(NEXT_BUS);
    }

    public void trackLoadNextBus (boolean fromHome, String transitMode, String routeListBookmark, String routeListNearby) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "LoadNextBus");
        // One flag picks between the two possible sources, and no other source value can reach
        // this event.
        properties.put("source", fromHome ? "MTRMobileHomeScreen" : "NextBusPage");
        properties.put("transitmode", transitMode);
        properties.put("routelistbookmark", routeListBookmark);
        properties.put("routelistnearby", routeListNearby);
        this.sendEvent(NEXT_BUS);
    }

    public void trackSearchbarFocusOut (String content) {
        // An empty or null search string sends nothing, and it also returns before buildProperties
        // runs, so the shared map is left untouched.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        HashMap properties = this.buildProperties();
        properties.put("trigger", "SearchbarFocusOut");
        properties.put("source", "SearchBusPage");
        properties.put("searchbarcontent", content);
        this.sendEvent(NEXT_BUS);
    }

    public void trackVideoEvent(String trigger, String source, String videoId, String videoTime, String muteStatus){
        HashMap properties = this.buildProperties();
        // The time is stamped when this method runs, as Hong Kong local time, and not when
        // Analytics delivers the event.
        properties.put("exitTime", this.formatHongKongTime());
        properties.put("trigger", trigger);
        properties.put("source", source);
        // Optional values that are empty are left out of the map entirely, rather than sent as
        // empty strings.
        if (!TextUtils.isEmpty(videoId)) {
            properties.put("videoid", videoId);
        }
        if (!TextUtils.isEmpty(videoTime)) {
            properties.put("videotime", videoTime);
        }
        if (!TextUtils.isEmpty(muteStatus)) {
            properties.put("mutestatus", muteStatus);
        }
        this.sendEvent(VIDEO_NEWSFEED);
    }
    public void trackBuyTickets(String trigger, String source) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        this.sendEvent(BUY_TICKETS);
    }

    public void trackTicketClick(String trigger, String source) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        this.sendEvent(TICKET_PURCHASE);
    }

    public void trackMellaViaOcr(String trigger, String source) {
        HashMap properties = this.buildProperties();
        properties.put("exitTime", this.formatHongKongTime());
        properties.put("trigger", trigger);
        properties.put("source", source);
        this.sendEvent(SELF_EARN_OCR);
    }

    public void trackStampCardEvent(String trigger, String source, StampCardCampaignEntry campaignEntry){
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        // The campaignID key is always present. It holds an empty string when the entry or its id
        // is missing, so reports still see the column.
        if (campaignEntry != null && !TextUtils.isEmpty(campaignEntry.getCampaign_id())) {
            properties.put("campaignID", campaignEntry.getCampaign_id());
        }else {
            properties.put("campaignID", "");
        }
        this.sendEvent(STAMP_CARD);
    }
    public void trackStampCardRedeem(String trigger, String source, StampCardCampaignEntry campaignEntry, StampCardRedeemSuccessShow redeemSuccessShow, String confirmStatus, String giftStatus){
        // Without a campaign id no event is built or sent at all, and the shared map is not
        // cleared.
        if (campaignEntry != null && !TextUtils.isEmpty(campaignEntry.getCampaign_id())) {
            HashMap properties = this.buildProperties();
            properties.put("trigger", trigger);
            properties.put("source", source);
            properties.put("campaignID", campaignEntry.getCampaign_id());
            // Each link of campaign location code is null-checked before the code is read. Any gap
            // records an empty redemptionLocation instead of throwing.
            if(redeemSuccessShow !=null && redeemSuccessShow.getLocation() !=null && !TextUtils.isEmpty(redeemSuccessShow.getLocation().code)){
                properties.put("redemptionLocation", redeemSuccessShow.getLocation().code);
            }else {
                properties.put("redemptionLocation", "");
            }
            if (!TextUtils.isEmpty(confirmStatus)) {
                properties.put("confirmStatus", confirmStatus);
            }else {
                properties.put("confirmStatus", "");
            }
            if (!TextUtils.isEmpty(giftStatus)) {
                properties.put("giftStatus", giftStatus);
            }else {
                properties.put("giftStatus", "");
            }
            this.sendEvent(STAMP_CARD);
        }
    }

    public void trackStampCardTransaction(String trigger, String source,String campaignID, String transactionID){
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        if (!TextUtils.isEmpty(campaignID)) {
            properties.put("campaignID", campaignID);
        }else {
            properties.put("campaignID", "");
        }
        if (!TextUtils.isEmpty(transactionID)) {
            properties.put("transactionID", transactionID);
        }else {
            properties.put("transactionID", "");
        }
        this.sendEvent(STAMP_CARD);
    }

    /** An instant-win draw step: its trigger and source, the campaign and the reward drawn ("0" for none). */
    public void trackAction(String trigger, String source, String campaignID, String rewardID) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        // Null or empty ids are sent as "" so that both keys are always present.
        properties.put("instWinCampaignID", !TextUtils.isEmpty(campaignID) ? campaignID : "");
        properties.put("rewardID", !TextUtils.isEmpty(rewardID) ? rewardID : "");
        this.sendEvent(INSTANT_WIN);
    }

    /** A click on the rewards pages' instant-win parts (trigger and source), as trackStampCardEvent sends stamp cards. */
    public void logInstantWinClick(String trigger, String source) {
        logInstantWinClick(trigger, source, null);
    }

    /** The same with the instant-win campaign the click is about (left out when none). */
    public void logInstantWinClick(String trigger, String source, String campaignID) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        // Only null leaves the key out. An empty string is still sent as an empty
        // instWinCampaignID.
        if (campaignID != null) {
            properties.put("instWinCampaignID", campaignID);
        }
        this.sendEvent(INSTANT_WIN);
    }

    /** An instant-win campaign viewed or opened: the campaign's CMS uid and its campaign id. */
    public void trackCampaignEvent(String trigger, String source, String uid, String campaignID) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        // Null or empty values become "", so both uid and instWinCampaignID always appear.
        properties.put("uid", !TextUtils.isEmpty(uid) ? uid : "");
        properties.put("instWinCampaignID", !TextUtils.isEmpty(campaignID) ? campaignID : "");
        this.sendEvent(INSTANT_WIN);
    }

    /** A click on the rewards pages' stamp card parts (trigger and source). */
    public void logStampClick(String trigger, String source) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        this.sendEvent(STAMP_CARD);
    }

    /** The badge tab of My Reward opened. */
    public void logBadgePageView() {
        this.trackBadgeClick("MyRewardPage");
    }

    public  void  trackHrsjtBuyNow(String departure,String arriaval){
        // Both station names are lower-cased and have their spaces removed before they are joined
        // with an underscore, so "West Kowloon" and "Futian" give "westkowloon_futian". A null or
        // empty name becomes "", which gives for example "westkowloon_".
        departure = !TextUtils.isEmpty(departure) ? departure.toLowerCase().replace(" ", "") : "";
        arriaval = !TextUtils.isEmpty(arriaval) ? arriaval.toLowerCase().replace(" ", "") : "";
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickBuyNow");
        properties.put("source", "HRSJTTicketPage");
        properties.put("fromtostation", departure+"_"+arriaval);
        // Sends under a literal event name and bypasses sendEvent, so this event is not written to
        // the debug log.
        Analytics.trackEvent("MTRHRSJT",properties);
    }

    public  void  trackWhatsappSticker(String trigger,String source,String ContentID){
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        if(!TextUtils.isEmpty((ContentID))) properties.put("ContentID", ContentID);
        this.sendEvent(WHATSAPP_STICKER);
    }

    /**
     * Sends under a plain string name, but the map passed in is what gets sent, not necessarily
     * the shared one. Both maps must be non-null, because toString is called on them for the log.
     */
    public void logEvent(String event, HashMap properties, HashMap context) {
        AppLogger.log("HockeyAppLogManager", "===Event=== " + event + " ===Properties:=== " + properties.toString());
        AppLogger.log("HockeyAppLogManager", "===Event=== " + event + " ===context:=== " + context.toString());
        Analytics.trackEvent(event, properties);
    }

    /**
     * The event's log text comes from its toString, while the name sent comes from getEventName,
     * so the two may differ. Whatever the shared map holds at this moment is sent, including keys
     * left over from any build that ran since.
     */
    public void sendEvent(AnalyticsEvent event) {
        AppLogger.log("HockeyAppLogManager", "===Event=== " + event + " ===Properties:=== " + this.properties.toString());
        AppLogger.log("HockeyAppLogManager", "===Event=== " + event + " ===context:=== " + this.context.toString());
        Analytics.trackEvent(event.getEventName(), this.properties);
    }

    /**
     * Clears first so that keys from the previous event never leak into this one, then adds the
     * two identity keys. appContext is passed to resolveDeviceId as it stands.
     */
    public HashMap buildProperties() {
        this.properties.clear();
        this.properties.put("deviceId", MtrUtils.resolveDeviceId(appContext));
        this.properties.put("clubMemId", LsSessionManager.getMemberNo());
        return this.properties;
    }

    /** The shared properties map, cleared and refilled as by buildProperties. */
    public HashMap getProperties() {
        return buildProperties();
    }

    /**
     * Like getProperties, each of these getters clears the shared map and reseeds it. Calling one
     * while an event is being assembled drops every key added since the last build.
     */
    public HashMap getParams() {
        return buildProperties();
    }

    public HashMap getEventParams() {
        return buildProperties();
    }

    public HashMap getEventProperties() {
        return buildProperties();
    }

    public HashMap getParameters() {
        return buildProperties();
    }

    public HashMap getLogData() {
        return buildProperties();
    }

    public HashMap getLastClickObjects() {
        return buildProperties();
    }

    /** Sends the shared properties map under the event, as sendEvent. */
    public void trackEvent(AnalyticsEvent event) {
        sendEvent(event);
    }

    /**
     * Like trackEvent, these overloads send whatever the shared map holds without rebuilding it.
     * The caller must fill the map through a build method first.
     */
    public void logEvent(AnalyticsEvent event) {
        sendEvent(event);
    }

    public void send(AnalyticsEvent event) {
        sendEvent(event);
    }

    public void track(AnalyticsEvent event) {
        sendEvent(event);
    }

    public void log(AnalyticsEvent event) {
        sendEvent(event);
    }

    /**
     * Writes only to the debug log under this class's tag and sends no analytics event.
     */
    public void log(String message) {
        AppLogger.log("HockeyAppLogManager", message);
    }

    /**
     * These three accessors all return a fresh Hong Kong time stamp from formatHongKongTime.
     */
    public String formatExitTime() {
        return formatHongKongTime();
    }

    public String getTimestamp() {
        return formatHongKongTime();
    }

    public String getCurrentTime() {
        return formatHongKongTime();
    }

    public static HockeyAppLogManager sharedInstance() {
        return getInstance();
    }

    public HashMap getExtraMap() {
        return buildProperties();
    }

    public HashMap getMap() {
        return buildProperties();
    }

    public HashMap getLogParams() {
        return buildProperties();
    }

    public HashMap getDefaultData() {
        return buildProperties();
    }

    /**
     * Leaves the shared map holding only deviceId and clubMemId.
     */
    public void reset() {
        buildProperties();
    }

    public void logPage(AnalyticsEvent event) {
        sendEvent(event);
    }

    /**
     * In spite of its generic name, this sends an AIRPORT_EXPRESS event, and that event carries an
     * exitTime stamp.
     */
    public void logAction(String trigger, String source) {
        trackAirportExpress(trigger, source);
    }

    public void logSearchbarFocusOut(String content) {
        trackSearchbarFocusOut(content);
    }

    public void logClickInfo() {
        trackInfoClick();
    }

    public void logClickSettingsNextBus() {
        trackSettingsClick();
    }

    public void logGetGps(String source, double latitude, double longitude) {
        trackGpsLocation(source, latitude, longitude);
    }

    public void logCreateBookmark(BookmarkType bookmarkType, String origin, String destination, String poi, String newsfeedID) {
        trackBookmarkCreated(bookmarkType, origin, destination, poi, newsfeedID);
    }

    public void logClickRouteDetail(String source, String busRouteNumber, String nearbyBusStop, String distance, String arrivalTime) {
        trackRouteDetailClick(source, busRouteNumber, nearbyBusStop, distance, arrivalTime);
    }

    /**
     * A new formatter is built on every call, so no SimpleDateFormat is shared between calls. The
     * time zone is fixed, so the text shows Hong Kong wall-clock time whatever the device's
     * default zone is.
     */
    public String formatHongKongTime() {
        Locale zhHKLocale = new Locale("zh", "HK");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", zhHKLocale);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
        return sdf.format(new Date());
    }

    public void trackAirportExpress(String trigger, String source) {
        HashMap properties = this.buildProperties();
        properties.put("exitTime", this.formatHongKongTime());
        properties.put("trigger", trigger);
        properties.put("source", source);
        this.sendEvent(AIRPORT_EXPRESS);
    }

    public void trackVideoAutoplay(String trigger, String source, String autoplayStatus) {
        HashMap properties = this.buildProperties();
        properties.put("exitTime", this.formatHongKongTime());
        properties.put("trigger", trigger);
        properties.put("source", source);
        properties.put("autoplaystatus", autoplayStatus);
        this.sendEvent(VIDEO_NEWSFEED);
    }

    public void trackBookmarkCreated(BookmarkType bookmarkType, String origin, String destination, String poi, String newsfeedID) {
        HashMap properties = this.buildProperties();
        // Switching on a null bookmarkType throws a NullPointerException before anything is sent.
        // The labels written here match each constant's getBookmarkName, but they are spelled out
        // separately, so a new constant also needs a case here or the bookmarkType key is left
        // out.
        switch (bookmarkType) {
            case Ride:
                properties.put("bookmarkType", "Ride");
                break;
            case Feeds:
                properties.put("bookmarkType", "Feeds");
                break;
            case Merchant_Offers:
                properties.put("bookmarkType", "Merchant Offers");
                break;
            case Promotions:
                properties.put("bookmarkType", "Promotions");
                break;
        }

        // Each optional field is sent only when it is non-empty, so a Ride bookmark without a POI
        // has no POI key.
        if (!TextUtils.isEmpty(origin)) {
            properties.put("origin", origin);
        }
        if (!TextUtils.isEmpty(destination)) {
            properties.put("destination", destination);
        }
        if (!TextUtils.isEmpty(poi)) {
            properties.put("POI", poi);
        }
        if (!TextUtils.isEmpty(newsfeedID)) {
            properties.put("newsfeedID", newsfeedID);
        }
        this.sendEvent(CREATE_BOOKMARK);
    }

    public void trackCarbonFootprint(String trigger, String source) {
        HashMap properties = this.buildProperties();
        properties.put("exitTime", this.formatHongKongTime());
        properties.put("trigger", trigger);
        properties.put("source", source);
        this.sendEvent(CARBON_FOOTPRINT);
    }

    public void trackCarbonFootprintWithExtra(String trigger, String source, String key, String value) {
        HashMap properties = this.buildProperties();
        properties.put("exitTime", this.formatHongKongTime());
        properties.put("trigger", trigger);
        properties.put("source", source);
        // The extra pair is put last, so a key such as "source" or "exitTime" overwrites the value
        // set just above it.
        properties.put(key, value);
        this.sendEvent(CARBON_FOOTPRINT);
    }

    public void trackAccountCancellation() {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickAccountCancellation");
        properties.put("source", "ProfileSetting");
        this.sendEvent(ACCOUNT_CANCELLATION);
    }

    public void trackAccountCancellationOk() {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickOK");
        properties.put("source", "AccountCancellationPage");
        this.sendEvent(ACCOUNT_CANCELLATION);
    }

    public void trackAccountCancellationTerms() {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickTermsAndCondition");
        properties.put("source", "AccountCancellationPage");
        this.sendEvent(ACCOUNT_CANCELLATION);
    }

    public void trackBadgeSettings() {
        this.trackBadgeClick("Settings");
    }

    public void trackBadgeShare(String source, String badgeId) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickShare");
        properties.put("source", source);
        if (badgeId != null) {
            properties.put("badgeId", badgeId);
        }
        this.sendEvent(BADGE_ENGINE);
    }

    /**
     * The caller chooses which event to send, and the source is always BottomTab.
     */
    public void trackBottomTab(AnalyticsEvent event, String trigger) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", "BottomTab");
        this.sendEvent(event);
    }

    public void trackNewBadgeMessage() {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickNewBadgeMessage");
        properties.put("source", "MTRMobileHomeScreen");
        this.sendEvent(BADGE_ENGINE);
    }

    public void trackSearchFunction(String trigger, String source, HashMap extraProperties) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        if (extraProperties != null) {
            // The extra entries are merged last and override existing keys. Even deviceId or
            // clubMemId can be replaced this way.
            properties.putAll(extraProperties);
        }
        this.sendEvent(SEARCH_FUNCTION);
    }

    public void trackHomeSettingsClick() {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickSettings");
        properties.put("source", "MTRMobileHomeScreen");
        this.sendEvent(AnalyticsEvent.CLICK_SETTINGS);
    }

    /**
     * Combines the base identity keys with the caller's map and sends under a raw string name.
     * Like trackHrsjtBuyNow, this skips the debug log that sendEvent writes.
     */
    public void sendRawEvent(String eventName, Map additionalProperties) {
        HashMap properties = this.buildProperties();
        if (additionalProperties != null) {
            properties.putAll(additionalProperties);
        }
        Analytics.trackEvent(eventName, properties);
    }

    public void trackGamO2o(String mainSource, String secondarySource, String adType) {
        HashMap properties = this.buildProperties();
        // Null sources are sent as "", while adType goes in as given, null included.
        properties.put("main_source", mainSource != null ? mainSource : "");
        properties.put("secondary_source", secondarySource != null ? secondarySource : "");
        properties.put("AdType", adType);
        this.sendEvent(AnalyticsEvent.GAM_O2O);
    }

    public void logGamAd(String mainSource, String secondarySource, String adSize) {
        HashMap properties = this.buildProperties();
        properties.put("main_source", mainSource != null ? mainSource : "");
        properties.put("secondary_source", secondarySource != null ? secondarySource : "");
        properties.put("AdSize", adSize);
        this.sendEvent(AnalyticsEvent.GAM);
    }

    /** The tools saved on the frequently used tools page, by their analytics names. */
    public void logFrequentlyUsedTools(java.util.List<String> tools) {
        HashMap properties = this.buildProperties();
        // Joins the tool names with commas, so ["a","b"] becomes "a,b" and an empty list becomes
        // "".
        properties.put("tools", TextUtils.join(",", tools));
        this.sendEvent(AnalyticsEvent.CLICK_FAVOURITE_TOOLS_DONE_BUTTON);
    }

    public void logLoadFab(String source, String cmsEntryId) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "LoadFAB");
        properties.put("source", source);
        properties.put("cmsentryid", cmsEntryId);
        this.sendEvent(AnalyticsEvent.LOAD_FAB);
    }

    public void logNewsfeedImpression(String type, String id) {
        HashMap properties = this.buildProperties();
        properties.put("type", type);
        // News items put the id under by_newsfeed_id, and every other type puts it under
        // creativeId. trackNewsfeedImpression below uses contentId for news instead.
        properties.put("news".equals(type) ? "by_newsfeed_id" : "creativeId", id);
        this.sendEvent(AnalyticsEvent.NEWSFEED_IMPRESSION);
    }

    /**
     * The same as trackCarbonFootprintWithExtra but without the exitTime stamp. Here too the extra
     * key can overwrite trigger or source.
     */
    public void logCarbonFootprintCustom(String trigger, String source, String key, String value) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        properties.put(key, value);
        this.sendEvent(AnalyticsEvent.CARBON_FOOTPRINT);
    }

    public void logStationGo(String stationName) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickGo");
        properties.put("source", "StationList");
        properties.put("station", stationName);
        this.sendEvent(AnalyticsEvent.TRAIN_TRIP_PLANNER);
    }

    public void logClickDoneSorting(String sequence) {
        trackDoneSorting(sequence);
    }

    public void logClickExpandBusStop(String busRouteNumber, String selectedBusStop, String arrivalTime) {
        trackExpandBusStop(busRouteNumber, selectedBusStop, arrivalTime);
    }

    public void trackMtrLrsjtClick() {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickMTRLRSJT");
        properties.put("source", "TicketPurchase");
        // Sends under a literal name without going through sendEvent, so nothing is logged.
        Analytics.trackEvent("BuyTickets", properties);
    }

    public void trackAppRatingPrompt(String type, String action, String result) {
        HashMap properties = this.buildProperties();
        // The three arguments are stored under trigger, source and choice, in that order.
        properties.put("trigger", type);
        properties.put("source", action);
        properties.put("choice", result);
        this.sendEvent(APP_RATING_PROMPT);
    }

    public void trackLoadFab(String loadType, String contentId) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "LoadFAB");
        properties.put("source", loadType);
        // Unlike logLoadFab, the id goes under contentid instead of cmsentryid, though the event
        // and trigger are the same.
        properties.put("contentid", contentId);
        this.sendEvent(LOAD_FAB);
    }

    public void trackMyTickets(String trigger, String source) {
        HashMap properties = this.buildProperties();
        properties.put("exitTime", this.formatHongKongTime());
        properties.put("trigger", trigger);
        properties.put("source", source);
        this.sendEvent(MY_TICKETS);
    }

    public void trackNewsfeedImpression(String type, String id) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "NewsfeedImpression");
        // Reads a static field of the home menu fragment when the method is called: tab 1 gives
        // "nearby-news" and any other value gives "latest-news".
        properties.put("source", LSHomeMenuFragment.selectedNewsTab == 1 ? "nearby-news" : "latest-news");
        properties.put("type", type);
        properties.put("news".equals(type) ? "contentId" : "creativeId", id);
        this.sendEvent(NEWSFEED_IMPRESSION);
    }

    public void trackNextBusClick() {
        HashMap properties = this.buildProperties();
        properties.put("trigger", "ClickNextBus");
        properties.put("source", "MTRMobileHomeScreen");
        this.sendEvent(NEXT_BUS);
    }

    /** The offer source the next offer detail screen's events are about. */
    private tracking.OfferSource offerSource;

    public void setOfferSource(tracking.OfferSource offerSource) {
        this.offerSource = offerSource;
    }

    /** The NSL journey pages' clicks: a checkpoint shown on the historical journey, exit and redeem. */
    public void logPoi(String poiName) {
        logNsl("ShowPoi", "NSLHistoricalJourney", poiName);
    }

    public void logExit() {
        logNsl("ClickExit", "NSLHistoricalJourney", null);
    }

    public void logRedeemClick() {
        logNsl("ClickRedeem", "NSLHistoricalJourney", null);
    }

    public void logRedeemPressed() {
        logNsl("ClickRedeem", "NSLJourneyFinished", null);
    }

    /**
     * Goes through logEvent and not sendEvent, sending the shared map under the literal name "NSL"
     * and logging this.context beside it. The poi key is added only when a name is given.
     */
    private void logNsl(String trigger, String source, String poiName) {
        HashMap properties = this.buildProperties();
        properties.put("trigger", trigger);
        properties.put("source", source);
        if (poiName != null) {
            properties.put("poi", poiName);
        }
        this.logEvent("NSL", properties, this.context);
    }

    /**
     * Each constant carries the label shown in reports, and Merchant_Offers maps to "Merchant
     * Offers" with a space.
     */
    public enum BookmarkType {
        Ride("Ride"),
        Feeds("Feeds"),
        Promotions("Promotions"),
        Merchant_Offers("Merchant Offers");

        private final String bookmarkName;

        BookmarkType(String bookmarkName) {
            this.bookmarkName = bookmarkName;
        }

        public String getBookmarkName() {
            return bookmarkName;
        }
    }
}
