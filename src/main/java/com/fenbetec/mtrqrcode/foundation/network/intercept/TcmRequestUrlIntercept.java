/*
 * Request interceptor that fills a network call's address fields before it is sent. The host comes
 * from the global TcmNetworkConfig, while the base path, version, parent path and path are copied
 * from the call's own request bean. It logs the assembled parts and marks the call with result
 * code "200000".
 */
package com.fenbetec.mtrqrcode.foundation.network.intercept;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkConfig;

import tcm.logging.TcmLogger;

/**
 * 创建了一网请求对象后，回调里的拦截器: 处理请求和URL
 */
public class TcmRequestUrlIntercept implements ITcmRequestIntercept {

    public static final String TAG = "TcmRequestUrlIntercept";

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        // A missing call or request bean yields a new call coded "400000" instead of the input, so
        // callers must use the returned object.
        if (networkCall == null || networkCall.getBaseRequest() == null) {
            TcmLogger.getLogHelper().error(TAG, "networkCall or networkCall.BaseRequest is null");
            return new TcmNetworkCall("400000");
        }

        // 网络请求参数
        BaseTcmRequestBean request = networkCall.getBaseRequest();

        // 环境Host
        networkCall.setHost(TcmNetworkConfig.getHost());

        // 网络请求基础路径
        networkCall.setBasePath(request.getBasePath());

        // 版本号
        networkCall.setVersion(request.getVersion());

        // 父级路径
        networkCall.setParentPath(request.getParentPath());

        // 网络请求路径
        networkCall.setPath(request.getPath());

        TcmLogger.getLogHelper().debug(
            TAG,
            "networkCall " +
                "\nHost: " + networkCall.getHost() +
                "\nBasePath: " + networkCall.getBasePath() +
                "\nVersion: " + networkCall.getVersion() +
                "\nParentPath: " + networkCall.getParentPath() +
                "\nPath: " + networkCall.getPath()
        );

        // This is reached whenever both the call and its request bean exist, whatever values the
        // getters return.
        networkCall.setResultCode("200000");
        return networkCall;
    }
}
