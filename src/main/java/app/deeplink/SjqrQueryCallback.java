/*
 * Delivers SJQRWrapper ticket-detail results to the TicketCallback held by SjqrInitCallback;
 * onResult treats the result as a List and passes it to onSjqrTicketsLoaded.
 */
package app.deeplink;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;

import java.util.List;

import app.cache2.PayCacheManager;

class SjqrQueryCallback implements SJQRWrapper.SJQRWrapperCallback {
    final SjqrInitCallback initCallback;

    SjqrQueryCallback(SjqrInitCallback callback) {
        this.initCallback = callback;
    }

    /**
     * A non-empty list clears the pay key and goes to onTicketsReady; a null or empty list fails
     * with the transaction-fail-2 text and code "S001".
     */
    public void onSjqrTicketsLoaded(List list) {
        if (list != null &&
                !list.isEmpty()) {
            if (this.initCallback.callback != null) {

                PayCacheManager.getInstance().clearPayKey();
                this.initCallback.callback.onTicketsReady(list);
            }
            return;
        }

        if (this.initCallback.callback != null) {
            this.initCallback.callback.onTicketFailed(String.format(this.initCallback.activity.getString(R.string.error_dialog_message_transaction_fail_2), "S001"));
        }
    }

    @Override
    public void onFailed(SJQRWrapper.SJQRError error) {
        if (this.initCallback.callback != null) {
            // SJQR errors use the same text, filled with the error's own code.
            this.initCallback.callback.onTicketFailed(String.format(this.initCallback.activity.getString(R.string.error_dialog_message_transaction_fail_2), error.getErrorCode()));
        }
    }

    @Override
    public void onResult(Object result) {
        onSjqrTicketsLoaded((List) result);
    }
}
