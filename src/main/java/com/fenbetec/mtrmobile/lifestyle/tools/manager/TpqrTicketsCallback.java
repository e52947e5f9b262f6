/*
 * Handles the TPQR ticket query result. A non-null list is posted to the activity's UI thread as a
 * TpqrPackTicketsTask. A null list or a wrapper error reports onTpqrFailed with the order
 * reference.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicket;

import java.util.List;

class TpqrTicketsCallback implements TPQRWrapper.TPQRWrapperCallback<List<TPQRMobileSDKProductTicket>> {
    final TpqrInitCallback initCallback;

    @Override // com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper.TPQRWrapperCallback
    public void onResult(List<TPQRMobileSDKProductTicket> list) {
        // Unlike the SJQR path, an empty but non-null list still goes on to packing; only null
        // counts as failure here.
        if (list != null) {
            if (initCallback.listener != null) {
                initCallback.activity.runOnUiThread(new TpqrPackTicketsTask(this, list));
            }
        } else if (initCallback.listener != null) {
            initCallback.listener.onTpqrFailed(initCallback.orderRefId);
        }
    }

    @Override // com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper.TPQRWrapperCallback
    public void onFailed(TPQRWrapper.TPQRError tPQRError) {
        if (initCallback.listener != null) {
            initCallback.listener.onTpqrFailed(initCallback.orderRefId);
        }
    }

    TpqrTicketsCallback(TpqrInitCallback tpqrInitCallback) {
        this.initCallback = tpqrInitCallback;

    }
}
