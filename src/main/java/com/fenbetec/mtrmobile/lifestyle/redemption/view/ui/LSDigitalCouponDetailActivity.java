/*
 * Shows one digital coupon's details and carries out its redemption. onCreate has the view model
 * read the intent extras and finishes at once if that fails; otherwise it binds the layout and
 * attaches observers. The campaign observer picks the footer button's text and click action from
 * redemptionProcess and couponCodeType. The reward observer fills in the name, description and
 * terms, and the use-coupon observer handles the redemption result. Redemption starts from a QR
 * scan result (request 101), from the footer button, or from a popup of configured call-to-action
 * buttons, where the chosen button's index is replayed after the coupon is used.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalCouponPopupCallToAction;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallInAppWebBrowser;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointPreviewImageActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSDigitalCouponDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartParkingRedemption;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.digitalCoupon.RewardCallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardsTabsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding4.CollectCouponDetailBinding;
import app.deeplink.DeepLinkHandler;
import barcode.QrCodeGenerator;
import ui.dialog.CommonDialog;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields below share redemption state across callbacks. needGoSuccessPage and
 * clickDynamicPopupButtonIndex are written by the scan-result and popup paths and read when the
 * use-coupon result arrives.
 */
public class LSDigitalCouponDetailActivity extends LifeStyleBaseActivity {

    /**
     * Assigned in onCreate before init runs, so onDestroy can still remove observers after a
     * failed init. LiveData ignores removing an observer it never registered.
     */
    private LSDigitalCouponDetailViewModel viewModel;

    /**
     * Stays null when init fails, because setContentView is never reached. Every observer that
     * reads it is attached only after it is assigned.
     */
    private CollectCouponDetailBinding binding;
    private com.fenbetec.mtrmobile.PermissionCheckCallback permissionCallBack;
    /**
     * Set to true only on the scan-result path and never reset. When true, a successful use shows
     * a completion dialog instead of jumping to the wallet tabs.
     */
    private boolean needGoSuccessPage = false;
    /**
     * A value of -1 means no popup button has been chosen. The popup's Confirm and Confirm2 set it
     * to 0 and 1, and the success handler uses it to pick which configured call-to-action to run.
     */
    private int clickDynamicPopupButtonIndex = -1;

    public static final String KEY_EXTRA_REDEEM_LOCATION_ID = "redeemLocID";

    /**
     * onActivityResult handles this request code whatever the resultCode is, always returning to
     * wallet tab 1 and finishing.
     */
    private static final int REQUEST_NEED_BACK_TO_COLLECT_PAGE = 46;

    {
        // Runs when the permission result arrives and does nothing on denial. A logged-in user
        // whose mobile is revoked gets the revoked-mobile error instead of the scanner. Otherwise
        // the scanner opens under request code 101, the same code that onActivityResult turns into
        // a coupon use.
        permissionCallBack = isGrant -> {
            if (isGrant) {
                boolean isMobileRevoked = LsSessionManager.isMobileRevoked();
                boolean isLoggedIn = AuthSession.getInstance().isLoggedIn();

                if (isLoggedIn && isMobileRevoked) {
                    ApiErrorDialogs.showError(LSDigitalCouponDetailActivity.this, Resource.error(new ApiErrorDialogs.MobileRevokedException()));
                    return;
                }

                Intent intent = new Intent(LSDigitalCouponDetailActivity.this, LSRewardScanQrCodeActivity.class);
                startActivityForResult(intent, 101);
            }
        };
    }

    /**
     * A null text is ignored, so nothing is copied and no toast appears. The clip label is empty;
     * only the text matters.
     */
    private void copyText(String text) {
        if (text == null)
            return;

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this, R.string.mgm_after_press_the_copy_button, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders.of(this) returns the same view model instance across configuration
        // changes, so loaded LiveData values survive rotation.
        viewModel = ViewModelProviders.of(this).get(LSDigitalCouponDetailViewModel.class);

        // If init rejects the extras, the method returns before binding, so no observers or click
        // listeners are ever attached.
        if (!viewModel.init(getIntent().getExtras())) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_digital_coupon_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // The collect button only starts the QR flow. The click is tracked after the handler runs,
        // so it is recorded even when nothing happens.
        binding.setOnCollectItemListener(v -> {
            onCollectItemListener();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // setListener must come after the binding is set. observeForever delivers any value the
        // LiveData already holds right away, and the observers write to binding.
        setListener();
        setListenerForRedeem();
        setUpContentDescription();

    }

    /**
     * Only redemptionProcess 1 opens the scanner; other values, or a campaign not loaded yet, do
     * nothing. Unlike permissionCallBack, this path does not check for a revoked mobile.
     */
    private void onCollectItemListener() {
        if (viewModel.campaignLiveData == null
                || viewModel.campaignLiveData.getValue() == null) {
            return;
        }

        DigitalCouponCampaign digitalCouponCampaign = viewModel.campaignLiveData.getValue();
        if (digitalCouponCampaign.redemptionProcess == 1) {//QR
            Intent scanIntent = new Intent(this, LSRewardScanQrCodeActivity.class);
            startActivityForResult(scanIntent, 101);
        }
    }

    /**
     * Footer setup depends on the campaign. With process 1 the listener is attached but the
     * default button text is kept. With process 2 the text and listener depend on couponCodeType.
     * Other processes leave the footer untouched, and the observer then removes itself.
     */
    Observer<DigitalCouponCampaign> liveDataObserver
            = new Observer<DigitalCouponCampaign>() {
        @Override
        public void onChanged(DigitalCouponCampaign campaign) {
            if (campaign == null) {
                return;
            }

            AnalyticsTracker.trackMyRewardGiftDetail(campaign.id);


            int approveLogic = campaign.redemptionProcess;

            if (approveLogic == 1) {
                setUpFooterBtnListener();
            } else if (approveLogic == 2) {
                int codeType = campaign.couponCodeType;

                // footer button text by coupon code type
                switch (codeType) {
                    case 1:
                        // Type 1 gets a footer only if the reward LiveData already holds a reward
                        // master whose digitalCouponCallToAction is enabled. If the reward has not
                        // arrived when the campaign does, the footer stays unset, since this
                        // observer removes itself afterwards.
                        if (viewModel.campaignRewardLiveData.getValue() != null
                                && viewModel.campaignRewardLiveData.getValue().getRewardMaster() != null) {
                            RewardMaster rewardMaster = viewModel.campaignRewardLiveData.getValue().getRewardMaster();
                            RewardCallToAction digitalCouponCallToAction = rewardMaster.digitalCouponCallToAction;
                            if (digitalCouponCallToAction != null && digitalCouponCallToAction.enable) {
                                binding.footerActionButton.setText(rewardMaster.digitalCouponCallToAction.display_text);
                                setUpFooterBtnListener();
                            }
                        }
                        break;
                    // Types 2 to 6 get the QR-code label. Their footer click uses the coupon
                    // directly, with no location id.
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        binding.footerActionButton.setText(getString(R.string.dc_footer_btn_text_qrcode));
                        setUpFooterBtnListener();
                        break;
                    // Types 7 to 12 get the passcode label. The footer click's switch has no case
                    // for them, so a click only records tracking.
                    case 7:
                        binding.footerActionButton.setText(getString(R.string.dc_footer_btn_text_passcode));
                        setUpFooterBtnListener();
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        binding.footerActionButton.setText(getString(R.string.dc_footer_btn_text_passcode));
                        setUpFooterBtnListener();
                        break;
                    // Type 13 attaches no footer listener; it only sets the view model's
                    // isNeedRefreshTip to true.
                    case 13:
                        viewModel.isNeedRefreshTip.setValue(true);
                        break;
                    default:
                        break;
                }
            }

            // This observer was attached with observeForever in setListener, so it is detached only
            // by removing itself here or in onDestroy. A null value returns earlier and keeps it attached,
            // so the footer is set up once, from the first non-null campaign.
            viewModel.campaignLiveData.removeObserver(this);
        }
    };

    /**
     * Skipped when the application's current activity is null or finishing. Otherwise the close
     * button gets a spoken label with a normal button role.
     */
    private void setUpContentDescription() {
        Activity currentAct = MTRMobileApplication.getCurrentActivity();
        if (currentAct == null || currentAct.isFinishing()) {
            return;
        }

        AccessibilityUtils.setContentDescriptionWithRole(
                binding.appBar.closeButton,
                getString(R.string.ls_button_close_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                mContext);
    }

    /**
     * Picks the coupon name in this order. First comes member_wallet_reward_name, but only when
     * memReward is set. If that is empty, the reward master's name is used; with no master, the
     * reward's own name is used. Example: memReward is set and the wallet name is empty, so the
     * master's name is shown. The observer removes itself only after handling a reward with a
     * master; otherwise it stays attached until onDestroy.
     */
    Observer<CampaignReward> memRewardLiveData = new Observer<CampaignReward>() {
        @Override
        public void onChanged(CampaignReward campaignReward) {
            String name = null;

            if (campaignReward != null) {
                if (campaignReward.getRewardMaster() != null) {
                    if (viewModel.memReward != null) {
                        name = campaignReward.getRewardMaster().member_wallet_reward_name;
                    }

                    if (TextUtils.isEmpty(name)) {
                        name = campaignReward.getRewardMaster().name;
                    }
                } else {
                    name = campaignReward.name;
                }

                binding.setCouponName(name);
            }

            if (campaignReward == null || campaignReward.getRewardMaster() == null) {
                return;
            }

            RewardMaster rewardMaster = campaignReward.getRewardMaster();
            if (!TextUtils.isEmpty(rewardMaster.description)) {
                // The description becomes a span whose links come from link_configs. The click
                // callback passed in only records tracking.
                SpannableString text = LSSpannableStringGenerator.getSpan(
                        LSDigitalCouponDetailActivity.this,
                        rewardMaster.description,
                        rewardMaster.link_configs,
                        "",
                        v -> {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }


                );

                binding.expiryText.setText(text);
                // Without a link movement method, the clickable spans in the text would not
                // respond to taps.
                binding.expiryText.setMovementMethod(LSLinkMovementMethod.getInstance());
            }

            // Terms and conditions go into usageText the same way, using the same link configs.
            if (!TextUtils.isEmpty(rewardMaster.terms_and_conditions)) {
                SpannableString text = LSSpannableStringGenerator.getSpan(
                        LSDigitalCouponDetailActivity.this,
                        rewardMaster.terms_and_conditions,
                        rewardMaster.link_configs,
                        "",
                        v -> {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                );

                binding.usageText.setText(text);
                binding.usageText.setMovementMethod(LSLinkMovementMethod.getInstance());
            }

            viewModel.campaignRewardLiveData.removeObserver(this);
        }
    };

    /**
     * The emitted string only gates the update. The text shown is always whatever
     * viewModel.getTime() returns at that moment.
     */
    Observer<String> displayExpiredDate = new Observer<String>() {
        @Override
        public void onChanged(String value) {
            if (value != null) {
                binding.summaryText.setText(viewModel.getTime());
            }
        }
    };

    /**
     * The image click reads the view model's campaignReward field, not the LiveData. A preview
     * opens only when its image URL is non-empty, and the click is tracked either way.
     */
    private void setListener() {
        binding.couponImage.setOnClickListener(v -> {

            if (!TextUtils.isEmpty(viewModel.campaignReward.getImageURL())) {
                Intent intent = new Intent(getApplicationContext(), LSProfilePointPreviewImageActivity.class);
                intent.putExtra("imageUrl", viewModel.campaignReward.getImageURL());
                intent.putExtra("title", getString(R.string.v3_redemption_detail_preview_header));
                startActivity(intent);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // These two observers are not tied to the lifecycle, which is why onDestroy removes them.
        // The displayExpiredDate observer below is removed automatically when the activity is
        // destroyed.
        viewModel.campaignLiveData.observeForever(liveDataObserver);
        viewModel.campaignRewardLiveData.observeForever(memRewardLiveData);
        viewModel.displayExpiredDate.observe(this, displayExpiredDate);

        viewModel.needDisplayCollectionDetail.observe(this, isNeed -> {
        });
    }

    /**
     * The progress dialog follows the same observable, so a spinner shows while a use request is
     * pending. On success the coupon is marked redeemed, and exactly one of three outcomes follows
     * in priority order: replay the chosen popup action, show the success dialog from the scan
     * path, or go to wallet tab 1. Any other status goes to the shared error dialogs.
     */
    public void setListenerForRedeem() {

        getProgressDialogManager().observeWithDefaultKey(viewModel.useCouponObservable, this);

        viewModel.useCouponObservable.observe(this, value -> {
            Resource2 resource = (Resource2) value;

            if (resource.status == Resource.Status.SUCCESS) {
                viewModel.isRedeemed.setValue(true);

                RewardMaster rewardMaster = viewModel.campaignReward.getRewardMaster();
                //dynamic use coupon for use coupon success.
                if (rewardMaster != null && rewardMaster.enableDigitalCouponDynamicLayout != null
                        && rewardMaster.enableDigitalCouponDynamicLayout
                        && clickDynamicPopupButtonIndex > -1) {
                    // The index is 0 or 1, copied from the popup button the user pressed before
                    // the use request was sent.
                    onPopupCallToActionClickListener(rewardMaster.getDigitalCouponPopupCallToActionConfig().get(clickDynamicPopupButtonIndex));
                    return;
                }

                if (needGoSuccessPage) {

                    // This is the scan-path success dialog. It cannot be dismissed by tapping
                    // outside, and only its Confirm button finishes the activity.
                    CommonDialog.Builder builder = new CommonDialog.Builder(this);
                    builder.setImageResId(R.drawable.v3_icon_tick);
                    builder.setConfirmText(getString(R.string.v3_btn_complete));
                    builder.setCanceledOnTouchOutside2(false);
                    builder.setTitle(getString(R.string.v3_reward_detail_coupon_success_redeem_title));
                    builder.setOnActionListener(new CommonDialog.ActionListener() {
                        @Override
                        public void onAction(CommonDialog dialog, CommonDialog.ButtonAction buttonType) {
                            dialog.dismiss();
                            if (buttonType == CommonDialog.ButtonAction.Confirm) {
                                finish();
                            }
                        }
                    });
                    builder.build().show();
                } else {
                    Intent intent = new Intent(this, V3RewardsTabsActivity.class);
                    // CLEAR_TOP brings an existing rewards-tabs activity forward and drops the
                    // activities above it. walletTab 1 selects the wallet's second tab.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("walletMode", "walletMode");
                    intent.putExtra("walletTab", 1);
                    startActivity(intent);
                    finish();
                }
            } else {
                ApiErrorDialogs.showError(this, resource);
            }
        });
    }

    /**
     * The observeForever observers must be removed here. Otherwise the view model, which outlives
     * configuration changes, would keep referencing this destroyed activity and its binding.
     */
    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.campaignLiveData.removeObserver(liveDataObserver);
            viewModel.campaignRewardLiveData.removeObserver(memRewardLiveData);
        }
        super.onDestroy();
    }

    /**
     * The handler reads the current campaign at click time, not the one seen when the listener was
     * attached. Only redemptionProcess 2 acts: type 1 opens the dynamic popup, and types 2 to 6
     * use the coupon at once.
     */
    private void setUpFooterBtnListener() {
        binding.footerActionButton.setFooterButtonOnClickListener(v -> {
            if (viewModel.campaignLiveData == null
                    || viewModel.campaignLiveData.getValue() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            DigitalCouponCampaign digitalCouponCampaign = viewModel.campaignLiveData.getValue();

            int redemptionProcess = digitalCouponCampaign.redemptionProcess;
            if (redemptionProcess == 2) {
                int codeType = digitalCouponCampaign.couponCodeType;

                switch (codeType) {
                    case 1:
                        showDynamicDigitalCouponPopup();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        viewModel.useCoupon(viewModel.coupon, null);
                        break;
                    default:
                        break;
                }
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * A successful scan returns the redeem location id under KEY_RESULT. The deferred callback
     * sets needGoSuccessPage before useCoupon, so the success observer picks the completion dialog
     * when the result arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101
                && resultCode == Activity.RESULT_OK) {

            String redeemLocationId = data.getStringExtra("KEY_RESULT");

            scheduleUpdateAfterOnActivityResult(redeemLocationId, (obj) -> {

                needGoSuccessPage = true;

                viewModel.useCoupon(viewModel.coupon, (String) obj);

            });

        } else if (requestCode == REQUEST_NEED_BACK_TO_COLLECT_PAGE) {

            Intent intent = new Intent(this, V3RewardsTabsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("walletMode", "walletMode");
            intent.putExtra("walletTab", 1);
            startActivity(intent);

            finish();

        }
    }

    /**
     * Builds a confirm popup with up to two action buttons from the configured list, plus an
     * always-present cancel button. A button appears only if it has an action name. When
     * memRewardStatus is 2, it must also have a link config that passes
     * isNeedShowBtnOnPopupWhenCollected. The guard checks the digitalCouponPopupCallToAction
     * field, while the buttons come from getDigitalCouponPopupCallToActionConfig().
     */
    private void showDynamicDigitalCouponPopup() {
        RewardMaster rewardMaster = viewModel.campaignReward.getRewardMaster();

        if (rewardMaster == null || rewardMaster.digitalCouponPopupCallToAction == null) {
            return;
        }

        CommonDialog.Builder builder = new CommonDialog.Builder(this);

        List<DigitalCouponPopupCallToAction> dynamicCouponPopupConfigList = rewardMaster.getDigitalCouponPopupCallToActionConfig();

        if (!dynamicCouponPopupConfigList.isEmpty()) {
            DigitalCouponPopupCallToAction dcPopupBtn = dynamicCouponPopupConfigList.get(0);

            if (dcPopupBtn.callToAction != null
                    && dcPopupBtn.callToAction.action_name != null) {

                // Example: with status 2, a first button whose first mobile_function app_url
                // contains reward_list_collected gets no Confirm text. A second button with
                // smart-parking entries still gets Confirm2.
                if (viewModel.memReward.memRewardStatus == 2) {

                    if (dcPopupBtn.linkConfig != null
                            && isNeedShowBtnOnPopupWhenCollected(dcPopupBtn.linkConfig)) {
                        builder.setConfirmText(dcPopupBtn.callToAction.action_name);
                    }
                } else {
                    builder.setConfirmText(dcPopupBtn.callToAction.action_name);
                }
            }

            if (dynamicCouponPopupConfigList.size() > 1) {
                DigitalCouponPopupCallToAction dcPopup2ndBtn = dynamicCouponPopupConfigList.get(1);
                if (dcPopup2ndBtn.callToAction != null
                        && dcPopup2ndBtn.callToAction.action_name != null) {

                    if (viewModel.memReward.memRewardStatus == 2) {

                        if (dcPopup2ndBtn.linkConfig != null
                                && isNeedShowBtnOnPopupWhenCollected(dcPopup2ndBtn.linkConfig)) {
                            builder.setConfirm2Text(dcPopup2ndBtn.callToAction.action_name);
                        }
                    } else {
                        builder.setConfirm2Text(dcPopup2ndBtn.callToAction.action_name);
                    }
                }
            }

        }
        builder.setCancelText(getString(R.string.v3_reward_detail_dynamic_coupon_confirm_btn_no));
        builder.setCanceledOnTouchOutside2(false);
        builder.setMessage(getString(R.string.v3_reward_detail_dynamic_coupon_confirm_description));
        builder.setOnActionListener(new CommonDialog.ActionListener() {
            @Override
            public void onAction(CommonDialog dialog, CommonDialog.ButtonAction buttonType) {
                // Cancel returns early and leaves clickDynamicPopupButtonIndex as it was.
                dialog.dismiss();
                if (buttonType == CommonDialog.ButtonAction.Cancel) {
                    return;
                }

                if (buttonType == CommonDialog.ButtonAction.Confirm) {
                    clickDynamicPopupButtonIndex = 0;
                } else if (buttonType == CommonDialog.ButtonAction.Confirm2) {
                    clickDynamicPopupButtonIndex = 1;
                }

                // status 1: use the coupon first, the clicked action runs once that succeeds
                if (viewModel.memReward.memRewardStatus == 1) {
                    viewModel.useCoupon(viewModel.coupon, null);
                } else {
                    // For any status other than 1, the chosen action runs immediately, without
                    // using the coupon.
                    onPopupCallToActionClickListener(dynamicCouponPopupConfigList.get(clickDynamicPopupButtonIndex));
                }
            }
        });

        CommonDialog dialog = builder.build();
        dialog.show();

    }

    /**
     * Smart-parking entries always keep the button. Otherwise the button is hidden only when the
     * first mobile_function entry's app_url contains reward_list_collected; later entries are not
     * checked.
     */
    private boolean isNeedShowBtnOnPopupWhenCollected(LinkConfig linkConfig) {
        if (linkConfig.smartParkingRedemption != null
                && !linkConfig.smartParkingRedemption.isEmpty()) {
            return true;
        }

        if (linkConfig.mobile_function != null
                && !linkConfig.mobile_function.isEmpty()
                && linkConfig.mobile_function.get(0).app_url.contains("reward_list_collected")) {
            return false;
        }


        return true;
    }

    /**
     * Does nothing without a link config. Smart parking opens the in-app browser. A mobile
     * function deep-links to the first entry's app_url with the coupon code appended, so app_url U
     * and code C give U?code=C. Any other link goes through openLink, which is the only branch
     * that uses the props map.
     */
    private void onPopupCallToActionClickListener(DigitalCouponPopupCallToAction callToAction) {

        LinkConfig linkConfig = callToAction.linkConfig;
        if (linkConfig == null) {
            return;
        }

        if (linkConfig.smartParkingRedemption != null
                && !linkConfig.smartParkingRedemption.isEmpty()) {

            Intent intent = getIntent(linkConfig);

            startActivity(intent);
        } else {
            Map<String, String> props = new HashMap<>();
            props.put("code", viewModel.coupon.couponCode);

            if (linkConfig.mobile_function != null
                    && !linkConfig.mobile_function.isEmpty()) {
                DeepLinkHandler.getInstance().handleDeepLinkWithUrl(
                        this,
                        Uri.parse(linkConfig.mobile_function.get(0).app_url + "?code=" + viewModel.coupon.couponCode),
                        null
                );

            } else {
                DeepLinkHandler.getInstance().openLink(LSDigitalCouponDetailActivity.this, linkConfig, props);
            }
        }
    }

    /**
     * Overloads Activity.getIntent with a LinkConfig parameter and uses only the first
     * smart-parking entry. Example: website URL W, English locale and coupon code C give
     * W?locale=en-hk&couponid=C. The parking object itself is also passed as a Parcelable.
     */
    private Intent getIntent(LinkConfig linkConfig) {
        MTRSmartParkingRedemption parking = linkConfig.smartParkingRedemption.get(0);
        Intent intent = new Intent(LSDigitalCouponDetailActivity.this, LSMallInAppWebBrowser.class);
        Bundle bundle = new Bundle();

        String isEnglish = MtrUtils.isEnglish() ? "en-hk" : "zh-hk";

        String url = parking.getWebsiteUrl() + String.format("?locale=%s&couponid=%s",
                isEnglish, viewModel.coupon.couponCode);

        bundle.putParcelable("key_smart_parking_redemption_function", parking);
        bundle.putString("key_webURL", url);
        bundle.putBoolean("key_isGotoRedemption", true);
        bundle.putString("key_title", parking.function_name);
        bundle.putBoolean("key_disableWebviewFunctionBar",
                parking.disable_website_function_bar);

        intent.putExtras(bundle);
        return intent;
    }


    /**
     * The drawing is posted so it runs after layout, when the root view has a width. If the width
     * is still 0 the barcode is skipped, with no retry. The width is the root width minus
     * code128_margin; for example, a root width of 1080 px and a margin of 96 px give a 984 px
     * barcode.
     */
    private static void setCodeView(ImageView image, String code) {
        image.getRootView().post(new Runnable() {
            @Override
            public void run() {
                View imageParent = image.getRootView();
                int w = imageParent.getWidth();
                if (w <= 0) {
                    return;
                }

                Context context = image.getContext();

                int h = (int) context.getResources().getDimension(R.dimen.code128_height);
                int width = (int) (w - context.getResources().getDimension(R.dimen.code128_margin));

                Bitmap bm = QrCodeGenerator.getInstance().generateBarcode(code, width, h);

                ViewGroup.LayoutParams params = image.getLayoutParams();
                if (params != null) {
                    params.width = width;
                    params.height = h;
                    image.setLayoutParams(params);
                }

                image.setImageBitmap(bm);
            }
        });
    }

    /**
     * Types 1, 2 and 8 draw a QR code right away at fixed dimension sizes. Types 3 to 6 and 9 to
     * 12 draw a barcode sized to the screen through setCodeView. Any other type, such as 7 or 13,
     * leaves the image unchanged.
     */
    @BindingAdapter("setCouponCode")
    public static void setCouponCode(ImageView image, int codeType, String code) {
        Resources resources = image.getResources();

        switch (codeType) {
            case 1:
            case 2:
            case 8: {
                int w = (int) resources.getDimension(R.dimen.qr_code_width);
                int h = (int) resources.getDimension(R.dimen.qr_code_height);

                Bitmap bm = QrCodeGenerator.getInstance().generateQrCode(code, w, h);

                ViewGroup.LayoutParams params = image.getLayoutParams();
                if (params != null) {
                    params.width = w;
                    params.height = h;
                    image.setLayoutParams(params);
                }

                image.setImageBitmap(bm);
            }
            break;
            case 3:
            case 9: {
                setCodeView(image, code);
            }
            break;
            case 4:
            case 10: {
                setCodeView(image, code);
            }
            break;
            case 5:
            case 11: {
                setCodeView(image, code);
            }
            break;
            case 6:
            case 12: {
                setCodeView(image, code);
            }
            break;
            default:
                break;
        }
    }

    /**
     * If the layout params are not margin params, including when they are null, the call does
     * nothing.
     */
    @BindingAdapter("setLayoutMarginBottom")
    public static void setLayoutMarginBottom(View view, float marginBottom) {

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            // Cast to MarginLayoutParams to access margin properties
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;

            // The float value is truncated toward zero, so a bottom margin of 12.7 becomes 12 px.
            marginParams.bottomMargin = (int) marginBottom;
            view.setLayoutParams(params);
        }
    }

}
