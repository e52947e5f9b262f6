/*
 * Shows a reservation or redemption success screen. The view model is initialised from the
 * launching intent's extras and bound into the layout. The first non-null campaign reward it
 * publishes picks the description text, and the OK button leaves for the rewards wallet tab.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSReserveSuccessBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSReserveSuccessViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSReserveSuccessActivity extends LifeStyleBaseActivity {

    private LSReserveSuccessViewModel viewModel;
    private LSReserveSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(LSReserveSuccessViewModel.class);
        // init runs before the binding is created, so the first bind already sees the values read
        // from the extras.
        viewModel.init(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_reserve_success);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        initUI();
        setListener();
    }

    public void initUI() {
        // The Handler is created on the main thread in onCreate, so the snackbar is shown 300 ms
        // later on that same thread.
        new Handler().postDelayed(() -> {
            binding.snackbar.setShownWithAnimation(true);
        }, 300);
    }

    public void setListener() {
        binding.btnOK.setFooterButtonOnClickListener((view) -> {
            goToWallet();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        viewModel.campaignRewardObj.observeForever(new Observer<CampaignReward>() {
            @Override
            public void onChanged(CampaignReward campaignReward) {
                // Null values are skipped, and the observer stays registered until a real reward
                // arrives.
                if (null == campaignReward) {
                    return;
                }
                // The name comes from viewModel.campaignReward rather than from the emitted value,
                // and it stays empty when there is no reward master.
                String display = "";
                if (null != viewModel.campaignReward.getRewardMaster()) {
                    display = viewModel.campaignReward.getRewardMaster().name;
                }

                // Digital coupons, tickets and e-vouchers get the redeem-success text, and any
                // other reward type gets the reservation text; each places the name in its format
                // slot.
                if (campaignReward.isDigitalCoupon() || campaignReward.isTicket() || campaignReward.isEVoucher()) {
                    viewModel.msg.setValue(String.format(getString(R.string.REDEEM_SUCCESS_DESCRIPTION), display));
                } else {
                    viewModel.msg.setValue(String.format(getString(R.string.rd_reserve_congrat_page_description), display));
                }

                // Because the observer removes itself, the message is written once per activity
                // even if the reward is published again.
                viewModel.campaignRewardObj.removeObserver(this);
            }
        });
    }

    public void goToWallet() {
        Intent intent = new Intent(this, LSRewardsTabsActivity.class);
        // CLEAR_TOP brings back an existing LSRewardsTabsActivity in the task and drops the
        // activities above it, and the walletMode extra is passed along to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("walletMode", "walletMode");
        startActivity(intent);
        finish();
    }
}
