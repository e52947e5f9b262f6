/*
 * Shows one StampDetailCardItem per row: its stamp icons through a nested
 * LSRewardsStampCardDetailItemAdapter, an earned/target count, and a status view chosen from the
 * stamp card's status code. Each status branch calls one or two private view setters that toggle
 * the top and bottom layouts, list alpha, icon and title. A tap on the bottom layout goes to the
 * RedeemListener set through setRedeemListener.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding8.RewardsStampDetailBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSRewardsStampCardDetailAdapter extends BindingAdapter {

    public interface RedeemListener {
        void onClickRedeem(StampDetailCardItem data);
    }

    /**
     * Read at tap time, so it may be set after rows are bound.
     */
    private RedeemListener redeemListener;
    int type = 0;
    private boolean isOutOfStock = false;

    public LSRewardsStampCardDetailAdapter () {
        addItemBinder(new BindingItemBinder<RewardsStampDetailBinding, StampDetailCardItem>() {

            @Override
            protected int getItemId(StampDetailCardItem item) {
                return item.hashCode();
            }

            @Override
            protected boolean isBindable(Object item) {
                return item instanceof StampDetailCardItem;
            }

            @Override
            protected RewardsStampDetailBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return RewardsStampDetailBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(RewardsStampDetailBinding binding, StampDetailCardItem item) {
                binding.setItem(item);
                // A new nested adapter is created on every bind and handed to the row's binding.
                binding.setAdapter(new LSRewardsStampCardDetailItemAdapter());
                Context ctx = binding.getRoot().getContext();
                // With 3 earned and 10 target icons, the text reads " 3/10 " followed by the
                // stamps string.
                binding.descriptionText.setText(" " + item.getEarnIcon() + "/" + item.getTargetIcon() + " " + ctx.getString(R.string.stamp_card_stamps_));

                // Codes 4 and 3 go to the expired and redeemed views, 2 to the redeem or
                // out-of-stock choice, and 0 or 1 to the disabled view. Any other code calls no
                // setter, so the row keeps the previous bind's state.
                switch (item.getStampCard().getMemStampCardStatus()) {
                case 4:
                    setExpireView(binding);
                    break;
                case 3:
                    setRedeemedView(binding, item);
                    break;
                case 2:
                    // A null stock flag counts as in stock. An out-of-stock card still gets the
                    // redeem view when it has a positive replacement point.
                    if (item.getHasStock() != null && !item.getHasStock()) {
                        if (item.getStampCard().getReplacementPoint() != null && item.getStampCard().getReplacementPoint() > 0) {
                            setEnableView(binding);
                        } else {
                            setOutOfStockView(binding);
                        }
                    } else {
                        setEnableView(binding);
                    }
                    break;
                case 0:
                case 1:
                    // When out of stock, the out-of-stock view runs first. setDisableView then
                    // changes only the two layouts, so the out-of-stock title, half alpha and
                    // hidden icon remain.
                    if (item.getHasStock() != null && !item.getHasStock()) {
                        setOutOfStockView(binding);
                    }
                    setDisableView(binding);
                    break;
                }

                // The bottom layout is visible only after setEnableView, and a tap needs both a
                // listener and a stamp card.
                binding.bottomLayout.setOnClickListener(v -> {
                    if (redeemListener != null && item.getStampCard() != null) {
                        redeemListener.onClickRedeem(item);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

        });
    }

    /**
     * Leaves title, alpha and icon as earlier steps set them.
     */
    private void setDisableView(RewardsStampDetailBinding binding) {
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);
    }

    private void setEnableView(RewardsStampDetailBinding binding) {
        // Shows the icon without setting its drawable, so it shows whatever image the view last
        // had.
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.topLayout.setVisibility(View.GONE);
        binding.stampList.setAlpha(1f);
        binding.iconImage.setVisibility(View.VISIBLE);
    }

    private void setExpireView(RewardsStampDetailBinding binding) {
        Context ctx = binding.getRoot().getContext();
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);
        // Dims the stamp list to half opacity.
        binding.stampList.setAlpha(0.5f);

        binding.titleText.setText(ctx.getString(R.string.stamp_card_status_4));
    }

    private void setOutOfStockView(RewardsStampDetailBinding binding) {
        Context ctx = binding.getRoot().getContext();
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.titleText.setText(ctx.getString(R.string.stamp_card_stamp_stock));
        binding.stampList.setAlpha(0.5f);
        binding.iconImage.setVisibility(View.GONE);
    }

    private void setRedeemedView(RewardsStampDetailBinding binding, StampDetailCardItem item) {
        Context ctx = binding.getRoot().getContext();
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);
        // Sets the approved icon image, which a later enable view would keep showing.
        binding.iconImage.setImageResource(R.drawable.v3_status_icon_approved);
        binding.iconImage.setVisibility(View.VISIBLE);
        binding.stampList.setAlpha(1f);
        // The redeemed date is inserted into the description string resource with String.format.
        binding.titleText.setText(String.format(ctx.getString(R.string.v3_stamp_card_detail_redeemed_description), item.getStampCard().getRedeemedDate()));
    }

    /**
     * Stores the flag only, and bind does not read it.
     */
    public void setOutOfStock(boolean outOfStock) {
        this.isOutOfStock = outOfStock;
    }

    public void setRedeemListener(RedeemListener redeemListener) {
        this.redeemListener = redeemListener;
    }

}
