/*
 * Keeps one fund-source provider (IMtrBelvoRia) behind a lazily created singleton and forwards
 * context, access-token, config and code-generation calls to it. The SDK list is read from assets
 * when the instance is built and read again on demand if that failed. init chooses the bean whose
 * channel id matches and asks the factory for its provider. Until init has found one, the
 * forwarding methods only log or return null. Exceptions thrown inside provider calls are logged,
 * not rethrown, and destroy clears all state including the singleton.
 */
package com.fenbetec.mtrqrcode.general.sdk;

import android.text.TextUtils;

import com.fenbetec.tcm.interfacesdk.IMtrBelvoRia;
import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback;
import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;
import com.fenbetec.tcm.interfacesdk.TcmProviderContext;
import com.fenbetec.tcm.interfacesdk.BelvoRiaConfig;

import tcm.logging.TcmLogger;
import manager.BaseManager;

import java.util.List;

/**
 * 单例类
 */

public class TcmFundSourceManager extends BaseManager {
    public static final String TAG = "TcmFundSourceManager";

    /**
     * Stays null until init finds a matching bean. It is null again after init with an empty
     * channel, after init with a different channel that has no match, or after destroy.
     */
    private IMtrBelvoRia mIMtrBelvoRia = null;
    /**
     * Holds the last channel passed to init, so a repeat call for the same channel keeps the
     * existing provider.
     */
    private String mChannelId = null;

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private volatile static TcmFundSourceManager mInstance;

    private TcmFundSourceManager() {
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each building one.
     */
    public static TcmFundSourceManager getInstance() {
        if (mInstance == null) {
            synchronized (TcmFundSourceManager.class) {
                if (mInstance == null) {
                    mInstance = new TcmFundSourceManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs during construction, so the first getInstance reads sdks.ini. The result is null if no
     * context is available yet, and later callers retry the load.
     */
    private TcmFundSourceBeans mTcmSdkBeans = TcmFundSourceSdkIni.init3rdSdksConfig();

    /**
     * A lookup that throws is logged and leaves the provider as it was.
     */
    private void createFundSourceManagerByFactory(String name) {
        if (TextUtils.isEmpty(name))
            return;

        try {
            mIMtrBelvoRia = TcmFundSourceFactory.createFundSource(name);
        } catch (Throwable t) {
            TcmLogger.getLogHelper().exception(TAG, "Throwable:" + t.toString(), t);
        }
    }

    /**
     * Returns null when no provider is set or when the provider throws before returning a config.
     */
    private BelvoRiaConfig invokeGetBelvoRiaConfigMethod() {
        if (mIMtrBelvoRia == null)
            return null;

        BelvoRiaConfig config = null;
        try {
            config = mIMtrBelvoRia.getBelvoRiaConfig();
            TcmLogger.getLogHelper().verbose(TAG, "MTR Embedded Module Log: getBelvoRiaConfig:{\"codeConfig\":\"{\"autoGenQRTime:\"" + config.getAutoGenQRTime() + "\"}}");
        } catch (Throwable t) {
            TcmLogger.getLogHelper().exception(TAG, "Throwable:" + t.toString(), t);
        }
        return config;
    }

    private void invokeSetAccessTokenMethod(String accessToken) {
        if (mIMtrBelvoRia == null)
            return;

        if (TextUtils.isEmpty(accessToken))
            return;

        // the token itself is not written to the log
        TcmLogger.getLogHelper().verbose(TAG, "MTR Embedded Module Log: setAccessToken:{\"accessToken\":\"***\"}");
        try {
            mIMtrBelvoRia.setAccessToken(accessToken);
        } catch (Throwable t) {
            TcmLogger.getLogHelper().exception(TAG, "Throwable:" + t.toString(), t);
        }
    }

    /**
     * Unlike the other forwarders, this logs an error when no provider is set, which usually means
     * init was not called or found no match.
     */
    private void invokeSetContextMethod(TcmProviderContext tcmProviderContext) {
        if (mIMtrBelvoRia == null) {
            TcmLogger.getLogHelper().error(TAG, "invokeSetContextMethod() mIMtrBelvoRia is null.");
            return;
        }

        TcmLogger.getLogHelper().verbose(TAG, "MTR Embedded Module Log: setContext:{\"tcmProviderContext\":\"{\"channelUserId:\"" + tcmProviderContext.channelUserId + "\",\"languageId\":\"" + tcmProviderContext.languageId + "\"}}");
        try {
            mIMtrBelvoRia.setContext(tcmProviderContext);
        } catch (Throwable t) {
            TcmLogger.getLogHelper().exception(TAG, "Throwable:" + t.toString(), t);
        }
    }

    /**
     * If the provider or callback is missing, only an error is logged and the callback is never
     * invoked, so the caller gets no result at all.
     */
    private void invokeGenerateCodeStringMethod(TcmProviderCodeInfo tcmProviderCodeInfo, IBelvoRiaCallback codeCallback) {
        if (mIMtrBelvoRia == null || codeCallback == null)
            TcmLogger.getLogHelper().error(TAG, "mtrBelvoRia or callback is null");
        else {
            TcmLogger.getLogHelper().info(TAG, "invokeGenerateCodeStringMethod info: seatType:" + tcmProviderCodeInfo.getSeatType() + " ticketType:" + tcmProviderCodeInfo.getTicketType());
            try {
                mIMtrBelvoRia.generateCodeString(tcmProviderCodeInfo, codeCallback);
            } catch (Throwable t) {
                TcmLogger.getLogHelper().exception(TAG, "Throwable:" + t.toString(), t);
            }
        }
    }

    /**
     * An empty channel drops the current provider. For example, init("ABC") followed by
     * init("abc") keeps the same provider, while a later init("XYZ") clears it and searches again.
     */
    private void sdkInit(String channelID) {
        if (TextUtils.isEmpty(channelID)) {
            TcmLogger.getLogHelper().error(TAG, "channelId is null");
            if (mIMtrBelvoRia != null) {
                mIMtrBelvoRia = null;
            }
            return;
        }

        // Retries the load because it can fail in the field initializer if the context was not
        // ready at construction.
        if (mTcmSdkBeans == null) {
            mTcmSdkBeans = TcmFundSourceSdkIni.init3rdSdksConfig();
            if (null == mTcmSdkBeans) {
                return;
            }
        }

        // The reuse requires a live provider. If the earlier search for this channel found
        // nothing, the search runs again.
        if (channelID.equalsIgnoreCase(mChannelId) && mIMtrBelvoRia != null) {
            return;
        } else {
            mChannelId = channelID;
            // The old provider is cleared before searching, so a channel with no match ends with
            // no provider instead of the previous channel's.
            mIMtrBelvoRia = null;
        }

        List<TcmFundSourceBeans.SdkBean> sdkBeans = mTcmSdkBeans.getSdk();
        if (null == sdkBeans) {
            return;
        }

        // Only the first bean with a matching channel id is used. Later duplicates are ignored.
        for (TcmFundSourceBeans.SdkBean bean : sdkBeans) {
            if (channelID.equalsIgnoreCase(bean.getChannelId())) {
                createFundSourceManagerByFactory(bean.getEntryClass());
                break;
            }
        }
    }

    public void init(String channelCode) {
        sdkInit(channelCode);
    }

    /**
     * 释放资源
     */
    @Override
    public boolean destroy() {
        // After this, the next getInstance builds a new manager that reloads the configuration.
        // Callers still holding the old instance see cleared state until they call init again.
        mIMtrBelvoRia = null;
        mTcmSdkBeans = null;
        mChannelId = null;

        mInstance = null;

        return true;
    }

    public void generateCodeString(TcmProviderCodeInfo s, IBelvoRiaCallback iBelvoRiaCallback) {
        invokeGenerateCodeStringMethod(s, iBelvoRiaCallback);
    }

    public void setProviderContext(TcmProviderContext s) {
        invokeSetContextMethod(s);
    }

    public void setAccessToken(String s) {
        // Empty tokens are logged and not passed on, so the provider is not called.
        if (TextUtils.isEmpty(s)) {
            TcmLogger.getLogHelper().error(TAG, "accessToken is null");
            return;
        }
        invokeSetAccessTokenMethod(s);
    }

    public BelvoRiaConfig getBelvoRiaConfig() {
        return invokeGetBelvoRiaConfigMethod();
    }

    @Override
    public String getManagerName() {
        return TAG;
    }

    /**
     * Reports 0 when the configuration is not loaded and, unlike the lookups below, does not try
     * to load it.
     */
    public int getSdkCount() {
        if (mTcmSdkBeans != null && mTcmSdkBeans.getSdk() != null) {
            return mTcmSdkBeans.getSdk().size();
        }
        return 0;
    }

    /**
     * Loads the configuration if needed, then returns the package name of the first bean whose
     * channel id matches, ignoring case. Returns null when loading fails or nothing matches.
     */
    public String get3rdSdkPackageName(String channelId) {
        if (mTcmSdkBeans == null) {
            TcmLogger.getLogHelper().verbose(TAG, "get3rdSdkPackageName mTcmSdkBeans is null");
            mTcmSdkBeans = TcmFundSourceSdkIni.init3rdSdksConfig();
            if (null == mTcmSdkBeans) {
                TcmLogger.getLogHelper().verbose(TAG, "get3rdSdkPackageName mTcmSdkBeans init 3rd failed");
                return null;
            } else {
                TcmLogger.getLogHelper().verbose(TAG, "get3rdSdkPackageName init success");
                TcmLogger.getLogHelper().verbose(TAG, "get3rdSdkPackageName mTcmSdkBeans: " + mTcmSdkBeans.toString());
            }
        }
        List<TcmFundSourceBeans.SdkBean> list = mTcmSdkBeans.getSdk();
        for (TcmFundSourceBeans.SdkBean bean : list) {
            if (bean.getChannelId().equalsIgnoreCase(channelId)) {
                return bean.getPackageName();
            }
        }
        TcmLogger.getLogHelper().verbose(TAG, "get3rdSdkPackageName cant find " + channelId + " packagename");
        return null;
    }

    /**
     * Uses the same lazy load as the package lookup. Returns null only when the configuration
     * still cannot be read.
     */
    public TcmFundSourceBeans getSdkBeans() {
        if (mTcmSdkBeans == null) {
            TcmLogger.getLogHelper().verbose(TAG, "get3rdSdkPackageName mTcmSdkBeans is null");
            mTcmSdkBeans = TcmFundSourceSdkIni.init3rdSdksConfig();
            if (null == mTcmSdkBeans) {
                TcmLogger.getLogHelper().verbose(TAG, "get3rdSdkPackageName mTcmSdkBeans init 3rd failed");
                return null;
            } else {
                TcmLogger.getLogHelper().verbose(TAG, "get3rdSdkPackageName init success");
                TcmLogger.getLogHelper().verbose(TAG, "get3rdSdkPackageName mTcmSdkBeans: " + mTcmSdkBeans.toString());
            }
        }
        return mTcmSdkBeans;
    }
}
