/*
 * Saves the user's choice of alighting alert in a private SharedPreferences file, storing the enum
 * as a string under ARRIVE_ALERT. Reading maps the stored string back to the enum and falls back
 * to ARRIVE_AND_ONE_STATION_BEFORE when nothing is stored or the string is not recognized.
 */
package com.fenbetec.mtrmobile.AlightingReminder;

import android.content.Context;
import android.content.SharedPreferences;

public class AlightingReminderConfig {

  public static final String ONE_STATION_ALERT = "ONE_STATION_ALERT";
  public static final String TWO_STATION_ALERT = "TWO_STATION_ALERT";
  public static final String ARRIVE_ALERT = "ARRIVE_ALERT";
  public static final int Index_Arrive_Only = 0;
  public static final int Index_One_Station_Before = 1;
  public static final int Index_Two_Station_Before = 2;
  public static final String ALIGHTING_REMINDER_CONFIG = "ALIGHTING_REMINDER_CONFIG";

  public static AlertType getARRAlertType(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(ALIGHTING_REMINDER_CONFIG, Context.MODE_PRIVATE);
    // The default string applies when the key has never been written.
    return AlightingReminderConfig.StringToAlertType(preferences.getString(ARRIVE_ALERT, "ARRIVE_AND_ONE_STATION_BEFORE"));
  }

  public static void setARRAlertType(Context context, AlertType alertType) {
    SharedPreferences preferences = context.getSharedPreferences(ALIGHTING_REMINDER_CONFIG, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    String alertTypeStr = AlightingReminderConfig.getAlertTypeStr(alertType);
    editor.putString(AlightingReminderConfig.ARRIVE_ALERT, alertTypeStr);
    // apply writes to disk in the background; a read right after sees the new value.
    editor.apply();
  }

  /**
   * The returned strings equal the enum constant names, so StringToAlertType gives back the same
   * value; a null alertType throws NullPointerException at the switch.
   */
  public static String getAlertTypeStr(AlertType alertType) {
    switch (alertType) {
      case ARRIVE_ONLY: {
        return "ARRIVE_ONLY";
      }
      case ARRIVE_AND_ONE_STATION_BEFORE: {
        return "ARRIVE_AND_ONE_STATION_BEFORE";
      }
      case ARRIVE_AND_TWO_STATION_BEFORE: {
        return "ARRIVE_AND_TWO_STATION_BEFORE";
      }
    }
    // Needed for the compiler; the three constants all return above.
    return "ARRIVE_AND_ONE_STATION_BEFORE";
  }

  public static AlertType StringToAlertType(String alertTypeStr) {
    // A null string throws NullPointerException at the switch; any other unknown string falls
    // through to the default.
    switch (alertTypeStr) {
      case "ARRIVE_ONLY":
        return AlertType.ARRIVE_ONLY;
      case "ARRIVE_AND_ONE_STATION_BEFORE":
        return AlertType.ARRIVE_AND_ONE_STATION_BEFORE;
      case "ARRIVE_AND_TWO_STATION_BEFORE":
        return AlertType.ARRIVE_AND_TWO_STATION_BEFORE;
    }
    return AlertType.ARRIVE_AND_ONE_STATION_BEFORE;
  }

  public enum AlertType {
    ARRIVE_ONLY,
    ARRIVE_AND_ONE_STATION_BEFORE,
    ARRIVE_AND_TWO_STATION_BEFORE
  }
}
