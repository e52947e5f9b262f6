package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;

import bindings.LSTMLDigitalRewardGiftListBinding;
import adapters.DigitalRewardGiftAdapter;
import viewmodels.LSTMLDigitalRewardGiftListViewModel;

/**
 * Gift list for a stamp campaign. Stamps are refetched on resume, after each offer update and on
 * result 101.
 */
public class LSTMLDigitalRewardGiftListActivity extends LifeStyleBaseActivity {
    private LSTMLDigitalRewardGiftListViewModel viewModel;
    private LSTMLDigitalRewardGiftListBinding binding;
    private DigitalRewardGiftAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSTMLDigitalRewardGiftListViewModel.class);
        viewModel.init(getIntent().getExtras());
        // observeViewModel creates the adapter, so it must run before binding.setAdapter or the
        // binding receives null.
        observeViewModel();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_tml_digital_reward_gift_list);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.Loading));
        viewModel.loadStamps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of 101 reloads stamps, whatever the request code.
        if(resultCode==101){
            showLoading(getString(R.string.Loading));
            viewModel.loadStamps();
        }
    }

    private void observeViewModel() {
        adapter = new DigitalRewardGiftAdapter(item -> onGiftClicked(item));
        viewModel.stampsResponse.observe(this, this::handleStampsResponse);
        viewModel.offerResource.observe(this, response -> onResourceUpdated(response));
        viewModel.dismissLoadingEvent.observe(this, response -> onLoadingFinished(response));
    }

    private void onGiftClicked(DigitalRewardGiftAdapter.DigitalRewardGiftItem item) {
        // Taps do nothing until the offer, its stamp card, its stamp rule and the stamps response
        // are all loaded.
        if (viewModel.digitalRewardOffer != null && viewModel.digitalRewardOffer.getValue() != null && viewModel.digitalRewardOffer.getValue().stampCard != null&&viewModel.digitalRewardOffer.getValue().stampCard.getStampRule()!=null&&viewModel.stampsResponse!=null&&viewModel.stampsResponse.getValue()!=null) {
            Intent intent=new Intent(this,LSTMLDigitalRewardGiftDetailActivity.class);
            intent.putExtra("campaignID",item.campaignId);
            intent.putExtra("gift",item.gift);
            intent.putExtra("numberOfStampToRedeem",viewModel.digitalRewardOffer.getValue().stampCard.getStampRule().numberOfStampToRedeem);
            intent.putExtra("campaignCode",viewModel.digitalRewardOffer.getValue().campaignCode);
            startActivity(intent);
        }
    }

    private void handleStampsResponse(LSDigitalRewardGetStampsResponse response) {
        if (response != null && response.stamps != null) {
            LSRewardCheckInManager.getInstance().setStamps(response.stamps, response.getFullStampCount());
            // Loading is dismissed here only when the response carries a stamps list;
            // dismissLoadingEvent covers the other cases.
            dismissLoading();
        }
    }

    private void onResourceUpdated(Resource3<DigitalRewardOffer> resource) {
        // Every offer update triggers a stamp reload; the resource's status and data are not read.
        viewModel.loadStamps();
    }

    private void onLoadingFinished(Boolean isLoading) {
        // The spinner is dismissed whatever Boolean the event carries.
        dismissLoading();
    }
}
