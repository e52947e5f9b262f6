/*
 * Runnable that TpqrQueryCallback posts to the UI thread with a queried TPQR list; it packs the
 * list into sales tickets and delivers them to the TicketCallback reached through its init
 * callback.
 */
package app.deeplink;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;

import java.util.ArrayList;
import java.util.List;

import app.cache2.PayCacheManager;

class PackTicketsTask implements Runnable {
    final TpqrQueryCallback queryCallback;
    final List tickets;

    PackTicketsTask(TpqrQueryCallback callback, List list) {
        this.queryCallback = callback;
        this.tickets = list;
    }

    @Override
    public void run() {
        ArrayList<LSTicket> packedTickets = TPQRWrapper.getInstance().packSalesTicketData(this.tickets);
        // Cleared after packing and before delivery, so an exception while packing leaves the pay
        // key cached.
        PayCacheManager.getInstance().clearPayKey();
        this.queryCallback.initCallback.callback.onSalesTicketsReady(packedTickets);
    }
}
