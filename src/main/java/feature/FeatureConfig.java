package feature;

import config.AppConfig;

/**
 * Feature switches of the settings page: enabled shows the optional rows (the location
 * permission row); it follows the build's AppConfig.featureEnabled.
 */
public final class FeatureConfig {

    public static boolean enabled = AppConfig.featureEnabled;

    private FeatureConfig() {
    }
}
