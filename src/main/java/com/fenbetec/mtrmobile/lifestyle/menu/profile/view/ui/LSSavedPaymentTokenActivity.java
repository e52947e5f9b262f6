/*
 * Lists the user's saved payment tokens and lets each be removed after confirmation.
 * TicketPaymentViewModel holds the tokens, a payment method map and a load-state flag. When that
 * flag turns true, the adapter receives both and either the list or the empty view is shown. A
 * remove tap in PaymentTokenAdapter opens a confirm dialog, and its confirm button asks the view
 * model to delete the token.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.SavedPaymentTokenActivityBinding;
import app.viewmodel4.TicketPaymentViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;
import profile.PaymentTokenAdapter;
import ui.dialog.CommonDialog;

import java.util.HashMap;

public class LSSavedPaymentTokenActivity extends LifeStyleBaseActivity {
    private SavedPaymentTokenActivityBinding binding;
    private TicketPaymentViewModel viewModel;
    private PaymentTokenAdapter tokenAdapter;

    private void initUI() {
        // The maximum count is passed as the string "5" into the description's format placeholder.
        String formatted = String.format(getString(R.string.saved_credit_card_maximum_desc), "5");
        binding.maximumDesc.setText(formatted);
        // The list and the empty view both start hidden, so neither shows until the first load
        // result.
        binding.listContainer.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        tokenAdapter = new PaymentTokenAdapter();
        tokenAdapter.setOnTokenRemoveListener(this::onTokenRemoveRequested);
        binding.tokenList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.tokenList.setAdapter(tokenAdapter);
    }

    private void onTokenRemoveRequested(String cardId) {
        showRemoveConfirmDialog(cardId);
    }

    /**
     * Only a true state updates the screen. The payment method map goes to the adapter first; then
     * the list shows if paymentTokens has at least one entry, and the empty view shows otherwise.
     * Loading is dismissed in this branch only.
     */
    private void onTokensLoaded(Boolean response) {
        if (response) {
            tokenAdapter.setPaymentMethods((HashMap) viewModel.paymentMethodMap.getValue());
            if (viewModel.paymentTokens.getValue().list.size() > 0) {
                binding.listContainer.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                tokenAdapter.setTokens(viewModel.paymentTokens.getValue().list);
                tokenAdapter.notifyDataSetChanged();
            } else {
                binding.listContainer.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }

            dismissLoading();
        }
    }

    private void loadTokens() {
        // Loading is shown before observing, so it covers the wait for paymentSummaryState.
        showLoading();
        this.viewModel.paymentSummaryState.observe(this, (response) -> {
            onTokensLoaded((Boolean) response);
        });
    }

    private void showRemoveConfirmDialog(String cardId) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setConfirmText(getString(R.string.ls_button_title_confirm));
        builder.setCancelText(getString(R.string.dialog_cancel));
        // Touching outside doesn't close the dialog, so removal needs an explicit button choice.
        builder.setCanceledOnTouchOutside2(false);
        builder.setTitle(getString(R.string.v3_pro_saved_payment_remove_title));
        builder.setMessage(getString(R.string.v3_pro_saved_payment_remove_desc));
        builder.setOnActionListener(new CommonDialog.ActionListener() {
            @Override
            public void onAction(CommonDialog commonDialog, CommonDialog.ButtonAction buttonAction) {
                // The dialog closes on either button. Only Confirm with a non-null card id calls
                // deletePaymentToken.
                commonDialog.dismiss();
                if (buttonAction == CommonDialog.ButtonAction.Confirm) {
                    if (cardId != null) {
                        viewModel.deletePaymentToken(cardId, LSSavedPaymentTokenActivity.this);
                    }
                }
            }
        });
        builder.build().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_saved_payment_token);
        binding.setLifecycleOwner(this);
        viewModel = ViewModelProviders.of(this).get(TicketPaymentViewModel.class);
        initUI();
        loadTokens();
    }
}
