/*
 * Posted to the UI thread to convert raw TPQR product tickets into LSTicket objects through the
 * wrapper's packSalesTicketData. It then clears the cached payment info and delivers the converted
 * list through onTpqrTicketsReady.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;

import app.session.PayCacheManager;

import java.util.ArrayList;
import java.util.List;

class TpqrPackTicketsTask implements Runnable {
    final TpqrTicketsCallback ticketsCallback;
    final List tickets;

    @Override // java.lang.Runnable
    public void run() {
        ArrayList<LSTicket> arrayListPackSalesTicketData = TPQRWrapper.getInstance().packSalesTicketData(tickets);
        PayCacheManager.getInstance().clearPayInfo();
        // The listener is not checked here because TpqrTicketsCallback posts this task only when
        // the listener is non-null.
        ticketsCallback.initCallback.listener.onTpqrTicketsReady(arrayListPackSalesTicketData);
    }

    TpqrPackTicketsTask(TpqrTicketsCallback tpqrTicketsCallback, List list) {
        this.ticketsCallback = tpqrTicketsCallback;
        this.tickets = list;

    }
}
