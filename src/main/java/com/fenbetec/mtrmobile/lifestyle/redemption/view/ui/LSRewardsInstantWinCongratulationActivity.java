/*
 * Shows a dialog-sized result screen after an instant-win draw, worded by the draw result passed
 * in the launching Intent. onCreate sizes the window to 80% of the screen width and binds the
 * layout, then init fills the texts by reward type, and setListener wires the action button and
 * the view model observers. For reward type 3, init requests the reward master, and the button
 * opens the reward detail only after that result has arrived. A successful wallet result builds
 * memReward and requests the campaign reward, whose result opens a physical-gift or coupon detail
 * page and closes this screen.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import databinding.LSRewardsInstantWinCongratulationBinding;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinCongratulationViewModel;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import utilV2.Logger;
import app.binding.checkbox.PointFormatsKt;

public class LSRewardsInstantWinCongratulationActivity extends LifeStyleBaseActivity {

    /**
     * Draw result from the "instWinDraw" extra; init swaps in an empty response when the extra is
     * absent, so the getters below never run on null.
     */
    private InstWinDrawResponse instWinDraw;
    /**
     * As the switches use it: 1 shows points earned, 2 a multiplier plus points, 3 a named reward
     * from the reward master, 4 a thank-you with no reward.
     */
    private int rewardType;
    public static final String TAG = LSRewardsInstantWinCongratulationActivity.class.getSimpleName();
    private CampaignReward campaignReward; /*! Reward from getCampagnReward. */
    /**
     * Stays null until a successful wallet result with data arrives.
     */
    private LSCRMGetWalletResponse.MemReward memReward; /*! Reward from getWallet (for DCCampaignID, DCRuleID). */
    private LSRewardsWalletViewModel.Entry entry; /* memReward + campaignReward. */
    /**
     * Kept because the campaign-reward observer reads rewardType, redeemLocID, dcCampaignID and
     * dcCouponCode from it; that request is only sent from the wallet observer, so this is set
     * first.
     */
    private Resource2<LSCRMResponse<LSCRMGetWalletDetailResponse>> resource;     /* getWallet API resource */

    private ICampaign iCampaign;

    private LSRewardsInstantWinCongratulationBinding binding;
    private LSRewardsInstantWinCongratulationViewModel viewModel;

    /**
     * Set once a wallet result has been handled, whether it succeeded or failed.
     */
    private boolean getWalletData = false;
    private boolean getRewardData = false;
    /**
     * Set when the reward master emits; until then the type-3 button tap does nothing.
     */
    private boolean getRewardMasterData = false;

    /**
     * Must run after onCreate has created binding and viewModel, because it writes to views and
     * may call getRewardMaster.
     */
    private void init(){
       instWinDraw = getIntent().getParcelableExtra("instWinDraw");
       iCampaign = getIntent().getParcelableExtra("ICampaign");

       // Falls back to an empty ICampaign when the extra is missing.
       if(iCampaign == null)
           iCampaign = new ICampaign();

       if(instWinDraw == null)
           instWinDraw = new InstWinDrawResponse();

       // Empty placeholder until the campaign observer replaces it with the first returned entry.
       campaignReward = new CampaignReward();

        rewardType = instWinDraw.getRewardType();
        // Type 4 has no reward, so it logs "0" as the reward ID.
        if(rewardType == 4) {
            HockeyAppLogger.getInstance().trackAction("ShowCongratPrompt", "DrawNowButton",
                    instWinDraw.instWinCampaignID,
                    "0");
        }else {
            HockeyAppLogger.getInstance().trackAction("ShowCongratPrompt", "DrawNowButton",
                    instWinDraw.instWinCampaignID,
                    instWinDraw.getRewardID());
        }

        // Any value other than 1 to 4 leaves the layout texts as they are.
        switch (rewardType){
            case 1:
                binding.contentText.setText(getString(R.string.instant_win_got_congratulation_content_1));
                // Text is the formatted points, a space, then the mark string.
                binding.rewardText.setText(PointFormatsKt.formatPoint(instWinDraw.getPointEarned()) + " " + getString(R.string.instant_win_mark));
                binding.actionButton.getBtnButton().setText(getString(R.string.instant_win_view));
                break;

            case 2:
                binding.contentText.setText(getString(R.string.instant_win_got_congratulation_content_1));
                // Multiplier, then the "times" string, a space and the mark string; the points
                // earned go on the second row.
                binding.rewardText.setText(PointFormatsKt.formatMultiplier(instWinDraw.getPointMultiplier()) + getString(R.string.instant_win_times) + " " + getString(R.string.instant_win_mark));
                binding.secondContentText.setText(getString(R.string.instant_win_got_congratulation_content_2_2));
                binding.secondRewardText.setText(PointFormatsKt.formatPoint(instWinDraw.getPointEarned()) + " " + getString(R.string.instant_win_mark));
                // Only type 2 shows the second reward row.
                binding.secondRewardLayout.setVisibility(View.VISIBLE);
                binding.actionButton.getBtnButton().setText(getString(R.string.instant_win_view));
                break;

            case 3:
                //  Call the getRewardMasterAPI
                viewModel.getRewardMaster(instWinDraw.getRewardID());
                binding.contentText.setText(getString(R.string.instant_win_got_congratulation_content_1));
                binding.actionButton.getBtnButton().setText(getString(R.string.instant_win_to_reward));
                break;

            case 4:
                binding.titleText.setText(getString(R.string.instant_win_thank_you));
                binding.contentText.setText(getString(R.string.instant_win_thank_you_btn));
                binding.actionButton.getBtnButton().setText(getString(R.string.instant_win_got_it));
                break;
        }
    }

    private void setListener(){

        // Routes the tap by reward type: points types open the transaction detail, type 3 the
        // reward detail, anything else just closes.
        binding.actionButton.getBtnButton().setOnClickListener(view -> {
            Logger.debug(TAG, "rewardType : " + rewardType);
            switch (rewardType){
                case 1:
                case 2:
                    //  Go to the transaction detail page
                    toTransactionDetailPage(instWinDraw.getTrxID());
                    break;

                case 3:
                    //  If getRewardMaster success, can to the reward detail page
                    if(getRewardMasterData){
                        DeepLinkHandler.getInstance().openMemRewardDetail(this, instWinDraw.getMemRewardID());
                    }
                    break;

                default:
                    finish();
                    break;
            }
            // Runs after routing, so it still reports taps that called finish().
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        viewModel.rewardMaster.observe(this,rewardMaster -> {

            // Only type 3 shows the name; the flag below is set for every type.
            if(rewardType == 3) {
                // A null or empty reward ID shows the unknown-reward text instead of the master's
                // name.
                if(instWinDraw.getRewardID() != null && instWinDraw.getRewardID().length() != 0)
                    binding.rewardText.setText(rewardMaster.name);
                else
                    binding.rewardText.setText(getString(R.string.instant_win_unknown_reward));
            }
            getRewardMasterData = true;
        });

        viewModel.walletResultObservable.<Resource2<LSCRMResponse<LSCRMGetWalletDetailResponse>>>observeEvent(this,resource -> {
            // Stored for the campaign observer, which needs the wallet detail fields.
            this.resource = resource;

            if (resource.status == Resource2.Status.SUCCESS) {
                memReward = new LSCRMGetWalletResponse.MemReward();
                /* Insert campaignRewardID to eWallet MemReward obj for viewGiftDetail/physicalGiftDetail */
                if(resource.data.data != null) {
                    memReward.setCampaignRewardID(resource.data.data.campaignRewardID);
                    viewModel.getCampaignReward(resource.data.data.campaignRewardID);
                    memReward.setMemRewardID(instWinDraw.getMemRewardID());
                    memReward.setDcCampaignID(resource.data.data.dcCampaignID);
                    memReward.setDcRuleID(resource.data.data.dcRuleID);

                    // A failing expiry conversion is ignored and leaves the expiry unset.
                    try { memReward.setExpiryDate(resource.data.data.expiryDate); }catch (Exception e){ }

                    memReward.setMemRewardStatus(1);

                    // If the reward master has not arrived, or its category is null, the exception
                    // is swallowed and memReward keeps no reward type.
                    try {
                        String category = viewModel.rewardMaster.getValue().category;
                        // This local shadows the field of the same name; only memReward receives
                        // it.
                        int rewardType = 2; /*! MemReward.rewardType enum (1:reward,2:privilege,3:ticket). */
                    /*
                    Category
                        -> physical_gift (Physical Gift)
                        -> digital_coupon (Digital Coupon)
                        -> ticket (Ticket)
                     */
                        switch (category) {
                            case "physical_gift":
                                rewardType = 1;
                                break;
                            case "ticket":
                                rewardType = 3;
                                break;
                            case "digital_coupon":
                                rewardType = 2;
                                break;
                            // Unknown categories count as physical gift: "ticket" maps to 3,
                            // "digital_coupon" to 2, and anything unlisted to 1.
                            default:
                                rewardType = 1;
                                break;
                        }
                        memReward.setRewardType(rewardType);
                    }catch (Exception e){}
                }
            } else {
                // The failure dialog shows the response's display message; its OK button has no
                // listener and only dismisses.
                new DialogHelper.AlertDialogBuilder(this)
                        .setMessage(resource.data.getDisplayMessage())
                        .setCancelable(false)
                        .setPositiveButton(MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.Button_OK), null)
                        .show();
            }
            /*! Clear walletResultObservable, so later observers take the latest value rather than an old, cached one */
            viewModel.walletResultObservable.setValue(null);
            getWalletData = true;
            // Hides the loading indicator on both success and failure.
            dismissLoading();
        });

        // A non-success or null-data result does nothing, and the screen stays open.
        viewModel.campaignResultObservable.<Resource2<LSCMSCampaignRewardResponse>>observeEvent(this,listResource -> {

            if(listResource.status == Resource2.Status.SUCCESS
                    && listResource.data != null) {
                // Only the first entry is used.
                if (listResource.data.entries.size() > 0) {
                    campaignReward = listResource.data.entries.get(0);
                    entry = new LSRewardsWalletViewModel.Entry(memReward, campaignReward); /* Pack into an entry */
                    // Branches on the wallet data's own rewardType, not the one computed for
                    // memReward: 1 or 3 open the physical gift page, any other value the coupon
                    // page.
                    if (resource.data.data.rewardType == 1 || resource.data.data.rewardType == 3) {
                        /*! Physical gift / Ticket */
                        Intent nextActivity = new Intent(this, LSPhysicalGiftDetailActivity.class);
                        nextActivity.putExtra("campaignReward", entry.campaignReward);
                        nextActivity.putExtra("memReward", entry.memReward);
                        nextActivity.putExtra("redeemLocID", resource.data.data.redeemLocID);
                        this.startActivity(nextActivity);
                        finish();
                    } else {
                        /*! Digital Coupon */
                        Campaign campaign = new Campaign(resource.data.data.dcCampaignID);
                        List<Campaign> campaignList = new ArrayList<>();
                        campaignList.add(campaign);
                        List<CampaignReward> campaignRewardList = new ArrayList<>();
                        campaignRewardList.add(campaignReward);

                        PrivilegePromotion data = new PrivilegePromotion(campaignList, campaignRewardList, resource.data.data.dcCouponCode);
                        Intent nextActivity = new Intent(this, LSPrivilegePromotionDetailActivity.class);
                        nextActivity.putExtra(PrivilegePromotion.class.getSimpleName(), data);
                        nextActivity.putExtra("dcRuleID", entry.memReward.dcRuleID);
                        this.startActivity(nextActivity);
                        finish();
                    }
                } else {
                    // Failed to get reward
                    finish();
                }
            }
        });
    }

    /**
     * Builds a history record that carries only the transaction ID, keys it by the class's simple
     * name for the detail page, then closes this screen.
     */
    private void toTransactionDetailPage(String trxId){

        LSCRMProfilePointResponse.PointTrxHistory pointTrxHistory = new LSCRMProfilePointResponse.PointTrxHistory();
        pointTrxHistory.setTrxID(trxId);

        Logger.debug(TAG, "trxId : " +trxId);

        Intent nextActivity = new Intent(this, LSProfilePointDetailActivity.class);
        nextActivity.putExtra(LSCRMProfilePointResponse.PointTrxHistory.class.getSimpleName(), pointTrxHistory);
        startActivity(nextActivity);
        finish();
    }

    /**
     * Converts dp to pixels by density, adding 0.5 so the cast rounds to nearest: 3.3dp at density
     * 1.5 is 4.95 + 0.5 = 5.45, which becomes 5.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before init, since type 3 calls getRewardMaster from there.
        viewModel = ViewModelProviders.of(this).get(LSRewardsInstantWinCongratulationViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsrewards_instant_win_congratulation);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For example, a 400dp-wide screen gives 320dp, which at density 2 becomes 640px.
        float dialogWidth = getResources().getConfiguration().screenWidthDp * 0.8f;
        layoutParams.width = dp2px(dialogWidth);

        getWindow().setAttributes(layoutParams);

        // Taps outside the window do not close it.
        setFinishOnTouchOutside(false);

        // init runs before setListener, yet the type-3 result is not lost: LiveData delivers its
        // current value once the observer becomes active.
        init();
        setListener();
    }

    /**
     * Back is ignored, so the screen closes only through the button or the navigation paths above.
     */
    @Override
    public void onBackPressed() {

    }
}
