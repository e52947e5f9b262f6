/*
 * Builds a recycler adapter that shows two kinds of rows, ads and ticket entries, by registering
 * one binder for each and handing a single mixed list to the base adapter.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder.AdBinder;

import java.util.List;

public class GarreVioAdapter2 extends MultiBindingAdapter {

    public GarreVioAdapter2(Fragment fragment, RecyclerView parentView, GarreVioTicketBinder.TicketActionListener actionListener) {
        addItemBinder(new AdBinder(fragment, parentView));
        addItemBinder(new GarreVioTicketBinder(fragment,actionListener));
    }

    /**
     * The list may mix ad and ticket objects; the ticket binder only takes MTRTicketDetail items.
     */
    public void submitItems(List<Object> items) {
        setItems(items);
    }
}
