/*
 * Collects the string and integer constants used to build backend requests. Most entries are
 * action suffixes of the form '?action=name', paired with the form field keys and fixed value
 * codes sent as parameters. Push registration alone is built as a path on the register service URL
 * from AppConfig. Several names share one value, so either name yields the same request text.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network;

import com.fenbetec.mtrmobile.AppManager.AppConfig;

public class MCNetworkConstant {
    /**
     * Key under which a request names its action type, apart from the '?action=' query suffixes
     * below.
     */
    public static final String PARAM_ACTION_TYPE = "action_type";


    /**
     * Each action constant begins with '?', so appending it to an endpoint starts that URL's query
     * string; for example, an endpoint followed by MC_LOGIN ends in '?action=login'.
     */
    public static final String MC_LOGIN = "?action=login";
    public static final String MC_FORGET_PASSWORD = "?action=forgot_password";
    public static final String MC_REGISTRATION = "?action=registration";
    public static final String MC_UPDATE_MEMBER = "?action=update_member";
    public static final String MC_LOGOUT = "?action=logout";



    public static final String MC_CHECK_USERNAME = "?action=check_username";



    public static final String MC_GET_CAPTCHA = "?action=get_captcha";



    /**
     * Unlike the action suffixes, this holds a scheme-and-host prefix ending in ';icon=', so
     * whatever is appended after it becomes the icon value.
     */
    public static final String MC_ICON = "https://www.transit.example" + ";icon=";
    // --------------------------- Registraion Form ---------------------------
    public static final String PARAM_REGISTRANTION_FORM_SALUTATION = "salutation"; // M / F
    /**
     * Values are single letters rather than words, and language uses 'C' or 'E' rather than the
     * integer codes of the push language below.
     */
    public static final String VALUE_SALUTATION_MR = "M";
    public static final String VALUE_SALUTATION_MS = "F";
    public static final String PARAM_REGISTRANTION_FORM_LANGUAGE = "language";
    public static final String VALUE_LANG_ZH = "C";
    public static final String VALUE_LANG_ENG = "E";
    public static final String PARAM_REGISTRANTION_FORM_LAST_NAME = "last_name";
    public static final String PARAM_REGISTRANTION_FORM_MOBILE = "mobile";
    public static final String PARAM_REGISTRANTION_FORM_EMAIL = "email";
    public static final String PARAM_REGISTRANTION_FORM_USERNAME = "username";
    public static final String PARAM_REGISTRANTION_FORM_PASSWORD = "password";
    public static final String PARAM_REGISTRANTION_FORM_RETYPE_PASSWORD = "retype_password";
    public static final String PARAM_REGISTRANTION_FORM_OCTOPUS = "octopus";
    public static final String PARAM_REGISTRANTION_FORM_FIRST_NAME = "first_name";

    public static final String PARAM_REGISTRANTION_FORM_EDUCATION = "education";
    public static final String PARAM_REGISTRANTION_FORM_INCOME = "income";
    public static final String PARAM_REGISTRANTION_FORM_MOBILE_OPTIN = "mobile_optin";
    public static final String PARAM_REGISTRANTION_FORM_EMAIL_OPTIN = "email_optin";
    public static final String PARAM_REGISTRANTION_FORM_OCCUPATION = "occupation";
    public static final String PARAM_REGISTRANTION_FORM_DATE_OF_BIRTH = "date_of_birth";


    /**
     * Birthday day and month go under separate keys, apart from the combined date_of_birth key
     * above.
     */
    public static final String PARAM_REGISTRANTION_FORM_DATE_OF_BIRTH_DAY = "bdate_day";
    public static final String PARAM_REGISTRANTION_FORM_DATE_OF_BIRTH_MONTH = "bdate_month";

    public static final String PARAM_REGISTRANTION_FORM_CAPTCHA = "captcha_value";
    public static final String PARAM_REGISTRANTION_FORM_CAPTCHA_SESSION = "captcha_session";

    /**
     * Opt-in fields take 'Y' or 'N', whereas push opt-in below uses '1' or '0'.
     */
    public static final String VALUE_OPT_OUT = "N";
    public static final String VALUE_OPT_IN = "Y";

    // ============ Me View ====================
    public static final String MC_GET_MEMBER = "?action=get_member";
    // ============ Edit Profile ====================

    public static final String PARAM_CURRENT_PW = "current_password";

    //======== promotion detail ========
    public static final String PARAM_PROMOTION_ID = "promotion_id";
    /**
     * Promotion type codes: 'LP' is sent for the e-news category and 'EN' for the member e-news
     * category below.
     */
    public static final String PARAM_PROMOTION_TYPE = "promotion_type";
    public static final String VALUE_PROMOTION_CATEGORY_E_NEWS = "LP";

    //======= get member promotion
    public static final String VALUE_PROMOTION_CATEGORY_MEMBER_E_NEWS = "EN";


    public static final String MC_GET_PROMOTION = "?action=get_promotions";
    public static final String MC_GET_PROMOTION_DETAILS = "?action=get_promotion_detail";
    public static final String MC_GET_MEMBER_PROMOTION = "?action=get_member_promotions";
    public static final String MC_GET_MY_EVENT = "?action=get_myevent";


    // ======= GR related ========
    public static final String MC_GR_GET_PRODUCT_LIST = "?action=bps_get_product_list";
    /**
     * mobile_category takes either 'BPS' or 'EP' as its value.
     */
    public static final String PARAM_MOBILE_CATEGORY = "mobile_category";
    public static final String VALUE_MOBILE_CATEGORY_BPS = "BPS";
    public static final String VALUE_MOBILE_CATEGORY_EP = "EP";



    // ============= BPS Related ==========
    public static final String MC_GET_CSR_HISTORY = "?action=bps_history";
    /**
     * Same key string as PARAM_REGISTRANTION_FORM_OCTOPUS, so both names send the same parameter.
     */
    public static final String PARAM_OCTOPUS = "octopus";



    public static final String MC_BPS_REGISTER_BP_CARD = "?action=bps_register_bp_card";
    /**
     * Holds the same action as MC_GET_CSR_HISTORY; likewise, MC_BPS_GET_PRODUCT_LIST below equals
     * MC_GR_GET_PRODUCT_LIST.
     */
    public static final String MC_BPS_HISTORY = "?action=bps_history";
    public static final String PARAM_TOUCH_ID_SESSION_ID = "login_touchid_session";
    public static final String MC_BPS_GET_BP_CARD = "?action=bps_get_bp_card";
    public static final String PARAM_BP_CARD_CODE = "bp_card_code";
    public static final String MC_BPS_GET_PRODUCT_LIST = "?action=bps_get_product_list";


    public static final String MC_BPS_ZALVELOR_QUOTA = "?action=bps_zalvelor_quota";
    public static final String MC_BPS_GET_SUMMARY = "?action=bps_get_summary";
    public static final String MC_BPS_GET_REDEEM_HISTORY = "?action=bps_get_redeem_history";
    public static final String MC_BPS_GET_FUNCTIONS = "?action=bps_get_functions";

    public static final String MC_BPS_REDEEM_PRODUCT = "?action=bps_redeem_product";
    public static final String PARAM_LAST_RECORD_ID = "last_record_id";
    public static final String MC_BPS_REDEMPTION_HISTORY = "?action=bps_get_redemption_history";




    public static final String MC_BPS_UPDATE_CART = "?action=bps_update_cart";
    public static final String MC_BPS_REGISTER_ZALVELOR = "?action=bps_register_zalvelor";
    public static final String PARAM_ZALVELOR = "zalvelor";




    // =========================push notification============================
    public static final String MC_REGISTER_PUSH_NOTIFICATION = AppConfig.REGISTER_SERVICE_URL + "/RegisterPNS";

    /**
     * Push keys follow MC_REGISTER_PUSH_NOTIFICATION above, which, unlike the action constants, is
     * AppConfig's register service URL plus '/RegisterPNS'.
     */
    public static final String PARAM_PUSH_NOTIFICATION_MEMBER_ID = "member_id";
    public static final String PARAM_PUSH_TOKEN = "push_token";
    /**
     * Same string as PARAM_PUSH_TOKEN, so either name produces the same key.
     */
    public static final String PARAM_PUSH_NOTIFICATION_PUSH_TOKEN = "push_token";

    public static final String PARAM_PUSH_NOTIFICATION_LANGUAGE = "language";
    /**
     * Push language and device type are sent as integers, unlike the registration form's letter
     * codes; English is 1 and Chinese is 2.
     */
    public static final int VALUE_PUSH_LANG_EN = 1;
    public static final int VALUE_PUSH_LANG_ZH = 2;

    /**
     * Push opt-in flags are the strings '1' and '0', not integers.
     */
    public static final String VALUE_PUSH_OPTIN = "1";
    public static final String VALUE_PUSH_OPTOUT = "0";

    public static final String PARAM_PUSH_NOTIFICATION_DEVICE_ID = "device_id";
    public static final String PARAM_PUSH_NOTIFICATION_DEVICE_TYPE = "device_type";
    public static final int VALUE_PUSH_DEVICE_TYPE_ANDROID = 1;




    public static final String PARAM_SESSION = "session";
    /**
     * Same keys as the registration form's captcha_session and captcha_value.
     */
    public static final String PARAM_CAPTCHA_SESSION = "captcha_session";
    public static final String PARAM_CAPTCHA_VALUE = "captcha_value";


    /**
     * Same key as PARAM_PUSH_NOTIFICATION_DEVICE_ID.
     */
    public static final String PARAM_DEVICE_ID = "device_id";


    /**
     * Same keys as the registration form's username and password parameters.
     */
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_PASSWORD = "password";




    public static final String PARAM_YEAR_MONTH = "year_month";



}
