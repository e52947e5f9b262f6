/*
 * Receives the result of SJQRWrapper initialization for one order. On success it asks SJQRWrapper
 * for the order's ticket details, handing itself to SjqrQueryCallback so that callback can reach
 * the TicketCallback and activity. On failure it reports onPaymentFailed with an empty message and
 * code, directly on the calling thread.
 */
package app.deeplink;

import android.app.Activity;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;

class SjqrInitCallback implements SJQRWrapper.SJQRWrapperInitializedCallback {
    final PaymentFlow paymentFlow;
    final String orderId;
    final PaymentFlow.TicketCallback callback;
    final Activity activity;

    SjqrInitCallback(PaymentFlow paymentFlow, String orderId, PaymentFlow.TicketCallback callback, Activity activity) {
        this.paymentFlow = paymentFlow;
        this.orderId = orderId;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onInitialized(boolean isSuccess) {
        if (isSuccess) {
            SJQRWrapper.getInstance().getTicketsDetailWithOrder(this.orderId, new SjqrQueryCallback(this));
            return;
        }

        if (this.callback != null) {
            this.callback.onPaymentFailed("", "");
        }
    }
}
