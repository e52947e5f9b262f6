package appmode;

import config.AppConfig;

/** The mode the app runs in (config.AppConfig): offline and UI-test runs talk to no push server. */
public class AppModeManager {
    private static AppModeManager instance;

    public static synchronized AppModeManager getInstance() {
        if (instance == null) {
            instance = new AppModeManager();
        }
        return instance;
    }

    public boolean isPushDisabled() {
        return AppConfig.offlineMode || AppConfig.uiTestMode;
    }
}
