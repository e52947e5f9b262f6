package rentemex;

/**
 * Constant string tables: four groups of ykt ids and two ordered lists of parameter names.
 */
public interface RentemexParamNames {

    /**
     * The four ykt id arrays share no value, so any id falls into at most one group.
     */
    String[] CARD_DATA_YKT_IDS = {"10000101", "20000006"};
    String[] EXTRA_CARD_DATA_YKT_IDS = {"10000087", "10000088", "10000089", "10000090", "20000007", "20000012"};
    String[] SWITCH_INTERVAL_YKT_IDS = {"10000121", "20000101"};
    String[] OTHER_CARD_DATA_YKT_IDS = {"10000137", "20001400"};

    /**
     * 27 names kept in a fixed order that is not sorted; SWITCH_INTERVAL_SIGN_PARAM_NAMES holds
     * 15.
     */
    String[] SIGN_PARAM_NAMES = {"city_code", "ykt_id", "refresh_type", "cc_no", "cc_use_count", "cc_use_limit",
            "cc_md5", "cc_valid_begin_time", "trustpay_info", "device_id", "device_info", "version",
            "appid", "openid", "timestamp", "nonce_str", "cn", "card_data_refresh_flag",
            "card_data_force_refresh_flag", "pay_type",
            "ticket_hash_value", "latitude", "longitude", "channel_code", "card_state_time",
            "refresh_reason", "card_id"};

    /**
     * Every name here except app_os also appears in SIGN_PARAM_NAMES.
     */
    String[] SWITCH_INTERVAL_SIGN_PARAM_NAMES = {"city_code", "ykt_id", "refresh_type", "device_id", "device_info",
            "app_os", "version", "appid", "openid", "timestamp", "nonce_str", "cn",
            "latitude", "longitude", "channel_code"};

}
