package report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps what the ride-code SDK's statistics reports need: the app context, the report key and
 * the report address of each server environment (keyed by environment index).
 */
public final class StatsReporter {

    private static Context context;
    private static String reportKey;
    private static Map<Integer, String> addresses = new HashMap<>();

    private StatsReporter() {
    }

    public static void init(Context context, String reportKey, Map<Integer, String> addresses) {
        StatsReporter.context = context != null ? context.getApplicationContext() : null;
        StatsReporter.reportKey = reportKey;
        StatsReporter.addresses = addresses != null ? new HashMap<>(addresses) : new HashMap<>();
    }
}
