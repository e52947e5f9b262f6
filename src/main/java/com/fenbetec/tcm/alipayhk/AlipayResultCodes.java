/*
 * Static helpers that turn result codes into the program's own negative codes and decide whether a
 * code should be retried. normalizeIpayCode folds three IPAY codes into -40003, mapErrorCode folds
 * a set of numeric codes into -40002 or -40001, and shouldRetry treats -40003 as a code that does
 * not retry.
 */
package com.fenbetec.tcm.alipayhk;

import android.text.TextUtils;

public abstract class AlipayResultCodes {
    public static String normalizeIpayCode(String code) {
        if (TextUtils.isEmpty(code)) return "";
        if ("IPAY_RS_510251027".equalsIgnoreCase(code) || "IPAY_RS_510251014".equalsIgnoreCase(code) || "IPAY_RS_510251013".equalsIgnoreCase(code))
            code = "-40003";
        return code;
    }

    public static String mapErrorCode(String code) {
        String result = code;
        // A null code throws NullPointerException here, unlike normalizeIpayCode; unlisted codes
        // pass through, so "8004" becomes "-40001" but "9000" stays "9000".
        switch (code) {
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "5000":
                result = "-40002";
                break;
            case "8004":
                result = "-40001";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Codes 8001, 8002, 8003, 8007 and 8008 retry in either mode; with auto true any other code
     * retries unless it is -40003 to -40006, so "-40002" retries but "-40005" does not.
     */
    public static boolean shouldRetry(String code, boolean auto) {
        return "8001".equalsIgnoreCase(code) || "8002".equalsIgnoreCase(code) ||
                "8003".equalsIgnoreCase(code) || "8007".equalsIgnoreCase(code) ||
                "8008".equalsIgnoreCase(code) || (auto && (
                !"-40004".equalsIgnoreCase(code) && !"-40005".equalsIgnoreCase(code) &&
                        !"-40006".equalsIgnoreCase(code) && !"-40003".equalsIgnoreCase(code)));
    }

}
