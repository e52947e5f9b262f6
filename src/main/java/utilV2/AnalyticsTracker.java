/*
 * Turns app usage into named analytics events and hands them to two tracker singletons:
 * AnalyticsTracker2 (through logEvent or logEventInternal) and the tools package's
 * AnalyticsTracker (through track2). Most methods are static and stateless. Each builds a fresh
 * parameter map and returns; many build one map with "by_"-prefixed keys for AnalyticsTracker2 and
 * a second map with unprefixed keys and a CamelCase event name for track2. The state that exists
 * lives in a lazily created instance, holding the current page name and main function, and in
 * static fields. The nearby-station capture reads the current page, remembers the last station id
 * and keeps its last log time in CommonCache. Location events read GlobalLocationManager and find
 * the nearest station through AppUtils; trackLocationCapture finishes later, inside a Geocoder
 * callback.
 */
package utilV2;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.fenbetec.mtrmobile.v3.common.cache.CommonCache;
import com.fenbetec.mtrmobile.v3.common.GlobalLocationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Callers use the static methods directly; only the page and main-function accessors go through
 * getInstance().
 */
public class AnalyticsTracker {

    /**
     * Station id of the last Location_Capture_3_0 event sent by trackNearbyStationCapture. It
     * starts at -1, so the first capture in a process is logged unless the nearest id is also -1.
     * The id is held only in memory, while the matching log time sits in CommonCache.
     */
    private static int lastNearbyStationId = -1;
    /** Entry point and source of the next ticket purchase page ("Main", "web", ...). */
    private static String entrySource;
    /**
     * Written only by setSource. The parameter of trackClickShare has the same name and hides this
     * field inside that method.
     */
    private static String source;

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static AnalyticsTracker instance;
    /**
     * Stays "" until setCurrentPage is called; trackNearbyStationCapture returns without logging
     * while this is null or empty.
     */
    private String currentPage = "";
    /**
     * Null until setMainFunction is called.
     */
    private MTRConstant.MainFunction mainFunction;

    private AnalyticsTracker() {
    }

    /**
     * Synchronized, so concurrent first calls cannot build two instances; every later call returns
     * the same object.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }

        return instance;
    }

    /**
     * Overwrites the static field on each call; a null argument is stored as it is.
     */
    public static void setEntrySource(String entry) {
        entrySource = entry;
    }

    public static void setSource(String from) {
        source = from;
    }

    /**
     * Sends App_State_3_0 with a single "state" key holding the caller's value, null included.
     */
    public static void trackAppState(String state) {
        HashMap<String, String> param = new HashMap<>();
        param.put("state", state);

        AnalyticsTracker2.getInstance().logEvent("App_State_3_0", param);
    }

    /**
     * One by_entry_point key goes to AnalyticsTracker2 only; trackTripPlanner below has the same
     * shape under Trip_Planner_3_0.
     */
    public static void trackRideEntry(String entrypoint) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_entry_point", entrypoint);

        AnalyticsTracker2.getInstance().logEvent("Ride_3_0", param);
    }

    public static void trackTripPlanner(String entrypoint) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_entry_point", entrypoint);

        AnalyticsTracker2.getInstance().logEvent("Trip_Planner_3_0", param);
    }

    /**
     * Returns without logging when by is null, so the sort event never carries a null value.
     */
    public static void trackExitInfoSort(String by) {
        if (by == null) return;

        Map<String, String> param = new HashMap<>();
        param.put("by", by);

        AnalyticsTracker2.getInstance().logEvent("Exit Info > Sort", param);
    }

    /**
     * Both id and is_signage must be non-null or nothing is logged. The Set To, Map and plain Exit
     * Detail events below use the same guard and the same POI_id and is_signage keys, and differ
     * only in the event name.
     */
    public static void trackExitDetailSetFrom(String id, String is_signage) {
        if (id == null || is_signage == null) return;

        Map<String, String> param = new HashMap<>();
        param.put("POI_id", id);
        param.put("is_signage", is_signage);

        AnalyticsTracker2.getInstance().logEvent("Exit Info > Station > Exit Detail > Set From", param);
    }

    public static void trackExitDetailSetTo(String id, String is_signage) {
        if (id == null || is_signage == null) return;

        Map<String, String> param = new HashMap<>();
        param.put("POI_id", id);
        param.put("is_signage", is_signage);

        AnalyticsTracker2.getInstance().logEvent("Exit Info > Station > Exit Detail > Set To", param);
    }

    public static void trackExitDetailMap(String id, String is_signage) {
        if (id == null || is_signage == null) return;

        Map<String, String> param = new HashMap<>();
        param.put("POI_id", id);
        param.put("is_signage", is_signage);

        AnalyticsTracker2.getInstance().logEvent("Exit Info > Station > Exit Detail > Map", param);
    }

    public static void trackExitDetail(String id, String is_signage) {
        if (id == null || is_signage == null) return;

        Map<String, String> param = new HashMap<>();
        param.put("POI_id", id);
        param.put("is_signage", is_signage);

        AnalyticsTracker2.getInstance().logEvent("Exit Info > Station > Exit Detail", param);
    }

    /**
     * Logs with a null parameter map, as the other parameterless events in this class do.
     */
    public static void trackStationElriren() {
        AnalyticsTracker2.getInstance().logEvent("Station Elriren", null);
    }

    /**
     * Reports the visit twice: Station_Car_Park_3_0 with by_entry_point to AnalyticsTracker2, then
     * StationCarPark_3_0 with entry_point to track2. The capacity hint of 1 only sizes the first
     * map.
     */
    public static void trackStationCarPark(String by_entry_point) {
        Map<String, String> param = new HashMap<>(1);
        param.put("by_entry_point", by_entry_point);

        AnalyticsTracker2.getInstance().logEvent("Station_Car_Park_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("entry_point", by_entry_point);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("StationCarPark_3_0", param2);
    }

    /**
     * Concatenating with "" turns a null entry point into the text "null" rather than a null
     * value.
     */
    public static void trackStationShops(String by_entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", "" + by_entry_point);

        AnalyticsTracker2.getInstance().logEvent("Station_Shops_3_0", param);
    }

    /**
     * Both maps use the "" + form, so a null station or category id reaches both trackers as the
     * text "null".
     */
    public static void trackStationShopsList(String by_station_id, String by_category_id) {
        Map<String, String> param = new HashMap<>();
        param.put("by_station_id", "" + by_station_id);
        param.put("by_category_id", "" + by_category_id);

        AnalyticsTracker2.getInstance().logEvent("Station_Shops_List_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("station_id", "" + by_station_id);
        param2.put("category_id", "" + by_category_id);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("StationShopsList_3_0", param2);
    }

    /**
     * Three values go to both trackers: "by_"-prefixed keys for AnalyticsTracker2 and bare keys
     * for track2, each with nulls written as "null".
     */
    public static void trackStationShopsDetail(String by_station_id, String by_shop, String by_category) {
        Map<String, String> param = new HashMap<>();
        param.put("by_station_id", "" + by_station_id);
        param.put("by_shop", "" + by_shop);
        param.put("by_category", "" + by_category);

        AnalyticsTracker2.getInstance().logEvent("Station_Shops_Detail_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("station_id", "" + by_station_id);
        param2.put("shop", "" + by_shop);
        param2.put("category", "" + by_category);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("StationShopsDetail_3_0", param2);
    }

    /**
     * Unlike the Exit Info events above, there is no null check, so a null id is stored as a null
     * value.
     */
    public static void trackExitInfo(String by_station_id) {
        Map<String, String> param = new HashMap<>();
        param.put("by_station_id", by_station_id);

        AnalyticsTracker2.getInstance().logEvent("Exit_Info_3_0", param);
    }

    /**
     * Keys are chosen for each end of the trip on its own. "HRStation" and "LRStation" give
     * station keys, "Signage" gives POI keys, and any other type, null included, gives
     * google_map_POI keys. For example, fromIdType "Signage", fromId "7", toIdType null and toId
     * "X" give by_from_POI_id=7 and by_to_google_map_POI=X, with from_POI_id=7 and
     * to_google_map_POI=X for track2.
     */
    public static void trackTripPlannerRouteResult(String fromIdType, String toIdType, String fromId, String toId) {
        Map<String, String> param = new HashMap<>();
        Map<String, String> param2 = new HashMap<>();
        if ("HRStation".equals(fromIdType) || "LRStation".equals(fromIdType)) {
            param.put("by_from_station_id", fromId);
            // Only the track2 map replaces a null id with ""; the first map keeps the null.
            param2.put("from_station_id", fromId == null ? "" : fromId);
        } else if ("Signage".equals(fromIdType)) {
            param.put("by_from_POI_id", fromId);
            param2.put("from_POI_id", fromId == null ? "" : fromId);
        } else {
            param.put("by_from_google_map_POI", fromId);
            param2.put("from_google_map_POI", fromId == null ? "" : fromId);
        }
        if ("HRStation".equals(toIdType) || "LRStation".equals(toIdType)) {
            param.put("by_to_station_id", toId);
            param2.put("to_station_id", toId == null ? "" : toId);
        } else if ("Signage".equals(toIdType)) {
            param.put("by_to_POI_id", toId);
            param2.put("to_POI_id", toId == null ? "" : toId);
        } else {
            param.put("by_to_google_map_POI", toId);
            param2.put("to_google_map_POI", toId == null ? "" : toId);
        }
        // Each map ends up with exactly two keys, one for the origin and one for the destination.
        AnalyticsTracker2.getInstance().logEvent("Trip_Planner_Route_Result_3_0", param);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("TripPlannerRouteResult_3_0", param2);
    }

    public static void trackSearch() {
        AnalyticsTracker2.getInstance().logEvent("Search_3_0", null);
    }

    /**
     * A single by_entry_point key, sent to AnalyticsTracker2 only.
     */
    public static void trackPromotion(String entry_point) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_entry_point", entry_point);

        AnalyticsTracker2.getInstance().logEvent("Promotion_3_0", param);
    }

    /**
     * The logPoint values "1", "2" and "3" tell the monthly-pass, airport-express and
     * tourist-ticket events apart in the first tracker; the matching track2 events carry no
     * parameters.
     */
    public static void trackBuyGarreVioTicket() {
        Map<String, String> param = new HashMap<>(1);
        param.put("logPoint", "1");
        AnalyticsTracker2.getInstance().logEvent("Buy_Ticket_Monthly_Pass_3_0", param);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("BuyTicket_GarreVio_3_0", null);
    }

    public static void trackBuyAirportExpressTicket() {
        Map<String, String> param = new HashMap<>(1);
        param.put("logPoint", "2");
        AnalyticsTracker2.getInstance().logEvent("Buy_Ticket_Airport_Express_3_0", param);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("BuyTicket_AirportExpress_3_0", null);
    }

    /**
     * This method and trackBuySjqrTicket carry no logPoint; both trackers get null maps.
     */
    public static void trackBuyEZalveLorTicket() {
        AnalyticsTracker2.getInstance().logEvent("Buy_Ticket_eCity_Saver_3_0", null);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("BuyTicket_eZalveLor_3_0", null);
    }

    public static void trackBuySjqrTicket() {
        AnalyticsTracker2.getInstance().logEvent("Buy_Ticket_SJQR_3_0", null);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("BuyTicket_SJQR_3_0", null);
    }

    public static void trackBuyTouristTicket() {
        Map<String, String> param = new HashMap<>(1);
        param.put("logPoint", "3");
        AnalyticsTracker2.getInstance().logEvent("Buy_Ticket_Tourist_Ticket_3_0", param);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("BuyTicket_TouristTicket_3_0", null);
    }

    /**
     * Only AnalyticsTracker2 records the buy-now click; there is no track2 counterpart.
     */
    public static void trackBuySjqrBuyNow() {
        AnalyticsTracker2.getInstance().logEvent("Buy_Ticket_SJQR_Buy_Now__Click_3_0", null);
    }

    /**
     * The same entry point goes to both trackers, under by_entry_point for the first and
     * entry_point for track2.
     */
    public static void trackBuyTickets(String by_entry_point) {
        Map<String, String> param = new HashMap<>(1);
        param.put("by_entry_point", by_entry_point);

        AnalyticsTracker2.getInstance().logEvent("Buy_Tickets_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("entry_point", by_entry_point);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("BuyTickets_3_0", param2);
    }

    /**
     * A null or empty entry point is replaced with "All Tool" before either map is built, so both
     * trackers get the same fallback.
     */
    public static void trackNextTrain(String mtr_line, String station_id, String entry_point) {
        if (entry_point == null || entry_point.isEmpty()) {
            entry_point = "All Tool";
        }
        Map<String, String> param = new HashMap<>();
        param.put("by_line", mtr_line);
        // The key ends in a space, so it is a different key from "by_station"; the track2 key
        // "station " below is spelled the same way.
        param.put("by_station ", station_id);
        param.put("by_entry_point", entry_point);

        AnalyticsTracker2.getInstance().logEvent("Next_Train_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("line", mtr_line);
        param2.put("station ", station_id);
        param2.put("entry_point", entry_point);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("NextTrain_3_0", param2);
    }

    /**
     * The first tracker gets the name Traffic_News_3_0 and track2 gets OblaLio_3_0, each with the
     * same entry point.
     */
    public static void trackOblaLio(String by_entry_point) {
        Map<String, String> param = new HashMap<>(1);
        param.put("by_entry_point", by_entry_point);

        AnalyticsTracker2.getInstance().logEvent("Traffic_News_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("entry_point", by_entry_point);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("OblaLio_3_0", param2);
    }

    /**
     * Passes an empty map rather than null, unlike the parameterless events that pass null.
     */
    public static void trackNextBus() {
        HashMap<String, String> param = new HashMap<>();

        AnalyticsTracker2.getInstance().logEvent("Next_Bus_3_0", param);
    }

    /**
     * The first event name uses "3.0" with a dot, while the track2 name uses "_3_0".
     */
    public static void trackBadge(String by_entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", by_entry_point);
        AnalyticsTracker2.getInstance().logEvent("Badge_3.0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("entry_point", by_entry_point);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("Badge_3_0", param2);
    }

    /**
     * The caller's source is logged and the static source field is left unchanged. badgeId is
     * added only when non-null, so the event carries one or two keys.
     */
    public static void trackClickShare(String source, String badgeId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("source", source);
        if (badgeId != null) {
            param.put("badgeId", badgeId);
        }
        AnalyticsTracker2.getInstance().logEvent("ClickShare", param);
    }

    /** Logs a user action by its label, e.g. "ClickMellaVia -> ClickSubmit". */
    public static void trackAction(String label) {
        // Every action shares the User_Action event name and is told apart only by the action
        // value.
        HashMap<String, String> param = new HashMap<>();
        param.put("action", label);
        AnalyticsTracker2.getInstance().logEvent("User_Action", param);
    }

    /** Leaves a step of the user's path through a flow; logged as an action. */
    public static void addBreadcrumb(String label) {
        // There is no separate breadcrumb event; the label is sent exactly as trackAction sends
        // it.
        trackAction(label);
    }

    public static void trackBookmarkRide() {
        AnalyticsTracker2.getInstance().logEvent("Bookmark_Ride_3_0", null);
    }

    public static void trackHome() {
        AnalyticsTracker2.getInstance().logEvent("Home_3_0", null);
    }

    public static void trackInviteFriends() {
        AnalyticsTracker2.getInstance().logEvent("Invite_Friends_3_0", null);
    }

    /**
     * Instant_Win_3_0 with a by_entry_point key, for AnalyticsTracker2 only.
     */
    public static void trackInstantWin(String by_entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", by_entry_point);
        AnalyticsTracker2.getInstance().logEvent("Instant_Win_3_0", param);
    }

    /**
     * Origin and destination are stored as given, with no null check.
     */
    public static void trackAlightingReminder(String origin, String destination) {
        Map<String, String> param = new HashMap<>();
        param.put("origin", origin);
        param.put("destination", destination);
        AnalyticsTracker2.getInstance().logEvent("Alighting_Reminder_3_0", param);
    }

    /**
     * The entry point and CMS id go to both trackers, under "by_" keys for the first and bare keys
     * for track2.
     */
    public static void trackPromotionDetail(String by_entry_point, String by_CMS_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_entry_point", by_entry_point);
        param.put("by_CMS_id", by_CMS_id);

        AnalyticsTracker2.getInstance().logEvent("Promotion_Detail_3_0", param);
        HashMap<String, String> param2 = new HashMap<>();
        param2.put("entry_point", by_entry_point);
        param2.put("CMS_id", by_CMS_id);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("PromotionDetail_3_0", param2);
    }

    /**
     * The capacity hint of 1 matches the single key.
     */
    public static void trackPromotionCode(String entry_point) {
        Map<String, String> param = new HashMap<>(1);
        param.put("by_entry_point", entry_point);

        AnalyticsTracker2.getInstance().logEvent("Promotion_Code_3_0", param);
    }

    /**
     * Sharing a promotion goes to AnalyticsTracker2 only, keyed by the CMS id.
     */
    public static void trackPromotionShare(String by_CMS_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_CMS_id", by_CMS_id);

        AnalyticsTracker2.getInstance().logEvent("Promotion_Share_3_0", param);
    }

    /**
     * Both trackers receive the same event name here, unlike most paired events, which use
     * different spellings.
     */
    public static void trackPromotionFilterClick(String filter_type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_filter_type", filter_type);

        AnalyticsTracker2.getInstance().logEvent("Promotion_Click_Filter_3_0", param);
        HashMap<String, String> param2 = new HashMap<>();
        param2.put("filter_type", filter_type);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("Promotion_Click_Filter_3_0", param2);
    }

    /**
     * My_Ticket_3_0 with by_entry_point, for the first tracker only.
     */
    public static void trackMyTicket(String by_entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", by_entry_point);

        AnalyticsTracker2.getInstance().logEvent("My_Ticket_3_0", param);
    }

    /**
     * The Contact Info events that follow take no parameters, except trackStationCall, which adds
     * the dialled number.
     */
    public static void trackContactHqMap() {
        AnalyticsTracker2.getInstance().logEvent("Contact Info > HQ map", null);
    }

    public static void trackContactWebsite() {
        AnalyticsTracker2.getInstance().logEvent("Contact Info > Website", null);
    }

    public static void trackGeneralTab() {
        AnalyticsTracker2.getInstance().logEvent("Contact Info > General", null);
    }

    public static void trackStationTab() {
        AnalyticsTracker2.getInstance().logEvent("Contact Info > Station", null);
    }

    public static void trackSearchClick() {
        AnalyticsTracker2.getInstance().logEvent("Contact Info > Search", null);
    }

    /**
     * The contact number is stored under contact_number with no null check.
     */
    public static void trackStationCall(String contactNumber) {
        HashMap<String, String> param = new HashMap<>();
        param.put("contact_number", contactNumber);
        AnalyticsTracker2.getInstance().logEvent("Contact Info > Call", param);
    }

    /**
     * Parameterless event for AnalyticsTracker2.
     */
    public static void trackPointBalance() {
        AnalyticsTracker2.getInstance().logEvent("Point_Balance_3_0", null);
    }

    /**
     * Type and id are stored as given under by_type and by_id.
     */
    public static void trackSearchResult(String by_type, String by_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_type", by_type);
        param.put("by_id", by_id);

        AnalyticsTracker2.getInstance().logEvent("Search_Result_3_0", param);
    }

    /**
     * About_3_0 with by_entry_point, for the first tracker only.
     */
    public static void trackAbout(String by_entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", by_entry_point);
        AnalyticsTracker2.getInstance().logEvent("About_3_0", param);
    }

    /**
     * Both trackers share the event name e_Store_3_0, and neither gets parameters.
     */
    public static void trackEStore() {
        AnalyticsTracker2.getInstance().logEvent("e_Store_3_0", null);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("e_Store_3_0", null);
    }

    public static void trackStudentTravelScheme() {
        AnalyticsTracker2.getInstance().logEvent("Student_Travel_Scheme_3_0", null);
    }

    /**
     * The two trackers get different spellings of the same click: Citibank_Click_3.0 and
     * CitibankClick_3_0.
     */
    public static void trackCitibankClick() {
        AnalyticsTracker2.getInstance().logEvent("Citibank_Click_3.0", null);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("CitibankClick_3_0", null);
    }

    /** A partner programme other than the named ones is opened. */
    public static void trackOtherProgramClick() {
        // Only AnalyticsTracker2 receives this event, unlike the Citibank and HSBC clicks on
        // either side of it.
        AnalyticsTracker2.getInstance().logEvent("Other_Program_Click_3.0", null);
    }

    /**
     * Same two-tracker pattern as trackCitibankClick, with no parameters.
     */
    public static void trackHsbcClick() {
        AnalyticsTracker2.getInstance().logEvent("HSBC_Click_3.0", null);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("HSBCClick_3_0", null);
    }

    public static void trackAllTools() {
        AnalyticsTracker2.getInstance().logEvent("All_tools_3_0", null);
    }

    /**
     * The function comes first in the argument list and the CMS id second, while the keys are
     * added in the opposite order. Both trackers get both values.
     */
    public static void trackFab(String function, String cmsId) {
        Map<String, String> param = new HashMap<>();
        param.put("by_CMS_id", cmsId);
        param.put("by_function", function);
        AnalyticsTracker2.getInstance().logEvent("FAB_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("CMS_id", cmsId);
        param2.put("function", function);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("FAB_3_0", param2);
    }

    /**
     * The station id goes to both trackers, under by_station_id and station_id.
     */
    public static void trackNearbyNewsfeedSelectStation(String by_station_id) {

        HashMap<String, String> param = new HashMap<>();
        param.put("by_station_id", by_station_id);

        AnalyticsTracker2.getInstance().logEvent("Nearby_Newsfeed_Select_Station_3_0", param);
        HashMap<String, String> param2 = new HashMap<>();
        param2.put("station_id", by_station_id);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("NearbyNewsfeedSelectStation_3_0", param2);
    }

    /**
     * Latitude and longitude are joined with a comma into one value; a null part becomes "null" in
     * that text, so "22.3" and null give "22.3,null".
     */
    public static void trackNearbyNewsfeed(String by_station_id, String by_lat, String by_long) {

        HashMap<String, String> param = new HashMap<>();
        param.put("by_station_id", by_station_id);
        param.put("by_lat_long", by_lat + "," + by_long);

        AnalyticsTracker2.getInstance().logEvent("Nearby_Newsfeed_3_0", param);
    }

    /**
     * Logs LocationCapture_3_0 to track2 only, and only on API level 33 (TIRAMISU) and above,
     * where Geocoder takes a listener. On older versions, or when no location is known, nothing is
     * logged.
     */
    public static void trackLocationCapture(final String function) {

        Location currentLocation = GlobalLocationManager.getLocation();
        if (currentLocation == null) return;

        // Uses the application instance as the context and the default locale, which sets the
        // language of the names the geocoder returns.
        Geocoder geocoder = new Geocoder(MTRMobileApplication.getInstance(), Locale.getDefault());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks for at most one address for the current coordinates. The answer arrives later
            // through onGeocode or onError, so this method returns before the event is sent.
            geocoder.getFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    // All three fields stay "" when the geocoder returns a null or empty list.
                    String country_code = "";
                    String city = "";
                    String adminArea = "";
                    if (addresses != null && !addresses.isEmpty()) {
                        city = addresses.get(0).getLocality();
                        adminArea = addresses.get(0).getAdminArea();
                        country_code = addresses.get(0).getCountryCode();
                        // Null address fields become "" so the contains, isEmpty and toUpperCase
                        // calls below never run on null.
                        city = city == null ? "" : city;
                        adminArea = adminArea == null ? "" : adminArea;
                        country_code = country_code == null ? "" : country_code;

                        // An administrative area containing the listed Chinese or English region
                        // names overrides the country code with HK, TW or MO, checked in that
                        // order.
                        if (adminArea.contains("香港") || adminArea.contains("Hong Kong"))
                            country_code = "HK";
                        else if (adminArea.contains("台湾") || adminArea.contains("Taiwan"))
                            country_code = "TW";
                        else if (adminArea.contains("澳门") || adminArea.contains("Macao"))
                            country_code = "MO";

                        // Empty codes, and HK or CN in any letter case, are kept as they are;
                        // every other code, TW and MO included, becomes "Overseas". For example,
                        // "cn" stays "cn" and "us" becomes "Overseas". An adminArea of "Taiwan"
                        // first sets TW, which then becomes "Overseas".
                        if (country_code.isEmpty() || "HK".equals(country_code.toUpperCase()) || "CN".equals(country_code.toUpperCase()))
                            country_code = country_code;
                        else
                            country_code = "Overseas";
                    }
                    // The nearest station is looked up inside the callback, using the location
                    // captured before the request was made.
                    int stationId = com.fenbetec.mtrmobile.tools.AppUtils.getNearestStationId(currentLocation);

                    Map<String, String> param = new HashMap<>();
                    param.put("function", function);
                    param.put("station_id", "" + stationId);
                    // String.valueOf turns the double into text, so 22.3 becomes "22.3".
                    param.put("lat", String.valueOf(currentLocation == null ? "" : currentLocation.getLatitude()));
                    param.put("long", String.valueOf(currentLocation == null ? "" : currentLocation.getLongitude()));
                    param.put("countryCode", country_code);
                    param.put("adminArea", adminArea);
                    param.put("city", city);

                    // Unlike trackNearbyStationCapture, this path has no once-per-day limit; each
                    // answered geocoder request sends one event.
                    com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("LocationCapture_3_0", param);
                }

                @Override
                public void onError(String errorMessage) {
                    // On a geocoding error the event is still sent, with the station and
                    // coordinates filled in and the three address fields empty.
                    int stationId = com.fenbetec.mtrmobile.tools.AppUtils.getNearestStationId(currentLocation);

                    Map<String, String> param = new HashMap<>();
                    param.put("function", function);
                    param.put("station_id", "" + stationId);
                    param.put("lat", String.valueOf(currentLocation == null ? "" : currentLocation.getLatitude()));
                    param.put("long", String.valueOf(currentLocation == null ? "" : currentLocation.getLongitude()));
                    param.put("countryCode", "");
                    param.put("adminArea", "");
                    param.put("city", "");

                    com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("LocationCapture_3_0", param);
                }
            });
        }
    }

    /**
     * "" + makes a null banner source the text "null".
     */
    public static void trackMobilityCardBanner(String by_banner_from) {

        HashMap<String, String> param = new HashMap<>();
        param.put("by_banner_from", "" + by_banner_from);

        AnalyticsTracker2.getInstance().logEvent("Mobility_Card_Banner_CTA_3_0", param);
    }

    /**
     * The Mobility Card CTA events that follow take no parameters and go to AnalyticsTracker2
     * only.
     */
    public static void trackMobilityCardLinkup() {
        AnalyticsTracker2.getInstance().logEvent("Mobility_Card_Linkup_CTA_3_0", null);
    }

    public static void trackMobilityCardRegister() {
        AnalyticsTracker2.getInstance().logEvent("Mobility_Card_Register_CTA_3_0", null);
    }

    public static void trackMobilityCardLocation() {
        AnalyticsTracker2.getInstance().logEvent("Mobility_Card_Location_CTA_3_0", null);
    }

    public static void trackMobilityCardNextTrain() {
        AnalyticsTracker2.getInstance().logEvent("Mobility_Card_Next_Train_CTA_3_0", null);
    }

    public static void trackMobilityCardRoute() {
        AnalyticsTracker2.getInstance().logEvent("Mobility_Card_Route_CTA_3_0", null);
    }

    /**
     * There are two filter arguments. by_filter_type goes into the first map only when it is
     * non-empty, while filter_type always goes into the second map, with null sent as "". The
     * title reaches track2 only.
     */
    public static void trackNewsfeedEnter(String newsfeed_title, String newsfeed_id, String by_filter_type, String filter_type) {

        HashMap<String, String> param = new HashMap<>();
        param.put("by_newsfeed_id", newsfeed_id);
        if(!TextUtils.isEmpty(by_filter_type)) {
            param.put("by_filter_type", by_filter_type);
        }

        // Milliseconds divided by 1000 give whole seconds, rounded down: 12,345 ms becomes "12".
        // The value is read once, so both events carry the same number.
        long time = System.currentTimeMillis() / 1000;
        param.put("by_time_stamp", "" + time);

        AnalyticsTracker2.getInstance().logEvent("NewsfeedEnter", param);
        HashMap<String, String> param2 = new HashMap<>();
        param2.put("newsfeed_id", newsfeed_id);
        param2.put("newsfeed_title", newsfeed_title);
        param2.put("time_stamp", "" + time);
        param2.put("filter_type", filter_type == null ? "" : filter_type);

        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("NewsfeedEnter", param2);
    }

    /**
     * streamId is added only when non-empty; this event goes to AnalyticsTracker2 alone.
     */
    public static void trackNewsfeed(String by_newsfeed_id, String streamId) {

        HashMap<String, String> param = new HashMap<>();
        param.put("by_newsfeed_id", by_newsfeed_id);
        if (!TextUtils.isEmpty(streamId)) {
            param.put("streamId", streamId);
        }

        AnalyticsTracker2.getInstance().logEvent("NewsfeedClick", param);
    }

    /**
     * by_like is "1" for true and "0" for false. The track2 event gets the title and id but not
     * the like state.
     */
    public static void trackNewsfeedLikeClick(String newsfeed_title, String newsfeed_id, boolean by_like) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_newsfeed_id", newsfeed_id);
        param.put("by_like", by_like?"1":"0");

        AnalyticsTracker2.getInstance().logEvent("Newsfeed_Like_Click_3_0", param);
        HashMap<String, String> param2 = new HashMap<>();
        param2.put("newsfeed_id", newsfeed_id);
        param2.put("newsfeed_title", newsfeed_title);

        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("NewsfeedLikeClick_3_0", param2);
    }

    /**
     * bookmarkType is fixed to "Feeds" in both maps; the bookmark state is sent only to the first
     * tracker.
     */
    public static void trackNewsfeedBookmark(String newsfeed_title, String newsfeed_id, boolean by_bookmark) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_newsfeed_id", newsfeed_id);
        param.put("by_bookmark", by_bookmark?"1":"0");
        param.put("bookmarkType", "Feeds");

        AnalyticsTracker2.getInstance().logEvent("Newsfeed_Bookmark_Click_3_0", param);
        HashMap<String, String> param2 = new HashMap<>();
        param2.put("newsfeed_id", newsfeed_id);
        param2.put("newsfeed_title", newsfeed_title);
        param2.put("bookmarkType", "Feeds");

        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("NewsfeedBookmarkClick_3_0", param2);
    }

    /**
     * The type goes only to the first tracker. The single seconds timestamp goes to both, under
     * different key names.
     */
    public static void trackPlayVideoNewsfeed(String newsfeed_title, String type, String newsfeed_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_type", type);
        param.put("by_newsfeed_id", newsfeed_id);

        long time = System.currentTimeMillis() / 1000;
        param.put("by_start_play_time_stamp", "" + time);

        AnalyticsTracker2.getInstance().logEvent("Play_Video_Newsfeed_3_0", param);
        HashMap<String, String> param2 = new HashMap<>();
        param2.put("newsfeed_title", newsfeed_title);
        param2.put("newsfeed_id", newsfeed_id);
        param2.put("start_play_time_stamp", "" + time);

        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("PlayVideoNewsfeed_3_0", param2);
    }

    /**
     * A pause is recorded only by AnalyticsTracker2, with its own seconds timestamp taken at the
     * call.
     */
    public static void trackPauseVideoNewsfeed(String type, String newsfeed_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_type", type);
        param.put("by_newsfeed_id", newsfeed_id);

        long time = System.currentTimeMillis() / 1000;
        param.put("by_pause_play_time_stamp", "" + time);

        AnalyticsTracker2.getInstance().logEvent("Pause_Video_Newsfeed_3_0", param);
    }

    /**
     * NewsfeedImp carries the type and id for the first tracker only.
     */
    public static void trackNewsfeedImpression(String by_type, String by_newsfeed_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_type", by_type);
        param.put("by_newsfeed_id", by_newsfeed_id);

        AnalyticsTracker2.getInstance().logEvent("NewsfeedImp", param);
    }

    /**
     * The track2 map holds Boolean values rather than strings, which is why its value type is
     * Object. member true gives member=true and non_member=false.
     */
    public static void trackNewsfeedShare(String newsfeed_title, boolean member, String newsfeed_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_newsfeed_id", newsfeed_id);

        AnalyticsTracker2.getInstance().logEvent("NewsfeedShare", param);

        Boolean member_boolean = new Boolean(member);
        HashMap<String, Object> param2 = new HashMap<>();
        param2.put("newsfeed_id", newsfeed_id);
        param2.put("newsfeed_title", newsfeed_title);
        param2.put("member", member_boolean);
        param2.put("non_member", !member_boolean);

        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("NewsfeedShare", param2);
    }

    /**
     * The id goes to both trackers; only track2 also gets the title.
     */
    public static void trackNewsfeedAction(String newsfeed_title, String newsfeed_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_newsfeed_id", newsfeed_id);

        AnalyticsTracker2.getInstance().logEvent("NewsfeedAction", param);
        HashMap<String, String> param2 = new HashMap<>();
        param2.put("newsfeed_id", newsfeed_id);
        param2.put("newsfeed_title", newsfeed_title);

        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("NewsfeedAction", param2);
    }

    /**
     * Carries a whole-seconds timestamp of its own, in the same unit trackNewsfeedEnter uses.
     */
    public static void trackNewsfeedExit(String by_newsfeed_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_newsfeed_id", by_newsfeed_id);

        long time = System.currentTimeMillis() / 1000;
        param.put("by_time_stamp", "" + time);

        AnalyticsTracker2.getInstance().logEvent("NewsfeedExit", param);
    }

    public static void trackNewsfeedSwipe(String by_newsfeed_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_newsfeed_id", by_newsfeed_id);

        AnalyticsTracker2.getInstance().logEvent("Newsfeed_Swipe_3_0", param);
    }

    /**
     * The filter type is stored as given; a null value is kept as null.
     */
    public static void trackNewsfeedFilter(String by_filter_type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_filter_type", by_filter_type);

        AnalyticsTracker2.getInstance().logEvent("Newsfeed_Filter_3_0", param);
    }

    /**
     * The two trackers get different spellings: Whatsapp_Stickers_3.0 and WhatsappStickers_3_0.
     */
    public static void trackWhatsappStickers() {
        AnalyticsTracker2.getInstance().logEvent("Whatsapp_Stickers_3.0", null);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("WhatsappStickers_3_0", null);
    }

    public static void trackWhatsappStickersAdd(String by_CMS_id) {
        Map<String, String> param = new HashMap<>();
        param.put("by_CMS_id", by_CMS_id);
        AnalyticsTracker2.getInstance().logEvent("Whatsapp_Stickers_Add_to_Whatsapp_3.0", param);
    }

    /**
     * Stamp_Card_3.0 with by_entry_point, for AnalyticsTracker2 only.
     */
    public static void trackStampCard(String by_entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", by_entry_point);
        AnalyticsTracker2.getInstance().logEvent("Stamp_Card_3.0", param);
    }

    /**
     * A null campaign id skips logging; the details, campaign-view and draw events below use the
     * same guard.
     */
    public static void trackStampCardRedeem(String campaignid) {
        if (campaignid == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("campaignid", campaignid);
        AnalyticsTracker2.getInstance().logEvent("My Reward > Stamp Card > Redeem", param);
    }

    public static void trackStampCardDetails(String campaignid) {
        if (campaignid == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("campaignid", campaignid);
        AnalyticsTracker2.getInstance().logEvent("My Reward > Stamp Card > Stamp Card Details", param);
    }

    /** An instant-win campaign opened from the list (as the stamp card details event). */
    public static void trackCampaignView(String uid, String campaignid) {
        // uid has no null check and may be sent as null; only campaignid is required.
        if (campaignid == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("campaignid", campaignid);
        AnalyticsTracker2.getInstance().logEvent("My Reward > Instant Win > Campaign Details", param);
    }

    /** The draw button of an instant-win campaign. */
    public static void trackInstWinCampaign(String campaignid) {
        if (campaignid == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("campaignid", campaignid);
        AnalyticsTracker2.getInstance().logEvent("My Reward > Instant Win > Draw", param);
    }

    /**
     * mainSource reaches only the first tracker. Both sources fall back to "" when null, while
     * adType is passed through even if it is null.
     */
    public static void trackGamCellAdVideoAd(String mainSource, String secondarySource, String adType) {

        Map<String, String> param = new HashMap<>();
        param.put("by_main_source", mainSource == null ? "" : mainSource);
        param.put("by_secondary_source", secondarySource == null ? "" : secondarySource);
        param.put("by_ad_type", adType);

        AnalyticsTracker2.getInstance().logEvent("GAM_CellAd_VideoAd_3.0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("secondary_source", secondarySource == null ? "" : secondarySource);
        param2.put("ad_type", adType);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("GAMCellAdVideoAd_3_0", param2);
    }

    /**
     * The first map uses "" +, so null becomes "null"; the track2 map stores the raw values, null
     * included. trackGamShareClick below follows the same pattern.
     */
    public static void trackGamClick(String creativeId, String advertise) {

        Map<String, String> param = new HashMap<>();
        param.put("by_creativeid", "" + creativeId);
        param.put("by_advertise", "" + advertise);

        AnalyticsTracker2.getInstance().logEvent("GAM_Click_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("creative_id", creativeId);
        param2.put("advertise", advertise);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("GAMClick_3_0", param2);
    }

    public static void trackGamShareClick(String creativeId, String advertise) {

        Map<String, String> param = new HashMap<>();
        param.put("by_creativeid", "" + creativeId);
        param.put("by_advertise", "" + advertise);

        AnalyticsTracker2.getInstance().logEvent("GAM_Share_Click_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("creative_id", creativeId);
        param2.put("advertise", advertise);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("GAMShareClick_3_0", param2);
    }

    /**
     * As with the other "via" events, a null via means nothing is logged.
     */
    public static void trackGps(String via) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("GPS", param);
    }

    /**
     * type and from_id are required, and the event is skipped without them; to_id is optional and
     * is added only when present.
     */
    public static void trackAddBookmark(String type, String from_id, String to_id) {

        if (type == null || from_id == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("from_id", from_id);
        if (to_id != null)
            param.put("to_id", to_id);

        // from_to sums up the pair. A from_id of "12" with a to_id of "34" gives "From:12, To:34";
        // with a null to_id it is just "From:12".
        String from = "From:" + from_id;
        String from_to = to_id != null ? from + ", To:" + to_id : from;
        param.put("from_to", from_to);
        AnalyticsTracker2.getInstance().logEvent("Add Bookmark", param);
    }

    /**
     * Only via is checked; a null boarding or alighting value is sent as null under from and to.
     */
    public static void trackBoardingSuggestionDetail(String via, String Boarding, String Alighting) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        param.put("from", Boarding);
        param.put("to", Alighting);
        AnalyticsTracker2.getInstance().logEvent("Boarding Suggestion > Detail", param);
    }

    /**
     * Takes the same parameters as trackBoardingSuggestionDetail and differs only in the event
     * name.
     */
    public static void trackBoardingSuggestionDetailScreen(String via, String Boarding, String Alighting) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        param.put("from", Boarding);
        param.put("to", Alighting);
        AnalyticsTracker2.getInstance().logEvent("Boarding Suggestion Detail", param);
    }

    public static void trackBoardingSuggestionMap() {
        AnalyticsTracker2.getInstance().logEvent("Train Trip Planner > Boarding Suggestion", null);
    }

    /**
     * This and the fare event below share a planner prefix and differ only in the last segment of
     * the name.
     */
    public static void trackTrainFirstLastPlanner(String via) {
        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("Train Trip Planner / LR Planner > First/Last Train", param);
    }

    public static void trackTrainFarePlanner(String via) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("Train Trip Planner / LR Planner > Fare", param);
    }

    public static void trackTrainTripStationMap() {
        AnalyticsTracker2.getInstance().logEvent("Train Trip Planner > Station Map", null);
    }

    public static void trackTicketSuggestion() {
        AnalyticsTracker2.getInstance().logEvent("Ticket_Suggestion_3_0", null);
    }

    public static void trackTripPlannerFare() {
        AnalyticsTracker2.getInstance().logEvent("Trip_Planner_Fare_3_0", null);
    }

    /**
     * A null via skips logging; otherwise one via key is sent.
     */
    public static void trackTicketPurchase(String via) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("Ticket Purchase", param);
    }

    /**
     * Trip_Planner_First_Last_Train_3_0 with by_entry_point, for the first tracker only.
     */
    public static void trackTripPlannerFirstLastTrain(String by_entry_point) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_entry_point", by_entry_point);

        AnalyticsTracker2.getInstance().logEvent("Trip_Planner_First_Last_Train_3_0", param);
    }

    public static void trackTripPlannerFastExit() {
        AnalyticsTracker2.getInstance().logEvent("Trip_Planner_Fast_Exit_3_0", null);
    }

    /**
     * The transit mode is stored under transitMode with no null check.
     */
    public static void trackNextBusTransitMode(String transitMode) {
        Map<String, String> param = new HashMap<>();
        param.put("transitMode", transitMode);
        AnalyticsTracker2.getInstance().logEvent("NextBus > TransitMode Tab", param);
    }

    /**
     * The key contains a space ("backend routeID"); the notice, fare, timetable and route-detail
     * events all use that same key.
     */
    public static void trackNextBusServiceTime(String backendRouteID) {
        Map<String, String> param = new HashMap<>();
        param.put("backend routeID", backendRouteID);
        AnalyticsTracker2.getInstance().logEvent("NextBus > Service Time", param);
    }

    public static void trackNextBusNotice(String backendRouteID) {
        Map<String, String> param = new HashMap<>();
        param.put("backend routeID", backendRouteID);
        AnalyticsTracker2.getInstance().logEvent("NextBus > Notice & Remark", param);
    }

    public static void trackNextBusFare(String backendRouteID) {
        Map<String, String> param = new HashMap<>();
        param.put("backend routeID", backendRouteID);
        AnalyticsTracker2.getInstance().logEvent("NextBus > Fare", param);
    }

    public static void trackNextBusTimetable(String backendRouteID) {
        Map<String, String> param = new HashMap<>();
        param.put("backend routeID", backendRouteID);
        AnalyticsTracker2.getInstance().logEvent("NextBus > Timetable", param);
    }

    /**
     * The three values go to both trackers, with "by_" keys for the first and bare keys for
     * track2.
     */
    public static void trackNextBusDetail(String bus_type, String bus_lines, String entry_point) {

        Map<String, String> param = new HashMap<>();
        param.put("by_bus_type", bus_type);
        param.put("by_bus_lines", bus_lines);
        param.put("by_entry_point", entry_point);

        AnalyticsTracker2.getInstance().logEvent("Next_Bus_Detail_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("bus_type", bus_type);
        param2.put("bus_lines", bus_lines);
        param2.put("entry_point", entry_point);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("NextBusDetail_3_0", param2);
    }

    public static void trackNextBusRouteDetail(String backendRouteID) {
        Map<String, String> param = new HashMap<>();
        param.put("backend routeID", backendRouteID);
        AnalyticsTracker2.getInstance().logEvent("NextBus > RouteDetail", param);
    }

    /**
     * Only via is required; from and to may be null.
     */
    public static void trackWalkingPath(String via, String from, String to) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        param.put("from", from);
        param.put("to", to);
        AnalyticsTracker2.getInstance().logEvent("Walking Path", param);
    }

    /**
     * The key starts with a space, so it is a different key from "RewardYearMonth". A null
     * yearMonth skips the event.
     */
    public static void trackStampCardCollect(String yearMonth) {

        if (yearMonth == null) return;
        Map<String, String> param = new HashMap<>();
        param.put(" RewardYearMonth", yearMonth);
        AnalyticsTracker2.getInstance().logEvent("CarbonFootprint > GetReward > Collect", param);
    }

    /** The carbon reward month collected: the same event as trackStampCardCollect. */
    public static void trackCarbonRewardCollect(String yearMonth) {
        trackStampCardCollect(yearMonth);
    }

    /**
     * The octopus registration is submitted: the alias given and whether the check digit was left
     * empty ("1" or "0").
     */
    public static void trackOctopusRegistrationSubmit(String alias, boolean noCheckDigit) {
        // A null alias is sent as "", and the flag becomes "1" or "0".
        Map<String, String> param = new HashMap<>();
        param.put("alias", alias == null ? "" : alias);
        param.put("no_check_digit", noCheckDigit ? "1" : "0");
        AnalyticsTracker2.getInstance().logEvent("Octopus_Registration_Submit", param);
    }

    /**
     * The ticket and folder events that follow take no parameters and go to AnalyticsTracker2
     * only.
     */
    public static void trackRetrievePurchasedTickets() {
        AnalyticsTracker2.getInstance().logEvent("Retrieve Purchased Tickets", null);
    }

    public static void trackNewTicketFolder() {
        AnalyticsTracker2.getInstance().logEvent("New Ticket Folder", null);
    }

    public static void trackRenameTicketFolder() {
        AnalyticsTracker2.getInstance().logEvent("Rename Ticket Folder", null);
    }

    public static void trackMoveTickets() {
        AnalyticsTracker2.getInstance().logEvent("Move Tickets", null);
    }

    public static void trackDeleteTickets() {
        AnalyticsTracker2.getInstance().logEvent("Delete Tickets", null);
    }

    public static void trackEditTicketFolder() {
        AnalyticsTracker2.getInstance().logEvent("Edit Ticket Folder", null);
    }

    public static void trackDeleteTicketFolder() {
        AnalyticsTracker2.getInstance().logEvent("Delete Ticket Folder", null);
    }

    /**
     * This and the next five calls use logEventInternal with a true flag and no parameters, the
     * same route trackPageEvent takes.
     */
    public static void trackMyTickets() {
        AnalyticsTracker2.getInstance().logEventInternal("MyTickets", null, true);
    }

    public static void trackCarbonFootprint() {
        AnalyticsTracker2.getInstance().logEventInternal("CarbonFootprint", null, true);
    }

    public static void trackCarbonFootprintChallenge() {
        AnalyticsTracker2.getInstance().logEventInternal("CarbonFootprint > SeeChallenge", null, true);
    }

    public static void trackCarbonStartGame() {
        AnalyticsTracker2.getInstance().logEventInternal("CarbonFootprint > StartGame", null, true);
    }

    public static void trackCarbonRewardGet() {
        AnalyticsTracker2.getInstance().logEventInternal("CarbonFootprint > GetReward", null, true);
    }

    public static void trackAirportExpress() {
        AnalyticsTracker2.getInstance().logEventInternal("AirportExpress", null, true);
    }

    /**
     * View Map, MTR Lines, System Map and Settings > Language all skip logging on a null via and
     * otherwise send one via key.
     */
    public static void trackViewMap(String via) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("View Map", param);
    }

    public static void trackMtrLines(String via) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("MTR Lines", param);
    }

    public static void trackSystemMap(String via) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("System Map", param);
    }

    public static void trackLanguageSetting(String via) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("Settings > Language", param);
    }

    /**
     * The autoplay status is stored as given, with no null check.
     */
    public static void trackVideoAutoplaySetting(String autoplaystatus) {
        Map<String, String> param = new HashMap<>();
        param.put("autoplaystatus", autoplaystatus);
        AnalyticsTracker2.getInstance().logEvent("Settings > Video Autoplay", param);
    }

    public static void trackPurchasedTickets() {
        AnalyticsTracker2.getInstance().logEvent("Purchased Tickets", null);
    }

    /**
     * The taxi provider goes under by_taxi_provider to the first tracker only.
     */
    public static void trackBookTaxi(String by_taxi_provider) {
        Map<String, String> param = new HashMap<>();
        param.put("by_taxi_provider", by_taxi_provider);
        AnalyticsTracker2.getInstance().logEvent("Book_Taxi_3_0", param);
    }

    /**
     * The CMS id goes to both trackers, under by_CMS_id and CMS_id.
     */
    public static void trackPromotionDetailCta(String by_CMS_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_CMS_id", by_CMS_id);

        AnalyticsTracker2.getInstance().logEvent("Promotion_Detail_CTA_3_0", param);
        HashMap<String, String> param2 = new HashMap<>();
        param2.put("CMS_id", by_CMS_id);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("PromotionDetailCTA_3_0", param2);
    }

    /**
     * The caller supplies the event name, which is always paired with via=Main; a null name is
     * skipped.
     */
    public static void trackEventViaMain(String event_name) {
        if (event_name == null) return;

        Map<String, String> param = new HashMap<>();
        param.put("via", "Main");
        AnalyticsTracker2.getInstance().logEvent(event_name, param);
    }

    /**
     * No null check and no parameters; the name is passed straight to logEvent.
     */
    public static void trackEvent(String event_name) {
        AnalyticsTracker2.getInstance().logEvent(event_name, null);
    }

    /** A screen or step of a flow ("ClickMellaVia -> ClickSubmit"), logged as a page-style event. */
    public static void trackScreen(String screenName) {
        // Adds nothing of its own; empty names are dropped by trackPageEvent.
        trackPageEvent(screenName);
    }

    public static void trackPageEvent(String event_name) {
        // TextUtils.isEmpty covers both null and "", so blank names are never sent.
        if (!TextUtils.isEmpty(event_name)) {
            AnalyticsTracker2.getInstance().logEventInternal(event_name, null, true);
        }
    }

    public static void trackBuyTicketsPage() {
        AnalyticsTracker2.getInstance().logEvent("Buy Tickets", null);
    }

    /**
     * A null survey id skips logging; otherwise the id goes under SurveyID.
     */
    public static void trackSurvey(String surveyId) {
        if (surveyId == null) return;

        Map<String, String> param = new HashMap<>();
        param.put("SurveyID", surveyId);
        AnalyticsTracker2.getInstance().logEvent("Survey", param);
    }

    /**
     * Logged as "Barrier-Free" with a via key; a null via skips it.
     */
    public static void trackLorveLia(String via) {

        if (via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("Barrier-Free", param);
    }

    /**
     * Needs a non-null station id; the hyphenated Barrier-free events below apply the same kind of
     * guard.
     */
    public static void trackLorveLiaStation(String station_id) {

        if (station_id == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("station_id", station_id);
        AnalyticsTracker2.getInstance().logEvent("Barrier-free > Station", param);
    }

    public static void trackLorveLiaSpecialNotice() {
        AnalyticsTracker2.getInstance().logEvent("Barrier-free > Special Notice", null);
    }

    /**
     * No null check; the entry point goes under by_entry_point.
     */
    public static void trackLorveLiaSpecialNoticeScreen(String entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", entry_point);
        AnalyticsTracker2.getInstance().logEvent("Barrier_Free_Special_Notice_3_0", param);
    }

    public static void trackLorveLiaFacilityType(String type) {

        if (type == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        AnalyticsTracker2.getInstance().logEvent("Barrier-free > Facility Type", param);
    }

    /**
     * Requires both station_id and via; if either is null, nothing is logged.
     */
    public static void trackLorveLiaDetail(String station_id, String via) {

        if (station_id == null || via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("station_id", station_id);
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("Barrier-free > Barrier- free Detail", param);
    }

    /**
     * No null check, unlike the hyphenated Barrier-free events, which return on a null station id.
     */
    public static void trackLorveLiaDetailScreen(String by_station_id) {
        Map<String, String> param = new HashMap<>();
        param.put("by_station_id", by_station_id);
        AnalyticsTracker2.getInstance().logEvent("Barrier_Free_Detail_3_0", param);
    }

    public static void trackLorveLiaDetailMap(String station_id) {

        if (station_id == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("station_id", station_id);
        AnalyticsTracker2.getInstance().logEvent("Barrier-free Detail > Map", param);
    }

    public static void trackLorveLiaDetailNotice(String station_id) {

        if (station_id == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("station_id", station_id);
        AnalyticsTracker2.getInstance().logEvent("Barrier-free Detail > Special Notice", param);
    }

    /**
     * The Station Facilities station and detail events need a non-null station id, and the detail
     * event also needs a non-null via.
     */
    public static void trackStationFacilitiesStation(String station_id) {

        if (station_id == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("station_id", station_id);
        AnalyticsTracker2.getInstance().logEvent("Station Facilities > Station", param);
    }

    public static void trackStationFacilitiesDetail(String station_id, String via) {

        if (station_id == null || via == null) return;
        Map<String, String> param = new HashMap<>();
        param.put("station_id", station_id);
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("Station Facilities > Station Facilities Detail", param);
    }

    /**
     * The type and detail-screen events below have no null checks and use "by_" keys.
     */
    public static void trackStationFacilitiesType(String by_facility_type_id) {
        Map<String, String> param = new HashMap<>();
        param.put("by_facility_type_id", by_facility_type_id);
        AnalyticsTracker2.getInstance().logEvent("Station_Facilities_Type_3_0", param);
    }

    public static void trackStationFacilitiesDetailScreen(String by_station_id) {
        Map<String, String> param = new HashMap<>();
        param.put("by_station_id", by_station_id);
        AnalyticsTracker2.getInstance().logEvent("Station_Facilities_Detail_3_0", param);
    }

    /**
     * Only the exact string "search" is kept; any other entry point, null included, is recorded as
     * "ttp".
     */
    public static void trackStationInfo(String by_station_id, String entry_point) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_station_id", by_station_id);
        if ("search".equals(entry_point)) {
            param.put("by_entry_point", "search");
        } else {
            param.put("by_entry_point", "ttp");
        }
        AnalyticsTracker2.getInstance().logEvent("Station_Info_3_0", param);
    }

    /**
     * TextUtils.isEmpty rejects null and "", so only named malls are logged, and they go to both
     * trackers.
     */
    public static void trackMall(String mall_name) {

        if (TextUtils.isEmpty(mall_name)) return;

        Map<String, String> param = new HashMap<>();
        param.put("by_mall_name", mall_name);
        AnalyticsTracker2.getInstance().logEvent("Mall_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("mall_name", mall_name);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("Mall_3_0", param2);
    }

    /**
     * Both call-app events share the names App_Call_App_3_0 and CallApp_3_0 and differ only in the
     * app value.
     */
    public static void trackCallMtrCare() {
        Map<String, String> param = new HashMap<>();
        param.put("by_app", "MTR Care");
        AnalyticsTracker2.getInstance().logEvent("App_Call_App_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("app", "MTR Care");
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("CallApp_3_0", param2);
    }

    public static void trackCallHighSpeedRail() {
        Map<String, String> param = new HashMap<>();
        param.put("by_app", "High_Speed_Rail");
        AnalyticsTracker2.getInstance().logEvent("App_Call_App_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("app", "High_Speed_Rail");
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("CallApp_3_0", param2);
    }

    /**
     * The mall and station-shop receipt events take the same entry point argument and differ only
     * in the event name.
     */
    public static void trackEarnUploadReceiptMall(String entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", entry_point);
        AnalyticsTracker2.getInstance().logEvent("Earn_Upload_Receipt_mall_3_0", param);
    }

    public static void trackEarnUploadReceiptWelraRia(String entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", entry_point);
        AnalyticsTracker2.getInstance().logEvent("Earn_Upload_Receipt_station_shop_3_0", param);
    }

    /**
     * The event is logged with a null parameter map.
     */
    public static void trackWaitingTimeIndicator() {
        new HashMap<String, String>(1).put("by_entry_point", "");
        AnalyticsTracker2.getInstance().logEvent("Waiting_Time_Indicator_3_0", null);
    }

    /**
     * Two spellings again: Game_Arcade_3.0 for the first tracker and GameArcade_3_0 for track2.
     */
    public static void trackGameArcade() {
        AnalyticsTracker2.getInstance().logEvent("Game_Arcade_3.0", null);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("GameArcade_3_0", null);
    }

    public static void trackInbox() {
        AnalyticsTracker2.getInstance().logEvent("Inbox_3_0", null);
    }

    /**
     * The deeplink is stored under InboxMessageDeeplink as given.
     */
    public static void trackInboxDetailCta(String InboxMessageDeeplink) {
        HashMap<String, String> param = new HashMap<>();
        param.put("InboxMessageDeeplink", InboxMessageDeeplink);

        AnalyticsTracker2.getInstance().logEvent("Inbox Detail page > Click CTA", param);
    }

    /**
     * The three onboarding clicks take no parameters and go to AnalyticsTracker2 only.
     */
    public static void trackOnboardingNotNow() {
        AnalyticsTracker2.getInstance().logEvent("Onboarding_Not_Now_Click_3.0", null);
    }

    public static void trackOnboardingRegister() {
        AnalyticsTracker2.getInstance().logEvent("Onboarding_Register_Now_Click_3.0", null);
    }

    public static void trackOnboardingLogin() {
        AnalyticsTracker2.getInstance().logEvent("Onboarding_Login_Click_3.0", null);
    }

    public static void trackMyReward() {
        AnalyticsTracker2.getInstance().logEvent("My_Reward_3_0", null);
    }

    /**
     * The CMS id goes under by_CMS_id to the first tracker only.
     */
    public static void trackMyRewardGiftDetail(String by_CMS_id) {
        Map<String, String> param = new HashMap<>();
        param.put("by_CMS_id", by_CMS_id);
        AnalyticsTracker2.getInstance().logEvent("My_Reward_Gift_Detail_3_0", param);
    }

    /**
     * Both maps carry whole seconds under different keys, and each map reads the clock separately.
     */
    public static void trackRedeemDetail(String cmsId) {
        Map<String, String> param = new HashMap<>(1);
        param.put("by_CMS_id", cmsId);
        param.put("by_time_stamp", "" + System.currentTimeMillis() / 1000);

        AnalyticsTracker2.getInstance().logEvent("Redeem_Detail_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("CMS_id", cmsId);
        param2.put("time_stamp", "" + System.currentTimeMillis() / 1000);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("RedeemDetail_3_0", param2);
    }

    /**
     * Only the first tracker logs the exit, with its own seconds timestamp.
     */
    public static void trackRedeemDetailExit(String cmsId) {
        Map<String, String> param = new HashMap<>(1);
        param.put("by_CMS_id", cmsId);
        param.put("by_time_stamp", "" + System.currentTimeMillis() / 1000);

        AnalyticsTracker2.getInstance().logEvent("Redeem_Detail_Exit_3_0", param);
    }

    /**
     * The entry point goes to both trackers, under by_entry_point and entry_point.
     */
    public static void trackRedeem(String by_entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", by_entry_point);
        AnalyticsTracker2.getInstance().logEvent("Redeem_3_0", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("entry_point", by_entry_point);
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("Redeem_3_0", param2);
    }

    /**
     * Passes an empty map rather than null.
     */
    public static void trackLoyalty() {
        Map<String, String> param = new HashMap<>();

        AnalyticsTracker2.getInstance().logEvent("Loyalty_3_0", param);
    }

    /**
     * Sent only through track2; no AnalyticsTracker2 event is logged.
     */
    public static void trackLoyaltyFunctionClick(String loyalty_tool_name) {
        Map<String, String> param = new HashMap<>();
        param.put("loyalty_tool_name", loyalty_tool_name);

        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("Loyalty_Function_Click_3_0", param);
    }

    /**
     * timeMillis is written as given, with no unit conversion, unlike the seconds timestamps used
     * elsewhere.
     */
    public static void trackPromotionDetailExit(String by_entry_point , String by_CMS_id , long timeMillis) {
        HashMap<String, String> param = new HashMap<>();
        param.put("by_entry_point", by_entry_point);
        param.put("by_CMS_id", by_CMS_id);
        param.put("by_time", "" + timeMillis);

        AnalyticsTracker2.getInstance().logEvent("Promotion_Detail_Exit_3_0", param);
    }

    /**
     * A null ticketId is sent as "", and the octopus link flag becomes "1" or "0".
     */
    public static void trackPtfssRegisterSubmit(String ticketId, boolean linkedOctopus) {
        Map<String, String> param = new HashMap<>();
        param.put("is_linked_octopus", linkedOctopus ? "1" : "0");
        param.put("ticket_id", ticketId == null ? "" : ticketId);

        AnalyticsTracker2.getInstance().logEvent("eCS_Register_PTFSS_Submit", param);
    }

    /**
     * "" + step makes a null step the text "null"; submit becomes "1" or "0".
     */
    public static void trackRegistrationFlow(String step, boolean submit) {
        Map<String, String> param = new HashMap<>(2);
        param.put("by_step", "" + step);
        param.put("submit", submit ? "1" : "0");

        AnalyticsTracker2.getInstance().logEvent("Registration_Flow_3.0", param);
    }

    /**
     * Signup_Login_3_0 with by_entry_point, for AnalyticsTracker2 only.
     */
    public static void trackSignupLogin(String by_entry_point) {
        Map<String, String> param = new HashMap<>();
        param.put("by_entry_point", by_entry_point);
        AnalyticsTracker2.getInstance().logEvent("Signup_Login_3_0", param);
    }

    public static void trackSettings() {
        AnalyticsTracker2.getInstance().logEvent("Settings_3.0", null);
    }

    /**
     * Read by trackNearbyStationCapture as the screen name; trackPageLoaded sets it before
     * capturing.
     */
    public void setCurrentPage(String page) {
        currentPage = page;
    }

    /**
     * Returns "" until a page has been set.
     */
    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * Stored on the shared instance for later reads through getMainFunction.
     */
    public void setMainFunction(final MTRConstant.MainFunction mainFunction) {
        this.mainFunction = mainFunction;
    }

    public MTRConstant.MainFunction getMainFunction() {
        return mainFunction;
    }

    /** A page shown once a location is known: it becomes the current page and its nearby-station capture is logged. */
    public static void trackPageLoaded(String pageName) {
        // The order matters: the page is set first because the capture below reads it and returns
        // when it is empty.
        getInstance().setCurrentPage(pageName);
        trackNearbyStationCapture();
    }

    /**
     * Logs Location_Capture_3_0 at most once per 24 hours while the nearest station stays the
     * same; a change of station logs at once. It needs a non-empty current page and a known
     * location, and returns quietly otherwise.
     */
    public static void trackNearbyStationCapture() {
        final HashMap<String, String> param = new HashMap<>();
        String screenName = AnalyticsTracker.getInstance().getCurrentPage();
        if (TextUtils.isEmpty(screenName)) return;

        Location currentLocation = GlobalLocationManager.getLocation();
        if (currentLocation == null) return;

        int stationId = com.fenbetec.mtrmobile.tools.AppUtils.getNearestStationId(currentLocation);
        long ct = System.currentTimeMillis();
        // Only a repeat of the last station looks at the stored time; a different station skips
        // the check and logs right away.
        if (stationId == lastNearbyStationId) {
            // A stored time of 0 means none was saved, which lets the event through. 24 * 3600 *
            // 1000 is 86,400,000 ms, which fits in an int. With a last log at 1,000,000 ms and now
            // at 50,000,000 ms, 50,000,000 < 87,400,000, so the method returns.
            long lastLogTime = CommonCache.Companion.of().getLastLogNearbyStationTime();
            //once logged per day
            if (lastLogTime != 0 && ct < lastLogTime + 24 * 3600 * 1000) return;
        }
        // The station id and time are both updated before logging, so the next call compares
        // against this capture.
        lastNearbyStationId = stationId;
        CommonCache.Companion.of().setLastLogNearbyStationTime(ct);

        param.put("by_function", screenName);
        param.put("by_station_id", "" + stationId);
        // The coordinates go in one value as "lat,long", for example "22.3,114.1".
        param.put("by_lat_long", currentLocation.getLatitude() + "," + currentLocation.getLongitude());
        AnalyticsTracker2.getInstance().logEvent("Location_Capture_3_0", param);
    }

    /**
     * Passes an empty map, as the other parameterless NextBus and Facilities events below do.
     */
    public static void trackSearchStart() {
        AnalyticsTracker2.getInstance().logEvent("NextBus > Search", new HashMap<>());
    }

    /**
     * via is stored as given, with no null check, unlike the "via" events that return on null.
     */
    public static void trackBusRouteSelected(String via) {
        Map<String, String> param = new HashMap<>();
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("NextBus > Route Selected", param);
    }

    /**
     * Forwards to trackBusRouteSelected, so both method names log the same event.
     */
    public static void trackSelection(String via) {
        trackBusRouteSelected(via);
    }

    /**
     * The route number goes under the key "route".
     */
    public static void trackBusTermsClick(String routeNo) {
        Map<String, String> param = new HashMap<>();
        param.put("route", routeNo);
        AnalyticsTracker2.getInstance().logEvent("NextBus > Fare > Terms", param);
    }

    public static void trackBusStopClick() {
        AnalyticsTracker2.getInstance().logEvent("NextBus > Bus Stop", new HashMap<>());
    }

    public static void trackRouteNoTab() {
        AnalyticsTracker2.getInstance().logEvent("NextBus > Route No. Tab", new HashMap<>());
    }

    public static void trackBusStopTab() {
        AnalyticsTracker2.getInstance().logEvent("NextBus > Bus Stop Tab", new HashMap<>());
    }

    /**
     * The key here is "station", not station_id as in the Station Facilities events above.
     */
    public static void trackStationVisit(String stationId) {
        Map<String, String> param = new HashMap<>();
        param.put("station", stationId);
        AnalyticsTracker2.getInstance().logEvent("Facilities > Station", param);
    }

    /**
     * Station and via are both stored as given, with no null checks.
     */
    public static void trackStationSelection(String stationId, String via) {
        Map<String, String> param = new HashMap<>();
        param.put("station", stationId);
        param.put("via", via);
        AnalyticsTracker2.getInstance().logEvent("Facilities > Station Selected", param);
    }

    public static void trackRealTimeFacilities() {
        AnalyticsTracker2.getInstance().logEvent("Facilities > Real Time", new HashMap<>());
    }

}
