package config;

/**
 * Settings of the transit screens, on top of the shared keys and URLs of
 * {@link app.config2.AppConfig}. This build talks to the stand-in server, a testing environment; the
 * flags are off unless a test run turns them on. Server addresses are the placeholders this build uses (*.example).
 * Several names hold the same setting, as the screens of different versions read it.
 */
public class AppConfig extends app.config2.AppConfig {

    public enum ServerEnvironment {
        DEVELOPER_TESTING, CP_DEVELOPMENT, CP_SIT, CP_UAT, FAM, MTR_TESTING, MTR_UAT, MTR_UAT_EXTERNAL, PRE_PRO, MTR_PRODUCTION
    }

    public enum AppEnvironment {
        CP_DEVELOPMENT, PRE_PRO, MTR_PRODUCTION
    }

    public static ServerEnvironment serverEnvironment = ServerEnvironment.MTR_TESTING;
    public static AppEnvironment environment = AppEnvironment.MTR_PRODUCTION;
    public static AppEnvironment ENVIRONMENT = environment;
    public static String environmentCode = "prod";

    public static boolean debugMode = false;
    public static boolean testMode = false;
    public static boolean uiTestMode = false;
    public static boolean offlineMode = false;
    public static boolean mapOnlyMode = false;
    public static boolean LOGGING_DISABLED = !debugMode;
    public static boolean hideKeyStations = false;
    public static boolean hideTravelTimeLabel = false;
    public static boolean adsDisabled = false;
    public static boolean ADS_DISABLED = adsDisabled;
    public static boolean hideAds = adsDisabled;
    public static boolean HIDE_ADS = adsDisabled;
    public static boolean hideBannerAd = adsDisabled;
    /** Off in this build: the pages show their standard variant (e.g. the fixed ad zone). */
    public static boolean featureEnabled = false;

    /** Version of the bundled map and exit data; newer server data enables those features. */
    public static int configVersion = 1;
    /** Largest downloaded ticket image kept, in bytes. */
    public static long bufferSize = 1024 * 1024;

    /** App links open the app on this host (see the manifest's https intent filter). */
    public static String deepLinkPrefix = "https://links.example/";
    public static String DEEP_LINK_PREFIX = deepLinkPrefix;
    public static String APP_LINK_PREFIX = deepLinkPrefix;
    public static String SHARE_URL_PREFIX = deepLinkPrefix;
    public static String WEB_BASE_URL = "https://www.example/mobile/";
    public static String homeUrl = "https://www.example/";
    public static String versionCheckUrl = serverUrl("https://config.example/mobile/version.json");
    public static String estoreUrlFormat = eStoreUrl;
    public static String lifestylePushUrl = serverUrl("https://gateway.example/lifestyle-push/v1/");
    public static String busServiceUrl = serverUrl("https://gateway.example/bus-service/v1/");
    public static String mobileApiUrl = "https://gateway.example/mobile-api/v1/";
    public static String transitApiUrl = serverUrl("https://gateway.example/transit-api/v1/");
    public static String azureApiUrl = "https://gateway.example/azure-api/v1/";
    public static String alertDataUrl = serverUrl("https://alerts.example/alert.json");
    public static String lineStatusUrl = serverUrl("https://alerts.example/line-status.json");
    public static String exitStrategyMapUrl = serverUrl("https://maps.example/exit-strategy/");
    public static String wtiUrl = serverUrl("https://www.example/en/trip-info/");
    public static String wtiUrlChinese = serverUrl("https://www.example/ch/trip-info/");
    public static String wtiQueryUrl = serverUrl("https://gateway.example/trip-info/v1/query");
    public static String chatbotUrl = serverUrl("https://chat.example/");
    /** Host of the club web pages, allowed on SSL errors when no tool entry names the club. */
    public static String defaultClubHost = "club.transit.example";
    public static String partnerAppUri = "partnerapp://";
    public static String partnerAppWebUrl = "https://partner.example/";
    public static String paymeDownloadUrl = paymeAppStoreUrl;
    public static String ttpAppId = "YOUR_APP_ID";
    public static String clientUuid = "YOUR_APP_SECRET";
    public static String adSlotPath = "/YOUR_NETWORK_CODE/";
    public static String CUSTOM_FORMAT_ID = "YOUR_CUSTOM_FORMAT_ID";

    /** Defaults of the web pages when the downloaded config gives none. */
    public static String shopUrlEn = "https://www.example/en/souvenir/";
    public static String shopUrlZh = "https://www.example/ch/souvenir/";
    public static String octopusPageUrlEn = "https://www.example/en/octopus/";
    public static String octopusPageUrlZh = "https://www.example/ch/octopus/";
    public static String cartUrlEn = "https://www.example/en/cart/";
    public static String cartUrlZh = "https://www.example/ch/cart/";
    /** The ticket purchase page a payment deep link's "?Ref=<query>" is appended to. */
    public static String paymentSuccessUrl = "https://www.example/en/ticket-purchase/";
    public static String stationInfoUrlEn = "https://www.example/en/station-info/";
    public static String stationInfoUrlZh = "https://www.example/ch/station-info/";
    public static String hotEventUrlEn = "https://www.example/en/hot-events/";
    public static String hotEventUrlZh = "https://www.example/ch/hot-events/";

    /** Folders the downloaded bundles unpack into (set when the caches are cleared). */
    private static String htmlRoot;
    private static String tutorialRoot;
    private static String attractionImageRoot;
    private static String mallImageRoot;

    public static void setHtmlRoot(String path) {
        htmlRoot = path;
    }

    public static String getHtmlRoot() {
        return htmlRoot;
    }

    public static void setTutorialRoot(String path) {
        tutorialRoot = path;
    }

    public static String getTutorialRoot() {
        return tutorialRoot;
    }

    public static void setAttractionImageRoot(String path) {
        attractionImageRoot = path;
    }

    public static String getAttractionImageRoot() {
        return attractionImageRoot;
    }

    public static void setMallImageRoot(String path) {
        mallImageRoot = path;
    }

    public static String getMallImageRoot() {
        return mallImageRoot;
    }
}
