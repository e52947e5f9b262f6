package config;

/**
 * Switches of the route pages: the map button on the function bar, and how a page opened from a
 * push returns (through the continue prompt, or straight to the ride page).
 */
public class AppSettings {

    private static AppSettings instance;

    private boolean showMapButton = true;
    private boolean continuePromptEnabled = true;
    private boolean gotoRideEnabled = true;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public boolean isShowMapButton() {
        return showMapButton;
    }

    public boolean isContinuePromptEnabled() {
        return continuePromptEnabled;
    }

    public boolean isGotoRideEnabled() {
        return gotoRideEnabled;
    }
}
