/*
 * Shows a promotion detail page. The view model reads the promotion from the intent extras, and
 * once the promotion arrives, membership decides the next step: finish, open the join flow, or
 * place a content fragment or a campaign reward fragment into the same frame. Coupon viewing and
 * coupon taking run through view model resources observed here. Their results open the coupon
 * detail page, a success dialog or an error dialog. A stamp card origin in the extras changes back
 * navigation, and entry and exit are reported to analytics.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import actionbar.ActionBarItemBuilder;
import app.analytics2.AnalyticsEvent;
import config.AppConfig;
import app.deeplink.DeepLinkHandler;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSDigitalCouponDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSStampCardDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.utils.ActivityResultHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ui.dialog.CommonDialog;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

/**
 * Promotion Detail Page
 */
public class V3PrivilegePromotionDetailActivity extends LifeStyleBaseActivity {

    private ActionBarFrameBinding binding;
    private PromotionDetailViewModel viewModel;
    /**
     * Set from the isComeFromQueueIt extra. Only when it is true can the view model's own error
     * message replace the not-found text in onLoadFinished.
     */
    private boolean comeFromQueueIt = false;
    /**
     * These three stamp card values come from the extras. A non-empty stampCardId makes back
     * navigation reopen the stamp card detail page with all three values.
     */
    private String stampCardId;
    private String memStampCardNo;
    private String redeemDate;
    /**
     * Created at the start of onCreate. Launches the join flow and hands its result code to
     * onJoinNowResult.
     */
    private ActivityResultHelper joinNowLauncher;
    /**
     * Holds whole seconds since the epoch (milliseconds divided by 1000). onStop subtracts it from
     * the current seconds.
     */
    private long enterTimeMillisSeconds;
    private String entryPoint;

    public PromotionDetailViewModel getViewModel() {
        // Fetches the activity-scoped view model lazily. ViewModelProviders returns the same
        // instance that onCreate stores, so every caller shares one view model.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(PromotionDetailViewModel.class);
        }
        return viewModel;
    }

    @Override
    protected boolean handleBackPressed() {
        // When the page was opened from a stamp card, back restarts the stamp card detail page and
        // finishes this one. Returning true consumes the press. Returning false leaves default
        // back handling in place.
        if (!TextUtils.isEmpty(stampCardId)) {
            Intent intent = new Intent(this, LSStampCardDetailActivity.class);
            intent.putExtra("stampCardId", stampCardId);
            intent.putExtra("memStampCardNo", memStampCardNo);
            intent.putExtra("redeemDate", redeemDate);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        joinNowLauncher = ActivityResultHelper.Companion.forActivity(this);

        viewModel = ViewModelProviders.of(this).get(PromotionDetailViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_privilege_promotion_detail);
        binding.setLifecycleOwner(this);
        // If init rejects the extras, the content fragment is shown behind a not-found dialog. No
        // observers or timings are set up in that case, and confirming the dialog finishes the
        // activity.
        if (!viewModel.init(getIntent().getExtras())) {
            showContent();
            showErrorDialog(getString(R.string.ls_content_not_found));
            return;
        }

        stampCardId = getIntent().getStringExtra("stampCardId");
        redeemDate = getIntent().getStringExtra("redeemDate");
        memStampCardNo = getIntent().getStringExtra("memStampCardNo");
        comeFromQueueIt = getIntent().getBooleanExtra("isComeFromQueueIt", false);
        entryPoint = getIntent().getStringExtra("PromotionDetailEntryPoint");
        // Recorded as seconds so that onStop can compute the time spent on the page.
        enterTimeMillisSeconds = System.currentTimeMillis() / 1000;
        setListener();
        showLoading();

        // Observes only the first finished load, then detaches itself
        viewModel.promotionResource.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource2 resource = (Resource2) o;
                // Null and LOADING values are skipped. An ERROR status or a null payload shows the
                // not-found dialog. SUCCESS sends the enter event only when data is present.
                if (null != resource && resource.status != Resource2.Status.LOADING) {
                    dismissLoading();

                    if (resource.status == Resource2.Status.ERROR || resource.data == null) {
                        showContent();
                        showErrorDialog(getString(R.string.ls_content_not_found));
                    }

                    if (resource.status == Resource2.Status.SUCCESS) {
                        HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
                        properties.put("enterTime", HockeyAppLogManager.getInstance().formatHongKongTime());
                        if (null != resource.data) {
                            Promotion promotion = (Promotion) resource.data;
                            properties.put("privilegeID", promotion.getUid());
                            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PRIVILEGE_ENTER);
                        }
                    }

                    // Removing itself after the first finished status means later values of this
                    // resource are not handled here.
                    viewModel.promotionResource.removeObserver(this);
                }
            }
        });

        // handlePromotion sets finishEvent to true when the current user may not see the
        // promotion.
        viewModel.finishEvent.observe(this, this::onLoadFinished);

        // For coupon status results, a pair whose first value is true shows an API error dialog
        // that finishes the page when dismissed.
        viewModel.couponStatusResult.observe(this, this::handleErrorPair);

        observeSession();

    }


    private void onLoadFinished(Boolean success) {
        // Only a true value reacts. The queue-it error message is used when both the flag and the
        // message exist; otherwise the generic not-found text is shown.
        if (Boolean.TRUE.equals(success)) {
            dismissLoading();
            if (comeFromQueueIt && null != viewModel.errorMessage.getValue()) {
                showErrorDialog(viewModel.errorMessage.getValue().getMessage());
            } else {
                showErrorDialog(getString(R.string.ls_content_not_found));
            }
        }
    }

    @Override
    public void onStop() {
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("exitTime", HockeyAppLogManager.getInstance().formatHongKongTime());
        // The id is sent only once the promotion has loaded; otherwise an empty string is sent.
        properties.put("privilegeID", viewModel.promotion.getValue() != null ? viewModel.promotionId : "");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PRIVILEGE_EXIT);
        long secondsAfter1970 = System.currentTimeMillis() / 1000;
        // For example, entering at 1000 s and stopping at 1045 s gives 45 seconds on the page.
        long onPageSeconds = secondsAfter1970 - enterTimeMillisSeconds;
        AnalyticsTracker.trackPromotionDetailExit(entryPoint, viewModel.promotion.getValue() != null ? viewModel.promotionId : "", onPageSeconds);
        super.onStop();
    }

    private void setListener() {
        viewModel.promotion.observe(this, promotion -> handlePromotion(promotion));

        viewModel.campaign.observe(this, V3PrivilegePromotionDetailActivity::onCampaignChanged);
        viewModel.campaignReward.observe(this, V3PrivilegePromotionDetailActivity::onCampaignRewardChanged);
        // Each coupon resource is observed twice: once by the progress dialog manager and once by
        // a result handler.
        getProgressDialogManager().observeWithDefaultKey(viewModel.viewCouponResource, this);
        viewModel.viewCouponResource.observeResource(this, this::handleViewCouponResource);

        //TakeCoupon
        getProgressDialogManager().observeWithDefaultKey(viewModel.takeCouponResource, this);
        viewModel.takeCouponResource.observeResource(this, this::handleRedeemResource);
    }

    private void handleErrorPair(Pair<Boolean, ? extends Resource2> result) {
        // A false first value is ignored. The error dialog's dismissal finishes the activity
        // through onContentDialogDismissed.
        if (Boolean.TRUE.equals(result.first)) {
            dismissLoading();
            ApiErrorDialogs.showErrorOnDismiss(this, result.second, V3PrivilegePromotionDetailActivity.this::onContentDialogDismissed);
        }
    }

    private void handlePromotion(Promotion promotion) {
        if (promotion == null) {
            return;
        }
        // Decision order: a member-only promotion for a non-member either finishes (if hidden) or
        // opens the join flow. A non-member-only promotion for a member finishes. Otherwise a
        // promotion without a campaign reward shows content, and one with a reward shows the
        // reward fragment.
        boolean joined = CommonHelper.Companion.isMember();
        if (promotion.isOnlyMember() && !joined) {
            if (promotion.getHiddenPromotion()) {
                viewModel.finishEvent.setValue(true);
            } else {
                openJoinNow(promotion);
            }
            return;
        }

        if (promotion.isOnlyNonMember() && joined) {
            viewModel.finishEvent.setValue(true);
            return;
        }

        if (promotion.getCampaignReward() == null) {
            showContent();
        } else {
            showCampaignReward();
        }
    }

    private void onShareClicked(View v) {
        shareLatestPromotion();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void shareLatestPromotion() {
        Promotion promotion = viewModel.promotion.getValue();
        if (promotion == null) {
            return;
        }
        AnalyticsTracker.trackPromotionShare(promotion.getUid());
        String shareText = promotion.getTitle();
        // With uid "P1", the shared link is a newline followed by the deep link prefix and
        // "latest_promotion/?id=P1". The title is shared as the text above it.
        String shareUrlText = String.format("\n%s", AppConfig.deepLinkPrefix + "latest_promotion/?id=" + promotion.getUid());
        DeepLinkHandler.getInstance().shareText(this, shareText, shareUrlText);
    }

    private static void onSessionChanged(Object sessionState) {
    }

    private void observeSession() {
        // Registers a handler with no body on the login result, bound to this activity's
        // lifecycle.
        LsSessionManager.getInstance().loginResult.observe(this, V3PrivilegePromotionDetailActivity::onSessionChanged);
    }

    private void openJoinNow(Promotion promotion) {
        AnalyticsTracker.trackSignupLogin("others");
        Intent intent = new Intent(this, LSRegistrationJoinNowActivity.class);
        intent.putExtra("member_flow", 22);
        intent.putExtra("opening_flow", 1);
        intent.putExtra("finish_flow", 1);

        // The promotion is captured so the result callback can choose which fragment to show after
        // joining.
        joinNowLauncher.launch(intent, (resultCode, data) -> onJoinNowResult(promotion, resultCode, data));
    }


    private Unit onJoinNowResult(Promotion promotion, Integer resultCode, Intent data) {
        // Result code 555 keeps the page open and waits for a member session. Any other result
        // code finishes the page.
        if (resultCode == 555) {
            waitForSessionThenShow(promotion);
        } else {
            finish();
        }
        // Returns Unit because the callback is a Kotlin function type.
        return Unit.INSTANCE;
    }

    private void waitForSessionThenShow(Promotion promotion) {
        LsSessionManager.getInstance().loginResult.observe(this, new Observer<LsSessionManager.SessionState>() {
            @Override
            public void onChanged(LsSessionManager.SessionState sessionState) {
                // Null states and states without a member are ignored. The observer removes itself
                // at the first member, so the fragment is replaced only once.
                if (sessionState == null) {
                    return;
                }
                if (sessionState.member != null) {
                    LsSessionManager.getInstance().loginResult.removeObserver(this);
                    if (promotion.getCampaignReward() == null) {
                        showContent();
                    } else {
                        showCampaignReward();
                    }
                }
            }
        });
    }

    private void handleViewCouponResource(Resource2 resource2) {
        // Clears the stored value before acting, so the same result is not handled again when
        // observers attach to the retained LiveData value later.
        viewModel.viewCouponResource.setValue(null);
        if (resource2.status == Resource2.Status.SUCCESS) {
            openDigitalCouponDetail();
        }
        if (resource2.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showError(this, resource2);
        }
    }

    private void openDigitalCouponDetail() {
        Campaign campaign = viewModel.campaign.getValue();
        // The campaign and its reward must both be loaded, or no page opens.
        if (campaign == null) {
            return;
        }
        List<Campaign> campaigns = new ArrayList<>();
        campaigns.add(campaign);

        CampaignReward campaignReward = viewModel.campaignReward.getValue();
        DigitalCouponCoupon coupon = viewModel.selectedCoupon;
        DigitalCouponCampaign digitalCouponCampaign = viewModel.digitalCampaign.getValue();
        if (campaignReward == null) {
            return;
        }
        List<CampaignReward> campaignRewards = new ArrayList<>();
        campaignRewards.add(campaignReward);

        // The single campaign and reward are wrapped in one-element lists, together with the
        // selected coupon's code.
        PrivilegePromotion privilegePromotion = new PrivilegePromotion(campaigns, campaignRewards, coupon.couponCode);

        Intent intent = new Intent(this, LSDigitalCouponDetailActivity.class);
        // Extras are keyed by each class's simple name, so the coupon detail page must read them
        // with the same keys.
        intent.putExtra(PrivilegePromotion.class.getSimpleName(), privilegePromotion);
        intent.putExtra(CampaignReward.class.getSimpleName(), campaignReward);
        intent.putExtra(DigitalCouponCampaign.class.getSimpleName(), digitalCouponCampaign);
        intent.putExtra(DigitalCouponCoupon.class.getSimpleName(), coupon);
        startActivity(intent);
    }

    private void showErrorDialog(String error) {
        CommonDialog.Builder builder = new CommonDialog.Builder(V3PrivilegePromotionDetailActivity.this);
        builder.setTitle(error);
        builder.setConfirmText(getString(R.string.Button_Confirm));
        // The dialog can only be closed through its action. Every action dismisses it and finishes
        // the activity.
        builder.setCanceledOnTouchOutside(false);
        builder.setOnActionListener(V3PrivilegePromotionDetailActivity.this::onErrorDialogAction);
        builder.build().show();
    }

    private void onErrorDialogAction(CommonDialog dialog, CommonDialog.ButtonAction buttonAction) {
        dialog.dismiss();
        finish();
    }

    private void showCampaignReward() {
        // The title is set before the fragment replaces whatever is in the frame, so only one
        // detail fragment stays in the frame.
        binding.actionBar.setTitle(getString(R.string.v3_promotion_reward_detail_title));
        setUpContentDescription();
        V3PrivilegePromotionDetailWithCampaignFragment fragment = new V3PrivilegePromotionDetailWithCampaignFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    private void showContent() {
        // The right-side tools are cleared first so that repeated calls do not add a second share
        // button.
        binding.actionBar.getBinding().rightToolsContainer.removeAllViews();

        // Share button only for promotions that are not campaign-targeted
        if ((viewModel.promotion.getValue() != null) && !viewModel.promotion.getValue().isCampaignTargetAudience()) {
            showShareButton();
        }

        binding.actionBar.setTitle(getString(R.string.v3_promotion_detail_page_title));
        setUpContentDescription();
        V3PrivilegePromotionDetailContentFragment fragment = new V3PrivilegePromotionDetailContentFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    private void setUpContentDescription() {
        // Checks the application's current activity, not this one. The header label is skipped
        // when there is no current activity or it is finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.actionBar.getBinding().titleView, getString(R.string.rd_privileges_details_header_vi), AccessibilityUtils.Role.NORMAL, this);
        }
    }

    private void showShareButton() {
        binding.actionBar.addIconView(new ActionBarItemBuilder(R.drawable.v3_icon_newsfeed_detail_page_share)
                .setOnClickListener(this::onShareClicked)
                .setContentDescription(getString(
                        R.string.ls_offers_share_vi)
                ));
    }

    /**
     * Handlers with no body. The reward and campaign are read straight from the view model where
     * they are needed.
     */
    private static void onCampaignRewardChanged(CampaignReward campaignReward) {

    }

    private static void onCampaignChanged(Campaign campaign) {

    }

    private void handleRedeemResource(Resource2 resource2) {
        if (resource2.status == Resource2.Status.SUCCESS) {
            // On success with no coupon status, the handler returns early without a dialog and
            // leaves the stored value as it is. Otherwise it shows the dialog and then clears the
            // value. An error shows a dialog that clears the value when dismissed.
            if (viewModel.getCouponStatus() == null) {
                return;
            }
            showRedeemSuccessFromReward();
            viewModel.takeCouponResource.setValue(null);
        } else if (resource2.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, resource2, V3PrivilegePromotionDetailActivity.this::clearPendingRedeem);
        }
    }

    private void clearPendingRedeem(DialogInterface dialogInterface) {
        viewModel.takeCouponResource.setValue(null);
    }

    private void showRedeemSuccessFromReward() {
        CampaignReward campaignReward = viewModel.campaignReward.getValue();
        // A missing reward shows no dialog. A reward without a reward master shows the dialog with
        // an empty name.
        if (campaignReward != null) {
            if (campaignReward.getRewardMaster() == null) {
                showRedeemSuccessDialog("");
            } else {
                showRedeemSuccessDialog(campaignReward.getRewardMaster().name);
            }
        }
    }

    private void showRedeemSuccessDialog(String campaignRewardName) {
        // Both null and empty names become "", so the title format never receives null.
        if (TextUtils.isEmpty(campaignRewardName)) {
            campaignRewardName = "";
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setImageResId(R.drawable.v3_icon_tick);
        builder.setConfirmText(getString(R.string.v3_redemption_success_detail_btn));
        builder.setCancelText(getString(R.string.v3_button_done));
        // The reward name fills the placeholder in the localized title. For example, the name
        // "Coffee" is inserted into that string.
        builder.setTitle(String.format(getString(R.string.v3_redemption_success_title_1), campaignRewardName));
        builder.setMessage(getString(R.string.v3_redemption_success_desc));
        builder.setOnActionListener(this::onRedeemDialogAction);
        builder.build().show();
    }

    private void onRedeemDialogAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
        // Confirm opens the reward menu. Either action then resets the remaining quota text and
        // asks the view model to refresh.
        if (action == CommonDialog.ButtonAction.Confirm) {
            DeepLinkHandler.getInstance().goToMenu(this, ShortcutMenuManager.MenuItemType.V3_REWARD);
        }
        viewModel.remainingQuota.setValue("");
        viewModel.refresh();
    }

    private void onContentDialogDismissed(DialogInterface dialog) {
        // Used for coupon status errors, where dismissing the dialog leaves the page.
        finish();
    }

}
