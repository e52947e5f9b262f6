package com.fenbetec.tcm.interfacesdk;

import org.json.JSONException;

/**
 * Contract a transit code provider implements. Code generation reports back through the callback,
 * not a return value.
 */
public interface IMtrBelvoRia {
    public BelvoRiaConfig getBelvoRiaConfig();
    public SdkConfig getSdkConfig();
    public void setAccessToken(String accessToken);
    //Interface for client to pass all necessary param like
    // context, lang ...
    public void setContext(TcmProviderContext tcmProviderContext)
            throws JSONException;
    public void generateCodeString(TcmProviderCodeInfo tcmCodeInfo,
                                   IBelvoRiaCallback belvoRiaCallback);
}
