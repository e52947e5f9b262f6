/*
 * Implements the module's public entry points as a lazily created singleton that other code
 * reaches through getInstance. Each entry point checks its required arguments, copies the caller's
 * user id, device id, language and device token into the shared TcmDataManager, and then hands off
 * to the portal manager, the task queue or a network call. Results go back either through
 * callbacks stored on FailureReporter or through the DataCallback adapter built by
 * responseCallback. initBelvoRiaModule registers the host's action object. showBelvoRia and
 * notifyPushMessage stop early when TcmPortalManager.isTimeToRefresh() is true, and destroy clears
 * the singleton so the next getInstance builds a new one.
 */
package com.fenbetec.mtrqrcode;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.crash.CrashManager;
import app.customerinfo.CustomerInfoFetcher;
import app.tcm.TcmPortalManager;
import app.task.TcmTaskManager;
import app.belvoria.EmbeddedBelvoRiaManager;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.INetworkCallback;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmActionManager;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmLocalConfigData;
import com.fenbetec.mtrqrcode.general.data.request.SwitchLanguageRequestBean;
import com.fenbetec.mtrqrcode.general.data.request.TransDetailRequestBean;
import com.fenbetec.mtrqrcode.general.data.request.TransListRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmSwitchLanguageResponseBean;
import com.fenbetec.mtrqrcode.general.data.task.TcmPayBindTask;
import com.fenbetec.mtrqrcode.general.data.task.TcmRemoteMessageTask;
import manager.BaseManager;
import report.FailureReporter;
import tcm.logging.TcmLogger;

import java.util.Map;

public class MTRBelvoRiaApp extends BaseManager implements IMTRBelvoRiaApp {

    private static final String TAG = "MTRBelvoRiaApp";
    /**
     * volatile is needed by the double-checked locking in getInstance, so another thread never
     * reads a reference to an object that is not yet fully constructed.
     */
    private static volatile MTRBelvoRiaApp mInstance;

    /**
     * Installs the crash manager once per instance. After destroy, the next getInstance creates a
     * new instance and calls install again.
     */
    private MTRBelvoRiaApp() {
        CrashManager.getInstance().install();
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static MTRBelvoRiaApp getInstance() {
        if (mInstance == null) {
            synchronized (MTRBelvoRiaApp.class) {
                if (mInstance == null) {
                    mInstance = new MTRBelvoRiaApp();
                }
            }
        }
        return mInstance;
    }

    /**
     * Used by entry points that receive a Context; the context is stored before the other values.
     * obtainTransList and obtainTransDetail call initDataNoContext instead, so they keep whatever
     * context an earlier call stored.
     */
    private void init(Context context, String mtrUserId, String deviceId, String language, String deviceToken) {
        TcmDataManager.getInstance().setContext(context);
        initDataNoContext(mtrUserId, deviceId, language, deviceToken);
    }

    /**
     * Overwrites the four shared values on each call, so the most recent entry point's envContext
     * wins for all later requests. It also stamps the local module version. The second log line
     * reads the member id and device id back from TcmDataManager rather than from the arguments.
     */
    private void initDataNoContext(String mtrUserId, String deviceId, String language, String deviceToken) {
        TcmDataManager.getInstance().setMtrMemberId(mtrUserId);
        TcmDataManager.getInstance().setDeviceId(deviceId);
        TcmDataManager.getInstance().setLanguage(language);
        TcmDataManager.getInstance().setDeviceToken(deviceToken);

        TcmDataManager.getInstance().setEmbededModuleVersion(TcmLocalConfigData.getVersion());
        TcmLogger.getLogHelper().debug("MTRBelvoRiaApp", "init mtrMemberId: " + mtrUserId + " deviceId: " + deviceId + " language: " + language + " deviceToken: " + deviceToken);

        TcmLogger.getLogHelper().debug("MTRBelvoRiaApp", "init mtrMemberId(qrcode): " + TcmDataManager.getInstance().getMtrMemberId() + " deviceId: " + TcmDataManager.getInstance().getDeviceId() + " language: " + language + " deviceToken: " + deviceToken);
    }

    /**
     * Adapts the network layer to DataCallback. Both a normal response and an error response that
     * carries a head are passed to onSuccess after resetResponseTagJson. Only a transport failure
     * calls onFailure, always with "-100003".
     */
    private INetworkCallback responseCallback(String apiName, DataCallback callback) {
        return new NetworkCallbackImpl() {
            @Override
            public void onResponse(BaseTcmResponseBean bean) {
                // A null bean or head returns without calling either callback method, so the
                // caller hears nothing for this request.
                if (bean == null || bean.getHead() == null)
                    return;
                String resultJson = TcmNetworkUtil.resetResponseTagJson(bean.getResponseBody());
                TcmLogger.getLogHelper().info("MTRBelvoRiaApp", String.format("%s : %s", apiName, resultJson));
                callback.onSuccess(resultJson);
            }

            @Override
            public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean errorBaseResponseBean) {
                // Error responses that have a head are delivered as data, so callers must tell
                // success from failure by reading the JSON itself.
                if (errorBaseResponseBean == null || errorBaseResponseBean.getHead() == null)
                    return;
                String resultJson = TcmNetworkUtil.resetResponseTagJson(errorBaseResponseBean.getResponseBody());
                TcmLogger.getLogHelper().info("MTRBelvoRiaApp", String.format("onResponseFailure %s : %s", apiName, resultJson));
                callback.onSuccess(resultJson);
            }

            /**
             * 网络异常 或者网络超时
             */
            @Override
            public void onFailure(TcmNetworkFailure failure) {
                TcmLogger.getLogHelper().info("MTRBelvoRiaApp", String.format("onFailure %s : %s ", apiName, "-100003"));
                callback.onFailure("-100003");
            }
        };
    }

    /**
     * Launch type codes. Only BIND is compared in this class; every launch type is passed
     * unchanged to TcmPortalManager.enterWithLaunchType.
     */
    public static final String OPEN = "1";
    public static final String OPEN_WIDGET = "2";
    public static final String OPEN_3D_TOUCH = "3";
    public static final String BIND = "4";

    @Override
    public void initBelvoRiaModule(IBelvoRiaAction action) {
        // A null action returns without changing anything, so any earlier registration and
        // language stay in place.
        if (action == null) {
            return;
        }
        TcmLogger.getLogHelper().action("MTRBelvoRiaApp", "action initBelvoRiaModule");
        // The app language is read only here, at registration; later language changes arrive
        // through notifyChangeLanguage or the envContext of each call.
        TcmDataManager.getInstance().setLanguage(action.getAppLanguage());
        TcmActionManager.getInstance().setBelvoRiaAction(action);
    }

    @Override
    public void notifyChangeLanguage(IEnvContext envContext) {
        if (envContext == null) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "envContext is null");
            return;
        }
        //初始化交易数据
        TcmDataManager.getInstance().setLanguage(envContext.getLanguageId());
        TcmDataManager.getInstance().setDeviceId(envContext.getDeviceId());
        TcmDataManager.getInstance().setMtrMemberId(envContext.getMTRUserId());
        TcmDataManager.getInstance().setDeviceToken(envContext.getDeviceToken());
        TcmLogger.getLogHelper().debug("MTRBelvoRiaApp", "action" + "  notifyChangeLanguage: mtrMemberId: " + envContext.getMTRUserId() + " deviceId: " + envContext.getDeviceId() + " language: " + envContext.getLanguageId() + " deviceToken: " + envContext.getDeviceToken());


        //切换接口语言
        SwitchLanguageRequestBean requestBean = new SwitchLanguageRequestBean();
        TcmNetworkCall call = new TcmNetworkCall();
        call.setBaseRequest(requestBean).showLoadingDialog(false).setVerification(new IMtrResponseVerification() {
            @Override
            public int verify(BaseTcmResponseBean bean) {
                return TcmNetworkUtil.defaultVerify(bean);
            }
        }).setParser(new IMtrResponseParser() {
            @Override
            public BaseTcmResponseBean parse(String json) {
                return TcmNetworkUtil.defaultParse(json, TcmSwitchLanguageResponseBean.class);
            }
        }).postRequest(null);
    }


    @Override
    public void showBelvoRia(IEnvContext envContext, Context context, ShowCallback callback) {
        // Missing arguments only log and return; the callback is never invoked, so the caller gets
        // no error code.
        if (envContext == null || callback == null || context == null) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "showBelvoRia Required parameters are empty. ");
            return;
        }

        TcmLogger.getLogHelper().info("MTRBelvoRiaApp", String.format("%s:{\"IEnvContext\":{\"deviceId\":\"%s\",\"DeviceToken\":\"%s\",\"languageId\":\"%s\",\"MTRUserId\":\"%s\"}}", "showBelvoRia", envContext.getDeviceId(), envContext.getDeviceToken(), envContext.getLanguageId(), envContext.getMTRUserId()));

        // Checked before init, so a non-Activity context leaves TcmDataManager unchanged and also
        // returns without any callback.
        if (!(context instanceof Activity)) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "launchContext is null or not Activity");
            return;
        }
        init(context, envContext.getMTRUserId(), envContext.getDeviceId(), envContext.getLanguageId(), envContext.getDeviceToken());

        // This check runs after init, so the shared data is updated even when the call is refused.
        // The caller then receives a null view with "-100001".
        if (TcmPortalManager.isTimeToRefresh()) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "showBelvoRia : Not used Mtr for more than 3Day");
            callback.onResult(null, "-100001");
            return;
        }
        // The callback is stored before the module is entered, because no view is returned
        // synchronously here; later results are expected to flow through FailureReporter.
        FailureReporter.getInstance().setShowCallback(callback);
        TcmLogger.getLogHelper().action("MTRBelvoRiaApp", "action" + " " + "showBelvoRia");

        TcmPortalManager.getInstance().enterModule((Activity) context);
        TcmLogger.getInstance().logViewQrPayment("MainPage");
    }

    @Override
    public void bindBelvoRia(IEnvContext envContext, String launchType, Context context,
                                Map<String, String> launchOptions, ResultCallback callback) {
        if (envContext == null || context == null|| callback ==null) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "bindBelvoRia Required parameters are empty. ");
            return;
        }
        init(context, envContext.getMTRUserId(), envContext.getDeviceId(), envContext.getLanguageId(), envContext.getDeviceToken());
        TcmLogger.getLogHelper().info("MTRBelvoRiaApp", "bindBelvoRia : " + "{\"launchType\":\"" + launchType + "\"}");
        TcmLogger.getLogHelper().info("MTRBelvoRiaApp", String.format("%s:{\"IEnvContext\": {\"deviceId\":\"%s\",\"DeviceToken\":\"%s\",\"languageId\":\"%s\",\"MTRUserId\":\"%s\"}}", FUN_BIND_TRANSIT_CODE, envContext.getDeviceId(), envContext.getDeviceToken(), envContext.getLanguageId(), envContext.getMTRUserId()));

        // Stored on FailureReporter before any task is queued or the portal is entered.
        FailureReporter.getInstance().setResultCallback(callback);

        // equalsIgnoreCase matches "4" exactly. A bind task carrying launchOptions is queued
        // first, and then, for every launch type, startTcmActivationTask enters the portal, so the
        // task is already queued when the portal starts.
        if (BIND.equalsIgnoreCase(launchType)) {
            TcmPayBindTask task = new TcmPayBindTask();
            task.setLaunchOptions(launchOptions);
            TcmTaskManager.getInstance().pushTask(task);
        }

        startTcmActivationTask(context, launchType, launchOptions);
    }

    @Override
    public void openBelvoRia(IEnvContext envContext, String launchType,
                                Context context, Map<String, String> remoteMessage, IErrorHandler errorHandler) {
        // Only validates and logs. It neither copies envContext into TcmDataManager nor launches
        // anything.
        if (context == null || envContext == null || errorHandler == null) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "remoteMessage, envContext or errorHandler is null");
            return;
        }

        TcmLogger.getLogHelper().action("MTRBelvoRiaApp", "action" + " " + "openBelvoRia");
    }

    @Override
    public void hideBelvoRia() {
        TcmLogger.getLogHelper().info("MTRBelvoRiaApp", "hideBelvoRia");
        EmbeddedBelvoRiaManager.getInstance().hideBelvoRia();
    }

    private void startTcmActivationTask(Context context, String launchType, Map<String, String> launchOptions) {
        TcmPortalManager.getInstance().enterWithLaunchType(context, launchType, launchOptions);
    }

    @Override
    public boolean notifyPushMessage(IEnvContext envContext, Map<String, String> remoteMessage, Context context, IErrorHandler errorHandler) {
        // context is not checked here; it goes straight to init, which stores it in
        // TcmDataManager.
        if (remoteMessage == null || envContext == null || errorHandler == null) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "Required parameters are empty. ");
            return false;
        }
        // init runs before the refresh check, so the shared data is updated even when the push
        // message is rejected.
        init(context, envContext.getMTRUserId(), envContext.getDeviceId(), envContext.getLanguageId(), envContext.getDeviceToken());
        TcmLogger.getLogHelper().action("MTRBelvoRiaApp", "action" + " " + "notifyPushMessage");

        //校验是否超过3天
        if (!(verify(errorHandler))) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "failed: more than 3 days");
            return false;
        }

        TcmLogger.getLogHelper().debug("MTRBelvoRiaApp", "remoteMessage: " + remoteMessage.toString());
        /*
         * 解析MessagePayload
         */
        TcmRemoteMessageTask task = new TcmRemoteMessageTask();
        // A parse failure returns false without notifying errorHandler.
        if (!(task.parse(remoteMessage))) {
            //解析错误
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "failed: task parse error");
            return false;
        }
        // The task is queued before launchQrCodeIfVisible, so the portal can find the message once
        // it reacts to this call.
        TcmTaskManager.getInstance().pushTask(task);
        TcmPortalManager.getInstance().launchQrCodeIfVisible(context);

        return true;
    }

    /**
     * Returns false whenever TcmPortalManager.isTimeToRefresh() is true, reporting "-100001" to
     * the handler when one is given; otherwise it returns true.
     */
    private boolean verify(IErrorHandler errorHandler) {
        if (TcmPortalManager.isTimeToRefresh()) {
            if (errorHandler != null) {
                TcmLogger.getLogHelper().warn("MTRBelvoRiaApp", "notifyPushMessage: Not used Mtr for more than 3Day");
                errorHandler.monitorError("-100001");
            }
            return false;
        }
        return true;
    }

    @Override
    public void obtainCustomerInfo(IEnvContext envContext, Context context, DataCallback callback) {
        if (envContext == null || callback == null || context == null) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "obtainCustomerInfo Required parameters are empty. ");
            return;
        }

        TcmLogger.getLogHelper().info("MTRBelvoRiaApp", String.format("%s:{\"IEnvContext\": {\"deviceId\":\"%s\",\"DeviceToken\":\"%s\",\"languageId\":\"%s\",\"MTRUserId\":\"%s\"}}", FUN_OBTAIN_CUSTOMER_INFO, envContext.getDeviceId(), envContext.getDeviceToken(), envContext.getLanguageId(), envContext.getMTRUserId()));

        init(context, envContext.getMTRUserId(), envContext.getDeviceId(), envContext.getLanguageId(), envContext.getDeviceToken());

        // 离线数据逻辑
        String offlineData = TcmCustomerInfoManager.getInstance().getOfflineCustomerInfoInUsedRespJson();
        if (!TextUtils.isEmpty(offlineData)) {
            //返回的数据
            TcmLogger.getLogHelper().info("MTRBelvoRiaApp", "obtainCustomerInfo : offline data " + offlineData);
            callback.onSuccess(TcmNetworkUtil.resetResponseTagJson(offlineData));
        }
        // The callback is registered on FailureReporter before the fetch starts, because the
        // fetcher reports through it rather than through a callback passed here.
        FailureReporter.getInstance().setDataCallback(callback);
        CustomerInfoFetcher customerInfoFetcher = new CustomerInfoFetcher();
        customerInfoFetcher.enable();
        customerInfoFetcher.requestCustomerInfo(true);
    }

    /*****************************获取交易记录的详情**********************************/
    @Override
    public void obtainTransDetail(IEnvContext envContext, String journeyNo, DataCallback callback) {
        // An empty or null journeyNo is rejected along with a missing envContext or callback;
        // rejection only logs.
        if (TextUtils.isEmpty(journeyNo) || envContext == null || callback == null) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "obtainTransDetail Required parameters are empty. ");
            return;
        }

        TcmLogger.getLogHelper().info("MTRBelvoRiaApp", FUN_OBTAIN_TRANS_DETAIL + " : " + "{\"journeyNo\":\"" + journeyNo + "\"}");
        // No Context is available here, so the previously stored context is kept.
        initDataNoContext(envContext.getMTRUserId(), envContext.getDeviceId(), envContext.getLanguageId(), envContext.getDeviceToken());

        TransDetailRequestBean requestBean = new TransDetailRequestBean();
        requestBean.getBody().setJourneyNo(journeyNo);
        TcmNetworkCall call = new TcmNetworkCall();
        // Shows a loading dialog. verify always returns 2 and so skips
        // TcmNetworkUtil.defaultVerify.
        call.setBaseRequest(requestBean).showLoadingDialog(true).setVerification(new IMtrResponseVerification() {
            @Override
            public int verify(BaseTcmResponseBean bean) {
                // 固定返回 2，不使用默认校验
                return 2;
            }
        }).setParser(new IMtrResponseParser() {
            @Override
            public BaseTcmResponseBean parse(String json) {
                // Only the head is parsed. A bean whose head result code is empty is treated like
                // a failed parse and yields null.
                BaseTcmResponseBean bean = TcmNetworkUtil.parseResponseHead(json, BaseTcmResponseBean.class);
                return bean != null && !TextUtils.isEmpty(bean.getHeadResultCode()) ? bean : null;
            }
        }).postRequest(responseCallback(FUN_OBTAIN_TRANS_DETAIL, callback));
    }

    /*****************************获取交易记录**********************************/
    @Override
    public void obtainTransList(IEnvContext envContext, int recordIndex, String startTime, String endTime, DataCallback callback) {
        // startTime and endTime are not checked and go into the request body as given, null
        // included; recordIndex is passed through for any int.
        if (envContext == null || callback == null) {
            TcmLogger.getLogHelper().error("MTRBelvoRiaApp", "obtainTransList Required parameters are empty. ");
            return;
        }


        TcmLogger.getLogHelper().info("MTRBelvoRiaApp", FUN_OBTAIN_TRANS_LIST + ":" + "{\"tcmProviderContext\":\"{\"recordIndex:\"" + recordIndex + "\",\"startTime\":\"" + startTime + "\",\"endTime\":\"" + endTime + "\"}}");

        initDataNoContext(envContext.getMTRUserId(), envContext.getDeviceId(), envContext.getLanguageId(), envContext.getDeviceToken());

        TransListRequestBean requestBean = new TransListRequestBean();
        requestBean.getBody().setRecordIndex(recordIndex);
        requestBean.getBody().setStartTime(startTime);
        requestBean.getBody().setEndTime(endTime);
        TcmNetworkCall call = new TcmNetworkCall();
        // Same handling as obtainTransDetail: a fixed verification result of 2 and a parser that
        // returns null unless the head result code is present.
        call.setBaseRequest(requestBean).showLoadingDialog(true).setVerification(new IMtrResponseVerification() {
            @Override
            public int verify(BaseTcmResponseBean bean) {
                // 固定返回 2，不使用默认校验
                return 2;
            }
        }).setParser(new IMtrResponseParser() {
            @Override
            public BaseTcmResponseBean parse(String json) {
                BaseTcmResponseBean bean = TcmNetworkUtil.parseResponseHead(json, BaseTcmResponseBean.class);
                return bean != null && !TextUtils.isEmpty(bean.getHeadResultCode()) ? bean : null;
            }
        }).postRequest(responseCallback(FUN_OBTAIN_TRANS_LIST, callback));

    }


    @Override
    public String getManagerName() {
        return "MTRBelvoRiaApp";
    }


    // 将单例置空
    @Override
    public boolean destroy() {
        // Only the singleton reference is cleared; values already stored in TcmDataManager and
        // callbacks on FailureReporter are not reset here.
        mInstance = null;
        return true;
    }
}
