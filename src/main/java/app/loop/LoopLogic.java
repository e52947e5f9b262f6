/*
 * Runs one background polling loop that posts the cached card certificate to the scan-query URL
 * and turns each response into a LoopEvent for the analytics reporter. startLoop records the
 * server start time and duration, calls init with the caller's args, and starts a LoopRunnable
 * thread unless one is still alive. The thread checks for stop or timeout, sleeps delayTime,
 * posts, and repeats; on exit it clears the start time, the thread reference and the stop flag.
 * Responses can change the delay, stop the loop and trigger a login. Loop state is read and
 * written under the LoopLogic.class lock.
 */
package app.loop;

import com.tencent.rentemex.appsdk.business.logic.loop.model.PayInfo;
import com.tencent.rentemex.appsdk.business.logic.loop.model.StationInfo;
import com.tencent.rentemex.appsdk.CcmSdk;
import com.tencent.rentemex.appsdk.data.QrCodeManager;

import app.card.model.CardCertInfo;
import app.ccm.BaseCcmSession;
import app.util2.AppLogger;
import app.util2.HttpEngine;
import app.wrapper.Wrapper;

import hw.AnalyticsReporter;
import io.JsonCallback;
import rentemex.CertManager;
import rentemex.RentemexUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoopLogic extends BaseCcmSession {

    private static final String TAG = "LoopLogic";
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully built object.
     */
    private static volatile LoopLogic INSTANCE = null;

    private LoopLogic() {
    }

    /**
     * Server time taken by startLoop and reset to 0 when the thread ends; the loop compares server
     * time against seconds times 1000, so server time is treated as milliseconds.
     */
    private volatile long refreshStartTime = 0;
    /**
     * Replaced after each successful response with a positive delay_time in seconds, for example 3
     * becomes 3000 ms.
     */
    private Long delayTime = 1000L;
    /**
     * Duration set by each startLoop call.
     */
    private int loopDurationSec = 60;
    /**
     * Set by stopLoop, including from the error callback, and cleared by the thread as it exits or
     * by the next startLoop.
     */
    private volatile boolean stopRequested = false;

    /**
     * Non-null while a loop thread owns the loop; the thread nulls it under the lock on exit,
     * which lets startLoop create a new one.
     */
    private Thread loopThread;

    /**
     * Codes used by this class: 1 carries StationInfo, 2 a refresh with no data, 3 PayInfo, 4 a
     * stop after an error code.
     */
    public static class LoopEvent extends Wrapper {
        public LoopEvent(int what, Object data) {
            super(what, data);
        }
    }

    private class LoopRunnable implements Runnable {
        @Override
        public void run() {
            // Each pass checks, then sleeps, then posts, so the first post comes one delay after
            // start and a stop seen after a sleep still allows that post.
            while (true) {
                synchronized (LoopLogic.class) {
                    // Example: with a duration of 60 the thread ends once server time is 60000
                    // past refreshStartTime.
                    if (stopRequested || getElapsedTime() >= loopDurationSec * 1000L) {
                        refreshStartTime = 0;
                        loopThread = null;
                        stopRequested = false;
                        return;
                    }
                }

                // An interrupt breaks out of the while loop, so run returns.
                try { Thread.sleep(delayTime); }
                catch (InterruptedException e) { break; }

                postCardData();
            }
        }

        private long getElapsedTime() {
            synchronized (LoopLogic.class) {
                return QrCodeManager.INSTANCE.getServerTime() - refreshStartTime;
            }
        }
    }

    /**
     * Sends nothing when no card certificate is cached.
     */
    private void postCardData() {
        CardCertInfo cardCertInfo = CertManager.getInstance().getCachedCardCert();
        if (cardCertInfo == null) return;
        JSONObject jsonObject = null;
        try {
            // Building a new object from commonParam's text keeps the card fields out of the
            // shared commonParam.
            jsonObject = new JSONObject(commonParam.toString());
            jsonObject.putOpt("ykt_id", yktId);
            jsonObject.putOpt("city_code", cityCode);
            jsonObject.putOpt("qrcode_type", cardCertInfo.getCcType());
            jsonObject.putOpt("acc_no", cardCertInfo.getAccNo());
            jsonObject.putOpt("card_state_time", cardCertInfo.getCardStateTime());
            jsonObject.putOpt("card_id", cardCertInfo.getCard_id());
        } catch (JSONException ignored) { }
        // Null only when commonParam could not be parsed; a failure in a later putOpt still sends
        // the partly filled object.
        if (jsonObject == null) return;
        HttpEngine.getInstance(CcmSdk.getContext()).postJson(RentemexUrls.scanQueryUrl,
            jsonObject.toString(),
            new JsonCallback(RentemexUrls.scanQueryUrl) {
                @Override public void onError(int code, JSONObject json) {
                    super.onError(code, json);
                    if (json == null) return;
                    String retcode = json.optString("retcode");
                    // Either of these retcodes reports event 4, requests a stop and calls login;
                    // other errors leave the loop running.
                    if ("912314003".equals(retcode) || "66220104".equals(retcode)) {
                        AnalyticsReporter.getInstance().report(new LoopEvent(4, null));
                        stopLoop();
                        QrCodeManager.INSTANCE.login();
                    }
                }

                @Override public void onSuccess(int code, JSONObject json) {
                    super.onSuccess(code, json);
                    if (json == null) return;
                    // delay_time is in seconds; a missing, zero or negative value keeps the
                    // previous delay.
                    int delay = json.optInt("delay_time");
                    if (delay > 0) delayTime = delay * 1000L;
                    // The checks are exclusive: result_code "1" reports pay info, "2" station
                    // info, and only when neither applies is the refresh flag checked.
                    String resultCode = json.optString("result_code");
                    if ("1".equals(resultCode)) {
                        PayInfo payInfo = PayInfo.fromJson(json);
                        AnalyticsReporter.getInstance().report(new LoopEvent(3, payInfo));
                        return;
                    }
                    if ("2".equals(resultCode)) {
                        StationInfo stationInfo = StationInfo.fromJson(json);
                        AnalyticsReporter.getInstance().report(new LoopEvent(1, stationInfo));
                        return;
                    }
                    if ("1".equals(json.optString("qrcode_refresh_flag"))) {
                        AnalyticsReporter.getInstance().report(new LoopEvent(2, null));
                    }
                }
            });
    }

    /**
     * Only sets the flag; the thread sees it at its next check, after any sleep and post already
     * under way.
     */
    public void stopLoop() {
        stopRequested = true;
    }

    public static LoopLogic getInstance() {
        if (INSTANCE == null) {
            synchronized (LoopLogic.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoopLogic();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * While a thread is alive, this resets the start time and duration it uses instead of starting
     * a second thread, so the running loop's time window restarts.
     */
    public void startLoop(HashMap args, int durationSeconds) {
        synchronized (LoopLogic.class) {
            AppLogger.debug(TAG, "startLoopCardData refreshStartTime = " + refreshStartTime);
            refreshStartTime = QrCodeManager.INSTANCE.getServerTime();
            this.loopDurationSec = durationSeconds;
            this.stopRequested = false;

            init(null, args, null);
            if ((this.loopThread == null) || !this.loopThread.isAlive()) {
                loopThread = new Thread(new LoopRunnable());
                loopThread.start();
            }
        }
    }

}
