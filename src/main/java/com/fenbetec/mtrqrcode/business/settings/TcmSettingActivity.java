/*
 * Settings menu with a payment-management row, a ticket-type row, an about row and a deactivate
 * row. bindClickListeners looks up each row and wires its click: the payment row opens the fund
 * source screen with this page's name, the ticket-type row shows a hint, the about row opens
 * system info, and the deactivate row logs an event and asks the deactivator to confirm. The
 * ticket-type text is refreshed on every resume and when a change notice arrives in consume. A
 * deactivation-success notice closes the screen.
 */
package com.fenbetec.mtrqrcode.business.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.business.fundsource.TcmFundSourceActivity;
import com.fenbetec.mtrqrcode.business.system.TcmSystemInfoActivity;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmTicketTypeData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmSettingItem;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import app.activity.ActivityStack;
import app.fundsource.FundSourceDeactivator;
import app.router.RouterManager;

import tcm.logging.TcmLogger;

import tcm.util.TcmUtil;

public class TcmSettingActivity extends BaseTcmActivity {

    /**
     * All three are null until bindClickListeners finds them, so anything that dereferences them
     * must run after it.
     */
    private TcmSettingItem paymentItem = null;
    private TcmSettingItem ticketTypeItem = null;
    private TcmSettingItem aboutItem = null;

    /**
     * Must follow bindClickListeners in onCreate; before it, all three fields are still null.
     */
    private void applyItemColors() {
        paymentItem.setLeftColor(getResources().getColor(R.color.MTR_BLACK));
        ticketTypeItem.setLeftColor(getResources().getColor(R.color.MTR_BLACK));
        aboutItem.setLeftColor(getResources().getColor(R.color.MTR_BLACK));
    }

    private void bindClickListeners() {
        paymentItem = (TcmSettingItem) findViewById(R.id.item_manager_payment);
        paymentItem.setOnClickListener(new TcmViewOnClickListener() {
            @Override public void onActionClick(View v) {

                Bundle paras = new Bundle();
                // Tags the request with this screen's name under bundle_page_from.
                paras.putString("bundle_page_from", "TcmSettingActivity");
                RouterManager.getInstance().openActivityWithExtras(TcmFundSourceActivity.class, paras);
            }
        });

        ticketTypeItem = (TcmSettingItem) findViewById(R.id.item_ticket_type);
        ticketTypeItem.setOnClickListener(new TcmViewOnClickListener() {
            @Override public void onActionClick(View v) {
                // The hint is shown on whichever activity is on top of the stack when clicked, not
                // one held by this screen.
                TcmUtil.showTicketTypeHint(ActivityStack.getInstance().getTopActivity());
            }
        });

        aboutItem = (TcmSettingItem) findViewById(R.id.item_about);
        aboutItem.setOnClickListener(new TcmViewOnClickListener() {

            @Override public void onActionClick(View v) {
                RouterManager.getInstance().openActivityWithExtras(TcmSystemInfoActivity.class, null);
            }
        });

        RelativeLayout rlDeactive = (RelativeLayout) findViewById(R.id.rl_deactive);
        rlDeactive.setOnClickListener(new TcmViewOnClickListener() {
            @Override public void onActionClick(View v) {
                TcmLogger.getInstance().logEvent("QR Code > Deactivate", "Flurry");
                // Confirmation is delegated with this activity as context; the screen closes later
                // in consume when notice_deactivated_success arrives.
                FundSourceDeactivator.getInstance().confirmDeactivation(TcmSettingActivity.this);
            }
        });
    }

    /**
     * Maps the ticket type id currently held by the customer info manager to its display name;
     * before bindClickListeners has run, this does nothing.
     */
    private void refreshTicketTypeText() {
        if (ticketTypeItem != null) {
            ticketTypeItem.setRightText(
                    TcmTicketTypeData.getTicketTypeShowName(TcmCustomerInfoManager.getInstance().getTicketTypeId()));
        }
    }

    /**
     * The ticket-type key is checked first, so an intent carrying both keys only refreshes the
     * text and returns false; the success notice finishes the screen and returns true.
     */
    @Override public boolean consume(Intent intent) {
        super.consume(intent);

        if (intent != null && intent.getExtras() != null) {

            if (intent.getExtras().containsKey("notice_customer_info_ticket_type_change")) {
                refreshTicketTypeText();
                return false;
            }

            if (intent.getExtras().containsKey("notice_deactivated_success")) {
                finish();
                return true;
            }
        }
        return false;
    }

    @Override public String getActivityName() {
        return "TcmSettingActivity";
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mtr_setting);

        TcmLogger.getInstance().logEvent("QR Code > Settings Page", "Flurry");

        bindClickListeners();
        applyItemColors();
    }

    /**
     * Refreshing on every resume shows a ticket type changed on another screen when the user
     * returns.
     */
    @Override protected void onResume() {
        super.onResume();
        refreshTicketTypeText();
    }
}
