/*
 * Shows the outcome of a finished redemption without a network call: loadData takes the response
 * already cached in BpsManager, hands it to the view, and keeps a reference. getCacheObj returns
 * that reference, which is null until loadData runs.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.successful;

import com.fenbetec.mtrmobile.MTRClubV2.manager.BpsManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedeemProductResponse;

public class SuccessfulRedemptionPresenter  implements SuccessfulRedemptionContract.Presenter{

    SuccessfulRedemptionContract.View view;

    public SuccessfulRedemptionPresenter(SuccessfulRedemptionContract.View checkoutContractView) {
        this.view = checkoutContractView;
        this.view.setPresenter(this);
    }

    BpsRedeemProductResponse cacheObj;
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
        // No loading indicator is toggled, because the data is read from memory and handed over
        // directly.
        view.setData(BpsManager.getInstance().getCacheObj());
        this.cacheObj = BpsManager.getInstance().getCacheObj();
    }
    @Override
    public BpsRedeemProductResponse getCacheObj() {
        return cacheObj;
    }

}
