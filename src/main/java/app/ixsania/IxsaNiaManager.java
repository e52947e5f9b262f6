/*
 * Polls a scan-query endpoint on a background thread for a limited window and turns each server
 * reply into a LoopMessage sent through EventDispatcher. startLoop records the current server time
 * as the window start, stores the window length, loads card data through initCcData and starts a
 * LoopTask thread unless a live one exists. LoopTask sleeps for delayMillis, calls
 * requestCardData, and repeats until a stop is requested or the window has elapsed. Replies reset
 * the delay and pick an open-gate, station-info or QR-rebuild message, while two failure retcodes
 * stop the loop. startLoop and the loop's exit check synchronize on the class object.
 */
package app.ixsania;

import callback.BaseJsonCallback;
import app.ccm.CertManager;
import app.ccm.ServerUrls;
import cert.CardCertInfo;
import com.tencent.rentemex.appsdk.SdkRuntime;
import com.tencent.rentemex.appsdk.business.logic.loop.model.PayInfo;
import com.tencent.rentemex.appsdk.business.logic.loop.model.StationInfo;
import com.tencent.rentemex.appsdk.data.QrCodeManager;
import events.EventDispatcher;
import message.BaseMessage;
import timecheck.AppConfig;
import util.Logger;
import util.NetworkClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IxsaNiaManager extends AppConfig {

    private static final String TAG = "a";

    /**
     * volatile makes the double-checked locking in getInstance work, so another thread never sees
     * a partly constructed instance.
     */
    private static volatile IxsaNiaManager instance = null;

    private IxsaNiaManager() {
        super();
    }

    public static IxsaNiaManager getInstance() {
        if (instance == null) {
            synchronized (IxsaNiaManager.class) {
                if (instance == null) {
                    instance = new IxsaNiaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the query from the cached card certificate and returns silently when no certificate
     * is cached; commonParams, yktId and cityCode are inherited from AppConfig.
     */
    private void requestCardData() {
        CardCertInfo cardCertInfo = CertManager.getInstance().getCachedCardCert();
        if (cardCertInfo == null) {
            return;
        }

        JSONObject proObj = null;
        try {
            // Copying through toString gives a fresh object, so the shared commonParams is never
            // modified by the per-request fields.
            proObj = new JSONObject(commonParams.toString());
            proObj.putOpt("ykt_id", yktId);
            proObj.putOpt("city_code", cityCode);
            proObj.putOpt("qrcode_type", cardCertInfo.getCcType());
            proObj.putOpt("acc_no", cardCertInfo.getAccNo());
            proObj.putOpt("card_state_time", cardCertInfo.getCardStateTime());
            proObj.putOpt("card_id", cardCertInfo.getCard_id());
        } catch (JSONException ignored) {

        }
        // proObj is null only if the copy itself throws; if a later putOpt throws, the request
        // built so far is still sent.
        if (proObj == null) {
            return;
        }

        NetworkClient.getInstance(SdkRuntime.getContext()).sendRequest(ServerUrls.scanQueryUrl, proObj.toString(),
                new BaseJsonCallback(ServerUrls.scanQueryUrl) {
                    @Override
                    public void onFailure(int ret, JSONObject msg) {
                        super.onFailure(ret, msg);
                        if (msg == null)
                            return;
                        String retCode = msg.optString("retcode");
                        // Only these two retcodes end the loop: the error message goes out, the
                        // stop flag is set, and login continues; any other failure leaves polling
                        // running.
                        if ("912314003".equals(retCode)||"66220104".equals(retCode)) {
                            EventDispatcher.getInstance().dispatch(new LoopMessage(LoopMessage.CODE_ERR_REBUILD_QR, null));
                            IxsaNiaManager.this.requestStop(); // Stop loop

                            QrCodeManager.INSTANCE.continueLogin();
                        }
                    }

                    @Override
                    public void onSuccess(int ret, JSONObject msg) {
                        super.onSuccess(ret, msg);
                        if (msg == null)
                            return;

                        // The server sets the polling delay in seconds, e.g. delay_time 3 gives
                        // 3000 ms. A missing field keeps the current delay.
                        int delayTime = msg.optInt("delay_time", (int) (IxsaNiaManager.this.delayMillis / 1000L));
                        IxsaNiaManager.this.delayMillis = delayTime * 1000L;

                        // "1" dispatches open-gate with a PayInfo, "2" dispatches station info,
                        // and any other code dispatches a rebuild only when qrcode_refresh_flag is
                        // "1"; otherwise nothing is sent.
                        String result_code = msg.optString("result_code");
                        if ("1".equals(result_code)) {
                            EventDispatcher.getInstance().dispatch(
                                    new LoopMessage(LoopMessage.STATUS_OPEN_GATE,
                                            PayInfo.fromJson(msg)));
                        } else if ("2".equals(result_code)) {
                            EventDispatcher.getInstance().dispatch(
                                    new LoopMessage(LoopMessage.STATUS_STATION_INFO,
                                            StationInfo.fromJson(msg)));
                        } else {
                            if ("1".equals(msg.optString("qrcode_refresh_flag"))) {
                                EventDispatcher.getInstance().dispatch(
                                        new LoopMessage(LoopMessage.STATUS_REBUILD_QRCODE,
                                                null));
                            }
                        }
                    }
                });
    }

    /**
     * Server time at which the current window began, reset to 0 when the loop exits.
     */
    private volatile long refreshStartTime = 0L;
    /**
     * Sleep between requests, replaced by the server's delay_time after each successful reply.
     */
    private Long delayMillis = 1000L; //default 1s.
    /**
     * Window length; for example 60 means the loop exits once 60000 ms of server time have passed
     * since refreshStartTime.
     */
    private int loopIntervalSeconds = 60;
    private Thread loopThread;
    /**
     * volatile so the loop thread sees requestStop without taking the lock.
     */
    private volatile boolean stopRequested = false;

    /**
     * Only sets the flag, which the loop checks before each sleep, so if the thread is already
     * sleeping one more request is still sent.
     */
    public void requestStop() {
        stopRequested = true;
    }

    /**
     * Calling this while a loop is alive restarts the window and updates the interval on the
     * existing thread instead of starting a second one.
     */
    public void startLoop(HashMap<String ,Object> ccData, int loopIntervalSeconds) {
        synchronized (IxsaNiaManager.class) {
            Logger.debug(TAG, "startLoopCardData refreshStartTime = " + refreshStartTime);
            this.refreshStartTime = QrCodeManager.INSTANCE.getServerTime();
            this.loopIntervalSeconds = loopIntervalSeconds;
            // Clears a stop left over from an earlier requestStop, which would otherwise end the
            // new loop at its first check.
            stopRequested = false;

            initCcData(null, ccData, null);
            if (loopThread == null || !loopThread.isAlive()) {
                loopThread = new Thread(new LoopTask());
                loopThread.start();
            }
        }
    }

    private class LoopTask implements Runnable {

        /**
         * Locks the same monitor that run already holds; Java monitors are reentrant, so this
         * nested call does not block.
         */
        private long elapsedSinceRefresh() {
            synchronized (IxsaNiaManager.class) {
                return QrCodeManager.INSTANCE.getServerTime() - refreshStartTime;
            }
        }

        @Override
        public void run() {
            while (true) {
                synchronized (IxsaNiaManager.class) {
                    // With refreshStartTime 100000, server time 160000 and interval 60, elapsed
                    // 60000 reaches 60000 ms and the loop exits.
                    if (stopRequested || elapsedSinceRefresh() >= loopIntervalSeconds * 1000L) {
                        // Resetting shared state under the lock lets the next startLoop begin with
                        // a clean window and a fresh thread.
                        refreshStartTime = 0;
                        loopThread = null;
                        stopRequested = false;
                        return;
                    }
                }

                try {
                    // Sleeping outside the lock keeps startLoop and the exit check from waiting
                    // through the delay.
                    Thread.sleep(delayMillis);
                    requestCardData();
                } catch (InterruptedException e) {
                    // On interruption the loop ends without clearing loopThread. The thread is then
                    // no longer alive, so startLoop still creates a new one.
                    break;
                }
            }
        }
    }

    /**
     * Event posted by the loop; the payload is a PayInfo for STATUS_OPEN_GATE, a StationInfo for
     * STATUS_STATION_INFO, and null for the other two codes.
     */
    public static class LoopMessage extends BaseMessage {

        public static final int STATUS_STATION_INFO = 0x0001;
        public static final int STATUS_REBUILD_QRCODE = 0x0002;
        public static final int STATUS_OPEN_GATE = 0x0003;
        public static final int CODE_ERR_REBUILD_QR = 0x0004;

        public LoopMessage(int what, Object msg) {
            super(what, msg);
        }
    }

}
