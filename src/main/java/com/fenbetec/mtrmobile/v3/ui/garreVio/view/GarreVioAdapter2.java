/*
 * Lets one RecyclerView show ad entries through AdBinder and ticket entries through
 * TicketDetailBinder, which passes ticket taps to the given listener. submitItems hands a mixed
 * object list straight to setItems.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder.AdBinder;

import java.util.List;

public class GarreVioAdapter2 extends MultiBindingAdapter {

    public GarreVioAdapter2(Fragment fragment, RecyclerView recyclerView, TicketDetailBinder.TicketActionListener listener) {
        addItemBinder(new AdBinder(fragment, recyclerView));
        addItemBinder(new TicketDetailBinder(fragment, listener));
    }

    public void submitItems(List<Object> items) {
        setItems(items);
    }
}
