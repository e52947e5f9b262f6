/*
 * Shows the purchase-complete screen. It reads the ticket list, the payment summary source and an
 * optional token message from the launching intent. It passes them through the public fields of a
 * new LSTicketPurchaseCompleteFragment, which then replaces the container's contents.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;

import java.util.ArrayList;
import java.util.List;

public class LSTicketPurchaseCompleteActivity extends LifeStyleBaseActivity {

    /**
     * Keys this activity reads from its launching intent: the ticket list, an int payment summary
     * source, and a message appended to the saved-card line.
     */
    public static final String INTENT_EXTRA_TICKETS_DETAIL = "intent.extra.ticketDetail";
    public static final String INTENT_EXTRA_PAYMENT_SUMMARY_SOURCE = "intent.extra.paymentSummarySource";
    public static final String INTENT_EXTRA_CREATE_TOKEN_EXTRA_MESSAGE = "intent.extra.createTokenExtraMessage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ls_ticket_purchase_complete);

        // Null when the extra is absent; the fragment then renders with an empty list.
        ArrayList<LSTicket> tickets = getIntent().getParcelableArrayListExtra(INTENT_EXTRA_TICKETS_DETAIL);

        showCompletePage(tickets);
    }

    public void showCompletePage(List<LSTicket> ticketsDetail) {
        LSTicketPurchaseCompleteFragment completeFragment = new LSTicketPurchaseCompleteFragment();

        // -1 is passed to fromValue when the launching intent has no source extra.
        int summarySource = getIntent().getIntExtra(INTENT_EXTRA_PAYMENT_SUMMARY_SOURCE,-1);

        completeFragment.ticketsDetail = ticketsDetail;
        completeFragment.paymentSummarySource = LSOPSPaymentSummaryResponse.PaymentSummarySource.fromValue(summarySource);

        String errorMessage = getIntent().getStringExtra(INTENT_EXTRA_CREATE_TOKEN_EXTRA_MESSAGE);
        // Assigned only when present, so the fragment keeps its null default and shows no
        // saved-card line.
        if (errorMessage != null){
            completeFragment.createTokenErrorMessage = errorMessage;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs on every onCreate, so each creation replaces whatever fragment is in the container
        // with a freshly filled one.
        fragmentManager.beginTransaction()
                .replace(R.id.container, completeFragment, "TicketPurchaseComplete")
                .commit();
    }
}
