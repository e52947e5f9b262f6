/*
 * Response interceptor that checks the parsed response header after parsing. It needs a parsed
 * response, a raw body and a head whose respTime and resultCode are non-empty. Otherwise it sets
 * code "400000". A header result code of "200000" passes at once. Any other code is passed to the
 * call's verify(), and only a non-zero result is accepted. On failure, the header's result code
 * and message are copied onto the call.
 */
package com.fenbetec.mtrqrcode.foundation.network.intercept;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;

import tcm.logging.TcmLogger;

/**
 * 创建了一网请求对象后，回调里的拦截器
 */
public class TcmResponseVerifyIntercept implements ITcmResponseIntercept {

    public static final String TAG = "TcmResponseVerifyIntercept";

    /**
     * Expects getBaseResponse() to be non-null. The only caller has already checked this, so only
     * the head is tested here.
     */
    private void verifyFailed(TcmNetworkCall networkCall) {
        // These empty strings stay as the error code and message when the head is null.
        String resultCode = "";
        String resultInfo = "";
        if (networkCall.getBaseResponse().getHead() != null) {
            resultCode = networkCall.getBaseResponse().getHead().getResultCode();
            resultInfo = networkCall.getBaseResponse().getHead().getResultInfo();
        }

        TcmLogger.getLogHelper().error(TAG, "verify result is error");

        networkCall.setResultCode("400000");
        networkCall.setResultErrorMessage(resultInfo);
        networkCall.setResultErrorCode(resultCode);
    }

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        if (networkCall == null) {
            return new TcmNetworkCall("400000");
        }

        if (networkCall.getBaseResponse() == null
                || networkCall.getResponseBody() == null
                || networkCall.getResponseBody().body() == null) {
            networkCall.setResultCode("400000");
            return networkCall;
        }

        BaseTcmResponseBean response = networkCall.getBaseResponse();
        if (response.getHead() == null) {
            TcmLogger.getLogHelper().error(TAG, "verify result is error");

            networkCall.setResultCode("400000");
            return networkCall;
        }

        // A header missing either field is rejected without calling verify().
        if (TextUtils.isEmpty(response.getHead().getRespTime())
            || TextUtils.isEmpty(response.getHead().getResultCode())) {
            TcmLogger.getLogHelper().error(TAG, "verify result is error");

            networkCall.setResultCode("400000");
            return networkCall;
        }

        // The comparison ignores case, so "200000" skips verify().
        if ("200000".equalsIgnoreCase(response.getHead().getResultCode())) {
            networkCall.setResultCode("200000");
            return networkCall;
        }

        // Both a thrown exception and a return of 0 count as failure, and any non-zero return is
        // accepted.
        int result = 0;
        try {
            result = networkCall.verify();
        } catch (Throwable throwable) {
            TcmLogger.getLogHelper().exception(TAG,throwable);
        }
        if (result == 0) {
            verifyFailed(networkCall);
            return networkCall;
        }

        networkCall.setResultCode("200000");
        return networkCall;
    }
}
