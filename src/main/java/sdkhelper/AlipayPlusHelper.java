package sdkhelper;

import android.content.Context;

/**
 * Holds what the payment SDK is set up with: the application context and the display language
 * ("en" for any English language id, otherwise "zh_HK").
 */
public class AlipayPlusHelper {
    private static Context appContext;
    private static String language = "zh_HK";

    public static void configureLanguage(Context context, String languageId) {
        language = languageId != null && languageId.contains("en") ? "en" : "zh_HK";
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
