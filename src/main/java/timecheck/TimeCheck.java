/*
 * Builds and posts a clock-calibration request, saving the client send time so the next request
 * can report the last round trip. check assembles the common query string, requestCheck decides
 * whether to send, and sendRequest saves the start time and posts the buildRequestData body. The
 * static checking and lastCheckTime fields are shared with TimeCheckCallback, which clears
 * checking and may repeat sendRequest through DelayedCheck.
 */
package timecheck;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.ccm.ServerUrls;
import com.tencent.rentemex.appsdk.AttractionsMainBinding;
import com.tencent.rentemex.appsdk.BuildConfig2;
import com.tencent.rentemex.appsdk.SdkRuntime;
import com.tencent.rentemex.appsdk.data.QrCodeManager;

import java.net.URLEncoder;

import org.json.JSONObject;

import crypto.RsaKeyManager;
import util.CodecUtils;
import util.NetworkClient;
import util.PrefsStore;

/**
 * 校准本地时间与服务器时间。
 * 时间校准需要根据time2(服务器收到请求的时间)和time3(服务器返回请求的时间)来算
 * 由于发包和收包时间不一致，算出的deltaTime应该是 ((t2 - client_requst)+(t3-client_rec))/2
 * 收到响应后，可能会按poll间隔延迟再发一个请求。
 */

public class TimeCheck extends AppConfig {

    final static String TAG = "c";

    /**
     * Server-clock time of the latest requestCheck call; TimeCheckCallback stops repeating once
     * the QR display time has passed since it.
     */
    static long lastCheckTime = 0;

    /**
     * True while a request is in flight or a repeat is waiting; TimeCheckCallback clears it
     * whenever it schedules no repeat.
     */
    static boolean checking = false;
    static void sendRequest(final Context context, String request,final String uin, final String yktid, final AttractionsMainBinding callback){
        checking = true;

        // The start time comes from QrCodeManager's server time and is saved so the next
        // buildRequestData can put it first in time_record.
        final Long startTime = QrCodeManager.INSTANCE.getServerTime();

        PrefsStore.putLong(context, "spct_time_check", "spkey_client_last_req_time", startTime);
        NetworkClient httpClient = NetworkClient.getInstance(SdkRuntime.getContext());
        final String url = ServerUrls.timeUrl;
        httpClient.post(url, buildRequestData(context, request),
                new TimeCheckCallback(url,context,callback,startTime,uin,yktid,request));

    }


    /**
     * Appends each parameter as "&name=value" to cr and returns the same builder; skey and
     * skey_type are added only when a stored skey exists.
     */
    private static StringBuilder appendCommonParams(Context context, StringBuilder cr) {

        String appid = "YOUR_WECHAT_APP_ID";

        cr.append("&appid=");
        cr.append(appid);

        SharedPreferences userInfoSp = context.getSharedPreferences("rentemex_user",
                Context.MODE_PRIVATE);
        String skey = userInfoSp.getString("skey", null);
        String skey_type = userInfoSp.getString("skey_type", null);

        if (skey != null) {
            cr.append("&skey=");
            cr.append(skey);
            cr.append("&skey_type=");
            cr.append(skey_type);
        }

        cr.append("&ykt_id=");
        cr.append(BuildConfig2.yktId + "");
        cr.append("&svr_key_idx=");
        cr.append("1");

        String sessionKey = "YOUR_AES_KEY";
        String aesKey = RsaKeyManager.getInstance().encrypt(sessionKey);
        aesKey = URLEncoder.encode(aesKey);

        //	提供给服务器消息解密的AESKEY
        cr.append("&aes_key=");
        cr.append(aesKey);

        //	代码版本号
        cr.append("&version=");
        cr.append("25");

        //	平台标志
        cr.append("&platform=");
        cr.append("ANDROID");

        //	本机ip
        String ip = CodecUtils.getLocalIp();
        cr.append("&client_ip=");
        cr.append(ip);


        // device_info
        //格式：android|||机型,系统版本,sdk版本|||root_0|||qqid
        cr.append("&device_info=");
        cr.append("android|||");
        cr.append(Build.MODEL + "," + Build.VERSION.RELEASE + "," + "sdk"
                + Build.VERSION.SDK_INT);
        cr.append("|||root_0|||");
        String qqid = CodecUtils.getDeviceId(context);
        cr.append(qqid);

        return cr;
    }

    /**
     * The parameter builder and the request both use SdkRuntime.getContext() rather than the
     * passed context, with an empty uin and the configured yktId.
     */
    public static void check(final Context context, final AttractionsMainBinding callback){
        StringBuilder sb = new StringBuilder();
        sb = appendCommonParams(SdkRuntime.getContext(), sb);
        requestCheck(SdkRuntime.getContext(), sb.toString(), "",BuildConfig2.yktId+"",callback);
    }

    public static void requestCheck(final Context context, String parmas,final String uin, final String yktid,
                                    final AttractionsMainBinding callback) {

        // lastCheckTime is updated even when this call is dropped below.
        lastCheckTime = QrCodeManager.INSTANCE.getServerTime();

        // A non-null listener forces a send; without one, a check already in progress makes this
        // call return without sending.
        if(callback!=null) checking = false;

        if(checking) return;

        sendRequest(context,parmas,uin,yktid,callback);

    }


    /**
     * Returns "req_data=" plus the URL-encoded JSON body, followed unchanged by the common
     * parameter string, which begins with "&".
     */
    static String buildRequestData(Context context, String appendCommonParams) {
        StringBuilder request = new StringBuilder();

        request.append("req_data=");

        JSONObject sendData = new JSONObject();
        try {
            // card_id
            String card_id = PrefsStore.getString(context, "rentemex_user", "spkey_ccm_open_id", "");
            sendData.putOpt("card_id", card_id);

            sendData.putOpt("timestamp", String.valueOf(QrCodeManager.INSTANCE.getServerTime()));

            long client_last_request_time = PrefsStore.getLong(context, "spct_time_check",
                    "spkey_client_last_req_time", 0);

            long server_last_recv_time1 = PrefsStore.getLong(context, "spct_time_check",
                    "spkey_server_last_recv_time", 0);
            long server_last_recv_time2 = PrefsStore.getLong(context, "spct_time_check",
                    "spkey_server_last_recv_time", 0);
            // 客户端收到响应的时间
            long client_last_recv_time = PrefsStore.getLong(context, "spct_time_check",
                    "spkey_client_last_recv_time", 0);

            long local_last_offset = PrefsStore.getLong(context, "spct_time_check",
                    "spkey_time_check_last_offset", 0);

            // time_record is added only once a reply has stored nonzero receive times; its five
            // values are joined with "|".
            if (server_last_recv_time1 > 0 && server_last_recv_time2 > 0 && client_last_recv_time > 0) {
                sendData.putOpt("time_record", client_last_request_time + "|" + server_last_recv_time1
                        + "|" + server_last_recv_time2 + "|" + client_last_recv_time + "|" + local_last_offset);
            }
            // If anything above throws, req_data gets no value, and the common parameters are
            // still appended after it.
            request.append(URLEncoder.encode(sendData.toString(), "utf-8"));
        } catch (Exception e) {
        }

        request.append(appendCommonParams);
        return request.toString();

    }

}
