/*
 * Shows reward groups as cells and, when one is tapped, publishes it as the selected group on the
 * gift list view model. A single GroupItemBinder both binds the cells and serves as their shared
 * click listener. It finds which group was tapped from the tag set on each cell's root view during
 * bind.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSGiftListViewModel;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EStoreRewardGroup;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardGroupCellBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class V3RewardGroupAdapter extends BindingAdapter {

    public V3RewardGroupAdapter(Context ctx, LSGiftListViewModel viewModel) {
        addItemBinder(new GroupItemBinder(ctx, viewModel));
    }

    public static class GroupItemBinder extends BindingAdapter.BindingItemBinder<RewardGroupCellBinding, EStoreRewardGroup>
        implements View.OnClickListener {

        private final Context ctx;
        /**
         * Its selectedRewardGroup is the only thing onClick changes.
         */
        LSGiftListViewModel viewModel;

        GroupItemBinder(Context ctx, LSGiftListViewModel viewModel) {
            this.ctx = ctx;
            this.viewModel = viewModel;
        }

        @Override
        protected boolean isBindable(Object o) {
            return o instanceof EStoreRewardGroup;
        }

        @Override
        protected void bind(RewardGroupCellBinding binding, EStoreRewardGroup entry) {
            binding.setRewardGroup(entry);
            binding.getRoot().setOnClickListener(this);
            // onClick reads this tag back, so it is set on every bind to match the group a reused
            // cell now shows.
            binding.getRoot().setTag(entry);
            binding.nameText.setText(entry.getDisplayName());
        }

        @Override
        protected int getItemId(EStoreRewardGroup entry) {
            // Ids are derived from the group's uid, so two group objects with the same uid get the
            // same id.
            return entry.getUid().hashCode();
        }

        @Override
        protected RewardGroupCellBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            return RewardGroupCellBinding.inflate(layoutInflater, viewGroup, false);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The tag check keeps clicks on views without a group tag from being cast; they are
            // only tracked.
            if (view.getTag() instanceof EStoreRewardGroup) {
                EStoreRewardGroup item = (EStoreRewardGroup) view.getTag();
                // Tapping a group that already reports itself selected does not post it to
                // selectedRewardGroup again.
                if (!item.isSelect()) {
                    viewModel.selectedRewardGroup.setValue(((EStoreRewardGroup) view.getTag()));
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
