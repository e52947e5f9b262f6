package preference;

import app.session.SharedPrefsStore;

/** The app's settings under the name the home screen reads; kept by {@link SharedPrefsStore}. */
public class AppPreferences {
    private static AppPreferences instance;

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return SharedPrefsStore.getInstance().getString6(key, defaultValue);
    }
}
