/*
 * Receives the result of TPQRWrapper initialization for one order: on success it queries the
 * order's sales tickets through TpqrQueryCallback, which reads this object's callback, activity
 * and order id.
 */
package app.deeplink;

import android.app.Activity;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;

class TpqrInitCallback implements TPQRWrapper.TPQRWrapperInitializedCallback {
    final PaymentFlow paymentFlow;
    final String orderId;
    final PaymentFlow.TicketCallback callback;
    final Activity activity;

    TpqrInitCallback(PaymentFlow paymentFlow, String orderId, PaymentFlow.TicketCallback callback, Activity activity) {
        this.paymentFlow = paymentFlow;
        this.orderId = orderId;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onInitialized(boolean isSuccess) {
        if (isSuccess) {
            TPQRWrapper.getInstance().queryProductSalesTickets(this.orderId, new TpqrQueryCallback(this));
            return;
        }

        if (this.callback != null) {
            // Failure is posted to the activity's UI thread, where onTicketQueryFailed receives
            // the order id and an empty error.
            this.activity.runOnUiThread(() -> {
                reportInitFailure(callback, orderId);
            });
        }
    }

    private void reportInitFailure(PaymentFlow.TicketCallback callback, String orderId) {
        callback.onTicketQueryFailed(orderId, "");
    }
}
