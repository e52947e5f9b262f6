/*
 * Drives the registration screen: loadData fetches the quota, submit sends a registration,
 * addMoreCard builds a numbered item and checkingQuotaRemaining compares the item count with the
 * quota. The quota response stored by loadData is shared state that checkingQuotaRemaining reads,
 * so quota checks give a real answer only after a success or custom-error response has arrived.
 * Every network callback path hides the loading indicator before reporting to the view.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor;

import android.content.res.Resources;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCZalveLorRegistrationActivity;
import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushZalveLorRegister;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsZalveLorDataResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsZalveLorQuotaResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;

public class ZalveLorRegistrationPresenter implements ZalveLorRegistrationContract.Presenter {
    ZalveLorRegistrationContract.View view;
    /**
     * Last quota response from loadData; null until a success or custom-error callback arrives,
     * and replaced on each reload.
     */
    BpsZalveLorQuotaResponse bpsZalveLorQuotaResponse;
    private int quota_remaining = 99;

    public ZalveLorRegistrationPresenter(ZalveLorRegistrationContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    public void setQuota_remaining(int quota_remaining) {
        this.quota_remaining = quota_remaining;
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
    public void loadData() {


        view.showLoading(true);
        MCAPIManager.getInstance().getBpsZalveLorQuota(new MCAPIManager.Callback<BpsZalveLorQuotaResponse>() {

            @Override
            public void onSuccess(String failCode, BpsZalveLorQuotaResponse response) {
                view.showLoading(false);

                // Stored before the disabled check, so checkingQuotaRemaining can use this
                // response even when the view is shown an error.
                bpsZalveLorQuotaResponse = response;
                ZalveLorRegistrationModel model = new ZalveLorRegistrationModel(response);

                // The disabled status comes back as a success, so it is turned into an error here;
                // any other status code goes to setData with the model.
                if(failCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())){

                    view.onLoadDataError(failCode, response.getError_message());

                } else {
                    view.setData(failCode, model);
                }
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);
                view.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsZalveLorQuotaResponse response) {
                view.showLoading(false);
                // Custom errors still carry quota data: the model is stored and shown first, then
                // onError reports the message, so the view gets both setData and onLoadDataError
                // and showLoading(false) runs twice.
                bpsZalveLorQuotaResponse = response;
                ZalveLorRegistrationModel model = new ZalveLorRegistrationModel(response);
                view.setData(statusCode, model);
                onError(statusCode, response.getError_message());
            }
        });

    }

    @Override
    public void addMoreCard(Resources res, int i) {
        // Fills the mc_csr_card format string with i, so passing 3 puts 3 into the label; the item
        // goes only to the view and is not kept here.
        MCZalveLorRegistrationActivity.Product product = new MCZalveLorRegistrationActivity.Product(String.format(res.getString(R.string.mc_csr_card), i));
        MCZalveLorRegistrationActivity.ZalveLorRegistrationItem item = new MCZalveLorRegistrationActivity.ZalveLorRegistrationItem(product);
        view.addItem(item);
    }

    @Override
    public void submit(MCPushZalveLorRegister item) {

        view.showLoading(true);

        MCAPIManager.getInstance().registerBpsZalveLor(item, new MCAPIManager.Callback<BpsZalveLorDataResponse>() {
            @Override
            public void onSuccess(String statusCode, BpsZalveLorDataResponse response) {

                view.showLoading(false);

                view.onRegisterSaverSuccess();

            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);
                view.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsZalveLorDataResponse response) {
                // Reports the status id from the response body, not the statusCode parameter,
                // along with its error message.
                onError(response.getStatus_id(), response.getError_message());

            }
        });
    }

    @Override
    public boolean checkingQuotaRemaining(int currentCardSize) {
        boolean hasMoreQuota = false;
        // With no quota loaded yet, this returns false without notifying the view.
        if (bpsZalveLorQuotaResponse != null) {

            // Strictly greater: with a quota of 3, a size of 2 gives true and a size of 3 gives
            // false, and the view is told the result in both cases.
            if (bpsZalveLorQuotaResponse.getZalvelor_quota() > currentCardSize) {
                hasMoreQuota = true;
                view.onQuotaRemainingChange(hasMoreQuota);
            } else {
                hasMoreQuota = false;
                view.onQuotaRemainingChange(hasMoreQuota);
            }
        }

        return hasMoreQuota;
    }

}
