/*
 * Shows instant-win campaigns in a recycler list through the shared multi-binding adapter, using
 * one item binder that claims only InstantWinCampaign items. For each item the binder hands the
 * campaign to the row binding. It then picks which of the status row and the out-of-stock view to
 * show from the campaign's own state. Row clicks go to the listener given to the constructor and
 * are then reported to the analytics auto-track helper.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import bindings.RewardsInstantWinItemBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSRewardsInstantWinAdapter extends MultiBindingAdapter {

    /**
     * Registers the one binder, so only InstantWinCampaign items match in this adapter.
     */
    public LSRewardsInstantWinAdapter(InstantWinItemBinder.OnItemClickListener listener) {
        addItemBinder(
                new InstantWinItemBinder(listener)
        );
    }

    /**
     * Per-row logic for one campaign: type check, row id, layout inflation and binding.
     */
    public static class InstantWinItemBinder extends MultiBindingAdapter.BindingItemBinder {

        public interface OnItemClickListener {
            void onItemClick(InstantWinCampaign campaign,int index);
        }

        private final OnItemClickListener listener;

        InstantWinItemBinder(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        protected boolean isBindable(Object o) {
            return o instanceof InstantWinCampaign;
        }

        @Override
        protected int getItemId(Object o) {
            return getItemId((InstantWinCampaign) o);
        }

        /**
         * Row ids come from hashCode, so two campaigns with equal hash codes share an id.
         */
        protected int getItemId(InstantWinCampaign item) {
            return item.hashCode();
        }

        @Override
        protected RewardsInstantWinItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
            return RewardsInstantWinItemBinding.inflate(inflater, parent, false);
        }

        @Override
        protected void bind(ViewDataBinding binding, Object item) {
            bind((RewardsInstantWinItemBinding) binding, (InstantWinCampaign) item);
        }

        protected void bind(RewardsInstantWinItemBinding binding, InstantWinCampaign data) {
            // A null item leaves the row untouched and sets no click listener.
            if (data != null) {
                binding.setCampaign(data);

                Context mContext = binding.getRoot().getContext();

                // A campaign-only entry hides the status row and shows the out-of-stock view only
                // when the campaign reports no instant-win stock. Any other entry hides the
                // out-of-stock view and shows the status row instead.
                if(data.isOnlyCampaign()){
                    binding.statusLayout.setVisibility(View.GONE);

                    if(!data.getICampaign().isHas_stock_for_instant_win()){
                        binding.outOfStockView.setVisibility(View.VISIBLE);
                    }else{
                        binding.outOfStockView.setVisibility(View.GONE);
                    }
                }else{
                    binding.outOfStockView.setVisibility(View.GONE);
                    binding.statusLayout.setVisibility(View.VISIBLE);

                    // Active entries show a fixed label with the indicator. Otherwise the draw
                    // date from getInstantWin is formatted into the redeem string and the
                    // indicator is hidden. Both branches set each view they touch, so a recycled
                    // row does not keep the last item's state.
                    if(data.isActive()){
                        binding.statusText.setText(mContext.getString(R.string.instant_win_per));
                        binding.activeIndicator.setVisibility(View.VISIBLE);
                    }else{
                        binding.statusText.setText(String.format(mContext.getString(R.string.instant_win_redeem), data.getInstantWin().getActualDrawDate()));
                        binding.activeIndicator.setVisibility(View.GONE);
                    }
                }

                // The listener is checked for null because the constructor accepts any value; the
                // click is tracked whether or not a listener is set.
                binding.getRoot().setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onItemClick(data,position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }
}
