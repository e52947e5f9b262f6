/*
 * Routes the TPQR sales-ticket query result back to the TicketCallback, always on the init
 * callback's activity UI thread. A list goes to PackTicketsTask, which packs and delivers it; a
 * null list or a TPQRError reports onTicketQueryFailed with the order id.
 */
package app.deeplink;

import android.app.Activity;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;

import java.util.List;

class TpqrQueryCallback implements TPQRWrapper.TPQRWrapperCallback {
    final TpqrInitCallback initCallback;

    TpqrQueryCallback(TpqrInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    /**
     * Only null counts as a failure here; an empty list is still packed and delivered through
     * onSalesTicketsReady.
     */
    public void onTicketsQueried(List list) {
        if (list == null) {
            if (this.initCallback.callback != null) {
                Activity activity = this.initCallback.activity;
                PaymentFlow.TicketCallback callback = this.initCallback.callback;
                String orderId = this.initCallback.orderId;
                activity.runOnUiThread(() -> {
                    reportQueryEmpty(callback, orderId);
                });
            }
            return;
        }

        if (this.initCallback.callback != null) {
            // The task reads the TicketCallback back through this object's initCallback.
            this.initCallback.activity.runOnUiThread(new PackTicketsTask(this, list));
        }
    }

    private void reportQueryEmpty(PaymentFlow.TicketCallback callback, String orderId) {
        callback.onTicketQueryFailed(orderId, "");
    }

    @Override
    public void onFailed(TPQRWrapper.TPQRError error) {
        if (this.initCallback.callback == null) {
            return;
        }

        Activity activity = this.initCallback.activity;
        PaymentFlow.TicketCallback callback = this.initCallback.callback;
        String orderId = this.initCallback.orderId;
        activity.runOnUiThread(() -> {
            reportQueryError(callback, orderId, error);
        });
    }

    private void reportQueryError(PaymentFlow.TicketCallback callback, String orderId, TPQRWrapper.TPQRError error) {
        // The TPQRError's code is passed as the error, whereas a null list reports an empty one.
        callback.onTicketQueryFailed(orderId, error.getErrorCode());
    }

    @Override
    public void onResult(Object result) {
        onTicketsQueried((List) result);
    }
}
