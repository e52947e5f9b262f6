/*
 * Hosts the ticket purchase flow in one container. It opens on the map fragment, lays the search
 * fragment over it, and can add the summary page on top. A payment activity started through the
 * launcher reports back to the callback registered in onCreate. Error result codes there bring up
 * dialogs. A successful payment that carries an order reference triggers checkoutTicketsDetails,
 * which fetches the tickets through SJQRWrapper, puts them into the returned intent and finishes
 * with RESULT_OK. mViewModel is public so hosted fragments can read the shared purchase state.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseActivityViewModel;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class LSTicketPurchaseActivity extends baseActivity {

    public enum ErrorType {
        None,
        LocationServiceDisabled,
        NoGPSSignal,
        BluetoothDisabled
    }

    /**
     * Key under which checkoutTicketsDetails puts the fetched ticket list into the result intent.
     */
    public static final String INTENT_EXTRA_TICKETS_DETAILS = "TICKET_DETAILS";

    /**
     * Public so hosted fragments can reach it; LSLRTicketPurchaseInfoFragment casts its activity
     * to read origin and destination values from it.
     */
    public LSTicketPurchaseActivityViewModel mViewModel;

    private LSHRTicketPurchaseFragment mapFragment;

    private LSTicketPurchaseSearchFragment searchFragment;

    private LSTicketPurchaseCompleteFragment completeFragment;

    private LSTicketingSummaryFragment summaryFragment;

    private ActivityResultLauncher launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lslrticket_purchase_activity);

        // Scoped to this activity, so the same view model instance survives configuration changes.
        // setup still runs on every onCreate.
        this.mViewModel = ViewModelProviders.of(this)
                .get(LSTicketPurchaseActivityViewModel.class);
        this.mViewModel.setup();

        // After recreation the fragment manager restores existing fragments, so any restored
        // search fragment is looked up and linked back to the field.
        LSTicketPurchaseSearchFragment searchFragment = (LSTicketPurchaseSearchFragment)
                getSupportFragmentManager().findFragmentByTag(LSTicketPurchaseSearchFragment.class.getSimpleName());

        if (searchFragment != null) {
            this.searchFragment = searchFragment;
        }

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity reaches STARTED. The callback first dismisses the loading indicator, whatever
        // the result.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                dismissLoading();
                int resultCode = result.getResultCode();
                // 10001: transaction failed, 10002: transaction timed out
                if (resultCode == 10001) {

                    showErrorDialog(getString(R.string.error_dialog_title_transaction_fail), getString(R.string.error_dialog_message_transaction_fail), null);
                } else if (resultCode == 10002) {

                    showErrorDialog(getString(R.string.error_dialog_title_transaction_timeout), getString(R.string.error_dialog_message_transaction_timeout), null);

                } else {

                    // Any other result code counts as success only if the data carries
                    // payment_success=true and a non-null order reference. Otherwise nothing
                    // happens beyond dismissing the loading indicator.
                    if (result.getData() != null && result.getData().getBooleanExtra("payment_success", false)) {

                        String orderRefId = result.getData().getStringExtra("intent.extra.orderRefId");

                        if (orderRefId != null) {
                            // The same returned Intent is passed on, so the ticket list is added
                            // to it and sent back as this activity's result.
                            checkoutTicketsDetails(orderRefId, result.getData());
                        }
                    }
                }
            }
        });
        showMapViewFragment();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the custom exit animation replaces the default transition.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Legacy result path for request code 9000. It shows the same two error dialogs but has no
        // success branch.
        if (requestCode == 9000) {
            if (resultCode == 10001) {

                showErrorDialog(getString(R.string.error_dialog_title_transaction_fail), getString(R.string.error_dialog_message_transaction_fail), null);
            } else if (resultCode == 10002) {

                showErrorDialog(getString(R.string.error_dialog_title_transaction_timeout), getString(R.string.error_dialog_message_transaction_timeout), null);

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Let the search page handle back first
        if (searchFragment != null && searchFragment.onBackPressed()) {

        }else {
            // Clears the search fragment reference, so the next addSearchFragment builds a fresh
            // instance with the new target.
            searchFragment = null;
            if (completeFragment != null) {

                showMapViewFragment();
                completeFragment = null;
            }
            super.onBackPressed();
        }
    }

    /**
     * Lets other code start an activity whose result reaches the callback registered in onCreate.
     */
    public ActivityResultLauncher getActivityResultLauncher() {
        return launcher;
    }

    /**
     * The confirm button always dismisses the dialog, then forwards the click to listener if one
     * is given. Every caller in this class passes null.
     */
    private void showErrorDialog(String title, String message, DialogInterface.OnClickListener listener) {

        DialogHelper.AlertDialogBuilder builder = new DialogHelper.AlertDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.error_dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        });

        builder.show();

    }

    /**
     * Adds the summary on top of the current content instead of replacing it, and puts the step on
     * the back stack so Back removes it. One instance is reused across calls.
     */
    public void showSummaryPage() {
        if (summaryFragment == null) {
            summaryFragment = new LSTicketingSummaryFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, summaryFragment, "TicketPurchaseSummary")
                .addToBackStack("LSLRTicketPurchaseFragment")
                .commit();
    }

    /**
     * If the fragment manager already holds a map fragment, for example after recreation, it is
     * only re-linked to the click listener and no transaction runs. Otherwise one instance is
     * created and replaces the container's contents. executePendingTransactions applies this at
     * once, so the map fragment is already added when addSearchFragment later hides it.
     */
    private void showMapViewFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        LSHRTicketPurchaseFragment mapFragment = (LSHRTicketPurchaseFragment)
                fragmentManager.findFragmentByTag(LSHRTicketPurchaseFragment.class.getSimpleName());
        if (mapFragment != null) {
            this.mapFragment = mapFragment;
            mapFragment.setOnClickController(searchBoxListener);
            return;
        }

        if (this.mapFragment == null) {
            this.mapFragment = LSHRTicketPurchaseFragment.newInstance();
            this.mapFragment.setOnClickController(searchBoxListener);
        }

        fragmentManager.beginTransaction()
                .replace(R.id.container, this.mapFragment,
                        LSHRTicketPurchaseFragment.class.getSimpleName())
                .commit();

        fragmentManager.executePendingTransactions();
    }

    /**
     * An existing search fragment is reused, so target and preSelectLSRStationID only take effect
     * when a new instance is created.
     */
    private void addSearchFragment(LSTicketPurchaseSearchViewModel.SearchTarget target, String preSelectLSRStationID) {
        if (this.searchFragment == null) {
            this.searchFragment = LSTicketPurchaseSearchFragment.newInstance(target, preSelectLSRStationID);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .add(R.id.container, searchFragment, "TicketPurchaseSearch");

        // The transaction goes onto the back stack and the map fragment is set aside,
        // so going back brings the map fragment up again.
        transaction.addToBackStack(null)
                .hide(mapFragment)
                .commit();
    }

    /**
     * Only a click on the "to" box reacts. It opens the search with target To and an empty
     * pre-selected station.
     */
    private View.OnClickListener searchBoxListener = (v) -> {
        if(v.getId() == R.id.rlToBox){
            addSearchFragment(LSTicketPurchaseSearchViewModel.SearchTarget.To, "");
        }
    };

    private void showTicketsDetailsErrorDialog(String errorCode){
        // Posted to the UI thread, so the dialog can be shown whichever thread the wrapper calls
        // back on. errorCode is inserted into the localized failure message.
        LSTicketPurchaseActivity.this.runOnUiThread(() -> {
            String message = String.format(getString(R.string.error_dialog_message_transaction_fail_2), errorCode);
            showErrorDialog(getString(R.string.error_dialog_title_transaction_fail), message, null);
        });
    }

    private static void showTicketsDetailsError(LSTicketPurchaseActivity activity, String errorCode){
        activity.showTicketsDetailsErrorDialog(errorCode);
    }

    /**
     * Fetches the tickets for the order. A failure reports the wrapper's error code, and a null or
     * empty list reports "S001". Otherwise the list is copied into an ArrayList, because
     * putParcelableArrayListExtra takes one. The activity then returns it with RESULT_OK and
     * finishes, both on the UI thread.
     */
    public void checkoutTicketsDetails(String orderRef, Intent data){

        SJQRWrapper.getInstance().getTicketsDetailWithOrder(orderRef, new SJQRWrapper.SJQRWrapperCallback<List<LSTicket>>() {
            @Override
            public void onFailed(SJQRWrapper.SJQRError error) {
                showTicketsDetailsError(LSTicketPurchaseActivity.this, error.getErrorCode());
            }

            @Override
            public void onResult(List<LSTicket> result) {

                if (result != null && !result.isEmpty()){
                    LSTicketPurchaseActivity.this.runOnUiThread(() -> {
                        ArrayList<LSTicket> resultArray = new ArrayList<>(result);
                        data.putParcelableArrayListExtra(LSTicketPurchaseActivity.INTENT_EXTRA_TICKETS_DETAILS, resultArray);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    });
                }else{
                    showTicketsDetailsError(LSTicketPurchaseActivity.this, "S001");
                }
            }
        });

    }
}
