/*
 * Holds fixed settings for the Alipay transit-code integration: client id, image gateway URL,
 * institution ids, TLV value, offline certificate values and the HTML retry messages. Each
 * environment-dependent getter chooses between DevEnvironment and production values through
 * isTestEnvironment. That method returns false, so the production branches are the ones taken.
 */
package com.fenbetec.tcm.alipayhk;

import android.content.Context;

import com.alipay.iap.android.common.utils.MiscUtils;

public abstract class AlipayHkConfig {

    public abstract static class DevEnvironment {
        public static String devImageUrl = "http://imgs-dev-test.dl.alipaydev.com/mgw.htm";
        public static String devClientId = "YOUR_DEV_CLIENT_ID";
        public static String devOfflineCertId = "";
        public static String devOfflineCertKey = "";
    }

    /**
     * Because this is false, isDebugEnabled depends only on whether the app itself is debuggable.
     */
    public static boolean isTestEnvironment() {
        return false;
    }

    public static boolean isDebugEnabled(Context context) {
        return isTestEnvironment() || MiscUtils.isDebuggable(context);
    }

    public static String getClientId() {
        if (isTestEnvironment()) {
            return DevEnvironment.devClientId;
        } else {
            return "YOUR_CLIENT_ID";
        }
    }

    public static String getImageUrl() {
        if (isTestEnvironment()) {
            return DevEnvironment.devImageUrl;
        } else {
            return "https://imgs.alipay.hk/imgw.htm";
        }
    }

    public static String getPaymentInstitutionId() {
        return "2160";
    }

    public static String getTlvDataValue() {
        return "3440";
    }

    /**
     * In the production branch both offline certificate getters return empty strings.
     */
    public static String getOfflineCertId() {
        if (isTestEnvironment()) {
            return DevEnvironment.devOfflineCertId;
        } else {
            return "";
        }
    }

    public static String getOfflineCertKey() {
        if (isTestEnvironment()) {
            return DevEnvironment.devOfflineCertKey;
        } else {
            return "";
        }
    }

    public static String getTransitInstitutionId() {
        return "2160";
    }

    /**
     * Returns HTML, a "refresh" link followed by plain text, so the caller must render it as
     * markup. The Chinese variant below has the same structure.
     */
    public static String getRetryMessageEn() {
        return "<a href=\"refresh\"><font color=\"#108ee9\">Touch here</font></a> " +
                "to try again or contact AlipayHK on (852) 2245 3201";
    }

    public static String getRetryMessageZh() {
        return "<a href=\"refresh\"><font color=\"#108ee9\">按此重試</font></a>" +
                "或致電 (852) 2245 3201向AlipayHK查詢";
    }
}
