/*
 * Renders one ticket row for the multi-binding adapter: it accepts only MTRTicketDetail items and
 * shows the product name. A tap passes the ticket's payment link, uid and row position to the
 * listener given by the host. Row ids come from the ticket uid, and the row's spoken label joins
 * the shown title with a button string.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail;

import ui.ViewUtils;

import ticket3.TicketPurchaseItemBinding;

import utilV2.AccessibilityUtils;

public class GarreVioTicketBinder extends MultiBindingAdapter.BindingItemBinder<TicketPurchaseItemBinding, MTRTicketDetail> implements View.OnClickListener {

    private TicketActionListener actionListener;
    private Context context;
    public GarreVioTicketBinder(Fragment fragment, TicketActionListener actionListener) {
        // The context is read once here, so the fragment must already have one; bind later uses it
        // to read the button string.
        this.context = fragment.getContext();
        this.actionListener = actionListener;
    }
    @Override
    protected void bind(TicketPurchaseItemBinding binding, final MTRTicketDetail ticket) {
        binding.textTitle.setText(ticket.product_name_v2);
        ViewUtils.setClickListener(binding.container, v -> actionListener.openPaymentUrl(ticket.product_sales_url_asiapay.href, ticket.uid, position));

        // The label reads the title back from the view, so it matches exactly what is shown.
        AccessibilityUtils.setupAccessibility(binding.container, binding.textTitle.getText().toString() + context.getString(R.string.VI_button), AccessibilityUtils.TextStyle.NORMAL, context);
    }

    @Override
    protected TicketPurchaseItemBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return TicketPurchaseItemBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected int getItemId(MTRTicketDetail ticket) {
        return ticket.uid.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof MTRTicketDetail;
    }

    @Override
    public void onClick(View view) {
    }

    public interface TicketActionListener {
        void openPaymentUrl(String url, String uid, int position);
    }

}
