/*
 * Keeps the app's language choice as one boolean: English versus Traditional Chinese (Taiwan). It
 * is stored in the private "Language" preferences file and mirrored in a static field, and pushed
 * into Resources configurations. initLanguage loads the flag, seeding it from the system locale on
 * first run, and returns a context carrying the matching locale. setLanguage saves a new choice
 * and applies it to the application resources. applyLanguage reapplies the flag already in memory
 * without rereading preferences. Every path gets its locale from getCurrentLocale, so the static
 * flag must be set before the locale it produces reflects the saved choice.
 */
package com.fenbetec.mtrmobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import java.util.Locale;

public class LanguageHelper {
    private static String languagePrefName = "Language";
    private static String isEnglishKey="isEng";

    /**
     * In-memory copy of the saved choice. It stays false until initLanguage or setLanguage runs,
     * so earlier locale lookups yield Locale.TAIWAN.
     */
    private static boolean isEnglish=false;

    /**
     * A WebView must be constructed on the main thread, so call this from the UI thread. Below API
     * 24 it does nothing.
     */
    public static void releaseWebView(Context context) {
        // On Android 7.0+, create a WebView and destroy it immediately
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            WebView webView = new WebView(context);
            webView.destroy();
        }
    }

    /**
     * Helper method to get locale from resources
     */
    private static Locale getLocaleFromResources(Resources resources) {
        Configuration config = resources.getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Index 0 is the primary locale of the configuration's locale list.
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale; // Deprecated but needed below API 24
        }
        return locale;
    }

    private static boolean loadLanguagePreference(Context context) {
        SharedPreferences sharedPreferences= context.getSharedPreferences(languagePrefName, Context.MODE_PRIVATE);

        // On first run the flag is seeded from the system language. For example, "en_GB" gives
        // language "en", which matches Locale.ENGLISH, so the flag is true; "zh_HK" gives false.
        // Any non-English system therefore starts in Chinese.
        if (!sharedPreferences.contains(isEnglishKey)) {
            // 使用兼容方法获取当前系统语言环境
            Locale currentLocale = getLocaleFromResources(context.getResources());
            boolean isEn = currentLocale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage());
            // apply() writes asynchronously, so the static field is set right away and in-memory
            // reads do not wait on the disk write.
            sharedPreferences.edit().putBoolean(isEnglishKey, isEn).apply();
            isEnglish = isEn;
        }else {
            // The key is known to exist here, so the stored value is what gets returned.
            isEnglish = sharedPreferences.getBoolean(isEnglishKey, Locale.getDefault() == Locale.ENGLISH);
        }
        return isEnglish;
    }

    @SuppressLint("ApplySharedPref")
    private static void saveLanguagePreference(boolean isEnglish) {
        SharedPreferences sharedPreferences=MTRMobileApplication.getInstance().getApplicationContext()
                .getSharedPreferences(languagePrefName,Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(isEnglishKey,isEnglish).commit();
        LanguageHelper.isEnglish = isEnglish;
    }

    public static void setLanguage(Context context,boolean isEnglish){
        // Saving first also updates the static flag, which getCurrentLocale on the next line
        // depends on. Swapping these two lines would apply the previous language.
        saveLanguagePreference(isEnglish);
        Locale locale= getCurrentLocale();
        Locale.setDefault(locale);
        updateResourcesLocale(context.getApplicationContext(), locale);
        // On API 24 and up the context returned here is not kept, so only the application
        // resources change. Below API 24 the passed context's resources are updated in place as
        // well.
        createLocalizedContext(context, locale);
    }

    /**
     * Apply language configuration for resources.
     */
    private static void updateResourcesLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        // Works on a copy so the live configuration is only replaced through updateConfiguration
        // with the display metrics.
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Use Configuration.setLocale for Android 7.0+
            configuration.setLocale(locale);
        } else {
            // Below Android 7.0, use deprecated field
            configuration.locale = locale;
        }

        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Mutates the Resources of the given context, here the application context, so later
        // lookups through it resolve strings in the new locale.
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * Create localized context
     * 
     * @param context Base context
     * @param locale Target locale
     * @return Localized context
     */
    private static Context createLocalizedContext(Context context, Locale locale) {
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        } else {
            // For older versions, update configuration in place
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return context;
        }
    }

    /**
     * Init language from the saved preference
     * 
     * @param base Base context
     * @return Configured context with locale applied
     */
    static Context initLanguage(Context base) {
        // The flag must be loaded before getCurrentLocale runs, or the locale would come from the
        // default false value. base must already be able to open SharedPreferences.
        isEnglish = loadLanguagePreference(base);
        Locale locale = getCurrentLocale();
        Locale.setDefault(locale);
        return createLocalizedContext(base, locale);
    }

    /**
     * Apply current language
     * 
     * @param context Base context
     * @return Localized context
     */
    public static Context applyLanguage(Context context) {
        // Uses the in-memory flag only, so it reflects whatever initLanguage or setLanguage last
        // set.
        Locale locale = getCurrentLocale();
        updateResourcesLocale(context.getApplicationContext(), locale);
        return createLocalizedContext(context, locale);
    }

    public static boolean isEnglishLanguage(){
        return isEnglish;
    }

    public static Locale getCurrentLocale(){
        // A true flag maps to en_US and a false flag to zh_TW.
        return isEnglish ? Locale.US:Locale.TAIWAN;
    }
}
