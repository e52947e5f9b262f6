package com.fenbetec.mtrmobile.tools;

import android.app.Activity;

/**
 * Another name of the static helpers in MtrUtils and AppUtils.
 */
public abstract class LanguageUtils extends AppUtils {

    public static void handleNonHttpLink(Activity activity) {
        handleUnsupportedLink(activity);
    }

    /** The local web-page root of the app language; the page file is appended to it. */
    public static String getPagePathPrefix() {
        return Tools.getHtmlFolderPath();
    }
}
