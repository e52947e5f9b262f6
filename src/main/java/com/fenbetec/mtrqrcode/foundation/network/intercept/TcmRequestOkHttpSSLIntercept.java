package com.fenbetec.mtrqrcode.foundation.network.intercept;

import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import tcm.logging.TcmLogger;

/** Request chain step: the TLS settings of the call (the system's trusted certificates and host check). */
public class TcmRequestOkHttpSSLIntercept implements ITcmRequestIntercept {

    public static final String TAG = "TcmRequestOkHttpSSLIntercept";

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        if (networkCall == null) {
            return new TcmNetworkCall("400000");
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            networkCall.setX509TrustManager(trustManager);
            networkCall.setSSLSocketFactory(sslContext.getSocketFactory());
            networkCall.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        } catch (Exception e) {
            TcmLogger.getLogHelper().error(TAG, "ssl: " + e.getMessage());
            networkCall.setResultCode("400000");
            return networkCall;
        }
        networkCall.setResultCode("200000");
        return networkCall;
    }
}
