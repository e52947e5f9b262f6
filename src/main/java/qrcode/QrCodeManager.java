/*
 * Produces the payment QR code for a transit card account and keeps the certificates behind it
 * current. A fetch validates its parameters and then checks the cached user and card certificates.
 * With no user certificate it enrolls one; with an expired or used-up card certificate it requests
 * a new one. Otherwise it generates a code from the cache at once and may refresh in the
 * background. Server replies are signature-checked, stored through CertManager and turned into
 * result codes that onResult hands to the caller. The singleton holds mutable flow state, a
 * request nonce and the last refresh reason, which resumePending uses to repeat a request after
 * TrustPayManager has handled an error.
 */
package qrcode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback;
import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;
import com.tencent.rentemex.appsdk.R;
import com.tencent.rentemex.appsdk.ResultCallback;
import com.tencent.rentemex.appsdk.SdkRuntime;
import com.tencent.rentemex.appsdk.data.TimeManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.AuthHelper;
import app.auth.LocalizedTextUtils;
import app.ixsania.IxsaNiaManager;
import app.ccm.CertManager;
import app.ccm.ErrorCodes;
import app.ccm.ParamNames;
import app.ccm.ReportEvent;
import app.ccm.ServerUrls;
import common.CodecUtils;
import common.DateUtils2;
import common.Logger;
import common.MainThread;
import common.NetworkClient;
import common.ParamSorter;
import common.PrefsStore;
import crypto.AesUtil;
import crypto.MD5Utils;
import crypto.RsaKeyManager;
import crypto.SignUtil;
import generator.QrCodeGenerator;
import model.CardCertInfo;
import model.UserCert;
import network.BaseJsonCallback;
import pay.TrustPayManager;
import report.ReportCenter;
import timecheck.AppConfig;
import timecheck.TimeCheck;

/**
 * Fields such as uin, yktId, cityCode, baseParams, requestParams and callback are inherited from
 * AppConfig. fetch calls prepareRequest before checkCardState, so every request builder here runs
 * after that call.
 */
public class QrCodeManager extends AppConfig {
    private static final String logTag = "a";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile QrCodeManager instance = null;
    /**
     * Optional listener for transit-level outcomes; notifyTransitResult does nothing while it is
     * null.
     */
    private IBelvoRiaCallback transitCallback;
    /**
     * Records which request resumePending should repeat after TrustPayManager took over an error;
     * ENone means nothing is pending.
     */
    private FlowState state = FlowState.ENone;
    /**
     * Seed for the nonce_str sent to the server: a random fraction of the server time, reduced
     * modulo the constant. sendCardCert2 advances it only after a signature is made, while
     * refreshCardData advances it on every call.
     */
    private int nonceCounter = ((int) (TimeManager.INSTANCE.getServerTime() * Math.random())) % 1342177279;
    /**
     * Last refresh reason passed to sendCardCert2, reused when resumePending repeats a card
     * certificate request.
     */
    private int refreshType = 0;

    /**
     * EUserCert and ECardCert are set only by the failure handlers of sendUsrCert2 and
     * sendCardCert2, when TrustPayManager reports that it handled the error.
     */
    protected enum FlowState {
        ENone,
        EUserCert,
        ECardCert
    }

    private QrCodeManager() {
    }

    /**
     * Chooses between generating a code from the cached card certificate and asking the server for
     * a new one. All time checks use server-adjusted seconds: the stored offset plus TimeManager
     * server time divided by 1000.
     */
    private void checkCardState(Context context) {
        long timestamp;
        int type;
        // Storage paths for this account, device and card must be set before the certificate
        // lookups below; the same call precedes most later reads and saves in this class.
        CertManager.getInstance().initCertPaths(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), yktId);
        CertManager ccm = CertManager.getInstance();
        UserCert uc = ccm.getUserCert(uin);
        // Without a user certificate nothing can be signed, so the flow starts with enrollment. On
        // success, enrollment continues into a card certificate request with reason 1.
        if (uc == null) {
            sendUsrCert2(context, false);
            return;
        }
        boolean needReq = true;
        // A missing card certificate goes to the else branch with reason 1.
        CardCertInfo cci = ccm.getCardCert(uin, yktId);
        if (cci != null) {
            long endTime = cci.getEndTime();
            long preUpdateTime = cci.getPreupdateTime();
            int useCount = cci.getUseCount();
            int useLimit = cci.getUseLimit();
            int preCount = cci.getPreupdateCount();
            // Server-adjusted current time in seconds. The offset comes from svr_timestamp at the
            // moment the certificate was stored, so endTime is compared on the server's clock.
            long timestamp2 = cci.getTimeoffset() + (TimeManager.INSTANCE.getServerTime() / 1000);
            int preRefreshProtect = cci.getPreRefreshProtect();
            int refreshInterval = cci.getRefreshInterval();
            String cardDataExpireTime = cci.getCardDataExpireTime();
            // Card data counts as expired only when an expiry string is present and DateUtils2
            // rejects it; an empty string never triggers a refresh here.
            boolean cardDataExpire = !TextUtils.isEmpty(cardDataExpireTime) && !DateUtils2.isValidDate(cardDataExpireTime);
            boolean isForceRefresh = false;
            // force_refresh is accepted as any value whose string form parses to 1, such as the
            // number 1 or the text "1". A value that cannot be parsed is logged and ignored.
            Object forceRefresh = requestParams == null ? null : requestParams.get("force_refresh");
            if (forceRefresh != null) {
                try {
                    if (Integer.valueOf(String.valueOf(forceRefresh)).intValue() == 1) {
                        isForceRefresh = true;
                    }
                } catch (NumberFormatException e) {
                    Logger.error(logTag, e, "");
                }
            }
            StringBuilder append = new StringBuilder("endTime=[");
            append.append(endTime);
            append.append("],preUpdateTime=[");
            append.append(preUpdateTime);
            append.append("],useCount=[");
            append.append(useCount);
            append.append("],useLimit=[");
            append.append(useLimit);
            append.append("],timeoffset=[");
            append.append(cci.getTimeoffset());
            append.append("],timestamp=[");
            append.append(timestamp2);
            append.append("],preCount=[");
            append.append(preCount);
            append.append("],preRefreshProtect=[");
            append.append(preRefreshProtect);
            append.append("],refreshInterval=[");
            append.append(refreshInterval);
            Logger.debug("CCM", append.toString());
            // refresh reason: 2 expired, 4 use limit reached, 3 near expiry, 5 near use limit, 6 still valid
            if (timestamp2 > endTime) {
                timestamp = timestamp2;
                type = 2;
            } else {
                timestamp = timestamp2;
                if (useCount >= useLimit) {
                    type = 4;
                } else if (endTime - timestamp <= preUpdateTime) {
                    type = 3;
                } else if (useLimit - useCount <= preCount) {
                    type = 5;
                } else {
                    type = 6;
                }
            }
            // Reasons 2 and 4 skip local generation; the card certificate request generates the
            // code once its reply is stored. Reasons 3, 5 and 6 show a code from the cache first.
            if (!(type == 3 || type == 5 || type == 6)) {
                needReq = true;
            } else {
                genQrCode(cci);
                // Card data is refreshed alongside the code only when a refresh was forced or the
                // data expired, and needsCardDataRefresh also accepts this card.
                if ((isForceRefresh || cardDataExpire) && needsCardDataRefresh(cci)) {
                    refreshCardData(context, cci, uc);
                }
                long timestamp3 = cci.getTimeoffset() + (TimeManager.INSTANCE.getServerTime() / 1000);
                Logger.debug("CCM", "current = " + timestamp3);
                // Near-limit refreshes are throttled by preRefreshProtect seconds since the last
                // one recorded in preferences. Example: last 5000, now 5030, protect 60 gives a
                // diff of 30, so no request is sent. At 5070 the diff of 70 exceeds 60, so the
                // time is stored and a request goes out. The default of 0 lets the first one pass.
                if (type == 3 || type == 5) {
                    long last_preupdate_time = PrefsStore.getLong(context, "rentemex_app", "last_preupdate_time", 0);
                    StringBuilder sb = new StringBuilder();
                    sb.append("last_preupdate_time = ");
                    sb.append(last_preupdate_time);
                    sb.append("],diff =[");
                    sb.append(timestamp3 - last_preupdate_time);
                    sb.append("]");
                    Logger.debug("CCM", sb.toString());
                    if (timestamp3 - last_preupdate_time > ((long) preRefreshProtect)) {
                        PrefsStore.putLong(context, "rentemex_app", "last_preupdate_time", timestamp3);
                    } else {
                        needReq = false;
                    }
                } else {
                    // Reason 6 means the cached certificate is still good, so no request is sent.
                    needReq = false;
                }
            }
        } else {
            type = 1;
        }
        if (needReq) {
            Logger.debug("CCM", "sendCardCert type = " + type);
            sendCardCert2(context, type, false);
        }
    }

    /**
     * Asks the server for fresh card data for an existing card certificate. On a verified reply it
     * overwrites only the card data fields of the passed object and saves it; keys and counters
     * stay untouched. Nothing is sent to the caller on success, because a code was already
     * generated.
     */
    private void refreshCardData(Context context, final CardCertInfo cardCertInfo, UserCert uc) {
        JSONObject jbody = null;
        try {
            jbody = new JSONObject(baseParams.toString());
            jbody.putOpt("card_id", cardCertInfo.getCard_id());
            jbody.putOpt("card_state_time", cardCertInfo.getCardStateTime());
            jbody.putOpt("ykt_id", yktId);
            jbody.putOpt("card_data_type", cardCertInfo.getCardDataType());
            jbody.putOpt("card_data_refresh_flag", "1");
            // Post-increment: this request uses the current nonce, and the next request gets a new
            // one.
            jbody.putOpt("nonce_str", String.valueOf(nonceCounter++));
            jbody.putOpt("cn", uc.getUserCertNo());
            jbody.putOpt("city_code", cityCode);
            jbody.putOpt("sign", cityCode);
        } catch (JSONException e) {
        }
        assert jbody != null;
        final Context finalContext = context;
        NetworkClient.getInstance(SdkRuntime.getContext()).postJson(ServerUrls.cardDataQueryUrl, String.valueOf(jbody), new BaseJsonCallback(ServerUrls.cardDataQueryUrl) {
            @Override
            public void onSuccess(int retCode, JSONObject jsonObject) {
                super.onSuccess(retCode, jsonObject);
                // Replies that fail verifySign are rejected before anything is stored.
                if (!verifySign(jsonObject)) {
                    QrCodeManager.this.sendErrorMsg(200004, "签名错误");
                    return;
                }
                CertManager.getInstance().initCertPaths(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), yktId);
                // card_data arrives Base64 encoded and is stored as decoded bytes.
                cardCertInfo.setCardData(CodecUtils.decodeBase64(jsonObject.optString("card_data")));
                cardCertInfo.setCardDataExpireTime(jsonObject.optString("card_data_expire_time"));
                cardCertInfo.setCardState(jsonObject.optString("card_state"));
                cardCertInfo.setCardStateTime(jsonObject.optString("card_state_time"));
                cardCertInfo.setQrcode_valid_time(jsonObject.optInt("qrcode_valid_time"));
                CertManager.getInstance().saveCardCert(cardCertInfo, uin, yktId);
            }

            @Override
            public void onFailure(int retCode, JSONObject jsonObject) {
                super.onFailure(retCode, jsonObject);
                // A null body, or retcode -100, is not handed to TrustPayManager.
                if (jsonObject != null && jsonObject.optInt("retcode") != -100) {
                    TrustPayManager.getInstance().handleErrorCode(finalContext, jsonObject);
                }
            }
        });
    }

    /**
     * Delivers to the transit listener on the main thread; the null check happens at posting time.
     */
    private void notifyTransitResult(final String appid, final String code, final String msg) {
        if (this.transitCallback != null) {
            MainThread.get().post(new Runnable() {
                @Override
                public void run() {
                    QrCodeManager.this.transitCallback.onResult(appid, code, msg);
                }
            });
        }
    }

    /**
     * Rejects a certificate that lacks any piece the generator needs, checking card data, cc data,
     * MAC key and TAC key in that order. It reports the first missing one with code -1. Only a
     * complete certificate reaches QrCodeGenerator, together with appId and the device id.
     */
    private void validateAndGenQrCode(String cityCode, String version, String androidId, CardCertInfo cci, QrCodeCallback callback) {
        if (cci == null) {
            callback.onFailure(-1, "CardCertInfo is null");
            return;
        }
        if (cci.getCardData() == null) {
            callback.onFailure(-1, "CardCertInfo.getCardData is null");
            return;
        }
        if (cci.getCcData() == null) {
            callback.onFailure(-1, "CardCertInfo.getCcData is null");
            return;
        }
        if (TextUtils.isEmpty(cci.getMacKey())) {
            callback.onFailure(-1, "CardCertInfo.macKey is null");
            return;
        }
        if (TextUtils.isEmpty(cci.getTacKey())) {
            callback.onFailure(-1, "CardCertInfo.getTacKey is null");
            return;
        }
        QrCodeGenerator.generate(appId, androidId, cci, callback);
    }

    /**
     * Card data refresh applies only when yktId is in one of the three ParamNames lists and the
     * card data type is not 1. A type that cannot be converted to an integer throws, and the
     * method returns false.
     */
    private boolean needsCardDataRefresh(CardCertInfo cci) {
        boolean needsCardDataRefresh = false;
        try {
            if (Arrays.asList(ParamNames.cardRefreshCodes).contains(yktId) || Arrays.asList(ParamNames.cardInfoCodes).contains(yktId) || Arrays.asList(ParamNames.cardLimitCodes).contains(yktId)) {
                if (Integer.valueOf(cci.getCardDataType()).intValue() != 1) {
                    needsCardDataRefresh = true;
                }
            }
            return needsCardDataRefresh;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs validation and generation while holding the CertManager class monitor, which it shares
     * with any other code that locks that class.
     */
    private void genQrCode(CardCertInfo cci) {
        synchronized (CertManager.class) {
            Logger.debug("", "genQrCode begin:" + Thread.currentThread().getName());
            validateAndGenQrCode(cityCode, "", CodecUtils.getDeviceId(SdkRuntime.getContext()), cci, new QrCodeCallback() {
                @Override
                public void onSuccess(TcmProviderCodeInfo tcmProviderCodeInfo, CardCertInfo cci, String qrcode) {
                    JSONObject jbody = null;
                    try {
                        jbody = new JSONObject(baseParams.toString());
                        jbody.putOpt("ykt_id", yktId);
                    } catch (JSONException e) {
                    }
                    Logger.debug("", "onGenSuccess");
                    // Each generated code uses up one count. The saved count is what
                    // checkCardState compares with useLimit and preCount, so without this save
                    // codes could go past the limit locally.
                    cci.setUseCount(cci.getUseCount() + 1);
                    CertManager.getInstance().initCertPaths(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), yktId);
                    CertManager.getInstance().saveCardCert(cci, uin, yktId);
                    Bundle data = new Bundle();
                    data.putString("qrcode", qrcode);
                    data.putInt("qrcode_len", qrcode.length());
                    // The display interval is the certificate's qrcode show time. onResult
                    // forwards it and uses it to start the refresh loop.
                    data.putInt("refresh_interval", cci.getQrcodeShowTime());
                    sendResult(0, data);
                }

                @Override
                public void onFailure(int retCode, String retMsg) {
                    ReportCenter.getDefault().post(ReportEvent.build("ccm_app_qrcode_service", "1048350001", retMsg));
                    Logger.debug("", "onGenFailed retCode=[" + retCode + "], retMsg=[" + retMsg + "]");
                    // A certificate that cannot produce a code is discarded, so the next fetch
                    // finds none and requests a fresh one with reason 1.
                    CertManager.getInstance().clearCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), yktId);
                    Bundle data = new Bundle();
                    data.putString("ret_msg", "" + retMsg);
                    sendResult(100012, data);
                }
            });
        }
    }

    /**
     * Lazy singleton with double-checked locking. The unsynchronized read skips the lock once the
     * instance exists, and the second check inside the lock stops two threads from both
     * constructing it.
     */
    public static QrCodeManager getInstance() {
        if (instance == null) {
            synchronized (QrCodeManager.class) {
                if (instance == null) {
                    instance = new QrCodeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Started from onResult after a successful code; sends the common parameters, account and card
     * ids to TimeCheck.
     */
    private void startTimeCheck() {
        Logger.debug("", "startTimeCheck");
        TimeCheck.requestCheck(SdkRuntime.getContext(), buildCommonParams(new StringBuilder()).toString(), uin, yktId, null);
    }

    /**
     * Requests a card certificate. It builds a body from baseParams and the cached certificate
     * state, then signs a filtered, sorted subset with the user private key and posts it. On the
     * reply it updates or replaces the stored certificate, generating a code unless the refresh is
     * silent. isAutoGen marks a retry after re-enrollment, which prevents a second re-enrollment.
     */
    public void sendCardCert2(final Context context, int type, final boolean isAutoGen) {
        Logger.debug("", "sendCardCert() called with: type = [" + type + "]" + ", failProcess = [" + isAutoGen + "]");
        // Stored so that resumePending can repeat the request with the same reason.
        this.refreshType = type;
        // a code was already generated from the cached card cert, so this refresh runs silently
        final boolean isTransit = type == 3 || type == 5 || type == 6;
        // Server time in seconds for the timestamp parameter; unlike in checkCardState, the
        // certificate's offset is not added.
        long currTime = TimeManager.INSTANCE.getServerTime() / 1000;
        JSONObject jbody = null;
        try {
            CertManager.getInstance().initCertPaths(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), yktId);
            UserCert uc = CertManager.getInstance().getUserCert(uin);
            if (uc == null) {
                // A missing user certificate ends the flow with 100004, and nothing is posted.
                sendError(100004, R.string.rentemex_common_error);
                return;
            }
            CardCertInfo cci = CertManager.getInstance().getCardCert(uin, yktId);
            jbody = new JSONObject(baseParams.toString());
            jbody.putOpt("card_id", "");
            jbody.putOpt("ykt_card_id", "");
            jbody.putOpt("city_code", cityCode);
            jbody.putOpt("ykt_id", yktId);
            jbody.putOpt("refresh_reason", String.valueOf(type));
            jbody.putOpt("open_id", openid);
            // Current counters and an MD5 of the hex cc data tell the server which certificate the
            // device holds. With no cached certificate, these fields are left out.
            if (cci != null) {
                jbody.putOpt("cc_no", cci.getCcNo());
                jbody.putOpt("cc_use_count", String.valueOf(cci.getUseCount()));
                jbody.putOpt("cc_use_limit", String.valueOf(cci.getUseLimit()));
                String ccData = CodecUtils.toHex(cci.getCcData());
                // Empty cc data stops the request. Silent refreshes only report it; the others
                // also answer the caller with 100004.
                if (TextUtils.isEmpty(ccData)) {
                    if (!isTransit) {
                        sendError(100004, R.string.rentemex_common_error);
                    }
                    ReportCenter.getDefault().post(ReportEvent.build("ccm_app_qrcode_service", "1048350003", "ccdata is null"));
                    return;
                }
                jbody.putOpt("cc_md5", MD5Utils.md5(ccData));
                jbody.putOpt("cc_valid_begin_time", String.valueOf(cci.getBeginTime()));
                jbody.putOpt("card_state_time", cci.getCardStateTime());
            }
            // trustCode falls back to the value saved in preferences, and the contract code is
            // sent only when it is non-empty.
            if (TextUtils.isEmpty(trustCode)) {
                trustCode = PrefsStore.getString(context, "rentemex_app", "trust_code", "");
            }
            if (!TextUtils.isEmpty(trustCode)) {
                jbody.putOpt("trustpay_contract_code", trustCode);
            }
            // The stored locale becomes a lowercase tag, for example zh_HK gives zh-hk; zh_HK is
            // also the default.
            jbody.putOpt("language", PrefsStore.getString(context, "rentemex_app", "Language", "zh_HK").replace("_", "-").toLowerCase());
            jbody.putOpt("timestamp", String.valueOf(currTime));
            jbody.putOpt("nonce_str", String.valueOf(nonceCounter));
            jbody.putOpt("cn", uc.getUserCertNo());
            jbody.putOpt("app_os", "android");
            // Only parameters named in the chosen list are signed, while the posted body carries
            // every field. Which list applies depends on whether yktId is a barcode card.
            HashMap<String, Object> data = (HashMap) CodecUtils.jsonToMap(jbody);
            List<String> paramNames = Arrays.asList(ParamNames.barcodeYktIds).contains(yktId) ? Arrays.asList(ParamNames.deviceParamNames) : Arrays.asList(ParamNames.cardParamNames);
            HashMap<String, Object> map = new HashMap<>();
            if (data != null) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    if (paramNames.contains(entry.getKey())) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            // appid is added to the signed map but not to the posted body.
            map.put("appid", "YOUR_WECHAT_APP_ID");
            String sorted;
            try {
                // ParamSorter builds the string that gets signed; any exception aborts the request
                // with 100004 and a report.
                sorted = ParamSorter.sort(map);
                Logger.debug("", "sorted = " + sorted);
            } catch (Exception e2) {
                sendError(100004, R.string.rentemex_common_error);
                ReportCenter.getDefault().post(ReportEvent.build("ccm_app_qrcode_service", "1048350004", "sorted erorr", e2.getMessage()));
                return;
            }
            byte[] sign = null;
            // The user certificate is read again for its private key and signature algorithm. If
            // either the certificate or its key is missing, or signing throws, sign stays null.
            UserCert uc2 = CertManager.getInstance().getUserCert(uin);
            if (!(uc2 == null || uc2.getUserPrivateKey() == null)) {
                try {
                    sign = SignUtil.sign(sorted.getBytes(), SignUtil.loadPrivateKey(uc2.getUserPrivateKey()), uc2.getCertSignAlgName());
                } catch (Exception e) {
                    ReportCenter.getDefault().post(ReportEvent.build("ccm_app_qrcode_service", "1048350005", "rsa sign erorr", e.getMessage()));
                }
            }
            if (sign == null) {
                sendError(100004, R.string.rentemex_common_error);
                return;
            }
            // Base64 with default flags inserts line breaks, so they are removed to send the
            // signature as one value.
            jbody.putOpt("sign", Base64.encodeToString(sign, 0).replaceAll("\n", ""));
            // Advanced only after a signature was produced, so a request aborted earlier leaves
            // the nonce unchanged.
            nonceCounter++;
        } catch (JSONException e3) {
            Logger.debug("error = " + e3.getMessage());
        }
        // yktId is captured now because a later fetch may change the field before the reply
        // arrives. The handlers store and clear certificates under this captured id.
        final String requestYktId = yktId;
        NetworkClient.getInstance(SdkRuntime.getContext()).postJson(ServerUrls.hkCardRefreshUrl, String.valueOf(jbody), new BaseJsonCallback(ServerUrls.hkCardRefreshUrl) {
            @Override
            public void onSuccess(int retcode, JSONObject json) {
                super.onSuccess(retcode, json);
                if (json == null) {
                    ReportCenter.getDefault().post(ReportEvent.build("ccm_app_network_service", "1048350014", "服务器数据错误"));
                    QrCodeManager.this.sendErrorMsg(100011, "服务器数据错误");
                    return;
                }
                // result_code 0 carries an issued or renewed certificate. Codes 6, 1/2/4 and 3/7
                // each drop the cached card certificate, and anything else is a generic error.
                int resultCode = json.optInt("result_code");
                if (resultCode == 0) {
                    if (!verifySign(json)) {
                        QrCodeManager.this.sendErrorMsg(200004, "签名错误");
                        ReportCenter.getDefault().post(ReportEvent.build("ccm_app_qrcode_service", "1048350007", "签名检测错误", json.toString()));
                        return;
                    }
                    // refresh_result 2 updates limits and counters on the existing certificate,
                    // keeping its cc data and keys. Any other non-zero value carries a complete
                    // new certificate in cc_info.
                    int refresh_result = json.optInt("refresh_result");
                    if (refresh_result == 0) {
                        QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                    } else if (refresh_result == 2) {
                        CertManager.getInstance().initCertPaths(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                        CardCertInfo cci = CertManager.getInstance().getCardCert(uin, requestYktId);
                        // If no certificate is stored for this id any more, nothing is saved and
                        // no code is generated.
                        if (cci != null) {
                            cci.setAccNo(json.optString("acc_no"));
                            cci.setCcNo(json.optString("cc_no"));
                            cci.setPreupdateTime(json.optLong("cc_preupdate_time"));
                            cci.setPreupdateCount(json.optInt("cc_preupdate_count"));
                            cci.setUseLimit(json.optInt("cc_use_limit"));
                            cci.setUseCount(json.optInt("cc_use_count"));
                            cci.setCityCode(json.optString("city_code"));
                            cci.setCn(json.optString("cn"));
                            cci.setYktId(json.optString("ykt_id"));
                            cci.setUserFunctionTag(json.optString("user_function_tag"));
                            cci.setLbsLimit(json.optString("lbs_limit"));
                            cci.setRefreshInterval(json.optInt("refresh_interval"));
                            cci.setPreRefreshProtect(json.optInt("pre_refresh_protect"));
                            cci.setExtraDataFillTag(json.optString("extra_data_fill_tag"));
                            cci.setCcType(json.optInt("qrcode_type"));
                            // Barcode cards also receive key material and barcode data. Each field
                            // is copied only when non-empty, so a partial reply keeps the stored
                            // values.
                            if (Arrays.asList(ParamNames.barcodeYktIds).contains(requestYktId)) {
                                if (!TextUtils.isEmpty(json.optString("bar_code"))) {
                                    cci.setBarcode(json.optString("bar_code"));
                                }
                                if (!TextUtils.isEmpty(json.optString("bar_code_json"))) {
                                    cci.setBarCodeJson(json.optString("bar_code_json"));
                                }
                                if (!TextUtils.isEmpty(json.optString("private_key"))) {
                                    cci.setPrivateKey(json.optString("private_key"));
                                }
                                if (!TextUtils.isEmpty(json.optString("sm2_public_key"))) {
                                    cci.setSm2PublicKey(json.optString("sm2_public_key"));
                                }
                                if (!TextUtils.isEmpty(json.optString("gen_times"))) {
                                    cci.setGen_times(json.optString("gen_times"));
                                }
                            }
                            CertManager.getInstance().saveCardCert(cci, uin, requestYktId);
                            // Silent refreshes already showed a code, so only the other reasons
                            // generate one here.
                            if (!isTransit) {
                                QrCodeManager.this.genQrCode(cci);
                            }
                        }
                    } else {
                        // The old certificate is cleared before decryption. If any later step
                        // fails, the device holds no card certificate and the next fetch requests
                        // reason 1.
                        CertManager.getInstance().clearCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                        CardCertInfo cci2 = new CardCertInfo();
                        String ccInfo = json.optString("cc_info");
                        if (TextUtils.isEmpty(ccInfo)) {
                            AppConfig.reportError("ccm_app_qrcode_service", "9518100");
                            if (!isTransit) {
                                QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                            }
                            return;
                        }
                        // cc_info is JSON holding hex-encoded ciphertext under data and a
                        // hex-encoded encrypted key under key.
                        JSONObject ccObj = CodecUtils.parseJson(ccInfo);
                        cci2.setCcNo(json.optString("cc_no"));
                        String encData = ccObj.optString("data");
                        String encKey = ccObj.optString("key");
                        if (TextUtils.isEmpty(encData) || TextUtils.isEmpty(encKey)) {
                            AppConfig.reportError("ccm_app_qrcode_service", "9518101");
                            if (!isTransit) {
                                QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                            }
                            return;
                        }
                        String plainCCData = null;
                        try {
                            byte[] encDataBytes = CodecUtils.hexDecode(encData);
                            if (encDataBytes == null) {
                                AppConfig.reportErrorWithArgs("ccm_app_qrcode_service", "9518104", encData);
                                if (!isTransit) {
                                    QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                                }
                                return;
                            }
                            byte[] encKeyBytes = CodecUtils.hexDecode(encKey);
                            if (encKeyBytes == null) {
                                AppConfig.reportError("ccm_app_qrcode_service", "9518102");
                                if (!isTransit) {
                                    QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                                }
                                return;
                            }
                            byte[] aesKeyBytes = null;
                            try {
                                UserCert uc = CertManager.getInstance().getUserCert(uin);
                                if (uc == null || uc.getUserPrivateKey() == null) {
                                    throw new RuntimeException("userCert or private key is null");
                                }
                                // The data key is decrypted with the user certificate's private
                                // key. A missing certificate or key is thrown so that it takes the
                                // same report-and-return path.
                                aesKeyBytes = SignUtil.decrypt(encKeyBytes, SignUtil.loadPrivateKey(uc.getUserPrivateKey()));
                            } catch (Exception e) {
                                AppConfig.reportErrorWithArgs("ccm_app_qrcode_service", "9518103", e.getMessage());
                                if (!isTransit) {
                                    QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                                }
                                return;
                            }
                            try {
                                // The decrypted key bytes become a String, which
                                // CodecUtils.decodeKey turns into the AES key. The plaintext is
                                // then parsed below as the certificate's JSON text.
                                byte[] plain = AesUtil.decrypt(encDataBytes, CodecUtils.decodeKey(new String(aesKeyBytes)), "");
                                if (plain == null) {
                                    Logger.debug("", "plain is null");
                                    AppConfig.reportError("ccm_app_qrcode_service", "9518105");
                                    if (!isTransit) {
                                        QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                                    }
                                    return;
                                }
                                plainCCData = new String(plain);
                            } catch (Exception e2) {
                                Logger.debug("", "error = " + e2.getMessage());
                            }
                        } catch (Exception e3) {
                            Logger.debug("", "error = " + e3.getMessage());
                        }
                        // Exceptions from decoding or decryption are only logged and leave
                        // plainCCData null, so they all end at this check.
                        if (plainCCData == null) {
                            AppConfig.reportError("ccm_app_qrcode_service", "1048350008");
                            if (!isTransit) {
                                QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                            }
                            return;
                        }
                        JSONObject ccJsonObj = CodecUtils.parseJson(plainCCData);
                        cci2.setCcData(ccJsonObj.optString("cc"));
                        cci2.setMacKey(ccJsonObj.optString("cc_mac_key"));
                        cci2.setTacKey(ccJsonObj.optString("cc_tac_key"));
                        cci2.setAlgId(ccJsonObj.optInt("cc_alg_id", 1));
                        cci2.setBeginTime(ccJsonObj.optLong("cc_valid_begin_time"));
                        cci2.setEndTime(ccJsonObj.optLong("cc_valid_end_time"));
                        int showTime;
                        // Barcode cards take the display interval from the reply's
                        // switch_interval, other cards from the certificate's qrcode_show_time.
                        // The value is also saved as autoGenQRTime.
                        if (Arrays.asList(ParamNames.barcodeYktIds).contains(yktId)) {
                            showTime = json.optInt("switch_interval");
                        } else {
                            showTime = ccJsonObj.optInt("qrcode_show_time");
                        }
                        cci2.setQrcodeShowTime(showTime);
                        PrefsStore.putInt(SdkRuntime.getContext(), "rentemex_app", "autoGenQRTime", cci2.getQrcodeShowTime());
                        cci2.setMaxDeviationtime(ccJsonObj.optInt("max_deviation_time"));
                        cci2.setQrcodeHead(ccJsonObj.optString("qrcode_head"));
                        cci2.setCc_ver(ccJsonObj.optString("cc_ver"));
                        cci2.setCc_max_amount(ccJsonObj.optString("cc_max_amount"));
                        cci2.setQrcode_valid_time(ccJsonObj.optInt("qrcode_valid_time"));
                        cci2.setYkt_card_id(json.optString("ykt_card_id"));
                        cci2.setAccNo(json.optString("acc_no"));
                        cci2.setCcNo(json.optString("cc_no"));
                        cci2.setPreupdateTime(json.optLong("cc_preupdate_time"));
                        cci2.setPreupdateCount(json.optInt("cc_preupdate_count"));
                        cci2.setUseLimit(json.optInt("cc_use_limit"));
                        cci2.setUseCount(json.optInt("cc_use_count"));
                        // Offset between the reply's server clock and TimeManager, in seconds,
                        // which checkCardState adds back. Example: svr_timestamp 5000 while
                        // TimeManager reads 4990 seconds gives an offset of 10.
                        cci2.setTimeoffset(json.optLong("svr_timestamp") - (TimeManager.INSTANCE.getServerTime() / 1000));
                        cci2.setCityCode(json.optString("city_code"));
                        cci2.setCn(json.optString("cn"));
                        cci2.setYktId(json.optString("ykt_id"));
                        cci2.setCardData(CodecUtils.decodeBase64(json.optString("card_data")));
                        cci2.setCardDataExpireTime(json.optString("card_data_expire_time"));
                        cci2.setCardState(json.optString("card_state"));
                        cci2.setCardStateTime(json.optString("card_state_time"));
                        cci2.setCardDataType(json.optString("card_data_type"));
                        cci2.setUserFunctionTag(json.optString("user_function_tag"));
                        cci2.setLbsLimit(json.optString("lbs_limit"));
                        cci2.setRefreshInterval(json.optInt("refresh_interval"));
                        cci2.setPreRefreshProtect(json.optInt("pre_refresh_protect"));
                        cci2.setExtraDataFillTag(json.optString("extra_data_fill_tag"));
                        cci2.setCcType(json.optInt("qrcode_type"));
                        cci2.setCard_id(json.optString("card_id"));
                        cci2.setSm2_userid(json.optString("sm2_userid"));
                        if (Arrays.asList(ParamNames.barcodeYktIds).contains(requestYktId)) {
                            cci2.setBarcode(json.optString("bar_code"));
                            cci2.setBarCodeJson(json.optString("bar_code_json"));
                            cci2.setPrivateKey(json.optString("private_key"));
                            cci2.setSm2PublicKey(json.optString("sm2_public_key"));
                            cci2.setGen_times(json.optString("gen_times"));
                        }
                        Logger.debug(QrCodeManager.logTag, "cci.getQrcodeShowTime = " + cci2.getQrcodeShowTime());
                        CertManager.getInstance().saveCardCert(cci2, uin, requestYktId);
                        if (!isTransit) {
                            QrCodeManager.this.genQrCode(cci2);
                        }
                    }
                } else if (resultCode == 6) {
                    // result_code 6 drops the card certificate and reports code 0 with an empty
                    // message and no qrcode entry.
                    CertManager.getInstance().clearCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                    Bundle data = new Bundle();
                    data.putString("ret_msg", "");
                    QrCodeManager.this.sendResult(0, data);
                } else if (resultCode == 2 || resultCode == 4 || resultCode == 1) {
                    CertManager.getInstance().clearCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                    if (!isTransit) {
                        // In mode 0 TrustPayManager takes over with the reply, and the caller gets
                        // no result here; other modes receive 200001.
                        if (SdkRuntime.getConfig().getMode() == 0) {
                            TrustPayManager.getInstance().prepareSignPay(context, json);
                            return;
                        }
                        Bundle data2 = new Bundle();
                        data2.putString("ret_msg", "");
                        QrCodeManager.this.sendResult(200001, data2);
                    }
                } else if (resultCode == 3 || resultCode == 7) {
                    CertManager.getInstance().clearCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                    if (!isTransit) {
                        Bundle data3 = new Bundle();
                        data3.putString("acc_timestamp", json.optString("acc_timestamp"));
                        data3.putString("acc_sign", json.optString("acc_sign"));
                        // Codes 3 and 7 return the localized debt message with account timestamp
                        // and signature. The transit listener and the caller both receive it as
                        // -40005.
                        String content = LocalizedTextUtils.INSTANCE.getText(QrCodeManager.this.getContext(), "debt_en_us", "debt_zh_hk");
                        data3.putString("ret_msg", content);
                        QrCodeManager.this.notifyTransitResult("", "-40005", content);
                        QrCodeManager.this.sendResult(-40005, data3);
                    }
                } else {
                    QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                }
            }

            @Override
            public void onFailure(int retcode, JSONObject json) {
                super.onFailure(retcode, json);
                // With a null failure body, silent refreshes stay quiet and the others get 100011.
                if (json == null) {
                    if (!isTransit) {
                        QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                    }
                    return;
                }
                String retCode = json.optString("retcode");
                // Silent refreshes never answer the caller. For the listed codes they discard the
                // user and card certificates so the next fetch re-enrolls, and 912314005 also
                // clears the login state.
                if (isTransit) {
                    if ("912314001".equals(retCode)) {
                        CertManager.getInstance().clearUserAndCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                    } else if ("912314005".equals(retCode)) {
                        AppConfig.clearLoginState();
                        CertManager.getInstance().clearUserAndCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                    } else if ("253020208".equals(retCode)) {
                        CertManager.getInstance().clearUserAndCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                    } else if (Arrays.asList(ErrorCodes.dataErrorCodes).contains(retCode)) {
                        CertManager.getInstance().clearUserAndCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                    }
                } else if (TrustPayManager.getInstance().handleErrorCode(context, json)) {
                    QrCodeManager.this.state = FlowState.ECardCert;
                    return;
                } else {
                    String retMsg = json.optString("retmsg");
                    // These codes lead to re-enrollment. A first failure calls sendUsrCert2 with
                    // isAutoGen true, and a second failure after that retry ends with 100011
                    // instead of looping.
                    if ("912314002".equals(retCode) || "851920528".equals(retCode) || "851920021".equals(retCode) || "851920013".equals(retCode) || Arrays.asList(ErrorCodes.dataErrorCodes).contains(retCode)) {
                        if (!isAutoGen) {
                            QrCodeManager.this.sendUsrCert2(context, true);
                            return;
                        }
                        Bundle data = new Bundle();
                        data.putString("ret_msg", retMsg);
                        QrCodeManager.this.sendResult(100011, data);
                        return;
                    } else if ("912314005".equals(retCode)) {
                        AppConfig.clearLoginState();
                        CertManager.getInstance().clearUserAndCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                        QrCodeManager.this.notifyTransitResult("", "", retMsg);
                    } else if ("263220003".equals(retCode)) {
                        CertManager.getInstance().clearCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), requestYktId);
                        Bundle data4 = new Bundle();
                        data4.putString("ret_msg", retMsg);
                        QrCodeManager.this.sendResult(100006, data4);
                        return;
                    }
                    Bundle data5 = new Bundle();
                    data5.putString("ret_msg", retMsg);
                    QrCodeManager.this.sendResult(100011, data5);
                }
            }
        });
    }

    /**
     * Enrolls a user certificate. It sends a CSR and an RSA-encrypted fresh AES key. On a verified
     * reply it saves a certificate that pairs the issued cert with RsaKeyManager's private key,
     * then requests a card certificate with reason 1.
     */
    public void sendUsrCert2(final Context context, final boolean isAutoGen) {
        Logger.debug("", "sendUsrCert() called with: failProcess = [" + isAutoGen + "]");
        byte[] key = AesUtil.generateKey();
        JSONObject jBody = null;
        try {
            jBody = new JSONObject(baseParams.toString());
            jBody.putOpt("ykt_id", yktId);
            jBody.putOpt("city_code", cityCode);
            jBody.putOpt("svr_key_idx", "1");
            // enc_key is the Base64 text of the new AES key, encrypted by RsaKeyManager.
            jBody.put("enc_key", RsaKeyManager.getInstance().encrypt(CodecUtils.toBase64(key)));
            jBody.putOpt("csr", RsaKeyManager.getInstance().generateCsr());
        } catch (JSONException e) {
        }
        try {
            // This request is posted as a form-encoded query string built from the JSON body,
            // unlike the JSON posts elsewhere. Exceptions from building or posting are only
            // printed.
            NetworkClient.getInstance(SdkRuntime.getContext()).postForm(ServerUrls.frontErrUrl, String.valueOf(AuthHelper.buildQueryString(CodecUtils.jsonToMap(jBody))), new BaseJsonCallback(ServerUrls.frontErrUrl) {
                @Override
                public void onSuccess(int retcode, JSONObject json) {
                    super.onSuccess(retcode, json);
                    if (json == null) {
                        ReportCenter.getDefault().post(ReportEvent.build("ccm_app_network_service", "1048350014", "服务器数据错误"));
                        QrCodeManager.this.sendErrorMsg(100011, "服务器数据错误");
                        return;
                    }
                    if (!verifySign(json)) {
                        ReportCenter.getDefault().post(ReportEvent.build("ccm_app_qrcode_service", "1048350007", "签名检测错误", json.toString()));
                        QrCodeManager.this.sendErrorMsg(200004, "签名错误");
                        return;
                    }
                    String codeInfo = json.optString("user_cert_info");
                    if (!TextUtils.isEmpty(codeInfo)) {
                        JSONObject jContent = CodecUtils.parseJson(codeInfo);
                        // The private key behind the CSR is stored with the certificate.
                        // sendCardCert2 later loads it to sign requests and to decrypt the card
                        // certificate key.
                        byte[] encoded = RsaKeyManager.getInstance().getPrivateKey().getEncoded();
                        String cn = jContent.optString("user_cert_cn");
                        UserCert userCert = new UserCert(cn, jContent.optString("user_cert"), encoded);
                        // sendCardCert2 passes this algorithm name to SignUtil.sign.
                        userCert.setCertSignAlgName("SHA1WithRSA");
                        CertManager.getInstance().initCertPaths(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), yktId);
                        CertManager.getInstance().saveUserCert(userCert, uin);
                        // isAutoGen is passed through, so a card certificate failure after a retry
                        // does not enroll again.
                        QrCodeManager.this.sendCardCert2(context, 1, isAutoGen);
                        return;
                    }
                    // A reply without user_cert_info ends the flow with 100011.
                    Bundle data = new Bundle();
                    data.putString("ret_msg", "用户设备证书获取失败");
                    QrCodeManager.this.sendResult(100011, data);
                }

                @Override
                public void onFailure(int retcode, JSONObject json) {
                    super.onFailure(retcode, json);
                    if (json == null) {
                        QrCodeManager.this.sendError(100011, R.string.rentemex_common_error);
                        return;
                    }
                    if (TrustPayManager.getInstance().handleErrorCode(context, json)) {
                        // Recorded so that resumePending repeats enrollment after
                        // TrustPayManager's step.
                        QrCodeManager.this.state = FlowState.EUserCert;
                        return;
                    }
                    QrCodeManager.this.sendErrorMsg(100011, json.optString("retmsg"));
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void setTransitCallback(IBelvoRiaCallback callback) {
        this.transitCallback = callback;
    }

    /**
     * Entry point. When checkParams accepts the parameters, it prepares the request, updates the
     * cached open id if it changed and reloads the contract code from preferences. It then checks
     * the card state, which drives the rest of the flow. When checkParams returns false, nothing
     * further runs here.
     */
    public void fetch(Context context, HashMap<String, Object> params, ResultCallback callback) {
        Logger.debug(logTag, "doFetch: ");
        if (checkParams(params, callback)) {
            prepareRequest(context, params, callback);
            String cacheOpenId = PrefsStore.getString(context, "rentemex_user", "spkey_ccm_open_id", "");
            if (!TextUtils.equals(openid, cacheOpenId)) {
                PrefsStore.putString(context, "rentemex_user", "spkey_ccm_open_id", openid);
            }
            trustCode = PrefsStore.getString(context, "rentemex_app", "trust_code", "");
            // The current uin is registered only in mode 0; other modes register an empty string.
            AppConfig.setCurrentUin(SdkRuntime.getConfig().getMode() == 0 ? uin : "");
            checkCardState(context);
        }
    }

    /**
     * Repeats the request that TrustPayManager interrupted, always with isAutoGen false, and for
     * card certificates with the stored refresh reason. Without a context, the pending state is
     * dropped instead.
     */
    public void resumePending() {
        Context context = getContext();
        if (context != null) {
            switch (this.state) {
                case EUserCert:
                    sendUsrCert2(context, false);
                    return;
                case ECardCert:
                    sendCardCert2(context, this.refreshType, false);
                    return;
                default:
                    return;
            }
        } else {
            this.state = FlowState.ENone;
        }
    }

    @Override
    protected void prepareRequest(Context context, HashMap<String, Object> data, ResultCallback callback) {
        super.prepareRequest(context, data, callback);
        // TrustPayManager receives the same request data and callback after AppConfig's own setup.
        TrustPayManager.getInstance().prepareRequest(context, data, callback);
    }

    @Override
    public void onSessionEnd() {
        super.onSessionEnd();
        // The TrustPayManager session ends together with this one.
        TrustPayManager.getInstance().onSessionEnd();
    }

    @Override
    public void onResult(int code, Bundle data) {
        HashMap<String, Object> result = new HashMap<>();
        if (code == 0) {
            result.put("qrcode", data.getString("qrcode"));
            result.put("qrcode_len", Integer.valueOf(data.getInt("qrcode_len")));
            result.put("refresh_interval", Integer.valueOf(data.getInt("refresh_interval")));
        } else if (100009 == code) {
            result.put("detail", data.getString("detail"));
            result.put("title", data.getString("title"));
        } else if (100001 == code) {
            result.put("ret_msg", data.getString("ret_msg"));
            result.put("isNewOpen", Boolean.valueOf(data.getBoolean("isNewOpen")));
        } else if (100002 == code) {
            result.put("acc_timestamp", data.getString("acc_timestamp"));
            result.put("acc_sign", data.getString("acc_sign"));
            result.put("ret_msg", LocalizedTextUtils.INSTANCE.getText(getContext(), "debt_en_us", "debt_zh_hk"));
            code = -40005;
        } else {
            result.put("ret_msg", data.getString("ret_msg"));
        }
        notifyCallback(this.callback, code, result, true);
        // Only a successful code starts the time check and the refresh loop.
        if (code == 0) {
            startTimeCheck();
            // The loop receives the original request parameters, with the qrcode show time stored
            // in the Bundle by genQrCode as its interval.
            IxsaNiaManager.getInstance().startLoop(this.requestParams, data.getInt("refresh_interval"));
        }
        super.onResult(code, data);
    }
}
