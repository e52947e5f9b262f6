/*
 * Shows the detail screen of a member's redeemed reward and runs its collect or use flow, chosen
 * by the view model's memReward.rewardType and memRewardStatus. onCreate initialises the view
 * model from the intent extras and finishes if that fails; otherwise it binds the layout and calls
 * setListener, which registers a silent-push receiver and wires the buttons and LiveData
 * observers. Each flow either starts a view-model network call and reacts in an observer, or
 * launches a scanner, confirmation or external activity whose result returns to onActivityResult
 * under request codes 100, 103, 120 or 121. Two static binding adapters let the layout set a
 * bottom margin and render a member QR code.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.FCM.LifeStylePushNotification;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointPreviewImageActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEVoucherVerifyResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMOclAppCollectionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.sscp.response.LSSSCPFreeTicketResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3EVoucherUseDialogActivity;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardConfirmCollectDialogActivity;
import com.fenbetec.mtrmobile.v3.ui.scanQR.V3ScanQrCodeActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

import app.analytics2.AnalyticsEvent;
import app.binding.redemption.PhysicalGiftDetailBinding;
import app.deeplink.DeepLinkHandler;
import barcode.QrCodeGenerator;
import ui.dialog.CommonDialog;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

public class LSPhysicalGiftDetailActivity extends LifeStyleBaseActivity {

    private PhysicalGiftDetailBinding binding;
    /**
     * Created in onCreate and shared with the type-7 click handler through getViewModel. Every
     * later step assumes init succeeded, so memReward and campaignReward are read without null
     * checks.
     */
    private LSPhysicalGiftDetailViewModel viewModel;
    /**
     * Matches the "rpg" literal that the receiver compares against the push type.
     */
    public static final String SILENT_PUSH_TYPE_REDEEM_PHYSICAL_GIFT    = "rpg";

    /**
     * Taken from the launching intent. A non-empty value means back navigation returns to that
     * stamp card, passing these three values back.
     */
    private String stampCardId;
    private String memStampCardNo;
    private String datetime;

    /**
     * Holds the raw scanned QR text from the last successful scan. It is set before verification
     * and forwarded to the use dialog once verification succeeds.
     */
    private String voucher_shop_code;

    /**
     * Becomes true only in setListener. onCreate can finish before setListener runs, so onDestroy
     * checks this before unregistering.
     */
    private boolean receiverRegistered;

    /**
     * Request code for the external page opened with the collection token. 103 is used as a
     * literal for the confirm-collect dialog.
     */
    public static final int OCTOPUS_REQUEST_CODE = 100;
    public static final int EVOUCHER_VERIFY_REQUEST_CODE = 120;
    public static final int EVOUCHER_USED_CODE = 121;

    /**
     * Extra keys. The verify observer writes these into a local intent and handleEVoucher reads
     * them back; the intent to the use dialog uses literal strings equal to these values.
     */
    public static final String EVOUCHER_REFERENCE_NO = "evoucher_reference_no";
    public static final String EVOUCHER_MESSAGE = "evoucher_message";
    public static final String EVOUCHER_MAX_NO= "evoucher_max_no";
    public static final String EVOUCHER_NO_IN_WALLET= "evoucher_no_in_wallet";
    public static final String EVOUCHER_TOTAL_AMOUNT= "evoucher_total_amount";
    public static final String EVOUCHER_SHOP_NAME= "evoucher_shop_name";
    public static final String EVOUCHER_SHOP_CODE= "evoucher_shop_code";
    public static final String EVOUCHER_FACE_VALUE= "evoucher_face_value";
    public static final String EVOUCHER_LOCATION= "evoucher_location";
    public static final String EVOUCHER_DATE= "evoucher_date";
    public static final String EVOUCHER_USED = "evoucher_used";

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Analytics hook for the broadcast, called before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            LifeStylePushNotification pushNotification = intent.getParcelableExtra("LifeStylePushHolder");
            if (pushNotification != null) {
                String action = intent.getAction();
                // Only a silent lifestyle push whose type is "rpg" moves on to the success screen.
                // Other pushes, or a missing LifeStylePushHolder extra, are ignored.
                if ("com.fenbetec.mtrmobile.SILENT_PUSH_LIFESTYLE".equals(action)) {
                    String type = pushNotification.type;
                    if (type.equals("rpg")) {
                        String date = pushNotification.dateTime;
                        String mallLoc = pushNotification.location;

                        // The success screen gets the product name from the loaded reward master
                        // and the mall and date from the push. finish() closes this detail screen
                        // once the success screen starts.
                        Intent collectSuccessIntent = new Intent(LSPhysicalGiftDetailActivity.this, LSPhysicalGiftCollectSuccessActivity.class);
                        collectSuccessIntent.putExtra("KEY_PRODUCT_NAME", viewModel.campaignReward.getRewardMaster().name);
                        collectSuccessIntent.putExtra("KEY_MALL_NAME", mallLoc);
                        collectSuccessIntent.putExtra("KEY_DATE", date);
                        startActivity(collectSuccessIntent);
                        finish();
                    }
                }
            }
        }
    };

    // Used by LSPhysicalGiftDetailActivity$6
    static LSPhysicalGiftDetailViewModel getViewModel(LSPhysicalGiftDetailActivity activity) {
        return activity.viewModel;
    }

    /**
     * Returning true tells the base class the back press is handled; false keeps the default back
     * behaviour.
     */
    @Override
    protected boolean handleBackPressed() {
        // For example, a null or "" stampCardId returns false, while "S1" opens the stamp card
        // detail and finishes this screen.
        if (!TextUtils.isEmpty(stampCardId)) {
            Intent intent = new Intent(LSPhysicalGiftDetailActivity.this, LSStampCardDetailActivity.class);
            intent.putExtra("stampCardId", stampCardId);
            intent.putExtra("memStampCardNo", memStampCardNo);
            intent.putExtra("redeemDate", datetime);
            startActivity(intent);
            finish();
            return true;
        }

        return false;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the OCTOPUS_REQUEST_CODE page: RESULT_CANCELED routes through the app's
        // own free-ride deep link and closes this screen, RESULT_FIRST_USER only closes it, and
        // RESULT_OK does nothing here.
        if (requestCode == OCTOPUS_REQUEST_CODE) {
            if (resultCode == RESULT_CANCELED) {
                Uri uri = Uri.parse("mtrmobile://octopus_free_ride");
                DeepLinkHandler.getInstance().handleDeepLink(this, uri);
                finish();
            } else if (resultCode == RESULT_FIRST_USER) {
                finish();
            }
        }
        if (requestCode == EVOUCHER_VERIFY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The scanned text is kept even when empty, but only a non-empty value starts
                // verification. Its result arrives through eVoucherVerifyObservable, which
                // setListener observes.
                String qr_data = data.getStringExtra(EVOUCHER_MESSAGE);
                voucher_shop_code = qr_data;
                if (!TextUtils.isEmpty(qr_data)) {
                    showLoading(getString(R.string.Loading));
                    viewModel.callEVoucherVerify(qr_data);
                }
            }
        }

        if (requestCode == EVOUCHER_USED_CODE) {
            if (resultCode == RESULT_OK) {
                // The voucher was used, so RESULT_OK is passed to whoever started this screen and
                // the screen closes.
                Intent pushIntent = new Intent();
                setResult(RESULT_OK, pushIntent);
                finish();

            }
        }
        // Result of the confirm-collect dialog that onCollectItemListener starts for reward types
        // 4 and 7. Only RESULT_OK starts the collection call.
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {

                showLoading();
                viewModel.callSJQRCollection();
                // A new forever observer is added on each confirmed result. It removes itself
                // after handling the first non-null, non-LOADING value.
                viewModel.sjqrCollectionObservable.observeForever(new Observer<Resource2<LSCRMResponse>>() {
                    @Override
                    public void onChanged(Resource2<LSCRMResponse> lscrmResponse) {
                        if (lscrmResponse != null && lscrmResponse.status != Resource2.Status.LOADING) {
                            dismissLoading();
                            // Success needs SUCCESS status, non-null data and return code "0".
                            // Anything else, including an ERROR with no data, takes the
                            // warning-dialog branch.
                            if (lscrmResponse.status == Resource2.Status.SUCCESS && lscrmResponse.data != null &&
                                    "0".equals(lscrmResponse.data.returnCode)) {
                                CommonDialog.Builder builder = new CommonDialog.Builder(LSPhysicalGiftDetailActivity.this);
                                builder.setImageResId(R.drawable.v3_icon_tick);
                                builder.setConfirmText(getString(R.string.v3_reward_detail_collect_go_to_my_ticket));
                                builder.setCancelText(getString(R.string.v3_btn_complete));
                                builder.setTitle(getString(R.string.v3_reward_detail_collect_sjqr_success_title));
                                builder.setMessage(getString(R.string.v3_reward_detail_collect_sjqr_success_desc));
                                // Either button dismisses the dialog and closes the screen. Only
                                // Confirm first opens the ticket list.
                                builder.setOnActionListener(new CommonDialog.ActionListener() {
                                    @Override
                                    public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                                        dialog.dismiss();
                                        if (action == CommonDialog.ButtonAction.Confirm) {
                                            DeepLinkHandler.getInstance().openTicketList(LSPhysicalGiftDetailActivity.this, null, true);
                                        }
                                        finish();
                                    }
                                });
                                builder.build().show();

                            } else {

                                CommonDialog.Builder builder = new CommonDialog.Builder(LSPhysicalGiftDetailActivity.this);
                                builder.setImageResId(R.drawable.v3_dialog_warn_icon);
                                builder.setConfirmText(getString(R.string.Button_Confirm));
                                builder.setCanceledOnTouchOutside(false);
                                // The base string is a format string: a displayMessage from the
                                // server replaces it, otherwise "-" fills its argument.
                                String message = getString(R.string.ls_error_msg_alipay_server_error);
                                if (lscrmResponse.data != null && lscrmResponse.data.displayMessage != null) {
                                    message = lscrmResponse.data.displayMessage;
                                } else {
                                    message = String.format(message, "-");
                                }

                                builder.setMessage(message);
                                CommonDialog dialog = builder.build();
                                dialog.show();

                            }
                            // Runs after either dialog is shown, so a later emission does not show
                            // a second dialog.
                            viewModel.sjqrCollectionObservable.removeObserver(this);
                        }
                    }
                });
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this activity and outlives configuration changes, so init
        // runs again on each onCreate.
        viewModel = ViewModelProviders.of(this).get(LSPhysicalGiftDetailViewModel.class);

        // When init fails the screen finishes before any binding or registration, so binding stays
        // null and the receiver is never registered.
        boolean initSuccess = viewModel.init(getIntent().getExtras());
        if (!initSuccess) {
            finish();
            return;
        }

        // The binding gets the view model and this activity as lifecycle owner, so LiveData-backed
        // layout expressions update while the screen is active.
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_physical_gift_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.setOnCollectItemListener((view)-> {
            onCollectItemListener();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // These extras are read after binding and are only used by handleBackPressed.
        stampCardId = getIntent().getStringExtra("stampCardId");
        datetime = getIntent().getStringExtra("redeemDate");
        memStampCardNo = getIntent().getStringExtra("memStampCardNo");
        // Must run after binding and viewModel are ready, because it dereferences both right away.
        setListener();
        setUpContentDescription();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only registered once setListener() has run
        if (receiver != null && receiverRegistered) {
            unregisterReceiver(receiver);
        }
    }

    public void setListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenbetec.mtrmobile.SILENT_PUSH_LIFESTYLE");

        // The registerReceiver overload that takes flags exists from API 26 (O).
        // RECEIVER_NOT_EXPORTED keeps the receiver from getting broadcasts sent by other apps.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Set right after registration so onDestroy unregisters exactly what was registered.
        receiverRegistered = true;

        binding.termsText.setOnClickListener((view)-> {
            DeepLinkHandler.getInstance().goToMenu(LSPhysicalGiftDetailActivity.this, ShortcutMenuManager.MenuItemType.V3_LOCATION_DSK);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // A preview opens only when the reward has an image URL. The click is tracked either way.
        binding.rewardImage.setOnClickListener((view)-> {

            if (!TextUtils.isEmpty(viewModel.campaignReward.getImageURL())) {
                Intent intent = new Intent(getApplicationContext(), LSProfilePointPreviewImageActivity.class);
                intent.putExtra("imageUrl", viewModel.campaignReward.getImageURL());
                intent.putExtra("title", getString(R.string.v3_redemption_detail_preview_header));
                startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Only for rewardType 6 with memRewardStatus 2: merchant name and mall location are pushed
        // into the collect view's text views, and empty values keep whatever text is already
        // shown.
        if (viewModel.memReward.rewardType == 6 && viewModel.memReward.memRewardStatus == 2) {
            viewModel.merchantName.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }

                    // The text view is looked up inside the included collect view on every
                    // emission, not cached.
                    TextView textView = binding.redemptionCollectView.findViewById(R.id.tv_merchant);
                    textView.setText(s);
                }
            });
            viewModel.merchantMallLoc.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String loc) {
                    if (TextUtils.isEmpty(loc)) {
                        return;
                    }

                    TextView textView = binding.redemptionCollectView.findViewById(R.id.tv_location);
                    textView.setText(loc);
                }
            });

        }

        // This observer stays attached until a reward with a RewardMaster arrives or the screen is
        // destroyed, then detaches.
        // Description and terms are therefore rendered once, and null emissions are ignored.
        viewModel.campaignRewardLiveData.observe(LSPhysicalGiftDetailActivity.this, new Observer<CampaignReward>() {
            @Override
            public void onChanged(CampaignReward campaignReward) {
                if (campaignReward != null && campaignReward.getRewardMaster() != null) {
                    AnalyticsTracker.trackMyRewardGiftDetail(campaignReward.campaign_reward_id);
                    RewardMaster reward = campaignReward.getRewardMaster();
                    if (!TextUtils.isEmpty(reward.description)) {
                        // The text is converted together with the reward's link_configs.
                        // LSLinkMovementMethod is set next so any clickable spans in the result
                        // can receive taps.
                        SpannableString spannableString = LSSpannableStringGenerator.getSpan(LSPhysicalGiftDetailActivity.this, reward.description, reward.link_configs, "", (view)-> {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        binding.tvDescriptionDetail.setText(spannableString);
                        binding.tvDescriptionDetail.setMovementMethod(LSLinkMovementMethod.getInstance());
                    }
                    if (!TextUtils.isEmpty(reward.terms_and_conditions)) {
                        SpannableString spannableString = LSSpannableStringGenerator.getSpan(LSPhysicalGiftDetailActivity.this, reward.terms_and_conditions, reward.link_configs, "", (view)-> {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        binding.tvTacDetail.setText(spannableString);
                        binding.tvTacDetail.setMovementMethod(LSLinkMovementMethod.getInstance());
                    }
                    viewModel.campaignRewardLiveData.removeObserver(this);
                }
            }
        });

        // rewardType 4 chains two calls: the free-ticket API first, then, on an accepted head
        // result code, the CRM update of the QR ticket status.
        if (viewModel.memReward.rewardType == 4) {
            binding.redeemButton.setText(getString(R.string.USE_NOW_BUTTON));
            binding.redeemButton.setFooterButtonOnClickListener(view-> {

                showLoading();

                viewModel.callSSCPFreeTicketApi();
                // A new forever observer is attached per tap. It stays through LOADING emissions
                // and removes itself after the first final status.
                viewModel.sscpFreeTicketResult.observeForever(new Observer<Resource2<LSSSCPFreeTicketResponse>>() {
                    @Override
                    public void onChanged(Resource2<LSSSCPFreeTicketResponse> resource) {
                        // Process the result
                        if (resource != null) {

                            if (resource.status != Resource2.Status.LOADING) {

                                if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
                                    // "200000" and "500001" both go on to the status update; any
                                    // other head code shows its resultInfo and stops.
                                    if (resource.data.head.resultCode.equals("200000") ||
                                            resource.data.head.resultCode.equals("500001")) {

                                        viewModel.callCRMUpdateQRTicketStatus();

                                        viewModel.updateQRTicketStatusObservable.observeForever(new Observer<Resource2<LSCRMResponse>>() {
                                            @Override
                                            public void onChanged(Resource2<LSCRMResponse> updateResult) {
                                                // Cases: no data shows the API error and detaches;
                                                // return code "0" with head "500001" shows the head
                                                // resultInfo and keeps the screen; return code "0"
                                                // with head "200000" refreshes customer info and
                                                // finishes; a non-"0" return code shows the head
                                                // resultInfo. For example, head "500001" with return
                                                // code "0" leaves the user on this screen with a
                                                // dialog.
                                                if (updateResult != null && updateResult.status != Resource2.Status.LOADING) {
                                                    dismissLoading();

                                                    if (updateResult.data != null) {
                                                        if (updateResult.data.returnCode.equals("0")) {
                                                            if (resource.data.head.resultCode.equals("500001")) {
                                                                new ApiErrorDialogs.DialogBuilder(LSPhysicalGiftDetailActivity.this)
                                                                        .setTitle(resource.data.head.resultInfo)
                                                                        .setCancelable(false)
                                                                        .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                                                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                                        }).show2();
                                                            } else {
                                                                // Detach before finishing. The removal after the
                                                                // branches runs too; removing twice has no further
                                                                // effect.
                                                                viewModel.updateQRTicketStatusObservable.removeObserver(this);
                                                                AlipayManager.getInstance(MTRMobileApplication.authHandler).refreshCustomerInfo(LSPhysicalGiftDetailActivity.this);


                                                                finish();
                                                            }
                                                        } else {
                                                            new ApiErrorDialogs.DialogBuilder(LSPhysicalGiftDetailActivity.this)
                                                                    .setTitle(resource.data.head.resultInfo)
                                                                    .setCancelable(false)
                                                                    .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                                                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                                    }).show2();
                                                        }

                                                    } else {
                                                        // Returns early because the observer is already
                                                        // detached here.
                                                        ApiErrorDialogs.showError(LSPhysicalGiftDetailActivity.this, updateResult);
                                                        viewModel.updateQRTicketStatusObservable.removeObserver(this);
                                                        return;
                                                    }

                                                    viewModel.updateQRTicketStatusObservable.removeObserver(this);
                                                }
                                            }
                                        });
                                    } else {

                                        dismissLoading();
                                        new ApiErrorDialogs.DialogBuilder(LSPhysicalGiftDetailActivity.this)
                                                .setTitle(resource.data.head.resultInfo)
                                                .setCancelable(false)
                                                .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                }).show2();
                                    }
                                } else {

                                    // Covers ERROR status and SUCCESS with null data. The generic
                                    // string gets "-" as its format argument.
                                    dismissLoading();
                                    String message = getString(R.string.ls_error_msg_alipay_server_error);
                                    message = String.format(message, "-");
                                    new ApiErrorDialogs.DialogBuilder(LSPhysicalGiftDetailActivity.this)
                                            .setTitle(message)
                                            .setCancelable(false)
                                            .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                            }).show2();
                                }

                                // Reached for every non-LOADING status, so each tap's observer
                                // ends after one result.
                                viewModel.sscpFreeTicketResult.removeObserver(this);
                            }
                        }
                    }
                });

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else if (viewModel.memReward.rewardType == 6) {
            binding.redeemButton.setFooterButtonOnClickListener((view)-> {
                // Runs in the camera-permission callback. A logged-in session with a revoked
                // mobile shows the revoked error; otherwise the scanner opens in wallet e-voucher
                // mode, and its result returns under EVOUCHER_VERIFY_REQUEST_CODE.
                checkPermissionCamera(granted -> {

                    HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
                    properties.put("trigger", "UseVoucherButton");
                    properties.put("source", "RewardDetailsPage");
                    properties.put("rewardID", viewModel.campaignReward.campaign_reward_id);
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.EVOUCHER);

                    UserTracker.getInstance().logEvent("Rewards > Use Voucher", null);

                    boolean isMobileRevoked = LsSessionManager.isMobileRevoked();
                    if (AuthSession.getInstance().isLoggedIn() && isMobileRevoked) {
                        ApiErrorDialogs.showError(LSPhysicalGiftDetailActivity.this, Resource2.error(new ApiErrorDialogs.MobileRevokedException()));
                    } else {
                        Intent intent = new Intent(LSPhysicalGiftDetailActivity.this, V3ScanQrCodeActivity.class);
                        intent.putExtra(V3ScanQrCodeActivity.Companion.getWalletEvoucherExtraKey(), true);
                        startActivityForResult(intent, EVOUCHER_VERIFY_REQUEST_CODE);
                    }

                });

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else if (viewModel.memReward.rewardType == 7) {
            // rewardType 7 uses the separate handler that asks for confirmation and then calls the
            // collection API directly.
            binding.redeemButton.setFooterButtonOnClickListener(new LSPhysicalGiftDetailActivity$6(this));
        } else if (viewModel.memReward.rewardType == 1){
            // rewardType 1 sets no redeem-button listener; it only copies memRewardID into
            // eVoucherReferenceNo on the view model.
            LSPhysicalGiftDetailViewModel viewModel1 = this.viewModel;
            viewModel1.eVoucherReferenceNo = this.viewModel.memReward.memRewardID;
        }

        binding.footerContainer.setOnClickListener((view)-> {
            // memRewardStatus 5 makes the footer inert: the tap is tracked and nothing else
            // happens.
            if(viewModel.memReward.memRewardStatus == 5){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
            properties.put("trigger", "ClickOctopusAppButton");
            properties.put("source", "Gift Details Page");

            //Check if Octopus readerapp is installed
            boolean isInstalled = MTRMobileApplication.getInstance().isNfcReaderInstalled();
            // isInstalled only feeds the analytics property; the branch below uses
            // isPackageExisted instead.
            String extraData = isInstalled ? "1" : "0";
            properties.put("octopusAppInstalled", extraData);

            // A missing uid is reported as an empty string so the property map never holds null.
            String giftID = viewModel.campaignReward.uid;
            if (giftID == null) {
                giftID = "";
            }
            properties.put("giftID", giftID);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_FREE_RIDE);

            // With the reader package installed, a loading indicator is shown and the token call
            // starts; its result is handled by the oclAPPCollectionObservable observer below.
            // Otherwise a cancelable prompt offers the store page.
            if (isPackageExisted("com.brabeto.nfc_reader")) {
                showLoading(getString(R.string.Loading));
                viewModel.callOclAppCollection();
            } else {
                dismissLoading();
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getString(R.string.mp_prompt_message_title));
                alertDialog.setMessage(getString(R.string.mp_prompt_message_desc_for_free_ride));
                alertDialog.setCancelable(true);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.mp_prompt_message_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = "https://play.google.com/store/apps/details?id=com.brabeto.nfc_reader";
                        Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                        startActivity(i);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.mp_prompt_message_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                alertDialog.show();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
        // Observed with this activity as lifecycle owner, so it is removed automatically on
        // destroy. Loading is dismissed on every emission, LOADING included.
        viewModel.oclAPPCollectionObservable.observe(this, (response) -> {

            Resource2<LSCRMResponse<LSCRMOclAppCollectionResponse>> result = (Resource2<LSCRMResponse<LSCRMOclAppCollectionResponse>>)response;
            dismissLoading();

            if (result.status == Resource2.Status.SUCCESS) {
                // Only a SUCCESS with a non-empty token opens the external page. A SUCCESS without
                // a token does nothing visible.
                if (result.data != null && result.data.data != null && !TextUtils.isEmpty(result.data.data.token)) {
                    // The token and a callback deep link into this app are appended as query
                    // parameters. The page's outcome returns under OCTOPUS_REQUEST_CODE.
                    String url = "https://app.octopus.com.hk/msjr?token=" + result.data.data.token + "&callBackUrl=mtrmobile://octopus_free_ride";
                    Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    startActivityForResult(i, OCTOPUS_REQUEST_CODE);
                }
            } else if (result.status == Resource2.Status.ERROR) {
                // After the error dialog is dismissed, the screen runs the normal back handling.
                ApiErrorDialogs.showErrorOnDismiss(this, result, (dialog)-> onBackPressed());
            }
        });

        // Handles the verify call started from onActivityResult. Same cast-and-dismiss pattern as
        // the collection observer.
        viewModel.eVoucherVerifyObservable.observe(this, (result)-> {
            Resource2<LSCRMResponse<LSCRMEVoucherVerifyResponse>> result2 = (Resource2<LSCRMResponse<LSCRMEVoucherVerifyResponse>>) result;
            dismissLoading();

            if (result2.status == Resource2.Status.SUCCESS) {

                dismissLoading();
                if (result2.data != null && result2.data.data != null) {
                    // On a passing return code, shop name, maximum vouchers per use, count in
                    // wallet, face value and the scanned shop code are packed into a local intent
                    // that handleEVoucher reads back.
                    if (result2.data.checkReturnCode()) {

                        Intent intent = new Intent();
                        intent.putExtra(EVOUCHER_SHOP_NAME, result2.data.data.shopName);
                        intent.putExtra(EVOUCHER_MAX_NO, result2.data.data.maxNoVoucherUse);
                        intent.putExtra(EVOUCHER_NO_IN_WALLET, result2.data.data.noVoucherInWallet);
                        intent.putExtra(EVOUCHER_FACE_VALUE, result2.data.data.faceValue);
                        intent.putExtra(EVOUCHER_SHOP_CODE, voucher_shop_code);



                        handleEVoucher(intent);

                    } else {

                        // A failing return code shows a dialog only when a display message exists.
                        // With an empty message nothing is shown.
                        if (!TextUtils.isEmpty(result2.data.getDisplayMessage())) {
                            ApiErrorDialogs.DialogBuilder dialogBuilder = new ApiErrorDialogs.DialogBuilder(this)
                                    .setTitle(result2.data.getDisplayMessage())
                                    .setPositiveButtonRes(R.string.Button_OK, (dialog, which) -> {
                                        HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
                                        properties.put("trigger", "OKButton");
                                        properties.put("source", "ErrorPage");
                                        properties.put("rewardID", viewModel.campaignReward.campaign_reward_id);
                                        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.EVOUCHER);
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    });
                            dialogBuilder.show2();
                        }
                    }
                }
            } else if (result2.status == Resource2.Status.ERROR) {
                dismissLoading();
                // The error dialog's dismiss callback does nothing, so the user stays on the
                // detail screen.
                ApiErrorDialogs.showErrorOnDismiss(this, result2, (e)-> {

                });
            }
        });

    }

    /**
     * Linear scan of the installed applications (flags 0) for an exact package-name match. It
     * returns false when none match, including for an empty list.
     */
    private boolean isPackageExisted(String targetPackage){
        List<ApplicationInfo> packages;
        PackageManager pm;

        pm = getPackageManager();
        packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }

  /**
   * Collect-button dispatch by rewardType: 3 opens the scanner without expecting a result, 5 goes
   * to the reader-app flow, 6 goes to the e-voucher scan, and 4 or 7 open the confirm dialog under
   * request 103. Any other type does nothing.
   */
  private void onCollectItemListener() {

        // Collection Btn

      boolean isMobileRevoked = LsSessionManager.isMobileRevoked();

      if (viewModel.memReward.rewardType == 3) {
          if (AuthSession.getInstance().isLoggedIn() && isMobileRevoked) {
              ApiErrorDialogs.showError(this, Resource2.error(new ApiErrorDialogs.MobileRevokedException()));
          } else {
              startActivity(new Intent(LSPhysicalGiftDetailActivity.this, V3ScanQrCodeActivity.class));
          }
      } else if (viewModel.memReward.rewardType == 5) {
            // Same status-5 guard as the footer container: a collected reward ignores the tap.
            if(viewModel.memReward.memRewardStatus == 5){
                return;
            }

            if(isPackageExisted("com.brabeto.nfc_reader")) {
                showLoading(getString(R.string.Loading));
                viewModel.callOclAppCollection();

            } else {
                dismissLoading();
                // show popup to leave for installing Octopus app
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getString(R.string.mp_prompt_message_title));
                alertDialog.setMessage(getString(R.string.mp_prompt_message_desc_for_free_ride));
                alertDialog.setCancelable(true);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.mp_prompt_message_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent appLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brabeto.nfc_reader"));
                        // FLAG_ACTIVITY_NEW_TASK lets the store page open in its own task.
                        appLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(appLinkIntent);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.mp_prompt_message_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                alertDialog.show();
            }

        } else if (viewModel.memReward.rewardType == 6) {
            UserTracker.getInstance().logEvent("Rewards > Use Voucher", null);
            if (AuthSession.getInstance().isLoggedIn() && isMobileRevoked) {
                ApiErrorDialogs.showError(this, Resource2.error(new ApiErrorDialogs.MobileRevokedException()));
            } else {
                Intent intent = new Intent(LSPhysicalGiftDetailActivity.this, V3ScanQrCodeActivity.class);
                intent.putExtra(V3ScanQrCodeActivity.Companion.getWalletEvoucherExtraKey(), true);
                startActivityForResult(intent, EVOUCHER_VERIFY_REQUEST_CODE);
            }
        } else if (viewModel.memReward.rewardType == 4 || viewModel.memReward.rewardType == 7) {
            Intent intent = new Intent(LSPhysicalGiftDetailActivity.this, V3RewardConfirmCollectDialogActivity.class);
            intent.putExtra(CampaignReward.class.getSimpleName(), viewModel.campaignReward);
            startActivityForResult(intent, 103);
        }


    }

    /**
     * Missing extras fall back to 0 for both counts and 0.00 for face value. For example, a verify
     * response without maxNoVoucherUse sends evoucher_max_no 0 to the use dialog.
     */
    private void handleEVoucher(Intent data) {

        int max_no = data.getIntExtra(EVOUCHER_MAX_NO, 0);
        int no_in_wallet = data.getIntExtra(EVOUCHER_NO_IN_WALLET, 0);
        String shop_name = data.getStringExtra(EVOUCHER_SHOP_NAME);
        double face_value = data.getDoubleExtra(EVOUCHER_FACE_VALUE, 0.00);
        String shop_code = data.getStringExtra(EVOUCHER_SHOP_CODE);
        // Logs the unpacked values with the error-level logger under a fixed tag.
        AppLogger.logErrorMessage("vvvv", " eVoucher: " + max_no + ", " + no_in_wallet + ", " + shop_name + ", " + face_value);

        HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("trigger", "ScanQRCodeSuccess");
        properties.put("source", "ScannerPage");
        properties.put("rewardID", viewModel.campaignReward.campaign_reward_id);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.EVOUCHER);

        Intent intent = new Intent(LSPhysicalGiftDetailActivity.this, V3EVoucherUseDialogActivity.class);
        intent.putExtra("campaignReward", viewModel.campaignReward);
        intent.putExtra("evoucher_shop_name", shop_name);
        intent.putExtra("evoucher_max_no", max_no);
        intent.putExtra("evoucher_no_in_wallet", no_in_wallet);
        intent.putExtra("evoucher_face_value", face_value);
        intent.putExtra("evoucher_shop_code", shop_code);
        // When the use dialog returns RESULT_OK under EVOUCHER_USED_CODE, onActivityResult passes
        // RESULT_OK back and closes this screen.
        startActivityForResult(intent, EVOUCHER_USED_CODE);
    }

    /**
     * Binding adapter for the bottom margin. The float is truncated to int pixels, so 12.7 becomes
     * 12. Views whose params are not MarginLayoutParams are left unchanged.
     */
    @BindingAdapter("bind:layout_marginBottom")
    public static void  setLayoutMarginBottom(View view, float layoutMarginBottom ) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = (int)layoutMarginBottom;
            view.setLayoutParams(layoutParams);
        }
    }
    @BindingAdapter("bind:qrCode")
    public static void setQRCodeImage(ImageView view, String sValue) {

        // A null value clears the image, so a reused view shows no stale code.
        if (sValue == null) {
            view.setImageDrawable(null);
            return;
        }
        // Size the bitmap from the QR code dimension resources
        Resources resources = view.getResources();
        // getDimension returns pixels as a float, and the cast truncates them for the bitmap size.
        int width = (int) resources.getDimension(R.dimen.qr_code_width);
        int height = (int) resources.getDimension(R.dimen.qr_code_height);

        // Encodes "2;", the bound value, ";" and the session member number. For example, a value
        // "ABC" with member number "M1" gives "2;ABC;M1".
        Bitmap bitmap = QrCodeGenerator.getInstance().generateQrCode( "2;" + sValue + ";" +  LsSessionManager.getMemberNo(), width, height);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Without layout params the bitmap is still set, but the view is not resized to match it.
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
        view.setImageBitmap(bitmap);
    }

    /**
     * Sets the accessibility labels of the app bar title and close button. It runs only when the
     * application's current activity exists and is not finishing.
     */
    private void setUpContentDescription() {

        Activity current = MTRMobileApplication.getCurrentActivity();
        if(current != null && !current.isFinishing()) {

            String contentDescription = getString(R.string.redeem_detail_title_vi);
            AccessibilityUtils.setAccessibilityLabel(
                    binding.appBar.titleTextView,
                    contentDescription,
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

            contentDescription = getString(R.string.ls_button_close_vi);
            AccessibilityUtils.setAccessibilityLabel(
                    binding.appBar.closeButton,
                    contentDescription,
                    AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        }
    }
}
