package utilV2;

import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;

import java.util.HashMap;
import java.util.Map;

/**
 * The older analytics calls, under the names the gen2 screens use; each logs the same event as
 * the AnalyticsTracker call it forwards to.
 */
public final class AnalyticsUtil {

    private AnalyticsUtil() {
    }

    public static void logEvent(String eventId) {
        AnalyticsTracker2.getInstance().logEvent(eventId, null);
    }

    /** The event with one value, e.g. the news item's id. */
    public static void logEvent(String eventId, String value) {
        Map<String, String> param = new HashMap<>();
        param.put("value", value == null ? "" : value);
        AnalyticsTracker2.getInstance().logEvent(eventId, param);
    }

    public static void logFare(String via) {
        AnalyticsTracker.trackTrainFarePlanner(via);
    }

    public static void logFirstLastTrain(String entryPoint) {
        AnalyticsTracker.trackTripPlannerFirstLastTrain(entryPoint);
    }

    public static void logFastExit() {
        AnalyticsTracker.trackTripPlannerFastExit();
    }

    public static void logLorveLia(String via) {
        AnalyticsTracker.trackLorveLia(via);
    }

    public static void logSystemMap(String via) {
        AnalyticsTracker.trackSystemMap(via);
    }

    public static void logSystemMapOpen(String via) {
        AnalyticsTracker.trackViewMap(via);
    }

    public static void logBoardingSuggestion(String via, String from, String to) {
        AnalyticsTracker.trackBoardingSuggestionDetail(via, from, to);
    }

    /**
     * A location fix arrived; the trackers read the last location themselves when they log, so
     * nothing is sent here.
     */
    public static void onLocationUpdated() {
    }
}
