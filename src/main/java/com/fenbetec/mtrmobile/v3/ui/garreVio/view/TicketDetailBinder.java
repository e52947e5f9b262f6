/*
 * Renders an MTRTicketDetail into a TicketPurchaseItemBinding row. bind sets the title, picks an
 * icon and labels the row for accessibility, then wires a tap on contentLayout to onDetailClick,
 * which reports the ticket to the TicketActionListener. isBindable limits this binder to
 * MTRTicketDetail items, and getItemId keys each row by its uid.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

import viewutil.ViewUtils;

import java.util.Objects;

import app.databinding6.TicketPurchaseItemBinding;
import utilV2.AccessibilityUtils;

public class TicketDetailBinder extends BindingItemBinder<TicketPurchaseItemBinding, MTRTicketDetail> implements View.OnClickListener {

    private TicketActionListener listener;
    /**
     * Taken from the fragment once, at construction, and used in bind to read the VI_button
     * string.
     */
    private Context context;

    public TicketDetailBinder(Fragment fragment, TicketActionListener listener) {
        super();
        this.context = fragment.getContext();
        this.listener = listener;
    }

    /**
     * Reports the ticket's asiapay URL, its uid and type, and the position field inherited from
     * the base binder. Nothing happens when no listener was supplied.
     */
    private void onDetailClick(MTRTicketDetail detail, View view) {
        if (listener != null) {
            listener.onTicketSelected(detail.product_sales_url_asiapay.href, detail.uid, position, detail.ticket_type);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected TicketPurchaseItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return TicketPurchaseItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof MTRTicketDetail;
    }

    @Override
    protected int getItemId(MTRTicketDetail item) {
        // The uid must be non-null here, and two items with equal uid strings get the same id.
        return item.uid.hashCode();
    }

    @Override
    protected void bind(TicketPurchaseItemBinding binding, MTRTicketDetail item) {
        binding.titleText.setText(item.product_name_v2);
        ViewUtils.setClickListener(binding.contentLayout, view -> onDetailClick(item, view));

        // The five known icon keys map to bundled drawables. Any other value is passed to
        // ImageLoader2 unchanged as the image source.
        if (Objects.equals(item.icon, "tourist")) {
            ImageLoader2.createRequest(R.drawable.shortcut_ride_tourist_info).into(binding.iconSecond);
        } else if (Objects.equals(item.icon, "ael")) {
            ImageLoader2.createRequest(R.drawable.shortcut_ride_ael).into(binding.iconSecond);
        } else if (Objects.equals(item.icon, "ael_round")) {
            ImageLoader2.createRequest(R.drawable.v3_ael_round).into(binding.iconSecond);
        } else if (Objects.equals(item.icon, "ael_single")) {
            ImageLoader2.createRequest(R.drawable.v3_ael_single).into(binding.iconSecond);
        } else if (Objects.equals(item.icon, "taxi")) {
            ImageLoader2.createRequest(R.drawable.v3_shortcut_ride_taxi).into(binding.iconSecond);
        } else {
            ImageLoader2.createRequest(item.icon).into(binding.iconSecond);
        }

        // Reads the title back from titleText and appends the VI_button string with no separator,
        // so the spoken label follows whatever text was just set.
        AccessibilityUtils.setAccessibilityText(binding.contentLayout, binding.titleText.getText().toString() + context.getString(R.string.VI_button), AccessibilityUtils.TextStyle.NORMAL, context);
    }

    /**
     * Receives the selected ticket's URL, uid, list index and type from onDetailClick.
     */
    public interface TicketActionListener {
        void onTicketSelected(String url, String uid, int index, String type);
    }
}
