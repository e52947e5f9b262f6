package com.fenbetec.mtrqrcode.foundation.network.intercept;

import com.alibaba.fastjson.JSON;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;

import tcm.logging.TcmLogger;

/** Request chain step of debug builds: logs the address and the request before it is sent. */
public class TcmRequestDebugIntercept implements ITcmRequestIntercept {

    public static final String TAG = "TcmRequestDebugIntercept";

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        if (networkCall == null || networkCall.getBaseRequest() == null) {
            return new TcmNetworkCall("400000");
        }
        TcmLogger.getLogHelper().debug(TAG, networkCall.getHost() + networkCall.getBasePath() + networkCall.getApiPath()
                + "\n" + JSON.toJSONString(networkCall.getBaseRequest()));
        networkCall.setResultCode("200000");
        return networkCall;
    }
}
