/*
 * Converts the arrival-alert mode between the enum and its string key, and saves a chosen mode to
 * the "ALIGHTING_REMINDER_CONFIG" preferences under "ARRIVE_ALERT". Each key equals its constant's
 * name. Unknown keys fall back to ARRIVE_AND_ONE_STATION_BEFORE, which getDefault also returns
 * without reading the context.
 */
package app.alighting;

import android.content.Context;
import android.content.SharedPreferences;

public class ReminderConfig {

    public enum ArriveMode {
        ARRIVE_ONLY,
        ARRIVE_AND_ONE_STATION_BEFORE,
        ARRIVE_AND_TWO_STATION_BEFORE,
    }

    public static ArriveMode getDefault(Context context) {
        return fromKey(ArriveMode.ARRIVE_AND_ONE_STATION_BEFORE.name());
    }

    public static ArriveMode fromKey(String key) {
        // Any unrecognised string, for example "arrive_only" in lower case, maps to
        // ARRIVE_AND_ONE_STATION_BEFORE, while a null key throws NullPointerException from the
        // switch.
        switch (key) {
            case "ARRIVE_AND_TWO_STATION_BEFORE":
                return ArriveMode.ARRIVE_AND_TWO_STATION_BEFORE;
            case "ARRIVE_AND_ONE_STATION_BEFORE":
                return ArriveMode.ARRIVE_AND_ONE_STATION_BEFORE;
            case "ARRIVE_ONLY":
                return ArriveMode.ARRIVE_ONLY;
            default:
                return ArriveMode.ARRIVE_AND_ONE_STATION_BEFORE;
        }
    }

    /**
     * A null mode throws NullPointerException here, so save must be given a non-null value.
     */
    public static String toKey(ArriveMode arriveMode) {
        switch (arriveMode) {
            case ARRIVE_ONLY:
                return "ARRIVE_ONLY";
            case ARRIVE_AND_ONE_STATION_BEFORE:
                return "ARRIVE_AND_ONE_STATION_BEFORE";
            case ARRIVE_AND_TWO_STATION_BEFORE:
                return "ARRIVE_AND_TWO_STATION_BEFORE";
            default:
                return "ARRIVE_AND_ONE_STATION_BEFORE";
        }
    }


    public static void save(Context context, ArriveMode arriveMode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ALIGHTING_REMINDER_CONFIG", Context.MODE_PRIVATE).edit();
        editor.putString("ARRIVE_ALERT", toKey(arriveMode));
        editor.apply();
    }
}
