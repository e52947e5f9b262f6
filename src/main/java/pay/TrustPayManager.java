/*
 * Handles the sign-in response and the signing flow for this singleton, whose session and card
 * fields come from AppConfig. The sign-in response handler stores skey, skey type and openid and
 * saves the session. It then continues the QrCodeManager login, asks for the authorisation page,
 * or completes login, depending on which manager is active. handleErrorCode maps server return
 * codes to result-code bundles through notifyResultCode, may clear stored certificates, and
 * reports to the third-party callback through notifyResult. The callback runs on the main thread.
 * onResult passes results to whichever of TimeCheckManager or QrCodeManager is active before the
 * base class sees them.
 */
package pay;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import app.auth.LocalizedTextUtils;
import app.ccm.CertManager;
import app.ccm.ErrorCodes;
import app.ccm.ReportEvent;
import app.ccm.ServerUrls;
import app.ccm2.QrCodeManager;

import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback;
import com.tencent.rentemex.appsdk.R;
import com.tencent.rentemex.appsdk.ResultCallback;

import events.EventBus;

import java.util.Arrays;
import java.util.HashMap;

import net.BaseJsonCallback;

import org.json.JSONObject;

import timecheck.AppConfig;
import timecheck.TimeCheckManager;

import util.CodecUtils;
import util.Logger;
import util.MainThread;
import util.PrefsStore;

/**
 * 签约代扣
 */
public class TrustPayManager extends AppConfig {
    private static final String TAG = "a";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile TrustPayManager instance;
    private String signType;
    private String sign;
    /**
     * Stays null until setCallback is called; while it is null, notifyResult posts nothing.
     */
    private IBelvoRiaCallback callback = null;
    /**
     * Handles the response of the request to ServerUrls.loginUrl. Both the failure path and the
     * missing-data path report result code 100011.
     */
    private BaseJsonCallback signCallback = new BaseJsonCallback(ServerUrls.loginUrl) {
        @Override
        public void onFailure(int responseCode, JSONObject jsonObject) {
            super.onFailure(responseCode, jsonObject);
            Bundle data = new Bundle();
            // Starts empty so the bundle always carries a ret_msg key, even when the failure has
            // no JSON body.
            String errorMessage = "";
            if (jsonObject != null) {
                errorMessage = jsonObject.optString("retmsg");
            }
            data.putString("ret_msg", errorMessage);
            notifyResultCode(100011, data);
        }

        @Override
        public void onSuccess(int responseCode, JSONObject jsonData) {
            super.onSuccess(responseCode, jsonData);
            // A null body or a missing rsp_data object is reported to the event bus and as error
            // 100011, and the stored session is left unchanged.
            if (jsonData == null || jsonData.optJSONObject("rsp_data") == null) {
                EventBus.getInstance().post(ReportEvent.create("ccm_app_network_service", "1048350014", "服务器数据错误"));
                notifyError(100011, "服务器数据错误");
                return;
            }
            JSONObject data = jsonData.optJSONObject("rsp_data");
            skey = data.optString("skey");
            skeyType = data.optString("skey_type");
            openId = data.optString("openid");
            // 缓存 skey 和 openid
            saveSession();

            // QR login has priority over the time check. Only when neither is active is
            // login_result set to ok and onLoginComplete run.
            if (QrCodeManager.getInstance().isActive()) {
                QrCodeManager.getInstance().continueLogin();
            } else if (TimeCheckManager.getInstance().isActive()) {
                notifyResult("", "", "需要展示授权页面");
            } else {
                putResult("login_result", "ok");
                onLoginComplete();
            }
        }
    };

    private TrustPayManager() {}

    public static TrustPayManager getInstance() {
        if (instance == null) {
            synchronized (TrustPayManager.class) {
                if (instance == null) {
                    instance = new TrustPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 提供给三方的通知回调
     *
     * @param code 状态码
     * @param msg  成功
     * @param data json 格式数据
     */
    private void notifyResult(String code, String msg, String data) {
        // Checked before posting so no Runnable is queued without a callback. It is read again
        // into a local on the main thread, so clearing it after the post is respected and the null
        // check and the call use the same reference.
        if (callback != null) {
            MainThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    IBelvoRiaCallback target = callback;
                    if (target != null) {
                        target.onResult(code, msg, data);
                    }
                }
            });
        }
    }

    /**
     * 处理错误码
     *
     * @param errorCode 错误码
     */
    public boolean handleErrorCode(Context context, JSONObject errorCode) {
        // The code is read twice: as an int for the negative client-side codes and as a string for
        // server codes. A retcode of "-100" gives codeNum -100 and takes the network-error branch.
        // A non-numeric retcode gives codeNum 0 and only the string checks can match it.
        String code = errorCode.optString("retcode");
        int codeNum = errorCode.optInt("retcode");
        if (-100 == codeNum) {// 网络请求错误
            Bundle data = new Bundle();
            data.putString("ret_msg", "网络错误");
            notifyResultCode(200002, data);
            notifyResult("", "-40002", "网络错误");
            return true;
        } else if (-101 == codeNum) {// 解析出错
            Bundle data = new Bundle();
            data.putString("ret_msg", "返回数据解析失败");
            notifyResultCode(200002, data);
            notifyResult("", "", "返回数据解析失败");
            return true;
        } else if ("912314003".equals(code) || "66220104".equals(code)) {// 登录态过期，需要重新登录
            Bundle data = new Bundle();
            data.putString("ret_msg", "登录态失效，需要重新登录");
            notifyResultCode(200003, data);
            com.tencent.rentemex.appsdk.data.QrCodeManager.INSTANCE.refreshLogin();
            return true;
        }
        // 需要重新签约和开通离线码
        else if ("912314001".equals(code) ||
                "253020210".equals(code) ||
                Arrays.asList(ErrorCodes.sdkErrorCodes).contains(code)) {
            CertManager.getInstance().clearUserAndCardCert(context,
                    unionId,
                    CodecUtils.getDeviceKey(context),
                    cardId);
            Bundle data = new Bundle();
            data.putString("ret_msg", context.getString(R.string.rentemex_need_reopen));
            // isNewOpen is true only for the code "253020100" and false for every other code that
            // reaches this branch.
            if ("253020100".equals(code)) {
                data.putBoolean("isNewOpen", true);
            } else {
                data.putBoolean("isNewOpen", false);
            }
            notifyResultCode(100001, data);
            // The message text comes from LocalizedTextUtils, which picks between the two given
            // resource keys.
            notifyResult("", "-40004", LocalizedTextUtils.INSTANCE.getText(context, "payment_en_us", "payment_zh_hk"));
            return true;
        } else if ("912314005".equals(code)) {
            // 重置数据，用户切换账户导致
            AppConfig.resetData();
            CertManager.getInstance().clearUserAndCardCert(context,
                    unionId,
                    CodecUtils.getDeviceKey(context),
                    cardId);
            notifyResult("", "-40003", "服务端检测到用户切换账户");
            return true;
        } else if ("253020208".equals(code)) {
            CertManager.getInstance().clearUserAndCardCert(context,
                    unionId,
                    CodecUtils.getDeviceKey(context),
                    cardId);
            notifyResult("", "", errorCode.optString("retmsg"));
            return true;
        } else if ("912399001".equals(code) ||
                "912400001".equals(code)) {
            // 刷新 accessToken
            notifyResult("", "-40003", "需要刷新accessToken");
        }
        // False tells the caller the code was not consumed here, including after the accessToken
        // notification.
        return false;
    }

    /**
     * 准备签约代扣
     *
     * @param context
     * @param signData
     */
    public void prepareSignPay(Context context, JSONObject signData) {
        // The contract code is assigned to trustCode and written to preferences in one expression,
        // so both hold the same value, or an empty string when the key is absent.
        Logger.debug(TAG, "prepareSignPay");
        // 存储此时的签约 code
        PrefsStore.putString(context,
                "rentemex_app",
                "trust_code",
                trustCode = signData.optString("trustpay_contract_code"));
        String trustpayInfo = signData.optString("trustpay_info");
        // Signing starts only while the time check is active. When only QR mode is active, a toast
        // asks the user to reopen. When neither is active, nothing happens beyond storing the
        // code.
        if (TimeCheckManager.getInstance().isActive()) {
            startSignPay(trustpayInfo);
        } else if (QrCodeManager.getInstance().isActive()) {
            Toast.makeText(context, "您已关闭免密支付，请重新开通", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * 打开签约支付
     *
     * @param trustpayInfo 签约信息
     */
    private void startSignPay(String trustpayInfo) {
        Logger.debug(TAG, "startSignPay");
        Logger.debug(TAG, "trustpayInfo = " + trustpayInfo);
    }

    @Override
    public void initParams(Context context, HashMap<String, Object> resultSignal, ResultCallback callback) {
        // String.valueOf turns a missing key into the text "null" rather than a null field. For
        // example, without sign_type, signType becomes "null".
        super.initParams(context, resultSignal, callback);
        // 存储 tcm 参数
        unionId = String.valueOf(resultSignal.get("ykt_union_id"));
        phoneNo = String.valueOf(resultSignal.get("phone_no"));
        cityCode = String.valueOf(resultSignal.get("city_code"));
        timestamp = String.valueOf(resultSignal.get("timestamp"));
        signType = String.valueOf(resultSignal.get("sign_type"));
        sign = String.valueOf(resultSignal.get("sign"));
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // The active manager sees the result before the base class. The time check wins if both
        // report active.
        if (TimeCheckManager.getInstance().isActive()) {
            TimeCheckManager.getInstance().onResult(resultCode, resultData);
        } else if (QrCodeManager.getInstance().isActive()) {
            QrCodeManager.getInstance().onResult(resultCode, resultData);
        }
        super.onResult(resultCode, resultData);
    }

    /**
     * Passing null stops further notifications, including Runnables already posted but not yet
     * run.
     */
    public void setCallback(IBelvoRiaCallback callback) {
        this.callback = callback;
    }
}
