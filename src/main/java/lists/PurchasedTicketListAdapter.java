/*
 * Applies the same month grouping as the issued-ticket list, but keyed on each ticket's purchase
 * date and rendered with a different ticket binder. Its headers are
 * IssuedTicketListAdapter.DateHeader, so both lists feed one header type to the title binder.
 */
package lists;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.format.DateFormatter;
import app.ui.zalvelor.LSTicketAdapter;
import app.ui.zalvelor.TitleItemAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchasedTicketListAdapter extends MultiBindingAdapter<Object> {
    public PurchasedTicketListAdapter() {
        addItemBinder(new TitleItemAdapter());
        addItemBinder(new LSTicketAdapter());
    }

    private String formatDate(Date date){
        if (date == null){
            return " - - ";
        }
        String result;
        boolean isEnglish = AppUtils.isEnglish();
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
            // Tickets with no purchase date get the ' - - ' label, so consecutive ones fall under
            // a single header.
            String date = String.format("%s", formatDate(item.getPurchaseOn()));
            if (prevDate == null || !prevDate.equals(date)) {
                // Example: purchases in May, June, June give header, ticket, header, ticket,
                // ticket.
                result.add(new IssuedTicketListAdapter.DateHeader(date));
                prevDate = date;
            }
            result.add(item);
        }
        super.setItems(result);
    }


    public void updateItems(final List<LSTicket> items) {
        groupByDate(items);
    }
}
