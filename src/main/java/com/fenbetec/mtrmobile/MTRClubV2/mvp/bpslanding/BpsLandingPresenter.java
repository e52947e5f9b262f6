/*
 * Presenter that registers itself with its view when built and passes any BpsFunctionsResponse
 * given to loadData straight to the view's setData; its start and lifecycle hooks do nothing.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bpslanding;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsFunctionsResponse;

public class BpsLandingPresenter implements BpsLandingContract.Presenter{

    private BpsLandingContract.View bpsLandingView;

    //Init
    public BpsLandingPresenter(BpsLandingContract.View bpsLandingView){
        this.bpsLandingView = bpsLandingView;
        // Registering from the constructor lets the view call back into this presenter as soon as
        // it exists.
        bpsLandingView.setPresenter(this);
    }



    @Override
    public void start() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadData(BpsFunctionsResponse bpsFunctionsResponse) {
        bpsLandingView.setData(bpsFunctionsResponse);
    }
}
