/*
 * Shows one campaign reward's details and runs its redemption. onCreate has the view model load
 * the reward from the intent extras and binds the layout, and observers then fill in the text,
 * tags and bottom button. Tapping the enabled button fetches the member header from the CRM API;
 * onMemberHeaderStatus saves the member, and onMemberHeaderRefresh checks revocation, the Octopus
 * prompt case and the point balance before opening a dialog or collect page for a result. The
 * dialog's OK result returns to onActivityResult, which checks SSCP user status first for QR
 * tickets and then asks the view model to reserve. The outcome comes back to onReserveResult as an
 * event.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointPreviewImageActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager.MenuItemType;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMReserveRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.sscp.response.LSSSCPUserStatusResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardPointNotEnoughDialogActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import app.binding4.RewardsDetailBindingBase;

import app.deeplink.DeepLinkHandler;

import ads.BannerAdManager;

import home.MemberHeaderLiveData;

import ui.dialog.CommonDialog;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

/**
 * State is split between the view model, which owns the reward data and the reservation call, and
 * this activity, which owns the binding and the current member-header call.
 */
public class LSRewardsDetailActivity extends LifeStyleBaseActivity {

    /**
     * This and the next constant are passed to the banner ad manager as its main and secondary
     * source values.
     */
    private static final String LOG_MAIN_SOURCE = "Loyalty";
    private static final String LOG_SECONDARY_SOURCE_DETAIL = "Gift Redemption";
    private static final long refreshMemberHeaderTime = 60000;
    /**
     * Holds the latest member-header call so its observer can be detached before a new call starts
     * and in finish.
     */
    private CrmResultLiveData getMemberHeaderCall;
    private RewardsDetailBindingBase binding;
    private LSRewardsDetailViewModel viewModel;
    /**
     * This and the next two fields are written only by onMemberHeaderStatus, one per session
     * exception type, and only when the user is not logged in.
     */
    private LiveData userHasKicked = new MutableLiveData();
    private LiveData tokenExpired = new MutableLiveData();
    private LiveData refreshTokenExpired = new MutableLiveData();
    public MemberHeaderLiveData memberHeaderObservable = new MemberHeaderLiveData();
    /**
     * A single observer instance is kept so the same reference can be passed to removeObserver; a
     * fresh lambda per call could never be removed.
     */
    private Observer getMemberHeaderObserver = resource -> onMemberHeaderStatus((Resource2) resource);

    /**
     * Called by the campaignRewardSingle observer on every emission, so the button tracks the
     * latest reward state.
     */
    public static void handleRewardStatus(LSRewardsDetailActivity activity, Resource2 resource) {
        activity.updateBottomButton(resource);
    }

    /**
     * These static helpers let anonymous observer classes reach private members through an
     * explicit activity reference.
     */
    static void showRedeemFailDialogFor(LSRewardsDetailActivity activity, String message) {
        activity.showRedeemFailDialog(message);
    }

    static RewardsDetailBindingBase getBinding(LSRewardsDetailActivity activity) {
        return activity.binding;
    }

    static LSRewardsDetailViewModel getViewModel(LSRewardsDetailActivity activity) {
        return activity.viewModel;
    }

    static void displayLabelFor(LSRewardsDetailActivity activity, CampaignReward campaignReward) {
        activity.displayLabel(campaignReward);
    }

    static void setBottomButtonEnableFor(LSRewardsDetailActivity activity, boolean enable) {
        activity.setBottomButtonEnable(enable);
    }

    @Override
    public void finish() {
        // getMemberHeaderObserver is bound to this lifecycle, which detaches it only at destroy.
        // It is removed here so a pending call cannot deliver to a finished activity.
        LiveData liveData = this.getMemberHeaderCall;
        if (liveData != null) {
            liveData.removeObserver(this.getMemberHeaderObserver);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1001 is the physical-gift collect page; result code 831 from it closes this page
        // as well. Request 101 is the redemption dialog, and only RESULT_OK counts, so a
        // cancelled dialog reserves nothing.
        if (requestCode == 1001 && resultCode == 831) {
            finish();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // A QR ticket must pass an SSCP user status check before reserving; every other type
            // reserves at once.
            if (this.viewModel.isQRTicket()) {
                showLoading();
                this.viewModel.callSSCPUserStatusApi();
                // observeForever is not tied to the lifecycle, so the observer removes itself
                // after the first non-loading result. LOADING values leave it attached until a
                // final result arrives.
                this.viewModel.sscpUserStatusResult.observeForever(new Observer<Resource2<LSSSCPUserStatusResponse>>() {
                    @Override
                    public void onChanged(Resource2<LSSSCPUserStatusResponse> ssscpUserStatusResponse) {
                        if (ssscpUserStatusResponse != null && ssscpUserStatusResponse.status != Resource2.Status.LOADING) {
                            if (ssscpUserStatusResponse.status == Resource2.Status.SUCCESS && ssscpUserStatusResponse.data != null) {
                                // Only result code "200000" lets the reservation go ahead; the
                                // loading indicator then stays up until onReserveResult. Any other
                                // code shows the server's resultInfo text.
                                if (ssscpUserStatusResponse.data.head.resultCode.equals("200000")) {
                                    LSRewardsDetailActivity.getViewModel(LSRewardsDetailActivity.this).reserve();
                                } else {
                                    dismissLoading();
                                    LSRewardsDetailActivity.showRedeemFailDialogFor(LSRewardsDetailActivity.this, ssscpUserStatusResponse.data.head.resultInfo);
                                }
                            } else {
                                // An error status or empty data gets the generic server error
                                // message, with "-" filling its placeholder.
                                dismissLoading();
                                LSRewardsDetailActivity.showRedeemFailDialogFor(LSRewardsDetailActivity.this, String.format(getString(R.string.ls_error_msg_alipay_server_error), "-"));
                            }
                            LSRewardsDetailActivity.getViewModel(LSRewardsDetailActivity.this).sscpUserStatusResult.removeObserver(this);
                        }
                    }
                });
            } else {
                this.viewModel.reserve();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LSRewardsDetailViewModel lSRewardsDetailViewModel = ViewModelProviders.of(this).get(LSRewardsDetailViewModel.class);
        this.viewModel = lSRewardsDetailViewModel;
        // If init rejects the extras, a non-cancelable dialog is shown, and its OK button finishes
        // the page. The early return skips setContentView, so binding is never set on this path.
        if (!lSRewardsDetailViewModel.init(getIntent().getExtras())) {
            new ApiErrorDialogs.DialogBuilder(this).setTitle(getString(R.string.ls_content_not_found)).setCancelable(false).setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> onDialogConfirm(dialog, which)).show2();
            return;
        }
        // The view model and lifecycle owner are set so layout expressions bound to LiveData
        // update while the activity is active.
        RewardsDetailBindingBase rewardsDetailBindingBase = (RewardsDetailBindingBase) DataBindingUtil.setContentView(this, R.layout.v3_activity_rewards_detail);
        this.binding = rewardsDetailBindingBase;
        rewardsDetailBindingBase.setViewModel(this.viewModel);
        this.binding.setLifecycleOwner(this);
        // Listeners and the ad need the binding, so they run only after setContentView.
        setListener();
        handleGoogleAd();
        HockeyAppLogManager instance = HockeyAppLogManager.getInstance();
        HashMap buildProperties = instance.buildProperties();
        // The properties hold the entry time, formatted as Hong Kong time, and the gift ID, with
        // an empty string when the UID is null.
        buildProperties.put("enterTime", HockeyAppLogManager.getInstance().formatHongKongTime());
        String giftId = this.viewModel.campaignRewardUID;
        if (giftId == null) {
            giftId = "";
        }
        buildProperties.put("giftID", giftId);
        String trackedGiftId = this.viewModel.campaignRewardUID;
        // The analytics tracker and the user tracker both receive the UID or "" so that null is
        // never passed.
        AnalyticsTracker.trackRedeemDetail(trackedGiftId != null ? trackedGiftId : "");
        setUpContentDescription();
        HashMap hashMap = new HashMap();
        String eventGiftId = this.viewModel.campaignRewardUID;
        hashMap.put("Gift ID", eventGiftId != null ? eventGiftId : "");
        UserTracker.getInstance().logEvent("Redeem > Gift Details Page", hashMap);
    }

    @Override
    public void onStop() {
        // Android calls onStop whenever the page is hidden, including when a dialog activity or
        // another page covers it, so the exit event can fire more than once per visit.
        String giftId = this.viewModel.campaignRewardUID;
        AnalyticsTracker.trackRedeemDetailExit(giftId != null ? giftId : "");
        super.onStop();
    }

    private void setUpContentDescription() {
        // The back button's content description is set only while the application's current
        // activity exists and is not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(this.binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        }
    }

    private void handleGoogleAd() {
        // The source labels are wrapped in LiveData because showDefaultBanner takes them in that
        // form.
        MutableLiveData mainSource = new MutableLiveData();
        MutableLiveData secondarySource = new MutableLiveData();
        mainSource.setValue(LOG_MAIN_SOURCE);
        secondarySource.setValue(LOG_SECONDARY_SOURCE_DETAIL);
        new BannerAdManager(this).showDefaultBanner(this.binding.llAdsContainer, AdSize.LARGE_BANNER, BannerAdManager.lyGiftRedeemDetailBanner, mainSource, secondarySource);
    }

    private void updateBottomButton(Resource2<CampaignReward> resourceCampaign) {
        // A null reward leaves the button as it is. Out of stock is checked before the redemption
        // status, so a sold-out reward reads out of stock whatever its dates.
        if (resourceCampaign.data != null) {
            if (!resourceCampaign.data.has_stock) {
                setBottomButtonEnable(false);
                this.binding.tvCollectBtn.setText(getString(R.string.v3_redemption_out_of_stock));
                return;
            }
            int status = resourceCampaign.data.checkRedemptionStatus();
            // Statuses -2 and -1 share the coming-soon text, 0 enables redemption, and 1 shows
            // expired. Any other value leaves the button unchanged.
            if (status == -2 || status == -1) {
                setBottomButtonEnable(false);
                this.binding.tvCollectBtn.setText(getString(R.string.rd_coming_soon));
            } else if (status == 0) {
                setBottomButtonEnable(true);
                String point;
                if (resourceCampaign.data.amount != null) {
                    // With an amount, the second line combines points, suffix and amount. For
                    // example, labels "500" and "$10" give "500", the suffix, then "$10", which is
                    // inserted into the v3_redemption_detail_btn_point format.
                    point = resourceCampaign.data.getPointOnlyRequiredLabel() + " " + getString(R.string.v3_redemption_detail_btn_point_suffix) + " " + resourceCampaign.data.getAmountOnlyRequiredLabel();
                } else {
                    point = resourceCampaign.data.getPointOnlyRequiredLabel() + " " + getString(R.string.v3_redemption_detail_btn_point_suffix);
                }
                this.binding.tvCollectBtn2.setVisibility(View.VISIBLE);
                this.binding.tvCollectBtn.setText(getString(R.string.v3_redemption_detail_btn));
                this.binding.tvCollectBtn2.setText(String.format(getString(R.string.v3_redemption_detail_btn_point), point));
            } else if (status == 1) {
                setBottomButtonEnable(false);
                this.binding.tvCollectBtn.setText(getString(R.string.rd_reward_status_expired));
            }
        }
    }

    private void onMemberHeaderStatus(Resource2 resource) {
        // Null and LOADING values are ignored, so the loading indicator closes only on a final
        // result.
        if (resource != null && resource.status != Resource2.Status.LOADING) {
            dismissLoading();
            // Session exceptions are forwarded to their LiveData only when the session reports
            // logged out and the call failed.
            if (!AuthSession.getInstance().isLoggedIn() && resource.status == Resource2.Status.ERROR) {
                Exception exception = resource.error;
                if (exception instanceof ForcedLogoutException) {
                    ((MutableLiveData) this.userHasKicked).postValue((ForcedLogoutException) exception);
                } else if (exception instanceof SessionExpiredException) {
                    ((MutableLiveData) this.tokenExpired).postValue((SessionExpiredException) exception);
                } else if (exception instanceof Adb2cSessionExpiredException) {
                    ((MutableLiveData) this.refreshTokenExpired).postValue((Adb2cSessionExpiredException) exception);
                }
            }
            // Only a response with decrypted data is saved and continues into
            // onMemberHeaderRefresh. Without it, the flow ends once the loading indicator is
            // dismissed.
            if (resource.data != null && ((LSCRMEncryptedResponse) resource.data).decryptedData != null) {
                LsSessionManager.getInstance().saveMember((LSCRMMemberHeaderResponse) ((LSCRMEncryptedResponse) resource.data).decryptedData);
                onMemberHeaderRefresh();
            }
        }
    }

    private void setListener() {
        this.binding.ivGift.setOnClickListener(view -> onPreviewClick(view));
        this.binding.tvStatusLabel.setOnClickListener(view -> onLocationClick(view));
        // observeEvent ties reservation results to this lifecycle, and the result is consumed in
        // onReserveResult or in the error dialog's dismiss.
        this.viewModel.reserveRewardObservable.observeEvent(this, resource -> onReserveResult((ErrorResource) resource));
        // This observer handles the first non-null reward that has a reward master, then removes
        // itself, so the description, terms and tag are set once. A null value or a missing master
        // keeps it attached.
        this.viewModel.campaignReward.observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {
                // Bridges the untyped Observer callback to the typed overload below.
                onChanged((CampaignReward) o);
            }

            public void onChanged(CampaignReward campaignReward) {
                if (campaignReward != null && campaignReward.getRewardMaster() != null) {
                    RewardMaster rewardMaster = campaignReward.getRewardMaster();
                    if (!TextUtils.isEmpty(rewardMaster.description)) {
                        // The description is turned into spans using the reward's link configs.
                        // LSLinkMovementMethod is set so taps on those spans are delivered.
                        SpannableString span = LSSpannableStringGenerator.getSpan(LSRewardsDetailActivity.this, rewardMaster.description, rewardMaster.link_configs, "", view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
                        LSRewardsDetailActivity.getBinding(LSRewardsDetailActivity.this).tvDescriptionDetail.setText(span);
                        LSRewardsDetailActivity.getBinding(LSRewardsDetailActivity.this).tvDescriptionDetail.setMovementMethod(LSLinkMovementMethod.getInstance());
                    }
                    if (!TextUtils.isEmpty(rewardMaster.terms_and_conditions)) {
                        SpannableString span = LSSpannableStringGenerator.getSpan(LSRewardsDetailActivity.this, rewardMaster.terms_and_conditions, rewardMaster.link_configs, "", view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
                        LSRewardsDetailActivity.getBinding(LSRewardsDetailActivity.this).tvTacDetail.setText(span);
                        LSRewardsDetailActivity.getBinding(LSRewardsDetailActivity.this).tvTacDetail.setMovementMethod(LSLinkMovementMethod.getInstance());
                    }
                    // Coming-soon rewards start with the button disabled; campaignRewardSingle
                    // emissions can set its state again later.
                    if (campaignReward.isComingSoon()) {
                        LSRewardsDetailActivity.setBottomButtonEnableFor(LSRewardsDetailActivity.this, false);
                    }
                    LSRewardsDetailActivity.displayLabelFor(LSRewardsDetailActivity.this, campaignReward);
                    LSRewardsDetailActivity.getViewModel(LSRewardsDetailActivity.this).campaignReward.removeObserver(this);
                }
            }
        });
        // Lifecycle-bound, so button updates stop when the activity is destroyed.
        this.viewModel.campaignRewardSingle.observe(this, resource -> handleRewardStatus(this, (Resource2) resource));
        this.binding.icCollectNow.setOnClickListener(view -> onBottomButtonClick(view));
    }

    private void showRedeemFailDialog(String message) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setImageResId(R.drawable.v3_dialog_warn_icon);
        builder.setConfirmText(getString(R.string.Button_Confirm));
        // The dialog is non-cancelable; only its confirm button closes it, and the page stays open
        // for another try.
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setOnActionListener(new CommonDialog.ActionListener() {
            @Override
            public void onAction(CommonDialog commonDialog, CommonDialog.ButtonAction buttonAction) {
                commonDialog.dismiss();
            }
        });
        builder.build().show();
    }

    private void showRedeemSuccessDialog(String rewardName) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setImageResId(R.drawable.v3_icon_tick);
        builder.setConfirmText(getString(R.string.v3_redemption_success_detail_btn1));
        builder.setCancelText(getString(R.string.v3_redemption_success_other_btn));
        builder.setTitle(getString(R.string.v3_redemption_success_title));
        Log.e("fccccc", "ccdddd");
        builder.setMessage(getString(R.string.v3_redemption_success_desc1));
        // Both buttons close the dialog and finish the page; confirm also opens the reward menu
        // first.
        builder.setOnActionListener(new CommonDialog.ActionListener() {
            @Override
            public void onAction(CommonDialog commonDialog, CommonDialog.ButtonAction buttonAction) {
                commonDialog.dismiss();
                if (buttonAction == CommonDialog.ButtonAction.Confirm) {
                    DeepLinkHandler.getInstance().goToMenu(LSRewardsDetailActivity.this, MenuItemType.V3_REWARD);
                    LSRewardsDetailActivity.this.finish();
                    return;
                }
                LSRewardsDetailActivity.this.finish();
            }
        });
        builder.build().show();
    }

    private void resetAllLabels() {
        this.binding.tvGiftTagOutOfStock.setVisibility(View.GONE);
        this.binding.tvGiftTagComingSoon.setVisibility(View.GONE);
        this.binding.tvGiftTagHot.setVisibility(View.GONE);
        this.binding.tvGiftTagLimitedStock.setVisibility(View.GONE);
    }

    private void displayLabel(CampaignReward campaignReward) {
        // All tags are hidden first, and at most one is shown, by priority: out of stock, coming
        // soon, limited stock, then hot. For example, a reward that is both limited and hot shows
        // only the limited-stock tag.
        resetAllLabels();
        if (!campaignReward.has_stock) {
            this.binding.tvGiftTagOutOfStock.setVisibility(View.VISIBLE);
        } else if (campaignReward.isComingSoon()) {
            this.binding.tvGiftTagComingSoon.setVisibility(View.VISIBLE);
        } else if (campaignReward.limited_stock) {
            this.binding.tvGiftTagLimitedStock.setVisibility(View.VISIBLE);
        } else if (campaignReward.hot_item) {
            this.binding.tvGiftTagHot.setVisibility(View.VISIBLE);
        }
    }

    private void setBottomButtonEnable(boolean enable) {
        // The enabled flag is what onBottomButtonClick checks, so disabling here also blocks
        // redemption and not just the look.
        this.binding.icCollectNow.setEnabled(enable);
        if (enable) {
            this.binding.icCollectNow.setBackgroundColor(getResources().getColor(R.color.v3_color_2D70AD));
            this.binding.tvCollectBtn.setTextColor(getResources().getColor(R.color.white));
            return;
        }
        this.binding.icCollectNow.setBackgroundColor(getResources().getColor(R.color.v3_color_E2E7EB));
        this.binding.tvCollectBtn.setTextColor(getResources().getColor(R.color.v3_color_6F8799));
    }

    @SensorsDataInstrumented
    private void onDialogConfirm(DialogInterface dialogInterface, int which) {
        // Closes a page whose reward could not be loaded, then reports the dialog click to the
        // tracking library.
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }

    @SensorsDataInstrumented
    private void onPreviewClick(View view) {
        CampaignReward previewReward = this.viewModel.campaignReward.getValue();
        // A preview opens only when the reward is loaded and has a non-empty image URL; the click
        // is tracked in both cases.
        if (previewReward != null && !TextUtils.isEmpty(previewReward.getImageURL())) {
            Intent intent = new Intent(getApplicationContext(), LSProfilePointPreviewImageActivity.class);
            intent.putExtra("imageUrl", previewReward.getImageURL());
            intent.putExtra("title", getString(R.string.v3_redemption_detail_preview_header));
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLocationClick(View view) {
        DeepLinkHandler.getInstance().goToMenu(this, MenuItemType.V3_LOCATION_DSK);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void onErrorDismiss(ErrorResource errorResource, DialogInterface dialogInterface) {
        // For an ERROR result, the resource is marked consumed only when the user dismisses the
        // error dialog.
        errorResource.markConsumed();
    }

    private void onReserveResult(ErrorResource resourceReserve) {
        Resource2.Status status = resourceReserve.status;
        // ERROR returns early and leaves consumption to the dialog. Every other status goes on to
        // dismissLoading and markConsumed, and SUCCESS also shows the success dialog.
        if (status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorWithButtonText(this, resourceReserve, getString(R.string.ok), dialog -> onErrorDismiss(resourceReserve, dialog), false);
            return;
        } else if (status == Resource2.Status.SUCCESS) {
            CampaignReward value = this.viewModel.campaignReward.getValue();
            String memRewardID = ((LSCRMReserveRewardResponse) ((LSCRMResponse) resourceReserve.data).data).memRewardID;
            showRedeemSuccessDialog(value.getRewardMaster().name);
        }
        dismissLoading();
        resourceReserve.markConsumed();
    }

    @SensorsDataInstrumented
    private void onBottomButtonClick(View view) {
        // A disabled button only records the click.
        if (!this.binding.icCollectNow.isEnabled()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (!AuthSession.getInstance().isLoggedIn()) {
            // A logged-out user in GDPR restriction mode gets the logout prompt; any other
            // logged-out user is sent to registration.
            if (LSGDPRManager.getInstance().isInRestrictionMode()) {
                ApiErrorDialogs.showLogoutPrompt(this, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            DeepLinkHandler.getInstance().openRegistration(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            // Detaching the old call's observer means that after repeated taps only the newest
            // member-header response reaches onMemberHeaderStatus.
            CrmResultLiveData liveData = this.getMemberHeaderCall;
            if (liveData != null) {
                liveData.removeObserver(this.getMemberHeaderObserver);
            }
            showLoading();
            // A fresh member-header summary is fetched each time so the balance check in
            // onMemberHeaderRefresh uses current points.
            this.getMemberHeaderCall = CrmApi.getInstance().getMemberHeaderSummary();
            this.getMemberHeaderCall.observe(this, this.getMemberHeaderObserver);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private void onMemberHeaderRefresh() {
        // The checks run in order: mobile revoked, reward not loaded, Octopus prompt, point
        // balance, then reward type. The first one that stops the flow returns.
        if (LsSessionManager.isMobileRevoked()) {
            ApiErrorDialogs.showError(this, Resource2.error(new ApiErrorDialogs.MobileRevokedException()));
            return;
        }
        CampaignReward value = this.viewModel.campaignReward.getValue();
        if (value == null) {
            return;
        }
        // True when the reward can be redeemed at a free ride redemption location
        boolean hasFreeRideLocation = false;
        // Scans the redemption locations for code "free_ride_redemption_cuc" and stops at the
        // first match.
        if (this.viewModel.campaignReward.getValue() != null && this.viewModel.campaignReward.getValue().getRedemptionLocations().size() > 0) {
            for (RedemptionLocation location : this.viewModel.campaignReward.getValue().getRedemptionLocations()) {
                if (location.code.equals("free_ride_redemption_cuc")) {
                    hasFreeRideLocation = true;
                    break;
                }
            }
        }
        if (this.viewModel.isTicket() && hasFreeRideLocation) {
            // A ticket at such a location needs isUpdateOctopusNo equal to 1. Otherwise an OK-only
            // prompt is shown and redemption stops. A null member skips this check.
            if (LsSessionManager.getMember() != null && LsSessionManager.getMember().isUpdateOctopusNo != 1) {
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setTitle(this.getString(R.string.REV_OCTOPUS_CARD_PROMPT_TITLE));
                builder.setConfirmText(getString(R.string.Button_OK));
                CommonDialog commonDialog = builder.build();
                commonDialog.show();
                return;
            }
        }
        if (LsSessionManager.getMember() != null) {
            // totalPointBalance is a string parsed as a double, and a non-numeric value throws
            // NumberFormatException. For example, "450" against point_required 500 gives 450.0 <
            // 500.0, so the not-enough dialog opens.
            if (Double.parseDouble(LsSessionManager.getMember().totalPointBalance) < ((double) value.point_required)) {
                Intent intent = new Intent(this, V3RewardPointNotEnoughDialogActivity.class);
                // Clears any activities above an existing instance of the dialog.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(CampaignReward.class.getSimpleName(), value);
                startActivityForResult(intent, 102);
                // A zero transition makes the dialog activity appear over this page with no
                // animation.
                overridePendingTransition(0, 0);
                return;
            }
        }
        // These five types open the redemption dialog under request 101, and its OK result starts
        // the reservation in onActivityResult.
        if (this.viewModel.isDigitalCoupon() || this.viewModel.isTicket() || this.viewModel.isQRTicket() || this.viewModel.isEVoucher() || this.viewModel.isSingleJourneyFreeTicket()) {
            Intent intent = new Intent(this, LSRewardsDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(CampaignReward.class.getSimpleName(), value);
            startActivityForResult(intent, 101);
            overridePendingTransition(0, 0);
        } else if (this.viewModel.isOCLTicket()) {
            Intent intent = new Intent(this, LSRewardsDialogActivity.class);
            intent.putExtra(CampaignReward.class.getSimpleName(), value);
            if (this.viewModel.campaignReward.getValue() != null && this.viewModel.campaignReward.getValue().getRedemptionLocations().size() > 0) {
                intent.putExtra(CampaignReward.class.getSimpleName(), value);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 101);
            overridePendingTransition(0, 0);
        } else {
            // Any other reward type logs a click event with the gift ID, or "" when it is null,
            // and then opens the collect page.
            HashMap output = new HashMap();
            output.put("Gift ID", this.viewModel.campaignRewardUID != null ? this.viewModel.campaignRewardUID : "");
            UserTracker.getInstance().logEvent("Redeem > Gift Details > Click Redeem", output);
            Intent intent = new Intent(this, LSPhysicalGiftCollectNowActivity.class);
            intent.putExtra(CampaignReward.class.getSimpleName(), value);
            startActivityForResult(intent, 1001);
        }
    }
}
