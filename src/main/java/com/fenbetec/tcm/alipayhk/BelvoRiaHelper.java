/*
 * Supplies payment-gateway configuration through static getters. The client ID, gateway URL, extra
 * and logging getters ask isDebug whether to use the BelvoRiaSettings values or fixed private
 * constants. The institution and card ID getters return constants with no debug branch, and the
 * error-message getters return fixed HTML.
 */
package com.fenbetec.tcm.alipayhk;

import android.content.Context;

/**
 * Every getter branches on isDebug. Since it returns false, callers get the non-debug constants,
 * and BelvoRiaSettings is never read.
 */
public class BelvoRiaHelper {

    public static final int TICKET_TYPE_TAG = 193; // ticket type

    public static final int TICKET_TYPE_TAG_2 = 2; // seat type


    // Values used when the debug switch is on
    public static final class BelvoRiaSettings {
        /**
         * These fields are public and non-final, so any code can overwrite them at runtime. They
         * are read only when isDebug is true.
         */
        public static String gatewayUrl = "http://gateway-dev.example/mgw.htm";
        public static String clientId = "YOUR_DEBUG_CLIENT_ID";
        public static String firstExtra = "";
        public static String secondExtra = "";
    }

    private static final String CLIENTID_STG = "YOUR_CLIENT_ID";

    private static final String IMGW_URL_STG = "https://imgs.alipay.hk/imgw.htm";

    /**
     * Transit and payment IDs hold equal values but stay separate constants behind separate
     * getters.
     */
    private static final String TRANSIT_INSTITUTION_ID = "2160";
    private static final String PAYMENT_INSTITUTION_ID = "2160";
    private static final String CARD_ID = "3440";

    public static String getClientId() {
        if (isDebug()) {
            return BelvoRiaSettings.clientId;
        } else {
            return CLIENTID_STG;
        }
    }

    public static String getGatewayUrl() {
        if (isDebug()) {
            return BelvoRiaSettings.gatewayUrl;
        } else {
            return IMGW_URL_STG;
        }
    }


    public static String getFirstExtra() {
        if (isDebug()) {
            return BelvoRiaSettings.firstExtra;
        } else {
            // Outside debug the extras are empty strings, never null.
            return "";
        }
    }

    public static String getSecondExtra() {
        if (isDebug()) {
            return BelvoRiaSettings.secondExtra;
        } else {
            return "";
        }
    }

    /**
     * errorCode is ignored, so every code gets the same HTML, whose anchor targets "refresh".
     */
    public static String getErrorMessage(String errorCode) {
        return "<a href=\"refresh\"><font color=\"#108ee9\">Touch here</font></a> to try again or contact AlipayHK on (852) 2245 3201";
    }


    /**
     * This is the Chinese counterpart and also ignores errorCode.
     */
    public static String getChineseErrorMessage(String errorCode) {
        return "<a href=\"refresh\"><font color=\"#108ee9\">按此重試</font></a>或致電 (852) 2245 3201向AlipayHK查詢";
    }

    /**
     * context is unused, and the result always equals isDebug().
     */
    public static boolean isLogDebugEnabled(Context context) {
        boolean saveLog;
        if (isDebug()) {
            saveLog = true;
        } else {
            saveLog = false;
        }
        return saveLog;
    }

    public static String getCardId() {
        return CARD_ID;
    }

    public static String getPaymentInstitutionId() {
        return PAYMENT_INSTITUTION_ID;
    }

    public static String getTransitInstitutionId() {
        return TRANSIT_INSTITUTION_ID;
    }

    public static boolean isDebug() {
        return false;
    }
}
