/*
 * Shows a confirmation sheet for redeeming one stamp card and sends the redemption to the server
 * through CrmApi. onCreate must create the view model and binding first, then run init(), which
 * reads the intent extras and fills the view for the chosen type, then setListener(), which reads
 * that type. On a successful reply, the server's period, points, reward ID and expiry are added to
 * the shared redeemSuccessShow and passed on to LSRewardStampCardCollectSuccessActivity. On a
 * failure the code may retry as a points redemption, open LSStampCardGiftOutOfStockActivity, or
 * show a dialog, and then the screen closes.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCard;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardRedeemSuccessShow;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.StampCardConfirmSuccessResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRewardConfirmViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.v3.common.ActivityScrimController;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.checkbox.DateFormatUtils;
import app.binding8.RewardStampConfirmBinding;
import app.events.LifestyleRequestAlpha;

import androidx.databinding.DataBindingUtil;

import java.util.Date;

import ui.dialog.CommonDialog;

import utilV2.AppLogger;

public class LSRewardsStampRewardConfirmActivity extends LifeStyleBaseActivity {

    private RewardStampConfirmBinding binding;
    private View scrim;
    private LSRewardsStampRewardConfirmViewModel viewModel;
    private ActivityScrimController bottomActivityHelper;
    private int type = 0; //0.Ticket , 1.point after Ticket out of stock , 3.rehaust point , 4.ticket
    private StampCard stampCard;
    /**
     * Formatted with two decimals, and set only for types 1 and 3 from the stamp card's point
     * values.
     */
    private String points;
    private CampaignReward reward;
    private String name;
    private String period;
    /**
     * Filled only for types 0 and 4; it is passed to doRedeem as its qrCode argument, so it stays
     * null for the point types.
     */
    private String locationId;
    private StampCardCampaignEntry campaignEntry;
    private CampaignReward.Location location;
    private String giftStatus = "1"; // 1.Gift provided 3. rehaust point
    /**
     * Built up in two stages: init adds the image, description, terms, name and location, and
     * doRedeem adds the server's period, points, reward ID and expiry before the object is put
     * into the success intent.
     */
    private StampCardRedeemSuccessShow redeemSuccessShow = new StampCardRedeemSuccessShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before the binding, because the binding is handed the view
        // model on the next lines.
        viewModel = ViewModelProviders.of(this).get(LSRewardsStampRewardConfirmViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_rewards_stamp_reward_confirm);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Lets a touch outside the activity's window bounds close the activity.
        setFinishOnTouchOutside(true);
        // init must run before setListener, which picks giftStatus from the type that init reads.
        init();
        setListener();

        // Created after init because the scrim view is looked up there; an earlier call would
        // receive a null scrim.
        bottomActivityHelper = new ActivityScrimController(this, scrim, findViewById(R.id.rootLayout) , true);
        bottomActivityHelper.show();
    }


    @Override
    protected boolean handleBackPressed() {
        // finish is delayed until the scrim controller reports that its dismissal is done.
        // Returning true marks the back press as handled.
        bottomActivityHelper.dismiss(() -> {
            finish();
            return null;
        });
        return true;
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }


    private void init() {
        scrim = findViewById(R.id.scrim);

        // A missing extra falls back to 0, which is the reward branch below.
        type = getIntent().getIntExtra("type" , 0);

        name = getIntent().getStringExtra("rewardName");

        stampCard = getIntent().getParcelableExtra("stampCardItem");

        // An empty card keeps the later getter calls working when no extra was sent.
        if (stampCard == null){
            stampCard = new StampCard();
        }

        viewModel.setShowType(type);

        viewModel.setName(name);

        // Types 0 and 4 show the reward name. Type 4 also hides the footer, action, stamp-count
        // and description views.
        if (type == 0 || type == 4){
            if (type == 4) {
                binding.footerText.setVisibility(View.GONE);
                binding.actionText.setVisibility(View.GONE);
                binding.stampCountText.setVisibility(View.GONE);
                binding.descriptionText.setVisibility(View.GONE);
            }
            binding.dateText.setText(name);

            period = getIntent().getStringExtra("rewardPeriod");

            locationId = getIntent().getStringExtra("locationId");

            location = getIntent().getParcelableExtra("locationItem");

            reward = getIntent().getParcelableExtra("rewardItem");

            campaignEntry = getIntent().getParcelableExtra("stampCardCampaignEntry");

            // For these types the period comes from the campaign entry extra, which
            // toTicketOrDigitalCouponRedeem sends along with type 4.
            viewModel.setPeriod(campaignEntry.showPeriod());


            // Only the first redemption location is used. Its whole object and its location go to
            // redeemSuccessShow, and its title goes to the view model.
            if (location != null){
                if (location.redemption_locations != null && location.redemption_locations.size() > 0){
                    redeemSuccessShow.setLocations(location.redemption_locations.get(0).location);
                    redeemSuccessShow.setLocation(location.redemption_locations.get(0));
                    viewModel.setLocation(location.redemption_locations.get(0).title);
                }
            }

            // The first reward_master entry supplies the image, description, terms and reward name
            // for the success screen.
            if (reward != null){
                if (reward.reward_master != null && reward.reward_master.size() > 0) {
                    redeemSuccessShow.setImageUrl(reward.reward_master.get(0).image.url);
                    redeemSuccessShow.setDescription(reward.reward_master.get(0).description);
                    redeemSuccessShow.setTnc(reward.reward_master.get(0).terms_and_conditions);
                }
            }

            if (reward != null){
                if (reward.reward_master != null && reward.reward_master.size() > 0) {
                    redeemSuccessShow.setRewardName(reward.reward_master.get(0).name);
                }
            }
        }else {
            // Type 1 shows the replacement points and type 3 shows the program points; for
            // example, 12.5 becomes "12.50" in the default locale. Any other type leaves dateText
            // unchanged.
            if (type == 1){
                points = String.format("%.2f", stampCard.getReplacementPoint());
                binding.dateText.setText(String.format(getString(R.string.stamp_card_points),points));
            }else if (type == 3) {
                points = String.format("%.2f", stampCard.getStampCardPorgramPoint());
                binding.dateText.setText(String.format(getString(R.string.stamp_card_points), points));
            }
        }
    }

    /**
     * Returns "-" for null or unparseable input, or else the slash-formatted date; if both ends
     * are missing, the period becomes "- - -".
     */
    private String changeDateform(String date){

        if (date == null)return "-";

        Date tempDate = DateFormatUtils.parseDate(date);

        if (tempDate == null)return "-";

        return DateFormatUtils.slashDateFormat.format(tempDate);
    }

    /**
     * Passes null straight through; a failed parse also gives null, which then becomes the expiry
     * date.
     */
    private Date getDate(String date){
        if (date == null)return null;

        Date tempDate = DateFormatUtils.parseDate(date);
        AppLogger.logError("TestH", "date : " + tempDate);
        return tempDate;
    }

    /**
     * giftStatus is fixed here when the screen is set up, so a later switch of type to 3 inside
     * doRedeem does not change the tracked status.
     */
    private void setListener(){

        if (type == 1) {
            giftStatus = "3";
        }
        // Each tap records the tracking event and then starts a new redemption with the card ID,
        // reward type, reward ID and locationId.
        binding.confirmWrapper.setOnClickListener(v -> {
            HockeyAppLogManager.getInstance().trackStampCardRedeem("ClickRedeemConfirmButton", "StampCardRedeem", campaignEntry , redeemSuccessShow,"1" , giftStatus);


            if (stampCard != null){
                doRedeem(stampCard.getMemStampCardID(), stampCard.getStampCardProgramrewardType(), stampCard.getStampCardProgramRewardID(), locationId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Closes the screen directly, without the scrim dismissal that the back press uses.
        binding.stampImage.setOnClickListener( v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * One observer helper is shared by all doRedeem calls, and each call hands it a new live data
     * to observe.
     */
    public LifestyleRequestAlpha confirmObservable = new LifestyleRequestAlpha();

    public void doRedeem(String memStampCardID, int stampCardProgramrewardType , String rewardId , String qrCode) {
        TokenResultLiveData<LSCRMResponse> tokenLiveData = CrmApi.getInstance().redeemStampCard(memStampCardID , stampCardProgramrewardType, rewardId,qrCode);

        confirmObservable.observe(tokenLiveData, (Resource2 inout) -> {
            if (inout != null) {
                switch (inout.status){
                    // No action is taken while the request is in flight.
                    case LOADING:

                        break;
                    case SUCCESS:
                        // The payload is read from tokenLiveData's current value and cast to
                        // StampCardConfirmSuccessResponse, not taken from the emitted resource.
                        Intent intent = new Intent(this, LSRewardStampCardCollectSuccessActivity.class);

                        // The period is formatted as "from - to", and the same redeemTo string is
                        // parsed again as the expiry date.
                        redeemSuccessShow.setPeriod(changeDateform(((StampCardConfirmSuccessResponse)tokenLiveData.getValue().data.data).getRedeemFrom()) + " - " + changeDateform(((StampCardConfirmSuccessResponse)tokenLiveData.getValue().data.data).getRedeemTo()));
                        redeemSuccessShow.setMtrPoints(((StampCardConfirmSuccessResponse)tokenLiveData.getValue().data.data).getPoint());
                        redeemSuccessShow.setMemRewardID(((StampCardConfirmSuccessResponse)tokenLiveData.getValue().data.data).getMemRewardID());
                        redeemSuccessShow.setExpiryDate(getDate(((StampCardConfirmSuccessResponse)tokenLiveData.getValue().data.data).getRedeemTo()));


                        intent.putExtra("stampCardRedeemShowData" , redeemSuccessShow);
                        intent.putExtra("rewardName" , name);
                        intent.putExtra("stampCardItem" , stampCard);
                        intent.putExtra("rewardItem" , reward);
                        intent.putExtra("stampCardRedeemDate" , tokenLiveData.getValue().data.datetime);
                        // After a retry this sends type 3, not the value the screen opened with.
                        intent.putExtra("type" , type);
                        startActivity(intent);
                        // The confirm screen is closed so that back navigation from the success
                        // screen skips it.
                        finish();
                        break;
                    default:
                        if (inout.data != null){
                            // Only when the reward type was 1 and the code is 103402001, the type
                            // is changed to 3 and the request is sent again with reward type 3. If
                            // the retry returns the same code, the next branch handles it, so at
                            // most one retry happens.
                            if (stampCardProgramrewardType == 1 && ((LSCRMResponse)inout.data).getReturnCode().equals("103402001")){
                                type = 3;
                                doRedeem(memStampCardID , 3 , rewardId, qrCode);
                            }else if (((LSCRMResponse)inout.data).getReturnCode().equals("103402001") || ((LSCRMResponse)inout.data).getReturnCode().equals("103402002")){
                                Intent outOfStockIntent = new Intent(this, LSStampCardGiftOutOfStockActivity.class);
                                outOfStockIntent.putExtra("stampCardCampaignEntry" , campaignEntry);
                                startActivity(outOfStockIntent);
                                finish();
                            }else {
                                // Any other code shows the server's displayMessage, or an empty
                                // message if there is none, and the screen closes when the dialog
                                // is dismissed.
                                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                                builder.setMessage(((LSCRMResponse)inout.data).displayMessage != null ? ((LSCRMResponse)inout.data).displayMessage : "");
                                builder.setConfirmText(getString(R.string.Button_OK));
                                builder.setOnDismissListener(d -> finish());
                                CommonDialog dialog = builder.build();
                                dialog.show();
                            }
                        }else {
                            // A failure without a response body gets the generic API error dialog.
                            // The screen closes once it is dismissed, as for the message dialog.
                            ApiErrorDialogs.showErrorOnDismiss(this, inout, (dialog -> finish()));
                        }
                        break;

                }
            }
        });
    }

    /**
     * Adds 0.5 before truncating so that positive values round to the nearest pixel; for example,
     * 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }





}
