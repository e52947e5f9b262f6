/*
 * Wraps the shared-preferences store for the chosen mall: its name, plus a flag saying whether the
 * user must pick again. The flag reads true until saveSelectedMall or clearReselectionFlag stores
 * false. Every method falls back to its default when the store instance is null.
 */
package mall;

import app.analytics2.AnalyticsEvent;
import app.session.SharedPrefsStore;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;

public class MallPreferences {
    private SharedPrefsStore prefs = SharedPrefsStore.getInstance();

    public boolean isReselectionNeeded() {
        return prefs != null ? prefs.getBoolean2("needReselectedMall", true) : true;
    }

    public void clearReselectionFlag() {
        if (prefs != null) {
            prefs.putBoolean("needReselectedMall", false);
        }
    }

    public void saveSelectedMall(String mallId, String mallName) {
        // The mall id goes only to the analytics event; preferences keep the name.
        HockeyAppLogManager.getInstance().buildProperties().put("mallsID", mallId);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MALL_DEFAULT);

        if (prefs != null) {
            prefs.putString("selectedMall", mallName);
            prefs.putBoolean("needReselectedMall", false);
        }
    }

    public String getSelectedMall(String defaultValue) {
        return prefs != null ? prefs.getString6("selectedMall", defaultValue) : defaultValue;
    }
}
