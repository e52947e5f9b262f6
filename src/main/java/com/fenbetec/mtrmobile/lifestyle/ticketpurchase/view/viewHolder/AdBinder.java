/*
 * Fills a recycler row with an ad slot. Any Map item is accepted, and a footer-ad layout is
 * inflated for it. Binding then hands the inflated root view to whichever host was given to the
 * constructor, so that host places its own ad inside. One constructor sets only the activity and
 * the other only the fragment plus recycler view, so each instance has one possible host. A host
 * of any other type leaves the row empty. The map's entries are never read; only its hash is used,
 * as the row id.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding7.AbstractCellFooterAdBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSAirportExpressFragment;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSOtherTicketFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

public class AdBinder extends BindingAdapter.BindingItemBinder implements View.OnClickListener {
    private Activity activity;
    private Fragment fragment;
    private RecyclerView recyclerView;

    public AdBinder(Activity activity) {
        this.activity = activity;
    }

    public AdBinder(Fragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }
    @Override
    protected boolean isBindable(Object o) {
        return o instanceof Map;
    }

    @Override
    protected void bind(ViewDataBinding _binding, Object _data) {
        // Narrows to the typed overload; isBindable admitted the item only as a raw Map, so its
        // key and value types are not checked here.
        bind((AbstractCellFooterAdBinding) _binding, (Map<String, String>) _data);
    }

    @Override
    protected int getItemId(Object o) {
        return getItemId((Map<String, String>) o);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void bind(AbstractCellFooterAdBinding binding, Map<String, String> data) {
        // The activity is tested first, then the fragment. With the activity constructor the
        // fragment is null, so both fragment tests fail; with the fragment constructor the
        // activity is null, so the first test fails.
        if (activity instanceof LSTicketPurchaseMenuActivity) {
            ((LSTicketPurchaseMenuActivity) activity).showGoogleCellAd(binding.root);
        } else if (fragment instanceof LSAirportExpressFragment){
            ((LSAirportExpressFragment) fragment).showAd(binding.root);
        } else if (fragment instanceof LSOtherTicketFragment) {
            ((LSOtherTicketFragment) fragment).showGoogleAd(binding.root);
        }
    }

    @Override
    protected AbstractCellFooterAdBinding getBinding(LayoutInflater inflater, ViewGroup root) {
        return AbstractCellFooterAdBinding.inflate(inflater, root, false);
    }

    protected int getItemId(Map<String, String> data) {
        // Equal maps hash equally, so two empty maps in one list get the same id.
        return data.hashCode();
    }
}
