/*
 * Shows ticket menu entries in a recycler view through a binding adapter with a single item
 * binder, and reports a tap on an entry to an optional click listener. The static helpers attach
 * spacing and the adapter to a view, and setTicketMenus copies the menus into the list the adapter
 * displays.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.common.recycler.GridSpacingItemDecoration;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.databinding6.TicketMenuItemBinding;

public class LSTicketMenuAdapter extends BindingAdapter {

    public final TicketMenuItemBinder itemBinder;

    /**
     * The first value, in dp, becomes the spacing passed to the grid decoration, and the second
     * becomes both its other argument and the view's left padding; each call adds another
     * decoration on top of any already added.
     */
    public static void setSpace(RecyclerView view,int left,int right){
        int space = MtrUtils.dpToPx(left);
        int leftPadding = MtrUtils.dpToPx(right);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(space,leftPadding);
        view.addItemDecoration(decoration);
        view.setPadding(leftPadding,0,0,0);
    }

    public static void setTickMenuData(RecyclerView view, LSTicketMenuAdapter adapter, List<TicketMenu> ticketMenus) {

        // A null adapter or a null list skips the data update but still reaches the adapter check
        // below.
        if (adapter != null && ticketMenus != null) {
            LSTicketMenuAdapter adapter1 = adapter;
            adapter1.setTicketMenus(ticketMenus);
        }
        // The adapter is reassigned only when it differs, so repeated calls do not reset the view;
        // a null adapter clears a view that had one.
        if (view.getAdapter() != adapter) {
            view.setAdapter(adapter);
        }
    }

    public static class TicketMenuItemBinder extends BindingAdapter.BindingItemBinder<TicketMenuItemBinding, TicketMenu> implements View.OnClickListener {

        public interface OnItemClickListener {
            void onItemClick(View view, TicketMenu transactionSearchedRecord);
        }

        private OnItemClickListener mOnItemClickListener;

        @Override
        protected boolean isBindable(Object item) {
            return item instanceof TicketMenu;
        }

        @Override
        protected TicketMenuItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
            return TicketMenuItemBinding.inflate(inflater,parent,false);
        }

        @Override
        protected void bind(TicketMenuItemBinding binding, TicketMenu item) {
            binding.setTicketMenu(item);
            // The tag carries the menu entry so onClick can read it back from the tapped view, and
            // one listener instance serves every row.
            binding.getRoot().setTag(item);
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        protected int getItemId(TicketMenu item) {
            // Entries with the same type get the same ID; a null type throws NullPointerException
            // here.
            return item.getType().hashCode();
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Without a listener the tap is still passed to the analytics tracker below.
            if (mOnItemClickListener != null) {
                TicketMenu ticketMenu = (TicketMenu) v.getTag();
                mOnItemClickListener.onItemClick(v, ticketMenu);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
    }

    public LSTicketMenuAdapter(LSTicketPurchaseMenuActivity activity) {
        this.itemBinder = new TicketMenuItemBinder();
        addItemBinder(itemBinder);
    }

    public void setTicketMenus(List<TicketMenu> ticketMenus) {

        List items = new ArrayList();

        // A null list throws NullPointerException here; an empty one leaves the adapter with no
        // items.
        if (!ticketMenus.isEmpty()) {
            items.addAll(ticketMenus);
        }
        setItems(items);
    }

}
