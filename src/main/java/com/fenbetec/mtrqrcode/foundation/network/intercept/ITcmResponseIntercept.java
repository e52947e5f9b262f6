package com.fenbetec.mtrqrcode.foundation.network.intercept;

import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;

/**
 * One step of the response chain: returns the call to pass on; a result code other than 200000 stops the chain.
 */
public interface ITcmResponseIntercept {
    TcmNetworkCall intercept(TcmNetworkCall networkCall);
}
