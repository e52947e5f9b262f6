/*
 * Shows a stamp history screen whose layout is bound to a StampViewModel and to a StampAdapter.
 * The view model is set up from the launch extras and owns the offer LiveData. The redeem button
 * and the offer observer both lead to openRewardGiftList. That method starts the digital reward
 * gift list only when an offer is loaded and its stamp card has a stamp rule. When the activity
 * was started with the goToRedeemList flag, the first offer that arrives opens the gift list with
 * no tap.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import app.binding5.StampHistoryBinding;
import app.binding5.StampHistoryItemBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.reward.StampViewModel;

import utilV2.Logger;

public class LSTMLStampHistoryActivity extends LifeStyleBaseActivity {

    private StampViewModel viewModel;
    private StampHistoryBinding binding;
    private StampAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(StampViewModel.class);
        // The extras may be null when the activity is started without any; the view model receives
        // them as they are.
        viewModel.init(getIntent().getExtras());

        adapter = new StampAdapter();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_tml_stamp_history);
        // The layout's activity variable receives the adapter, not this activity, so layout
        // expressions that use it reach the StampAdapter.
        binding.setActivity(adapter);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner the layout would not update when the view model's LiveData
        // values change.
        binding.setLifecycleOwner(this);

        binding.redeemButton.setOnClickListener(v -> {
            openRewardGiftList();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // LiveData gives a new observer the current offer, for example after the activity is
        // recreated. goToRedeemList is removed from the intent after the first jump, so the gift
        // list does not open again.
        viewModel.offer.observe(this, offer -> onOfferLoaded(offer));
    }

    private void openRewardGiftList() {

        Intent intent = null;
        // Nothing happens while the offer has not loaded yet, for example when the button is
        // tapped before the first response.
        if (viewModel != null && viewModel.offer != null && viewModel.offer.getValue() != null){

            @NonNull DigitalRewardOffer offer = viewModel.offer.getValue();
            // The offer's stampCard is read without a null check; only its stamp rule decides
            // whether the gift list may open.
            if (offer.stampCard.getStampRule() != null){
                intent = new Intent(this, LSTMLDigitalRewardGiftListActivity.class);
                startActivity(intent);
            }
            else {
                Logger.debug("LSTMLPromotionActivity", "missing stampRule: ");
            }
        }
    }

    private void onOfferLoaded(@NonNull DigitalRewardOffer offer) {
        Bundle extras = getIntent().getExtras();
        // getBoolean returns false when the key is absent, so a normal launch never jumps.
        if (extras != null && extras.getBoolean("goToRedeemList")) {
            getIntent().removeExtra("goToRedeemList");
            openRewardGiftList();
        }
    }

    /**
     * Registers one item binder that accepts every list item, inflates a StampHistoryItemBinding
     * for it and sets the item as its stamp. Every item in the list must be a DigitalCouponStamp,
     * because bind and getItemId cast without checking.
     */
    public static class StampAdapter extends MultiBindingAdapter {
        StampAdapter() {
            super();
            addItemBinder(new BindingItemBinder() {
                @Override
                protected StampHistoryItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                    return StampHistoryItemBinding.inflate(inflater, parent, false);
                }

                @Override
                protected void bind(ViewDataBinding binding, Object object) {
                    bindStamp((StampHistoryItemBinding) binding, (DigitalCouponStamp) object);
                }

                protected void bindStamp(StampHistoryItemBinding binding, DigitalCouponStamp stamp) {
                    binding.setStamp(stamp);
                }

                @Override
                protected int getItemId(Object object) {
                    // The item id is the stamp's hashCode, so two stamps that hash alike get the
                    // same id.
                    return hashStamp((DigitalCouponStamp) object);
                }

                protected int hashStamp(@NonNull DigitalCouponStamp stamp) {
                    return stamp.hashCode();
                }

                @Override
                protected boolean isBindable(Object object) {
                    return true;
                }
            });

        }
    }
}
