/*
 * Single shared core behind TcmSdkProvider that turns a host's provider context and access token
 * into QR code generation. setProviderContext should come first: it stores the context, registers
 * activity lifecycle hooks once and, on its first call, runs init with built-in defaults.
 * setAccessToken persists the token and wipes local user and card data when it differs from the
 * saved one. generateCode checks context, token and provider context in that order, then hands the
 * request to QrCodeManager, running StartupLauncher first once privacy consent exists.
 */
package com.tencent.rentemex.appsdk;

import android.Manifest;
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
import com.tencent.rentemex.appsdk.data.QrCodeManager;
import com.tencent.txccm.appsdk.data.ServerConfigManager;
import com.tencent.txccm.appsdk.data.TipConfigLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import app.analytics.SignPayManager;
import app.ccm.BaseCcmSession;
import app.ccm.StartupLauncher;
import app.session2.CcmQrCodeManager;
import util.AppLogger;
import app.util2.FileUtils;
import app.util2.PrefsHelper;
import privacy.PrivacyChecker;

class TcmSdkCore {

    /**
     * Static app id fed into the default SdkParams; init rejects an empty app id, so this must
     * stay non-empty.
     */
    public static String appId = "YOUR_WECHAT_APP_ID";
    private TcmProviderContext providerContext;
    private Context appContext;
    private SdkParams params;
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * In-memory copy of the token; generateCode falls back to the value saved in the rentemex_app
     * prefs.
     */
    private String accessToken;
    /**
     * Becomes true only when generateCode starts StartupLauncher, which happens only after privacy
     * consent.
     */
    private boolean ticketInitialized = false;
    private boolean sdkInitialized = false;
    /**
     * Keeps repeated setProviderContext calls from registering a second set of lifecycle
     * callbacks.
     */
    private boolean lifecycleRegistered = false;
    private boolean initialized;

    static TcmSdkCore getInstance() {
        return CoreHolder.INSTANCE;
    }

    /**
     * Only onActivityStarted does work: each time an activity starts, QrCodeManager retries any
     * pending request; the other hooks just log. appContext must already be set.
     */
    private void registerLifecycleCallbacks() {
        Application application = (Application) appContext.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppLogger.debug("test", "onActivityCreated");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppLogger.debug("test", "onActivityDestroyed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AppLogger.debug("test", "onActivityPaused");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppLogger.debug("test", "应用进入前台");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                AppLogger.debug("test", "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppLogger.debug("test", "onActivityStarted");
                QrCodeManager.INSTANCE.retryPendingRequest();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppLogger.debug("test", "onActivityStopped");
            }
        });
    }

    /**
     * Builds SdkParams with the release base URL (SdkConstants.DEBUG is false), the static appId,
     * sandbox on and two extras, then runs the same init path hosts use through
     * TcmSdkProvider.init.
     */
    private void initWithDefaults() throws JSONException {
        Map extras = new HashMap();
        extras.put("miniProExtra", "extra");
        extras.put("faq_txt", "faq");
        SdkParams sdkParams = new SdkParams(
                SdkConstants.DEBUG ? "https://staging.transit.example/cgi-bin" : "https://api.transit.example/cgi-bin",
                appId,
                true,
                extras);
        TcmSdkProvider.init(appContext, sdkParams, new TcmSdkProvider.InitCallback() {
        });
    }

    /**
     * Returns 4 when the context, params, base URL or app id is missing, and 0 otherwise. On
     * success it points CcmUrls at the base URL, stores context and params, and runs CcmSdk.init2,
     * which sets CcmSdk's context to the application context.
     */
    int init(Context context, SdkParams params, TcmSdkProvider.InitCallback callback) throws JSONException {
        if (context == null || params == null || TextUtils.isEmpty(params.getBaseUrl()) || TextUtils.isEmpty(params.getAppId())) {
            return 4;
        }

        if (!TextUtils.isEmpty(params.getBaseUrl())) {
            CcmUrls.INSTANCE.setBaseUrl(params.getBaseUrl());
        }
        appContext = context;

        this.params = params;
        CcmSdk.init2(appContext, params);
        // Runs after CcmSdk.init2, which already called AppLogger.init with TicketConfig defaults;
        // this call passes the sandbox flag in both the log-enabled and test-environment
        // positions, with retry count 6 and cache off.
        AppLogger.init(appContext, params.isSandbox(), 6, params.isSandbox(), false); // 自动初始化日志类
        ServerConfigManager.INSTANCE.refreshIfNeeded(context);
        initialized = true;
        return 0;
    }

    /**
     * Reports failures through callback.onResult with an empty code string and an error code,
     * stopping at the first missing piece. Example: with appContext set but no token in memory or
     * prefs, the result is code 1002 and neither tips nor QrCodeManager are touched.
     */
    void generateCode(final TcmProviderCodeInfo codeInfo, final IBelvoRiaCallback callback) {
        if (appContext == null) {
            callback.onResult("", "1001", "请先调用接口设置上下文信息");
            return;
        }

        if (accessToken == null || TextUtils.isEmpty(accessToken)) {
            accessToken = PrefsHelper.getPrefString(appContext, "rentemex_app", "access_token", "");
        }
        if (accessToken == null || TextUtils.isEmpty(accessToken)) {
            callback.onResult("", "1002", "请先调用設置 AccessToken");
            return;
        }

        // Tips load before the provider context check, so they load even when the call then fails
        // with 1003.
        TipConfigLoader.INSTANCE.loadTips(appContext);

        if (providerContext == null) {
            callback.onResult("", "1003", "请先调用設置 TcmProviderContext");
            return;
        }

        final String channelUserId = providerContext.getChannelUserId();
        // Saves the provider's language id under key "Language" in the rentemex_app prefs.
        PrefsHelper.putPrefString(appContext, "rentemex_app", "Language", providerContext.getLanguageId());

        AppLogger.debug("生码传入的ticketType：", codeInfo.getTicketType());
        SignPayManager.getInstance().setCallback(callback);
        CcmQrCodeManager.getInstance().setBelvoRiaCallback(callback);

        // ticketInitialized flips only when consent exists, so calls before consent go straight to
        // QrCodeManager, and the first call after consent runs StartupLauncher and defers
        // QrCodeManager.init to onReady.
        if (!ticketInitialized && PrivacyChecker.INSTANCE.isAgreed(appContext)) {
            ticketInitialized = true;
            StartupLauncher.start(appContext, new ReadyCallback() {
                @Override
                public void onReady() {
                    // getContext is read when onReady fires, so it uses whatever appContext holds
                    // at that moment.
                    QrCodeManager.INSTANCE.init(getContext(), accessToken, callback, channelUserId, codeInfo);
                }
            });
        } else {
            QrCodeManager.INSTANCE.init(getContext(), accessToken, callback, channelUserId, codeInfo);
        }
    }

    /**
     * Needs a non-null providerContext. Sets CcmSdk's context to the raw provider context; on the
     * first call the following init replaces it with the application context.
     */
    void setProviderContext(TcmProviderContext providerContext) throws JSONException {
        this.providerContext = providerContext;
        appContext = providerContext.context;
        if (!lifecycleRegistered) {
            registerLifecycleCallbacks();
            lifecycleRegistered = true;
        }
        CcmSdk.setContext(this.providerContext.context);
        if (!sdkInitialized) {
            // Set before the call, so if initWithDefaults throws, later calls do not retry it.
            sdkInitialized = true;
            initWithDefaults();
        }
    }

    /**
     * Without appContext the token stays in memory only, with no data wipe and no save.
     */
    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        if (appContext != null) {
            String preAccessToken = PrefsHelper.getPrefString(appContext, "rentemex_app", "access_token", "");
            // The saved default is an empty string, so the first non-empty token on a device also
            // counts as a switch and clears local data.
            if (!this.accessToken.equals(preAccessToken)) {
                // 切换账户时清除本地用户和卡片数据
                BaseCcmSession.clearLocalUser();

                // If getFilesDir() is /data/data/pkg/files, the root is /data/data/pkg/rentemex and
                // the user directory is /data/data/pkg/rentemex/rentemex_user.
                String rootDir = appContext.getFilesDir().getParentFile().getAbsolutePath() + File.separatorChar + "rentemex";
                String localUserDirPath = rootDir + File.separatorChar + "rentemex_user";
                String localCardDirPath = rootDir + File.separatorChar + "rentemex_card";
                FileUtils.deleteDirContents(localUserDirPath);
                FileUtils.deleteDirContents(localCardDirPath);
                AppLogger.debug("RENTEMEX-CCMHttpEngine", "切换账户");
            }
            // Saved after the comparison so the next call compares against this token.
            PrefsHelper.putPrefString(appContext, "rentemex_app", "access_token", accessToken);
        }
    }

    SdkParams getParams() {
        return params;
    }

    Context getContext() {
        return appContext;
    }

    SdkConfig getSdkConfig() {
        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.setSdkVersion(getSdkVersion());
        return sdkConfig;
    }

    BelvoRiaConfig getBelvoRiaConfig() {
        // A stored 0 falls back to 60: stored 0 gives 60, stored 30 gives 30, nothing stored gives
        // the default 60. Reads through CcmSdk's context, not appContext.
        int autoGenQRTime = PrefsHelper.getPrefInt(CcmSdk.getContext(), "rentemex_app", "autoGenQRTime", 60);
        BelvoRiaConfig belvoRiaConfig = new BelvoRiaConfig();
        belvoRiaConfig.setAutoGenQRTime(autoGenQRTime == 0 ? 60 : autoGenQRTime);
        return belvoRiaConfig;
    }

    public String getSdkVersion() {
        return "25";
    }

    String getChannelUserId() {
        Context context = CcmSdk.getContext();
        // Reads the rentemex_user prefs file; returns an empty string when unset, and throws if
        // CcmSdk has no context yet.
        return context.getSharedPreferences("rentemex_user", Context.MODE_PRIVATE).getString("channelUserId", "");
    }

    private TcmSdkCore() {
    }

    /**
     * Holder class: the single TcmSdkCore is created when getInstance first touches CoreHolder.
     */
    private static abstract class CoreHolder {
        private static TcmSdkCore INSTANCE = new TcmSdkCore();
    }
}
