package com.zenmeria.pmpmap;

import android.content.Context;
import android.util.Log;

import com.zenmeria.pmpmapsdk.R;

/** Debug log of the map's VI (voice) mode; written only while the map's debug setting is on. */
public class DebugLogger {

    public static void log(Context context, String message) {
        boolean debug = context.getSharedPreferences("PREF_PMP_LOCATION_SETTINGS", Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.Preference_Debug), false);
        if (debug)
            Log.d("PMPVI", message);
    }
}
