package reminder;

import android.content.Context;

import app.alighting.ReminderConfig;

/**
 * The alighting reminder's mode setting (which stations before the destination also alert), kept where
 * app.alighting.ReminderConfig writes it (preferences "ALIGHTING_REMINDER_CONFIG", key "ARRIVE_ALERT").
 */
public class ExitInfoItem {

    public enum ReminderMode {
        ARRIVE_ONLY,
        ARRIVE_AND_ONE_STATION_BEFORE,
        ARRIVE_AND_TWO_STATION_BEFORE
    }

    /** The stored mode; one station before when none is stored. */
    public static ReminderMode loadMode(Context context) {
        String key = context.getSharedPreferences("ALIGHTING_REMINDER_CONFIG", Context.MODE_PRIVATE)
                .getString("ARRIVE_ALERT", ReminderMode.ARRIVE_AND_ONE_STATION_BEFORE.name());
        return ReminderMode.valueOf(ReminderConfig.toKey(ReminderConfig.fromKey(key)));
    }

    public static void saveMode(Context context, ReminderMode mode) {
        ReminderConfig.save(context, ReminderConfig.fromKey(mode.name()));
    }
}
