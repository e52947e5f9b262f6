/*
 * Shows the detail of one wallet reward and redeems it by scanning a QR code. The footer button
 * asks for camera permission. onCameraPermissionResult then either shows a login-request error for
 * a logged-in guest session or starts the scanner with request code 101. A successful scan result
 * is scheduled through scheduleUpdateAfterOnActivityResult into handleScanResult, which calls
 * viewModel.redeem. The redeemResult observer opens the congratulations screen and finishes this
 * activity on success, and shows an error dialog otherwise.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import databinding.ActivityLsTmlRewardDetailBinding;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSCollectDigitalCouponSuccessActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardScanQrCodeActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import viewmodel.LSTMLWalletRewardDetailViewModel;

import utilV2.AccessibilityUtils;

public class LSTMLWalletRewardDetailActivity extends LifeStyleBaseActivity {

    private LSTMLWalletRewardDetailViewModel viewModel;
    private ActivityLsTmlRewardDetailBinding binding;
    /**
     * Kept in a field so the same callback object is passed on every footer tap.
     */
    private baseActivity.PermissionCheckCallback cameraPermissionCallback = this::onCameraPermissionResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSTMLWalletRewardDetailViewModel.class);
        viewModel.init(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_tml_reward_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The progress dialog follows the view model's loading LiveData while the redeem request
        // runs.
        getProgressDialogManager().bindLoading(viewModel.loading, this);

        binding.footer.setFooterButtonOnClickListener(v -> {
            checkPermissionCamera(cameraPermissionCallback);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        viewModel.redeemResult.observeEvent(this, resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                Intent intent;

                // The congratulations bundle is built from the gift name, the view model's
                // congratulation info and the coupon, all read from the view model after
                // redemption.
                Bundle bundle = LSCollectDigitalCouponSuccessActivity.passDataCongratulations(
                                                                        viewModel.gift.name,
                                                                        viewModel.getCongratulationInfo(),
                                                                        viewModel.coupon);

                intent = new Intent(this, LSCollectDigitalCouponSuccessActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                // Finishing removes this detail screen, so pressing back on the success screen
                // does not return to it.
                finish();
            }
            else {
                // Every status other than SUCCESS is passed to DialogHelper.showError with the
                // whole resource.
                DialogHelper.showError(this, resource);
            }
        });

        setUpContentDescription();
    }

    private void setUpContentDescription() {
        // This checks the application's current activity, not this one. The descriptions are set
        // only when that activity exists and is not finishing.
        if(MTRMobileApplication.getCurrentActivity()!=null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibilityDescription(this.binding.toolbar.title, getString(R.string.rd_reserved_reward_detail_page_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getLanguageCode());
            AccessibilityUtils.setAccessibilityDescription(this.binding.toolbar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getLanguageCode());
        }
    }

    private void onCameraPermissionResult(boolean granted) {
        // When permission is denied nothing happens and the scanner is not opened.
        if (granted) {
            boolean isGuestLogin = SessionManager2.isGuestLogin();
            SessionManager sessionManager = SessionManager.getInstance();
            // A logged-in session that is also a guest login gets a login-request error instead of
            // the scanner.
            if (sessionManager.isLoggedIn() && isGuestLogin) {
                DialogHelper.showError(this, Resource.error(new DialogHelper.LoginRequest()));
            }
            else {
                // Request code 101 must match the check in onActivityResult, or the scan result is
                // ignored.
                startActivityForResult(new Intent(this, LSRewardScanQrCodeActivity.class), 101);
            }
        }
    }

    private void handleScanResult(Intent data) {
        // If the scanner returned no KEY_RESULT extra, null is passed on to redeem unchanged.
        String qrcodeText = data.getStringExtra("KEY_RESULT");
        viewModel.redeem(qrcodeText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Only OK results for request 101 are used. The intent is handed to
            // scheduleUpdateAfterOnActivityResult with a callback that casts it back to Intent.
            scheduleUpdateAfterOnActivityResult(data, data1 -> handleScanResult((Intent) data1));
        }
        // The superclass receives every result, including cancelled scans and other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
