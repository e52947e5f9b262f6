/*
 * Shows a light-rail ticket's QR code and status, and keeps them fresh by polling. onCreate hands
 * the intent to the view model, stores the CMS content entry on the HRMobileTicketingManager
 * singleton and wires the observers. Each successful ticket-by-ID result moves the previous
 * ticketDetail into oldTicketDetail before setting the new one. The ticketDetail observer then
 * redraws the QR code and header, and while the status is "valid" it schedules callAPI again after
 * the ticket's refresh interval. If a ticket that was valid comes back with a different status,
 * the expired dialog is shown and no further refresh is scheduled.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import barcode.QrCodeGenerator;

import ca.LSLRTicketDetailBinding;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApiManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSLRTicketDetailActivity extends LifeStyleBaseActivity {

    private LSLRTicketDetailBinding binding;
    private LSLRTicketDetailsViewModel viewModel;
    /**
     * Set when callAPI starts a request. Cleared when getTicketAPI delivers a result, or when the
     * view model reports the call did not start, so requests never overlap.
     */
    private boolean callingAPI = false;
    /**
     * Latched true on the first valid status and never reset, so the animation starts once and
     * onResume knows to restart it.
     */
    private boolean isShowingAnimation = false;
    /**
     * Stops the CMS observer from stacking error dialogs when several ERROR updates arrive.
     */
    private boolean isShowingErrorDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSLRTicketDetailsViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lr_ticket_detail);
        binding.setLifecycleOwner(this);
        // When setUp rejects the intent, onCreate stops here: no observers, no bound view model
        // and no listeners, so nothing ever refreshes.
        if (!viewModel.setUp(getIntent()))
            return;

        CmsApiManager.getInstance().getContentResource().observe(this, resource -> {
            // Null and LOADING updates are ignored; only the final ERROR or SUCCESS states are
            // acted on.
            if (resource != null && resource.status != Resource2.Status.LOADING) {
                if (resource.status == Resource2.Status.ERROR) {
                    if (!isShowingErrorDialog) {
                        isShowingErrorDialog = true;
                        // Dismissing the dialog clears the flag and closes this screen.
                        DialogHelper.showError(this, resource, dialog -> {
                            isShowingErrorDialog = false;
                            finish();
                        });
                    }
                } else if (resource.status == Resource2.Status.SUCCESS) {
                    if (resource.data != null) {
                        // Written onto the HRMobileTicketingManager singleton, so this value is
                        // shared state outside this activity.
                        HRMobileTicketingManager.getManager().hrContentResponse = resource.data.getEntry();
                    }
                }
            }
        });

        // Defaults to false when the intent carries no "isShowAllCase" extra.
        viewModel.isAllCase.setValue(getIntent().getBooleanExtra("isShowAllCase", false));
        binding.setViewModel(viewModel);
        setListeners();
    }

    /**
     * Shows the loading indicator and asks the view model to start the request. A false return
     * means no request started, so the flag and indicator are reset here. Otherwise the
     * getTicketAPI observer resets them.
     */
    private void callAPI() {
        if (callingAPI)
            return;
        callingAPI = true;
        showLoading(getString(R.string.Loading));
        boolean callAPIResult = viewModel.callTicketDetailAPI();
        if (!callAPIResult) {
            callingAPI = false;
            dismissLoading();
        }
    }

    private void setListeners() {
        viewModel.getTicketAPI.observe(this, result -> {
            // Every result, error or success, ends the in-flight call, so the next scheduled
            // refresh is not blocked by callingAPI.
            dismissLoading();
            callingAPI = false;
            if (result.status == Resource3.ResourceStatus.ERROR) {
                if (!isShowingErrorDialog) {
                    DialogHelper.showError(this, result, dialog -> {
                        isShowingErrorDialog = false;
                        finish();
                    });
                }
            } else if (result.status == Resource3.ResourceStatus.SUCCESS) {
                if (result.data != null) {
                    // The previous ticket is kept so the ticketDetail observer can compare old and
                    // new status. When ticketDetail has no value yet, oldTicketDetail is left as
                    // it was.
                    if(viewModel.ticketDetail.getValue()!=null){
                        viewModel.oldTicketDetail.setValue(viewModel.ticketDetail.getValue());
                    }
                    viewModel.ticketDetail.setValue(result.data);
                }
            }
        });

        viewModel.ticketDetail.observe(this, response -> {
            if (response != null) {
                setUpQRCode(response);
                // A ticket type text of "adt" gets the adult header and orange card. Any other
                // value gets the concessionary header and card.
                if (response.ticket_type.ticket_type_text.equals("adt")) {
                    viewModel.ticketName
                            .setValue(String.format(getString(R.string.lr_ticket_purchase_itinerary_card_header), getString(R.string.ticket_purchase_adult)));
                    binding.content.cardHeader.setBackground(getDrawable(R.drawable.ls_orange_card_header));
                } else {
                    viewModel.ticketName
                            .setValue(String.format(getString(R.string.lr_ticket_purchase_itinerary_card_header), getString(R.string.ticket_purchase_concessionary)));
                    binding.content.cardHeader.setBackground(getDrawable(R.drawable.ls_con_card_header));
                }
                // Stopped on every update and restarted further down only when the new status is
                // valid.
                viewModel.stopCountCurrentTime();
                String statusText = response.ticket_id_validity_status.ticket_status_text;
                boolean isValid = "valid".equals(statusText);
                // Guards against restarting the animation on every refresh; it starts only once
                // per activity instance.
                if (isValid && !isShowingAnimation) {
                    isShowingAnimation = true;
                    startStatusAnimation();
                }
                if(viewModel.oldTicketDetail.getValue()!=null){
                    String oldStatusText = viewModel.oldTicketDetail.getValue().ticket_id_validity_status.ticket_status_text;
                    boolean wasOldValid = "valid".equals(oldStatusText);
                    // Example: old status "valid" and new status "expired" shows the dialog and
                    // returns, so no countdown and no refresh is scheduled and polling ends. If
                    // the old status was not "valid", no dialog is shown.
                    if(wasOldValid && !oldStatusText.equals(statusText)){
                        showExpiredDialog();
                        return;
                    }
                }
                if (isValid) {
                    viewModel.startCountCurrentTime();
                    // Any pending refresh is removed first so only one is queued. The interval is
                    // converted from seconds to milliseconds, e.g. 30 becomes 30000 ms.
                    refreshTicket.removeCallbacks(refreshTicketRunnable);
                    refreshTicket.postDelayed(refreshTicketRunnable, response.qr_code_refresh_interval_in_seconds * 1000);
                }
            }
        });
        binding.content.detailsButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, LSLRTicketInfoActivity.class);
            // The current ticket is serialised under "ticketObj", which LSLRTicketInfoActivity
            // parses back into the same response type.
            intent.putExtra("ticketObj", new Gson().toJson(viewModel.ticketDetail.getValue()));
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so callAPI
     * runs on that thread when posted.
     */
    private Handler refreshTicket = new Handler();
    private Runnable refreshTicketRunnable = this::callAPI;

    private void setUpQRCode(LSLRTicketGetTicketByIDResponse response) {
        // The QR bitmap is a 160dp square, converted to pixels for the device density.
        int width = AppUtils.dpToPx(160);
        int height = AppUtils.dpToPx(160);
        Bitmap bm = QrCodeGenerator.getInstance().generateQrCode(response.qr_code_long_text, width, height);
        binding.content.qrCodeView.setImageBitmap(bm);
    }

    @Override
    protected void onDestroy() {
        // Cancels any queued refresh so callAPI cannot run after the activity is destroyed.
        refreshTicket.removeCallbacks(refreshTicketRunnable);
        viewModel.stopCountCurrentTime();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.resetCountCurrentTime();
        // Restarts the status animation that onStop stopped.
        if (isShowingAnimation) {
            startStatusAnimation();
        }
    }

    private void startStatusAnimation() {
        // Posted to the view's queue so the start runs after the current message. Only an
        // AnimationDrawable background is started; any other background is left alone.
        binding.content.statusView.post(() -> {
            if (binding.content.statusView.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) binding.content.statusView.getBackground()).start();
            }
        });
    }

    @Override
    protected void onStop() {
        // Stops the frame animation while the screen is hidden; onResume starts it again if
        // isShowingAnimation is set.
        if (binding.content.statusView.getBackground() != null && binding.content.statusView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) binding.content.statusView.getBackground()).stop();
        }
        super.onStop();
    }

    private void showExpiredDialog() {
        // The dialog is not cancelable, so OK, which finishes the screen, is the only way out.
        new DialogHelper.AlertDialogBuilder(this)
                .setTitle("Expired")
                .setMessage("Passengers Lorem Ipsum is simply dummy text of the printing and typesetting indus try. " +
                        "Lorem Ipsum has been the industry's standard dummy text.")
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .show();
    }
}
