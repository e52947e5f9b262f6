/*
 * Binds ticket detail items into list rows. Each item gets an id from the hash of its uid, is
 * inflated with the ticket purchase layout, and is bound to a title, an icon and an accessibility
 * label. A tap on the row container sends four values to the selection listener: the ticket's
 * payment link, its uid, the binder's position and the ticket type. The click is then recorded for
 * analytics. The listener and a context are captured once in the constructor and shared by every
 * bind.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.binding8.TicketPurchaseBinding;
import app.image.ImageLoaderFacade;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Objects;

import utilV2.AccessibilityUtils;

public class GarreVioTicketAdapter extends BindingAdapter.BindingItemBinder implements View.OnClickListener {

    private Context context;
    private TicketSelectionListener listener;

    public GarreVioTicketAdapter(Fragment fragment, TicketSelectionListener listener) {
        // The context is taken from the fragment once, at construction. Each later bind reads the
        // accessibility suffix string through it.
        context = fragment.getContext();
        this.listener = listener;
    }

    @Override
    protected int getItemId(Object item) {
        return getTicketId((MTRTicketDetail) item);
    }

    protected int getTicketId(MTRTicketDetail garreVio) {
        // The id is the hash of the uid, so items with equal uids share an id. Distinct uids whose
        // hashes happen to match also collide.
        return garreVio.uid.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof MTRTicketDetail;
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        bindTicketView((TicketPurchaseBinding) binding, (MTRTicketDetail) item);
    }

    @Override
    protected TicketPurchaseBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return TicketPurchaseBinding.inflate(inflater, container, false);
    }

    protected void bindTicketView(TicketPurchaseBinding binding, MTRTicketDetail data) {
        // The title is set first because the accessibility label below is built from the text read
        // back out of this view.
        binding.title.setText(data.product_name_v2);
        binding.container.setOnClickListener(view -> onTicketClicked(data, view));
        // Known icon keys map to bundled drawables. Any other value, including null since
        // Objects.equals handles it, falls through to the last branch and goes to the image loader
        // unchanged.
        if (Objects.equals(data.icon, "tourist")) {
            ImageLoaderFacade.requestFor(R.drawable.shortcut_ride_tourist_info).into(binding.arrow);
        } else if (Objects.equals(data.icon, "ael")) {
            ImageLoaderFacade.requestFor(R.drawable.shortcut_ride_ael).into(binding.arrow);
        } else if (Objects.equals(data.icon, "ael_round")) {
            ImageLoaderFacade.requestFor(R.drawable.v3_ael_round).into(binding.arrow);
        } else if (Objects.equals(data.icon, "ael_single")) {
            ImageLoaderFacade.requestFor(R.drawable.v3_ael_single).into(binding.arrow);
        } else if (Objects.equals(data.icon, "taxi")) {
            ImageLoaderFacade.requestFor(R.drawable.v3_shortcut_ride_taxi).into(binding.arrow);
        } else {
            ImageLoaderFacade.requestFor(data.icon).into(binding.arrow);
        }

        // The label is the shown title with the VI_button string appended. For example, title
        // "Airport" becomes "Airport" followed by that string.
        String title = binding.title.getText().toString() + context.getString(R.string.VI_button);

        AccessibilityUtils.setContentDescription(binding.container, title, AccessibilityUtils.Role.NORMAL, context);

    }


    private void onTicketClicked(MTRTicketDetail ticket, View v) {
        // The listener may be null. In that case nothing is reported, but the click is still
        // tracked.
        if (listener != null)
            listener.onTicketSelected(ticket.product_sales_url_asiapay.href, ticket.uid, position, ticket.ticket_type);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface TicketSelectionListener {

        /**
         * Receives the ticket's payment link href, its uid, the row position and the ticket type,
         * in that order.
         */
        void onTicketSelected(String ticketHref, String ticketId, int ticketPosition, String ticketType);

    }

}
