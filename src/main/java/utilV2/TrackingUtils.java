package utilV2;

import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Short analytics calls of the journey planner, the home screen and the start screen; the events
 * go out through AnalyticsTracker like those of EventTracker.
 */
public class TrackingUtils {

    /** Marks the screen the user is on and logs the nearest station for it (at most once a day). */
    public static void trackLocationCapture(String screenName) {
        EventTracker.getInstance().setCurrentScreen(screenName);
        EventTracker.captureLocation();
    }

    public static void trackOblaLio(String entryPoint) {
        logEntry("OblaLio_3_0", entryPoint);
    }

    public static void logLrMapClick(String via) {
        Map<String, String> map = new HashMap<>();
        map.put("via", via);
        AnalyticsTracker.getInstance().logEvent("LR Planner > Map", map);
    }

    public static void logFirstLastTrain(String mode) {
        EventTracker.logTrainFirstLastTrain(mode);
    }

    public static void logHomeLocation(String via) {
        Map<String, String> map = new HashMap<>();
        map.put("via", via);
        AnalyticsTracker.getInstance().logEvent("Trip Planner > Home Location", map);
    }

    public static void trackPromotionDetail(String entryPoint, String promotionId) {
        EventTracker.logPromotionDetail(entryPoint, promotionId);
    }

    private static void logEntry(String eventName, String entryPoint) {
        Map<String, String> map = new HashMap<>();
        map.put("by_entry_point", entryPoint);
        AnalyticsTracker.getInstance().logEvent(eventName, map);
    }
}
