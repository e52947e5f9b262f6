package resource;

import com.fenbetec.mtrmobile.MTRMobileApplication;

/** Strings of the app's resources by id, read with the application context. */
public class ResourceStrings {

    public static String getString(int resId) {
        return MTRMobileApplication.getAppContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static String get(int resId) {
        return getString(resId);
    }

    public static String getResourceString(int resId) {
        return getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return MTRMobileApplication.getAppContext().getString(resId, args);
    }

    public static String getFormatted(int resId, Object... args) {
        return getFormattedString(resId, args);
    }
}
