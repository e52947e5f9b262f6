/*
 * Polls a WebView page once a second for a JSON payment result read from the element with id
 * output. It reports to the listener either the first result that has a message key, or a timeout
 * once 30 seconds have passed since the first lookup. Each poll runs on a Handler bound to the
 * calling thread's looper and evaluates JavaScript. The next poll is scheduled from inside the
 * JavaScript callback, so polls never overlap.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase;

import android.os.Handler;
import android.webkit.WebView;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResultLookupTask {
    private static final int TIME_LIMIT = 30000;  //30 seconds
    private static final int TIME_INTERVAL = 1000; // 1 seconds
    /**
     * Once true, scheduling stops; it is never reset, so an instance reports at most one result
     * and a second lookup returns at once.
     */
    private boolean hasResult = false;
    /**
     * Set only on the first schedule, so the limit counts from the first lookup, not from each
     * retry.
     */
    private Date startTime;

    private String getPaymentResultJSONRequestJS() {
        return "javascript:JSON.parse(window.document.getElementById('output').innerHTML);";
    }

    /**
     * getString throws JSONException when "message" is absent, so a missing key is caught below
     * and polling goes on until TIME_LIMIT, rather than returning false.
     */
    private boolean isResultValid(JSONObject paymentResult) throws JSONException {
        return (paymentResult.getString("message") != null);
    }

    private boolean isTimeout() {
        Date now = new Date();
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(now);
        Calendar startTimeCal = Calendar.getInstance();
        startTimeCal.setTime(startTime);
        // Example: a start at 0 ms and a check at 30,200 ms gives 30,200, which is at least
        // 30,000, so the time is up.
        long diffMillis = nowCal.getTimeInMillis() - startTimeCal.getTimeInMillis();
        return (diffMillis >= TIME_LIMIT);
    }

    private void scheduleResultLookupTask(WebView webview, OnPaymentResultLookupListener listener) {
        if (hasResult) {
            return;
        }
        if (startTime == null) {
            startTime = new Date();
        }
        new Handler().postDelayed(() -> {
            webview.evaluateJavascript(getPaymentResultJSONRequestJS(), paymentResultString -> {
                try {
                    JSONObject paymentResult = new JSONObject(paymentResultString);
                    if (isResultValid(paymentResult)) {
                        hasResult = true;
                        if (listener != null) {
                            listener.onGotResult(paymentResult);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure or a missing message is only logged and counts as no result,
                    // so polling goes on.
                    e.printStackTrace();
                }
                // The timeout is checked only after a poll finds nothing; with a one-second delay
                // plus script time, at most about 30 polls run before onResultTimeout.
                if (!hasResult && isTimeout()) {
                    if (listener != null) {
                        listener.onResultTimeout();
                    }
                } else if (!hasResult) {
                    scheduleResultLookupTask(webview, listener);
                }
            });
        }, TIME_INTERVAL);
    }

    public void lookupPaymentResult(WebView webview, OnPaymentResultLookupListener listener) {
        scheduleResultLookupTask(webview, listener);
    }

    public interface OnPaymentResultLookupListener {
        void onGotResult(JSONObject paymentResult);
        void onResultTimeout();
    }
}
