/*
 * Builds the same month-grouped ticket list as PurchasedTicketsAdapter, but keys each group on the
 * issue time of the ticket returned by getTpqrTicket. A header row is inserted each time the
 * formatted month changes from one ticket to the next, and the result is handed to
 * BindingAdapter.setItems.
 */
package app.search.adapter;

import app.binding.checkbox.DateFormatUtils;
import app.ticket.list.ZalveLorTicketAdapter;
import app.ticket.list.TextItemAdapter;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketsByIssueDateAdapter extends BindingAdapter {
    public TicketsByIssueDateAdapter() {
        // TextItemAdapter draws the month headers and ZalveLorTicketAdapter draws the tickets.
        addItemBinder(new TextItemAdapter());
        addItemBinder(new ZalveLorTicketAdapter());
    }

    private String formatDate(Date date) {
        if (date == null) {
            // An undated ticket gets this placeholder label, so consecutive undated tickets are
            // grouped together.
            return " - - ";
        }
        return (MtrUtils.isEnglish() ? DateFormatUtils.monthYearFormat : DateFormatUtils.chineseMonthFormat).format(date);
    }

    private void buildItems(List<LSTicket> tickets) {
        if (tickets == null) {
            // A null list is passed on as null; an empty list gives an empty item list.
            super.setItems(null);
        } else {
            String currentHeader = null;
            ArrayList<Object> items = new ArrayList<>(tickets.size() + 31);
            for (LSTicket ticket : tickets) {
                // getTpqrTicket() is dereferenced for every ticket, so a ticket that returns null
                // throws NullPointerException here.
                String header = String.format("%s", formatDate(ticket.getTpqrTicket().getIssueTime()));
                // Only neighbours are compared. Issue months Mar, Apr, Mar give three headers, so
                // grouping depends on the input being sorted by issue time.
                if (currentHeader == null || !currentHeader.equals(header)) {
                    currentHeader = header;
                    items.add(new DateHeader(header));
                }
                items.add(ticket);
            }
            super.setItems(items);
        }
    }

    public void setTickets(List<LSTicket> tickets) {
        buildItems(tickets);
    }

    /**
     * A formatted month label used as a header row. PurchasedTicketsAdapter builds the same type.
     */
    public static class DateHeader {
        public final String date;

        public DateHeader(String date) {
            this.date = date;
        }
    }
}
