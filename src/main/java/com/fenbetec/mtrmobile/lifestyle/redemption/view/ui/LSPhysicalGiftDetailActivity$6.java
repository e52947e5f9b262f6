/*
 * Click handler for the footer redeem button used for reward type 7. It shows a confirm dialog
 * whose title is a format string filled with the view model's expired free-ride date. On confirm
 * it shows a loading indicator, starts the collection call and attaches a forever observer to that
 * call's result LiveData. The observer waits for this call's own final result, then detaches,
 * hides the loading indicator, and either opens the ticket list on return code "0" or shows a
 * non-cancelable error dialog.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.view.View;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;

import androidx.lifecycle.Observer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.deeplink.DeepLinkHandler;

class LSPhysicalGiftDetailActivity$6 implements View.OnClickListener {
    /**
     * Enclosing activity. Every view-model read goes through the static getViewModel accessor
     * because the activity's viewModel field is private.
     */
    final LSPhysicalGiftDetailActivity this$0;

    LSPhysicalGiftDetailActivity$6(LSPhysicalGiftDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        ApiErrorDialogs.DialogBuilder dialogBuilder = new ApiErrorDialogs.DialogBuilder(this$0)
                .setTitle(String.format(this$0.getString(R.string.rd_sjqr_free_ride_pop_msg), LSPhysicalGiftDetailActivity.getViewModel(this$0).getExpiredFreeRideDate()))
                .setNegativeButton(this$0.getString(R.string.rd_sjqr_free_ride_pop_back), null)
                .setPositiveButton(this$0.getString(R.string.rd_sjqr_free_ride_pop_confirm), (dialog, which) -> {
                    this$0.showLoading();
                    // The result of an earlier confirm is still held; only this call's result is handled.
                    Object previous = LSPhysicalGiftDetailActivity.getViewModel(this$0).sjqrCollectionObservable.getValue();
                    LSPhysicalGiftDetailActivity.getViewModel(this$0).callSJQRCollection();
                    // observeForever replays the LiveData's current value at once. That is why
                    // previous is captured before this point and compared in onChanged.
                    LSPhysicalGiftDetailActivity.getViewModel(this$0).sjqrCollectionObservable.observeForever(new Observer<Resource2<LSCRMResponse<LSCRMBaseResponse>>>() {
                    @Override
                    public void onChanged(Resource2<LSCRMResponse<LSCRMBaseResponse>> event) {
                        // Identity comparison: only a Resource2 object different from the one held
                        // before the call counts. LOADING emissions leave the observer attached
                        // and waiting.
                        if (event != null && event != previous && event.status != Resource2.Status.LOADING) {
                            // Detaching first means later emissions of the same LiveData, for
                            // example from another confirm, do not run this branch again.
                            LSPhysicalGiftDetailActivity.getViewModel(this$0).sjqrCollectionObservable.removeObserver(this);
                            this$0.dismissLoading();

                            LSCRMResponse<?> responseInformation = event.data;

                            if (event.status == Resource2.Status.SUCCESS && event.data != null && "0".equals(event.data.returnCode)) {
                                DeepLinkHandler.getInstance().openTicketList(this$0, null, true);
                            } else {
                                ApiErrorDialogs.DialogBuilder downgradeDialogBuilder = new ApiErrorDialogs.DialogBuilder(this$0);
                                // Falls back to the generic server-error string, with "-" as its
                                // format argument, when there is no response data or no
                                // displayMessage, as with an ERROR result that carries no data.
                                String message = responseInformation != null && responseInformation.displayMessage != null ? responseInformation.displayMessage :
                                        String.format(this$0.getString(R.string.ls_error_msg_alipay_server_error), "-");
                                downgradeDialogBuilder.setTitle(message)
                                        .setCancelable(false)
                                        .setPositiveButton(this$0.getString(R.string.Button_OK), (dialog1, which1) -> {
                                            SensorsDataAutoTrackHelper.trackDialog(dialog1, which1);
                                        });
                                downgradeDialogBuilder.show2();
                            }
                        }
                    }
                    });
                    // The dialog click is reported to the analytics helper after the collection
                    // flow has been started.
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
        dialogBuilder.showCornerDialog();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
