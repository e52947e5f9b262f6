/*
 * Turns a list of purchased tickets into rows with month headers, based on each ticket's purchase
 * date. Input order is kept: a DateHeader (from TicketsByIssueDateAdapter) is inserted whenever
 * the formatted month differs from the previous ticket's. TextItemAdapter and LSTicketAdapter are
 * registered as the item binders.
 */
package app.search.adapter;

import app.binding.checkbox.DateFormatUtils;
import app.ticket.list.LSTicketAdapter;
import app.ticket.list.TextItemAdapter;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchasedTicketsAdapter extends BindingAdapter {
    public PurchasedTicketsAdapter() {
        addItemBinder(new TextItemAdapter());
        addItemBinder(new LSTicketAdapter());
    }

    private String formatDate(Date date) {
        if (date == null) {
            // A missing date gets this placeholder label, so consecutive undated tickets share one
            // header.
            return " - - ";
        }
        return (MtrUtils.isEnglish() ? DateFormatUtils.monthYearFormat : DateFormatUtils.chineseMonthFormat).format(date);
    }

    private void buildItems(List<LSTicket> tickets) {
        if (tickets == null) {
            // A null list is passed on as null items; an empty list produces an empty item list.
            super.setItems(null);
        } else {
            String currentHeader = null;
            // The 31 extra slots leave room for header rows without the list having to grow.
            ArrayList<Object> items = new ArrayList<>(tickets.size() + 31);
            for (LSTicket ticket : tickets) {
                String header = String.format("%s", formatDate(ticket.getPurchaseOn()));
                // Only adjacent tickets are compared. Months Jan, Jan, Feb, Jan give three headers
                // (Jan, Feb, Jan), so tickets need to be sorted by date to get one header per
                // month.
                if (currentHeader == null || !currentHeader.equals(header)) {
                    currentHeader = header;
                    items.add(new TicketsByIssueDateAdapter.DateHeader(header));
                }
                items.add(ticket);
            }
            super.setItems(items);
        }
    }

    public void setTickets(List<LSTicket> tickets) {
        buildItems(tickets);
    }
}
