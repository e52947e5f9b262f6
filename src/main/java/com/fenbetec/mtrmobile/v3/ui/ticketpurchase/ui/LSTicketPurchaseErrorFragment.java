/*
 * Shows a payment error message and offers three exits, each finishing the host activity and
 * reporting the click to analytics. Done returns the activity's own intent with RESULT_OK,
 * payment_success set to false and GoBackHome set to true. Home opens the home deep link. Retry
 * records a buy-tickets event and opens the ticket purchase menu.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSSJQRBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.PayErrorBinding;
import app.deeplink.DeepLinkHandler;
import utilV2.AnalyticsTracker;

public class LSTicketPurchaseErrorFragment extends LSSJQRBaseFragment {

    public String errorTitle = null;
    /**
     * Must be set before onCreateView, which copies it into the message text once. Changes made
     * afterwards are not shown.
     */
    public String errorMessage = null;

    private PayErrorBinding binding;

    private void setMessageText() {
        binding.messageText.setText(errorMessage);
    }

    private void onDoneClicked(View v) {
        // The activity's launching intent is reused as the result, so its original extras go back
        // together with the two flags.
        Intent intent = getActivity().getIntent();
        intent.putExtra("payment_success", false);
        intent.putExtra("GoBackHome", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRetryPurchaseClicked(View v) {
        AnalyticsTracker.trackBuyTickets("payment result");
        DeepLinkHandler.getInstance().goToMenu(getActivity(), ShortcutMenuManager.MenuItemType.TICKET_PURCHASE);
        requireActivity().finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setListener() {
        binding.footer.doneButton.setOnClickListener(v -> onDoneClicked(v));
        binding.homeButton.setOnClickListener(v -> {
            DeepLinkHandler.getInstance().openHome(getActivity(), null);
            requireActivity().finish();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.retryButton.setOnClickListener(v -> onRetryPurchaseClicked(v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_activity_pay_error, container, false);

        setMessageText();
        setListener();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onInitialized(boolean isSuccess) {

    }
}
