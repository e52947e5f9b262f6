// Stand-in for the GCM / C2DM client library (not served here): gets no registration id.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

public final class GCMRegistrar {
    private static final String PREFS = "com.google.android.gcm", ON_SERVER = "onServer";

    private GCMRegistrar() {}

    public static void checkDevice(Context context) {}
    public static void checkManifest(Context context) {}
    /** Nothing answers: no registration id ever arrives. */
    public static void register(Context context, String... senderIds) {}
    public static void unregister(Context context) {}
    public static String getRegistrationId(Context context) { return ""; }
    public static boolean isRegisteredOnServer(Context context) { return prefs(context).getBoolean(ON_SERVER, false); }
    public static void setRegisteredOnServer(Context context, boolean flag) { prefs(context).edit().putBoolean(ON_SERVER, flag).apply(); }

    private static SharedPreferences prefs(Context context) { return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE); }
}
