/*
 * Registers two item binders in init, an AdBinder built from the fragment and recycler view and a
 * GarreVioTicketAdapter carrying the selection listener. Callers then swap the shown list through
 * updateItems, which hands it to setItems.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder.AdBinder

class GarreVioAdapter(
    fragment: Fragment,
    recyclerView: RecyclerView?,
    onTicketSelectionListener: GarreVioTicketAdapter.TicketSelectionListener?
) :
    BindingAdapter() {
    init {
        addItemBinder(AdBinder(fragment, recyclerView))
        addItemBinder(GarreVioTicketAdapter(fragment, onTicketSelectionListener))
    }

    fun updateItems(items: List<Any?>?) {
        setItems(items)
    }
}
