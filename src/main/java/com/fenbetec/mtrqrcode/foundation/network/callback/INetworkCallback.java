package com.fenbetec.mtrqrcode.foundation.network.callback;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

/** Result of a module request: a parsed response, a transport failure, or a response whose head reports an error. */
public interface INetworkCallback {

    void onFailure(TcmNetworkFailure failure);

    void onResponse(BaseTcmResponseBean response);

    void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean response);
}
