package locale;

import android.content.Context;

import app.util2.PrefsHelper;

/**
 * Picks a text kept in the ride-code SDK's "rentemex_app" prefs (the tips the tip config stores
 * under "payment_en_us", "debt_zh_hk", ...) in the SDK's language: zh_HK (any case) takes the
 * Chinese key, any other language the English one. A key with no stored text gives "".
 */
public final class LocaleStringResolver {

    public static final LocaleStringResolver INSTANCE = new LocaleStringResolver();

    private LocaleStringResolver() {
    }

    public String resolve(Context context, String enKey, String zhKey) {
        String language = PrefsHelper.getPrefString(context, "rentemex_app", "Language", "zh_HK");
        String key = "zh_HK".equalsIgnoreCase(language) ? zhKey : enKey;
        return PrefsHelper.getPrefString(context, "rentemex_app", key, "");
    }
}
