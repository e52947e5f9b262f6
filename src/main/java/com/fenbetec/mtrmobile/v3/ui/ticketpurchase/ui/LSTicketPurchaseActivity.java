/*
 * Runs the ticket purchase screen and turns a finished payment into tickets. The purchase fragment
 * fills the container, and the search and summary fragments are stacked above it on the back
 * stack. A result launcher, registered in onCreate and exposed to callers, sends payment results
 * to handlePaymentResult. A cached flag then picks the TPQR or SJQR wrapper to fetch the tickets.
 * TPQR tickets open a separate result activity, while SJQR tickets go back to the caller in the
 * result intent. Every back-stack change updates which fragment accessibility services can reach.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3ZalveLorPaymentResultActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.cache2.PayCacheManager;
import ui.dialog.CommonDialog;
import app.search3.TicketSummaryViewModel;
import utilV2.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class LSTicketPurchaseActivity extends baseActivity {

    private LSTicketMapInfoSearchFragment mapInfoSearchFragment;
    private LSHRTicketPurchaseFragment hrPurchaseFragment;
    private ActivityResultLauncher activityResultLauncher;

    /**
     * Builds the search fragment once and reuses it. It is added over the purchase fragment, and
     * the purchase fragment is hidden in the same back-stack entry, so popping that entry undoes
     * both. This relies on initHrFragment having already set hrPurchaseFragment.
     */
    private void showSearchFragment(SearchViewModel.SearchTarget target, String bundleKey) {
        if (mapInfoSearchFragment == null) {
            mapInfoSearchFragment = LSTicketMapInfoSearchFragment.newInstance(target, bundleKey);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, mapInfoSearchFragment, "TicketPurchaseSearch")
                .addToBackStack(null)
                .hide(hrPurchaseFragment)
                .commit();
    }

    /**
     * Handles the TPQR path. A non-null ticket list opens the payment result activity with packed
     * LSTicket data and finishes this activity. A failure opens the same activity with the order
     * reference and error code instead, and this activity stays open.
     */
    private void handleSalesTicketPurchase(String orderRefId, Intent data) {
        TPQRWrapper.getInstance().queryProductSalesTickets(orderRefId,
                new TPQRWrapper.TPQRWrapperCallback() {
                    @Override
                    public void onResult(Object salesTicketDetails) {
                        onTicketsReceived((List) salesTicketDetails);
                    }

                    public void onTicketsReceived(List tickets) {
                        if (tickets != null) {
                            // The result activity is started through runOnUiThread. A null list
                            // opens nothing.
                            runOnUiThread(() -> openPaymentResult(tickets));
                        }
                    }

                    @Override
                    public void onFailed(TPQRWrapper.TPQRError error) {
                        Intent intent = new Intent(LSTicketPurchaseActivity.this, V3ZalveLorPaymentResultActivity.class);
                        intent.putExtra("intent.extra.ticketRefId", orderRefId);
                        intent.putExtra("intent.extra.errorCode", error.getErrorCode());
                        startActivity(intent);
                    }

                    private void openPaymentResult(List salesTicketDetails) {
                        ArrayList<LSTicket> tickets = TPQRWrapper.getInstance().packSalesTicketData(salesTicketDetails);
                        Intent intent = new Intent(LSTicketPurchaseActivity.this, V3ZalveLorPaymentResultActivity.class);
                        intent.putExtra("intent.extra.ticketDetail", tickets);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Only rlToBox opens the search, and it passes an empty bundle key. Every click, whether it
     * matches or not, is reported to analytics.
     */
    private void onViewClicked(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.rlToBox) {
            showSearchFragment(SearchViewModel.SearchTarget.SJQTTicketTo, "");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handles the result of the payment activity execution.
     */
    private void handlePaymentResult(ActivityResult activityResult) {
        dismissLoading();

        // This cached flag, not anything in the result intent, decides which wrapper fetches the
        // tickets.
        boolean isTPQRTicket = PayCacheManager.getInstance().isTpqrTicket();
        int resultCode = activityResult.getResultCode();

        // Result code 10001 shows the failure dialog. It uses the RESULT_TRANSACTION_ERROR_MSG
        // extra when that extra is non-empty, and the default string otherwise.
        if (resultCode == 10001) {
            String transMsg = getString(R.string.error_dialog_message_transaction_fail);
            if (activityResult.getData() != null) {
                String cacheErrorMsg = activityResult.getData().getStringExtra("RESULT_TRANSACTION_ERROR_MSG");

                if (!TextUtils.isEmpty(cacheErrorMsg)) {
                    transMsg = cacheErrorMsg;
                }
            }
            showDialog(getString(R.string.error_dialog_title_transaction_fail), transMsg, null);
        } else if (resultCode == 10002) {
            showDialog(getString(R.string.error_dialog_title_transaction_timeout),
                    getString(R.string.error_dialog_message_transaction_timeout), null);
        } else if (activityResult.getData() != null) {
            boolean paymentSuccess = activityResult.getData().getBooleanExtra("payment_success", false);
            if (paymentSuccess) {
                String orderRefId = activityResult.getData().getStringExtra("intent.extra.orderRefId");
                if (orderRefId != null) {
                    if (isTPQRTicket) {
                        handleSalesTicketPurchase(orderRefId, activityResult.getData());
                    } else {
                        loadTicketsForOrder(orderRefId, activityResult.getData());
                    }
                }
            }
        }
    }

    /**
     * Any button dismisses the dialog. The listener runs only for Confirm, receiving
     * BUTTON_POSITIVE, so a null listener leaves Confirm as a plain dismiss.
     */
    private static void onDialogAction(DialogInterface.OnClickListener listener, CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();

        if (action == CommonDialog.ButtonAction.Confirm && listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

    /**
     * Shows a transaction failed dialog that includes the specified error code.
     *
     * @param errorCode The error code to include in the message.
     */
    private void showTransactionFailed(String errorCode) {
        // The error code is filled into the localized format string, for example the "S001" passed
        // by loadTicketsForOrder.
        String errorMessage = String.format(getString(R.string.error_dialog_message_transaction_fail_2), errorCode);
        showDialog(getString(R.string.error_dialog_title_transaction_fail), errorMessage, null);
    }

    /**
     * Builds a warning dialog with a single confirm label, and routes every button action through
     * onDialogAction.
     */
    private void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        final CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setImageResId(R.drawable.v3_dialog_warn_icon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setConfirmText(getString(R.string.error_dialog_confirm));
        builder.setOnActionListener((commonDialog, action) -> onDialogAction(listener, commonDialog, action));
        builder.build().show();
    }

    public TicketSummaryViewModel viewModel;

    /**
     * The listener is created in the constructor so that it already exists when onCreate hands it
     * to the purchase fragment.
     */
    public LSTicketPurchaseActivity() {
        clickListener = v -> onViewClicked(v);
    }

    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_lrticket_purchase_activity);

        viewModel = ViewModelProviders.of(this).get(TicketSummaryViewModel.class);
        // resetValues runs on every onCreate, including recreation after a configuration change.
        viewModel.resetValues();

        // A search fragment already held by the fragment manager under the class-name tag is
        // adopted, so showSearchFragment does not build a new one.
        LSTicketMapInfoSearchFragment restoreMapInfoSearchFragment = (LSTicketMapInfoSearchFragment)
                getSupportFragmentManager().findFragmentByTag(LSTicketMapInfoSearchFragment.class.getSimpleName());
        if (restoreMapInfoSearchFragment != null) {
            mapInfoSearchFragment = restoreMapInfoSearchFragment;
        }

        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, and onCreate meets that.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                activityResult -> handlePaymentResult(activityResult));

        initHrFragment();

        registerBackStackListener();
    }

    /**
     * After recreation, the fragment manager already holds the purchase fragment. Only the click
     * listener is set again, because this new activity instance has its own listener. Otherwise a
     * new fragment replaces the container contents. executePendingTransactions makes the commit
     * run at once, so the fragment is attached before later transactions hide it.
     */
    private void initHrFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        LSHRTicketPurchaseFragment hrFragment = (LSHRTicketPurchaseFragment)
                fragmentManager.findFragmentByTag(LSHRTicketPurchaseFragment.class.getSimpleName());

        if (hrFragment != null) {
            hrPurchaseFragment = hrFragment;
            hrPurchaseFragment.setOnClickController(clickListener);
            return;
        }

        if (hrPurchaseFragment == null) {
            hrPurchaseFragment = LSHRTicketPurchaseFragment.newInstance();
            hrPurchaseFragment.setOnClickController(clickListener);
        }

        fragmentManager
                .beginTransaction()
                .replace(R.id.container, hrPurchaseFragment, LSHRTicketPurchaseFragment.class.getSimpleName())
                .commit();

        fragmentManager.executePendingTransactions();
    }

    @Override
    protected boolean handleBackPressed() {
        // The search fragment gets the first chance to consume back. If it declines, the reference
        // is cleared so the next search builds a new instance, and returning false lets the base
        // class handle back.
        if (mapInfoSearchFragment != null) {
            if (mapInfoSearchFragment.onBackPressed()) {
                return true;
            }
        }

        this.mapInfoSearchFragment = null;
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This path is for request code 9000 only. Codes 10001 and 10002 show fixed dialogs
        // without reading any extras, and every other code is ignored.
        if (requestCode == 9000) {
            if (resultCode == 10001) {
                showDialog(getString(R.string.error_dialog_title_transaction_fail),
                        getString(R.string.error_dialog_message_transaction_fail), null);
            } else if (resultCode == 10002) {
                showDialog(getString(R.string.error_dialog_title_transaction_timeout),
                        getString(R.string.error_dialog_message_transaction_timeout), null);
            }
        }
    }

    public void showSummaryFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existingFragment = fragmentManager.findFragmentByTag("TicketPurchaseSummary");

        // A summary fragment already found under this tag stops a second one from being stacked.
        if (existingFragment != null) {
            return;
        }

        if (ticketingSummaryFragment == null) {
            ticketingSummaryFragment = new LSTicketingSummaryFragment();
        }

        fragmentManager
                .beginTransaction()
                .add(R.id.container, ticketingSummaryFragment, "TicketPurchaseSummary")
                .addToBackStack(null)
                .commit();
    }

    private LSTicketingSummaryFragment ticketingSummaryFragment;

    /**
     * Handles the SJQR path. The pay key is cleared on success, on an empty list and on failure
     * alike. A non-empty list is copied into TICKET_DETAILS on the caller's result intent,
     * returned with RESULT_OK, and the activity finishes. A null or empty list shows error S001.
     */
    public void loadTicketsForOrder(String refId, Intent result) {
        SJQRWrapper.getInstance().getTicketsDetailWithOrder(refId, new SJQRWrapper.SJQRWrapperCallback() {
            @Override
            public void onResult(Object sjSignedTicketDetails) {
                handleTickets((List) sjSignedTicketDetails);
            }

            public void handleTickets(List tickets) {
                PayCacheManager.getInstance().clearPayKey();

                if (tickets != null && !tickets.isEmpty()) {
                    runOnUiThread(() -> finishWithTickets(result, tickets));
                } else {
                    showErrorMessage("S001");
                }
            }

            private void finishWithTickets(Intent result, List tickets) {
                result.putParcelableArrayListExtra("TICKET_DETAILS", new ArrayList<>(tickets));
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onFailed(SJQRWrapper.SJQRError error) {
                PayCacheManager.getInstance().clearPayKey();
                showErrorMessage(error.getErrorCode());
            }
        });
    }

    /**
     * Both wrapper callbacks show errors through this method, which posts the dialog with
     * runOnUiThread.
     */
    private void showErrorMessage(String errorMessage) {
        runOnUiThread(() -> showTransactionFailed(errorMessage));
    }

    /**
     * Lets callers start activities whose results arrive in handlePaymentResult.
     */
    public ActivityResultLauncher getActivityResultLauncher() {
        return activityResultLauncher;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after every finish, including the ones inside the wrapper
        // callbacks.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    private void registerBackStackListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateFragmentAccessibility();
            }
        });
    }

    /**
     * The last visible fragment in the manager's list is treated as the top one: it becomes
     * important for accessibility and requests focus. Every other fragment that has a view hides
     * its descendants from accessibility. For example, when summary is added over purchase without
     * a hide, both are visible, but summary comes later in the list and wins.
     */
    private void updateFragmentAccessibility() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        AppLogger.logErrorMessage("updateFragmentAccessibility", "updateFragmentAccessibility = " + fragments.size());
        Fragment top = null;
        for (Fragment f : fragments) {
            if (f != null && f.isVisible()) {
                top = f;
            }
        }
        for (Fragment f : fragments) {
            if (f != null && f.getView() != null) {
                if (f == top) {
                    AppLogger.logErrorMessage("updateFragmentAccessibility", "isVisible" + f.getTag());
                    f.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    AppLogger.logErrorMessage("updateFragmentAccessibility", "isVisible2 " + f.getTag());
                    f.getView().requestFocus();
                } else {
                    f.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
            }
        }
    }
}
