/*
 * Gets and refreshes the user and card certificates behind a transit QR code, then generates the
 * code from the stored card certificate and reports the result through the session's finish path.
 * doFetch initialises the session and calls decideCardCertType, which either generates a code at
 * once from a card certificate that can still be used or asks for a new one. A missing user
 * certificate is fetched first by sendUsrCert2, which then calls sendCardCert2. Certificates pass
 * between steps through CertManager.getInstance(), which the steps re-initialise with the union
 * id, device id and card id before they read or save. A flow paused by a sign-pay retcode is
 * remembered in flowStep and refreshType so resumeFlow can repeat the interrupted request, and
 * finished results go through onFinishLogic2, which maps them for the caller and, on success,
 * starts follow-up timers.
 */
package app.session2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback;
import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;
import com.tencent.rentemex.appsdk.CcmSdk;
import com.tencent.rentemex.appsdk.R;
import com.tencent.rentemex.appsdk.ResultCallback;
import com.tencent.rentemex.appsdk.data.QrCodeManager;

import app.analytics.SignPayManager;
import app.ccm.BaseCcmSession;
import app.ccm.StartupLauncher;
import app.card.model.CardCertInfo;
import app.card.model.UserCertInfo;
import app.loop.LoopLogic;
import app.miniapp.MiniAppUtils;
import app.util2.AppLogger;
import app.util2.EncodeUtils;
import app.util2.HttpEngine;
import app.util2.MainHandler;
import app.util2.PrefsHelper;
import app.util2.QueryStringBuilder;
import app.util2.TimeUtils;

import crypto.AesUtil;
import crypto.DeviceKeyManager;
import crypto.Md5Util;
import crypto.RsaUtil;

import rentemex.CertManager;
import rentemex.ErrorReporter;
import rentemex.RentemexAppIds;
import rentemex.RentemexParamNames;
import rentemex.RentemexUrls;

import hw.AnalyticsReporter;
import io.JsonCallback;
import locale.LocaleStringResolver;
import qrcode.JsonServerErrorException;
import qrcode.QrCodeGenCallback;

import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance. Its mutable fields are shared by every
 * call and by the network callbacks, so a second fetch made while one is pending works on the same
 * state.
 */
public class CcmQrCodeManager extends BaseCcmSession {

    private static final String TAG = "a";


    /**
     * Records which request a handled sign-pay retcode paused. EUserCert is set by the
     * user-certificate failure handler and ECardCert by the card-certificate failure handler.
     * ENone leaves resumeFlow with nothing to repeat.
     */
    protected enum CertFlowStep {
        ENone, EUserCert, ECardCert,
    }

    /**
     * Read by resumeFlow to choose the request to repeat. It is set only in the two failure
     * handlers, and reset to ENone when resumeFlow finds no context.
     */
    private CertFlowStep flowStep = CertFlowStep.ENone;


    /**
     * volatile so that the double-checked locking in getInstance hands a fully built object to
     * other threads.
     */
    private static volatile CcmQrCodeManager instance = null;

    /**
     * Reason code of the latest sendCardCert2 call (1 to 6, see decideCardCertType). It is kept so
     * that resumeFlow can resend the card request with the same type.
     */
    private int refreshType;

    private static final boolean assertionsOff = true;

    /**
     * Request nonce, seeded at random in [0, 1342177279) so values differ between process starts.
     * sendCardCert2 sends the current value and advances it only after signing succeeds.
     * refreshCardData sends the value and then advances it.
     */
    private int nonceCounter = new SecureRandom().nextInt(1342177279);



    /**
     * Private so that instances come only from getInstance.
     */
    private CcmQrCodeManager() {

    }

    /**
     * Chooses between generating a code from the stored card certificate and asking the server for
     * a new one, and encodes the reason as a type: 1 no card certificate, 2 expired, 4 use limit
     * reached, 3 close to expiry, 5 close to the use limit, 6 still fresh. Types 3, 5 and 6
     * produce a code at once, and 3 and 5 may also start a background refresh. Types 1, 2 and 4
     * make the caller wait for the new certificate.
     */
    private void decideCardCertType(Context context) {
        CertManager.getInstance().init(CcmSdk.getContext(), yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), yktId);
        CertManager certManager = CertManager.getInstance();
        // No card request can be signed without a user certificate, so that certificate is
        // requested first. Its success handler goes on to sendCardCert2 with type 1.
        UserCertInfo uci = certManager.getUserCert(yktUnionId);
        if (uci == null) {
            sendUsrCert2(context,false);
            return;
        }


        boolean needRefresh;
        CardCertInfo cci = certManager.getCardCert(yktUnionId, yktId);
        int type;
        if (cci == null) {
            needRefresh = true;
            type = 1;
        } else {
            long endTime = cci.getEndTime();
            long preUpdateTime = cci.getPreupdateTime();
            int useCount = cci.getUseCount();
            int useLimit = cci.getUseLimit();
            int preCount = cci.getPreupdateCount();
            // Current time on the certificate's clock: server time in seconds plus the offset
            // saved when the certificate was issued. Example: a server time of 990000 ms and an
            // offset of 10 give 1000.
            long timestamp = QrCodeManager.INSTANCE.getServerTime() / 1000 + cci.getTimeoffset();
            int preRefreshProtect = cci.getPreRefreshProtect();
            int refreshInterval = cci.getRefreshInterval();
            String cardDataExpireTime = cci.getCardDataExpireTime();

            boolean cardDataExpired = false;
            // An empty expiry string means the card data never counts as expired. Otherwise it
            // counts as expired once the stored time is no longer after now.
            if(!TextUtils.isEmpty(cardDataExpireTime)){
                cardDataExpired = !TimeUtils.isAfterNow(cardDataExpireTime);
            }
            boolean forceRefreshCard = false;
            // force_refresh from the request params counts only when its text parses to 1. A
            // non-numeric value is logged and treated as not forced.
            Object forceRefresh = params == null ? null : params.get("force_refresh");
            if(forceRefresh != null){
                try{
                    if (Integer.valueOf(forceRefresh.toString())==1){
                        forceRefreshCard = true;
                    }
                }catch (NumberFormatException e){
                    AppLogger.logException(TAG, e, "");
                }

            }

            AppLogger.debug("CCM", "endTime=[" + endTime + "],preUpdateTime=[" + preUpdateTime + "],useCount=[" + useCount + "],useLimit=[" + useLimit
                    + "],timeoffset=[" + cci.getTimeoffset() + "],timestamp=[" + timestamp + "],preCount=[" + preCount
                    + "],preRefreshProtect=[" + preRefreshProtect + "],refreshInterval=[" + refreshInterval);
            // Order matters: expiry and exhaustion are tested before the pre-update windows, so an
            // expired certificate is type 2 even if its use count is also in the warning band.
            // Example: endTime 1000, timestamp 950 and preUpdateTime 60 give 50 <= 60, so type 3.
            // With endTime 2000, useLimit 10, useCount 8 and preCount 2, the remaining 2 <= 2
            // gives type 5.
            if (timestamp > endTime) {//过期
                type = 2;
            } else if (useCount >= useLimit) {//用完

                type = 4;
            } else if (endTime - timestamp <= preUpdateTime) {//预更新
                type = 3;
            } else if (useLimit - useCount <= preCount) {//预更新
                type = 5;
            } else {
                type = 6;
            }

            needRefresh = false;

            // The code is generated from the current certificate before any refresh is sent, so
            // the user does not wait. A background refresh then replaces the stored certificate
            // only for later codes.
            if (type == 3 || type == 5 || type == 6) {
                genQrCode(cci);
                // Card data is refreshed only when it is forced or expired and
                // needsCardDataRefresh approves the card id and data type. The result is saved for
                // later codes, not for the one just generated.
                if(forceRefreshCard || cardDataExpired){
                    if(needsCardDataRefresh(cci)){
                        refreshCardData(context, cci,uci);
                    }
                }
                long current = QrCodeManager.INSTANCE.getServerTime()/1000 + cci.getTimeoffset();
                AppLogger.debug("CCM","current = "+current);
                // Type 6 never refreshes here. For types 3 and 5, the protection window spaces out
                // background refreshes, and last_preupdate_time is kept in the same
                // offset-adjusted seconds. Example: last 1000, current 1100 and preRefreshProtect
                // 60 give diff 100 > 60, so a refresh is sent and 1100 is stored. At current 1040,
                // diff 40 would skip it.
                if (type == 3 || type == 5) {
                    long last_preupdate_time = PrefsHelper.getPrefLong(context,"rentemex_app","last_preupdate_time",0);
                    long diff = current-last_preupdate_time;
                    AppLogger.debug("CCM","last_preupdate_time = "+last_preupdate_time+"],diff =["+diff+"]");
                    if(diff>preRefreshProtect){
                        needRefresh = true;
                        PrefsHelper.putPrefLong(context,"rentemex_app","last_preupdate_time",current);
                    }
                }
            } else {
                // Types 2 and 4 have no certificate that can be used, so the refresh goes out as a
                // foreground request whose success generates the code.
                needRefresh = true;
            }
        }

        if (needRefresh) {
            AppLogger.debug("CCM","sendCardCert type = "+type);
            // dialogClicked false allows one retry through a new user certificate if the server
            // rejects the certificates.
            sendCardCert2(context,type,false);
        }

    }


    /**
     * Asks the server for fresh card data for the stored card. After checking the signature, it
     * writes the card data, its expiry, the card state and the QR validity time into the given
     * certificate and saves it. A failure does not finish the session.
     */
    private void refreshCardData(final Context context, final CardCertInfo cci, UserCertInfo uci){
        JSONObject jsonObject = null;
        try {
            // Parsing commonParam's text builds a separate JSONObject, so the fields added below
            // do not change the shared common parameters.
            jsonObject = new JSONObject(commonParam.toString());
            jsonObject.putOpt("card_id",cci.getCard_id());
            jsonObject.putOpt("card_state_time",cci.getCardStateTime());
            jsonObject.putOpt("ykt_id",yktId);
            jsonObject.putOpt("card_data_type",cci.getCardDataType());
            jsonObject.putOpt("card_data_refresh_flag","1");

            // Post-increment: this request carries the current nonce and the next request gets the
            // following value.
            jsonObject.putOpt("nonce_str", (nonceCounter++)+"");
            jsonObject.putOpt("cn", uci.getUserCertNo());
            jsonObject.putOpt("city_code", cityCode);

            jsonObject.putOpt("sign", cityCode);
        } catch (JSONException ignored) {
        }
        if(!assertionsOff){
            if(jsonObject == null) throw new AssertionError();
        }
        String url = RentemexUrls.cardQueryUrl;
        // The handlers run after this method has returned, so cci is updated later, on the network
        // callback.
        HttpEngine.getInstance(CcmSdk.getContext()).postJson(url, String.valueOf(jsonObject), new JsonCallback(url) {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // A response that fails the signature check is rejected before any field is copied
                // into the certificate, and the session finishes with 200004.
                boolean verify = verifySignature(response);
                if (!verify) {
                    finishWithMessage(200004, "签名错误");
                    return;
                }
                // Re-initialised with this session's ids before saving, because the shared
                // CertManager is initialised per call throughout this class.
                CertManager.getInstance().init(CcmSdk.getContext(), yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), yktId);
                // card_data arrives Base64 encoded and is stored decoded.
                cci.setCardData(EncodeUtils.base64Decode(response.optString("card_data")));
                cci.setCardDataExpireTime(response.optString("card_data_expire_time"));
                cci.setCardState(response.optString("card_state"));
                cci.setCardStateTime(response.optString("card_state_time"));

                cci.setQrcode_valid_time(response.optInt("qrcode_valid_time"));

                CertManager.getInstance().saveCardCert(cci, yktUnionId, yktId);
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if(response != null){
                    int result_code = response.optInt("retcode");
                    // Retcode -100 is left alone. Every other retcode is passed to
                    // SignPayManager.handleRetCode.
                    if(result_code != -100){
                        SignPayManager.getInstance().handleRetCode(context,response);
                    }
                }
            }
        });

    }

    /**
     * Optional listener for transit results, set by setBelvoRiaCallback. While it is null,
     * notifyTransitResult does nothing.
     */
    private IBelvoRiaCallback transitCallback;

    /**
     * Delivers the result on the main thread by posting to the main handler, so the listener runs
     * after the calling network callback has returned.
     */
    private void notifyTransitResult(final String ofCode, final String rCode, final String msg){
        if(transitCallback!=null){
            MainHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    transitCallback.onResult(ofCode, rCode,msg);
                }
            });

        }
    }

    /**
     * Checks that the certificate carries what code generation needs (card data, cc data, MAC key,
     * TAC key). The first missing item is reported to the callback with code -1. Otherwise it
     * hands off to the generator with the shared provider code info and the device id.
     */
    private void checkCardCertInfo(String cityCode , String originCode, String deviceId
            , CardCertInfo cardCertInfo, final QrCodeGenCallback callback){
        if(cardCertInfo == null){
            callback.onGenFailed(-1, "CardCertInfo is null");
            return;
        }
        // Card data and cc data are checked only for null, while the two keys must also be
        // non-empty.
        if(cardCertInfo.getCardData() ==  null){
            callback.onGenFailed(-1, "CardCertInfo.getCardData is null");
            return;
        }
        if(cardCertInfo.getCcData() == null){
            callback.onGenFailed(-1, "CardCertInfo.getCcData is null");
            return;
        }
        if(TextUtils.isEmpty(cardCertInfo.getMacKey())){
            callback.onGenFailed(-1, "CardCertInfo.macKey is null");
            return;
        }
        if(TextUtils.isEmpty(cardCertInfo.getTacKey())){
            callback.onGenFailed(-1, "CardCertInfo.getTacKey is null");
            return;
        }
        JsonServerErrorException.generate(BaseCcmSession.providerCodeInfo, deviceId,
                cardCertInfo,  callback);
    }

    /**
     * Generates a QR code from the given certificate while holding the CertManager.class lock, so
     * generation is serialised with any other code that holds that lock. On failure, the stored
     * card certificate is cleared and the session finishes with 100012. On success, the use count
     * is raised and saved before finishing with status 0.
     */
    private void genQrCode(final CardCertInfo cci) {
        synchronized (CertManager.class) {
            AppLogger.debug("","genQrCode begin:" + Thread.currentThread().getName());
            checkCardCertInfo(cityCode, "", EncodeUtils.getDeviceUuid(CcmSdk.getContext()), cci,
                    new QrCodeGenCallback(){
                        @Override
                        public void onGenFailed(int errcode, String errorMsg) {
                            AnalyticsReporter.getInstance().report(ErrorReporter.buildEvent("ccm_app_qrcode_service","1048350001",errorMsg));
                            AppLogger.debug("","onGenFailed retCode=[" +  errcode + "], retMsg=["+errorMsg+"]");
                            CertManager.getInstance().clearCardCert(CcmSdk.getContext(),yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), yktId);
                            Bundle bundle = new Bundle();
                            // Concatenating with "" stores a null message as the text "null"
                            // rather than as null.
                            bundle.putString("ret_msg", "" + errorMsg);
                            finish(100012, bundle);
                        }

                        @Override
                        public void onGenSuccess(TcmProviderCodeInfo tcmProviderCodeInfo,
                                      CardCertInfo cardCertInfo, String qrCode) {
                            JSONObject commonParamJson = null;
                            try {
                                commonParamJson = new JSONObject(commonParam.toString());
                                commonParamJson.putOpt("ykt_id", yktId);
                            } catch (JSONException ignored) {
                            }
                            AppLogger.debug("","onGenSuccess");
                            // Counting each generated code against the certificate is what lets
                            // decideCardCertType reach the use-limit types 4 and 5 on later calls.
                            cardCertInfo.setUseCount(cardCertInfo.getUseCount() + 1);
                            CertManager.getInstance().init(CcmSdk.getContext(), yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), yktId);
                            CertManager.getInstance().saveCardCert(cardCertInfo, yktUnionId, yktId);

                            Bundle bundle = new Bundle();
                            bundle.putString("qrcode", qrCode);
                            bundle.putInt("qrcode_len", qrCode.length());
                            // refresh_interval is the certificate's QR show time, which
                            // onFinishLogic2 passes to the caller and to LoopLogic.
                            bundle.putInt("refresh_interval", cardCertInfo.getQrcodeShowTime());

                            // Status 0 makes onFinishLogic2 copy qrcode, qrcode_len and
                            // refresh_interval from this bundle.
                            finish(0, bundle);
                        }
                    });

        }

    }

    /**
     * True only when the card id is in one of three configured id lists and the stored card data
     * type is a number other than 1. Example: type "2" gives true and "1" gives false. A null or
     * non-numeric type throws inside the try and yields false.
     */
    private boolean needsCardDataRefresh(CardCertInfo cardCertInfo){
        try{
            if(Arrays.asList(RentemexParamNames.CARD_DATA_YKT_IDS).contains(yktId)||
                    Arrays.asList(RentemexParamNames.EXTRA_CARD_DATA_YKT_IDS).contains(yktId)||
                    Arrays.asList(RentemexParamNames.OTHER_CARD_DATA_YKT_IDS).contains(yktId)){

                if(Integer.valueOf(cardCertInfo.getCardDataType())!=1){
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }




    /**
     * Creates the instance lazily with double-checked locking. The first check, made without the
     * lock, avoids synchronising once the instance exists.
     */
    public static CcmQrCodeManager getInstance() {
        if (instance == null) {
            synchronized (CcmQrCodeManager.class) {
                if (instance == null) {
                    instance = new CcmQrCodeManager();
                }
            }
        }
        return instance;
    }


    /**
     * Runs after a successful code. It passes the common parameters as a query string, together
     * with the union id and card id, to StartupLauncher.
     */
    private void startTimeCheck() {
        AppLogger.debug("", "startTimeCheck");
        StartupLauncher.launch(CcmSdk.getContext(), appendCommonParams(new StringBuilder()).toString(), yktUnionId, yktId, null);
    }

    /**
     * Requests a new card certificate, with the type giving the refresh reason. Types 3, 5 and 6
     * are background refreshes: a code has already been delivered, so most failures return without
     * finishing, and new certificates are stored without generating a code. Other types are
     * foreground: success generates a code from the new certificate and failures finish the
     * session. dialogClicked marks a call made after a user-certificate renewal, which limits the
     * retry in onFailure to one round.
     */
    public void sendCardCert2(final Context context,int type, final boolean dialogClicked) {
        AppLogger.debug("", "sendCardCert() called with: type = ["
                + type + "], failProcess = [" + dialogClicked + "]");
        HashMap<String, Object> jsonObject_params;
        JSONObject jsonObject = null;
        refreshType = type;
        final boolean needRefresh = type == 3 || type == 5 || type == 6;
        // Server time in seconds, without the certificate offset, sent as the request timestamp.
        long timestamp = QrCodeManager.INSTANCE.getServerTime() / 1000;
        try {
            CertManager.getInstance().init(CcmSdk.getContext(), yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), yktId);
            UserCertInfo uci = CertManager.getInstance().getUserCert(yktUnionId);
            // Signing needs the user private key, so without a user certificate the request is not
            // sent.
            if (uci == null) {
                finishWithResource(100004, R.string.rentemex_common_error);
                return;
            }
            CardCertInfo cci = CertManager.getInstance().getCardCert(yktUnionId, yktId);
            jsonObject = new JSONObject(commonParam.toString());
            jsonObject.putOpt("card_id", "");

            jsonObject.putOpt("ykt_card_id", "");
            jsonObject.putOpt("city_code", cityCode);
            jsonObject.putOpt("ykt_id", yktId);
            jsonObject.putOpt("refresh_reason", String.valueOf(type));

            jsonObject.putOpt("open_id", ccmOpenId);
            // When a certificate exists, the request also carries its number, use counts, begin
            // time and an MD5 of its URL-decoded cc data, all describing the certificate being
            // replaced.
            if (cci != null) {
                jsonObject.putOpt("cc_no", cci.getCcNo());
                jsonObject.putOpt("cc_use_count", String.valueOf(cci.getUseCount()));
                jsonObject.putOpt("cc_use_limit", String.valueOf(cci.getUseLimit()));
                String ccDataUrlIncode = cci.getCcData();
                String ccData = EncodeUtils.urlDecode(ccDataUrlIncode);
                // Empty cc data stops the request. A foreground call finishes with 100004, and
                // both kinds report the event.
                if(TextUtils.isEmpty(ccData)){
                    if (!needRefresh) {
                        finishWithResource(100004, R.string.rentemex_common_error);
                    }
                    AnalyticsReporter.getInstance().report(ErrorReporter.buildEvent("ccm_app_qrcode_service","1048350003","ccdata is null"));
                    return;
                }
                jsonObject.putOpt("cc_md5", Md5Util.md5(ccData));
                jsonObject.putOpt("cc_valid_begin_time", String.valueOf(cci.getBeginTime()));
                jsonObject.putOpt("card_state_time", cci.getCardStateTime());
            }
            // A non-empty extra is kept; otherwise the trust code saved in preferences is read.
            // The contract code is sent only if one of them is non-empty.
            if(TextUtils.isEmpty(extra)){
                extra = PrefsHelper.getPrefString(context, "rentemex_app", "trust_code", "");
            }
            if(!TextUtils.isEmpty(extra)){
                jsonObject.putOpt("trustpay_contract_code", extra);
            }
            String lang = PrefsHelper.getPrefString(context, "rentemex_app", "Language", "zh_HK");
            // Locale codes become lowercase tags; for example, zh_HK becomes zh-hk.
            String langRep = lang.replace("_", "-").toLowerCase();
            jsonObject.putOpt("language", langRep);
            jsonObject.putOpt("timestamp", String.valueOf(timestamp));

            // Not advanced here. It is incremented only after the signature succeeds, so a failed
            // attempt leaves the same nonce for the next request.
            jsonObject.putOpt("nonce_str", String.valueOf(nonceCounter));
            jsonObject.putOpt("cn", uci.getUserCertNo());

            jsonObject.putOpt("app_os", "android");

            HashMap map = (HashMap) EncodeUtils.jsonToMap(jsonObject);

            // Only parameters whose names are on a whitelist are signed. Card ids in the
            // switch-interval list use their own list of names.
            List<String> postParams =  Arrays.asList(RentemexParamNames.SWITCH_INTERVAL_YKT_IDS).contains(yktId) ?
                    Arrays.asList(RentemexParamNames.SWITCH_INTERVAL_SIGN_PARAM_NAMES) : Arrays.asList(RentemexParamNames.SIGN_PARAM_NAMES);
            HashMap token_params = new HashMap();
            if(map != null){
                for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    if(postParams.contains(key)){
                        token_params.put((String) key,value);
                    }
                }
            }
            // appid enters only the signed set and is not added to the JSON body that is posted.
            token_params.put("appid", "YOUR_WECHAT_APP_ID");
            jsonObject_params = token_params;

            // QueryStringBuilder turns the signed set into the sorted query string that is signed.
            // Any failure finishes with 100004 whatever the type.
            String sorted = null;
            try {
                //把参数进行排序
                sorted = QueryStringBuilder.buildQueryString(jsonObject_params);
                AppLogger.debug("", "sorted = " + sorted);
            }catch (Exception e){
                finishWithResource(100004, R.string.rentemex_common_error);
                AnalyticsReporter.getInstance().report(ErrorReporter.buildEvent("ccm_app_qrcode_service","1048350004","sorted erorr",e.getMessage()));
                return;
            }

            //用户证书密钥进行RSA签名
            byte[] data = null;
            // Re-read for its private key and signature algorithm. sendUsrCert2 stores SHA1WithRSA
            // as that algorithm.
            uci = CertManager.getInstance().getUserCert(yktUnionId);
            if(uci != null && uci.getUserPrivateKey() != null){
                try {
                    PrivateKey privateKey = RsaUtil.loadPrivateKey(uci.getUserPrivateKey());
                    String algName = uci.getCertSignAlgName();
                    data = RsaUtil.sign(sorted.getBytes(),privateKey, algName);
                } catch (Exception e) {
                    AnalyticsReporter.getInstance().report(ErrorReporter.buildEvent("ccm_app_qrcode_service","1048350005","rsa sign erorr",e.getMessage()));
                }
            }
            if (data != null) {
                // Base64.DEFAULT wraps long output with newlines, so they are removed to keep the
                // signature on one line.
                String dataStr = Base64.encodeToString(data, Base64.DEFAULT).replaceAll("\n","");
                jsonObject.putOpt("sign", dataStr);
                // Advanced only once a signature has been added to the request.
                nonceCounter++;
            } else {
                // A missing or failed signature ends the call with 100004 without sending, for
                // background types as well.
                finishWithResource(100004, R.string.rentemex_common_error);
                return;
            }

        } catch (JSONException e) {
            AppLogger.debug("error = " + e.getMessage());
        }
        // yktId at request time, used by the callbacks below
        final String cardYktId = yktId;

        String url = RentemexUrls.cardRefreshUrl;
        // The callbacks use cardYktId and needRefresh as captured here, but they read yktUnionId
        // and the other session fields at response time.
        HttpEngine.getInstance(CcmSdk.getContext()).postJson(url, String.valueOf(jsonObject), new JsonCallback(url) {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // A null body is treated as a server data error and finishes the session even for
                // a background refresh.
                if(response == null){
                    AnalyticsReporter.getInstance().report(ErrorReporter.buildEvent("ccm_app_network_service","1048350014","服务器数据错误"));
                    finishWithMessage(100011,"服务器数据错误");
                    return;
                }
                int result_code = response.optInt("result_code");
                // With result_code 0 and a valid signature, refresh_result selects the outcome. 0
                // keeps the stored certificate, 2 updates its counts and limits in place, and any
                // other value replaces it with the certificate decoded from cc_info.
                if (result_code == 0) {
                    boolean verifySignatureRes = verifySignature(response);
                    if (!verifySignatureRes) {
                        finishWithMessage(200004, "签名错误");
                        AnalyticsReporter.getInstance().report(ErrorReporter.buildEvent("ccm_app_qrcode_service","1048350007","签名检测错误",response.toString()));
                        return;
                    }
                    int refresh_result = response.optInt("refresh_result");
                    if (refresh_result == 0) {
                        // For refresh_result 0, a foreground call (types 1, 2, 4) has no
                        // certificate it can generate from, so it finishes with an error. A
                        // background call keeps using the stored one.
                        if (!needRefresh) {
                            finishWithResource(100011, R.string.rentemex_common_error);
                        }
                    } else if (refresh_result == 2) {
                        // Keeps the stored cc data and keys and replaces the counts, limits and
                        // intervals from the response. Nothing happens if no certificate is stored
                        // for cardYktId.
                        CertManager.getInstance().init(CcmSdk.getContext(), yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), cardYktId);
                        CardCertInfo cci = CertManager.getInstance().getCardCert(yktUnionId, cardYktId);
                        if(cci!=null){
                            cci.setAccNo(response.optString("acc_no"));
                            cci.setCcNo(response.optString("cc_no"));

                            cci.setPreupdateTime(response.optLong("cc_preupdate_time"));
                            cci.setPreupdateCount(response.optInt("cc_preupdate_count"));
                            cci.setUseLimit(response.optInt("cc_use_limit"));
                            cci.setUseCount(response.optInt("cc_use_count"));
                            cci.setCityCode(response.optString("city_code"));
                            cci.setCn(response.optString("cn"));
                            cci.setYktId(response.optString("ykt_id"));
                            cci.setUserFunctionTag(response.optString("user_function_tag"));
                            cci.setLbsLimit(response.optString("lbs_limit"));
                            cci.setRefreshInterval(response.optInt("refresh_interval"));
                            cci.setPreRefreshProtect(response.optInt("pre_refresh_protect"));
                            cci.setExtraDataFillTag(response.optString("extra_data_fill_tag"));
                            cci.setCcType(response.optInt("qrcode_type"));

                            // For switch-interval card ids, the barcode fields and keys are
                            // replaced only when the response supplies a non-empty value, so older
                            // values survive a partial response.
                            if(Arrays.asList(RentemexParamNames.SWITCH_INTERVAL_YKT_IDS).contains(cardYktId)){
                                if(!TextUtils.isEmpty(response.optString("bar_code"))){
                                    cci.setBarcode(response.optString("bar_code"));
                                }
                                if(!TextUtils.isEmpty(response.optString("bar_code_json"))){
                                    cci.setBarCodeJson(response.optString("bar_code_json"));
                                }
                                if(!TextUtils.isEmpty(response.optString("private_key"))){
                                    cci.setPrivateKey(response.optString("private_key"));
                                }
                                if(!TextUtils.isEmpty(response.optString("sm2_public_key"))){
                                    cci.setSm2PublicKey(response.optString("sm2_public_key"));
                                }
                                if(!TextUtils.isEmpty(response.optString("gen_times"))){
                                    cci.setGen_times(response.optString("gen_times"));
                                }
                            }
                            CertManager.getInstance().saveCardCert(cci, yktUnionId, cardYktId);
                            //需要刷新，不需要生成二维码
                            if (!needRefresh) {
                                genQrCode(cci);
                            }
                        }


                    } else {
                        // The old certificate is cleared before decoding, so any decoding failure
                        // below leaves no card certificate stored.
                        CertManager.getInstance().clearCardCert(CcmSdk.getContext(),yktUnionId,
                                EncodeUtils.getDeviceUuid(CcmSdk.getContext()), cardYktId);
                        CardCertInfo cci = new CardCertInfo();
                        String strCcInfo = response.optString("cc_info");
                        if (TextUtils.isEmpty(strCcInfo)) {
                            BaseCcmSession.reportError("ccm_app_qrcode_service",
                                    "9518100");
                            if (!needRefresh) {
                                finishWithResource(100011, R.string.rentemex_common_error);
                            }
                            return;
                        }
                        // cc_info is a query string with data and key, each in URL-safe Base64.
                        // key is decrypted with the user private key, and the result is the key
                        // for AES-CBC decryption of data.
                        JSONObject jsonObject1 = EncodeUtils.queryToJson(strCcInfo);
                        cci.setCcNo(response.optString("cc_no"));
                        String data = jsonObject1.optString("data");
                        String key = jsonObject1.optString("key");
                        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
                            BaseCcmSession.reportError("ccm_app_qrcode_service",
                                    "9518101");
                            if (!needRefresh) {
                                finishWithResource(100011, R.string.rentemex_common_error);
                            }
                            return;
                        }

                        String ccData = null;
                        try {
                            byte[] rawData = EncodeUtils.urlBase64Decode(data);
                            if(rawData==null){
                                BaseCcmSession.sendErrorReport("ccm_app_qrcode_service",
                                        "9518104", data);
                                if (!needRefresh) {
                                    finishWithResource(100011, R.string.rentemex_common_error);
                                }
                                return;
                            }
                            byte[] rawKey = EncodeUtils.urlBase64Decode(key);
                            if(rawKey == null){
                                BaseCcmSession.reportError("ccm_app_qrcode_service",
                                        "9518102");
                                if (!needRefresh) {
                                    finishWithResource(100011, R.string.rentemex_common_error);
                                }
                                return;
                            }
                            byte[] aesKey = null;
                            try {
                                UserCertInfo userCertInfo = CertManager.getInstance().getUserCert(yktUnionId);
                                if (userCertInfo == null || userCertInfo.getUserPrivateKey() == null) {
                                    throw new RuntimeException("userCert or private key is null");
                                }
                                byte[] priKey = userCertInfo.getUserPrivateKey();
                                PrivateKey userPrivateKey = RsaUtil.loadPrivateKey(priKey);

                                aesKey = RsaUtil.decryptByPrivateKey(rawKey, userPrivateKey);
                            } catch (Exception e) {
                                BaseCcmSession.sendErrorReport("ccm_app_qrcode_service",
                                        "9518103", e.getMessage());
                                if (!needRefresh) {
                                    finishWithResource(100011, R.string.rentemex_common_error);
                                }
                                return;
                            }

                            // The RSA plaintext is the AES key written as hex text, so it becomes
                            // a string and then raw key bytes; for example, the text 0a1b becomes
                            // the two bytes 0x0a and 0x1b.
                            String hexKey = new String(aesKey);

                            byte[] aesdata = EncodeUtils.hexToBytes(hexKey);
                            String ccdata = null;
                            try {
                                // An exception thrown here is only logged and leaves ccdata null.
                                // The ccData check below then reports it as 1048350008, and the
                                // outer catch does the same for earlier exceptions.
                                byte[] plain = AesUtil.decryptAesCbc(rawData, aesdata, "");
                                if (plain == null) {
                                    AppLogger.debug("", "plain is null");
                                    BaseCcmSession.reportError("ccm_app_qrcode_service",
                                            "9518105");
                                    if (!needRefresh) {
                                        finishWithResource(100011, R.string.rentemex_common_error);
                                    }
                                    return;
                                }
                                ccdata = new String(plain);

                            } catch (Exception e) {
                                AppLogger.debug("", "error = " + e.getMessage());
                            }
                            ccData = ccdata;
                        } catch (Exception e) {
                            AppLogger.debug("", "error = " + e.getMessage());
                        }

                        if (ccData == null) {
                            BaseCcmSession.reportError("ccm_app_qrcode_service","1048350008");
                            if (!needRefresh) {
                                finishWithResource(100011, R.string.rentemex_common_error);
                            }
                            return;
                        }


                        // The decrypted text is another query string carrying the cc value, its
                        // MAC and TAC keys, the algorithm id (default 1), the validity times and
                        // the display settings.
                        JSONObject jsonDecData = EncodeUtils.queryToJson(ccData);
                        cci.setCcData(jsonDecData.optString("cc"));
                        cci.setMacKey(jsonDecData.optString("cc_mac_key"));
                        cci.setTacKey(jsonDecData.optString("cc_tac_key"));
                        cci.setAlgId(jsonDecData.optInt("cc_alg_id", 1));
                        cci.setBeginTime(jsonDecData.optLong("cc_valid_begin_time"));
                        cci.setEndTime(jsonDecData.optLong("cc_valid_end_time"));

                        // For switch-interval card ids, the server's switch_interval sets how long
                        // a code is shown. Other ids take qrcode_show_time from the decrypted
                        // data.
                        String[] switch_interval_yktids = RentemexParamNames.SWITCH_INTERVAL_YKT_IDS;
                        if(Arrays.asList(switch_interval_yktids).contains(yktId)){
                            cci.setQrcodeShowTime(response.optInt("switch_interval"));
                        } else {
                            cci.setQrcodeShowTime(jsonDecData.optInt("qrcode_show_time"));
                        }
                        // The show time is also saved as autoGenQRTime in preferences.
                        PrefsHelper.putPrefInt(CcmSdk.getContext(),
                                "rentemex_app","autoGenQRTime", cci.getQrcodeShowTime());

                        cci.setMaxDeviationtime(jsonDecData.optInt("max_deviation_time"));
                        cci.setQrcodeHead(jsonDecData.optString("qrcode_head"));
                        cci.setCc_ver(jsonDecData.optString("cc_ver"));
                        cci.setCc_max_amount(jsonDecData.optString("cc_max_amount"));
                        cci.setQrcode_valid_time(jsonDecData.optInt("qrcode_valid_time"));

                        cci.setYkt_card_id(response.optString("ykt_card_id"));
                        cci.setAccNo(response.optString("acc_no"));
                        cci.setCcNo(response.optString("cc_no"));
                        cci.setPreupdateTime(response.optLong("cc_preupdate_time"));
                        cci.setPreupdateCount(response.optInt("cc_preupdate_count"));
                        cci.setUseLimit(response.optInt("cc_use_limit"));
                        cci.setUseCount(response.optInt("cc_use_count"));
                        // Seconds between the server's own timestamp and the local server-time
                        // clock; decideCardCertType adds this offset. Example: svr_timestamp 1000
                        // and getServerTime() 990000 ms give 10.
                        cci.setTimeoffset(response.optLong("svr_timestamp") - QrCodeManager.INSTANCE.getServerTime() / 1000);
                        cci.setCityCode(response.optString("city_code"));
                        cci.setCn(response.optString("cn"));
                        cci.setYktId(response.optString("ykt_id"));
                        cci.setCardData(EncodeUtils.base64Decode(response.optString("card_data")));
                        cci.setCardDataExpireTime(response.optString("card_data_expire_time"));
                        cci.setCardState(response.optString("card_state"));
                        cci.setCardStateTime(response.optString("card_state_time"));
                        cci.setCardDataType(response.optString("card_data_type"));
                        cci.setUserFunctionTag(response.optString("user_function_tag"));
                        cci.setLbsLimit(response.optString("lbs_limit"));
                        cci.setRefreshInterval(response.optInt("refresh_interval"));
                        cci.setPreRefreshProtect(response.optInt("pre_refresh_protect"));
                        cci.setExtraDataFillTag(response.optString("extra_data_fill_tag"));
                        cci.setCcType(response.optInt("qrcode_type"));
                        cci.setCard_id(response.optString("card_id"));
                        cci.setSm2_userid(response.optString("sm2_userid"));

                        // Copied without the emptiness checks of the in-place update, since this
                        // certificate is built from scratch.
                        if(Arrays.asList(switch_interval_yktids).contains(cardYktId)){
                            cci.setBarcode(response.optString("bar_code"));
                            cci.setBarCodeJson(response.optString("bar_code_json"));
                            cci.setPrivateKey(response.optString("private_key"));
                            cci.setSm2PublicKey(response.optString("sm2_public_key"));
                            cci.setGen_times(response.optString("gen_times"));
                        }
                        AppLogger.debug(TAG, "cci.getQrcodeShowTime = " + cci.getQrcodeShowTime());

                        CertManager.getInstance().saveCardCert(cci, yktUnionId, cardYktId);

                        //需要刷新，不需要生成二维码
                        if (!needRefresh) {
                            genQrCode(cci);
                        }
                    }
                } else if (result_code == 6) {
                    // result_code 6 clears the card certificate and finishes with status 0,
                    // whatever the type. The bundle holds only an empty ret_msg.
                    CertManager.getInstance().clearCardCert(CcmSdk.getContext(),yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), cardYktId);
                    Bundle bundle = new Bundle();
                    bundle.putString("ret_msg", "");
                    finish(0, bundle);
                } else if (result_code == 2 || result_code == 4 || result_code == 1) {
                    // Codes 1, 2 and 4 clear the card certificate even for background refreshes. A
                    // foreground call then starts the sign-pay flow when the config version is 0,
                    // or finishes with 200001 otherwise.
                    CertManager.getInstance().clearCardCert(CcmSdk.getContext(),yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), cardYktId);
                    if (!needRefresh) {
                        final float SDKVersion = CcmSdk.getConfig().getVersion();
                        if (SDKVersion == 0) {
                            SignPayManager.getInstance().prepareSignPay(context,response);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("ret_msg", "");
                            finish(200001, bundle);
                        }
                    }
                } else if (result_code == 3 || result_code == 7) {
                    // Codes 3 and 7 clear the card certificate. A foreground call returns -40005
                    // with a localized title plus acc_timestamp and acc_sign, sent both to the
                    // transit listener and through finish.
                    CertManager.getInstance().clearCardCert(CcmSdk.getContext(),yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), cardYktId);
                    if (!needRefresh) {
                        String retMsg;
                        String acc_timestamp = response.optString("acc_timestamp");
                        String acc_sign = response.optString("acc_sign");
                        String titleEN = "debt_en_us";
                        String titleZH = "debt_zh_hk";
                        String title = LocaleStringResolver.INSTANCE.resolve(getContext(), titleEN, titleZH);

                        retMsg = title;
                        Bundle bundle = new Bundle();
                        bundle.putString("acc_timestamp", acc_timestamp);
                        bundle.putString("acc_sign", acc_sign);
                        bundle.putString("ret_msg", retMsg);
                        notifyTransitResult("","-40005", retMsg);
                        finish(-40005, bundle);
                    }

                } else {
                    // Any other result_code finishes only foreground calls, with 100011.
                    if (!needRefresh) {
                        finishWithResource(100011, R.string.rentemex_common_error);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (response == null) {
                    if (!needRefresh) {
                        finishWithResource(100011, R.string.rentemex_common_error);
                    }
                    return;
                }
                String retCode = response.optString("retcode");
                // Background refreshes end here without finishing the session. The listed retcodes
                // wipe both certificates, so the next fetch starts again from the user
                // certificate, and 912314005 also clears the local user.
                if(needRefresh){
                    if ("912314001".equals(retCode)) {
                        CertManager.getInstance().clearUserAndCardCert(CcmSdk.getContext(),yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), cardYktId);
                    } else if ("912314005".equals(retCode)) {
                        clearLocalUser();
                        CertManager.getInstance().clearUserAndCardCert(CcmSdk.getContext(),yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), cardYktId);
                    } else if ("253020208".equals(retCode)) {
                        CertManager.getInstance().clearUserAndCardCert(CcmSdk.getContext(),yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), cardYktId);
                    } else if(Arrays.asList(RentemexAppIds.CERT_INVALID_RET_CODES).contains(retCode)) {
                        CertManager.getInstance().clearUserAndCardCert(CcmSdk.getContext(),yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), cardYktId);
                    }
                    return;
                }
                // When SignPayManager handles the retcode, the session waits, and flowStep lets
                // resumeFlow resend this card request with the saved refreshType.
                boolean handled = SignPayManager.getInstance().handleRetCode(context, response);
                if (handled) {
                    flowStep = CertFlowStep.ECardCert;
                    return;
                }


                String retmsg = response.optString("retmsg");
                // For these retcodes, the first failure renews the user certificate with
                // dialogClicked true, and that renewal's success calls this method again with type
                // 1. If the retry fails as well, dialogClicked is true and the session finishes
                // with 100011, so renewal is tried at most once per chain.
                if ("912314002".equals(retCode) || "851920528".equals(retCode)) {
                    if (dialogClicked) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ret_msg", retmsg);
                        finish(100011, bundle);
                        return;
                    } else {
                        sendUsrCert2(context,true);
                    }

                } else if ("851920021".equals(retCode)
                        || "851920013".equals(retCode)
                        || Arrays.asList(RentemexAppIds.CERT_INVALID_RET_CODES).contains(retCode)) {
                    if (dialogClicked) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ret_msg", retmsg);
                        finish(100011, bundle);
                        return;
                    } else {
                        sendUsrCert2(context,true);
                    }
                } else if ("912314005".equals(retCode)) {
                    clearLocalUser();
                    CertManager.getInstance().clearUserAndCardCert(CcmSdk.getContext(),yktUnionId,
                            EncodeUtils.getDeviceUuid(CcmSdk.getContext()),cardYktId);
                    notifyTransitResult("","", retmsg);
                    Bundle bundle = new Bundle();
                    bundle.putString("ret_msg", retmsg);
                    finish(100011, bundle);
                } else if ("263220003".equals(retCode)) {
                    // 263220003 drops only the card certificate, keeps the user certificate and
                    // finishes with its own status, 100006.
                    CertManager.getInstance().clearCardCert(CcmSdk.getContext(),yktUnionId,
                            EncodeUtils.getDeviceUuid(CcmSdk.getContext()),cardYktId);
                    Bundle bundle = new Bundle();
                    bundle.putString("ret_msg", retmsg);
                    finish(100006, bundle);
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ret_msg", retmsg);
                    finish(100011, bundle);
                }
            }
        });


    }

    /**
     * Requests a user certificate by sending a fresh AES key, encrypted with the server key at
     * index 1, and a CSR from DeviceKeyManager. On a verified response, it stores the certificate
     * with the device private key and goes on to sendCardCert2 with type 1, passing dialogClicked
     * along.
     */
    public void sendUsrCert2(final Context context
            ,final boolean dialogClicked) {
        AppLogger.debug("", "sendUsrCert() called with: failProcess = ["
                + dialogClicked + "]");
        byte[] aesKey = AesUtil.generateAesKey();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(commonParam.toString());
            try {
                jsonObject.putOpt("ykt_id", yktId);
                jsonObject.putOpt("city_code", cityCode);
                jsonObject.putOpt("svr_key_idx", "1");
                // The AES key is sent as formatted hex text, encrypted by DeviceKeyManager with
                // the server key.
                jsonObject.put("enc_key", DeviceKeyManager.getInstance().encryptByServerKey(EncodeUtils.bytesToHexFormatted(aesKey)));
                jsonObject.putOpt("csr", DeviceKeyManager.getInstance().buildCertApplyCsr());
            } catch (JSONException ignored) {}
        } catch (JSONException ignored) {
        }
        try {
            final Context context1 = CcmSdk.getContext();
            final String url = RentemexUrls.deviceCertUrl ;
            // Unlike the card requests, this body is a query string built from the JSON entries
            // and posted raw.
            HttpEngine.getInstance(context1).postRaw(url, String.valueOf(MiniAppUtils.buildQueryString(
                    EncodeUtils.jsonToMap(jsonObject))),
                    new JsonCallback(url) {
                        @Override
                        public void onFailure(int statusCode, JSONObject response) {
                            super.onFailure(statusCode, response);
                            //异常流程
                            if (response == null) {
                                finishWithResource(100011, R.string.rentemex_common_error);
                                return;
                            }
                            // A retcode handled by SignPayManager pauses the flow at EUserCert, so
                            // resumeFlow can resend this request.
                            boolean ret = SignPayManager.getInstance().handleRetCode(context, response);
                            if(ret){
                                flowStep = CertFlowStep.EUserCert;
                                return;
                            }
                            String msg = response.optString("retmsg");
                            finishWithMessage(100011,msg);

                        }

                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);

                            if(response == null){
                                AnalyticsReporter.getInstance().report(ErrorReporter.buildEvent("ccm_app_network_service","1048350014","服务器数据错误"));
                                finishWithMessage(100011,"服务器数据错误");
                                return;
                            }
                            boolean verify = verifySignature(response);
                            if (!verify) {
                                AnalyticsReporter.getInstance().report(ErrorReporter.buildEvent("ccm_app_qrcode_service","1048350007","签名检测错误",response.toString()));
                                finishWithMessage(200004, "签名错误");
                                return;
                            }


                            // user_cert_info is a query string with user_cert_cn and user_cert. An
                            // empty value finishes with 100011.
                            String ucData = response.optString("user_cert_info");
                            if (TextUtils.isEmpty(ucData)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ret_msg", "用户设备证书获取失败");
                                finish(100011, bundle);
                                return;
                            }
                            JSONObject jsonObjectC = EncodeUtils.queryToJson(ucData);
                            // The stored private key is DeviceKeyManager's key in encoded form.
                            // The algorithm name set next is what sendCardCert2 signs with.
                            byte[] priKey = DeviceKeyManager.getInstance().getPrivateKey().getEncoded();
                            UserCertInfo uci = new UserCertInfo(jsonObjectC.optString("user_cert_cn"), jsonObjectC.optString("user_cert"), priKey);
                            uci.setCertSignAlgName("SHA1WithRSA");

                            CertManager.getInstance().init(CcmSdk.getContext(), yktUnionId, EncodeUtils.getDeviceUuid(CcmSdk.getContext()), yktId);
                            CertManager.getInstance().saveUserCert(uci, yktUnionId);

                            // Starts the card request as type 1 (no card certificate) in the
                            // foreground. Passing dialogClicked through keeps a renewal chain from
                            // repeating.
                            sendCardCert2(context,1, dialogClicked);
                        }
                    });
        } catch (Exception ex) {
            // Exceptions while building or posting the request are only printed, and the session
            // is not finished here.
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the transit listener; passing null turns notifications off.
     */
    public void setBelvoRiaCallback(IBelvoRiaCallback belvoRiaCallback){
        this.transitCallback = belvoRiaCallback;
    }


    /**
     * Entry point. If checkRequiredParams fails it returns at once; otherwise it initialises the
     * session and SignPayManager, loads the session key and then decides how to produce the code.
     */
    public void doFetch(Context context,HashMap params, ResultCallback callback) {

        AppLogger.debug(TAG,"doFetch: ");
        if (!checkRequiredParams(params,callback)) {
            return;
        }
        init(context,params,callback);

        // The open id is written to preferences only when it differs from the saved one.
        String ojOpenId = PrefsHelper.getPrefString(context,"rentemex_user","spkey_ccm_open_id","");
        if(!TextUtils.equals(ccmOpenId,ojOpenId )){
            PrefsHelper.putPrefString(context,"rentemex_user","spkey_ccm_open_id",ccmOpenId);
        }

        extra = PrefsHelper.getPrefString(context,"rentemex_app","trust_code","");

        // The session key is loaded for the union id only when the config version is 0, and for an
        // empty id otherwise.
        loadSessionKey(CcmSdk.getConfig().getVersion() == 0 ? yktUnionId : "");
        decideCardCertType(context);
    }

    /**
     * Repeats the request paused by a handled sign-pay retcode, either the user-certificate or the
     * card-certificate request. Both are sent with dialogClicked false, so a renewal retry is
     * available again. ENone does nothing, and without a context the pending step is dropped.
     */
    public void resumeFlow(){

        Context context = getContext();
        if(context != null){
            switch (flowStep){
                case EUserCert:
                    sendUsrCert2(context,false);
                    break;
                case ECardCert:
                    sendCardCert2(context,refreshType,false);
                    break;
            }
        }else {
            flowStep = CertFlowStep.ENone;
        }
    }

    /**
     * Turns a finish status and bundle into the map given to the caller. Statuses 100009 and
     * 100001 pass their own keys, and 100002 is reported as -40005 with a localized title, like
     * the card request's direct -40005 path. Other statuses pass ret_msg.
     */
    @Override
    public void onFinishLogic2(int status, Bundle data){
        HashMap bundleMap = new HashMap();

        if( status == 0 ){
            bundleMap.put("qrcode",data.getString("qrcode"));
            bundleMap.put("qrcode_len",data.getInt("qrcode_len"));
            bundleMap.put("refresh_interval",data.getInt("refresh_interval"));
        }else if (100009 == status){
            bundleMap.put("detail",data.getString("detail"));
            bundleMap.put("title",data.getString("title"));
        }else if (100001 == status){
            bundleMap.put("ret_msg", data.getString("ret_msg"));
            bundleMap.put("isNewOpen", data.getBoolean("isNewOpen"));
        }else if (100002 == status){

            bundleMap.put("acc_timestamp", data.getString("acc_timestamp"));
            bundleMap.put("acc_sign", data.getString("acc_sign"));

            String titleEN = "debt_en_us";
            String titleZH = "debt_zh_hk";
            String title = LocaleStringResolver.INSTANCE.resolve(getContext(), titleEN, titleZH);
            bundleMap.put("ret_msg", title);
            status = -40005;
        }else {
            bundleMap.put("ret_msg",data.getString("ret_msg"));
        }
        // The caller receives the result before any follow-up starts.
        dispatchCallback(callback,status,bundleMap,true);

        // Only status 0 starts the time check and the loop, using refresh_interval from the
        // bundle. The base class handles the status afterwards.
        if(status == 0){//only with success code
            startTimeCheck();

            LoopLogic.getInstance().startLoop(params,data.getInt("refresh_interval"));
        }


        super.onFinishLogic2(status,data);
    }

    /**
     * Also initialises SignPayManager with the same context, params and callback as the session.
     */
    @Override
    protected void init(Context context,HashMap params, ResultCallback callback){
        super.init(context,params,callback);
        SignPayManager.getInstance().init(context,params,callback);

    }

    /**
     * SignPayManager is released after the base session has released its own state.
     */
    @Override
    public void release() {
        super.release();

        SignPayManager.getInstance().release();
    }


}
