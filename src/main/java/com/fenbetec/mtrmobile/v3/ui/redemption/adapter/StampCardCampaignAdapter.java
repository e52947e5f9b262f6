/*
 * Shows stamp card campaign entries in a list through one item binder registered with the
 * multi-binding adapter. The binder inflates a row binding and sets the entry on it. It shows the
 * count text only when the entry has no stock. Row clicks go, with the entry and its bound
 * position, to the listener passed to the adapter's constructor.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import app.databinding6.RewardsStampViewBinding;
import utils.ViewUtils;

public class StampCardCampaignAdapter extends MultiBindingAdapter<StampCardCampaignEntry> {

    public StampCardCampaignAdapter(StampCardCampaignItemBinder.OnItemClickListener itemClickListener) {
        addItemBinder(new StampCardCampaignItemBinder(itemClickListener));

    }

    public static class StampCardCampaignItemBinder extends MultiBindingAdapter.BindingItemBinder<RewardsStampViewBinding, StampCardCampaignEntry> {

        private final OnItemClickListener itemClickListener;

        public interface OnItemClickListener {
            void onItemClick(StampCardCampaignEntry entry, int position);
        }

        StampCardCampaignItemBinder(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        protected boolean isBindable(Object data) {
            return data instanceof StampCardCampaignEntry;
        }

        @Override
        protected int getItemId(StampCardCampaignEntry data) {
            // Ids come from the entry's hashCode, so entries with equal hash codes share an id.
            return data.hashCode();
        }

        @Override
        protected RewardsStampViewBinding getBinding(LayoutInflater inflater, ViewGroup root) {
            return RewardsStampViewBinding.inflate(inflater, root, false);
        }

        @Override
        protected void bind(RewardsStampViewBinding binding, StampCardCampaignEntry entry) {
            if (entry != null) {
                binding.setEntry(entry);
                // Copies the position at bind time so that a click reports the position the row
                // was bound at, not a later value.
                final int boundPosition = position;
                ViewUtils.setOnClickListener(binding.getRoot(), view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(entry, boundPosition);
                    }
                });
                // Both branches set visibility because rows are reused; without the GONE branch, a
                // recycled row could keep showing the count text.
                if (!entry.getHasStock()) {
                    binding.countText.setVisibility(View.VISIBLE);
                }
                else {
                    binding.countText.setVisibility(View.GONE);
                }
            }
        }
    }

}
