/*
 * Shared constants for app updates and resource downloads: names of downloadable resources, their
 * built-in last-update stamps, resource grouping, timeouts, and many config or JSON key names. A
 * static block builds two read-only lookups from the arrays, one from resource name to group index
 * and one from resource name to stamp. Constants without public are package-private and visible
 * only inside the Data package. Many strings repeat values held elsewhere in the class, so editing
 * one copy does not update the others.
 */
package com.fenbetec.mtrmobile.AppManager.Data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * AppUpdateConstant wraps the common constants which is used in app update
 */
public class AppUpdateConstant {
    static final String MTR_CLUB_TNC_URL = "mtr_club_t_and_c";
    /**
     * Same yyyyMMddHHmm stamp format as the entries of RESOURCE_LAST_UPDATE.
     */
    public static final String MC_TNC_LAST_UPDATE_TIME = "201804131000";// format: yyyyMMddHHmm
    public enum UpdateState {NO_UPDATE, OPTIONAL_UPDATE, REQUIRED_UPDATE}
    /**
     * Enum counterparts of the string constants APP_CALL_APP_FUNCTION, APP_CALL_APP,
     * APP_INTERNAL_WEB and APP_EXTERNAL_WEB further down. No code links the enum to the strings,
     * so renaming one side leaves the other unchanged.
     */
    public enum APP_TYPE {APP_CALL_APP_FUNCTION, APP_CALL_APP, APP_INTERNAL_WEB, APP_EXTERNAL_WEB}

    /**
     * Order matters: RESOURCE_GROUP and the RESOURCE_TYPES_IDX constants refer to entries by
     * index, and RESOURCE_LAST_UPDATE pairs with them by position. The array has eighteen entries,
     * indices 0 to 17, so inserting one shifts every later index.
     */
    public static final String[] RESOURCE_TYPES = { //type:file name
            "mtr_jp_v12",           //MTR 港鐵
            "mtr_jpinterchange_v12",//步行連接
            "mtr_firstlasttrain_v12",//首/尾班港鐵時間表
            "mtr_shop_v12",          //MTR Shop
            "mtr_facilities_v12",    //港鐵乘用設施
            "mtr_bffacilities_v12",  //BF 港鐵乘用設施
            "exit_directory_v12",    //地面指南
            "mtr_station_v12",
            "MTRMall_v12",           //MTR Mall Shop Name
            "MTRContact_v12",        //MTR Contact Info
            "MTRBus_v12",            //MTR Bus
            "mtr_lr_v12",            //輕鐵
            "mtr_aes_v12",           //AES機場快綫
            "mtr_exitstrategy_v12",  //Fast Exit
            "wfsearch_v12",          //Way finding
            "station_platform_v12",
            "wfcoupon_v12",
            "ticket_info_v12"
    };
    /**
     * Hard-coded positions in RESOURCE_TYPES; for example, index 11 yields "mtr_lr_v12". They are
     * not derived from the array, so they must be updated by hand if it is reordered.
     */
    public static int RESOURCE_TYPES_IDX_MTR_JP = 0;
    public static int RESOURCE_TYPES_IDX_MTR_JP_FIRST_LAST_TRAIN = 2;
    public static int RESOURCE_TYPES_IDX_MTR_LR = 11;
    public static int RESOURCE_TYPES_IDX_TICKET_INFO = 17;
    /**
     * Parallel to RESOURCE_TYPES: entry i is the stamp for RESOURCE_TYPES[i], so both arrays must
     * keep the same order; today each has 18 entries. Being private, it is read only through
     * RESOURCE_LAST_UPDATE_MAP.
     */
    private static final String[] RESOURCE_LAST_UPDATE = { //type:update_datetime (format: yyyyMMddHHmm)
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
            "201804131000",
    };
    /**
     * Each inner array is one group, and its position becomes that group's index in
     * RESOURCE_GROUP_MAP. Group 3 is empty, which keeps ticket_info and AES at index 4. Types 7,
     * 14, 15 and 16 (station, wfsearch, station_platform, wfcoupon) belong to no group, so the map
     * returns null for them. It reads RESOURCE_TYPES during class initialization, so it must stay
     * declared after that array.
     */
    public static final String[][] RESOURCE_GROUP = { //Resources in the same group share one group index
            {RESOURCE_TYPES[0]/*"mtr_jp_v12"*/, RESOURCE_TYPES[11]/*"mtr_lr_v12"*/, RESOURCE_TYPES[1]/*"mtr_jpinterchange_v12"*/, RESOURCE_TYPES[10]/*"MTRBus_v12"*/, RESOURCE_TYPES[13]/*"mtr_exitstrategy_v12"*/}
            , {RESOURCE_TYPES[2]/*"mtr_firstlasttrain_v12"*/}
            , {RESOURCE_TYPES[3]/*"mtr_shop_v12"*/, RESOURCE_TYPES[4]/*"mtr_facilities_v12"*/, RESOURCE_TYPES[5]/*"mtr_bffacilities_v12"*/, RESOURCE_TYPES[6]/*"exit_directory_v12"*/, RESOURCE_TYPES[8]/*"MTRMall_v12"*/, RESOURCE_TYPES[9]/*"MTRContact_v12"*/}
            , {}
            , {RESOURCE_TYPES[17]/*"ticket_info_v12"*/, RESOURCE_TYPES[12]/*"mtr_aes_v12"*/}
    };
    public static final Map<String, Integer> RESOURCE_GROUP_MAP;
    public static final Map<String, String> RESOURCE_LAST_UPDATE_MAP;
    static {
        Map<String, Integer> aMap = new HashMap<>();
        for (int i=0; i<RESOURCE_GROUP.length; i++) {
            for (int j=0; j<RESOURCE_GROUP[i].length; j++) {
                aMap.put(RESOURCE_GROUP[i][j], i);
            }
        }
        RESOURCE_GROUP_MAP = Collections.unmodifiableMap(aMap);

        Map<String, String> bMap = new HashMap<>();
        // The loop stops at the shorter array, so a name without a stamp, or a stamp without a
        // name, is silently left out instead of causing ArrayIndexOutOfBoundsException. With 18
        // entries in each array, every type gets a stamp.
        for (int i=0, loop=Math.min(RESOURCE_TYPES.length, RESOURCE_LAST_UPDATE.length); i<loop; i++) {
            bMap.put(RESOURCE_TYPES[i], RESOURCE_LAST_UPDATE[i]);
        }
        RESOURCE_LAST_UPDATE_MAP = Collections.unmodifiableMap(bMap);
    }

    /**
     * Both timeouts are 10*1000 = 10000 milliseconds.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = 10*1000;// 10s
    public static final int DEFAULT_READ_TIMEOUT = 10*1000;   // 10s
    public static final long LIST_POSITION_DIALOG_DELAY_TIME = 1000; //msec
    /**
     * These are key names for feature switches and settings, not the switch values themselves.
     */
    static final String ENABLE_AES = "enableAES";
    public static final String ENABLE_WAY_FINDING_VERSION = "enable_wayfinding_version";
    public static final String ENABLE_EXIT_STRATEGY_DOOR = "enable_exit_strategy_door";
    public static final String ENABLE_EXIT_STRATEGY = "enable_exit_strategy";
    public static final String ENABLE_FAST_EXIT_VERSION = "enable_fast_exit_version";
    public static final String KTE_SILE_MODE = "kte_sile_mode";
    public static final String SYNC_DYNAMICS_INTERVAL = "syncDynamicsInterval";
    public static final String ENABLE_WAY_FINDING = "enable_wayfinding";
    public static final String ENABLE_TICKET_SUGGESTION = "enable_ticket_suggestion";
    public static final String ENABLE_TOUCH_ID = "enable_touch_id";
    public static final String CHAT_BOT = "enable_chatbot";

    static final String ICON = "icon";
    static final String APPS_OTHER = "apps_other";
    static final String APPS_REALTIME = "apps_realtime";

    /**
     * These repeat entries of RESOURCE_TYPES; for example, MTR_AES equals RESOURCE_TYPES[12]. They
     * are separate literals, so renaming a resource means editing both places.
     */
    static final String MTR_AES = "mtr_aes_v12";
    static final String MTR_EXIT_DIRECTORY = "exit_directory_v12";
    static final String MTR_SHOP = "mtr_shop_v12";
    /**
     * Unlike its neighbours, it has no _v12 suffix and is not in RESOURCE_TYPES, so neither lookup
     * map knows it.
     */
    static final String MTR_CLUB = "mtrclub";
    static final String MTR_STATION = "mtr_station_v12";
    static final String MTR_JP = "mtr_jp_v12";
    static final String MTR_JP_INTERCHANGE = "mtr_jpinterchange_v12";
    static final String MTR_MTRMall = "MTRMall_v12";
    static final String MTR_LR = "mtr_lr_v12";
    static final String MTR_BARRIER_FREE_FACILITIES = "mtr_bffacilities_v12";
    static final String MTR_FACILITIES = "mtr_facilities_v12";
    static final String MTR_BUS = "MTRBus_v12";
    static final String MTR_JP_FIRST_LAST_TRAIN = "mtr_firstlasttrain_v12";
    static final String MTR_EXITSTRATEGY = "mtr_exitstrategy_v12";

    static final String MTR_CLUB_VER="mtrclubver";

    static final String WHAT_HOT_ZH_URL = "url_what_hot_zh";
    static final String WHAT_HOT_EN_URL = "url_what_hot_en";

    static final String TICKET_SUGGESTION_ZH_URL = "url_ticket_suggestion_ZH";
    static final String TICKET_SUGGESTION_EN_URL = "url_ticket_suggestion_en";

    static final String QR_TICKET_PURCHASE = "qrTicketPurchase";
    static final String QR_TICKET_SERVLET = "qrTicketServlet";

    static final String REPORT_PROBLEM_EMAIL = "report_problem_email";

    public static final String MTR_MTRCONTACT = "MTRContact_v12";

    static final String PROMOTION = "promotion";
    static final String PROMOTION_PW = "mtrPromotion";

    /**
     * Suffix shared by the versioned names such as "mtr_aes_v12" and "poi_v12"; each literal
     * spells it out rather than being built from this constant.
     */
    static final String TAG_VERSION_SUFFIX = "_v12";
    /**
     * POI is absent from RESOURCE_TYPES, so its stamp lives in RESOURCE_LAST_UPDATE_POI rather
     * than in RESOURCE_LAST_UPDATE_MAP.
     */
    public static final String POI = "poi_v12";
    static final String WF_SEARCH = "wfsearch_v12"; //Way finding
    static final String STATION_PLATFORM = "station_platform_v12";
    static final String WF_COUPON = "wfcoupon_v12";
    public static final String TICKET_INFO = "ticket_info_v12"; //港鐵票務資訊
    static final String RESOURCES = "resources_v12";
    public static final String RESOURCE_LAST_UPDATE_POI = "201804131000";
    public static final String POI_TAG_RESOURCES = "poi_resources";
    public static final String POI_TAG_DISPLAY_LIMIT = "poi_display_limit";
    public static final String POI_TAG_SQL_LIMIT = "poi_sql_limit";
    public static final String POI_TAG_FULLSET_PACKAGE = "fullSetPackage";
    public static final String POI_TAG_DELTA_PACKAGE = "deltaPackage";

    public static final String POI_ATT_PATH = "path";
    public static final String POI_ATT_VALUE = "value";
    public static final String POI_ATT_FILE_SIZE = "fileSize";
    public static final String POI_ATT_VERSION = "version";
    public static final String POI_ATT_LATEST_VERSION = "latestVersion";
    public static final String POI_ATT_REMIND_DAY_INTERVAL = "remindDayInterval";

    static final String SCHEME = "scheme";

    static final String VERSION_NUMBER = "num";
    static final String MIN_VERSION = "min_version";
    static final String CURRENT_VERSION = "current_version";
    static final String LAST_UPDATE_TIME = "last_update_datetime";
    static final String MIN_UPDATE_TIME = "minDate";
    static final String UPDATE_TEXT_FIELD = "updateText";
    static final String SUPPORT_VERSION = "supportVersion";
    static final String DISPLAY_SPECIAL_FARE = "displaySpecialFare";
    static final String DISPLAY_ADV_CONTACT = "displayAdvContact";
    /**
     * Same text as POI_ATT_FILE_SIZE, so both constants name one field.
     */
    static final String FILE_SIZE = "fileSize";

    /**
     * ID and FARE_ID hold the same text, "id".
     */
    static final String ID = "id";
    static final String URL = "url";
    static final String CHINESE_NAME_FIELD = "nameZh";
    static final String ENGLISH_NAME_FIELD = "nameEn";

    public static final String ADS_WHITELIST = "adsitem";

    static final String FARE_TITLES = "fare_titles";
    static final String FARE_ID = "id";
    static final String FARE = "fare";

    static final String APP = "app";

    static final String JP_TNC_URL = "jp_t_and_c";
    static final String BUS_TNC_URL = "bus_t_and_c";
    static final String APP_TNC_ONLY_URL = "app_t_and_c_only";
    static final String APP_TNC_URL = "app_t_and_c";
    static final String LR_TNC_URL = "lr_t_and_c";

    /**
     * String forms that correspond by name to the APP_TYPE enum constants.
     */
    static final String APP_EXTERNAL_WEB = "appcallweb";
    static final String APP_CALL_APP = "appcallapp";
    static final String APP_CALL_APP_FUNCTION = "appcallappfunction";
    static final String APP_INTERNAL_WEB = "appcallwebview";

    static final String APP_PICS_URL = "app_pics";
    static final String TNC = "tnc";
    static final String CONFIG_XML = "configXML";
    static final String APPS = "apps";
    static final String CONFIGURABLE_MSG = "configurableMessage";
    static final String CONFIGURABLE_MSG_CHI = "message";
    static final String CONFIGURABLE_MSG_ENG = "message_en";
    static final String CONFIGURABLE_MSG_CHI_URL = "message_url";
    static final String CONFIGURABLE_MSG_ENG_URL = "message_en_url";
    static final String CONFIGURABLE_MSG_DATE = "message_config_date";

    static final String SHOW_FLASH = "showFlash";
    static final String FLASH_LAST_UPDATE = "flashLastUpdate";
    static final String FLASH_DISPLAY_NUMBER = "displayNumber";

    /**
     * Several MTR_CLUB_* and MC_* pairs hold identical text (octopus info, hotline, my opinion,
     * T&C). Personal T&C and FAQ differ: "mtrclub_personal_zh" against "mtrclub_personal_tnc_zh",
     * and the FAQ keys differ in letter case.
     */
    static final String MTR_CLUB_PERSONAL_TNC_ZH = "mtrclub_personal_zh";
    static final String MTR_CLUB_PERSONAL_TNC_EN = "mtrclub_personal_en";
    static final String MTR_CLUB_OCTOPUS_INFO_ZH = "mtrclub_octopus_info_zh";
    static final String MTR_CLUB_OCTOPUS_INFO_EN = "mtrclub_octopus_info_en";
    static final String MTR_CLUB_HOTLINE_ZH = "mtrclub_hotline_zh";
    static final String MTR_CLUB_HOTLINE_EN = "mtrclub_hotline_en";
    static final String MTR_CLUB_MY_OPINION_ZH = "mtrclub_my_opinion_zh";
    static final String MTR_CLUB_MY_OPINION_EN = "mtrclub_my_opinion_en";
    static final String MTR_CLUB_PERSONAL_FAQ_ZH = "mtrclub_faq_zh";
    static final String MTR_CLUB_PERSONAL_FAQ_EN = "mtrclub_faq_en";
    static final String MTR_CLUB_TNC_ZH = "mtrclub_tnc_zh";
    static final String MTR_CLUB_TNC_EN = "mtrclub_tnc_en";

    static final String DESC_FIELD = "desc";
    static final String TYPE = "type";
    static final String PLAY_STORE_URL = "googlePlayLink";
    static final String IS_HIDDENIN_TABLET = "isHiddenInTablet";
    static final String MC_PERSONAL_TNC_ZH = "mtrclub_personal_tnc_zh";
    static final String MC_PERSONAL_TNC_EN = "mtrclub_personal_tnc_en";
    static final String MC_OCTOPUS_INFO_ZH = "mtrclub_octopus_info_zh";
    static final String MC_OCTOPUS_INFO_EN = "mtrclub_octopus_info_en";
    static final String MC_HOTLINE_ZH = "mtrclub_hotline_zh";
    static final String MC_HOTLINE_EN = "mtrclub_hotline_en";
    static final String MC_MY_OPINION_ZH = "mtrclub_my_opinion_zh";
    static final String MC_MY_OPINION_EN = "mtrclub_my_opinion_en";
    static final String MC_TNC_ZH = "mtrclub_tnc_zh";
    static final String MC_TNC_EN = "mtrclub_tnc_en";
    /**
     * The upper-case "ZH" sets this apart from MTR_CLUB_PERSONAL_FAQ_ZH; Java string equality is
     * case-sensitive, so the two never match.
     */
    static final String MC_FAQ_ZH = "mtrclub_faq_ZH"; //should be as is
    static final String MC_FAQ_EN = "mtrclub_faq_en";

    static final String VI_DESCRIPTION_ZH = "viDescriptionZh";
    static final String VI_DESCRIPTION_EN = "viDescriptionEn";


    static final String LOCAT_LOG_INTERVAL = "location_logging_interval";

    /**
     * These keys carry their own version markers, _v9 and forV10Above, instead of
     * TAG_VERSION_SUFFIX.
     */
    static final String ENABLE_LR_FIRST_LAST_TRAIN = "enableLRFirstLastTrain_v9";
    static final String ENABLE_QR_TICKET_V10_ABOVE = "enableQRTicket_forV10Above";
}
