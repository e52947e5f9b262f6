/*
 * Binds String items to the promotion header layout. Binding writes the string to the app's error
 * log under this class's tag and sets nothing on the inflated view. The string's hash is the row
 * id. The click handler only reports to the Sensors Data tracker, and bind never attaches it to
 * any view.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding8.PromotionHeadListItemBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import utilV2.AppLogger;

public class PromotionHeadItemBinder extends BindingAdapter.BindingItemBinder implements View.OnClickListener {
    @Override
    protected boolean isBindable(Object o) {
        return o instanceof String;
    }

    @Override
    protected void bind(ViewDataBinding _binding, Object _data) {
        bind((PromotionHeadListItemBinding) _binding, (String) _data);
    }

    @Override
    protected int getItemId(Object o) {
        return getItemId((String) o);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void bind(PromotionHeadListItemBinding binding, String data) {
        AppLogger.logErrorMessage("PromotionHeadItemBinder", data);
    }

    @Override
    protected PromotionHeadListItemBinding getBinding(LayoutInflater inflater, ViewGroup root) {
        return PromotionHeadListItemBinding.inflate(inflater, root, false);
    }

    protected int getItemId(String data) {
        // Equal strings give equal ids, so two headers with the same text in one list share an id.
        return data.hashCode();
    }
}
