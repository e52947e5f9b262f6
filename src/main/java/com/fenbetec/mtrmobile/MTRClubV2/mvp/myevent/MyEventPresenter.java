/*
 * Fetches event data through MCAPIManager.getMyEvent and reports the outcome to its view. loadData
 * turns the loading indicator on, and each callback turns it off before handing over either a
 * model built from the response or the error code and message. start and the lifecycle methods do
 * nothing.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.myevent;

import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMyEventResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class MyEventPresenter implements MyEventContract.Presenter {


    MyEventContract.View view;

    /**
     * The view is stored as given; this constructor does not call setPresenter on it.
     */
    public MyEventPresenter(MyEventContract.View View) {
        view = View;
    }
    @Override
    public void start() {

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
    public void loadData() {
        view.showLoading(true);
        MCAPIManager.getInstance().getMyEvent(new MCAPIManager.Callback<GetMyEventResponse>() {
            @Override
            public void onSuccess(String statusCode, GetMyEventResponse response) {

                view.showLoading(false);

                // The response is wrapped as it is, without any check of statusCode.
                view.setData(new MyEventModel(response));

            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);

                view.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, GetMyEventResponse response) {
                // A custom error first shows the returned data, then reports its error message.
                // The view gets both calls, and response must not be null.
                onSuccess(statusCode, response);
                onError(statusCode, response.getError_message());
            }
        });
    }
}
