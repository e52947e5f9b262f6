/*
 * Lists the stamp cards of one campaign and sends a redeem tap to the matching next screen.
 * onCreate reads the campaign entry and the reward map from the extras. Each onResume applies a
 * pending redemption, taken from onNewIntent extras or from the static values set by
 * markLastRedeemMsg, by setting the matching card to status 3 with its redeem date. It then
 * rebuilds the view through init. The adapter's redeem listener stores the tapped item and sets
 * the shared type field from the campaign kind, category, reward type and stock before launching a
 * screen or a dialog.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import androidx.databinding.DataBindingUtil;

import app.binding8.StampCardDetailBinding3;

import java.util.HashMap;

import ui.dialog.CommonDialog;

import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

public class LSStampCardDetailActivity extends LifeStyleBaseActivity {

    private HashMap<String, CampaignReward> rewardListMap;
    private StampCardDetailBinding3 binding;

    private LSRewardsStampCardDetailModel viewModel;
    private LSRewardsStampCardDetailAdapter adapter;

    private String memStampCardProgramID = null;
    private StampDetailCardItem stampDetailCardItem = null;
    private StampCardCampaignEntry campaignEntry = null;
    /**
     * This value is copied into the outgoing intent, so it must be set before any of the launch
     * methods is called.
     */
    int type = 0;// 0 : redeem reward , 1 : Out of stock redeem mtr points , 2 : Out of stock , 3 : get mtr points , 4.ticket

    private String stampCardId;
    /**
     * These static values carry one redemption between activity instances; onResume uses them once
     * and then clears them.
     */
    public static String lastRedeemedStampCardId;

    private String memStampCardNo;
    public static String lastRedeemedMemStampCardNo;

    private String redeemDate;
    public static String lastRedeemDate;

    public static void markLastRedeemMsg(String stampCardId, String memStampCardNo, String redeemDate) {
        lastRedeemedStampCardId = stampCardId;
        lastRedeemedMemStampCardNo = memStampCardNo;
        lastRedeemDate = redeemDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSRewardsStampCardDetailModel.class);
        adapter = new LSRewardsStampCardDetailAdapter();
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_stamp_card_detail);
        binding.setViewModel(viewModel);
        binding.setAdapter(adapter);
        binding.setLifecycleOwner(this);

        // The incoming key starts with a capital S, while the entry this screen sends out uses
        // "stampCardCampaignEntry".
        campaignEntry = getIntent().getParcelableExtra("StampCardCampaignEntry");
        rewardListMap = (HashMap<String, CampaignReward>) getIntent().getSerializableExtra("rewardList");

        // An empty entry stands in for a missing extra, so the program ID and init always have an
        // object to read.
        if (campaignEntry == null) {
            campaignEntry = new StampCardCampaignEntry();
        }
        memStampCardProgramID = campaignEntry.getCampaign_id();

        viewModel.setRewardlistMap(rewardListMap);

        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.titleText.setLineSpacing(MtrUtils.dpToPx(2), 1f);
        binding.listHeader.setHeaderFollowSysFont(true);


        setupContentDescription();
    }

    /**
     * Only stores the IDs. The card list is updated in the onResume that follows, which Android
     * runs after onNewIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        stampCardId = intent.getStringExtra("stampCardId");
        memStampCardNo = intent.getStringExtra("memStampCardNo");
        redeemDate = intent.getStringExtra("redeemDate");
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The static values are used only when both of their IDs are set and no IDs came from a
        // new intent, so intent values win. They are cleared so they are applied once.
        if( !TextUtils.isEmpty(lastRedeemedStampCardId) && !TextUtils.isEmpty(lastRedeemedMemStampCardNo) && TextUtils.isEmpty(stampCardId) && TextUtils.isEmpty(memStampCardNo) ){
            stampCardId = lastRedeemedStampCardId;
            memStampCardNo = lastRedeemedMemStampCardNo;
            redeemDate = lastRedeemDate;

            lastRedeemedStampCardId = null;
            lastRedeemedMemStampCardNo = null;
            lastRedeemDate = null;
        }


        if (campaignEntry != null) {
            for (int i = 0; i < campaignEntry.getStampCardList().size(); i++) {

                // Every card whose ID and number both match is marked as status 3 with the redeem
                // date.
                if (stampCardId != null && memStampCardNo != null) {
                    if (campaignEntry.getStampCardList().get(i).getMemStampCardID().equals(stampCardId) && campaignEntry.getStampCardList().get(i).getMemStampCardNo().equals(memStampCardNo)) {
                        campaignEntry.getStampCardList().get(i).setMemStampCardStatus(3);
                        campaignEntry.getStampCardList().get(i).setRedeemedDate(redeemDate);
                    }
                }

            }
        }

        // init runs on every resume, so the stock state and the listeners are rebuilt from the
        // updated entry.
        init(campaignEntry);

        // The IDs are cleared so the same marking is not applied again on the next resume;
        // redeemDate is left as it is but is used only together with the IDs.
        stampCardId = null;
        memStampCardNo = null;
    }





    private void setupContentDescription(){
        binding.header.historyButton.setContentDescription(getString(R.string.stamp_card_history_vi));
    }




    /**
     * Only a dialog is shown and this screen stays open; touching outside does not close it, and
     * its action just dismisses it.
     */
    private void toGiftOutOfStock(){
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setImageResId(R.drawable.v3_dialog_warn_icon);
            builder.setConfirmText(getString(R.string.v3_button_understand));
            builder.setCanceledOnTouchOutside2(false);
            builder.setTitle(getString(R.string.v3_stamp_card_detail_redeem_out_of_stock));
            builder.setOnActionListener((dialog, action) -> {
                dialog.dismiss();
            });
            CommonDialog dialog = builder.build();
            dialog.show();
    }





    /**
     * The checks run in this order. Reward type 2 goes to points as type 3. A reward with stock
     * goes to the reward list as type 0. A reward with replacement points above 0 becomes type 1,
     * for example a card with reward type 1, has_stock false and 50 points. Anything else becomes
     * type 2 with the dialog.
     */
    private void toNextPage(CampaignReward campaignReward){
        if (stampDetailCardItem.getStampCard().getStampCardProgramrewardType() == 2){
            type = 3;
            toRedeemPoint(stampDetailCardItem);
        }else if (campaignReward != null && campaignReward.has_stock) {
            type = 0;
            toRedeemRewardListPage(stampDetailCardItem, campaignReward);
        }else if (campaignReward != null && stampDetailCardItem.getStampCard().getReplacementPoint() != null && stampDetailCardItem.getStampCard().getReplacementPoint() > 0) {
            type = 1;
            // The card's reward type is changed to 3 in place, and the same card object is sent to
            // the confirm screen.
            stampDetailCardItem.getStampCard().setStampCardProgramrewardType(3);
            toRedeemPoint(stampDetailCardItem);
        }else{
            type = 2;
            toGiftOutOfStock();
        }

        AppLogger.logError("TestH" , "type : " + type);

    }

    /**
     * Only the type and the card are sent; the confirm screen's type 1 and 3 branch reads nothing
     * else.
     */
    private void toRedeemPoint(StampDetailCardItem item){
        Intent intent = new Intent(this, LSRewardsStampRewardConfirmActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("stampCardItem" , item.getStampCard());
        startActivity(intent);
    }

    private void toRedeemRewardListPage(StampDetailCardItem item, CampaignReward campaignReward){
        Intent intent = new Intent(this , LSStampCardRedeemRewardActivity.class);
        intent.putExtra("stampCardItem" , item.getStampCard());
        intent.putExtra("stampCardCampaignEntry" , campaignEntry);
        intent.putExtra("rewardItem" , campaignReward);
        intent.putExtra("type" , type);
        startActivity(intent);
    }

    /**
     * The first location is used, and its first redemption location code becomes locationId, or ""
     * when any part is missing. rewardName is set only when reward_master is non-empty.
     */
    private void toTicketOrDigitalCouponRedeem(StampDetailCardItem item){
        CampaignReward reward = item.getReward();
        CampaignReward.Location location = null;
        if (reward != null && reward.locations != null && reward.locations.size() > 0) {
            location = reward.locations.get(0);
        }

        Intent intent = new Intent(this, LSRewardsStampRewardConfirmActivity.class);
        intent.putExtra("type" , type);
        if (reward != null) {
            if (reward.reward_master != null && reward.reward_master.size() > 0) {
                intent.putExtra("rewardName", reward.reward_master.get(0).name);
            }
        }
        intent.putExtra("stampCardCampaignEntry",campaignEntry);
        intent.putExtra("locationItem" , location);
        intent.putExtra("rewardItem" , reward);
        intent.putExtra("locationId" , (location == null || location.redemption_locations == null || location.redemption_locations.size() == 0) ? "": location.redemption_locations.get(0).code);
        intent.putExtra("stampCardItem" , item.getStampCard());
        startActivity(intent);
    }


    /**
     * entry drives the stock check and the history tracking, while the view model and the redeem
     * listener use the campaignEntry field; onResume passes the field, so both are the same
     * object.
     */
    public void init(StampCardCampaignEntry entry){

        viewModel.setStampCardCampaign(campaignEntry);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);

        // A campaign without stock shows the notice and tells the adapter to show its items as out
        // of stock.
        if (!entry.getHasStock()) {
            binding.outOfStockText.setVisibility(View.VISIBLE);
            adapter.setOutOfStock(true);
        }else{
            binding.outOfStockText.setVisibility(View.GONE);
            adapter.setOutOfStock(false);

        }

        // The history screen receives the campaign ID as memStampCardProgramID.
        binding.header.historyButton.setOnClickListener(view -> {
            HockeyAppLogManager.getInstance().trackStampCardEvent("ClickStampCardHistoryButton", "StampCardDetails", entry);
            Intent intent = new Intent(LSStampCardDetailActivity.this, LSStampCardHistoryActivity.class);
            intent.putExtra("memStampCardProgramID", memStampCardProgramID);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Gift campaigns in the "physical_gift" category go through toNextPage. Other gift
        // categories go to the confirm screen as type 4, and non-gift campaigns go there as type 3
        // for points.
        adapter.setRedeemListener(item -> {
            HockeyAppLogManager.getInstance().trackStampCardEvent("ClickRedeemButton", "StampCardDetails", campaignEntry);
            AnalyticsTracker.trackStampCardRedeem(memStampCardProgramID);
            stampDetailCardItem = item;

            if (campaignEntry.isGift()){
                if ("physical_gift".equals(campaignEntry.getCategory())){
                    toNextPage(item.getReward());
                }else {
                    type = 4;
                    toTicketOrDigitalCouponRedeem(stampDetailCardItem);
                }

            }else {
                type = 3;
                toRedeemPoint(stampDetailCardItem);
            }

        });
    }


}
