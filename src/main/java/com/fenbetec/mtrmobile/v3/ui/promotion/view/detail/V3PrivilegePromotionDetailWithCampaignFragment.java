/*
 * Shows a privilege promotion that has a campaign reward, with a coupon button whose look and
 * click action follow a CouponStatus in the shared view model. onCreateView binds the layout to
 * the view model and sets up observers. A one-shot observer fills the tag, description and terms
 * from the first usable CampaignReward. entitlementSources drives the host's loading indicator,
 * finishEvent hides the button, and entitlementResource restyles it. Clicks read the latest
 * entitlement resource to choose between taking and viewing a coupon, and each onResume asks the
 * view model to refresh.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;
import com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.PromotionDetailViewModel.CouponStatus;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class V3PrivilegePromotionDetailWithCampaignFragment extends LifeStyleBaseFragment{
    private PromotionDetailWithCampaignBinding binding;
    private PromotionDetailViewModel viewModel;
    private V3PrivilegePromotionDetailActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails at creation when hosted by any other activity, because onCreateView takes the view
        // model from that activity.
        if (getActivity() instanceof V3PrivilegePromotionDetailActivity) {
            activity = (V3PrivilegePromotionDetailActivity) getActivity();
        } else {
            throw new AssertionError("Parent activity must be LSPrivilegePromotionDetailActivity");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = activity.getViewModel();
        binding = PromotionDetailWithCampaignBinding.inflate(inflater, container, false);
        // Layout expressions read the view model, and the lifecycle owner lets LiveData used in
        // those expressions update the views.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        Map<String,String> event = new HashMap<>();
        event.put("Offer ID",viewModel.promotionId + "");
        UserTracker.getInstance().logEvent("Privileges Details Page",event);
        setListener();
        binding.redemptionLocations.setLastMarginBottom(0);
        binding.redemptionLocations.setFollowSystemFont(true);
        binding.collapsibleSection.setHeaderFollowSysFont(true);
        return binding.getRoot();
    }

    private void setListener() {
        viewModel.campaignReward.observe(getViewLifecycleOwner(), new Observer<CampaignReward>() {
            @Override
            public void onChanged(CampaignReward campaignReward) {
                // Skips values without a reward master, and also skips when the fragment is
                // detached, since the spans below need getActivity. The observer stays registered
                // until a usable value arrives.
                if (campaignReward == null || campaignReward.getRewardMaster() == null || getActivity() == null) {
                    return;
                }
                Promotion promotion = viewModel.promotion.getValue();
                // Label
                if(promotion!=null && promotion.setTagStyle(requireActivity(), binding.tagText)){
                    ViewExtensions.setVisible(binding.labelContainer, true);
                }

                RewardMaster data = campaignReward.getRewardMaster();

                // Title
                if (!TextUtils.isEmpty(data.description)){
                    // The click callback given for links in the description only reports the
                    // tapped view to the analytics helper; the links come from data.link_configs.
                    CharSequence title = LSSpannableStringGenerator.getSpan(getActivity(), data.description, data.link_configs, "", v -> {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    binding.contentText.setText(title);
                    binding.contentText.setMovementMethod(LSLinkMovementMethod.getInstance());
                }

                // Content
                if (!TextUtils.isEmpty(data.terms_and_conditions)) {
                    CharSequence tnc = LSSpannableStringGenerator.getSpan(getActivity(), data.terms_and_conditions, data.link_configs, "", v -> {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }, false);
                    binding.termsText.setText(tnc);
                    binding.termsText.setMovementMethod(LSLinkMovementMethod.getInstance());
                }

                // Once the text is filled the observer removes itself, so this fragment ignores
                // later values of campaignReward.
                viewModel.campaignReward.removeObserver(this);
            }
        });

        // The button is wired before the entitlement observers, so a click can arrive while
        // entitlementResource still has no value; onButtonClick treats that as no action.
        binding.bottomButton.setOnClickListener(this::onButtonClick);
        // These three observers follow the view lifecycle, like the reward observer above.
        viewModel.entitlementSources.observe(this.getViewLifecycleOwner(), result -> handleMergedResult((MergedResourceLiveData.MergedResult) result));
        viewModel.finishEvent.observe(this.getViewLifecycleOwner(), this::updateButtonVisibility);
        viewModel.entitlementResource.observe(this.getViewLifecycleOwner(), this::bindResource);
    }

    private void onButtonClick(View view) {
        Resource2<CouponStatus> candidate = viewModel.entitlementResource.getValue();
        // INVALID_STATUS swallows the click: only the analytics hook runs, and no event is logged
        // and no dialog shown.
        if (candidate != null && candidate.data == CouponStatus.INVALID_STATUS) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // A revoked mobile session shows an error dialog instead of acting. It is checked after
        // the invalid status, so that status never shows the dialog.
        if (LsSessionManager.isMobileRevoked()) {
            ApiErrorDialogs.showError(this.activity, Resource2.error(new ApiErrorDialogs.MobileRevokedException()));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Map<String,String> event = new HashMap<>();
        event.put("Offer ID",viewModel.promotionId + "");
        UserTracker.getInstance().logEvent("Privileges Details > Click Button",event);
        // Only three statuses act: UNLIMITED_QUOTA and LIMITED_QUOTA_REMAINING_QUOTA take a
        // coupon, and COUPON_COLLECTED views it. Other statuses and null data log the click event
        // and do nothing more; every path calls trackViewOnClick once.
        if (candidate != null && candidate.data != null) {
            switch (candidate.data) {
                case UNLIMITED_QUOTA:
                case LIMITED_QUOTA_REMAINING_QUOTA: {
                    viewModel.takeCoupon();
                    break;
                }
                case COUPON_COLLECTED:
                    viewModel.viewCoupon();
                    break;
                default:
                    break;
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void hideLoading() {
        // Does nothing when the host is not a baseActivity, including when the fragment is
        // detached and getActivity is null.
        if (getActivity() instanceof baseActivity) {
            ((baseActivity) getActivity()).dismissLoading();
        }

    }

    private void showLoading() {
        if (getActivity() instanceof baseActivity) {
            ((baseActivity) getActivity()).showLoading();
        }
    }


    /**
     * A null or LOADING result shows the loading indicator and SUCCESS hides it. ERROR sets
     * finishEvent, which hides the bottom button through updateButtonVisibility (the activity's
     * onLoadFinished then dismisses the loading indicator).
     */
    private void handleMergedResult(@Nullable MergedResourceLiveData.MergedResult result) {
        if (result == null || result.status == Resource2.Status.LOADING) {
            this.showLoading();
            return;
        }
        if (result.status == Resource2.Status.SUCCESS) {
            this.hideLoading();
            return;
        }
        // Any status other than LOADING, SUCCESS and ERROR leaves the indicator and the button
        // unchanged.
        if (result.status == Resource2.Status.ERROR) {
            viewModel.finishEvent.setValue(true);
        }
    }

    private void updateButtonVisibility(Boolean finished) {
        // Boolean.TRUE.equals treats null like false; false or null leaves the button as it is,
        // and nothing in this class shows it again once hidden.
        if (Boolean.TRUE.equals(finished)) {
            binding.bottomButton.setVisible(false);
        }
    }

    private void bindResource(@NonNull Resource2<CouponStatus> input) {
        // Both labels are reset to hidden first, so each status starts clean. Only the two
        // out-of-stock cases show subtitleLabel again, and only COMING_SOON shows statusLabel.
        ViewExtensions.setVisible(binding.subtitleLabel, false);
        ViewExtensions.setVisible(binding.statusLabel, false);
        if (input.data != null) {
            // Null data, or a status with no case here, keeps the button's previous style and
            // title while the labels stay hidden.
            switch (input.data) {
                case COUPON_COLLECTED:
                    binding.bottomButton.titleView.setBackgroundResource(R.drawable.v3_common_cancel_btn_bg);
                    binding.bottomButton.titleView.setTextColor(getResources().getColor(R.color.v3_color_2C363D));
                    binding.bottomButton.setTitle(getString(R.string.ls_reward_privilege_button_view_coupon));
                    break;
                case UNLIMITED_QUOTA:
                case INVALID_STATUS:
                // INVALID_STATUS looks like an active take-coupon button, but onButtonClick
                // returns early for it without taking anything.
                case LIMITED_QUOTA_REMAINING_QUOTA:
                    binding.bottomButton.titleView.setBackgroundResource(R.drawable.v3_common_blue_btn_bg);
                    binding.bottomButton.titleView.setTextColor(getResources().getColor(R.color.white));
                    binding.bottomButton.setTitle(getString(R.string.ls_reward_privilege_button_take_coupon));
                    break;
                case LIMITED_QUOTA_OUT_OF_STOCK_TRY_AGAIN_LATER:
                case LIMITED_QUOTA_OUT_OF_STOCK:
                    binding.bottomButton.titleView.setBackgroundResource(R.drawable.v3_common_disable_btn_bg);
                    binding.bottomButton.titleView.setTextColor(getResources().getColor(R.color.v3_color_6F8799));
                    binding.bottomButton.setTitle(getString(R.string.ls_reward_privilege_button_out_of_quota));
                    ViewExtensions.setVisible(binding.subtitleLabel, true);
                    break;
                case COUPON_USED:
                    binding.bottomButton.titleView.setBackgroundResource(R.drawable.v3_common_disable_btn_bg);
                    binding.bottomButton.titleView.setTextColor(getResources().getColor(R.color.v3_color_6F8799));
                    // COUPON_USED keeps the take-coupon title with the disabled style;
                    // onButtonClick has no action for it.
                    binding.bottomButton.setTitle(getString(R.string.ls_reward_privilege_button_take_coupon));
                    break;
                case COUPON_EXPIRED:
                    binding.bottomButton.titleView.setBackgroundResource(R.drawable.v3_common_disable_btn_bg);
                    binding.bottomButton.titleView.setTextColor(getResources().getColor(R.color.v3_color_6F8799));
                    // COUPON_EXPIRED shows the view-coupon title disabled; unlike
                    // COUPON_COLLECTED, a click only logs the event.
                    binding.bottomButton.setTitle(getString(R.string.ls_reward_privilege_button_view_coupon));
                    break;
                case COMING_SOON:
                    binding.bottomButton.titleView.setBackgroundResource(R.drawable.v3_common_disable_btn_bg);
                    binding.bottomButton.titleView.setTextColor(getResources().getColor(R.color.v3_color_6F8799));
                    binding.bottomButton.setTitle(getString(R.string.v3_dc_promotion_coming_soon));
                    ViewExtensions.setVisible(binding.statusLabel, true);
                    break;
            }
        }

        boolean isLabelVisible = false;
        // The container ends up visible if any child is visible, checked after the status labels
        // were set above. For example, with the tag visible and the status label hidden it shows;
        // with all children hidden it hides, overriding the reward observer's earlier show.
        for (int i = 0; i < binding.labelContainer.getChildCount(); i++) {
            if (binding.labelContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                isLabelVisible = true;
            }
        }
        ViewExtensions.setVisible(binding.labelContainer, isLabelVisible);
    }

    @Override public void onResume() {
        super.onResume();
        // Each resume asks the view model to refresh; any new entitlementResource value then
        // reaches bindResource through the observer registered in setListener.
        viewModel.refresh();
    }

}
