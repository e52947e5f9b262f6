package com.fenbetec.mtrqrcode.foundation.network.intercept;

import android.os.Build;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

/**
 * Request chain step: fills the head of the request body (member, device, push token, language,
 * module version, brand, request time) from the module's data.
 */
public class TcmRequestHeadIntercept implements ITcmRequestIntercept {

    public static final String TAG = "TcmRequestHeadIntercept";

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        if (networkCall == null || networkCall.getBaseRequest() == null) {
            return new TcmNetworkCall("400000");
        }
        BaseTcmRequestBean request = networkCall.getBaseRequest();
        BaseTcmRequestBean.HeadBean head = request.getHead() != null ? request.getHead() : new BaseTcmRequestBean.HeadBean();
        TcmDataManager data = TcmDataManager.getInstance();
        head.setMtrMemberId(nonNull(data.getMtrMemberId()));
        head.setDeviceId(nonNull(data.getDeviceId()));
        head.setDeviceToken(nonNull(data.getDeviceToken()));
        head.setLanguage(nonNull(data.getLanguage()));
        head.setEmbeddedModuleVersion(nonNull(data.getEmbededModuleVersion()));
        head.setDeviceBrand(nonNull(Build.BRAND));
        head.setAppType("android");
        head.setReqTime(String.valueOf(System.currentTimeMillis()));
        request.setHead(head);
        networkCall.setResultCode("200000");
        return networkCall;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
