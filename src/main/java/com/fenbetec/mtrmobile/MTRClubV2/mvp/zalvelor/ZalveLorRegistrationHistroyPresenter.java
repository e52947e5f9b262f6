/*
 * Loads the registration history by sending a view-history request through registerBpsZalveLor and
 * passes the outcome to the view. loadData turns the loading indicator on first, and every
 * callback path turns it off before reporting. A success whose status matches
 * GENERAL_ERR_BPS_DISABLED is reported as an error, while any other success is wrapped in a
 * ZalveLorRegistrationHistoryModel.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor;

import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushZalveLorRegister;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsZalveLorDataResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class ZalveLorRegistrationHistroyPresenter implements ZalveLorRegistrationHistroyContract.Presenter {
    ZalveLorRegistrationHistroyContract.View view;

    public ZalveLorRegistrationHistroyPresenter(ZalveLorRegistrationHistroyContract.View view) {
        this.view = view;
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
    public void loadData() {


        view.showLoading(true);
        MCPushZalveLorRegister item = new MCPushZalveLorRegister();
        // Only the request type is set to view history; no other fields are filled in before
        // sending.
        item.setTypeViewHistroy();
        MCAPIManager.getInstance().registerBpsZalveLor(item, new MCAPIManager.Callback<BpsZalveLorDataResponse>() {
            @Override
            public void onSuccess(String statusCode, BpsZalveLorDataResponse response) {
                view.showLoading(false);

                // The disabled code arrives through onSuccess, so it has to be caught here rather
                // than in onError.
                if(statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())){
                    view.onLoadDataError(statusCode, response.getError_message());
                } else {
                    ZalveLorRegistrationHistoryModel model = new ZalveLorRegistrationHistoryModel(response);
                    view.setData(statusCode, model);
                }

            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);
                view.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsZalveLorDataResponse response) {
                // Custom errors reuse onError with the response's error message, which also hides
                // the loading indicator.
                onError(statusCode, response.getError_message());
            }
        });


    }
}
