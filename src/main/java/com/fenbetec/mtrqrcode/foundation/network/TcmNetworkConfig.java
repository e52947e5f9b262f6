package com.fenbetec.mtrqrcode.foundation.network;

import com.fenbetec.mtrqrcode.general.data.TcmLocalConfigData;

/**
 * Constants shared by the network layer: API version, parent path segments, result codes,
 * timeouts, host and base paths.
 */
public class TcmNetworkConfig {
    public static final String TAG = "TcmNetworkConfig";

    /**
     * API version
     */
    public static final String VERSION_V1 = "v1";

    /**
     * 路径参数，分别是用户、设备、交易相关
     * 1. user        : user service
     * 2. device      : device service
     * 3. transaction : transaction service
     * 4. antipass    : antipass service
     */
    public static final String PARENT_PATH_USER = "user";
    public static final String PARENT_PATH_DEVICE = "device";
    public static final String PARENT_PATH_TRANSACTION = "transaction";
    public static final String PARENT_PATH_ANTIPASS = "antipass";

    /**
     * Network lib interceptor result
     */
    public static final String INTERCEPT_SUCCESS = "200000";
    /**
     * INTERCEPT_SUCCESS equals BaseTcmResponseBean.RESPONSE_SUCCESS. This value equals
     * CALL_REQUEST_FAILED, so the code alone cannot tell an intercept failure from a rejected
     * call.
     */
    public static final String INTERCEPT_FAILED = "400000";

    /**
     * Verify result code, value is 0 or 2
     */
    public static final int VERIFY_RESULT_FAILED = 0;
    /**
     * TcmNetworkCall.verify returns VERIFY_RESULT_SUCCESS when no verifier is set, and anything
     * else counts as not verified.
     */
    public static final int VERIFY_RESULT_SUCCESS = 2;

    /**
     * Network lib call result code
     */
    public static final String CALL_REQUEST_FAILED = "400000";

    /**
     * Unknown response result code
     */
    public static final String PESPONSE_UNKNOW_FAILED = "402000";

    /**
     * Cannot parse response
     */
    public static final String PARSE_UNKNOWN_FAILED = "501000";

    /**
     * Default network timeout
     */
    public static final int NETWORK_DEFAULT_TIMEOUT = 60;

    /**
     * Mobile network timeout
     */
    public static final int NETWORK_MOBILE_TIMEOUT = 60;

    /**
     * WIFI network timeout
     */
    public static final int NETWORK_WIFI_TIMEOUT = 20;

    /**
     * Used outside debug mode, and always by BaseTcmRequestBean.getBasePath.
     */
    public static final String PATH = "sscp/";
    private static final String PATH_PASSENGER_PRESIT = "sscp-passenger/";
    private static final String PATH_PAYMENT_PRESIT = "sscp-payment/";
    private static final String PATH_TRANSACTION_PRESIT = "sscp-transaction/";
    private static final String PATH_ANTIPASS_PRESIT = "sscp-antipass/";
    /**
     * One host for every mode. Only the base path switches with debug mode.
     */
    private static final String HOST = "https://proxy001.api.metro.example/";

    /**
     * Get host
     */
    public static String getHost() {
        return app.config2.AppConfig.serverUrl(HOST);
    }

    /**
     * Get pre sit path, "sscp-passenger/" or "sscp/"
     */
    public static String getPathPassenger() {
        // Debug mode is read on every call, so a change applies to the next lookup. The payment
        // and transaction getters follow the same rule.
        String result = PATH;
        if (TcmLocalConfigData.isDebugMode()) {
            result = PATH_PASSENGER_PRESIT;
        }
        return result;
    }

    /**
     * Get pre sit path, "sscp-payment/" or "sscp/"
     */
    public static String getPathPayment() {
        String result = PATH;
        if (TcmLocalConfigData.isDebugMode()) {
            result = PATH_PAYMENT_PRESIT;
        }
        return result;
    }

    /**
     * Get pre sit path, "sscp-transaction/" or "sscp/"
     */
    public static String getPathTransaction() {
        String result = PATH;
        if (TcmLocalConfigData.isDebugMode()) {
            result = PATH_TRANSACTION_PRESIT;
        }
        return result;
    }
}
