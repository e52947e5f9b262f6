/*
 * Base for parsed JSON responses: the head carries the server's result code, info and time, and
 * the raw body text is kept alongside. TcmNetworkCall checks the head code against the two JWT
 * constants to start re-authentication, and against the token-valid code to decide on a resend.
 * The head accessors turn a missing head or an empty value into "", so callers can test with
 * TextUtils.isEmpty without checking for null.
 */
package com.fenbetec.mtrqrcode.foundation.network;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseTcmResponseBean {
    public static final String TAG = "BaseTcmResponseBean";

    public static final String NETWORK_JWT_TOKEN_IS_INVALID = "401000";
    /**
     * Jwt失效
     */
    public static final String NETWORK_JWT_TOKEN_IS_EXPIRED = "401001";
    public static final String RESPONSE_BLACK_LIST = "601002";
    public static final String RESPONSE_UNABLE_TO_QUERY = "403001";
    public static final String RESPONSE_PARAMETER_VERIFICATION_FAILED ="404001";
    public static final String RESPONSE_SYSTEM_ERROR = "500000";
    public static final String RESPONSE_SUCCESS = "200000";
    public static final String MTR_APP_JWT_TOKEN_IS_VALID = "200001";
    /**
     * Starts as "" and is excluded from JSON by its annotated accessors. TcmNetworkCall.parse
     * stores the raw text here only after the parsed head has a non-empty result code.
     */
    private String mResponseBody = "";
    private HeadBean head;

    public static class HeadBean {
        private String respTime;
        private String resultCode;
        private String resultInfo;

        public String getRespTime() {
            return respTime;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getResultInfo() {
            return resultInfo;
        }

        public void setRespTime(String respTime) {
            this.respTime = respTime;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public void setResultInfo(String resultInfo) {
            this.resultInfo = resultInfo;
        }
    }

    public HeadBean getHead() {
        return head;
    }

    /**
     * Get the result code at the head
     */
    @JSONField(serialize = false)
    public String getHeadResultCode() {
        // Example: a null head gives "", a head with a null code gives "", and "200000" is
        // returned unchanged. TcmNetworkCall.parse counts "" as a failed parse.
        if (getHead() == null) {
            return "";
        }
        if (TextUtils.isEmpty(getHead().getResultCode())) {
            return "";
        }
        return getHead().getResultCode();
    }

    /**
     * Get the result info at the head
     */
    @JSONField(serialize = false)
    public String getHeadResultInfo() {
        if (getHead() == null) {
            return "";
        }
        if (TextUtils.isEmpty(getHead().getResultInfo())) {
            return "";
        }
        return getHead().getResultInfo();
    }

    /**
     * Get the response body
     */
    @JSONField(serialize = false)
    public String getResponseBody() {
        return mResponseBody;
    }

    /**
     * TcmNetworkCall skips JWT re-authentication when this returns "SwitchLanguageResponse",
     * compared without regard to case.
     */
    public String getResponseTag() {
        return TAG;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    @JSONField(serialize = false)
    public void setResponseBody(String responseBody) {
        mResponseBody = responseBody;
    }
}
