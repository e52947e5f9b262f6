/*
 * Lists the digital reward gifts of a stamp-card campaign. observeViewModel creates the adapter
 * and registers the observers before the layout is bound, because the binding takes that adapter.
 * Each resume, each offer update and each 101 activity result reloads the stamps. A stamps
 * response that carries a list pushes the stamps to LSRewardCheckInManager and hides the loading
 * indicator. Tapping a gift opens the detail screen only once the offer, its stamp card, the stamp
 * rule and the stamps are all present.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;

import app.binding5.PromotionListBinding;
import wallet.rewards.GiftListAdapter;
import app.reward.DigitalRewardStampsViewModel;

public class LSTMLDigitalRewardGiftListActivity extends LifeStyleBaseActivity {
    private DigitalRewardStampsViewModel viewModel;
    private PromotionListBinding binding;
    private GiftListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(DigitalRewardStampsViewModel.class);
        // Unlike the detail screen, this screen carries on whatever init returns.
        viewModel.init(getIntent().getExtras());
        // This must run before binding, since setListViewModel receives the adapter created inside
        // observeViewModel; otherwise it would be given null.
        observeViewModel();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_tml_digital_reward_gift_list);
        binding.setListViewModel(adapter);
        binding.setDetailViewModel(viewModel);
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
        // The request code is not checked, so any activity returning result 101 triggers a stamp
        // reload.
        if(resultCode==101){
            showLoading(getString(R.string.Loading));
            viewModel.loadStamps();
        }
    }

    private void observeViewModel() {
        adapter = new GiftListAdapter(item -> onGiftClicked(item));
        viewModel.stamps.observe(this, this::handleStampsResponse);
        // Every offer resource update, whatever its status, starts another stamp load.
        viewModel.offerResource.observe(this, response -> onResourceUpdated(response));
        // Any value emitted by loaded, true or false, dismisses the loading indicator.
        viewModel.loaded.observe(this, response -> onLoadingFinished(response));
    }

    private void onGiftClicked(GiftListAdapter.GiftItem item) {
        // If any of these values is still missing, the tap is ignored without feedback.
        if (viewModel.offer != null && viewModel.offer.getValue() != null && viewModel.offer.getValue().stampCard != null&&viewModel.offer.getValue().stampCard.getStampRule()!=null&&viewModel.stamps!=null&&viewModel.stamps.getValue()!=null) {
            Intent intent=new Intent(this,LSTMLDigitalRewardGiftDetailActivity.class);
            intent.putExtra("campaignID",item.campaignCode);
            intent.putExtra("gift",item.gift);
            // The detail screen compares this number with the full stamp count before redeeming,
            // and divides by it to compute the remaining redemption chances.
            intent.putExtra("numberOfStampToRedeem",viewModel.offer.getValue().stampCard.getStampRule().numberOfStampToRedeem);
            intent.putExtra("campaignCode",viewModel.offer.getValue().campaignCode);
            startActivity(intent);
        }
    }

    private void handleStampsResponse(LSDigitalRewardGetStampsResponse response) {
        if (response != null && response.stamps != null) {
            LSRewardCheckInManager.getInstance().setStamps(response.stamps, response.getFullStampCount());
            dismissLoading();
        }
    }

    private void onResourceUpdated(Resource2<LSCMSDigitalRewardOfferResponse> resource) {
        viewModel.loadStamps();
    }

    private void onLoadingFinished(Boolean isLoading) {
        dismissLoading();
    }
}
