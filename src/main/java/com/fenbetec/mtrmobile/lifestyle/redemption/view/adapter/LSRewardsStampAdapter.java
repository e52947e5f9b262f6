/*
 * Binds StampCardCampaignEntry items into stamp card rows with one StampItemBinder. The binder
 * passes taps, together with the row position captured at bind time, to an optional
 * OnItemClickListener, and shows the stock notice when the entry reports no stock.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding8.StampCardItemBindingBase;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSRewardsStampAdapter extends BindingAdapter {

    public LSRewardsStampAdapter(StampItemBinder.OnItemClickListener listener) {
        addItemBinder(new StampItemBinder(listener));
    }

    public static class StampItemBinder extends BindingItemBinder<StampCardItemBindingBase, StampCardCampaignEntry> {
        private final OnItemClickListener listener;

        StampItemBinder(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        protected int getItemId(StampCardCampaignEntry item) {
            // Uses the entry's own hashCode as the stable id.
            return item.hashCode();
        }

        @Override
        protected boolean isBindable(Object item) {
            return item instanceof StampCardCampaignEntry;
        }

        @Override
        protected StampCardItemBindingBase getBinding(LayoutInflater inflater, ViewGroup parent) {
            return StampCardItemBindingBase.inflate(inflater, parent, false);
        }

        @Override
        protected void bind(StampCardItemBindingBase binding, StampCardCampaignEntry item) {
            // A null item returns early, so the row keeps its previous content and click listener.
            if (item == null) {
                return;
            }
            binding.setCampaignEntry(item);

            // position is not declared here, so it is the inherited value. It is copied into a
            // final local so the lambda reports the position as of this bind.
            final int boundPosition = position;
            binding.getRoot().setOnClickListener(v-> {
                // With no listener, a tap only reaches the tracking helper.
                if (listener != null) {
                    listener.onItemClick(item, boundPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // tvStock is shown exactly when getHasStock is false and hidden otherwise, so recycled
            // rows stay consistent.
            if (!item.getHasStock()){
                binding.tvStock.setVisibility(View.VISIBLE);
            } else {
                binding.tvStock.setVisibility(View.GONE);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(StampCardCampaignEntry item, int position);
        }
    }
}
