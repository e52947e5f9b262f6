/*
 * Runs three server requests for a redemption checkout and turns each reply into view calls.
 * loadData and checkout both send an MCPushUpdateCart, set up as a view-cart request or a checkout
 * request. redeemProduct sends an MCPushRedeemProduct and stores the order number and the reply in
 * the shared BpsManager. Each request shows the loading indicator first, and each callback hides
 * it; only the success path of loadData fills cacheObj.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.checkout;

import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.manager.BpsManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushRedeemProduct;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushUpdateCart;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedeemProductResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class CheckoutPresenter implements CheckoutContract.Presenter {
    CheckoutContract.View view;

    public CheckoutPresenter(CheckoutContract.View View) {
        view = View;
        view.setPresenter(this);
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

    /**
     * Holds the latest cart reply from loadData, including replies routed through onCustomError.
     * It stays null until the first reply arrives, and checkout does not change it.
     */
    BpsUpdateCartResponse cacheObj;
    @Override
    public void loadData(String promotionID, String session) {
        view.showLoading(true);
        MCPushUpdateCart mcPushUpdateCart = new MCPushUpdateCart();
        mcPushUpdateCart.setTypeViewCart(promotionID, session);
        MCAPIManager.getInstance().updateBpsCart(mcPushUpdateCart,new MCAPIManager.Callback<BpsUpdateCartResponse>() {
            @Override
            public void onSuccess(String statusCode, BpsUpdateCartResponse response) {

                // The reply is cached before the status check, so a BPS-disabled reply is still
                // kept.
                cacheObj = response;

                view.showLoading(false);

                // statusCode must be non-null here because equals is called on it, whereas
                // checkout compares from the constant's side.
                if(statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())) {
                    view.onLoadDataError(statusCode, response.getError_message());
                }else {

                    view.setData(new CheckoutModel(response));
                }
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);

                view.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsUpdateCartResponse response) {
                // On a custom error the view first gets the reply through the success path, as
                // data or as the BPS-disabled error, and then gets onLoadDataError with the
                // reply's message. showLoading(false) runs twice, and response must not be null.
                onSuccess(statusCode, response);
                onError(statusCode, response.getError_message());
            }
        });
    }

    @Override
    public void checkout(String promotionID, String session, String method_id) {
        view.showLoading(true);
        MCPushUpdateCart mcPushUpdateCart = new MCPushUpdateCart();
        mcPushUpdateCart.setTypeCheckout(promotionID, session, method_id);
        MCAPIManager.getInstance().updateBpsCart(mcPushUpdateCart, new MCAPIManager.Callback<BpsUpdateCartResponse>() {
            @Override
            public void onSuccess(String statusCode, BpsUpdateCartResponse response) {
                view.showLoading(false);
                // A reply carrying the BPS-disabled code shows its error message; otherwise it
                // only signals success to the view.
                if(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode().equals(statusCode)) {
                    view.onLoadDataError(statusCode, response.getError_message());
                }else {
                    view.onCheckoutSuccess();
                }
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);

                view.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsUpdateCartResponse response) {
                // Unlike loadData, a custom checkout error only reports the message and never
                // signals success.
                onError(statusCode, response.getError_message());
            }
        });
    }

    @Override
    public void redeemProduct(String promotionID, String session, String method_id) {
        view.showLoading(true);
        MCPushRedeemProduct item = new MCPushRedeemProduct();
        item.setTypeRedeemProduct(promotionID, session, method_id);

        MCAPIManager.getInstance().redeemProduct(item, new MCAPIManager.Callback<BpsRedeemProductResponse>() {
            @Override
            public void onSuccess(String statusCode, BpsRedeemProductResponse response) {
                // The order number is written to the shared BpsManager data and the full reply is
                // cached there before the view is told, so both are in place when
                // onRedeemProductSuccess runs.
                BpsManager.getInstance().getData().setOrder_no(response.getOrder_no());
                BpsManager.getInstance().setCacheObj(response);
                view.showLoading(false);
                view.onRedeemProductSuccess();
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);

                view.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsRedeemProductResponse response) {
                // A custom redemption error skips the BpsManager updates and only reports the
                // reply's message.
                onError(statusCode, response.getError_message());
            }
        });
    }

    @Override
    public BpsUpdateCartResponse getCacheObj() {
        return cacheObj;
    }
}
