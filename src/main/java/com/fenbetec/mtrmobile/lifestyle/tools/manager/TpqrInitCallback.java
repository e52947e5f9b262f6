/*
 * Mirrors the SJQR init callback for TPQR tickets. After the TPQR wrapper reports a successful
 * initialisation, it queries the sales tickets of the stored order and routes the answer to a
 * TpqrTicketsCallback. A failed initialisation reports onFailed with an empty string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import android.app.Activity;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;

class TpqrInitCallback implements TPQRWrapper.TPQRWrapperInitializedCallback {
    final TripPlannerController controller;
    final String orderRefId;
    final TripPlannerController.TicketPurchaseListener listener;
    final Activity activity;

    @Override // com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper.TPQRWrapperInitializedCallback
    public void onInitialized(boolean z) {
        if (z) {
            // TpqrTicketsCallback reads the listener, activity and orderRefId back from this
            // object.
            TPQRWrapper.getInstance().queryProductSalesTickets(orderRefId, new TpqrTicketsCallback(this));
        } else if (listener != null) {
            listener.onFailed("");
        }
    }

    TpqrInitCallback(TripPlannerController controller, String orderRefId,
                     TripPlannerController.TicketPurchaseListener ticketPurchaseListener, Activity activity) {
        this.controller = controller;
        this.orderRefId = orderRefId;
        this.listener = ticketPurchaseListener;
        this.activity = activity;

    }
}
