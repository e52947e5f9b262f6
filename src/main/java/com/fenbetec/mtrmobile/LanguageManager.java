/*
 * Keeps a static English-or-Chinese flag, stores it in the "Language" shared preferences under
 * "isEng", and maps it to Locale.US or Locale.TAIWAN. initLanguage loads the flag, seeding it from
 * the device locale on first run, and applies the matching locale. setLanguage saves a new choice,
 * sets the JVM default locale, asks the application to refresh its context and then applies the
 * locale. wrapContextWithLocale builds a localized context from the current flag. All three go
 * through applyLocale, which copies the current Configuration, sets the locale on the copy and
 * passes it to an optional handler.
 */
package com.fenbetec.mtrmobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.webkit.WebView;

import java.util.Locale;

/**
 * Stores the selected app language and applies its locale.
 */
public abstract class LanguageManager {

    private static String LANGUAGE_PREF_NAME = "Language";
    private static String KEY_IS_ENG = "isEng";

    /**
     * Starts false, so getLocale returns Locale.TAIWAN until initLanguage or setLanguage has run.
     */
    private static boolean isEnglish;

    public static boolean isEnglish() {
        return isEnglish;
    }

    /** English labels run longer than Chinese ones, so they get the smaller minimum text size. */
    public static boolean useSmallFont() {
        return isEnglish;
    }

    public static Locale getLocale() {
        return isEnglish ? Locale.US : Locale.TAIWAN;
    }

    private static Locale getLocaleFromResources(Resources resources) {
        Configuration cfg = resources.getConfiguration();
        // On API 24 and later the first entry of the locale list counts; older releases only have
        // the single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? cfg.getLocales().get(0) : cfg.locale;
    }

    private static boolean loadLanguageSetting(Context context) {
        SharedPreferences language = context.getSharedPreferences(LANGUAGE_PREF_NAME, Context.MODE_PRIVATE);
        if (!language.contains(KEY_IS_ENG)){
            // No stored choice yet, so the device locale decides: a device set to en-GB gives
            // language "en", which matches, so true; zh-HK gives false. The result is saved so
            // later launches take the else branch.
            boolean isEng = getLocaleFromResources(context.getResources()).getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage());
            language.edit().putBoolean(KEY_IS_ENG, isEng).apply();
            isEnglish = isEng;
        } else {
            // Once a value is stored it wins over the device locale.
            isEnglish = language.getBoolean(KEY_IS_ENG, Locale.getDefault() == Locale.ENGLISH);
        }
        return isEnglish;
    }

    private static void saveLanguageSetting(boolean isEnglish){
        // Writes with commit, which is synchronous, before the in-memory flag is updated.
        MTRMobileApplication.getInstance().getApplicationContext().getSharedPreferences(LANGUAGE_PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_IS_ENG, isEnglish)
                .commit();
        LanguageManager.isEnglish = isEnglish;
    }

    /**
     * Set language for the application
     */
    public static void setLanguage(Context ctx, boolean isEnglish) {
        saveLanguageSetting(isEnglish);
        // getLocale reads the flag that saveLanguageSetting just set, so the save has to come
        // first.
        Locale _loc = getLocale();
        Locale.setDefault(_loc);
        MTRMobileApplication.getInstance().refreshContext();
        // The context returned here is not kept, so on API 24 and later ctx itself is unchanged;
        // on older releases its resources are updated in place.
        applyLocale(ctx, _loc, new NoOpConfigurationHandler());
    }

    /**
     * Works on a copy of the current Configuration, and the handler sees it before it is used, so
     * the handler's edits take effect; API 24+ returns a new context, older releases mutate ctx's
     * resources and return ctx.
     */
    private static Context applyLocale(Context ctx, Locale locale, ConfigurationHandler handler) {
        Resources res = ctx.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration conf = new Configuration(res.getConfiguration());
            conf.setLocale(locale);
            if (handler != null) handler.handle(ctx, conf);
            return ctx.createConfigurationContext(conf);
        } else {
            Configuration conf = new Configuration(res.getConfiguration());
            conf.locale = locale;
            if (handler != null) handler.handle(ctx, conf);
            res.updateConfiguration(conf, res.getDisplayMetrics());
            return ctx;
        }
    }

    public interface ConfigurationHandler {
        void handle(Context context, Configuration configuration);
    }

    public static class NoOpConfigurationHandler implements ConfigurationHandler {
        @Override
        public void handle(Context context, Configuration configuration) {
            // No-op implementation
        }
    }

    /**
     * Passes a null handler, which applyLocale skips; the caller must use the returned context for
     * the locale to show on API 24 and later.
     */
    static Context initLanguage(Context context){
        isEnglish = loadLanguageSetting(context);
        Locale _loc = getLocale();
        Locale.setDefault(_loc);
        return applyLocale(context, _loc, null);
    }

    public static Context wrapContextWithLocale(Context context, ConfigurationHandler handler) {
        // A null handler is swapped for the no-op one, so null and no-op give the same result.
        if (handler == null) {
            handler = new NoOpConfigurationHandler();
        }
        return applyLocale(context, getLocale(), handler);
    }

    public static void destroyWebViewWorkaround(Context context){
        // Only on API 24 and later, creates a WebView with the given context and destroys it at
        // once, without keeping or showing it.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            new WebView(context).destroy();
        }
    }
}
