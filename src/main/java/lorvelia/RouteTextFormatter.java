package lorvelia;

import android.content.Context;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.R;

import java.util.List;

/**
 * Texts of the lift and escalator outage alerts of a route: the notice title followed by the
 * affected station name(s).
 */
public final class RouteTextFormatter {

    private RouteTextFormatter() {
    }

    public static String getLiftText(Context context, String stationName) {
        return withStations(context.getString(R.string.v3_special_notice_lift_title), stationName);
    }

    public static String getEscalatorText(Context context, String stationName) {
        return withStations(context.getString(R.string.v3_special_notice_escalator_title), stationName);
    }

    /** The lift notice for all the stations named, separated by commas. */
    public static String formatLiftNotice(Context context, List<?> stationNames) {
        return getLiftText(context, join(stationNames));
    }

    /** The escalator notice for all the stations named, separated by commas. */
    public static String formatEscalatorNotice(Context context, List<?> stationNames) {
        return getEscalatorText(context, join(stationNames));
    }

    private static String join(List<?> names) {
        return names == null ? "" : TextUtils.join(", ", names);
    }

    private static String withStations(String title, String stations) {
        return TextUtils.isEmpty(stations) ? title : title + ": " + stations;
    }
}
