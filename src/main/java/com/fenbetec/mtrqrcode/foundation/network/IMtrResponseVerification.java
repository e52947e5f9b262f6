package com.fenbetec.mtrqrcode.foundation.network;

public interface IMtrResponseVerification {
    /**
     * TcmNetworkCall.verify returns VERIFY_RESULT_SUCCESS (2) when no verifier is set.
     */
    int verify(BaseTcmResponseBean data);
}
