package com.fenbetec.mtrqrcode.foundation.network;

public interface IMtrResponseParser {
    /**
     * Turns raw body text into a bean; TcmNetworkCall.parse treats null as failure.
     */
    public BaseTcmResponseBean parse(String responseBody);
}
