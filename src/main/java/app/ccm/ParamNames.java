/*
 * Groups request type codes into four small arrays and lists the request parameter names used for
 * card and device requests.
 */
package app.ccm;

// 请求类型码与请求参数名
public interface ParamNames {
    /**
     * Each code group holds at least one code beginning with 1 and one beginning with 2;
     * cardServiceCodes holds six codes, the others two each.
     */
    String[] cardRefreshCodes = { "10000101", "20000006" };
    String[] cardServiceCodes = { "10000087", "10000088", "10000089", "10000090", "20000007", "20000012" };
    String[] cardLimitCodes = { "10000121", "20000101" };
    String[] cardInfoCodes = { "10000137", "20001400" };

    String[] cardParamNames = {
            "city_code",
            "ykt_id",
            "refresh_type",
            "cc_no",
            "cc_use_count",
            "cc_use_limit",
            "cc_md5",
            "cc_valid_begin_time",
            "trustpay_info",
            "device_id",
            "device_info",
            "version",
            "appid",
            "openid",
            "timestamp",
            "nonce_str",
            "cn",
            "card_data_refresh_flag",
            "card_data_force_refresh_flag",
            "pay_type",
            "ticket_hash_value",
            "latitude",
            "longitude",
            "channel_code",
            "card_state_time",
            "refresh_reason",
            "card_id",
    };

    /**
     * Every name here also appears in cardParamNames except app_os, which only this list has. The
     * card-specific fields, such as the cc_ values and ticket_hash_value, are left out.
     */
    String[] deviceParamNames = {
            "city_code",
            "ykt_id",
            "refresh_type",
            "device_id",
            "device_info",
            "app_os",
            "version",
            "appid",
            "openid",
            "timestamp",
            "nonce_str",
            "cn",
            "latitude",
            "longitude",
            "channel_code",
    };
}
