/*
 * Exposes the SDK's public surface as one process-wide singleton. Every method, static or
 * instance, forwards straight to the single SdkImpl instance, so all callers share its context,
 * config and token state. The static helpers return the config, context and channel user id, and
 * run init. The interface methods cover code generation, config queries and setting the token and
 * provider context. A caller must set the provider context before asking for a code, since
 * generateCode answers error 1001 while no context is held.
 */
package com.tencent.rentemex.appsdk;

import android.content.Context;

import com.fenbetec.tcm.interfacesdk.IMtrBelvoRia;
import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback;
import com.fenbetec.tcm.interfacesdk.SdkConfig;
import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;
import com.fenbetec.tcm.interfacesdk.TcmProviderContext;
import com.fenbetec.tcm.interfacesdk.BelvoRiaConfig;

import org.json.JSONException;

/**
 * this class provide app interfaces
 */

public class BelvoRiaSdk implements IMtrBelvoRia {

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class.
     */
    private static class InstanceHolder {
        private static BelvoRiaSdk INSTANCE = new BelvoRiaSdk();
    }

    public static CCMConfig getCurrentConfig() {
        return SdkImpl.getInstance().getConfig();
    }

    public static Context getContext() {
        return SdkImpl.getInstance().getContext();
    }

    public static IMtrBelvoRia getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static String getChannelUserId() {
        return SdkImpl.getInstance().getChannelUserId();
    }

    /**
     * Returns SdkImpl's status: 0 on success, or 4 when the context, config, base URL or app id is
     * missing.
     */
    public static int init(Context context, CCMConfig earthSdkConfig, InitListener listener) throws JSONException {
        return SdkImpl.getInstance().init(context, earthSdkConfig, listener);
    }


    @Override
    public void generateCodeString(TcmProviderCodeInfo codeInfo, IBelvoRiaCallback callback) {
        SdkImpl.getInstance().generateCode(codeInfo, callback);
    }

    @Override
    public SdkConfig getSdkConfig() {
        return SdkImpl.getInstance().getSdkConfig();
    }

    @Override
    public BelvoRiaConfig getBelvoRiaConfig() {
        return SdkImpl.getInstance().getBelvoRiaConfig();
    }

    @Override
    public void setAccessToken(String temporaryToken) {
        SdkImpl.getInstance().setAccessToken(temporaryToken);
    }

    @Override
    public void setContext(TcmProviderContext contextInfo) throws JSONException {
        SdkImpl.getInstance().setContext(contextInfo);
    }

    /**
     * Empty marker type; SdkImpl.init takes it as a parameter but never reads it.
     */
    public interface InitListener {
    }


}
