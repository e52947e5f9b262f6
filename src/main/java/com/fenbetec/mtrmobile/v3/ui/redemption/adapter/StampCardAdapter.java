/*
 * Displays stamp card campaign entries in a BindingAdapter list through a single item binder. For
 * each accepted entry the binder inflates a RewardsStampViewBinding, fills it via bindEntry, hides
 * the description when the entry has stock, and installs a click handler. Clicks go to the
 * listener passed to the adapter's constructor and are then reported to Sensors Data
 * auto-tracking.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.RewardsStampViewBinding;

public class StampCardAdapter extends BindingAdapter {

    public StampCardAdapter(StampCardItemBinder.OnItemClickListener onItemClickListener) {
        // The only binder registered, so only StampCardCampaignEntry items are accepted.
        addItemBinder(new StampCardItemBinder(onItemClickListener));
    }

    public static class StampCardItemBinder extends BindingItemBinder<RewardsStampViewBinding, StampCardCampaignEntry> {
        private final OnItemClickListener listener;

        /**
         * The listener may be null; clicks are then only tracked.
         */
        StampCardItemBinder(OnItemClickListener onItemClickListener) {
            listener = onItemClickListener;
        }

        @Override
        protected boolean isBindable(Object model) {
            return model instanceof StampCardCampaignEntry;
        }

        @Override
        protected int getItemId(StampCardCampaignEntry model) {
            // Item ids come from the entry's hashCode, so entries with equal hashes share an id.
            return model.hashCode();
        }

        protected void bindEntry(RewardsStampViewBinding binding, StampCardCampaignEntry entry){
            // A null entry leaves the view unchanged, including any earlier click listener and
            // description visibility.
            if(entry != null) {
                binding.bindEntry(entry);
                // The inherited position is copied when the entry is bound, so a later click
                // reports that value.
                final int boundPosition = position;
                binding.getRoot().setOnClickListener(view -> {
                    if(listener != null) {
                        listener.onItemClick(entry, boundPosition);
                    }
                    // Tracking runs after the listener call, whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                // Set in both branches so a view bound before to another entry does not keep its
                // visibility; e.g. an entry with getHasStock() false shows the description.
                if (entry.getHasStock()) {
                    binding.descriptionText.setVisibility(View.GONE);
                } else {
                    binding.descriptionText.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected RewardsStampViewBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
            // false: the list attaches the cell itself, so the inflater must not add it to parent.
            return RewardsStampViewBinding.inflate(inflater, parent, false);
        }

        @Override
        protected void bind(RewardsStampViewBinding binding, StampCardCampaignEntry model) {
            // Relies on isBindable having accepted the model.
            bindEntry(binding, model);
        }

        public interface OnItemClickListener {
            void onItemClick(StampCardCampaignEntry entry, int position);
        }
    }


}
