/*
 * Builds the push service's register and logout URLs by appending fixed relative paths to the
 * configured push base URL.
 */
package app.push;

import config.AppConfig;

public abstract class PushEndpoints {
    private static final String registerRelativePath = "/RegisterPNS";
    private static final String logoutRelativePath = "/Logout";

    public static final String registerUrl = AppConfig.lifestylePushUrl + registerRelativePath;
    public static final String logoutUrl = AppConfig.lifestylePushUrl + logoutRelativePath;
}
