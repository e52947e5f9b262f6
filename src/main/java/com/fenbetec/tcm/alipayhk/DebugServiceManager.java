/*
 * In a test environment only, binds to a debug AIDL service in a settings app, or to one in a demo
 * app if that bind fails, and uses it to read and push server settings. init stores the context,
 * starts the bind, then loads four values into AlipayHkConfig.DevEnvironment from private
 * SharedPreferences. When a service connects, its callback reads four values from it and saves
 * them under the same keys. Because binding completes after init returns, those saved values reach
 * DevEnvironment on a later init. Each getter asks hostService before demoService and returns an
 * empty string when neither answers.
 */
package com.fenbetec.tcm.alipayhk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import app.tcm.debug.DebugAlipayServerAidl;

public class DebugServiceManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile DebugServiceManager instance = null;
    /**
     * Set by the settings-app connection callback and cleared on disconnect; getters and
     * pushSetting try it before demoService.
     */
    private DebugAlipayServerAidl hostService = null;
    /**
     * Bound only when the settings-app bind returns false; set and cleared by its own callback.
     */
    private DebugAlipayServerAidl demoService = null;
    /**
     * Kept from init so the connection callbacks can write preferences; while it is null the bind
     * methods bind nothing.
     */
    private Context context = null;

    /**
     * Sends the pair to every connected service, not just the first; a failure on one is logged
     * and the other is still tried.
     */
    public void pushSetting(String key, String value) {
        if (AlipayHkConfig.isTestEnvironment()) {
            try {
                if (hostService != null)
                    hostService.setServerConfig(key, value);
            } catch (Throwable t) {
                Log.e("MtrBelvoRiaDebug", String.valueOf(t.getMessage()));
            }
            try {
                if (demoService != null)
                    demoService.setServerConfig(key, value);
            } catch (Throwable t) {
                Log.e("MtrBelvoRiaDebug", String.valueOf(t.getMessage()));
            }
        }
    }

    public void init(Context context) {
        if (AlipayHkConfig.isTestEnvironment() && context != null) {
            this.context = context;
            // The demo app is tried only when bindService reports that the settings-app service
            // cannot be bound; a true result means the bind was requested, not that it has
            // connected.
            if (!bindSettingService()) bindDemoService();
            // Each key pairs with a DevEnvironment field and a service getter: HOST_URL with
            // devImageUrl and getHostUrl, CLIENT_ID with devClientId and getClientId, RPC_HOST_URL
            // with devOfflineCertId and getRpcHostUrl, SOFA_GROUP_ID with devOfflineCertKey and
            // getSofaGroupId.
            AlipayHkConfig.DevEnvironment.devImageUrl = readPref(context, "HOST_URL", AlipayHkConfig.DevEnvironment.devImageUrl);
            AlipayHkConfig.DevEnvironment.devClientId = readPref(context, "CLIENT_ID", AlipayHkConfig.DevEnvironment.devClientId);
            AlipayHkConfig.DevEnvironment.devOfflineCertId = readPref(context, "RPC_HOST_URL", AlipayHkConfig.DevEnvironment.devOfflineCertId);
            AlipayHkConfig.DevEnvironment.devOfflineCertKey = readPref(context,"SOFA_GROUP_ID", AlipayHkConfig.DevEnvironment.devOfflineCertKey);
        }
    }

    /**
     * Returns the service's getAppId value; if hostService is absent or throws, demoService is
     * asked, and "" is returned outside test environment or with no answer.
     */
    public String getHostUrl() {
        if (AlipayHkConfig.isTestEnvironment()) {
            try {
                if (hostService != null)
                    return hostService.getAppId();
            } catch (Throwable t) {
                Log.e("MtrBelvoRiaDebug", String.valueOf(t.getMessage()));
            }
            try {
                if (demoService != null)
                    return demoService.getAppId();
            } catch (Throwable t) {
                Log.e("MtrBelvoRiaDebug", String.valueOf(t.getMessage()));
            }
        }
        return "";
    }

    /**
     * Same fallback order as getHostUrl, backed by getServerHost.
     */
    private String getRpcHostUrl() {
        if (AlipayHkConfig.isTestEnvironment()) {
            try {
                if (hostService != null)
                    return hostService.getServerHost();
            } catch (Throwable t) {
                Log.e("MtrBelvoRiaDebug", String.valueOf(t.getMessage()));
            }
            try {
                if (demoService != null)
                    return demoService.getServerHost();
            } catch (Throwable t) {
                Log.e("MtrBelvoRiaDebug", String.valueOf(t.getMessage()));
            }
        }
        return "";
    }

    /**
     * Same fallback order as getHostUrl, backed by getGatewayUrl.
     */
    public String getClientId() {
        if (AlipayHkConfig.isTestEnvironment()) {
            try {
                if (hostService != null)
                    return hostService.getGatewayUrl();
            } catch (Throwable t) {
                Log.e("MtrBelvoRiaDebug", String.valueOf(t.getMessage()));
            }
            try {
                if (demoService != null)
                    return demoService.getGatewayUrl();
            } catch (Throwable t) {
                Log.e("MtrBelvoRiaDebug", String.valueOf(t.getMessage()));
            }
        }
        return "";
    }

    /**
     * Same fallback order as getHostUrl, backed by getServerStatus.
     */
    private String getSofaGroupId() {
        if (AlipayHkConfig.isTestEnvironment()) {
            try {
                if(hostService != null)
                    return hostService.getServerStatus();
            } catch (Throwable t) {
                Log.e("MtrBelvoRiaDebug", String.valueOf(t.getMessage()));
            }
            try {
                if (demoService != null)
                    return demoService.getServerStatus();
            } catch (Throwable t) {
                Log.e("MtrBelvoRiaDebug", String.valueOf(t.getMessage()));
            }
        }
        return "";
    }



    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).edit();
    }

    private static String getPrefsName() {
        return "mtr_tcm_alipayhk";
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from creating two instances.
     */
    public static DebugServiceManager getInstance() {
        if (instance == null) {
            synchronized (DebugServiceManager.class) {
                if (instance == null) {
                    instance = new DebugServiceManager();
                }
            }
        }
        return instance;
    }

    private DebugServiceManager() {
    }

    /**
     * Returns defValue when the key is absent, but "" when context is null, the key is empty or
     * reading throws; init passes the current field as defValue, so a missing key leaves the field
     * as it was.
     */
    private static String readPref(Context context, String key, String defValue) {
        final String defResult = "";
        if (context == null || TextUtils.isEmpty(key)) return defResult;
        try {
            SharedPreferences sp = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
            return sp.getString(key, defValue);
        } catch (Throwable t) {
            t.getMessage();
        }
        return defResult;
    }

    /**
     * Skips a null context, empty key or null value; commit writes synchronously, and any
     * exception is swallowed, leaving the previous value in place.
     */
    private static void savePref(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key) || value == null) return;
        try {
            SharedPreferences.Editor e = getEditor(context);
            e.putString(key, value);
            e.commit();
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    /**
     * Returns bindService's result, or false when context is null.
     */
    private boolean bindSettingService() {
        Intent intent = new Intent();
        intent.setClassName("com.fenbetec.tcm.setting", "com.fenbetec.tcm.setting.server.ServerServiceAlipay");
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // Runs after the bind completes, so init has already read preferences; values
                // saved here take effect on the next init.
                hostService = DebugAlipayServerAidl.Stub.asInterface(iBinder);
                String hostUrl = getHostUrl();
                // An empty service value saves the current DevEnvironment field instead, so the
                // key keeps the value init loaded.
                savePref(context, "HOST_URL", TextUtils.isEmpty(hostUrl) ? AlipayHkConfig.DevEnvironment.devImageUrl : hostUrl);
                String clientId = getClientId();
                savePref(context, "CLIENT_ID", TextUtils.isEmpty(clientId) ? AlipayHkConfig.DevEnvironment.devClientId : clientId);
                String rpcHostUrl = getRpcHostUrl();
                savePref(context, "RPC_HOST_URL", TextUtils.isEmpty(rpcHostUrl) ? AlipayHkConfig.DevEnvironment.devOfflineCertId : rpcHostUrl);
                String sofaGroupId = getSofaGroupId();
                savePref(context, "SOFA_GROUP_ID", TextUtils.isEmpty(sofaGroupId) ? AlipayHkConfig.DevEnvironment.devOfflineCertKey : sofaGroupId);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Getters then fall back to demoService or return ""; preferences keep the last
                // saved values.
                hostService = null;
            }
        };

        boolean bind = false;
        if (context != null) {
            bind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            new StringBuilder().append("bind debug service: ").append(bind);
        }
        return bind;
    }

    /**
     * Binds the demo app's service, which writes the same four preference keys as the settings-app
     * callback.
     */
    private void bindDemoService() {
        Intent intent = new Intent();
        intent.setClassName("com.fenbetec.tcm.mtrtransitcodedemo", "com.fenbetec.tcm.mtrtransitcodedemo.service.ServerServiceAlipay");
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // hostService stays null when the settings bind failed, so the getters called
                // below answer from demoService.
                demoService = DebugAlipayServerAidl.Stub.asInterface(service);
                String hostUrl = getHostUrl();
                savePref(context, "HOST_URL", TextUtils.isEmpty(hostUrl) ? AlipayHkConfig.DevEnvironment.devImageUrl : hostUrl);
                String clientId = getClientId();
                savePref(context, "CLIENT_ID", TextUtils.isEmpty(clientId) ? AlipayHkConfig.DevEnvironment.devClientId : clientId);
                String rpcHostUrl = getRpcHostUrl();
                savePref(context, "RPC_HOST_URL", TextUtils.isEmpty(rpcHostUrl) ? AlipayHkConfig.DevEnvironment.devOfflineCertId : rpcHostUrl);
                String sofaGroupId = getSofaGroupId();
                savePref(context, "SOFA_GROUP_ID", TextUtils.isEmpty(sofaGroupId) ? AlipayHkConfig.DevEnvironment.devOfflineCertKey : sofaGroupId);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                demoService = null;
            }
        };
        boolean bind = false;
        if (context != null) {
            bind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        new StringBuilder().append("bind demo debug service: ").append(bind);
    }
}
