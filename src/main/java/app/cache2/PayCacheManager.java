/*
 * Caches two payment records in preferences through PreferenceStore: a last-purchase record and a
 * pay-key record. Each is stored as separate keys with its own expiry twenty minutes after the
 * save. Save methods write the fields, and getters and predicates read them back with empty
 * string, zero or false as defaults. Clear methods remove the keys. The last-purchase record also
 * carries a called flag that savePurchase resets to false and markPurchaseCalled sets to true, and
 * isLastPurchasePending reads that flag. The object holds no state of its own; every call goes to
 * the shared preference store.
 */
package app.cache2;

import android.text.TextUtils;

import utilV2.AppLogger;

public class PayCacheManager {
    /**
     * Lazily created single instance; getInstance is synchronized so concurrent first calls build
     * only one.
     */
    private static PayCacheManager instance;

    public static synchronized PayCacheManager getInstance() {
        if (instance == null) {
            instance = new PayCacheManager();
        }
        return instance;
    }

    /**
     * Sets the flag that isLastPurchasePending negates, so after this call it returns false until
     * the next savePurchase.
     */
    public void markPurchaseCalled(){
        PreferenceStore.getInstance().putBoolean("CACHE_ECS_LAST_PURCHASE_CALLED_ALREADY",true);
    }

    /**
     * Each field is written with its own editor and apply, so the record is not stored as one
     * unit. A read between these calls can see a mix of old and new fields.
     */
    public void savePurchase(String sessionId, String paymentMethod ,String orderId) {
        PreferenceStore.getInstance().putString("CACHE_ECS_LAST_PURCHASE_ORDER_ID",orderId);
        PreferenceStore.getInstance().putString("CACHE_ECS_LAST_PURCHASE_SESSION_ID",sessionId);
        PreferenceStore.getInstance().putString("CACHE_ECS_LAST_PURCHASE_PAYMENT_METHOD",paymentMethod);

        // Expiry is now plus 20 × 60 × 1000 = 1,200,000 ms, twenty minutes; isLastPurchaseExpired
        // compares the clock against it.
        PreferenceStore.getInstance().putLong("CACHE_ECS_LAST_PURCHASE_EXPIRY",System.currentTimeMillis() + (20 * 60 * 1000));
        // Resetting the flag to false marks the newly saved purchase as pending.
        PreferenceStore.getInstance().putBoolean("CACHE_ECS_LAST_PURCHASE_CALLED_ALREADY",false);

    }




    /**
     * Uses the same twenty-minute expiry as savePurchase, under the pay-key keys. It leaves the
     * retried count and from-input flag untouched; only clearPayKey removes those.
     */
    public void savePayKey(String sessionId, String paymentMethod, String ticketInfo ,String orderId) {
        PreferenceStore.getInstance().putString("CACHE_PAY_KEY_SESSION_ID",sessionId);
        PreferenceStore.getInstance().putString("CACHE_PAY_KEY_PAYMENT_METHOD",paymentMethod);
        PreferenceStore.getInstance().putString("CACHE_PAY_KEY_TICKET_INFO",ticketInfo);
        PreferenceStore.getInstance().putString("CACHE_PAY_KEY_ORDER_ID",orderId);

        PreferenceStore.getInstance().putLong("CACHE_PAY_KEY_EXPIRY",System.currentTimeMillis() + (20 * 60 * 1000));

    }

    // Only pay keys cached for a TPQR ticket are cleared
    public void clearTpqrPayKey() {
        if(isTpqrTicket()) {
            clearPayKey();
        }
    }

    public void clearLastPurchase(){
        PreferenceStore.getInstance().removeData("CACHE_ECS_LAST_PURCHASE_ORDER_ID");
        PreferenceStore.getInstance().removeData("CACHE_ECS_LAST_PURCHASE_SESSION_ID");
        PreferenceStore.getInstance().removeData("CACHE_ECS_LAST_PURCHASE_PAYMENT_METHOD");
        PreferenceStore.getInstance().removeData("CACHE_ECS_LAST_PURCHASE_EXPIRY");
        PreferenceStore.getInstance().removeData("CACHE_ECS_LAST_PURCHASE_CALLED_ALREADY");
    }

    /**
     * Also removes the retried count and from-input flag, so the next incrementRetriedCount starts
     * again from 1.
     */
    public void clearPayKey(){
        PreferenceStore.getInstance().removeData("CACHE_PAY_KEY_SESSION_ID");
        PreferenceStore.getInstance().removeData("CACHE_PAY_KEY_PAYMENT_METHOD");
        PreferenceStore.getInstance().removeData("CACHE_PAY_KEY_TICKET_INFO");
        PreferenceStore.getInstance().removeData("CACHE_PAY_KEY_ORDER_ID");

        PreferenceStore.getInstance().removeData("CACHE_PAY_KEY_EXPIRY");

        PreferenceStore.getInstance().removeData("CACHE_PAY_KEY_RETRIED_COUNT");
        PreferenceStore.getInstance().removeData("CACHE_PAY_KEY_FROM_INPUT");
    }

    public String getLastPurchaseOrderId(){
        return PreferenceStore.getInstance().getString("CACHE_ECS_LAST_PURCHASE_ORDER_ID","");
    }

    public String getLastPurchaseSessionId(){
        return PreferenceStore.getInstance().getString("CACHE_ECS_LAST_PURCHASE_SESSION_ID","");
    }
    public String getPayKeyOrderId(){
        return PreferenceStore.getInstance().getString("CACHE_PAY_KEY_ORDER_ID","");
    }

    public String getPayKeySessionId(){
        return PreferenceStore.getInstance().getString("CACHE_PAY_KEY_SESSION_ID","");
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this is false both when no session was saved
     * and when an empty one was.
     */
    public boolean hasLastPurchaseSession() {
        return !TextUtils.isEmpty(PreferenceStore.getInstance().getString("CACHE_ECS_LAST_PURCHASE_SESSION_ID",""));
    }

    /**
     * A missing flag reads as false, so this also returns true when no purchase was ever saved,
     * not only after savePurchase.
     */
    public boolean isLastPurchasePending(){
        return !(PreferenceStore.getInstance().getBoolean("CACHE_ECS_LAST_PURCHASE_CALLED_ALREADY",false));
    }

    public boolean hasPayKeySession(){
        return !TextUtils.isEmpty(PreferenceStore.getInstance().getString("CACHE_PAY_KEY_SESSION_ID",""));
    }

    public void setPayKeyFromInput(Boolean cache) {
        AppLogger.logErrorMessage("LSPayCacheContentManager", "cache= "+cache);
        PreferenceStore.getInstance().putBoolean("CACHE_PAY_KEY_FROM_INPUT",cache);
    }

    /**
     * Does a read, then a write, with no locking. A missing count reads as 0, so the first call
     * stores 1.
     */
    public void incrementRetriedCount(){
        int retried =  PreferenceStore.getInstance().getInt("CACHE_PAY_KEY_RETRIED_COUNT",0) + 1;
        PreferenceStore.getInstance().putInt("CACHE_PAY_KEY_RETRIED_COUNT", retried  );
    }


    /**
     * The saved ticket info must equal this literal exactly, including case; clearTpqrPayKey
     * depends on this test.
     */
    public boolean isTpqrTicket() {
        return "TICKET_TYPE_TPQR".equals( PreferenceStore.getInstance().getString("CACHE_PAY_KEY_TICKET_INFO",""));
    }

    /**
     * A missing expiry reads as 0, so an absent or cleared record counts as expired. The test is
     * strictly greater, so at exactly the expiry millisecond the key is still valid.
     */
    public boolean isPayKeyExpired(){
        long expiry = PreferenceStore.getInstance().getLong("CACHE_PAY_KEY_EXPIRY",0);
        return System.currentTimeMillis() > expiry;
    }
    public boolean isLastPurchaseExpired(){
        long expiry = PreferenceStore.getInstance().getLong("CACHE_ECS_LAST_PURCHASE_EXPIRY",0);
        return System.currentTimeMillis() > expiry;
    }

    public boolean isLastPurchaseOctopus() {
        return "OCTOPUS".equals( PreferenceStore.getInstance().getString("CACHE_ECS_LAST_PURCHASE_PAYMENT_METHOD",""));
    }

    /**
     * True only for one of three exact, case-sensitive card method strings; an empty or unknown
     * method gives false.
     */
    public boolean isLastPurchaseCard() {
        String lastPurchasePaymentMethod = PreferenceStore.getInstance().getString("CACHE_ECS_LAST_PURCHASE_PAYMENT_METHOD", "");
        return "VISA".equals(lastPurchasePaymentMethod) ||
                "UNIONPAY".equals(lastPurchasePaymentMethod) ||
                "MASTERCARD".equals(lastPurchasePaymentMethod);
    }

    public boolean isPayKeyOctopus() {
        return "OCTOPUS".equals( PreferenceStore.getInstance().getString("CACHE_PAY_KEY_PAYMENT_METHOD",""));
    }

    /**
     * Applies the same three-string test as isLastPurchaseCard to the pay-key method instead.
     */
    public boolean isPayKeyCard() {
        String lastPurchasePaymentMethod = PreferenceStore.getInstance().getString("CACHE_PAY_KEY_PAYMENT_METHOD", "");
        return "VISA".equals(lastPurchasePaymentMethod) ||
                "UNIONPAY".equals(lastPurchasePaymentMethod) ||
                "MASTERCARD".equals(lastPurchasePaymentMethod);
    }

}
