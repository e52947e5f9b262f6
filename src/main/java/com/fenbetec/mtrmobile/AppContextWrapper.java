package com.fenbetec.mtrmobile;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context wrapper that resolves strings through the application instance.
 */
public abstract class AppContextWrapper extends ContextWrapper {

    protected AppContextWrapper() {
        super(null);
    }

    /**
     * Always resolves through the application instance; the context argument is not used.
     */
    public static String getStringFromApp(Context context, int resId) {
        return MTRMobileApplication.getInstance().getString(resId);
    }
}
