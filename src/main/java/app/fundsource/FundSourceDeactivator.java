/*
 * Walks the user through deactivating a fund source. confirmDeactivation shows the deactivate
 * dialog, and its action click calls requestDeactivation, which posts an empty
 * DeactivateRequestBean with the default verify and parse steps. A successful response clears the
 * stored customer info, then onDeactivated sends the success notice with the response data and
 * requests fresh customer info. Failures go to the shared network error helpers, except result
 * code 403008, which shows the exit-gate dialog instead. One shared instance comes from
 * getInstance, and the class keeps no per-request state.
 */
package app.fundsource;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseInterceptor;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDeactivateData;
import com.fenbetec.mtrqrcode.general.data.request.DeactivateRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmDeactivateResponseBean;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.customerinfo.CustomerInfoFetcher;
import app.dialog.TcmDialogManager;
import resource.ResourceStrings;
import notification.CustomerNotificationManager;

public class FundSourceDeactivator {
    /**
     * Written only inside the synchronized block of getInstance; volatile makes a fully built
     * instance visible to threads that read it without the lock.
     */
    private static volatile FundSourceDeactivator instance;

    /**
     * Runs only after the server has accepted the deactivation and the customer info has been
     * cleared. It wraps the data in a Bundle under "bundle_deactivate_data", sends the
     * "notice_deactivated_success" notice, then asks CustomerInfoFetcher for new customer info
     * with true.
     */
    private void onDeactivated(TcmDeactivateData deactivateData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_deactivate_data", deactivateData);
        CustomerNotificationManager.getInstance().sendWithExtras("notice_deactivated_success", bundle);
        new CustomerInfoFetcher().requestCustomerInfo(true);
    }

    /**
     * Every deactivation builds a new request and network call, so repeated confirmations each
     * post their own request while the loading dialog is shown.
     */
    private void requestDeactivation() {
        DeactivateRequestBean deactivateRequestBean = new DeactivateRequestBean();
        new TcmNetworkCall()
                .setBaseRequest(deactivateRequestBean)
                .showLoadingDialog(true)
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean bean) {
                        return TcmNetworkUtil.defaultVerify(bean);
                    }
                })
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String response) {
                        return TcmNetworkUtil.defaultParse(response, TcmDeactivateResponseBean.class);
                    }
                })
                .postRequest(new NetworkCallbackImpl() {
                @Override
                public void onResponse(BaseTcmResponseBean response) {
                    // A null response shows the generic network error dialog and skips the
                    // clearing and the notice, so stored customer info stays as it was.
                    if (response == null) {
                        TcmDialogManager.getInstance().showNetworkErrorDialog();
                        return;
                    }

                    // Cleared before the notice is sent, so listeners reacting to the notice do
                    // not read the customer info from before deactivation.
                    TcmCustomerInfoManager.getInstance().clearCustomerInfoData();

                    TcmDeactivateData deactivateData = new TcmDeactivateData();
                    // The cast relies on the parser above, which always asks defaultParse for
                    // TcmDeactivateResponseBean.
                    deactivateData.setFromPayChange((TcmDeactivateResponseBean) response);
                    onDeactivated(deactivateData);
                }

                @Override
                public void onFailure(TcmNetworkFailure failure) {
                    // Transport failures use the deactivate dialog title, so the error reads as
                    // part of this flow.
                    TcmNetworkUtil.handleNetworkErrorWithBiz("TcmFundSourceDeactivate",
                            ResourceStrings.getString(R.string.EMAM_Deactivate_Dialog_Title),
                            failure);
                }

                @Override
                public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean errorResponse) {
                    TcmNetworkUtil.handleResponseError("TcmFundSourceDeactivate", failure, errorResponse, null,
                            new IMtrResponseInterceptor() {
                                @Override
                                public boolean intercept(String content, BaseTcmResponseBean errorResponse) {
                                    // Only 403008 is answered here, with the exit-gate dialog and
                                    // true; any other code returns false and is left to
                                    // handleResponseError.
                                    String errorCode = errorResponse.getHeadResultCode();
                                    if ("403008".equalsIgnoreCase(errorCode)) {
                                        showExitGateDialog();
                                        return true;
                                    }
                                    return false;
                                }
                            });
                }
            });
    }

    /**
     * Single-button dialog using the deactivate title and the exit-gate message; the click only
     * dismisses it and records the click for analytics, with no retry.
     */
    private void showExitGateDialog() {
        TcmDialogManager.getInstance().showSingleButtonDialog(
                ResourceStrings.getString(R.string.EMAM_Deactivate_Dialog_Title),
                ResourceStrings.getString(R.string.EMAM_Deactivate_Fail_ExitGate),
                ResourceStrings.getString(R.string.EMAM_General_Understand_Text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once an instance exists, and the
     * second read inside the lock stops two threads that both saw null from each creating one.
     * localRef reads the volatile field once on the fast path.
     */
    public static FundSourceDeactivator getInstance() {
        FundSourceDeactivator localRef = instance;
        if (localRef == null) {
            synchronized (FundSourceDeactivator.class) {
                localRef = instance;
                if (localRef == null) {
                    instance = localRef = new FundSourceDeactivator();
                }
            }
        }
        return localRef;
    }

    private FundSourceDeactivator() {

    }

    /**
     * Nothing is sent until the user presses the dialog's action, so the caller's context is used
     * only to show the dialog.
     */
    public void confirmDeactivation(Context context) {
        TcmDialogManager.getInstance().showDeactivateDialog(
                context, new TcmViewOnClickListener() {
                    @Override
                    public void onActionClick(View view) {
                        requestDeactivation();
                    }

                });
    }
}
