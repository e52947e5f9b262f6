/*
 * Fetches redemption history through the shared API manager and sends the outcome to the view.
 * loadData shows the loading indicator and issues the request, and every callback path hides it
 * again before calling setData or onLoadDataError. The lifecycle hooks and start have empty
 * bodies.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.history;

import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedemptionHistoryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class RedemptionHistoryPresenter implements RedemptionHistoryContract.Presenter {

    RedemptionHistoryContract.View view;

    public RedemptionHistoryPresenter(RedemptionHistoryContract.View view) {
        this.view = view;
        // The presenter registers itself on the view during construction, so the view can call
        // back as soon as the object exists.
        this.view.setPresenter(this);
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void start() {
    }


    @Override
    public void loadData(String promotion_id, final String last_record_id) {
        view.showLoading(true);
        MCAPIManager.getInstance().getRedemptionHistory(promotion_id, last_record_id, new MCAPIManager.Callback<BpsRedemptionHistoryResponse>() {
            @Override
            public void onSuccess(String statusCode, BpsRedemptionHistoryResponse response) {
                view.showLoading(false);

                // A successful call whose status equals the BPS-disabled code is still shown as an
                // error, using the response's own error message.
                if (statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())) {
                    view.onLoadDataError(statusCode, response.getError_message());
                } else {
                    view.setData(new RedemptionHistoryModel(response));
                }

            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);

                view.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsRedemptionHistoryResponse response) {
                // Custom errors go through onError with the response's message, so they also hide
                // the loading indicator.
                onError(statusCode, response.getError_message());
            }
        });

    }

}
