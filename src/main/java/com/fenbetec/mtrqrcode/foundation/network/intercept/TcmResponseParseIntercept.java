/*
 * Response interceptor that turns the raw HTTP body into the call's parsed response. It reads the
 * body text, logs it, stores the result of TcmNetworkUtil.decodeResponse on the call, and then
 * calls parse(). Any missing body, read error, parse exception or false parse result sets code
 * "400000". Only a successful parse sets code "200000".
 */
package com.fenbetec.mtrqrcode.foundation.network.intercept;

import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;

import tcm.logging.TcmLogger;

import okhttp3.ResponseBody;

/**
 * 创建了一网请求对象后，回调里的拦截器
 */
public class TcmResponseParseIntercept implements ITcmResponseIntercept {

    public static final String TAG = "TcmResponseParseIntercept";

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        if (networkCall == null) {
            return new TcmNetworkCall("400000");
        }

        if (networkCall.getResponseBody() == null ||
                networkCall.getResponseBody().body() == null) {
            networkCall.setResultCode("400000");
            return networkCall;
        }

        // 一网响应原始数据
        String responseSourceStr;
        try {
            // OkHttp's ResponseBody.string() reads the whole stream and closes it, so the raw body
            // can be consumed only once and later stages must use the stored string.
            responseSourceStr = networkCall.getResponseBody().body().string();

            // 打印数据包返回日志
            TcmLogger.getLogHelper().debug(TAG,"Received response: " + networkCall.getApiPath() + " body: " + responseSourceStr);
        } catch (Throwable throwable) {
            TcmLogger.getLogHelper().exception(TAG,throwable);
            networkCall.setResultCode("400000");
            return networkCall;
        }
        // The decoded text is stored before parse() is called, so parse() runs with the string
        // already set.
        networkCall.setResponseBodyString(TcmNetworkUtil.decodeResponse(responseSourceStr));

        // 源数据转换对象数据
        boolean result = false;
        // A thrown exception leaves result false, so it is reported the same way as a parse that
        // returns false.
        try {
            result = networkCall.parse();
        } catch (Throwable throwable) {
            TcmLogger.getLogHelper().exception(TAG, throwable);
        }
        if (!result) {
            networkCall.setResultCode("400000");
            return networkCall;
        }
        networkCall.setResultCode("200000");
        return networkCall;
    }
}
