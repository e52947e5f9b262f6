package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The member's ad-targeting tags (from the content service) and the native ads loaded with them,
 * by ad key. Tags and ads go on logout and on a language change; the news pager drops the ads on
 * its first page.
 */
public class MemberTagsStore {

    public interface NativeAdCallback {
        void onAdLoaded(NativeAd nativeAd, String key);

        void onError(String msg);
    }

    private static List<Map<String, List<String>>> tags;
    private static boolean syncing = false;
    private static boolean publisherAdRequestSetup = false;
    private static final Map<String, NativeAd> nativeAds = new HashMap<>();

    private MemberTagsStore() {
    }

    public static synchronized void setTags(List<Map<String, List<String>>> newTags) {
        tags = newTags;
        // The next ad request is built with the new tags.
        publisherAdRequestSetup = false;
    }

    public static synchronized List<Map<String, List<String>>> getCustomTargeting() {
        publisherAdRequestSetup = true;
        return tags;
    }

    public static synchronized boolean isEmpty() {
        return tags == null || tags.isEmpty();
    }

    public static synchronized void setSyncing(boolean value) {
        syncing = value;
    }

    public static synchronized boolean isSyncing() {
        return syncing;
    }

    public static synchronized boolean isPublisherAdRequestSetup() {
        return publisherAdRequestSetup;
    }

    /** Drops the loaded native ads, so the next page loads them again. */
    public static synchronized void reset() {
        for (NativeAd ad : nativeAds.values()) {
            ad.destroy();
        }
        nativeAds.clear();
    }

    /** Ads and tags carry the language, so both go. */
    public static synchronized void onLanguageChanged() {
        reset();
        tags = null;
        publisherAdRequestSetup = false;
    }

    /** On logout: the tags were the member's. */
    public static synchronized void clearAll() {
        reset();
        tags = null;
        syncing = false;
        publisherAdRequestSetup = false;
    }

    public static synchronized NativeAd getNativeAd(String key) {
        return key == null ? null : nativeAds.get(key);
    }

    /**
     * Loads one native ad of adUnitPath with the member's tags; the callback gets it with its key,
     * or the error message.
     */
    public static void loadAd(String adUnitPath, String adKey, NativeAdCallback callback) {
        AdLoader adLoader = new AdLoader.Builder(MTRMobileApplication.getInstance(), adUnitPath)
                .forNativeAd(nativeAd -> {
                    synchronized (MemberTagsStore.class) {
                        nativeAds.put(adKey, nativeAd);
                    }
                    callback.onAdLoaded(nativeAd, adKey);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        callback.onError(error.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(buildRequest(getCustomTargeting()));
    }

    private static AdManagerAdRequest buildRequest(List<Map<String, List<String>>> targeting) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (targeting != null) {
            for (Map<String, List<String>> entry : targeting) {
                for (Iterator<String> keys = entry.keySet().iterator(); keys.hasNext(); ) {
                    String key = keys.next();
                    List<String> values = entry.get(key);
                    if (values != null && !values.isEmpty()) {
                        builder.addCustomTargeting(key, values);
                    }
                }
            }
        }
        builder.addCustomTargeting("language", MtrUtils.isEnglish() ? "en_hk" : "zh_hk");
        return builder.build();
    }
}
