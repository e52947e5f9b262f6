/*
 * Keeps the state of one pending payment in SharedPrefsStore's default preference table, so the
 * state outlives this object. The class holds no fields beyond the singleton. savePayInfo writes
 * the session id, payment method, ticket info, order id and an expiry time. The read methods
 * interpret those keys, and incrementRetryCount and setFromInput add two more keys. clearPayInfo
 * removes every key this class writes. clearIfTpqr does the same, but only when the stored ticket
 * info marks a TPQR ticket.
 */
package app.session;

import android.text.TextUtils;

import utilV2.LogUtil2;

public class PayCacheManager {
    /**
     * Created on the first getInstance call; all payment values live in SharedPrefsStore, so every
     * caller sees the same state through any instance.
     */
    private static PayCacheManager instance;

    public static synchronized PayCacheManager getInstance() {
        if (instance == null) {
            instance = new PayCacheManager();
        }
        return instance;
    }

    // -------- Read --------
    public String getSessionId() {
        return SharedPrefsStore.getInstance().getString6("CACHE_PAY_KEY_SESSION_ID", "");
    }

    public String getOrderId() {
        return SharedPrefsStore.getInstance().getString6("CACHE_PAY_KEY_ORDER_ID", "");
    }

    public void incrementRetryCount() {
        // An absent count reads as 0, so the first call stores 1. Only clearPayInfo resets the
        // count.
        int currentCount = SharedPrefsStore.getInstance().getInt2("CACHE_PAY_KEY_RETRIED_COUNT", 0);
        currentCount++;
        SharedPrefsStore.getInstance().putInt("CACHE_PAY_KEY_RETRIED_COUNT", currentCount);
    }

    public boolean isCardPayment() {
        String paymentMethod = SharedPrefsStore.getInstance().getString6("CACHE_PAY_KEY_PAYMENT_METHOD", "");
        // Exact, case-sensitive match on the stored method. With nothing stored, the empty default
        // matches none of the three, so the result is false.
        return  "VISA".equals(paymentMethod) ||
                "UNIONPAY".equals(paymentMethod) ||
                "MASTERCARD".equals(paymentMethod);
    }

    public boolean isExpired() {
        // An absent expiry reads as 0, so the result is true whenever no session was saved or
        // after clearPayInfo.
        long expirationTime = SharedPrefsStore.getInstance().getLong2("CACHE_PAY_KEY_EXPIRY", 0L);
        return System.currentTimeMillis() > expirationTime;
    }

    public boolean isTpqrTicket() {
        // This key holds the payment argument passed to savePayInfo, not the payment method.
        String ticketType = SharedPrefsStore.getInstance().getString6("CACHE_PAY_KEY_TICKET_INFO", "");
        return "TICKET_TYPE_TPQR".equals(ticketType);
    }

    public boolean hasSession() {
        return !TextUtils.isEmpty(SharedPrefsStore.getInstance().getString6("CACHE_PAY_KEY_SESSION_ID", ""));
    }

    // -------- Write --------
    public void setFromInput(Boolean checkIfFromInput) {
        // A null argument is logged, and then unboxing it for putBoolean throws
        // NullPointerException here, outside SharedPrefsStore's own catch.
        LogUtil2.logErrorMessage("LSPayCacheContentManager", "cache= " + checkIfFromInput);
        SharedPrefsStore.getInstance().putBoolean("CACHE_PAY_KEY_FROM_INPUT", checkIfFromInput);
    }

    public void savePayInfo(String sessionId, String paymentMethodId, String payment, String orderId) {
        // Each key is written with its own apply call, and the retry count and from-input flag
        // keep their values. Example: saved at t milliseconds, the expiry becomes t + 1200000, and
        // isExpired turns true from t + 1200001.
        SharedPrefsStore.getInstance().putString("CACHE_PAY_KEY_SESSION_ID", sessionId);
        SharedPrefsStore.getInstance().putString("CACHE_PAY_KEY_PAYMENT_METHOD", paymentMethodId);
        SharedPrefsStore.getInstance().putString("CACHE_PAY_KEY_TICKET_INFO", payment);
        SharedPrefsStore.getInstance().putString("CACHE_PAY_KEY_ORDER_ID", orderId);
        // session expires after 20 minutes
        SharedPrefsStore.getInstance().putLong("CACHE_PAY_KEY_EXPIRY", System.currentTimeMillis() + 1200000L);
    }

    // -------- Clear --------
    public void clearPayInfo() {
        SharedPrefsStore.getInstance().removeData("CACHE_PAY_KEY_SESSION_ID");
        SharedPrefsStore.getInstance().removeData("CACHE_PAY_KEY_PAYMENT_METHOD");
        SharedPrefsStore.getInstance().removeData("CACHE_PAY_KEY_TICKET_INFO");
        SharedPrefsStore.getInstance().removeData("CACHE_PAY_KEY_ORDER_ID");
        SharedPrefsStore.getInstance().removeData("CACHE_PAY_KEY_EXPIRY");
        SharedPrefsStore.getInstance().removeData("CACHE_PAY_KEY_RETRIED_COUNT");
        SharedPrefsStore.getInstance().removeData("CACHE_PAY_KEY_FROM_INPUT");
    }

    public void clearIfTpqr() {
        // A non-TPQR ticket, or no stored ticket info, leaves every key in place.
        if (isTpqrTicket()) {
            clearPayInfo();
        }
    }

}
