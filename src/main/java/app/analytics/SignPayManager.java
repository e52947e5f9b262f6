/*
 * Process-wide session singleton that runs a signed login and sign-pay flow on top of
 * BaseCcmSession. init copies request parameters into fields. The login response then arrives
 * through networkCallback, which stores the returned session key, key type and open id in
 * BaseCcmSession's static fields, persists them and hands control to whichever of CcmQrCodeManager
 * or RegisterSession is initialised. handleRetCode maps server retcodes to finish codes,
 * certificate clearing and results for the IBelvoRiaCallback given to setCallback, which
 * notifyResult delivers on the main thread. prepareSignPay saves the trust-pay contract code to
 * preferences.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback;

import app.ccm.BaseCcmSession;
import app.ccm.RegisterSession;
import app.session2.CcmQrCodeManager;
import app.util2.AppLogger;
import app.util2.EncodeUtils;
import app.util2.MainHandler;
import app.util2.PrefsHelper;

import hw.AnalyticsReporter;

import io.JsonCallback;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

import locale.LocaleStringResolver;

import rentemex.CertManager;
import rentemex.ErrorReporter;
import rentemex.RentemexAppIds;
import rentemex.RentemexUrls;

public class SignPayManager extends BaseCcmSession {
    private static final String TAG = "CommonLogic";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile SignPayManager instance;
    private String sign;
    private String signType;
    private String trustContractCode;
    /**
     * Listener for notifyResult; while it is null, every result is dropped silently.
     */
    private IBelvoRiaCallback callback4 = null;
    /**
     * Shared callback for the login request: every response ends in exactly one route, either a
     * finish with 100011 or one of the three success routes in onSuccess.
     */
    private JsonCallback networkCallback = new JsonCallback(RentemexUrls.loginUrl) {
        @Override
        public void onFailure(int code, JSONObject jSONObject) {
            super.onFailure(code, jSONObject);
            Bundle bundle = new Bundle();
            // A null response body still finishes with code 100011, just with an empty ret_msg.
            bundle.putString("ret_msg", jSONObject != null ? jSONObject.optString("retmsg") : "");
            SignPayManager.this.finish(100011, bundle);
        }

        @Override
        public void onSuccess(int code, JSONObject jSONObject) {
            super.onSuccess(code, jSONObject);
            // A missing body and a body without an rsp_data object both count as a server data
            // error, which is reported before finishing with 100011.
            if (jSONObject == null || jSONObject.optJSONObject("rsp_data") == null) {
                AnalyticsReporter.getInstance().report(ErrorReporter.create("ccm_app_network_service", "1048350014", "服务器数据错误"));
                SignPayManager.this.finishWithMessage(100011, "服务器数据错误");
                return;
            }
            JSONObject rspData = jSONObject.optJSONObject("rsp_data");
            // optString yields an empty string rather than null for absent keys, so these static
            // session fields are never set to null here.
            BaseCcmSession.sKey = rspData.optString("skey");
            BaseCcmSession.sKeyType = rspData.optString("skey_type");
            BaseCcmSession.openId = rspData.optString("openid");
            // Persisted before routing, so the session is stored whichever branch follows.
            SignPayManager.this.saveSession();
            // The QR flow takes priority over registration; with neither initialised, the login is
            // announced by broadcast and this session releases itself.
            if (CcmQrCodeManager.getInstance().isInitialized()) {
                CcmQrCodeManager.getInstance().resumeFlow();
            } else if (RegisterSession.getInstance().isInitialized()) {
                SignPayManager.this.notifyResult("", "", "需要展示授权页面");
            } else {
                SignPayManager.this.broadcastMessage("login_result", "ok");
                SignPayManager.this.release();
            }
        }
    };

    private SignPayManager() {
    }

    private void logTrustPayInfo(String urlInfo) {
        String str = TAG;
        AppLogger.debug(str, "startSignPay");
        AppLogger.debug(str, "trustpayInfo = " + urlInfo);
    }

    /**
     * The unsynchronised first check keeps later calls lock-free; the second check stops two
     * threads that both saw null from creating two instances.
     */
    public static SignPayManager getInstance() {
        if (instance == null) {
            synchronized (SignPayManager.class) {
                if (instance == null) {
                    instance = new SignPayManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context, HashMap params, com.tencent.rentemex.appsdk.ResultCallback callback) {
        super.init(context, params, callback);
        // String.valueOf turns a missing parameter into the four-letter text null rather than a
        // null field.
        this.yktUnionId = String.valueOf(params.get("ykt_union_id"));
        this.phoneNo = String.valueOf(params.get("phone_no"));
        this.cityCode = String.valueOf(params.get("city_code"));
        this.timestamp = String.valueOf(params.get("timestamp"));
        this.signType = String.valueOf(params.get("sign_type"));
        this.sign = String.valueOf(params.get("sign"));
    }

    public void setCallback(IBelvoRiaCallback callback) {
        this.callback4 = callback;
    }

    private void notifyResult(final String skey, final String retcode, final String retmsg) {
        if (this.callback4 != null) {
            // Posting to the main handler lets results raised on network threads reach the
            // callback on the UI thread.
            MainHandler.getMainHandler().post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    SignPayManager.this.callback4.onResult(skey, retcode, retmsg);
                }
            });
        }
    }

    @Override
    public void onFinishLogic2(int resultCode, Bundle data) {
        // Registration wins if both sessions are initialised; the superclass handler runs
        // afterwards in every case, including when neither is.
        if (RegisterSession.getInstance().isInitialized()) {
            RegisterSession.getInstance().onFinishLogic2(resultCode, data);
        } else if (CcmQrCodeManager.getInstance().isInitialized()) {
            CcmQrCodeManager.getInstance().onFinishLogic2(resultCode, data);
        }
        super.onFinishLogic2(resultCode, data);
    }

    // Returns true when the retcode has been fully handled here.
    public boolean handleRetCode(Context context, JSONObject result) {
        // retcode is read twice, as an int for the negative client-side codes and as text for
        // server codes; a missing retcode reads as 0 and an empty string, so it skips both
        // negative-code branches.
        String s = result.optString("retcode");
        int nInt = result.optInt("retcode");
        boolean z = true;
        // -100 and -101 both finish with 200002 and return true; the callback gets code -40002 for
        // the first and an empty code for the second.
        if (-100 == nInt) {
            Bundle bundle = new Bundle();
            bundle.putString("ret_msg", "网络错误");
            finish(200002, bundle);
            notifyResult("", "-40002", "网络错误");
        } else if (-101 == nInt) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("ret_msg", "返回数据解析失败");
            finish(200002, bundle2);
            notifyResult("", "", "返回数据解析失败");
        } else if (!"912314003".equals(s) && !"66220104".equals(s)) {
            // Matches the two literal codes plus any code in RentemexAppIds.appIds. Certificates are
            // cleared before finishing.
            if ("912314001".equals(s) || "253020210".equals(s) || Arrays.asList(RentemexAppIds.appIds).contains(s)) {
                CertManager.getInstance().clearUserAndCardCert(context, this.yktUnionId, EncodeUtils.getDeviceUuid(context), this.yktId);
                Bundle bundle3 = new Bundle();
                bundle3.putString("ret_msg", context.getString(com.tencent.rentemex.appsdk.R.string.rentemex_need_reopen));
                bundle3.putBoolean("isNewOpen", "253020100".equals(s));
                finish(100001, bundle3);
                notifyResult("", "-40004", LocaleStringResolver.INSTANCE.resolve(context, "payment_en_us", "payment_zh_hk"));
            } else if ("912314005".equals(s)) {
                clearLocalUser();
                CertManager.getInstance().clearUserAndCardCert(context, this.yktUnionId, EncodeUtils.getDeviceUuid(context), this.yktId);
                notifyResult("", "-40003", "服务端检测到用户切换账户");
            } else if ("253020208".equals(s)) {
                CertManager.getInstance().clearUserAndCardCert(context, this.yktUnionId, EncodeUtils.getDeviceUuid(context), this.yktId);
                notifyResult("", "", result.optString("retmsg"));
            } else {
                // The two access-token codes are reported but not consumed: z becomes false so the
                // caller still handles them, as it does every code not matched above.
                if ("912399001".equals(s)) {
                    notifyResult("", "-40003", "需要刷新accessToken");
                } else if ("912400001".equals(s)) {
                    notifyResult("", "-40003", "需要刷新accessToken");
                }
                z = false;
            }
        } else {
            // Session expired: finish with 200003, start a fresh login through QrCodeManager and
            // return true.
            Bundle bundle4 = new Bundle();
            bundle4.putString("ret_msg", "登录态失效，需要重新登录");
            finish(200003, bundle4);
            com.tencent.rentemex.appsdk.data.QrCodeManager.INSTANCE.login();
        }
        return z;
    }

    public void prepareSignPay(Context context, JSONObject result) {
        AppLogger.debug(TAG, "prepareSignPay");
        // An absent field gives an empty code, and that empty value is still written to
        // preferences.
        this.trustContractCode = result.optString("trustpay_contract_code");
        PrefsHelper.putPrefString(context, "rentemex_app", "trust_code", this.trustContractCode);
        String trustpayInfo = result.optString("trustpay_info");
        // Only the registration flow logs the trust-pay info and only the QR flow shows the long
        // toast; with neither initialised, only the saved code remains.
        if (RegisterSession.getInstance().isInitialized()) {
            logTrustPayInfo(trustpayInfo);
        } else if (CcmQrCodeManager.getInstance().isInitialized()) {
            Toast.makeText(context, "您已关闭免密支付，请重新开通", Toast.LENGTH_LONG).show();
        }
    }
}
