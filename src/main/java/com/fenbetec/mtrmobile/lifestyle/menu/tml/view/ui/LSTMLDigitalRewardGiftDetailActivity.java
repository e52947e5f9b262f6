/*
 * Shows one gift's details and lets the user redeem it with stamps. onCreate initialises the view
 * model from the intent extras, binds the layout, wires the observers and loads data. onResume
 * reloads the stamps behind a loading indicator, which handleStampsResponse dismisses. The footer
 * button opens a confirmation dialog only when the full stamp count reaches numberOfStampToRedeem;
 * confirming calls redeem. The coupon result then either shows an error dialog or opens the coupon
 * success screen with request code 831, and a result of 101 from that screen is passed back to
 * this screen's caller.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSCollectDigitalCouponSuccessActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import bindings.LSTMLDigitalRewardGiftDetailBinding;
import viewmodels.LSTMLDigitalRewardGiftDetailViewModel;
import utilV2.AccessibilityUtils;

public class LSTMLDigitalRewardGiftDetailActivity extends LifeStyleBaseActivity {
    private LSTMLDigitalRewardGiftDetailViewModel viewModel;
    private LSTMLDigitalRewardGiftDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSTMLDigitalRewardGiftDetailViewModel.class);
        // If init rejects the extras, the screen closes before any binding or observers are set
        // up.
        if (!viewModel.init(getIntent().getExtras())) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_tml_digital_reward_gift_detail);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        setListener();
        callAPI();
        setUpContentDescription();
    }

    private void setUpContentDescription() {
        // The back-button accessibility label is applied only while the application's current
        // activity exists and is not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibility(binding.toolbar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    private void callAPI() {
        viewModel.loadData();
    }

    private void setListener() {
        // The progress dialog follows the view model's isLoading value, separately from the
        // showLoading call made in onResume.
        getProgressDialogManager().bindLoading(viewModel.isLoading, this);
        viewModel.stampsResponse.observe(this, this::handleStampsResponse);
        viewModel.fatalError.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Boolean.TRUE.equals treats a null value as false, so only an explicit true shows
                // the dialog. Its OK button closes the screen.
                if (Boolean.TRUE.equals(value)) {
                    new DialogHelper.AlertDialogBuilder(LSTMLDigitalRewardGiftDetailActivity.this)
                            .setMessage(getString(R.string.ls_error_msg_response_invalid)).setCancelable(false)
                            .setPositiveButton(getString(R.string.Button_OK),
                                    (dialog, which) -> {
                                        finish();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }).show();
                }
            }
        });
        viewModel.errorResult.observe(this, this::handleRedeemResult);
        viewModel.couponResult.observeEvent(this, this::onCouponResource);
        binding.detailView.setFooterButtonOnClickListener(v -> {
            showRedeemConfirmDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void showRedeemConfirmDialog() {
        // A null stamps response falls into the not-enough branch. For example, with 5 full stamps
        // and 3 needed the confirmation dialog appears, while with 2 full stamps the "not enough
        // stamp" dialog appears instead.
        if (viewModel.stampsResponse.getValue() != null && viewModel.stampsResponse.getValue().getFullStampCount() >= viewModel.numberOfStampToRedeem) {
            new DialogHelper.AlertDialogBuilder(this)
                    .setTitle(getString(R.string.ls_tml_reward_details_dialog_title, viewModel.gift.name))
                    .setMessage(getString(R.string.ls_tml_reward_details_dialog_message))
                    .setPositiveButton(getString(R.string.Button_Confirm_2), (dialog, which) -> onRedeemConfirmed(dialog, which))
                    .setNegativeButton(getString(R.string.Button_Cancel), null)
                    .show();
        } else {
            new DialogHelper.AlertDialogBuilder(this)
                    .setTitle(getString(R.string.ls_tml_promotion_dialog_not_enough_stamp_title))
                    .setPositiveButton(getString(R.string.Button_OK), null)
                    .show();
        }
    }

    private void onRedeemConfirmed(DialogInterface dialog, int which) {
        viewModel.redeem();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Only a response that carries a stamps list updates LSRewardCheckInManager and dismisses the
     * loading shown in onResume. Any other value leaves that loading in place here.
     */
    private void handleStampsResponse(LSDigitalRewardGetStampsResponse response) {
        if (response != null && response.stamps != null) {
            LSRewardCheckInManager.getInstance().setStamps(response.stamps, response.getFullStampCount());
            dismissLoading();
        }
    }

    private void onCouponResource(Resource3<DigitalCouponCoupon> couponResource) {
        // On error, an alert is shown and the screen stays open, so the user can try again.
        if (couponResource.status == Resource3.ResourceStatus.ERROR) {
            new DialogHelper.AlertDialogBuilder(this)
                    .setMessage(MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ls_error_msg_response_invalid)).setCancelable(false)
                    .setPositiveButton(MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.Button_OK), null).show();
        } else {
            // The success screen needs both the coupon and the current stamp count, because the
            // remaining-chance arithmetic below reads the stamps response.
            if (couponResource.data == null || viewModel.stampsResponse.getValue() == null) {
                return;
            }
            Intent intent = new Intent(this, LSCollectDigitalCouponSuccessActivity.class);
            Bundle bundle = LSCollectDigitalCouponSuccessActivity.passDataCongratulations(viewModel.gift.name, null, couponResource.data);
            // Number of further redemptions the remaining stamps allow
            if ((viewModel.stampsResponse.getValue().getFullStampCount() - viewModel.numberOfStampToRedeem) / viewModel.numberOfStampToRedeem >= 1) {
                LSRewardCheckInManager.getInstance().notifyCanContinueRedeem();
                intent.putExtra("canContinueRedeem", true);
                // Integer division gives whole redemptions only. With 7 full stamps and 3 per
                // gift, (7-3)/3 = 1, so canContinueRedeem is true and redeemChance is 1. With 5
                // full stamps, (5-3)/3 = 0, so the else branch sends false.
                intent.putExtra("redeemChance", (viewModel.stampsResponse.getValue().getFullStampCount() - viewModel.numberOfStampToRedeem) / viewModel.numberOfStampToRedeem);
            } else {
                intent.putExtra("canContinueRedeem", false);
            }
            intent.putExtra("fromTML", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 831);
            viewModel.couponResult.setValue(null);
        }
    }

    /**
     * Only a pair whose first value is TRUE shows the error dialog built from the second value.
     * Dismissing that dialog finishes this screen.
     */
    private void handleRedeemResult(Pair<Boolean, Resource3<DigitalCouponCoupon>> resultPair) {
        final Boolean result = resultPair.first;
        if (Boolean.TRUE.equals(result)) {
            DialogHelper.showErrorDialog(this, resultPair.second, dialog -> onRewardDialogDismissed(dialog));
        }
    }

    private void onRewardDialogDismissed(DialogInterface dialog) {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the stamp count after returning from the success
        // screen or another redemption. handleStampsResponse then removes this loading indicator.
        showLoading(getString(R.string.Loading));
        viewModel.loadStamps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the coupon screen's result back to the caller
        if (requestCode == 831 && resultCode == 101) {
            setResult(101);
            finish();
        }
    }
}
