/*
 * Shows the detail page for a privilege promotion that carries a digital coupon campaign and
 * drives its redemption, using the host activity's view model as shared state. onCreateView wires
 * three paths. A campaign reward fills the description and terms text once. The collect button,
 * for redemption process 1, checks camera permission and opens the QR scanner. The footer button,
 * for redemption process 2 with coupon code types 2 to 6, asks the view model to use the coupon.
 * The result of that call either opens the rewards wallet or shows an error dialog, and each
 * resume asks the view model to refresh.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding4.PromotionDetailBinding;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardsTabsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import utilV2.AccessibilityUtils;

public class LSPrivilegePromotionDetailWithCampaignFragment extends LifeStyleBaseFragment {

    private PromotionDetailBinding binding;
    private LSPrivilegePromotionDetailActivity activity;
    private LSPrivilegePromotionDetailViewModel viewModel;
    /**
     * Called after the camera permission check. On a grant, a logged-in user whose mobile is
     * revoked gets an error dialog and no scanner; anyone else gets the scanner, started for a
     * result with its request code. A denial does nothing.
     */
    private com.fenbetec.mtrmobile.PermissionCheckCallback permissionCallBack = isSucceed -> {
        if (isSucceed) {
            boolean mobileRevoked = LsSessionManager.isMobileRevoked();
            if (AuthSession.getInstance().isLoggedIn() && mobileRevoked) {
                ApiErrorDialogs.showError(activity, Resource2.error(new ApiErrorDialogs.MobileRevokedException()));
                return;
            }
            Intent windowCameraIntent = new Intent(requireActivity(), LSRewardScanQrCodeActivity.class);
            startActivityForResult(windowCameraIntent, LSRewardScanQrCodeActivity.sRequestCode);
        }
    };

    /**
     * Acts only when the campaign LiveData holds a value whose redemptionProcess is 1; a null
     * campaign or any other process value leaves the tap without effect.
     */
    private void onCollectItemListener() {
        LsSessionManager.isMobileRevoked();
        if (viewModel.digitalCouponCampaign != null && viewModel.digitalCouponCampaign.getValue() != null) {
            if (viewModel.digitalCouponCampaign.getValue().redemptionProcess == 1) {
                activity.checkPermissionCamera(permissionCallBack);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(getActivity() instanceof LSPrivilegePromotionDetailActivity))
            throw new AssertionError("Parent activity must be LSPrivilegePromotionDetailActivity");
        activity = (LSPrivilegePromotionDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = activity.getViewModel();
        binding = PromotionDetailBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Runs the collect logic first and then reports the click to the Sensors Data tracker.
        binding.setOnCollectItemListener(view -> {
            onCollectItemListener();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        Map<String, String> event = new HashMap<>();
        event.put("Offer ID", "" + viewModel.promoUID);
        UserTracker.getInstance().logEvent("Privileges Details Page", event);

        // The listeners read viewModel and binding, so they must be set after both are assigned
        // above.
        setListener();
        setListenerForRedeem();
        setUpContentDescription();
        binding.tvDescriptionDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.tvDescriptionDetail.setLineSpacing(MtrUtils.dpToPx(2), 1);
        return binding.getRoot();
    }

    /**
     * Gives the back button and title spoken descriptions; it does nothing when the app has no
     * current activity or that activity is finishing.
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing())
            return;
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.rd_privileges_details_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the scanner or wallet screen it starts.
        viewModel.refresh();
    }

    /**
     * Opens the out-of-quota dialog activity and passes it the coupon rule under the key
     * "DigitalCouponCouponRule".
     */
    private void showOutOfQuotaTryAgainLaterDialog() {
        Intent intent = new Intent(activity, LSRewardsOutOfQuotaDialogActivity.class);
        intent.putExtra("DigitalCouponCouponRule", viewModel.digitalCouponCouponRule);
        startActivity(intent);
    }

    private void setListener() {
        // The observer is tied to the view lifecycle. It also removes itself after the
        // first value that has a reward master while the fragment is attached, so the text is
        // filled only once and later values are ignored.
        viewModel.campaignReward.observe(getViewLifecycleOwner(), new Observer<CampaignReward>() {
            @Override
            public void onChanged(CampaignReward campaignReward) {
                // A null reward, a missing reward master or a detached fragment keeps the observer
                // registered, so a later value can still fill the text.
                if (campaignReward != null && campaignReward.getRewardMaster() != null) {
                    if (getActivity() != null) {
                        RewardMaster rewardMaster = campaignReward.getRewardMaster();
                        if (!TextUtils.isEmpty(rewardMaster.description)) {
                            // Builds clickable link spans from the description and its link
                            // configs; without the movement method set below, taps on those spans
                            // would not reach them.
                            SpannableString data = LSSpannableStringGenerator.getSpan(getActivity(), rewardMaster.description, rewardMaster.link_configs, "", SensorsDataAutoTrackHelper::trackViewOnClick);
                            binding.tvDescriptionDetail.setText(data);
                            binding.tvDescriptionDetail.setMovementMethod(LSLinkMovementMethod.getInstance());
                        }
                        // Each text is filled only when it is non-empty; an empty value leaves
                        // that view as the layout set it.
                        if (!TextUtils.isEmpty(rewardMaster.terms_and_conditions)) {
                            SpannableString data = LSSpannableStringGenerator.getSpan(getActivity(), rewardMaster.terms_and_conditions, rewardMaster.link_configs, "", SensorsDataAutoTrackHelper::trackViewOnClick);
                            binding.tvTacDetail.setText(data);
                            binding.tvTacDetail.setMovementMethod(LSLinkMovementMethod.getInstance());
                        }
                        viewModel.campaignReward.removeObserver(this);
                    }
                }
            }
        });

        binding.ohLsFooterActionButton.setFooterButtonOnClickListener(view -> {
            if (viewModel.digitalCouponCampaign != null && viewModel.digitalCouponCampaign.getValue() != null) {
                DigitalCouponCampaign digitalCouponCampaign = viewModel.digitalCouponCampaign.getValue();
                // Process 1 is redeemed through the collect button and the scanner, not here.
                if (digitalCouponCampaign.redemptionProcess == 1) {
                    // nothing to do for instant redemption
                } else if (digitalCouponCampaign.redemptionProcess == 2) {
                    // Only code types 2, 3, 4, 5 and 6 call useCoupon, with the view model's
                    // current coupon and a null second argument; for example, type 1 or 7 ends
                    // with just the click being tracked.
                    if (digitalCouponCampaign.couponCodeType == 2
                            || digitalCouponCampaign.couponCodeType == 3
                            || digitalCouponCampaign.couponCodeType == 4
                            || digitalCouponCampaign.couponCodeType == 5
                            || digitalCouponCampaign.couponCodeType == 6) {
                        viewModel.useCoupon(viewModel.digitalCouponCoupon, null);
                    }

                }
            }
            // The click is tracked on every path, including when no campaign value is present.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * The progress dialog follows the same LiveData under its default key, so it shows while the
     * use-coupon request is pending.
     */
    public void setListenerForRedeem() {
        // bind progress observer
        getProgressDialogManager().observeWithDefaultKey(viewModel.useCouponObservable, this);
        // bind result observer
        viewModel.useCouponObservable.observe(this, value -> {
            // Any status other than SUCCESS is passed to ApiErrorDialogs.showError.
            Resource2 result = (Resource2) value;
            if (result.status == Resource2.Status.SUCCESS) {
                Intent i = new Intent(requireActivity(), V3RewardsTabsActivity.class);
                // CLEAR_TOP reuses an existing rewards tabs activity in the task and closes those
                // above it; the extras select wallet mode and tab 1, and 105 is the request code.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("walletMode", "walletMode");
                i.putExtra("walletTab", 1);
                startActivityForResult(i, 105);
            } else {
                ApiErrorDialogs.showError(requireActivity(), result);
            }

        });
    }

}
