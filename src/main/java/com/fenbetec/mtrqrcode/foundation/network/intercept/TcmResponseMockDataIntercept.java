/*
 * Response interceptor that does no work on the data: it marks any non-null call with result code
 * "200000" and passes null through unchanged.
 */
package com.fenbetec.mtrqrcode.foundation.network.intercept;

import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;

/**
 * 创建了一网请求对象后，回调里的拦截器
 */
public class TcmResponseMockDataIntercept implements ITcmResponseIntercept {

    public static final String TAG = "TcmResponseMockDataIntercept";

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        if (networkCall == null) {
            return null;
        }

        networkCall.setResultCode("200000");
        return networkCall;
    }
}
