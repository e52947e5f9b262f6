/*
 * Public entry point implementing IMtrBelvoRia; every method, static or instance, forwards to the
 * shared TcmSdkCore, so all provider calls share one context, token and configuration. Hosts get
 * the single instance from getInstance and call setContext before setAccessToken and
 * generateCodeString, since without a context the token is not saved and code generation fails.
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

public class TcmSdkProvider implements IMtrBelvoRia {

    public interface InitCallback {
    }

    public static SdkParams getParams() {
        return TcmSdkCore.getInstance().getParams();
    }

    public static Context getContext() {
        return TcmSdkCore.getInstance().getContext();
    }

    public static IMtrBelvoRia getInstance() {
        return ProviderHolder.INSTANCE;
    }

    public static String getChannelUserId() {
        return TcmSdkCore.getInstance().getChannelUserId();
    }

    /**
     * Returns TcmSdkCore's status: 4 for a missing context, params, base URL or app id, 0 on
     * success.
     */
    public static int init(Context context, SdkParams params, InitCallback callback) throws JSONException {
        return TcmSdkCore.getInstance().init(context, params, callback);
    }

    @Override
    public void generateCodeString(TcmProviderCodeInfo codeInfo, IBelvoRiaCallback callback) {
        TcmSdkCore.getInstance().generateCode(codeInfo, callback);
    }

    @Override
    public SdkConfig getSdkConfig() {
        return TcmSdkCore.getInstance().getSdkConfig();
    }

    @Override
    public BelvoRiaConfig getBelvoRiaConfig() {
        return TcmSdkCore.getInstance().getBelvoRiaConfig();
    }

    @Override
    public void setAccessToken(String accessToken) {
        TcmSdkCore.getInstance().setAccessToken(accessToken);
    }

    @Override
    public void setContext(TcmProviderContext context) throws JSONException {
        TcmSdkCore.getInstance().setProviderContext(context);
    }

    /**
     * Holder class so the provider instance is created on the first getInstance call.
     */
    private static abstract class ProviderHolder {
        private static TcmSdkProvider INSTANCE = new TcmSdkProvider();
    }

}
