/*
 * Response interceptor that updates the app's server clock from the parsed response header. It
 * needs a raw response body, then reads the header's respTime as a long. A positive value is
 * logged and passed to TimeManager. The call is coded "200000" whether or not a time was found.
 */
package com.fenbetec.mtrqrcode.foundation.network.intercept;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;

import tcm.logging.TcmLogger;
import app.time.TimeManager;

/**
 * 创建了一网请求对象后，回调里的拦截器
 */
public class TcmResponseTimeIntercept implements ITcmResponseIntercept {

    public static final String TAG = "TcmResponseTimeIntercept";

    /**
     * Returns 0 when the parsed response, its head or the respTime text is missing or empty, so
     * those cases skip the clock update.
     */
    private long getHeaderResponseTime(TcmNetworkCall networkCall) {
        if (networkCall == null || networkCall.getBaseResponse() == null) {
            return 0;
        }
        if (networkCall.getBaseResponse().getHead() == null) {
            return 0;
        }
        String responseTime = networkCall.getBaseResponse().getHead().getRespTime();
        if (TextUtils.isEmpty(responseTime)) {
            return 0;
        }
        return Long.parseLong(responseTime);
    }

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        if (networkCall == null) {
            return new TcmNetworkCall("400000");
        }

        // The check is on the raw body, although the time itself comes from the parsed response.
        if (networkCall.getResponseBody() == null ||
                networkCall.getResponseBody().body() == null) {
            networkCall.setResultCode("400000");
            return networkCall;
        }

        long headerTime = getHeaderResponseTime(networkCall);
        // Zero, the "no time" result, and negative values both leave the server time unchanged.
        if (headerTime > 0) {
            TcmLogger.getLogHelper().info(TAG,"response time: " + headerTime);
            TimeManager.getInstance().setServerTime(headerTime);
        }
        networkCall.setResultCode("200000");
        return networkCall;
    }
}
