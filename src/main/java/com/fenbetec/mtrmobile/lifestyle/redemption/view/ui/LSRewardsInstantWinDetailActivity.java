/*
 * Shows the detail screen for one instant-win campaign. The campaign comes from the launching
 * Intent and is handed to the view model on each resume, and the screen then reacts to the view
 * model's LiveData streams. The detail stream sets the chance status and reward type and copies
 * reward fields into a local draw-response holder, which updateStatus turns into status text and
 * footer button state. The footer button either starts a draw, opens a point transaction page, or,
 * for a gift, chains a wallet-detail request and then a campaign-reward request before opening a
 * gift or promotion detail screen.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.ActivityInstantWinDetailBinding;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinDetailModel;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import utilV2.AnalyticsTracker;
import utilV2.Logger;

public class LSRewardsInstantWinDetailActivity extends LifeStyleBaseActivity {

    public static final String TAG = "LSRewardsInstantWinDetailActivity";

    private LSRewardsInstantWinDetailModel viewModel;
    private LSRewardsInstantWinDetailAdapter adapter;
    private ActivityInstantWinDetailBinding binding;
    /**
     * Chance status from the detail response; 1 makes the footer button start a draw, and 2 and 3
     * are mapped to dimmed states in updateStatus. The draw observer also forces it to 2 when the
     * drawn reward type is 4.
     */
    private int status;
    /**
     * Reward type from the detail response: 1 and 2 lead to a point transaction page, 3 is a gift,
     * and 4 hides the footer button.
     */
    private int rewardType;
    private InstantWinCampaign instantWinCampaign;
    /**
     * Local holder, not a server result: the detail observer fills its reward IDs and trxID, and
     * the button handlers read them back.
     */
    private InstWinDrawResponse instWinDraw;

    /**
     * Runs once from onCreate, after the binding exists, because both steps reach into binding
     * views.
     */
    public void init() {
        setDivider();
        setListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //init view model
        viewModel = ViewModelProviders.of(this).get(LSRewardsInstantWinDetailModel.class);
        //init adapter
        adapter = new LSRewardsInstantWinDetailAdapter();
        //binding view
        binding = DataBindingUtil.setContentView(this, R.layout.activity_instant_win_detail);
        binding.setViewModel(viewModel);
        binding.setAdapter(adapter);
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.setLifecycleOwner(this);
        //get data from bundle
        instantWinCampaign = getIntent().getParcelableExtra("InstantWinCampaign");
        // Created empty up front so the detail observer and click handler can write fields into it
        // before any draw has happened.
        instWinDraw = new InstWinDrawResponse();

        // prevent crash if instantWinCampaign is null
        if (instantWinCampaign == null) {
            instantWinCampaign = new InstantWinCampaign();
        }

        // Size is set in sp so it follows the user's font scale; the line spacing adds 2dp per
        // line on top of a multiplier of 1.
        binding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.contentText.setLineSpacing(AppUtils.dpToPx(2), 1f);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not only on creation, so whatever the view model does with the
        // campaign runs again after returning from the screens opened here.
        viewModel.setInstantCampaign(instantWinCampaign, this);
    }

    /**
     * Called for every uiStatus except 1. Types 1 and 2 only relabel the button, and type 3 also
     * requests the reward master for the reward ID held in instWinDraw. Type 4 disables and hides
     * the button, and any other value leaves it as it is.
     */
    private void setDimButton(int rewardType) {
        if (rewardType == 1 || rewardType == 2) {//1 pts
            binding.footerButton.getBtnButton().setText(getString(R.string.instant_win_draw_ed));
        } else if (rewardType == 3) {//gift
            binding.footerButton.getBtnButton().setText(getString(R.string.instant_win_to_reward));
            viewModel.getRewardMaster(instWinDraw.getRewardID());
        } else if (rewardType == 4) {//instant Discount
            binding.footerButton.setFooterButtonEnabled(false);
            binding.footerButton.getBtnButton().setEnabled(false);
            binding.footerButton.getBtnButton().setVisibility(View.GONE);
        }
    }

    private void setDivider() {
        //using linearLayoutManager for divider
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.divider_instant_win_detail_list));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void setListener() {
        //click more details
        binding.moreDetails.setOnClickListener(v -> {
            // Logs the campaign ID, then opens the more-details screen, passing ICampaign as the
            // only extra.
            HockeyAppLogger.getInstance().logInstantWinClick("ClickMoreDetails", "InstantWinDetailsPage", instantWinCampaign.getInstantWin().getInstWinCampaignID());
            Intent goDetail = new Intent(this, LSInstantWinDetailMoreActivity.class);
            if (instantWinCampaign != null) {
                goDetail.putExtra("ICampaign", instantWinCampaign.getICampaign());
            }
            startActivity(goDetail);
        });

        //click get button
        binding.footerButton.getBtnButton().setOnClickListener(v -> {
            Logger.debug(TAG, "status : " + status);
            Logger.debug(TAG, "rewardType : " + rewardType);
            // Stamps the current campaign ID into instWinDraw on every click, before the branch
            // below.
            instWinDraw.setInstWinCampaignID(instantWinCampaign.getInstantWin().getInstWinCampaignID());
            // An active campaign either draws (status 1) or acts on the loaded detail response. An
            // inactive one relies only on the fields the detail observer copied into instWinDraw.
            if (instantWinCampaign.isActive()) {
                HockeyAppLogger.getInstance().logInstantWinClick("ClickDrawNowButton", "InstantWinDetailsPage", instantWinCampaign.getInstantWin().getInstWinCampaignID());
                AnalyticsTracker.trackInstWinCampaign(instantWinCampaign.getInstantWin().getInstWinCampaignID());
                if (status == 1) {
                    // The progress dialog is attached to drawObservable before doDraw is called so
                    // it sees the request's loading state from the start.
                    getProgressDialogManager().observeWithDefaultKey(viewModel.drawObservable, this);
                    viewModel.doDraw(instantWinCampaign.getInstantWin().getMemInstWinChanceID());
                } else {
                    // Null-guarded walk through the Resource2 wrapper; if details have not loaded
                    // yet, the click does nothing.
                    InstWinDetailResponse instWinDetailResponse = null;
                    if (viewModel.detailObservable.getValue() != null
                            && viewModel.detailObservable.getValue().data != null
                            && viewModel.detailObservable.getValue().data.data != null) {
                        instWinDetailResponse = viewModel.detailObservable.getValue().data.data;
                    }
                    if (instWinDetailResponse != null) {
                        // This writes 1 into the loaded response object, but the branches below
                        // test the rewardType field, not this value.
                        instWinDetailResponse.setRewardType(1);
                        if (rewardType == 1) {//1 pts
                            toTransactionDetailPage(instWinDetailResponse.getTrxID());
                        } else if (rewardType == 2) {
                            toTransactionDetailPage(instWinDetailResponse.getTrxID());
                        } else if (rewardType == 3) {//gift
                            // Shows loading, which the wallet-detail observer dismisses on success
                            // or failure. The request uses the member reward ID copied from the
                            // detail response.
                            getRewardMasterData = false;
                            showLoading();
                            viewModel.getWalletDetail(instWinDraw.getMemRewardID());//memRewardID
                        }
                    }
                }
            } else {
                if (rewardType == 1) {//1 pts
                    toTransactionDetailPage(instWinDraw.getTrxID());
                } else if (rewardType == 2) {
                    toTransactionDetailPage(instWinDraw.getTrxID());
                } else if (rewardType == 3) {//gift
                    // An inactive gift skips the wallet and campaign-reward chain and opens the
                    // member reward through the deep link handler.
                    DeepLinkHandler.getInstance().openMemReward(this, instWinDraw.getMemRewardID());
                }
            }
        });

        //observe draw data
        viewModel.instWinDraw.observe(this, data -> {
            if (data != null) {
                // A type 4 draw result moves the screen to status 2 and hides the button before
                // the result screen is shown.
                if (data.getRewardType() == 4) {
                    status = 2;
                    binding.footerButton.setFooterButtonEnabled(false);
                    binding.footerButton.getBtnButton().setEnabled(false);
                    binding.footerButton.getBtnButton().setVisibility(View.GONE);
                }
                // The campaign ID comes from the loaded detail response rather than from
                // instantWinCampaign.
                data.setInstWinCampaignID(viewModel.detailObservable.getValue().data.data.getInstWinCampaignID());
                DeepLinkHandler.getInstance().showDrawResult(this, data, instantWinCampaign.getICampaign());
            }
        });

        //observe detail data
        viewModel.detailObservable.observeResource(this, r -> {
            Resource2<LSCRMResponse<InstWinDetailResponse>> detail = r;
            if (detail != null) {
                if (detail.data.data != null) {
                    status = detail.data.data.getInstWinChanceStatus();
                    // Exceptions from these getters are swallowed: if one throws, the remaining
                    // instWinDraw fields keep their old values, yet updateStatus still runs with
                    // the status already read.
                    try {
                        rewardType = detail.data.data.getRewardType();
                        instWinDraw.setRewardType(rewardType);
                        instWinDraw.setPointEarned(detail.data.data.getPointEarned());
                        instWinDraw.setPointMultiplier(detail.data.data.getPointMultiplier());
                        instWinDraw.setRewardID(detail.data.data.getRewardID());
                        instWinDraw.setMemRewardID(detail.data.data.getMemRewardID());
                        instWinDraw.setTrxID(detail.data.data.getTrxID());
                    } catch (Exception ignored) {
                    }
                    // For example, status 3 with reward type 4 becomes uiStatus 5, giving status
                    // text 5 and a hidden button.
                    updateStatus(status, rewardType);
                }
            }
        });

        //observe reward master data
        viewModel.rewardMaster.observe(this, data -> {
            // Set true whenever a reward master value arrives; the gift click resets it to false.
            getRewardMasterData = true;
        });

        //observe get wallet detail data
        viewModel.walletResultObservable.observeResource(this, r -> {
            Resource2<LSCRMResponse<LSCRMGetWalletDetailResponse>> resource = r;
            // Kept in a field because the campaign-reward observer later reads rewardType,
            // redeemLocID, dcCampaignID and dcCouponCode from it.
            this.resource = resource;
            if (resource.status == Resource2.Status.SUCCESS) {
                // A fresh MemReward is built on each successful wallet result; the campaign-reward
                // observer pairs it with the first campaign reward.
                memReward = new LSCRMGetWalletResponse.MemReward();
                if (resource.data.data != null) {
                    memReward.setCampaignRewardID(resource.data.data.campaignRewardID);
                    viewModel.getCampaignReward(resource.data.data.campaignRewardID);
                    memReward.setMemRewardID(instWinDraw.getMemRewardID());
                    memReward.setDcCampaignID(resource.data.data.dcCampaignID);
                    memReward.setDcRuleID(resource.data.data.dcRuleID);
                    try {
                        memReward.setExpiryDate(resource.data.data.expiryDate);
                    } catch (Exception ignored) {
                    }
                    //LS CRM define 1:Physical Gift, 2:Digital Coupon, 3:Tickets
                    memReward.setMemRewardStatus(1);
                    try {
                        // Maps the reward master category: ticket gives 3, digital_coupon gives 2,
                        // and physical_gift or any other string gives 1. If there is no reward
                        // master value, the exception is swallowed and the reward type stays
                        // unset.
                        switch (viewModel.rewardMaster.getValue().category) {
                            case "ticket":
                                memReward.setRewardType(3);
                                break;
                            case "digital_coupon":
                                memReward.setRewardType(2);
                                break;
                            case "physical_gift":
                            default:
                                memReward.setRewardType(1);
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // On any non-success status, shows a non-cancelable alert with the server's
                // display message and an OK button that only closes it.
                new DialogHelper.AlertDialogBuilder(this)
                        .setMessage(resource.data.getDisplayMessage())
                        .setCancelable(false)
                        .setPositiveButton(MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.Button_OK), null)
                        .show();
            }
            // Clearing the value after handling keeps a re-subscribing observer from replaying the
            // same result, since LiveData redelivers its latest value.
            viewModel.walletResultObservable.setValue(null);
            // Ends the loading started by the gift click, on both the success and failure paths.
            dismissLoading();
        });

        //observe get campaign reward data
        viewModel.campaignResultObservable.observeResource(this, r -> {
            Resource2<LSCMSCampaignRewardResponse> resource = r;
            if (resource.status == Resource2.Status.SUCCESS) {
                // Only the first entry is used; an empty list or a failed request opens nothing.
                if (resource.data != null && resource.data.entries.size() > 0) {
                    CampaignReward campaignReward = resource.data.entries.get(0);
                    LSRewardsWalletViewModel.Entry entry = new LSRewardsWalletViewModel.Entry(memReward, campaignReward);
                    // Routing uses the wallet detail's rewardType, not the category mapping above.
                    // Values 1 or 3 open the physical gift screen with redeemLocID; any other
                    // value builds a one-campaign, one-reward promotion with the coupon code.
                    if (this.resource.data.data.rewardType == 1 || this.resource.data.data.rewardType == 3) {//Physical Gift
                        Intent goDetail = new Intent(this, LSPhysicalGiftDetailActivity.class);
                        goDetail.putExtra("campaignReward", entry.campaignReward);
                        goDetail.putExtra("memReward", entry.memReward);
                        goDetail.putExtra("redeemLocID", this.resource.data.data.redeemLocID);
                        startActivity(goDetail);
                    } else {//privilege promotion
                        Campaign campaign = new Campaign(this.resource.data.data.dcCampaignID);
                        List<Campaign> campaigns = new ArrayList<>();
                        campaigns.add(campaign);
                        List<CampaignReward> rewards = new ArrayList<>();
                        rewards.add(campaignReward);
                        PrivilegePromotion privilegePromotion = new PrivilegePromotion(campaigns, rewards, this.resource.data.data.dcCouponCode);
                        Intent goDetail = new Intent(this, LSPrivilegePromotionDetailActivity.class);
                        goDetail.putExtra(PrivilegePromotion.class.getSimpleName(), privilegePromotion);
                        goDetail.putExtra("dcRuleID", entry.memReward.dcRuleID);
                        startActivity(goDetail);
                    }
                }
            }
        });

        //item listener, not in use
        adapter.setItemListener((view, sale) -> {
        });
    }

    /**
     * Wraps the trxID in an otherwise empty PointTrxHistory, passed under its class's simple name
     * as the extra key.
     */
    private void toTransactionDetailPage(String trxID) {
        LSCRMProfilePointResponse.PointTrxHistory pointTrxHistory = new LSCRMProfilePointResponse.PointTrxHistory();
        pointTrxHistory.setTrxID(trxID);
        Intent goDetail = new Intent(this, LSProfilePointDetailActivity.class);
        goDetail.putExtra(LSCRMProfilePointResponse.PointTrxHistory.class.getSimpleName(), pointTrxHistory);
        startActivity(goDetail);
    }

    /**
     * Built by the wallet-detail observer and read by the campaign-reward observer, so a wallet
     * result must arrive before a campaign reward result is useful.
     */
    private LSCRMGetWalletResponse.MemReward memReward;
    private Resource2<LSCRMResponse<LSCRMGetWalletDetailResponse>> resource;
    private boolean getRewardMasterData = false;

    /**
     * Folds the status and reward type into one UI state: status 1 gives 1 regardless of type, and
     * statuses 2 and 3 give 2 and 3, or 4 and 5 when the type is 4. Any other status gives -1,
     * which shows " - " and leaves the button untouched.
     */
    private void updateStatus(int status, int rewardType) {
        Logger.debug(LSRewardsInstantWinDetailActivity.class.getSimpleName(), "updateUi");
        // reward type 4 is an instant discount
        int uiStatus = -1;
        if (status == 1) {
            uiStatus = 1;
        } else if (status == 2 && rewardType != 4) {
            uiStatus = 2;
        } else if (status == 3 && rewardType != 4) {
            uiStatus = 3;
        } else if (status == 2 && rewardType == 4) {
            uiStatus = 4;
        } else if (status == 3 && rewardType == 4) {
            uiStatus = 5;
        }

        switch (uiStatus) {
            case 1:
                // Only states 1 and 2 prefix the status text with a space.
                binding.statusText.setText(" " + getString(R.string.instant_win_status_1));
                // State 1 is the only one that keeps the button as a draw button; the other states
                // go through setDimButton.
                binding.footerButton.getBtnButton().setText(getString(R.string.instant_win_draw));
                break;
            case 2:
                binding.statusText.setText(" " + getString(R.string.instant_win_status_2_3));
                setDimButton(rewardType);
                break;
            case 3:
                binding.statusText.setText(getString(R.string.instant_win_status_3));
                setDimButton(rewardType);
                break;
            case 4:
                binding.statusText.setText(getString(R.string.instant_win_status_4));
                setDimButton(rewardType);
                break;
            case 5:
                binding.statusText.setText(getString(R.string.instant_win_status_5));
                setDimButton(rewardType);
                break;
            default:
                binding.statusText.setText(" - ");
                break;
        }
    }
}
