/*
 * Loads a single redemption record by sending a view-type redeem-product request, and passes the
 * reply to the view. The response from the latest onSuccess is kept in cacheObj, which getCacheObj
 * returns. It stays null until the first such callback. The lifecycle hooks and start do nothing.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.histroydetail;

import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushRedeemProduct;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedeemProductResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class RedemptionDetailPresenter implements RedemptionDetailContract.Presenter {

    RedemptionDetailContract.View view;

    public RedemptionDetailPresenter(RedemptionDetailContract.View checkoutContractView) {
        this.view = checkoutContractView;
        this.view.setPresenter(this);
    }

    /**
     * Assigned before the disabled-status check, so a response flagged as BPS disabled is cached
     * too.
     */
    BpsRedeemProductResponse  cacheObj;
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
    public void loadData(String promotion_id,  String orderNo) {
        view.showLoading(true);
        // The request object carries both ids through setTypeViewRedeemProduct before it is passed
        // to redeemProduct.
        MCPushRedeemProduct item = new MCPushRedeemProduct();
        item.setTypeViewRedeemProduct(promotion_id, orderNo);
        MCAPIManager.getInstance().redeemProduct(item, new MCAPIManager.Callback<BpsRedeemProductResponse>() {
            @Override
            public void onSuccess(String statusCode, BpsRedeemProductResponse response) {
                cacheObj = response;
                view.showLoading(false);
                if (statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())) {
                    view.onLoadDataError(statusCode, response.getError_message());
                } else {
                    view.setData(response);
                }
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);

                view.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsRedeemProductResponse response) {
                // Runs the success path first, which caches the response and may call setData,
                // then reports its error message. For a status other than the disabled code, the
                // view gets setData followed by onLoadDataError, and showLoading(false) is called
                // twice.
                onSuccess(statusCode,response);
                onError(statusCode, response.getError_message());
            }

        });

    }
    @Override
    public BpsRedeemProductResponse getCacheObj() {
        return cacheObj;
    }
}
