package data;

/**
 * Endpoints the Application hands to SDKs at start; the values are kept in app.config2.AppConfig.
 */
public class ApiConfig {
    public static String mbmaProdApiUrl = app.config2.AppConfig.mbmaProdApiUrl;
}
