/*
 * Turns a LiveData status change into a call on TicketListCellViewHolder. The constructor captures
 * a view holder, a position and three views. Each onChanged passes them, along with the new value,
 * to applyTicketStatusLayout, so one instance always updates the same row.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;

public final class TicketStatusObserver implements Observer {
    public final TicketListCellViewHolder viewHolder;
    public final int position;
    public final LinearLayout rowLayout;
    public final LinearLayout expandLayout;
    public final TextView statusText;

    public TicketStatusObserver(final TicketListCellViewHolder viewHolder, final int position, final LinearLayout rowLayout, final LinearLayout expandLayout, final TextView statusText) {
        this.viewHolder = viewHolder;
        this.position = position;
        this.rowLayout = rowLayout;
        this.expandLayout = expandLayout;
        this.statusText = statusText;
    }

    @Override
    public final void onChanged(final Object o) {
        // Observer is used as a raw type, so the value arrives as Object; a value that is not a
        // TPQRTicketStatus throws ClassCastException here.
        TicketListCellViewHolder.applyTicketStatusLayout(this.viewHolder, this.position, this.rowLayout, this.expandLayout, this.statusText, (TPQRTicket.TPQRTicketStatus)o);
    }
}
