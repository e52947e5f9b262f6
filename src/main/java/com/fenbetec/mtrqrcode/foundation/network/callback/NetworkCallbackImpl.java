package com.fenbetec.mtrqrcode.foundation.network.callback;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;

/**
 * A callback whose failures get the module's standard handling (network-error dialog, or the
 * response's own error message); callers override what they handle themselves.
 */
public abstract class NetworkCallbackImpl implements INetworkCallback {
    private static final String TAG = "NetworkCallbackImpl";

    @Override
    public void onFailure(TcmNetworkFailure failure) {
        TcmNetworkUtil.handleNetworkError(TAG, failure);
    }

    @Override
    public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean response) {
        TcmNetworkUtil.handleResponseError(TAG, failure, response);
    }
}
