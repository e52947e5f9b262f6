/*
 * Turns a list of tickets into a flat adapter list in which a DateHeader comes before each run of
 * tickets sharing the same formatted issue month. The two registered binders render headers and
 * tickets. A header is emitted whenever the label differs from the previous ticket's, so the input
 * must already be ordered by issue time to get one header per month.
 */
package lists;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.format.DateFormatter;
import app.ui.zalvelor.ZalveLorTicketAdapter;
import app.ui.zalvelor.TitleItemAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IssuedTicketListAdapter extends MultiBindingAdapter<Object> {
    public IssuedTicketListAdapter() {
        addItemBinder(new TitleItemAdapter());
        addItemBinder(new ZalveLorTicketAdapter());
    }

    private String formatDate(Date date){
        if (date == null){
            // Tickets without an issue time all share this placeholder label.
            return " - - ";
        }
        String result;
        boolean isEnglish = AppUtils.isEnglish();
        // The label depends on the current language, so switching language needs updateItems again
        // to relabel the headers.
        result = isEnglish ? DateFormatter.monthYearFormat.format(date) : DateFormatter.chineseYearMonthFormat.format(date);
        return result;
    }

    private void groupByDate(List<LSTicket> items) {
        String prevDate = null;
        if (items == null) {
            // A null list is passed through as null rather than replaced by an empty list.
            super.setItems(null);
            return;
        }
        // Reserves room for 31 entries beyond the ticket count before the list has to grow.
        ArrayList result = new ArrayList(items.size() + 31);
        for (LSTicket item: items) {
            String date = String.format("%s", formatDate(item.getTpqrTicket().getIssueTime()));
            // Example: tickets issued in March, March, April give header, ticket, ticket, header,
            // ticket.
            if (prevDate == null || !prevDate.equals(date)) {
                result.add(new DateHeader(date));
                prevDate = date;
            }
            result.add(item);
        }
        super.setItems(result);
    }


    public void updateItems(final List<LSTicket> items) {
        groupByDate(items);
    }

    public static class DateHeader {
        public final String label;

        public DateHeader(final String label) {
            this.label = label;
        }
    }
}
