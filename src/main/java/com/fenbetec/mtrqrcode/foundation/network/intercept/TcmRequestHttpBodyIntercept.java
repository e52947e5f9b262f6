package com.fenbetec.mtrqrcode.foundation.network.intercept;

import com.alibaba.fastjson.JSON;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import tcm.logging.TcmLogger;

/** Request chain step: the request bean (with its head) as the JSON body of the call. */
public class TcmRequestHttpBodyIntercept implements ITcmRequestIntercept {

    public static final String TAG = "TcmRequestHttpBodyIntercept";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        if (networkCall == null || networkCall.getBaseRequest() == null) {
            return new TcmNetworkCall("400000");
        }
        String json = JSON.toJSONString(networkCall.getBaseRequest());
        TcmLogger.getLogHelper().debug(TAG, "request body: " + json);
        networkCall.setRequestHttpBody(RequestBody.create(JSON_TYPE, json));
        networkCall.setResultCode("200000");
        return networkCall;
    }
}
