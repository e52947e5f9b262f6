/*
 * Result screen shown after a ticket purchase, filled from a TicketPurchaseOrder passed in the
 * starting Intent. onCreate inflates the layout through data binding and then calls init, which
 * reads the order, picks the title and visible sections from the ticket type code, and fills the
 * valid date, type name, order reference and amount. The Done button opens the ticket list through
 * the deep-link handler, returns a success result and closes the screen. Going back instead
 * returns to the ticket purchase menu.
 */
package com.fenbetec.mtrmobile.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.BaseTicketActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormats;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Date;

import app.binding8.AppBarScrollBinding;
import app.deeplink.DeepLinkHandler;
import ticket.model.PurchasedTicket;
import ticket.model.TicketPurchaseOrder;
import app.config2.AppConfig;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import web.WebPageLauncher;

public class PurchaseTicketCompleteActivity extends BaseTicketActivity {

    private AppBarScrollBinding binding;
    private TicketPurchaseOrder ticketOrder = null;
    private String qrTicket = "http://www.transit.example/en/customer/tickets/qr_code_ticket.html";

    /**
     * Opens the collection-point page in the app's web page launcher, in English or Chinese to
     * match the app language.
     */
    private void onInfoClick(View v) {
        String webUrl;
        if (AppUtils.isEnglish()) {
            webUrl = AppConfig.collectionPointUrlEn;
        } else {
            webUrl = AppConfig.collectionPointUrlZh;
        }

        WebPageLauncher.open(this, webUrl, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Expects the order to hold at least one ticket and passes the first ticket's id to the
     * deep-link handler. The result carries payment_success true with RESULT_OK, and it is set
     * before finish so the starting activity receives it.
     */
    private void onDoneClick(View v) {
        String ticketId = ticketOrder.getTicket().get(0).getTid();
        DeepLinkHandler.getInstance().openTicketList(this, ticketId);
        Intent intent = new Intent();
        intent.putExtra("payment_success", true);
        setResult(RESULT_OK, intent);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Maps a ticket type code to its localized display name. A code that is not one of the five
     * listed gives an empty string, so the label shows blank.
     */
    private String getTicketTypeName(String ticketType) {
        String ticketName = "";
        switch (ticketType) {
            case "AEL_TP":
                ticketName = getString(R.string.ls_ael_TP_ticket);
                break;
            case "TOUR_DP":
                ticketName = getString(R.string.ls_tour_dp_ticket);
                break;
            case "TOUR_CBTP":
                ticketName = getString(R.string.ls_tour_cbtp_ticket);
                break;
            case "AEL_RT":
                ticketName = getString(R.string.ls_ael_RT_ticket);
                break;
            case "AEL_SJ":
                ticketName = getString(R.string.ls_ael_SJ_ticket);
                break;
        }
        return ticketName;
    }

    private void init() {
        // The close button follows the same path as the system back action.
        binding.appBar.closeButton.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        AccessibilityUtils.applyContentDescription(binding.appBar.closeButton,
                getString(R.string.ls_button_close_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL, this);

        Intent intent = getIntent();
        ticketOrder = (TicketPurchaseOrder) intent.getSerializableExtra("TicketPurchaseOrder");
        // If the Intent has no order, the order views keep their layout defaults and only the
        // listeners are set.
        if (ticketOrder != null) {
            // The extra line of text in fifthText applies only to signed-in users.
            if (AuthSession.getInstance().isLoggedIn()) {
                binding.fifthText.setVisibility(View.VISIBLE);
            } else {
                binding.fifthText.setVisibility(View.GONE);
            }
            // Tourist codes hide the Done button and show the three extra text rows, with the
            // ninth row opening the collection-point page. Airport express codes show the Done
            // button. Any other code leaves the title and these views as the layout sets them.
            switch (ticketOrder.getTicketType()) {
                case "TOUR_DP":
                case "TOUR_CBTP":
                case "AEL_TP":
                    binding.appBar.titleTextView.setText(R.string.ls_tourist_ticket_complete_title);
                    binding.secondaryButton.setVisibility(View.GONE);
                    binding.shadowLayout.setVisibility(View.GONE);
                    binding.seventhText.setVisibility(View.VISIBLE);
                    binding.eighthText.setVisibility(View.VISIBLE);
                    binding.ninthText.setVisibility(View.VISIBLE);
                    binding.ninthText.setOnClickListener(v -> onInfoClick(v));
                    break;
                case "AEL_RT":
                case "AEL_SJ":
                    binding.appBar.titleTextView.setText(R.string.ls_ael_ticket_complete_title);
                    binding.secondaryButton.setVisibility(View.VISIBLE);
                    binding.shadowLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // Only the first ticket's valid date is shown. An empty ticket list, a null date or
            // any exception during formatting hides the date block and its divider.
            try {
                if (!ticketOrder.getTicket().isEmpty()
                        && ticketOrder.getTicket().get(0).getTicketValidDate() != null) {
                    Date date = ticketOrder.getTicket().get(0).getTicketValidDate();
                    String dateStr = DateFormats.getDateFormat().format(date);
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.titleText.setText(dateStr);
                    binding.divider.setVisibility(View.VISIBLE);
                } else {
                    binding.bottomLayout.setVisibility(View.GONE);
                    binding.divider.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.bottomLayout.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
            }

            binding.labelText.setText(getTicketTypeName(ticketOrder.getTicketType()));
            // The leading space separates the value from the label that comes before it in the
            // layout.
            binding.descriptionText.setText(" " + ticketOrder.getOrderRef());
            String totalAmount = "";
            // An empty or null amount shows only the space. Otherwise the currency label is put in
            // front, so an amount of "120" displays as that label followed by 120.
            if (!TextUtils.isEmpty(ticketOrder.getTotalAmount())) {
                totalAmount = getString(R.string.ls_profile_point_hk) + ticketOrder.getTotalAmount();
            }
            binding.subtitleText.setText(" " + totalAmount);
        }
        // The Done listener is attached whether or not an order was loaded.
        binding.secondaryButton.setOnClickListener(this::onDoneClick);
    }

    @Override
    protected boolean handleBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing purchase menu forward and removes every
        // activity stacked above it, this screen included. The back press is logged as a "payment
        // result" analytics event.
        Intent backToMenu = new Intent(this, LSTicketPurchaseMenuActivity.class);
        backToMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AnalyticsTracker.trackBuyTickets("payment result");
        startActivity(backToMenu);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before init, because every step in init goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_purchase_ticket_complete);
        binding.setLifecycleOwner(this);
        init();
    }
}
