/*
 * Turns the SJQR ticket-detail response into listener events. A non-empty ticket list clears the
 * cached payment info and is passed on as ready. An empty or null list, or a wrapper error,
 * becomes onSjqrFailed with a localized transaction-failure message formatted with an error code.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;

import app.session.PayCacheManager;

import java.util.List;

class SjqrTicketsCallback implements SJQRWrapper.SJQRWrapperCallback<List<LSTicket>> {
    final SjqrInitCallback initCallback;

    @Override // com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper.SJQRWrapperCallback
    public void onResult(List<LSTicket> list) {
        // Null and empty lists are treated alike, and both use the fixed code S001 in the message.
        if (list == null || list.isEmpty()) {
            if (initCallback.listener != null) {
                initCallback.listener.onSjqrFailed(
                        String.format(initCallback.activity.getString(R.string.error_dialog_message_transaction_fail_2), "S001")
                );
            }
        } else if (initCallback.listener != null) {
            // The cached payment info is cleared only when tickets arrive and a listener exists;
            // the failure branches leave it in place.
            PayCacheManager.getInstance().clearPayInfo();
            initCallback.listener.onSjqrTicketsReady(list);
        }

    }

    SjqrTicketsCallback(SjqrInitCallback sjqrInitCallback) {
        this.initCallback = sjqrInitCallback;
    }

    @Override // com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper.SJQRWrapperCallback
    public void onFailed(SJQRWrapper.SJQRError sJQRError) {
        if (initCallback.listener != null) {
            initCallback.listener.onSjqrFailed(
                    String.format(initCallback.activity.getString(R.string.error_dialog_message_transaction_fail_2), sJQRError.getErrorCode())
            );
        }
    }
}
