/*
 * Runs the promotion-code redemption screen. The user types a code, or is handed one, and the
 * footer button asks PromoCodeViewModel to redeem it. Observers on the view model's LiveData then
 * turn each result into an earn dialog or an error dialog. A points reward opens the counter
 * dialog directly, a campaign reward first fetches its CMS entry, and stamp rewards load details
 * per stamp card and open a stamp or prize dialog for each. Every earn dialog is started with
 * request code 1001, and a result code of 1001 sends the user back. The isSubmitting flag and
 * viewModel.clear() keep one redemption going at a time and reset state after each outcome.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ads.BannerAdManager;
import app.ui.binding.ProfilePromotionCodeBinding;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.earn_point.counter_earn.LSCounterEarnDialog;
import com.fenbetec.mtrmobile.lifestyle.earn_point.stamp_card_earn.LSStampEarnDialog;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMSubmitPromotionCodeResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;
import com.fenbetec.mtrmobile.v3.ui.main.SourceHolder;
import com.fenbetec.mtrmobile.v3.utils.EventBusManager;
import com.fenbetec.mtrmobile.v3.utils.MainThread;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.format.NewsFeedUtils;
import app.viewmodel4.PromoCodeViewModel;

import java.util.HashMap;

import utilV2.AccessibilityUtils;

public class LSProfilePromotionCodeActivity extends LifeStyleBaseActivity {

    private ProfilePromotionCodeBinding binding;
    private PromoCodeViewModel viewModel;
    /**
     * Set when a submit starts and reset on every redeemResult emission. While it is set, further
     * footer taps don't call redeemPromoCode again, so repeated taps send one request.
     */
    private boolean isSubmitting = false;
    /**
     * Kept so onDestroy can detach it, because rewardDetails is observed with observeForever and
     * so isn't tied to this activity's lifecycle.
     */
    private Observer rewardDetailsObserver;
    private void onCampaignNotFoundDismissed(DialogInterface dialog) {
        viewModel.clear();
    }
    private void onErrorDialogDismissed(DialogInterface dialog) {
        viewModel.clear();
    }
    /**
     * Runs after a campaign-type redemption (rewardType 1) has requested its CMS entry. It needs
     * the redeem response still held in redeemResult for its datetime, so it returns early if that
     * value or its data is null. On success with an entry, the reward master's wallet reward name
     * goes into the counter dialog in the points extra. A missing entry and an error status each
     * show an error dialog whose dismissal clears the view model. Any other status falls through
     * without action.
     */
    private void handleCampaignRewardResult(Resource2<LSCMSCampaignRewardResponse> result) {
        Resource2<LSCRMResponse<LSCRMSubmitPromotionCodeResponse>> promoResource =
                (Resource2<LSCRMResponse<LSCRMSubmitPromotionCodeResponse>>) viewModel.redeemResult.getValue();

        if (promoResource == null || promoResource.data == null) {
            return;
        }
        if (result.status == Resource2.Status.SUCCESS && result.data != null) {
            CampaignReward reward = result.data.getEntry();
            if (reward != null) {
                String datetime = promoResource.data.datetime;
                String qty = reward.getRewardMaster().member_wallet_reward_name;
                Intent intent = new Intent(LSProfilePromotionCodeActivity.this, LSCounterEarnDialog.class);
                intent.putExtra("KEY_DATE", datetime);
                intent.putExtra("KEY_POINTS_EARNED", qty);
                intent.putExtra("KEY_IS_FROM_PRO_CODE", true);
                // The image extra is added only when the entry has an image URL.
                if (reward.getImageURL() != null) {
                    intent.putExtra("KEY_IMAGE", reward.getImageURL());
                }
                startActivityForResult(intent, 1001);
                // Cleared once the dialog is launched, as in the points success path.
                viewModel.clear();
            } else {
                ApiErrorDialogs.showErrorOnDismiss(this, Resource2.error(new ApiErrorDialogs.WrappedException("Could not submit promotion code - could not find campaign reward on CMS")), dialog -> onCampaignNotFoundDismissed(dialog));
            }
        } else if (result.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, result, dialog -> onErrorDialogDismissed(dialog));
        }
    }

    /**
     * Configures the ad helper with this screen's cell and banner containers, the promotion-code
     * ad unit ids and analytics labels, then loads. It is bound to this activity's lifecycle and
     * reports to the inherited fullScreenHelper.
     */
    private void handleGoogleAd() {
        GoogleAdHelper.AdRequestBuilder builder = new GoogleAdHelper.AdRequestBuilder(this);
        builder.setLifecycleOwner(this);
        builder.setAdListener(fullScreenHelper);
        builder.setCellContainer(findViewById(R.id.rl_cell_ads));
        builder.setDoublerContainer(findViewById(R.id.llAdsContainer));
        String cellId = BannerAdManager.pcListCellAd;
        String doublerId = BannerAdManager.pcListBanner;
        String videoCellId = BannerAdManager.pcListVideoCellAd;
        builder.setCellAdUnitId(cellId);
        builder.setDoublerAdUnitId(doublerId);
        builder.setVideoAdUnitId(videoCellId);
        builder.setAnalyticsScreen("Promotion");
        builder.setAnalyticsSource("Promotion Code");
        builder.load();
    }

    private void initUI() {
        // A non-empty key_pre_enter_code extra pre-fills the input through promoCode, which the
        // binding displays. An empty or missing extra leaves promoCode untouched.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("key_pre_enter_code"))) {
            viewModel.promoCode.setValue(getIntent().getStringExtra("key_pre_enter_code"));
        }
    }

    /**
     * Static so it can be posted as a delayed method reference without capturing the activity. It
     * posts the redeem source on the event bus.
     */
    private static void trackRedeemPromoCode() {
        EventBusManager.getInstance().post(new SourceHolder("RedeemPromoCode"));
    }
    /**
     * Runs when the user dismisses an error that carried response data. It marks that response
     * consumed and then clears the view model.
     */
    private void onSubmitErrorDismissed(ErrorResource promoResource, DialogInterface dialog) {
        promoResource.markConsumed();
        viewModel.clear();
    }

    /**
     * The hint hides while the input has focus and returns when focus leaves, including when a
     * touch anywhere clears focus in dispatchTouchEvent.
     */
    private void updateHintVisibility(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.hint.setVisibility(View.GONE);
        } else {
            binding.hint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the screen hides the keyboard and clears the input's focus before normal
        // dispatch, which also brings the hint back through updateHintVisibility.
        if (ev != null) {
            MtrUtils.hideKeyboardActivity(LSProfilePromotionCodeActivity.this);
            binding.promotionCodeInput.clearFocus();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An earn dialog finished: report the redemption shortly after and leave this page.
        if (resultCode == 1001) {
            // Only the result code is tested, not the request code. The tracking runs on the main
            // thread 300 ms later, while onBackPressed runs at once.
            MainThread.Companion.postDelayed(LSProfilePromotionCodeActivity::trackRedeemPromoCode, 300L);
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserTracker.getInstance().logEvent("Promotion Code Page", null);
        // The view model is obtained before the binding is created, so setViewModel and the later
        // listeners and observers all have it.
        this.viewModel = ViewModelProviders.of(this).get(PromoCodeViewModel.class);
        this.binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_profile_promotion_code);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.promotionCodeInput.setOnFocusChangeListener(this::updateHintVisibility);
        initUI();
        setListener();
        setUpContentDescription();
        handleGoogleAd();
    }

    private void setUpContentDescription() {
        // Labels are set only while the app's current activity exists and is not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibilityText(binding.header.title, getString(R.string.pro_promotion_code_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setAccessibilityText(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setAccessibilityText(this.binding.promotionCodeInput, getString(R.string.pro_promotion_code_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    public void setListener() {
        binding.footer.setFooterButtonOnClickListener(v -> {
            // When the first element of the promoCodeInvalid pair is FALSE, the input shows its
            // error and no request is made. Any other value, including a null first element, goes
            // on to submit.
            if (Boolean.FALSE.equals(((android.util.Pair) viewModel.promoCodeInvalid.getValue()).first)) {
                this.binding.promotionCodeInput.showError();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!isSubmitting) {
                isSubmitting = true;
                showLoading(getString(R.string.loading));
                UserTracker.getInstance().logEvent("Promotion Code > Submit", null);
                viewModel.redeemPromoCode();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Show loading for submit and campaign reward lookup.
        getProgressDialogManager().observeWithDefaultKey(viewModel.redeemResult, this);
        getProgressDialogManager().observeWithDefaultKey(viewModel.campaignRewardResult, this);

        // Each map emitted by rewardDetails opens one dialog. A "stamp" category shows the earned
        // count, card name and program id; anything else shows a prize dialog with just its name.
        // Both use request code 1001, so closing either can end the page through onActivityResult.
        this.viewModel.rewardDetails.observeForever(rewardDetailsObserver = new Observer() {
            public void handleReward(HashMap dataMap) {
                if(((String)dataMap.get("category")).equals("stamp")) {
                    String stampQty = (String)dataMap.get("earned");
                    String stampName = (String) dataMap.get("name");
                    String stampProgramID = (String) dataMap.get("programID");

                    Intent intent = new Intent(LSProfilePromotionCodeActivity.this, LSStampEarnDialog.class);
                    intent.putExtra("KEY_DATE", "");
                    intent.putExtra("KEY_STAMPS", stampQty);
                    intent.putExtra("KEY_STAMP_NAME", stampName);
                    intent.putExtra("KEY_STAMP_PROGRAM_ID", stampProgramID);
                    intent.putExtra("KEY_IMAGE", "img_tml_stamp_successful_msg");
                    intent.putExtra("KEY_IS_FROM_PRO_CODE", true);
                    startActivityForResult(intent, 1001);
                } else {
                    String prizeName = (String)dataMap.get("name");

                    Intent intent = new Intent(LSProfilePromotionCodeActivity.this, LSStampEarnDialog.class);
                    intent.putExtra("KEY_DATE", "");
                    intent.putExtra("KEY_STAMP_NAME", prizeName);
                    intent.putExtra("KEY_IMAGE", "img_tml_prize_successful_msg");
                    intent.putExtra("KEY_IS_FROM_PRO_CODE", true);
                    startActivityForResult(intent, 1001);
                }

            }

            @Override
            public void onChanged(Object value) {
                handleReward((HashMap) value);
            }
        });

        // Each emission first hides the loading indicator and reopens submission. Errors show a
        // dialog whose dismissal marks the response consumed and clears the view model. A success
        // is routed on rewardType: 2 is points, 1 is a campaign reward to look up, 0 is stamp
        // cards.
        viewModel.redeemResult.observe(this, value -> {
            ErrorResource<LSCRMResponse<LSCRMSubmitPromotionCodeResponse>> response =
                    (ErrorResource<LSCRMResponse<LSCRMSubmitPromotionCodeResponse>>) value;
            dismissLoading();
            isSubmitting = false;
            if ((response).status == Resource2.Status.ERROR && response.data != null) {
                ApiErrorDialogs.showErrorOnDismiss(this, response, (dialog) -> onSubmitErrorDismissed(response, dialog));
                return;
            } else if ((response).status == Resource2.Status.ERROR) {
                ApiErrorDialogs.showErrorOnDismiss(this, response, dialog -> {
                    response.markConsumed();
                    viewModel.clear();
                });
                return;
            }
            if ((response).status == Resource2.Status.SUCCESS) {
                if (response.data != null) {
                    if (response.data.data != null) {
                        // Points reward: the earned count is formatted with
                        // NewsFeedUtils.formatNumber and shown at once in the counter dialog with
                        // the response's datetime. The response is then consumed and cleared.
                        if (response.data.data.rewardType == 2) {
                            String datetime = response.data.datetime;
                            String qty = NewsFeedUtils.formatNumber(response.data.data.pointEarned);

                            Intent intent = new Intent(LSProfilePromotionCodeActivity.this, LSCounterEarnDialog.class);
                            intent.putExtra("KEY_DATE", datetime);
                            intent.putExtra("KEY_POINTS_EARNED", qty);
                            intent.putExtra("KEY_REWARD_TYPE", response.data.data.rewardType);
                            intent.putExtra("KEY_IS_FROM_PRO_CODE", true);
                            startActivityForResult(intent, 1001);
                            response.markConsumed();
                            viewModel.clear();
                            return;
                        } else if (response.data.data.rewardType == 1) {
                            // The view model is not cleared on this path because
                            // handleCampaignRewardResult still reads redeemResult when the
                            // campaign lookup answers.
                            viewModel.getCampaignReward(response.data.data.campaignRewardID);
                        }

                        if(response.data.data.rewardType == 0) {
                            // Each stamp-card entry requests its reward details, with
                            // earnedQuantity formatted as a decimal string (e.g. 3 becomes "3").
                            // Each result later opens a dialog through the rewardDetails observer.
                            for(LSCRMSubmitPromotionCodeResponse.PromotionCodeMemStampListItem item : response.data.data.memStampList) {
                                viewModel.loadRewardDetails(item.rewardID, String.format("%d", item.earnedQuantity), item.stampCardProgramID);
                            }

                            viewModel.clear();
                        }

                        return;
                    }
                }
            }
        });

        // Handle campaign reward result.
        viewModel.campaignRewardResult.observe(this, (result) -> handleCampaignRewardResult((Resource2<LSCMSCampaignRewardResponse>) result));
    }

    @Override
    protected void onDestroy() {
        // Removing the forever observer here stops it from holding and calling into this activity
        // after destruction.
        if (rewardDetailsObserver != null) {
            viewModel.rewardDetails.removeObserver(rewardDetailsObserver);
        }
        super.onDestroy();
    }

    /**
     * Opts this screen into the base activity's mute control, alongside the video cell ad unit set
     * in handleGoogleAd.
     */
    @Override
    protected boolean supportMuteControl() {
        return true;
    }
    @Override
    protected boolean supportVideoCellAd() {
        return true;
    }
}
