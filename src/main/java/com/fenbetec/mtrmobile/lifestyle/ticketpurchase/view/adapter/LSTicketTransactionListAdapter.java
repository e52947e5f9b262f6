/*
 * Shows transaction tickets through a single item binder; updateItems hands the list to setItems
 * through a raw cast so that a List<LSTicket> fits the parameter type.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder.LSTicketTransactionItemBinder;

import java.util.List;

public class LSTicketTransactionListAdapter extends BindingAdapter {
    private LSTicketTransactionListItemBinding binding;
    public LSTicketTransactionListAdapter() {
        super();
        addItemBinder(new LSTicketTransactionItemBinder());
    }

    public void updateItems(List<LSTicket> ticketList) {
        setItems((List) ticketList);
    }
}
