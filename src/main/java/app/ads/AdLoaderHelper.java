/*
 * Loads native ads through the Google Mobile Ads AdLoader and keeps each loaded ad in a static map
 * under a caller-chosen key. Every request is targeted with a shared static list of key/value tags
 * plus a language value. loadNativeAd first checks the ad unit id and the current activity, then
 * registers handlers for custom-format and standard native ads. Both success paths end in
 * cacheNativeAd, which stores the ad and then calls the callback's onAdLoaded, while load failures
 * reach onError with the SDK's message. The tag list, enabled flag and cache are static state
 * shared by all callers.
 */
package app.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;

import utilV2.LogUtil2;

/**
 * 廣告 - 幫助讀廣告
 */
public class AdLoaderHelper {
    private static final String TAG = "g";

    private static boolean enabled = true;
    private static List<Map<String, List<String>>> tagList;
    private static Map<String, NativeAd> nativeAdCache;

    /**
     * Walks each map in the tag list and adds every key whose value list is non-null and non-empty
     * as custom targeting, so empty keys never reach the request. The language key is always added
     * last, so a request built with no tags carries only that key. Example:
     * [{"section":["a","b"]}] gives section=[a,b] plus language=en_hk or zh_hk.
     */
    public static AdManagerAdRequest buildRequest() {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (tagList != null && tagList.size() > 0) {
            for (Map<String, List<String>> dicTag : tagList) {
                for (String key : dicTag.keySet()) {
                    AppLogger.Companion.debug(TAG, "GAM Tag key: " + key);

                    List<String> listValue = dicTag.get(key);
                    if (listValue != null && listValue.size() > 0) {
                        for (String value : listValue) {
                            AppLogger.Companion.debug(TAG, "GAM Tag value: " + value);
                        }
                        builder.addCustomTargeting(key, listValue);
                    }
                }
            }
        }

        // Language
        builder.addCustomTargeting("language", AppUtils.isEnglish() ? "en_hk" : "zh_hk");
        return builder.build();
    }

    /**
     * Standard native ads only get logged here before going through the same cacheNativeAd path as
     * custom-format ads.
     */
    private static void notifyUnifiedNativeAd(String adKey, NativeAdCallback callback, NativeAd nativeAd) {
        log("called forUnifiedNativeAd, adKey: " + adKey, null);
        // Cache native ad
        cacheNativeAd(nativeAd, adKey, callback);
    }

    /**
     * Both early exits call callback.onError directly, so callback must be non-null when the unit
     * id is empty or no activity is available.
     */
    public static void loadNativeAd(String adUnitId, String adKey, NativeAdCallback callback) {
        if (TextUtils.isEmpty(adUnitId)) {
            log("adUnitId is empty", null);
            callback.onError("adUnitId is empty");
            return;
        }
        // The loader is built against the current activity, so a missing or finishing activity
        // ends the call before any request is made.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            log("no context", null);
            callback.onError("no context");
            return;
        }
        // With setReturnUrlsForImageAssets(false), image assets come back as loaded images rather
        // than only as URLs.
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(false);

        AdLoader.Builder builder = new AdLoader.Builder(MTRMobileApplication.getCurrentActivity(), adUnitId);
        // Custom-format ads with AppConfig.CUSTOM_FORMAT_ID are wrapped in CustomFormatNativeAd,
        // so they pass through the same cache and callback as a NativeAd.
        builder.forCustomFormatAd(AppConfig.CUSTOM_FORMAT_ID,
                new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                    @Override
                    public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                        log("called forCustomFormatAd, adKey: " + adKey + " adUnitId: " + adUnitId, null);
                        CustomFormatNativeAd customFormatNativeAd = new CustomFormatNativeAd(nativeCustomFormatAd);
                        cacheNativeAd(customFormatNativeAd, adKey, callback);

                    }
                },
                new NativeCustomFormatAd.OnCustomClickListener() {
                    @Override
                    public void onCustomClick(NativeCustomFormatAd nativeCustomFormatAd, String s) {

                    }
                });

        log("start to load Ad, adKey: " + adKey + " adUnitId: " + adUnitId, null);
        builder.forNativeAd(nativeAd -> notifyUnifiedNativeAd(adKey, callback, nativeAd));

        builder.withNativeAdOptions(nativeAdOptionsBuilder.build());

        // A failed load forwards the SDK error text to onError, and clicks are left to the
        // superclass.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (callback != null) {
                    callback.onError(adError.getMessage());
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });

        log("start load Ad", null);
        AdLoader adLoader = builder.build();
        // The targeting is read when this call runs, so tags set afterwards only affect later
        // loads.
        adLoader.loadAd(buildRequest());
    }

    /**
     * Messages go to LogUtil2 only while AppConfig.LOGGING_DISABLED is false. When an exception is
     * given, it is logged through logException.
     */
    private static void log(String message, Exception e) {
        if (!AppConfig.LOGGING_DISABLED) {
            if (e != null) {
                LogUtil2.logException(TAG, message, e);
            } else {
                LogUtil2.logDebug(TAG, message);
            }
        }
    }


    /**
     * The map is created lazily and created again after clearCache has nulled it. A later ad with
     * the same key replaces the earlier one. The callback runs after the store, so
     * getCachedAd(adKey) inside onAdLoaded already returns this ad.
     */
    private static void cacheNativeAd(NativeAd nativeAd, String adKey, NativeAdCallback callback) {
        if (nativeAdCache == null) {
            nativeAdCache = new HashMap<>();
        }
        nativeAdCache.put(adKey, nativeAd);
        if (callback != null) {
            callback.onAdLoaded(nativeAd, adKey);
        }
    }

    //Reset Ad Setting
    public static void reset() {
        // Later requests carry only the language targeting, and enabled goes back to true; the ad
        // cache is left as it is.
        tagList = null;
        AdLoaderHelper.setEnabled(true);
    }

    /**
     * Stores the given list itself, not a copy, for the next request builds, and sets enabled to
     * false.
     */
    public static void setTagList(List<Map<String, List<String>>> tagList2) {
        tagList = tagList2;
        enabled = false;
    }

    /**
     * Returns null when the cache was never created or was cleared, when it is empty, or when it
     * has no entry for adKey.
     */
    public static NativeAd getCachedAd(String adKey) {
        if (nativeAdCache != null && nativeAdCache.size() >= 1) {
            return nativeAdCache.get(adKey);
        } else {
            return null;
        }
    }

    public static List<Map<String, List<String>>> getTagList() {
        return tagList;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Drops the whole map, and the next cacheNativeAd creates a new one.
     */
    public static void clearCache() {
        nativeAdCache = null;
    }

    public static void setEnabled(boolean enabled) {
        AdLoaderHelper.enabled = enabled;
    }

    /**
     * onAdLoaded receives the ad with the key it was cached under. onError receives either a fixed
     * text from the precondition checks or the SDK's error message.
     */
    public interface NativeAdCallback {
        void onAdLoaded(NativeAd nativeAd, String adKey);

        void onError(String message);
    }

}
