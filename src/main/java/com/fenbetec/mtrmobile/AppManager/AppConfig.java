package com.fenbetec.mtrmobile.AppManager;

/**
 * Build settings of the app: the server environment, the server addresses and keys, and the
 * folders the downloaded resource bundles are unpacked into.
 */
public class AppConfig {

    public enum Envi {MTR_PRODUCTION, MTR_TESTING, CP_SIT, CP_DEVELOPMENT, DEVELOPER_TESTING, FAM, MTR_UAT, MTR_UAT_EXTERNAL}

    public static final Envi ENVI = Envi.MTR_PRODUCTION;
    public static final boolean IS_PRODUCTION = ENVI == Envi.MTR_PRODUCTION;
    /** FAM builds are the familiarisation (offline demo) version: no tracking, bundled maps. */
    public static final boolean ENABLE_FAM_MODE = ENVI == Envi.FAM;
    public static final boolean SHOULD_SHOW_BUILD_NUMBER = !IS_PRODUCTION;
    public static final boolean WAYFINDING_DEBUG = !IS_PRODUCTION;
    public static boolean IS_Emulator = false;

    /** Compared with the minimum versions in the update settings to turn features on. */
    public static final int INTERNAL_VERSION_NUMBER = 1;
    public static final int WAYFINDING_BUNDLE_COUPON_DATA_VERSION = 1;

    public static final String SERVER_URL = "https://mobileapp.transit.example/";
    public static final String APP_UPDATE_CHECK_URL = SERVER_URL + "AppUpdate/update.xml";
    public static final String APP_SERVER_GOOGLE_API_URL = SERVER_URL + "GoogleAPI/";
    public static final String APP_SERVER_AES_API_URL = SERVER_URL + "AES/";
    public static final String REGISTER_SERVICE_URL = app.config2.AppConfig.serverUrl(SERVER_URL + "RegisterService");
    public static final String BF_REALTIME_NEWS_XML_URL = app.config2.AppConfig.serverUrl(SERVER_URL + "BarrierFree/realtime_news.xml");
    public static final String CHATBOT_URL = SERVER_URL + "ChatBot/";
    public static final String MC_API_URL = "https://club.transit.example/api/mobile.php";
    public static final String STATION_MAP_URL = "https://www.transit.example/archive/en/services/layouts/";
    public static final String ADS_SERVER = "https://ads.transit.example/";
    public static final String AdsId = "mtrmobile";
    public static final String AdsEnv = IS_PRODUCTION ? "prd" : "uat";
    public static final String ALIGHTING_REMINDER_BASE_URL = "https://alighting.transit.example/";
    public static final String ALIGHTING_REMINDER_PJ_CODE = "mtrmobile";
    public static final String WAYFINDING_SHARE_SCHEME = "mtrmobile://wayfinding";
    public static final String WAYFINDING_API_BASE_URL = "https://indoormap.transit.example";

    public static final String GOOGLE_MAP_KEY = "";
    public static final String FLURRY_API_KEY = "";
    public static final String SECRET_KEY = "";
    public static final String SENDER_ID = "";
    public static final String PUSH_NOTIFICATION_SENDER_ID = SENDER_ID;

    public static final String WHAT_HOT_EN_URL = "https://www.transit.example/en/whats_hot.html";
    public static final String WHAT_HOT_ZH_URL = "https://www.transit.example/ch/whats_hot.html";
    public static final String TICKET_SUGGESTION_EN_URL = "https://www.transit.example/en/ticket_suggestion.html";
    public static final String TICKET_SUGGESTION_ZH_URL = "https://www.transit.example/ch/ticket_suggestion.html";
    public static final String MC_FAQ_EN_URL = "https://club.transit.example/en/faq.html";
    public static final String MC_FAQ_ZH_URL = "https://club.transit.example/ch/faq.html";
    public static final String MC_RULE_EN_URL = "https://club.transit.example/en/rules.html";
    public static final String MC_RULE_ZH_URL = "https://club.transit.example/ch/rules.html";
    public static final String MC_HOTLINE_EN_URL = "https://club.transit.example/en/hotline.html";
    public static final String MC_HOTLINE_ZH_URL = "https://club.transit.example/ch/hotline.html";
    public static final String MC_MY_OPINION_EN_URL = "https://club.transit.example/en/my_opinion.html";
    public static final String MC_MY_OPINION_ZH_URL = "https://club.transit.example/ch/my_opinion.html";
    public static final String MC_PERSONAL_INFO_EN_URL = "https://club.transit.example/en/personal_info.html";
    public static final String MC_PERSONAL_INFO_ZH_URL = "https://club.transit.example/ch/personal_info.html";
    public static final String MC_UPDATE_OCTOPUS_EN_URL = "https://club.transit.example/en/update_octopus.html";
    public static final String MC_UPDATE_OCTOPUS_ZH_URL = "https://club.transit.example/ch/update_octopus.html";

    /** Folders inside the unpacked resource bundle; set once the bundle is in place. */
    public static String HTML_PATH = null;
    public static String HTML_EN_PATH = null;
    public static String HTML_ZH_PATH = null;
    public static String TUTORIAL_PATH = null;
    public static String ATTRACTION_IMAGE_PATH = null;
    public static String MTR_MALL_IMAGE_PATH = null;

    public static void setHTMLPaths(String unzipDirectory) {
        HTML_PATH = unzipDirectory + "html/";
        HTML_EN_PATH = "file://" + HTML_PATH + "en/";
        HTML_ZH_PATH = "file://" + HTML_PATH + "zh/";
    }

    public static void setTutorialPaths(String unzipDirectory) {
        TUTORIAL_PATH = "file://" + unzipDirectory + "tutorial/";
    }

    public static void setAttractionImagePath(String unzipDirectory) {
        ATTRACTION_IMAGE_PATH = unzipDirectory + "attraction/";
    }

    public static void setMTRMallImagePath(String unzipDirectory) {
        MTR_MALL_IMAGE_PATH = unzipDirectory + "mtrmall/";
    }
}
