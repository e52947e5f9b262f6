package com.fenbetec.mtrmobile;

import android.content.Context;

/**
 * The name the menu screens use for the app's string lookup; strings come through the
 * application instance, in the language the app has set.
 */
public abstract class LanguageContextWrapper extends AppContextWrapper {

    public static String getLocalizedString(Context context, int resId) {
        return getStringFromApp(context, resId);
    }
}
