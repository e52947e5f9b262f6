/*
 * Shows a time-limited QR code for collecting a physical gift, and completes the redemption either
 * from a chosen location or from a silent push. onCreate loads the view model from the intent
 * extras and builds the header that holds the QR image and the countdown. It then starts the timer
 * and registers the push receiver and the reservation observer. Picking a location opens a
 * confirmation screen with request code 101, and its result triggers viewModel.reserve. A
 * successful reservation or a matching push shows a success dialog that finishes with result 831,
 * while an expired countdown shows a timeout dialog that sends the user back.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.binding4.PhysicalGiftCollectNowBinding;
import app.privilege.binding.PhysicalGiftCollectNowHeaderQrcodeBinding;
import app.deeplink.DeepLinkHandler;
import barcode.QrCodeGenerator;
import com.fenbetec.mtrmobile.FCM.LifeStylePushNotification;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMReserveRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import ui.dialog.CommonDialog;
import utilV2.AccessibilityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LSPhysicalGiftCollectNowActivity extends LifeStyleBaseActivity implements LSPhysicalGiftCollectNowAdapter.OnItemClickListener  {

    /**
     * The receiver compares each incoming notification's type against this value, and only a match
     * shows the success dialog.
     */
    public static final String SILENT_PUSH_TYPE_REDEEM_PHYSICAL_GIFT = "rpg"; //Redeemed physical Gift



    private LSPhysicalGiftCollectNowAdapter adapter;
    private PhysicalGiftCollectNowBinding binding;
    private PhysicalGiftCollectNowHeaderQrcodeBinding headerBinding;
    private LSPhysicalGiftCollectNowViewModel viewModel;
    private CountDownTimer countDownTimer;
    /**
     * Handles the lifestyle silent-push action registered in setListener and ignores intents
     * without the holder extra or with another type; onDestroy unregisters it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context,intent);
            LifeStylePushNotification obj = intent.getParcelableExtra("LifeStylePushHolder");
            if (obj != null) {
                if (obj.type.equals(SILENT_PUSH_TYPE_REDEEM_PHYSICAL_GIFT)) {
                    // Reads the reward name from viewModel.campaignReward; an empty name is used
                    // when no reward is set.
                    CampaignReward campaignReward = viewModel.campaignReward;
                    showRedeemSuccessDialog(campaignReward != null ? campaignReward.getRewardMaster().name : "");
                }
            }
        }
    };
    /**
     * The header is inflated without being attached, because the adapter places it. This must run
     * before showCollectNowInfo and setTimer, which both write into headerBinding.
     */
    private void initUI(){
        headerBinding = PhysicalGiftCollectNowHeaderQrcodeBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        headerBinding.setViewModel(viewModel); // Dynamic data binding
        headerBinding.setLifecycleOwner(this); // To set the LiveData updating UI
        adapter.setHeader(headerBinding);
    }

    private void reserveReward(RedemptionLocation redemptionLocation){
        viewModel.reserve(redemptionLocation);
    }

    private void setUpContentDescription(){
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibleText(binding.appBar.titleTextView,getString(R.string.rd_redemption_detail_page_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setAccessibleText(binding.appBar.backButton,getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        }
    }

    /**
     * Both buttons dismiss the dialog and then finish with result code 831, but only Confirm first
     * opens the rewards menu through the deep link handler.
     */
    private void showRedeemSuccessDialog(String rewardName){
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setImageResId(R.drawable.v3_icon_tick);
        builder.setConfirmText(getString(R.string.v3_redemption_success_detail_btn));
        builder.setCancelText(getString(R.string.v3_redemption_success_other_btn));
        builder.setTitle(String.format(getString(R.string.v3_redemption_success_title_1), rewardName));
        builder.setMessage(getString(R.string.v3_redemption_success_desc));
        builder.setOnActionListener((dialog, action) -> {
            dialog.dismiss();
            if (action == CommonDialog.ButtonAction.Confirm) {
                DeepLinkHandler.getInstance().goToMenu(this, ShortcutMenuManager.MenuItemType.V3_REWARD);
            }
            setResult(831);
            finish();
        });
        final CommonDialog d = builder.build();
        d.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the request code used by onItemClick, so only a confirmed result from the
        // location dialog gets here. The location is read under the key onItemClick uses,
        // RedemptionLocation's simple class name.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            scheduleUpdateAfterOnActivityResult(data, result -> {
                RedemptionLocation redemptionLocation = data.getParcelableExtra(RedemptionLocation.class.getSimpleName());
                reserveReward(redemptionLocation);
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new LSPhysicalGiftCollectNowAdapter(this, this);
        viewModel = ViewModelProviders.of(this).get(LSPhysicalGiftCollectNowViewModel.class);
        // init reads the extras before any binding, so campaignReward and qrCode are ready for the
        // calls below.
        viewModel.init(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_physical_gift_collect_now);
        // setup binding
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        //common functions
        initUI();
        // showCollectNowInfo and setTimer depend on headerBinding from initUI, and setListener
        // observes the view model set up above, so this order must be kept.
        showCollectNowInfo();
        setTimer();
        setListener();
        setUpContentDescription();
        Map<String, String> eventParams = new HashMap<>();
        // The gift ID is logged as an empty string when no reward came in the extras.
        eventParams.put("Gift ID", "" + (viewModel.campaignReward != null ? viewModel.campaignReward.uid: ""));
        UserTracker.getInstance().logEvent("Redeem > Gift Collection Page", eventParams);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching the header or showing a dialog after
        // destroy; unregistering pairs with the registration in setListener.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if(receiver != null)
            unregisterReceiver(receiver);
    }


    @Override
    public void onItemClick(RedemptionLocation item) {
        // Without a reward there is nothing to confirm, so the tap is ignored.
        CampaignReward campaignReward = viewModel.campaignReward;
        if(campaignReward == null)
            return;

        Intent intent = new Intent(this, LSRewardsDialogActivity.class);
        intent.putExtra(RedemptionLocation.class.getSimpleName(), item);
        intent.putExtra(CampaignReward.class.getSimpleName(), campaignReward);
        intent.putExtra("isPhysicalGift",true);
        intent.putExtra("is_confirm_location", true);

        // Request code 101 is matched in onActivityResult, which then reserves the chosen
        // location.
        startActivityForResult(intent, 101);
    }

    public void setListener(){
        IntentFilter filter = new IntentFilter();
         filter.addAction("com.fenbetec.mtrmobile.SILENT_PUSH_LIFESTYLE");
        // From Android O onward the receiver is registered with the not-exported flag; earlier
        // versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        //Progress dialog
        getProgressDialogManager().observeWithDefaultKey(viewModel.reserveRewardObservable,this);

        // Listener when redemption is success
        viewModel.reserveRewardObservable.observe(this, result -> {
            // The cast assumes every emission of reserveRewardObservable is an ErrorResource that
            // wraps the reserve-reward response.
            ErrorResource<LSCRMResponse<LSCRMReserveRewardResponse>> res = ((ErrorResource<LSCRMResponse<LSCRMReserveRewardResponse>>) result);
            // On error the resource is marked consumed only when the error dialog is closed, so
            // the early return skips the mark at the end.
            if(res.status == Resource2.Status.ERROR) {
                ApiErrorDialogs.showErrorWithButtonText(this, res, getString(R.string.ok), dialog  -> {
                    res.markConsumed();
                }, false);
                return;
            }else if(res.status == Resource2.Status.SUCCESS) {
                // Success shows the same dialog that the silent push triggers, with the reward
                // name taken from the view model.
                CampaignReward campaignReward = viewModel.campaignReward;
                String memRewardID = res.data.data.memRewardID;
                showRedeemSuccessDialog(campaignReward.getRewardMaster().name);
            }
            // Any status that is not an error, success included, is marked consumed right away.
            res.markConsumed();
        });

    }

    public void setTimer(){
        // 601000 ms is ten minutes plus one second, ticking once per second, so the first tick
        // shows 10:00 rather than 09:59.
        countDownTimer = new CountDownTimer(601000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Here, set your textview format
                int textViewDurationText = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                // Seconds left over after whole minutes: 65500 ms gives 1 minute and 65 − 60 = 5
                // seconds, shown as 01:05.
                int removeMinuteDurationText = (int) ((TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - textViewDurationText * 60));
                headerBinding.timerLabel.setText(String.format("%02d:%02d", textViewDurationText, removeMinuteDurationText));
            }

            @Override
            public void onFinish() {
                // The label is set to 00:00 here so it reads zero however far the last tick got,
                // before the timeout alert.
                headerBinding.timerLabel.setText("00:00");
                runOnUiThread(() -> showTimeOutAlert());
            }
        }.start();
    }

    public void showCollectNowInfo(){

        //this can get from resource
        int width = (int) getResources().getDimension(R.dimen.qr_code_width);
        int height = (int) getResources().getDimension(R.dimen.qr_code_height);
        // Encodes viewModel.qrCode at the pixel size from the dimension resources; the casts above
        // drop any fractional pixels.
        Bitmap bitmap = QrCodeGenerator.getInstance().generateQrCodeWithMargin(viewModel.qrCode, width, height, true);
        headerBinding.qrcodeImage.setImageBitmap(bitmap);

    }

    public void showTimeOutAlert(){
        //Alert Time out
        if(isFinishing() == false) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setImageResId(R.drawable.v3_dialog_warn_icon);
            // Outside taps can't close the dialog, so the retry button is the only way out.
            builder.setCanceledOnTouchOutside2(false);
            builder.setTitle(getString(R.string.v3_redemption_physical_gift_qr_code_expire));
            builder.setConfirmText(getString(R.string.v3_btn_retry));

            builder.setOnActionListener((dialog, action) -> {
                dialog.dismiss();

                // Retry doesn't regenerate the code; it dispatches a back press that leaves this
                // screen.
                getOnBackPressedDispatcher().onBackPressed();

            });
            final CommonDialog d = builder.build();
            d.show();
        }
    }
}
