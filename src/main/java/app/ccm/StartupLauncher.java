package app.ccm;

import android.content.Context;
import android.os.Build;

import com.tencent.rentemex.appsdk.ReadyCallback;
import com.tencent.rentemex.appsdk.SdkConstants;
import com.tencent.rentemex.appsdk.data.QrCodeManager;

import java.net.URLEncoder;

import org.json.JSONObject;

import app.card.model.CardCertInfo;
import app.util2.AppLogger;
import app.util2.EncodeUtils;
import app.util2.HttpEngine;
import app.util2.PrefsHelper;
import io.JsonCallback;
import rentemex.CertManager;
import rentemex.RentemexUrls;

/**
 * Lines the local clock up with the ticket server's. Each request carries the times of the last
 * exchange; the reply's time2 (server received) and time3 (server answered) give the offset
 * ((t2 - t1) + (t3 - t4)) / 2, which is stored and written into the card cert in seconds.
 * start() checks once and then calls back; launch() without a callback keeps polling at the
 * server's interval while the last code can still be shown.
 */
public class StartupLauncher {

    private static final String TAG = "c";
    private static final String PREFS = "spct_time_check";

    /** Server-clock millis of the latest launch call; polling stops once the show time has passed. */
    static long lastCheckTime = 0;

    /** True while a request or its delayed repeat is pending. */
    static boolean checking = false;

    /** A single check with the stored session; callback runs when the reply (or a failure) is in. */
    public static void start(Context context, ReadyCallback callback) {
        String yktId = PrefsHelper.getPrefString(context, "rentemex_app", "ccm_ykt_id", SdkConstants.ykt_id);
        launch(context, appendCommonParams(context, yktId, new StringBuilder()).toString(), "", yktId, callback);
    }

    /** With a callback a new request is always sent; without one, none while a check is pending. */
    public static void launch(Context context, String params, String uin, String yktId, ReadyCallback callback) {
        lastCheckTime = QrCodeManager.INSTANCE.getServerTime();
        if (callback != null) checking = false;
        if (checking) return;
        sendRequest(context, params, uin, yktId, callback);
    }

    static void sendRequest(final Context context, final String params, final String uin, final String yktId,
                            final ReadyCallback callback) {
        checking = true;
        final long startTime = QrCodeManager.INSTANCE.getServerTime();
        PrefsHelper.putPrefLong(context, PREFS, "spkey_client_last_req_time", startTime);
        final String url = RentemexUrls.timeUrl;
        HttpEngine.getInstance(context).postRaw(url, buildRequestData(context, params), new JsonCallback(url) {
            @Override
            public void onFailure(int id, JSONObject json) {
                super.onFailure(id, json);
                AppLogger.debug(TAG, "time check failed: " + json);
                checking = false;
                if (callback != null) callback.onReady();
            }

            @Override
            public void onSuccess(int id, JSONObject json) {
                if (json == null) {
                    onFailure(id, null);
                    return;
                }
                onTimeReply(context, json, startTime, params, uin, yktId, callback);
            }
        });
    }

    private static void onTimeReply(Context context, JSONObject data, long startTime, String params,
                                    String uin, String yktId, ReadyCallback callback) {
        try {
            long clientRecvTime = QrCodeManager.INSTANCE.getServerTime();
            PrefsHelper.putPrefLong(context, PREFS, "spkey_client_last_recv_time", clientRecvTime);
            long time2 = Long.parseLong(data.optString("time2"));
            long time3 = Long.parseLong(data.optString("time3"));
            PrefsHelper.putPrefLong(context, PREFS, "spkey_server_last_recv_time", time2);
            PrefsHelper.putPrefLong(context, PREFS, "spkey_server_last_send_time", time3);
            PrefsHelper.putPrefLong(context, PREFS, "dis_milli", time2 - System.currentTimeMillis());

            long offset = ((time2 - startTime) + (time3 - clientRecvTime)) / 2;
            PrefsHelper.putPrefLong(context, PREFS, "spkey_time_check_last_offset", offset);

            if (callback != null) {
                checking = false;
                callback.onReady();
                return;
            }

            int poll = data.optInt("poll", 0);
            final int pollMillis = (poll <= 0 ? 5 : poll) * 1000;

            CertManager.getInstance().init(context, uin, EncodeUtils.getDeviceUuid(context), yktId);
            CardCertInfo cci = CertManager.getInstance().getCardCert(uin, yktId);
            if (cci != null) {
                long offsetSeconds = offset / 1000;
                if (cci.getTimeoffset() != offsetSeconds) {
                    cci.setTimeoffset(offsetSeconds);
                    CertManager.getInstance().saveCardCert(cci, uin, yktId);
                }
                int showTime = cci.getQrcodeShowTime() == 0 ? 60 : cci.getQrcodeShowTime();
                if (QrCodeManager.INSTANCE.getServerTime() - lastCheckTime > showTime * 1000L) {
                    checking = false;
                    return;
                }
                final Context ctx = context;
                final String p = params, u = uin, y = yktId;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(pollMillis);
                        } catch (InterruptedException ignored) {
                        }
                        sendRequest(ctx, p, u, y, null);
                    }
                }).start();
                return;
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e, "time check reply");
        }
        checking = false;
        if (callback != null) callback.onReady();
    }

    /** "req_data=" with the URL-encoded card id, timestamp and last exchange, then the common params. */
    static String buildRequestData(Context context, String commonParams) {
        StringBuilder request = new StringBuilder("req_data=");
        JSONObject sendData = new JSONObject();
        try {
            sendData.putOpt("card_id", PrefsHelper.getPrefString(context, "rentemex_user", "spkey_ccm_open_id", ""));
            sendData.putOpt("timestamp", String.valueOf(QrCodeManager.INSTANCE.getServerTime()));
            long clientReq = PrefsHelper.getPrefLong(context, PREFS, "spkey_client_last_req_time", 0);
            long serverRecv = PrefsHelper.getPrefLong(context, PREFS, "spkey_server_last_recv_time", 0);
            long serverSend = PrefsHelper.getPrefLong(context, PREFS, "spkey_server_last_send_time", 0);
            long clientRecv = PrefsHelper.getPrefLong(context, PREFS, "spkey_client_last_recv_time", 0);
            long lastOffset = PrefsHelper.getPrefLong(context, PREFS, "spkey_time_check_last_offset", 0);
            if (serverRecv > 0 && serverSend > 0 && clientRecv > 0) {
                sendData.putOpt("time_record", clientReq + "|" + serverRecv + "|" + serverSend + "|" + clientRecv + "|" + lastOffset);
            }
            request.append(URLEncoder.encode(sendData.toString(), "utf-8"));
        } catch (Exception ignored) {
        }
        request.append(commonParams);
        return request.toString();
    }

    /** The session's common params, as BaseCcmSession appends them, from what the SDK stored. */
    private static StringBuilder appendCommonParams(Context context, String yktId, StringBuilder postData) {
        postData.append("&appid=").append(PrefsHelper.getPrefString(context, "rentemex_app", "spkey_wx_app_id", ""));
        String skey = PrefsHelper.getPrefString(context, "rentemex_user", "skey", null);
        if (skey != null) {
            postData.append("&skey=").append(skey).append("&skey_type=")
                    .append(PrefsHelper.getPrefString(context, "rentemex_user", "skey_type", null));
        }
        postData.append("&ykt_id=").append(yktId);
        postData.append("&svr_key_idx=1");
        postData.append("&aes_key=").append(URLEncoder.encode(String.valueOf(crypto.DeviceKeyManager.getInstance()
                .encryptByServerKey("12345678901234567890123456789012"))));
        postData.append("&version=25&platform=ANDROID");
        postData.append("&client_ip=").append(EncodeUtils.getLocalIpAddress());
        postData.append("&device_info=android|||").append(Build.MODEL).append(",").append(Build.VERSION.RELEASE)
                .append(",sdk").append(Build.VERSION.SDK_INT).append("|||root_0|||").append(EncodeUtils.getDeviceUuid(context));
        return postData;
    }
}
