/*
 * Shows the result screen after a stamp card reward is collected, as a full-screen-width activity
 * that outside taps cannot close. onCreate reads the redemption extras, picks the points or gift
 * wording from the "type" extra and wires the listeners. The subtitle button either fetches wallet
 * detail for the earned reward (types 0 and 4) and forwards to a reward detail screen once
 * walletResultObservable reports back, or opens the points history. Back press and the title
 * button both return to the stamp card detail screen, and each jump to another screen here is
 * followed by finish().
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCard;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardRedeemSuccessShow;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCollectSuccessViewModel;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import app.format.NewsFeedUtils;
import app.binding8.StampCollectSuccessBinding;
import app.config2.LocalizedData;
import app.image.ImageLoaderFacade;

public class LSRewardStampCardCollectSuccessActivity extends LifeStyleBaseActivity {

    private LSRewardsStampCollectSuccessViewModel viewModel;
    private StampCollectSuccessBinding binding;
    private StampCardRedeemSuccessShow successShow;
    /**
     * Types 1 and 3 pick the points wording and every other value picks the gift wording;
     * separately, only 0 and 4 take the wallet-detail path in setListener.
     */
    private int type;
    private String datetime;
    /**
     * Read without a null check in the subtitle listener, the wallet observer and onComplete, so
     * the "stampCardItem" extra must be present.
     */
    private StampCard stampCard;
    private LSRewardsWalletViewModel.Entry entry;
    /**
     * Supplies campaign_reward_id and the reward_master category for the wallet entry, and is the
     * single reward passed to the promotion screen; it is read only after a successful
     * wallet-detail result.
     */
    private CampaignReward reward;
    private CampaignReward campaignReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSRewardsStampCollectSuccessViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_reward_stamp_card_collect_success);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Outside taps must not close this screen, so the user leaves through the buttons or back
        // press, which route back to the stamp card detail screen.
        setFinishOnTouchOutside(false);
        settingWindow(getWindow());
        type = getIntent().getIntExtra("type",0);
        datetime = getIntent().getStringExtra("stampCardRedeemDate");
        // successShow is dereferenced right below and in setGiftUI without a null check, so
        // callers must pass this extra.
        successShow = getIntent().getParcelableExtra("stampCardRedeemShowData");
        stampCard = (StampCard)getIntent().getParcelableExtra("stampCardItem");
        reward = (CampaignReward)getIntent().getParcelableExtra("rewardItem");
        viewModel.setShowType(type);
        // Computed for every type, gift types included, so getMtrPoints is read even when only the
        // gift wording is shown.
        String point = LocalizedData.normalizeNumber(successShow.getMtrPoints());
        // Cases 0, 2, 4 and default all show the gift wording with the "rewardName" extra; only 1
        // and 3 show the points wording.
        switch (getIntent().getIntExtra("type",0)) {
            case 0:
                setGiftUI(getIntent().getStringExtra("rewardName"));
                break;
            case 1:
                setPointUI(point);
                break;
            case 2:
                setGiftUI(getIntent().getStringExtra("rewardName"));
                break;
            case 3:
                setPointUI(point);
                break;
            case 4:
                setGiftUI(getIntent().getStringExtra("rewardName"));
                break;
            default:
                setGiftUI(getIntent().getStringExtra("rewardName"));
                break;
        }
        // The listeners and onComplete read the date back from viewModel.redeemDate rather than
        // from the datetime field.
        viewModel.setRedeemDate(datetime);
        setListener();
    }

    /**
     * The points string goes through NewsFeedUtils.formatNumber into the title format; unlike
     * setGiftUI, the icon is left as the layout defines it.
     */
    private void setPointUI(String mtrPoints) {
        binding.buttonText.setText(String.format(getString(R.string.v3_stamp_earn_point_title), NewsFeedUtils.formatNumber(mtrPoints)));
        binding.messageText.setText(getString(R.string.v3_promote_code_earn_point_desc));
        binding.subtitleText.setText(getString(R.string.v3_promote_code_earn_point_btn_view_2));
    }

    /**
     * Only the width is changed, to the full screen width; the height keeps the window's own
     * value, and a null window is skipped.
     */
    private void settingWindow(Window window) {
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = MtrUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }

    /**
     * FIT_CENTER scales the whole successShow image into the icon without cropping.
     */
    private void setGiftUI(String giftName) {
        binding.buttonText.setText(String.format(getString(R.string.v3_redemption_success_title_1), giftName) );
        binding.messageText.setText(getString(R.string.v3_stamp_earn_reward_desc));
        binding.subtitleText.setText(getString(R.string.v3_stamp_earn_reward_btn_view));
        binding.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoaderFacade.requestFor(successShow.getImageUrl()).into(binding.icon);
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    @Override
    protected boolean handleBackPressed() {
        onComplete();
        return true;
    }

    private void setListener() {
        binding.subtitleText.setOnClickListener(view -> {
            // Runs for every type before the branch, passing the card's id and number with the
            // redeem date held by the view model.
            LSStampCardDetailActivity.markLastRedeemMsg(stampCard.getMemStampCardID(), stampCard.getMemStampCardNo(), viewModel.redeemDate.getValue());
            // The loading shown here is dismissed by the walletResultObservable observer below;
            // types 1, 2, 3 and others take the points-history path, type 2 included even though
            // it shows the gift wording.
            if (type == 0 || type == 4) {
                showLoading();
                viewModel.getWalletDetial(successShow.getMemRewardID());
            } else {
                UserTracker.getInstance().logEvent("Profile > Click Transaction", null);
                // Offline, a no-network dialog is shown and this screen stays open.
                if (MtrUtils.isNetworkAvailable(this)) {
                    Intent intent = new Intent(this, LSProfilePointActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ApiErrorDialogs.showNoNetworkError(this);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.titleText.setOnClickListener(view -> {
            onComplete();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Registered once in onCreate and tied to this activity's lifecycle, so results arriving
        // while stopped are delivered on return.
        viewModel.walletResultObservable.observe(this, value -> {
            Resource2<LSCRMResponse<LSCRMGetWalletDetailResponse>> it = (Resource2<LSCRMResponse<LSCRMGetWalletDetailResponse>>) value;
            if (it.status == Resource.Status.SUCCESS) {
                LSCRMGetWalletResponse.MemReward memReward = new LSCRMGetWalletResponse.MemReward();
                // With null detail data, memReward stays empty and neither navigation branch below
                // runs, so the screen stays with loading dismissed.
                if (it.data.data != null) {
                    memReward.setCampaignRewardID(reward.campaign_reward_id);
                    memReward.setMemRewardID(successShow.getMemRewardID());
                    memReward.setDcCampaignID(it.data.data.dcCampaignID);
                    memReward.setDcRuleID(it.data.data.dcRuleID);
                    memReward.setExpiryDate(successShow.getExpiryDate());
                    memReward.setMemRewardStatus(1);
                    // Starts at "1", the same code the mapping gives physical_gift and unknown
                    // categories; for example category "evoucher" becomes "6" and
                    // setRewardType(6).
                    String rewardType = "1";
                    try {
                        // Map the reward category to the wallet reward type
                        rewardType = reward.reward_master.get(0).category;
                        switch (rewardType) {
                            case "physical_gift":
                                rewardType = "1";
                                break;
                            case "digital_coupon":
                                rewardType = "2";
                                break;
                            case "ticket":
                                rewardType = "3";
                                break;
                            case "evoucher":
                                rewardType = "6";
                                break;
                            case "single_journey_free_ticket":
                                rewardType = "7";
                                break;
                            default:
                                rewardType = "1";
                                break;
                        }
                        // Every mapped value is numeric, so parseInt succeeds; an exception from a
                        // null or empty reward_master ends the mapping and leaves the reward type
                        // unset on memReward.
                        memReward.setRewardType(Integer.parseInt(rewardType));
                    } catch (Exception e) {

                    }
                }
                entry = new LSRewardsWalletViewModel.Entry(memReward, reward);
                // Routing uses the server's rewardType, not the mapped one: 1, 3, 6 and 7 open the
                // physical gift detail with its redemption location, and any other value, such as
                // 2, opens the promotion detail.
                if (it.data.data != null && (it.data.data.rewardType == 1 || it.data.data.rewardType == 3 || it.data.data.rewardType == 6 || it.data.data.rewardType == 7)) {
                    Intent intent = new Intent(this, LSPhysicalGiftDetailActivity.class);
                    intent.putExtra("campaignReward", entry.campaignReward);
                    intent.putExtra("memReward", entry.memReward);
                    intent.putExtra("redeemLocID", it.data.data.redeemLocID);
                    intent.putExtra("stampCardId", stampCard.getMemStampCardID());
                    intent.putExtra("memStampCardNo", stampCard.getMemStampCardNo());
                    intent.putExtra("redeemDate", viewModel.redeemDate.getValue());
                    startActivity(intent);
                    finish();
                } else if (it.data.data != null) {
                    // Wraps the server's dcCampaignID and the one collected reward into a
                    // single-item PrivilegePromotion that also carries the coupon code.
                    List<Campaign> campaigns = new ArrayList<>();
                    campaigns.add(new Campaign(it.data.data.dcCampaignID));
                    List<CampaignReward> rewardList = new ArrayList<>();
                    rewardList.add(reward);
                    PrivilegePromotion privilegePromotion = new PrivilegePromotion(campaigns, rewardList, it.data.data.dcCouponCode);
                    Intent intent = new Intent(this, LSPrivilegePromotionDetailActivity.class);
                    intent.putExtra(PrivilegePromotion.class.getSimpleName(), privilegePromotion);
                    intent.putExtra("stampCardId", stampCard.getMemStampCardID());
                    intent.putExtra("memStampCardNo", stampCard.getMemStampCardNo());
                    intent.putExtra("redeemDate", viewModel.redeemDate.getValue());
                    startActivity(intent);
                    finish();
                }
            } else {
                // On failure the server's display message becomes the title; the dialog cannot be
                // cancelled, OK only closes it, and the user stays on this screen.
                new ApiErrorDialogs.DialogBuilder(this)
                        .setTitle(it.data.getDisplayMessage())
                        .setCancelable(false)
                        .setPositiveButton(MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.Button_OK), null)
                        .show();
            }
            // Clearing the value means a later observer, such as one added after recreation, does
            // not receive this result again.
            viewModel.walletResultObservable.setValue(null);
            dismissLoading();
        });
    }

    /**
     * Finishing after the start keeps this success screen out of the back stack, so back from the
     * detail screen does not return here.
     */
    private void onComplete() {
        Intent intent = new Intent(this, LSStampCardDetailActivity.class);
        intent.putExtra("stampCardId", stampCard.getMemStampCardID());
        intent.putExtra("memStampCardNo", stampCard.getMemStampCardNo());
        intent.putExtra("redeemDate", viewModel.redeemDate.getValue());
        startActivity(intent);
        finish();
    }
}
