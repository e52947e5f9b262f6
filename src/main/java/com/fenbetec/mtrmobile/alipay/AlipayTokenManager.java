package com.fenbetec.mtrmobile.alipay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push token last handed to the transit-code module, so it is handed over again only
 * when it changes; reset() forgets it, so the next registration hands it over again.
 */
public class AlipayTokenManager {

    private static final String PREFS = "ALIPAY_TOKEN";
    private static final String KEY_TOKEN = "registered_push_token";

    private static AlipayTokenManager instance;

    private final SharedPreferences prefs;

    private AlipayTokenManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AlipayTokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlipayTokenManager(context);
        }
        return instance;
    }

    public String getRegisteredToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public void setRegisteredToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public void reset() {
        prefs.edit().remove(KEY_TOKEN).apply();
    }
}
