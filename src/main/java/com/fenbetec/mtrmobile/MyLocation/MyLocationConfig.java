/*
 * Saves a home ID and an office ID as strings in one private shared-preferences file, with a
 * static getter and setter for each key. Every call opens the preferences by name, so the class
 * keeps no state of its own.
 */
package com.fenbetec.mtrmobile.MyLocation;

import android.content.Context;
import android.content.SharedPreferences;

public class MyLocationConfig {
  private static String MY_LOCATION_CONFIG = "MY_LOCATION_CONFIG";
  public static String MY_LOCATION_STATION_ID = "MY_LOCATION_STATION_ID";
  public static String MY_LOCATION_SET_CATAGORY = "MY_LOCATION_SET_CATAGORY";
  private static String MY_LOCATION_HOME_ID = "MY_LOCATION_HOME_ID";
  private static String MY_LOCATION_OFFICE_ID = "MY_LOCATION_OFFICE_ID";

  public static String getMyLocationHomeID(Context context){
    // Returns an empty string, not null, when no home ID has been saved, so callers test for
    // emptiness.
    return context.getSharedPreferences(MY_LOCATION_CONFIG, Context.MODE_PRIVATE).getString(MY_LOCATION_HOME_ID, "");
  }

  public static void setMyLocationHomeID(Context context, String id){
    SharedPreferences.Editor editor = context.getSharedPreferences(MY_LOCATION_CONFIG, Context.MODE_PRIVATE).edit();
    editor.putString(MY_LOCATION_HOME_ID, id);
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // get right after sees the new ID.
    editor.apply();
  }

  public static String getMyLocationOfficeID(Context context){
    return context.getSharedPreferences(MY_LOCATION_CONFIG, Context.MODE_PRIVATE).getString(MY_LOCATION_OFFICE_ID, "");
  }

  public static void setMyLocationOfficeID(Context context, String id){
    SharedPreferences.Editor editor = context.getSharedPreferences(MY_LOCATION_CONFIG, Context.MODE_PRIVATE).edit();
    editor.putString(MY_LOCATION_OFFICE_ID, id);
    editor.apply();
  }
}
