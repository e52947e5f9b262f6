/*
 * Continues SJQR ticket retrieval once the wrapper has initialised. On success it requests ticket
 * details for the stored order reference; otherwise it reports onFailed with an empty string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import android.app.Activity;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;

class SjqrInitCallback implements SJQRWrapper.SJQRWrapperInitializedCallback {
    final TripPlannerController controller;
    final String orderRefId;
    final TripPlannerController.TicketPurchaseListener listener;
    final Activity activity;

    @Override // com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper.SJQRWrapperInitializedCallback
    public void onInitialized(boolean z) {
        if (!z) {
            if (listener != null) {
                listener.onFailed("");
            }
        } else {

            // The new SjqrTicketsCallback keeps a reference to this object and later reads its
            // listener and activity, so those fields must stay valid for as long as the request
            // runs.
            SJQRWrapper.getInstance().getTicketsDetailWithOrder(orderRefId, new SjqrTicketsCallback(this));
        }
    }
     SjqrInitCallback(TripPlannerController controller, String str, TripPlannerController.TicketPurchaseListener ticketPurchaseListener, Activity activity) {
        this.controller = controller;
        this.orderRefId = str;
        this.listener = ticketPurchaseListener;
        this.activity = activity;
    }
}
