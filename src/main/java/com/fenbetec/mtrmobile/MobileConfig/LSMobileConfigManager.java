/*
 * Holds the remote feature settings that the app reads by ConfigType. updateMobileConfig asks
 * LSMobileConfigNetworkCallManager for the version_check content, and handleMobileConfigResult
 * saves the response as JSON in SharedPreferences when the response holds an entry titled with the
 * current apiVersion. getMobileConfig lazily parses that JSON into the static mobileConfig cache,
 * finds the matching entry and returns the value of the setting whose key getMobileConfigString
 * gives for the type. A set of tool-related types skips the stored settings and is answered from
 * AllToolsCache through needSpecialHandleType and getSpecialHandleValue. Both result paths may
 * also replace the version-check URL and, for async requests, start an app update check.
 */
package com.fenbetec.mtrmobile.MobileConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.group.Settings;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache;

import app.events.LifestyleRequestAlpha;
import config.AppConfig;
import app.config.DataUpdateManager;

import java.util.List;

/**
 * Used as a lazily created singleton through getInstance; the parsed config cache is static, while
 * the matched entry and the request observable live on that single instance.
 */
public class LSMobileConfigManager {
    private static LSMobileConfigManager mShareInstance = null;
    /**
     * Each constant names one remote setting; getMobileConfigString maps it to the key used in the
     * CMS settings list, and a subset is answered from the tools cache instead.
     */
    public enum ConfigType {
        STUDENT_SCHEME,
        STUDENT_SCHEME_URL_EN,
        STUDENT_SCHEME_URL_ZH,
        ENABLE_CP_PUSH_SERVER,
        PTN_MAX_QUOTA,
        WTI_ON_OFF,
        WTI_ICON,
        WTI_URL_EN,
        WTI_URL_ZH,
        LOST_PROPERTY,
        LOST_PROPERTY_URL_EN,
        LOST_PROPERTY_URL_ZH,
        ENABLE_STAMP_CARD,
        ENABLE_PRIVILEGES,
        ENABLE_IN_APP_RATING,
        SURVEY_URL_EN,
        SURVEY_URL_ZH,
        ENABLE_TAXI_HAILING,
        ENABLE_FREQ_USED_TOOLS_FOURTH,
        FREQ_USED_TOOLS_FOURTH_URL,
        FREQ_USED_TOOLS_FOURTH_ICON_EN,
        FREQ_USED_TOOLS_FOURTH_ICON_ZH,
        FREQ_USED_TOOLS_FOURTH_NAME_EN,
        FREQ_USED_TOOLS_FOURTH_NAME_ZH,
        MEMBER_TAGS_TIMEOUT_MIN,
        DISABLE_CONTENT_SERVICE,
        DISABLE_CONTENT_SERVICE_LOCALIZED,
        ENABLE_INSTANT_WIN,
        OTP_EXPIRY_SECOND,
        ENABLE_TRANSIT_ETA,
        ENABLE_LOCATION_LOGGING,
        ENABLE_WHATSAPP_STICKER,
        ENABLE_ESTORE,
        ENABLE_NSL,
        ENABLE_CULTURAL_TOUR,
        CULTURAL_TOUR_SUPPORT_VERSION_NUMBER,
        ENABLE_WAITING_ROOM,
        QUEUE_IT_EXPIRY_PERIOD,
        ENABLE_SELF_EARN_OCR,
        MTR_MALLS_OCR_MIN_CONFIDENCE,
        STATION_SHOPS_OCR_MIN_CONFIDENCE,
        OTHERS_OCR_MIN_CONFIDENCE,
        GDPR_VERSION_DB,
        GDPR_LINK_DB,
        GDPR_VERSION_WHITE_LIST,
        GDPR_LINK_WHITE_LIST,
        GDPR_VERSION_BLACK_LIST,
        GDPR_LINK_BLACK_LIST,
        BURN_POINT_EXPIRY_PERIOD,
        BADGE_BANNER_MSG_EN,
        BADGE_BANNER_MSG_ZH,
        ENABLE_BADGE,
        CHAT_BOT_ICON_URL,
        INSTANT_BADGE_LOCATION_TIMEOUT,
        ENABLE_PREDICTIVE_ROUTE,
        ENABLE_GAME,
        GAME_URL_EN,
        GAME_URL_ZH,
        ENABLE_WHATSAPP_CHATBOT,
        AUTO_REFRESH_INTERVAL,
        ECITY_SAVER_PURCHASE_ENABLE,
        ECITY_SAVER_HISTORY_ENABLE,
        MALL_DISTANCE_FILTER,
        FARE_TABLE_AEL_WAVIE_URL,
        FARE_TABLE_AWE_WAVIE_URL,
        E_TICKET_DEVICE_TIME_CHECK_ENABLED,
        E_TICKET_ABNORMAL_DEVICE_TIME_MESSAGE_EN,
        E_TICKET_ABNORMAL_DEVICE_TIME_MESSAGE_ZH,
        AEL_FARE_DETAILS_ENABLED,
        ENABLE_PROMOTION_CATEGORY_ALL,
        ECITY_SAVER_SHORTCUT_ENABLE,
        PAYG_LINKUP_ENABLE,
        PAYG_HISTORY_ENABLE,
        ENABLE_LR_MAP_TUEN_MUN_SWIMMING_POOL
    }
    /**
     * Serves both as the SharedPreferences file name and as the key of the single string that
     * holds the whole response JSON.
     */
    public static final String KEY_MOBILE_CONFIG = "mobile_config";
    /**
     * Parsed copy of the saved JSON, shared by all callers; null means getMobileConfig must
     * reparse it from SharedPreferences, which is why updateMobileConfig and a successful save
     * both reset it.
     */
    private static LSMobileConfigResponse mobileConfig = null;

    /**
     * Entry whose title matched the apiVersion in the last handled response or cached fallback;
     * this class reads only its file URL.
     */
    private LSMobileConfigResponse.LSMobileConfig mobileConfigEntry = null;

    /**
     * updateMobileConfig observes the request LiveData through this object, and
     * handleMobileConfigResult swaps in a fresh instance each time a result arrives, so the next
     * update registers on a new object.
     */
    public LifestyleRequestAlpha mobileConfigObservable = new LifestyleRequestAlpha();

    /**
     * Synchronized so that concurrent first calls cannot create two managers.
     */
    public static synchronized LSMobileConfigManager getInstance() {
        if (mShareInstance == null) {
            mShareInstance = new LSMobileConfigManager();
        }

        return mShareInstance;
    }

    /**
     * Translates a ConfigType into the key string used in the remote settings list. Keys mostly
     * mirror the constant name in lower case, but not always: WTI_ON_OFF is stored as enable_wti
     * and CHAT_BOT_ICON_URL as chatbot_icon_url. A type without a case here leaves keyString null,
     * so getMobileConfig would find no matching setting and return null.
     */
    static String getMobileConfigString(ConfigType type, Context context) {
        String keyString = null;
        switch (type) {
            case ENABLE_CP_PUSH_SERVER:
                keyString = "enable_cp_push_server";
                break;
            case STUDENT_SCHEME:
                keyString = "student_scheme";
                break;
            case STUDENT_SCHEME_URL_EN:
                keyString = "student_scheme_url_en";
                break;
            case STUDENT_SCHEME_URL_ZH:
                keyString = "student_scheme_url_zh";
                break;
            case PTN_MAX_QUOTA:
                keyString = "ptn_max_quota";
                break;
            case WTI_ON_OFF:
                keyString = "enable_wti";
                break;
            case WTI_ICON:
                keyString = "wti_icon";
                break;
            case WTI_URL_EN:
                keyString = "wti_url_en";
                break;
            case WTI_URL_ZH:
                keyString = "wti_url_zh";
                break;
            case LOST_PROPERTY:
                keyString = "lost_property";
                break;
            case LOST_PROPERTY_URL_EN:
                keyString = "lost_property_url_en";
                break;
            case LOST_PROPERTY_URL_ZH:
                keyString = "lost_property_url_zh";
                break;
            case ENABLE_STAMP_CARD:
                keyString = "enable_stamp_card";
                break;
            case ENABLE_TAXI_HAILING:
                keyString = "enable_taxi_hailing";
                break;
            case ENABLE_PRIVILEGES:
                keyString = "enable_privileges";
                break;
            case ENABLE_IN_APP_RATING:
                keyString = "enable_in_app_rating";
                break;
            case SURVEY_URL_EN:
                keyString = "survey_url_en";
                break;
            case SURVEY_URL_ZH:
                keyString = "survey_url_zh";
                break;
            case ENABLE_FREQ_USED_TOOLS_FOURTH:
                keyString = "enable_freq_used_tools_fourth";
                break;
            case FREQ_USED_TOOLS_FOURTH_URL:
                keyString = "freq_used_tools_fourth_url";
                break;
            case FREQ_USED_TOOLS_FOURTH_ICON_EN:
                keyString = "freq_used_tools_fourth_icon_en";
                break;
            case FREQ_USED_TOOLS_FOURTH_ICON_ZH:
                keyString = "freq_used_tools_fourth_icon_zh";
                break;
            case FREQ_USED_TOOLS_FOURTH_NAME_EN:
                keyString = "freq_used_tools_fourth_name_en";
                break;
            case FREQ_USED_TOOLS_FOURTH_NAME_ZH:
                keyString = "freq_used_tools_fourth_name_zh";
                break;
            case MEMBER_TAGS_TIMEOUT_MIN:
                keyString = "member_tags_timeout_min";
                break;
            case DISABLE_CONTENT_SERVICE:
                keyString = "disable_content_service";
                break;
            case DISABLE_CONTENT_SERVICE_LOCALIZED:
                keyString = "disable_content_service_localized";
                break;
            case ENABLE_INSTANT_WIN:
                keyString = "enable_instant_win";
                break;
            case OTP_EXPIRY_SECOND:
                keyString = "otp_expiry_second";
                break;
            case ENABLE_TRANSIT_ETA:
                keyString = "enable_transit_eta";
                break;
            case ENABLE_LOCATION_LOGGING:
                keyString = "enable_location_logging";
                break;
            case ENABLE_WHATSAPP_STICKER:
                // The stored key has no underscore between whatsapp and sticker.
                keyString = "enable_whatsappsticker";
                break;
            case ENABLE_ESTORE:
                keyString = "enable_estore";
                break;
            case ENABLE_NSL:
                keyString = "enable_nsl";
                break;
            case ENABLE_CULTURAL_TOUR:
                keyString = "enable_cultural_tour";
                break;
            case CULTURAL_TOUR_SUPPORT_VERSION_NUMBER:
                // The stored key ends in _no, not _number.
                keyString = "cultural_tour_support_version_no";
                break;
            case ENABLE_WAITING_ROOM:
                keyString = "enable_waiting_room";
                break;
            case QUEUE_IT_EXPIRY_PERIOD:
                keyString = "queue_it_expiry_period";
                break;
            case ENABLE_SELF_EARN_OCR:
                keyString = "enable_self_earn_ocr";
                break;
            case MTR_MALLS_OCR_MIN_CONFIDENCE:
                keyString = "mtr_malls_ocr_min_confidence";
                break;
            case STATION_SHOPS_OCR_MIN_CONFIDENCE:
                keyString = "station_shops_ocr_min_confidence";
                break;
            case OTHERS_OCR_MIN_CONFIDENCE:
                keyString = "others_ocr_min_confidence";
                break;
            case GDPR_VERSION_DB:
                keyString = "gdpr_version_db";
                break;
            case GDPR_LINK_DB:
                keyString = "gdpr_link_db";
                break;
            case GDPR_VERSION_WHITE_LIST:
                keyString = "gdpr_version_white_list";
                break;
            case GDPR_LINK_WHITE_LIST:
                keyString = "gdpr_link_white_list";
                break;
            case GDPR_VERSION_BLACK_LIST:
                keyString = "gdpr_version_black_list";
                break;
            case GDPR_LINK_BLACK_LIST:
                keyString = "gdpr_link_black_list";
                break;
            case BURN_POINT_EXPIRY_PERIOD:
                keyString = "burn_point_expiry_period";
                break;
            case BADGE_BANNER_MSG_EN:
                keyString = "badge_banner_msg_en";
                break;
            case BADGE_BANNER_MSG_ZH:
                keyString = "badge_banner_msg_zh";
                break;
            case ENABLE_BADGE:
                keyString = "enable_badge";
                break;
            case CHAT_BOT_ICON_URL:
                keyString = "chatbot_icon_url";
                break;
            case INSTANT_BADGE_LOCATION_TIMEOUT:
                keyString = "instant_badge_location_timeout";
                break;
            case ENABLE_PREDICTIVE_ROUTE:
                keyString = "enable_predictive_route";
                break;
            case ENABLE_GAME:
                keyString = "enable_game";
                break;
            case GAME_URL_EN:
                keyString = "game_url_en";
                break;
            case GAME_URL_ZH:
                keyString = "game_url_zh";
                break;
            case ENABLE_WHATSAPP_CHATBOT:
                keyString = "enable_whatsapp_chatbot";
                break;
            case AUTO_REFRESH_INTERVAL:
                keyString = "auto_refresh_interval";
                break;
            case ECITY_SAVER_PURCHASE_ENABLE:
                keyString = "ecity_saver_purchase_enable";
                break;
            case ECITY_SAVER_HISTORY_ENABLE:
                keyString = "ecity_saver_history_enable";
                break;
            case MALL_DISTANCE_FILTER:
                keyString = "mall_distance_filter";
                break;
            case FARE_TABLE_AEL_WAVIE_URL:
                keyString = "fare_table_ael_wavie_url";
                break;
            case FARE_TABLE_AWE_WAVIE_URL:
                keyString = "fare_table_awe_wavie_url";
                break;
            case AEL_FARE_DETAILS_ENABLED:
                keyString = "ael_fare_details_enabled";
                break;
            case ENABLE_PROMOTION_CATEGORY_ALL:
                keyString = "enable_promotion_category_all";
                break;
            case ECITY_SAVER_SHORTCUT_ENABLE:
                keyString = "ecity_saver_shortcut_enable";
                break;
            case PAYG_LINKUP_ENABLE:
                keyString = "payg_linkup_enable";
                break;
            case PAYG_HISTORY_ENABLE:
                keyString = "payg_history_enable";
                break;
            case ENABLE_LR_MAP_TUEN_MUN_SWIMMING_POOL:
                keyString = "enable_lr_map_tuen_mun_swimming_pool";
                break;
            case E_TICKET_DEVICE_TIME_CHECK_ENABLED:
                keyString = "e_ticket_device_time_check_enabled";
                break;
            case E_TICKET_ABNORMAL_DEVICE_TIME_MESSAGE_EN:
                keyString = "e_ticket_abnormal_device_time_message_en";
                break;
            case E_TICKET_ABNORMAL_DEVICE_TIME_MESSAGE_ZH:
                keyString = "e_ticket_abnormal_device_time_message_zh";
                break;

        }
        return keyString;
    }

    /**
     * Processes one request result. On SUCCESS the fresh response is saved and made current; on
     * ERROR the previously saved JSON is consulted instead. Any other status does nothing beyond
     * resetting the observable.
     */
    private void handleMobileConfigResult(boolean asyncRequest, Resource2 response) {
        // Reset before handling, so the next updateMobileConfig call observes through a new
        // object.
        mobileConfigObservable = new LifestyleRequestAlpha();
        if (response.status == Resource2.Status.SUCCESS) {
            // getEntryByVersion returns null when no entry's title equals
            // app.config2.AppConfig.apiVersion.
            this.mobileConfigEntry = ((LSMobileConfigResponse)response.data).getEntryByVersion();
            // The response is saved only when it contains an entry for this apiVersion, so a
            // response without one leaves the earlier saved config in place.
            if (mobileConfigEntry != null){
                // The whole response is saved, all entries included; getMobileConfig later picks
                // the matching entry again by its title.
                String mobileConfigJson = new Gson().toJson(response.data);
                SharedPreferences prefs = MTRMobileApplication.getInstance().getApplicationContext().getSharedPreferences(KEY_MOBILE_CONFIG, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(KEY_MOBILE_CONFIG, mobileConfigJson);
                // apply writes to disk asynchronously, but the in-memory SharedPreferences already
                // holds the new string for the reparse that follows.
                editor.apply();
                // Clears the parsed cache so that the next getMobileConfig reparses the JSON just
                // saved.
                mobileConfig = null;

                // Starts from the current version-check URL. If the entry has a file with a
                // non-empty url, that url replaces AppConfig.versionCheckUrl for the rest of the
                // process and is the one passed to checkAppUpdate; a null file or an empty url
                // keeps the existing URL. versionCheckUrl lives on config.AppConfig, while the
                // title check uses app.config2.AppConfig.apiVersion, a different class.
                String url = AppConfig.versionCheckUrl;
                if (mobileConfigEntry.file != null && !TextUtils.isEmpty(mobileConfigEntry.file.url)) {
                    AppConfig.versionCheckUrl =  mobileConfigEntry.file.url;
                    url = AppConfig.versionCheckUrl;
                }

                // The update check runs only for async requests; the no-argument
                // updateMobileConfig passes false and skips it.
                if (asyncRequest) {
                    DataUpdateManager.getInstance().checkAppUpdate(MTRMobileApplication.getCurrentActivity(), url, null, false);
                }

            }
        } else if (response.status == Resource2.Status.ERROR) {
            // fall back to the cached config
            SharedPreferences prefs = MTRMobileApplication.getInstance().getApplicationContext().getSharedPreferences(KEY_MOBILE_CONFIG, Context.MODE_PRIVATE);
            // The empty default means nothing was ever saved, and in that case the error branch
            // does nothing.
            String mobileConfigJson = prefs.getString(KEY_MOBILE_CONFIG, "");
            Gson gson = new Gson();

            // Only the entry and the URL are refreshed here; getMobileConfig parses the same saved
            // JSON on its own, because updateMobileConfig already cleared mobileConfig.
            if (!TextUtils.isEmpty(mobileConfigJson)) {
                LSMobileConfigResponse object = gson.fromJson(mobileConfigJson, LSMobileConfigResponse.class);
                if (object != null) {
                    List<LSMobileConfigResponse.LSMobileConfig> listMobileConfigs = object.entries;
                    if (listMobileConfigs != null) {
                        // Same title match as getEntryByVersion, done inline on the cached copy;
                        // the loop variable is a local that hides the static mobileConfig field.
                        for (LSMobileConfigResponse.LSMobileConfig mobileConfig : listMobileConfigs) {
                            if (mobileConfig != null && !TextUtils.isEmpty(mobileConfig.title) && mobileConfig.title.equals(app.config2.AppConfig.apiVersion)) {
                                mobileConfigEntry = mobileConfig;
                                break;
                            }
                        }

                        // If no cached entry matches, mobileConfigEntry keeps the value it already
                        // had, and that value drives the URL and update check below.
                        if (mobileConfigEntry != null) {
                            if (mobileConfigEntry.file != null && !TextUtils.isEmpty(mobileConfigEntry.file.url)) {
                                AppConfig.versionCheckUrl = mobileConfigEntry.file.url;
                            }

                            if (asyncRequest) {
                                DataUpdateManager.getInstance().checkAppUpdate(MTRMobileApplication.getCurrentActivity(), AppConfig.versionCheckUrl, null, false);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns true only when the current value equals value. A null lookup result gives false.
     * value itself must be non-null, or equals throws a NullPointerException. For special types
     * the comparison is against "1", "0" or "".
     */
    public boolean checkMobileConfig(LSMobileConfigManager.ConfigType configType, String value) {
        String compareString = getMobileConfig(configType);
        return value.equals(compareString);
    }

    /**
     * Special types return early from the tools cache. Otherwise the static cache is parsed from
     * SharedPreferences on first use, and only the first entry titled with apiVersion is searched
     * for a setting whose key matches getMobileConfigString. Example: with entries [title "other",
     * title equal to apiVersion with settings {key "enable_nsl", value "1"}], ENABLE_NSL skips the
     * first entry and returns "1".
     */
    public String getMobileConfig(LSMobileConfigManager.ConfigType configType) {
        if (needSpecialHandleType(configType)) {
            return  getSpecialHandleValue(configType);
        }

        if (mobileConfig == null) {

            SharedPreferences prefs = MTRMobileApplication.getInstance().getApplicationContext().getSharedPreferences(KEY_MOBILE_CONFIG, Context.MODE_PRIVATE);
            String mobileConfigJson = prefs.getString(KEY_MOBILE_CONFIG, "");
            // Nothing has been saved yet, so callers get null and the cache stays null; the next
            // call tries again.
            if (TextUtils.isEmpty(mobileConfigJson)) {
                return null;
            }

            Gson gson = new Gson();
            // Gson may still yield null here, which the check below turns into a null result; a
            // null cache then forces a fresh parse on the next call.
            mobileConfig = gson.fromJson(mobileConfigJson, LSMobileConfigResponse.class);
        }

        LSMobileConfigResponse object = mobileConfig;
        if (object == null) {
            return null;
        }

        List<LSMobileConfigResponse.LSMobileConfig> listMobileConfigs =  object.entries;
        if (listMobileConfigs == null || listMobileConfigs.isEmpty()) {
            return null;
        }

        int i = 0;
        for (i = 0; i < object.entries.size(); i++) {
            LSMobileConfigResponse.LSMobileConfig mobileConfig = object.entries.get(i);
            if (mobileConfig == null || TextUtils.isEmpty(mobileConfig.title) || !mobileConfig.title.equals(app.config2.AppConfig.apiVersion)) {
                continue;
            }

            // Settings with an empty key are skipped. settings.value is returned as stored, so it
            // may itself be null.
            if (object.entries.get(i).settings != null && object.entries.get(i).settings.size() > 0) {
                List<Settings> listSettings = object.entries.get(i).settings;
                for (Settings settings : listSettings) {
                    if (!TextUtils.isEmpty(settings.key) && settings.key.equals(getMobileConfigString(configType,  MTRMobileApplication.getCurrentActivity())) ) {
                        return settings.value;
                    }
                }
            }
            // Stops after the first matching entry even when that entry has no matching setting,
            // so later entries with the same title are never consulted.
            break;
        }
        return null;
    }

    /**
     * Turns a missing value into the empty string so that callers can compare or display it
     * without a null check.
     */
    public String getMobileConfigNoNull(LSMobileConfigManager.ConfigType configType) {
        String mobileConfigStr = getMobileConfig(configType);
        if (mobileConfigStr == null){
            return "";
        } else {
            return mobileConfigStr;
        }
    }

    /**
     * Answers the tool-backed types: each listed type returns "1" or "0" from AllToolsCache
     * according to its tool id. needSpecialHandleType also routes ENABLE_FREQ_USED_TOOLS_FOURTH
     * here; it has no case, so it yields the empty string rather than a stored setting.
     */
    public String getSpecialHandleValue(LSMobileConfigManager.ConfigType configType) {
        String toolKey = getToolIdByConfigType(configType);

        switch (configType){
            case STUDENT_SCHEME:
            case WTI_ON_OFF:
            case LOST_PROPERTY:
            case ENABLE_STAMP_CARD:
            case ENABLE_TAXI_HAILING:
            case ENABLE_INSTANT_WIN:
            case ENABLE_WHATSAPP_STICKER:
            case ENABLE_ESTORE:
            case ENABLE_BADGE:
            case ENABLE_GAME:
                return checkInAllTools(toolKey);
            case ENABLE_TRANSIT_ETA:
                // always enabled
                return "1";
            default:
                return "";
        }
    }

    /**
     * Encodes tool availability as the string "1" when the tool is available and "0" otherwise.
     */
    private String checkInAllTools(String toolKey){
        boolean isEnabled = AllToolsCache.of().isToolAvailable(toolKey);
        return isEnabled?"1": "0";
    }

    /**
     * Tool ids in AllToolsCache differ from the remote setting keys; for example,
     * ENABLE_TAXI_HAILING is book_taxi and ENABLE_ESTORE is online_shopping. Unlisted types get
     * the empty string.
     */
    public String getToolIdByConfigType(LSMobileConfigManager.ConfigType configType) {
        String toolKey = "";
        switch (configType){
            case STUDENT_SCHEME:
                toolKey = "student_scheme";
                break;
            case WTI_ON_OFF:
                toolKey = "waitingtimeindicator";
                break;
            case LOST_PROPERTY:
                toolKey = "lost_property";
                break;
            case ENABLE_STAMP_CARD:
                toolKey = "stamp_card";
                break;
            case ENABLE_TAXI_HAILING:
                toolKey = "book_taxi";
                break;
            case ENABLE_INSTANT_WIN:
                toolKey = "instant_win";
                break;
            case ENABLE_TRANSIT_ETA:
                toolKey = "transit_eta";
                break;
            case ENABLE_WHATSAPP_STICKER:
                toolKey = "whatsappsticker";
                break;
            case ENABLE_ESTORE:
                toolKey = "online_shopping";
                break;
            case ENABLE_BADGE:
                toolKey = "badge";
                break;
            case ENABLE_GAME:
                toolKey = "badge_game";
                break;
            default:
                toolKey = "";
        }
        return toolKey;
    }

    /**
     * Must stay in step with getSpecialHandleValue, because any type that returns true here never
     * reaches the stored settings in getMobileConfig.
     */
    public boolean needSpecialHandleType(LSMobileConfigManager.ConfigType configType) {
        switch (configType){
            case STUDENT_SCHEME:
            case WTI_ON_OFF:
            case LOST_PROPERTY:
            case ENABLE_STAMP_CARD:
            case ENABLE_TAXI_HAILING:
            case ENABLE_FREQ_USED_TOOLS_FOURTH:
            case ENABLE_INSTANT_WIN:
            case ENABLE_TRANSIT_ETA:
            case ENABLE_WHATSAPP_STICKER:
            case ENABLE_ESTORE:
            case ENABLE_BADGE:
            case ENABLE_GAME:
                return true;
            default:
                return false;
        }
    }

    /**
     * Refreshes without triggering the app update check.
     */
    public void updateMobileConfig(){
        updateMobileConfig(false);
    }

    /**
     * Clears the parsed cache first, so reads made while the request is in flight reparse the
     * previously saved JSON. The result is then handed to handleMobileConfigResult through the
     * observable.
     */
    public void updateMobileConfig(boolean asyncRequest) {
        mobileConfig = null;
        ResultLiveData response = LSMobileConfigNetworkCallManager.getInstance().callMobileConfigAPI();

        // The lambda captures asyncRequest and passes it through to decide whether to run the
        // update check.
        mobileConfigObservable.observe(response, result -> handleMobileConfigResult(asyncRequest, (Resource2) result));
    }
}
