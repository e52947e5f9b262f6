package com.fenbetec.mtrqrcode.foundation.network.intercept;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Request chain step: the OkHttp client of the call, with the request's timeouts (seconds; 0 keeps
 * the default) and the TLS settings of the previous step. Calls that ask for it share one default client.
 */
public class TcmRequestOkHttpClientIntercept implements ITcmRequestIntercept {

    public static final String TAG = "TcmRequestOkHttpClientIntercept";
    private static final int DEFAULT_TIMEOUT_SECONDS = 30;
    private static OkHttpClient defaultClient;

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        if (networkCall == null || networkCall.getBaseRequest() == null) {
            return new TcmNetworkCall("400000");
        }
        if (networkCall.isUseDefaultOkHttpClient()) {
            synchronized (TcmRequestOkHttpClientIntercept.class) {
                if (defaultClient == null)
                    defaultClient = build(networkCall, DEFAULT_TIMEOUT_SECONDS, DEFAULT_TIMEOUT_SECONDS);
            }
            networkCall.setOkHttpClient(defaultClient);
        } else {
            BaseTcmRequestBean request = networkCall.getBaseRequest();
            int connect = request.getConnectTimeOut() > 0 ? request.getConnectTimeOut() : DEFAULT_TIMEOUT_SECONDS;
            int read = request.getReadTimeOut() > 0 ? request.getReadTimeOut() : DEFAULT_TIMEOUT_SECONDS;
            networkCall.setOkHttpClient(build(networkCall, connect, read));
        }
        networkCall.setResultCode("200000");
        return networkCall;
    }

    private static OkHttpClient build(TcmNetworkCall networkCall, int connectSeconds, int readSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectSeconds, TimeUnit.SECONDS)
                .readTimeout(readSeconds, TimeUnit.SECONDS)
                .writeTimeout(readSeconds, TimeUnit.SECONDS);
        if (networkCall.getSSLSocketFactory() != null && networkCall.getX509TrustManager() != null)
            builder.sslSocketFactory(networkCall.getSSLSocketFactory(), networkCall.getX509TrustManager());
        if (networkCall.getHostnameVerifier() != null)
            builder.hostnameVerifier(networkCall.getHostnameVerifier());
        return builder.build();
    }
}
