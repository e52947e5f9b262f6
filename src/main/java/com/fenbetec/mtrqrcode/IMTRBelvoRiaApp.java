package com.fenbetec.mtrqrcode;

import android.content.Context;
import android.view.View;

import com.fenbetec.mtrqrcode.foundation.log.ReportLog;

import java.util.Map;

/**
 * 對外开放的接口
 */
public interface IMTRBelvoRiaApp {

    /**
     * 显示二维码 嵌入式
     */
    String FUN_SHOW_TRANSIT_CODE="showBelvoRia";

    /**
     * 绑定二维码
     */
    String FUN_BIND_TRANSIT_CODE="bindBelvoRia";

    /**
     * 获取用户信息
     */
    String FUN_OBTAIN_CUSTOMER_INFO="obtainCustomerInfo";

    /**
     * 获取交易列表
     */
    String FUN_OBTAIN_TRANS_LIST="obtainTransList";

    /**
     * 获取交易详情
     */
    String FUN_OBTAIN_TRANS_DETAIL="obtainTransDetail";

    /**
     * 获取数据的回调
     */
    interface DataCallback {
        /**
         * In MTRBelvoRiaApp, a server reply that has a response head arrives here even when it
         * reports an error, so callers must read the result code inside the JSON.
         */
        void onSuccess(String data);

        /**
         * In MTRBelvoRiaApp, only a network error or timeout reaches this method, and errCode
         * is always "-100003".
         */
        void onFailure(String errCode);
    }

    /**
     * 展示二维码的回调
     */
    interface ShowCallback {
        /**
         * view may be null when errCode reports a failure; showBelvoRia passes null with
         * "-100001".
         */
        void onResult(View view, String errCode);
    }


    /**
     * 绑定二维码的回调
     */
    interface ResultCallback {
        void resultCode(String errCode);
    }

    /**
     * 错误处理
     */
    interface IErrorHandler {
        /**
         * notifyPushMessage passes "-100001" here when the time check in TcmPortalManager refuses
         * the push.
         */
        void monitorError(String errorMessage);
    }

    /**
     * 切换語言
     */
    void notifyChangeLanguage(IEnvContext envContext);

    /**
     * 个人信息
     */
    void obtainCustomerInfo(IEnvContext envContext, Context context, DataCallback callback);

    /**
     * 获取交易列表
     */
    void obtainTransList(IEnvContext envContext, int recordIndex, String startTime, String endTime, DataCallback callback);

    /**
     * 获取交易详情
     */
    void obtainTransDetail(IEnvContext envContext, String journeyNo, DataCallback callback);

    /**
     * 一些配置初始化
     */
    void initBelvoRiaModule(IBelvoRiaAction action);

    /**
     * 公共参数
     */
    interface IEnvContext {
        /**
         * Each entry point hands these four values to TcmDataManager on every call, so the values
         * from the latest call are the ones stored.
         */
        String getMTRUserId();

        String getDeviceId();

        String getDeviceToken();

        String getLanguageId();
    }

    /**
     * 展示二维码
     */
    void showBelvoRia(IEnvContext envContext, Context context, ShowCallback callback);

    /**
     * 绑定二维码
     */
    void bindBelvoRia(IEnvContext envContext, String launchType,
                         Context launchContext, Map<String, String> launchOptions, ResultCallback callback);

    /**
     * 打开二维码模块
     */
    void openBelvoRia(IEnvContext envContext, String launchType, Context launchContext,
                         Map<String, String> remoteMessage, IErrorHandler errorHandler);

    /**
     * 隐藏二維碼
     */
    void hideBelvoRia();

    /**
     * 接收推送消息并处理
     *
     * @return true:推送成功 处理，  false:不进行处理。
     */
    boolean notifyPushMessage(IEnvContext envContext, Map<String, String> remoteMessage, Context launchContext, IErrorHandler errorHandler);

    interface IAuthCallback {
        void resultCode(String errCode);
    }

    /**
     * Registered through initBelvoRiaModule; getAppLanguage is read once, at registration time.
     */
    interface IBelvoRiaAction {
        void monitorAuth(String url, IAuthCallback callback);

        void monitorLog(ReportLog log);

        String getAppLanguage();

        String getAuthToken();
        String getSessionId();
    }
}
