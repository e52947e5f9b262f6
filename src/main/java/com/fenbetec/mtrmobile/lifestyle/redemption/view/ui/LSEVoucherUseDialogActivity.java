/*
 * Shows a confirmation screen for using e-vouchers. It reads the reward, shop, count and amount
 * from the launching intent's extras, fills the bound views, and on the done button sends a
 * use-voucher request through CrmApi into eVoucherUseObservable. The observer registered in
 * setListener handles the reply: on success it opens LSEvoucherSuccessActivity with the receipt
 * details, and on failure it shows the server's display message in a dialog. When the success
 * screen returns RESULT_OK, this screen passes RESULT_OK to its own caller and closes. Cancelling
 * logs an analytics event and finishes.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSEVoucherUseDialogBinding;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEVoucherUseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;

import androidx.databinding.DataBindingUtil;

import app.analytics2.AnalyticsEvent;
import app.events.LifestyleRequestAlpha;
import app.format.DateFormatter;

import java.util.Date;
import java.util.HashMap;

public class LSEVoucherUseDialogActivity extends LifeStyleBaseActivity {

    private LSEVoucherUseDialogBinding binding;
    private CampaignReward campaignReward;
    /**
     * Filled from the intent extras. The defaults remain only when there are no extras at all;
     * Bundle.getString returns null for a missing key, so the shop name and code can still end up
     * null.
     */
    int voucherCount = 0;
    String voucherShopName = "";
    String voucherShopCode = "";
    double voucherTotalAmount = 0;
    /**
     * Its observer is registered once in setListener, so the result of each done-button load goes
     * to that same handler.
     */
    private LifestyleRequestAlpha eVoucherUseObservable = new LifestyleRequestAlpha();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras, campaignReward stays null: initUI leaves the views empty and the done
        // button does nothing.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            campaignReward = bundle.getParcelable("campaignReward");
            voucherCount = bundle.getInt("evoucher_used", 0);
            voucherShopName = bundle.getString("evoucher_shop_name");
            voucherTotalAmount = bundle.getDouble("evoucher_total_amount", 0);
            voucherShopCode = bundle.getString("evoucher_shop_code");
        }

        // The binding has to exist before initUI and setListener, because both use its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_evoucher_use_dialog);
        binding.setLifecycleOwner(this);

        initUI();
        setListener();
    }

    private void initUI() {
        // The reward name is the reward master's member_wallet_reward_name, falling back to the
        // master's name when that is empty, or to the campaign's own name when there is no master;
        // the success path repeats this same choice.
        if(campaignReward != null) {
            String member_wallet_reward_name = "";
            if(campaignReward.getRewardMaster() != null) {
                member_wallet_reward_name = campaignReward.getRewardMaster().member_wallet_reward_name;
                if(TextUtils.isEmpty(member_wallet_reward_name)) {
                    member_wallet_reward_name = campaignReward.getRewardMaster().name;
                }
            }else{
                member_wallet_reward_name = campaignReward.name;
            }
            binding.tvRewardName.setText(member_wallet_reward_name);
            binding.tvShopName.setText(voucherShopName);
            // For example, a count of 3 shows "X3"; the amount is a double, so 50 appears as
            // "HK$50.0".
            binding.tvNumber.setText("X"+voucherCount);
            binding.tvAmount.setText("HK$"+voucherTotalAmount);
        }
    }

    private void setListener() {

        binding.tvDone.setOnClickListener(v -> {
            // Without a reward there is no campaign_reward_id to send, so the tap is ignored and
            // no loading indicator appears.
            if (campaignReward == null) return;
            showLoading();
            // Sends the reward id, shop code and voucher count; the returned LiveData is handed to
            // eVoucherUseObservable, whose observer receives the outcome.
            DataResultLiveData eVoucherUseRequest = CrmApi.getInstance().useVoucher(campaignReward.campaign_reward_id, voucherShopCode, voucherCount);
            eVoucherUseObservable.load(eVoucherUseRequest);
        });

        binding.tvClose.setOnClickListener(v -> {
            // hockeyApp logging
            HashMap<String, String> eventParams = HockeyAppLogger.getInstance().getEventParams();
            eventParams.put("trigger", "CancelButton");
            eventParams.put("source", "ConfirmPage");
            // rewardID is logged only when a reward exists; trigger, source and quantity are
            // always logged.
            if (campaignReward != null) eventParams.put("rewardID", campaignReward.campaign_reward_id);
            eventParams.put("quantity", String.valueOf(voucherCount));
            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.EVOUCHER);
            finish();
        });

        // Only SUCCESS and ERROR are handled; any other status leaves the loading indicator
        // showing.
        eVoucherUseObservable.<Resource2>observeResult(this, resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                dismissLoading();

                // A successful call with no response body or no inner data just dismisses loading
                // and leaves the screen open.
                if(resource.data != null && ((LSCRMResponse) resource.data).data != null) {
                    // checkReturnCode separates an accepted use from a business-level rejection
                    // that still arrived as a successful HTTP result.
                    if(((LSCRMResponse) resource.data).checkReturnCode()){
                        // hockeyApp logging

                        HashMap<String, String> eventParams = HockeyAppLogger.getInstance().getEventParams();
                        eventParams.put("trigger", "ConfirmButton");
                        eventParams.put("source", "ConfirmPage");
                        // campaignReward is non-null here, because the request is only sent after
                        // the null check in the done handler.
                        eventParams.put("rewardID", campaignReward.campaign_reward_id);
                        eventParams.put("quantity", String.valueOf(voucherCount));
                        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.EVOUCHER);

                        // This intent opens the success receipt screen; each extra below matches a
                        // key read by LSEvoucherSuccessActivity.
                        Intent showError = new Intent(LSEVoucherUseDialogActivity.this, LSEvoucherSuccessActivity.class);
                        String member_wallet_reward_name = "";
                        if(campaignReward.getRewardMaster() != null) {
                            member_wallet_reward_name = campaignReward.getRewardMaster().member_wallet_reward_name;
                            if(TextUtils.isEmpty(member_wallet_reward_name)) {
                                member_wallet_reward_name = campaignReward.getRewardMaster().name;
                            }
                        }else{
                            member_wallet_reward_name = campaignReward.name;
                        }
                        showError.putExtra("campaignRewardName", member_wallet_reward_name);
                        // The reference number comes from the inner data, cast to
                        // LSCRMEVoucherUseResponse; the success screen also encodes it as a QR
                        // code.
                        showError.putExtra("evoucher_reference_no", ((LSCRMEVoucherUseResponse) ((LSCRMResponse) resource.data).data).referenceNo);
                        // The server timestamp is parsed and reformatted with
                        // DateFormatter.localDateTimeFormat, and then passed on as a string.
                        Date date = DateFormatter.parseDate(((LSCRMResponse) resource.data).datetime);
                        showError.putExtra("evoucher_date", DateFormatter.localDateTimeFormat.format(date) );
                        showError.putExtra("evoucher_shop_name", voucherShopName);
                        showError.putExtra("evoucher_used", voucherCount);
                        showError.putExtra("evoucher_total_amount", voucherTotalAmount);
                        // When both are non-empty, stationName overwrites mallName under
                        // "evoucher_location". When neither is set, the extra is absent and the
                        // success screen hides the location row.
                        if (!TextUtils.isEmpty(((LSCRMEVoucherUseResponse)((LSCRMResponse) resource.data).data).mallName)) {
                            showError.putExtra("evoucher_location", ((LSCRMEVoucherUseResponse)((LSCRMResponse) resource.data).data).mallName);
                        }
                        if (!TextUtils.isEmpty(((LSCRMEVoucherUseResponse)((LSCRMResponse) resource.data).data).stationName)) {
                            showError.putExtra("evoucher_location", ((LSCRMEVoucherUseResponse)((LSCRMResponse) resource.data).data).stationName);
                        }
                        // Request code 121 is the value checked in onActivityResult.
                        startActivityForResult(showError, 121);

                    }else{
                        // If the rejection carries no display message, no dialog is shown and the
                        // screen stays open with loading dismissed.
                        if(!TextUtils.isEmpty(((LSCRMResponse) resource.data).getDisplayMessage())){
                            DialogHelper.AlertDialogBuilder alertDialogBuilder  = new DialogHelper.AlertDialogBuilder(this);
                            alertDialogBuilder.setMessage(((LSCRMResponse) resource.data).getDisplayMessage())
                                    .setPositiveButton(R.string.Button_OK,  (dialogInterface, which) -> {
                                        // hockeyApp logging, click OK on Error page
                                        HashMap<String, String> eventParams = HockeyAppLogger.getInstance().getEventParams();
                                        eventParams.put("trigger", "OKButton");
                                        eventParams.put("source", "ErrorPage");
                                        eventParams.put("rewardID", campaignReward.campaign_reward_id);
                                        eventParams.put("quantity", String.valueOf(voucherCount));
                                        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.EVOUCHER);
                                        finish();
                                    }).show();
                        }
                    }
                }
            }else if(resource.status == Resource.Status.ERROR){
                dismissLoading();

                // On ERROR the server message is shown and OK closes this screen; with an empty
                // message the user stays on the confirmation screen.
                if(!TextUtils.isEmpty(((LSCRMResponse) resource.data).getDisplayMessage())){
                    DialogHelper.AlertDialogBuilder alertDialogBuilder  = new DialogHelper.AlertDialogBuilder(this);
                    alertDialogBuilder.setMessage(((LSCRMResponse) resource.data).getDisplayMessage())
                            .setPositiveButton(R.string.Button_OK,  (dialogInterface, which) -> {
                                finish();
                            }).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the success screen (request 121) closes this screen and reports
        // RESULT_OK upward; any other result leaves it open.
        if (requestCode == 121) {
            if (resultCode == Activity.RESULT_OK) {
                this.setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        }
    }
}
