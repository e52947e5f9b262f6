/*
 * Keeps the SDK state in one lazily created instance and drives the request flow. setContext
 * stores the provider context and the Android context and registers the activity listener once. On
 * its first call it also builds a config that re-enters init, which validates it, sets the base
 * URL, runtime and logging, and asks for the server config. setAccessToken stores the token and,
 * when it differs from the persisted one, deletes the cached user and card directories.
 * generateCode then checks the context, token and provider context, and hands the request to
 * QrCodeManager, waiting on a time check for the first request made with network.
 */
package com.tencent.rentemex.appsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback;
import com.fenbetec.tcm.interfacesdk.SdkConfig;
import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;
import com.fenbetec.tcm.interfacesdk.TcmProviderContext;
import com.fenbetec.tcm.interfacesdk.BelvoRiaConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import app.auth.NetworkUtils2;
import com.tencent.rentemex.appsdk.data.QrCodeManager;
import com.tencent.rentemex.appsdk.data.ServerConfigManager;
import com.tencent.rentemex.appsdk.data.TipConfigManager;
import pay.TrustPayManager;
import transit.TransitCodeManager;
import util.FileUtil;
import util.Logger;
import util.PrefsStore;
import timecheck.AppConfig;
import timecheck.TimeCheck;

/**
 * Holds the state behind BelvoRiaSdk. There is one instance per process, created lazily by the
 * holder idiom.
 */
class SdkImpl {
    /**
     * App id put into the config that initSdkConfig builds; if it were empty, init would return 4.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    private SdkImpl() {
    }

    private static class InstanceHolder {
        private static SdkImpl INSTANCE = new SdkImpl();
    }

    static SdkImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private CCMConfig config;
    private String accessToken;
    private Context context;
    private TcmProviderContext providerContext;
    private boolean initialized;

    /**
     * Set on the first generateCode call that finds the network available, so the time check runs
     * at most once per process.
     */
    private boolean startupStarted = false;
    /**
     * Guards registerLifecycleCallbacks so that repeated setContext calls add only one listener.
     */
    private boolean lifecycleRegistered = false;
    /**
     * 注册activity 切换
     */
    private void registerLifecycleCallbacks() {
        // Reads the context field, so setContext must assign it first. Only the first call
        // registers a listener.
        if (lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        // The cast requires the application context to be the Application object.
        Application application = (Application) context.getApplicationContext();
        application
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        Logger.debug("test", "onActivityCreated");
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        Logger.debug("test", "onActivityStarted");
                        // Each activity start calls into QrCodeManager to retry any pending login.
                        QrCodeManager.INSTANCE.retryLoginIfPending();

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        Logger.debug("test", "应用进入前台");
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        Logger.debug("test", "onActivityPaused");
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        Logger.debug("test", "onActivityStopped");
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        Logger.debug("test", "onActivitySaveInstanceState");
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        Logger.debug("test", "onActivityDestroyed");
                    }
                });
    }

    /**
     * Makes setContext run initSdkConfig only on its first call.
     */
    private boolean configInitialized = false;


    /**
     * DEBUG is false, so the production URL is used. The config goes back through
     * BelvoRiaSdk.init into init below.
     */
    private void initSdkConfig() throws JSONException {
        Map<String, Object> miniProExtra = new HashMap<>();

        miniProExtra.put("miniProExtra", "extra");
        miniProExtra.put("faq_txt", "faq");

        CCMConfig appId = new CCMConfig(BuildConfig2.DEBUG.booleanValue()
                ? "https://test.api.example/cgi-bin" : "https://api.example/cgi-bin", APP_ID, true, miniProExtra);
        // Re-enters through the public static init, which lands in init below with this new config
        // and the context that setContext just set; a JSONException from it propagates out of
        // setContext.
        BelvoRiaSdk.init(context, appId, new BelvoRiaSdk.InitListener() {
        });
    }

    /**
     * Returns 4 before touching any state, so a rejected call leaves earlier context and config as
     * they were. Otherwise it stores both, initialises SdkRuntime and logging, starts the server
     * config request and returns 0.
     */
    int init(Context context, CCMConfig config, BelvoRiaSdk.InitListener initListener) throws JSONException {
        if (context == null || config == null ||
                TextUtils.isEmpty(config.getBaseUrl()) ||
                TextUtils.isEmpty(config.getAppId())) {
            return 4;
        }
        if (!TextUtils.isEmpty(config.getBaseUrl())) {
            CcmAppUrls.INSTANCE.setBaseUrl(config.getBaseUrl());
        }
        this.context = context;
        this.config = config;
        SdkRuntime.init2(this.context,config);
        // Runs after SdkRuntime.init2, which has already called Logger.init with its own config
        // values, so this call comes second; level 6 is passed as a literal.
        Logger.init(this.context, config.getLogName(), 6, config.getLogName(), false);

        ServerConfigManager.INSTANCE.requestServerConfig(context);
        initialized = true;

        return 0;
    }

    public String getSdkVersion() {
        return "25";
    }

    /**
     * Checks its preconditions in order: Android context, then token, then provider context. At
     * the first one missing it answers with an empty code and error 1001, 1002 or 1003 and
     * returns.
     */
    void generateCode(TcmProviderCodeInfo codeInfo, IBelvoRiaCallback callback) {

        if (context == null) {
            callback.onResult("", "1001", "请先调用接口设置上下文信息");
            return;
        }

        // An empty in-memory token falls back to the one setAccessToken persisted under
        // rentemex_app/access_token.
        if (accessToken == null || TextUtils.isEmpty(accessToken)) {
            accessToken = PrefsStore.getString(context, "rentemex_app",
                    "access_token", "");
        }
        if (accessToken == null ||
                TextUtils.isEmpty(accessToken)) {
            callback.onResult("", "1002", "请先调用設置 AccessToken");
            return;
        }
        // The tip fetch starts once a token exists, before the provider context check, so it also
        // runs on calls that end with 1003.
        TipConfigManager.INSTANCE.fetchTipText(context);

        if (providerContext == null) {
            callback.onResult("", "1003", "请先调用設置 TcmProviderContext");
            return;
        } else {
            String channelUserId = providerContext.getChannelUserId();

            // Persists the provider's language id under the key Language in rentemex_app.
            PrefsStore.putString(context, "rentemex_app",
                    "Language", providerContext.getLanguageId());

            Logger.debug("生码传入的ticketType：", codeInfo.getTicketType());
            // Both managers receive the caller's callback, so results from either path reach the
            // same caller.
            TrustPayManager.getInstance().setCallback(callback);
            TransitCodeManager.getInstance().setTransitCallback(callback);

            // the first request with network available waits for the time check
            if (!startupStarted && NetworkUtils2.INSTANCE.isNetworkAvailable(context)) {
                startupStarted = true;
                TimeCheck.check(context, new AttractionsMainBinding() {
                    @Override
                    public void onComplete() {
                        // accessToken is the field read when onComplete runs, so a token changed
                        // during the time check is the one used.
                        QrCodeManager.INSTANCE.init(SdkImpl.this.getContext(), accessToken, callback, channelUserId, codeInfo);
                    }
                });
            } else {
                QrCodeManager.INSTANCE.init(getContext(), accessToken, callback, channelUserId, codeInfo);
            }
        }

    }


    /**
     * contextInfo is dereferenced at once, so null throws. The context field is assigned first
     * because registerLifecycleCallbacks reads it and initSdkConfig passes it to init.
     */
    void setContext(TcmProviderContext contextInfo) throws JSONException {
        this.providerContext = contextInfo;
        this.context = providerContext.context;
        registerLifecycleCallbacks();
        // SdkRuntime receives the provider context as given, replacing the application context
        // that init2 stored.
        SdkRuntime.setContext(providerContext.context);
        if (!configInitialized) {
            configInitialized = true;
            initSdkConfig();
        }


    }

    Context getContext() {
        return context;
    }

    /**
     * The token is always kept in memory; persisting it and clearing the account cache happen only
     * once a context exists.
     */
    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        if (context != null) {
            String oldAccessToken = PrefsStore.getString(context, "rentemex_app",
                    "access_token", "");

            // account changed: drop the cached user and card data
            if (!TextUtils.equals(this.accessToken, oldAccessToken)) {
                AppConfig.reset();
                // This is the parent of the files directory plus "rentemex", so the directories
                // deleted are rentemex/rentemex_user and rentemex/rentemex_card.
                String root_path = context.getFilesDir().getParentFile().getAbsolutePath() + File.separatorChar + "rentemex";
                String user_path = root_path + File.separatorChar + "rentemex_user";
                String card_path = root_path + File.separatorChar + "rentemex_card";
                FileUtil.delete(user_path);
                FileUtil.delete(card_path);
                Logger.debug("RENTEMEX-CCMHttpEngine", "切换账户");
            }

            // Saved after the comparison, so the next call compares against this token.
            PrefsStore.putString(context, "rentemex_app",
                    "access_token", accessToken);
        }

    }

    CCMConfig getConfig() {
        return config;
    }

    /**
     * Reads through SdkRuntime's context rather than this class's field, from the separate
     * rentemex_user preferences in private mode; returns "" when the key is unset.
     */
    String getChannelUserId() {
        return SdkRuntime.getContext().getSharedPreferences("rentemex_user", 0)
                .getString("channelUserId", "");

    }

    BelvoRiaConfig getBelvoRiaConfig() {
        // A stored 0 and a missing key both end as 60: stored 30 gives 30, stored 0 gives 60.
        int autoGenQRTime = PrefsStore.getInt(SdkRuntime.getContext(), "rentemex_app",
                "autoGenQRTime", 60);

        BelvoRiaConfig config = new BelvoRiaConfig();

        config.setAutoGenQRTime(autoGenQRTime == 0 ? 60 : autoGenQRTime);
        return config;
    }

    /**
     * Fills only the version, which is always "25" from getSdkVersion.
     */
    SdkConfig getSdkConfig() {

        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.setSdkVersion(getSdkVersion());
        return sdkConfig;
    }

}
