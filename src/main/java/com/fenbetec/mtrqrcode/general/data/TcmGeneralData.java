/*
 * Gathers the status and result codes used by the payment data classes and turns codes into what
 * the app shows. Both lookup methods fill their table on first use and keep it afterwards. destroy
 * empties the display tables so they are built again on the next call. Codes from different
 * families share values, e.g. "01" is both SIGN_STATUS_UNBIND_ID and FARE_TYPE_FIRST_CLASS_ID, so
 * a code has meaning only within its family.
 */
package com.fenbetec.mtrqrcode.general.data;

import com.fenbetec.mtrqrcode.R;

import java.util.HashMap;

import resource.ResourceStrings;

public class TcmGeneralData {
    public static final String TAG = "TcmGeneralData";

    public static final String RESPONSE_SUCCESS_PREFIX = "20";

    public static final String RESPONSE_MTR_NOT_SIGN = "800400";

    public static final String RESPONSE_MTR_HAS_SIGN = "800000";

    public static final String RESPONSE_MTR_SYSTEM_ERROR = "800200";

    public static final String RESPONSE_MTR_EXPIRED_ERROR = "-100001";

    public static final String RESPONSE_MTR_LOST_CHANNEL_ERROR = "-100002";

    public static final String RESPONSE_MTR_NETWORK_ERROR = "-100003";

    public static final String MTR_OPEN_LAUNCH_TYPE_FROM_ACTIVATE = "4";

    /**
     * Sign status codes, here and in the SIGN_STATUS_ constants below, are the values held in
     * FundSourceBean.signStatus.
     */
    public static final String SIGN_STATUS_UNBIND_ID = "01";

    public static final String FREE_TRIP_NONE_ID = "0";

    public static final String FREE_TRIP_NORMAL_ID = "1";

    public static final String FARE_TYPE_FIRST_CLASS_ID = "01";

    public static final String FARE_TYPE_STANDARD_ID = "00";

    public static final String SIGN_STATUS_BINDING_ID = "00";

    public static final String SIGN_STATUS_UNBINDING_ID = "03";

    public static final String SIGN_STATUS_SWITCH_ID = "02";

    public static final String SIGN_STATUS_IN_USED_ID = "04";

    public static final String SIGN_STATUS_BIND_ID = "06";

    public static final String SIGN_STATUS_DEACTIVE_ID = "05";

    /**
     * Sign status code to display text, built by getSignStatusShowName.
     */
    private static final HashMap<String, String> SIGN_STATUS_CODE_TO_SHOW_NAME_MAP = new HashMap<>();

    private static final HashMap<String, String> TICKET_TYPE_CODE_TO_SHOW_NAME_MAP = new HashMap<>();

    private static final HashMap<String, String> TICKET_TYPE_CODE_TO_SHOW_DETAIL_MAP = new HashMap<>();

    private static final HashMap<String, String> FARE_TYPE_CODE_TO_SHOW_NAME_MAP = new HashMap<>();

    /**
     * Raw customer-info result code to one of the three RESPONSE_MTR_* sign codes, built by
     * getCustomerInfoResultMapCode.
     */
    private static final HashMap<String, String> CUSTOMER_INFO_RESPONSE_CODE_MAP = new HashMap<>();

    /**
     * Empties the display tables; getSignStatusShowName rebuilds its table on its next call made
     * while a context is available.
     */
    public static void destroy() {
        SIGN_STATUS_CODE_TO_SHOW_NAME_MAP.clear();

        TICKET_TYPE_CODE_TO_SHOW_NAME_MAP.clear();

        TICKET_TYPE_CODE_TO_SHOW_DETAIL_MAP.clear();

        FARE_TYPE_CODE_TO_SHOW_NAME_MAP.clear();
    }

    /**
     * Groups a raw result code. For example, "203001" gives "800400" (RESPONSE_MTR_NOT_SIGN) and
     * "500000" gives "800200". A code not in the table, including null, comes back unchanged.
     */
    public static String getCustomerInfoResultMapCode(String code) {
        if(CUSTOMER_INFO_RESPONSE_CODE_MAP.size() <= 0) {
            // 结果码归类：已签约 800000，未签约 800400，其他异常 800200；未列出的结果码原样返回
            CUSTOMER_INFO_RESPONSE_CODE_MAP.put("403004", TcmGeneralData.RESPONSE_MTR_HAS_SIGN);
            CUSTOMER_INFO_RESPONSE_CODE_MAP.put("203011", TcmGeneralData.RESPONSE_MTR_HAS_SIGN);
            CUSTOMER_INFO_RESPONSE_CODE_MAP.put("203003", TcmGeneralData.RESPONSE_MTR_HAS_SIGN);
            CUSTOMER_INFO_RESPONSE_CODE_MAP.put("203002", TcmGeneralData.RESPONSE_MTR_HAS_SIGN);
            CUSTOMER_INFO_RESPONSE_CODE_MAP.put("200000", TcmGeneralData.RESPONSE_MTR_HAS_SIGN);
            CUSTOMER_INFO_RESPONSE_CODE_MAP.put("601002", TcmGeneralData.RESPONSE_MTR_HAS_SIGN);
            CUSTOMER_INFO_RESPONSE_CODE_MAP.put("203001", TcmGeneralData.RESPONSE_MTR_NOT_SIGN);
            CUSTOMER_INFO_RESPONSE_CODE_MAP.put("203010", TcmGeneralData.RESPONSE_MTR_NOT_SIGN);
            CUSTOMER_INFO_RESPONSE_CODE_MAP.put("500000", TcmGeneralData.RESPONSE_MTR_SYSTEM_ERROR);
            CUSTOMER_INFO_RESPONSE_CODE_MAP.put("404001", TcmGeneralData.RESPONSE_MTR_SYSTEM_ERROR);
        }
        if(CUSTOMER_INFO_RESPONSE_CODE_MAP.containsKey(code)) {
            return CUSTOMER_INFO_RESPONSE_CODE_MAP.get(code);
        }
        return code;
    }

    /**
     * The table is built only while empty and once a context exists, since the texts come from
     * string resources; until then every lookup gives an empty string. "01" and "03" share the
     * processing text, and "06" shows the switching text. Unknown codes also give an empty string.
     */
    public static String getSignStatusShowName(String signStatus) {
        if(SIGN_STATUS_CODE_TO_SHOW_NAME_MAP.size() <= 0 && TcmDataManager.getInstance().getContext() != null) {
            SIGN_STATUS_CODE_TO_SHOW_NAME_MAP.put(TcmGeneralData.SIGN_STATUS_BINDING_ID, ResourceStrings.getString(R.string.PaymentSource_Status_Bound_Text));
            SIGN_STATUS_CODE_TO_SHOW_NAME_MAP.put(TcmGeneralData.SIGN_STATUS_UNBIND_ID, ResourceStrings.getString(R.string.PaymentSource_Status_Processing_Text));
            SIGN_STATUS_CODE_TO_SHOW_NAME_MAP.put(TcmGeneralData.SIGN_STATUS_SWITCH_ID, ResourceStrings.getString(R.string.PaymentSource_Status_Pending_Text));
            SIGN_STATUS_CODE_TO_SHOW_NAME_MAP.put(TcmGeneralData.SIGN_STATUS_UNBINDING_ID, ResourceStrings.getString(R.string.PaymentSource_Status_Processing_Text));
            SIGN_STATUS_CODE_TO_SHOW_NAME_MAP.put(TcmGeneralData.SIGN_STATUS_IN_USED_ID, ResourceStrings.getString(R.string.PaymentSource_Status_InUsed_Text));
            SIGN_STATUS_CODE_TO_SHOW_NAME_MAP.put(TcmGeneralData.SIGN_STATUS_BIND_ID, ResourceStrings.getString(R.string.PaymentSource_Status_Switching_Text));
        }
        if(SIGN_STATUS_CODE_TO_SHOW_NAME_MAP.containsKey(signStatus)) {
            return SIGN_STATUS_CODE_TO_SHOW_NAME_MAP.get(signStatus);
        }
        return "";
    }
}
