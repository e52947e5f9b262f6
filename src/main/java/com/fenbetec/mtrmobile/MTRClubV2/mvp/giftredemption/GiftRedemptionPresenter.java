/*
 * Loads the gift redemption screen with two chained requests. loadData sends a view-cart request,
 * and if the status is not BPS disabled, getProductionList then fetches the product list. It hands
 * the view a model holding both responses. addToCart sends caller-built parameters through the
 * same cart call and reports through separate view callbacks. The counting methods read only the
 * response passed to them.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.giftredemption;

import Util.LogUtil;

import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushUpdateCart;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsProductListResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

import java.util.List;

public class GiftRedemptionPresenter implements GiftRedemptionContract.Presenter
{
    private static final String TAG = GiftRedemptionPresenter.class.getSimpleName();
    GiftRedemptionContract.View giftRedemptionView;

    /**
     * True while a load chain is in progress, from loadData until a callback that ends the chain
     * clears it.
     */
    private boolean isRunning;

    public GiftRedemptionPresenter(GiftRedemptionContract.View zalveLorRegistrationView)
    {
        this.giftRedemptionView = zalveLorRegistrationView;
        giftRedemptionView.setPresenter(this);
        isRunning = false;
    }


    @Override
    public void start()
    {
        LogUtil.Debug(TAG, "start");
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
    public void loadData(String bps_id, String session_id)
    {
        LogUtil.Debug(TAG,"loadData");

        // Cleared in the disabled and error callbacks and in the product list callbacks. A
        // successful cart reply does not clear it, because it hands off to the second request.
        isRunning = true;
        giftRedemptionView.showLoading(true);


        MCPushUpdateCart mcPushUpdateCart = new MCPushUpdateCart();
        mcPushUpdateCart.setTypeViewCart(bps_id, session_id);


        LogUtil.Debug(TAG,"updateBpsCart");
        MCAPIManager.getInstance().updateBpsCart(mcPushUpdateCart, new MCAPIManager.Callback<BpsUpdateCartResponse>()
        {

            @Override
            public void onSuccess(String statusCode, BpsUpdateCartResponse response)
            {

                if (statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())) {
                    giftRedemptionView.onLoadDataError(statusCode, response.getError_message());
                    giftRedemptionView.showLoading(false);
                    isRunning = false;
                } else {
                    // The loading indicator stays on across the second request; the product list
                    // callbacks turn it off.
                    getProductionList(bps_id, response);
                }

            }

            @Override
            public void onError(String errCode, LangResponse errMsg)
            {
                giftRedemptionView.onLoadDataError(errCode, errMsg);
                giftRedemptionView.showLoading(false);
                isRunning = false;
            }

            @Override
            public void onCustomError(String statusCode, BpsUpdateCartResponse response)
            {
                // Runs the success path first, then reports the response's message as an error, so
                // the view can receive both.
                onSuccess(statusCode, response);
                onError(statusCode, response.getError_message());
            }
        });
    }

    /**
     * Takes the cart response from loadData so it can be attached to the model built from the
     * product list.
     */
    private void getProductionList(String bps_id, BpsUpdateCartResponse bpsUpdateCartResponse)
    {
        LogUtil.Debug(TAG,"getProductionList");
        MCAPIManager.getInstance().getGRProductList(bps_id, new MCAPIManager.Callback<BpsProductListResponse>()
        {

            @Override
            public void onSuccess(String statusCode, BpsProductListResponse response)
            {
                GiftRedemptionModel model = new GiftRedemptionModel(response);
                model.setCartResponse(bpsUpdateCartResponse);
                giftRedemptionView.setData(model);
                giftRedemptionView.showLoading(false);
                isRunning = false;
            }

            @Override
            public void onError(String errCode, LangResponse errMsg)
            {
                giftRedemptionView.onLoadDataError(errCode, errMsg);
                giftRedemptionView.showLoading(false);
                isRunning = false;
            }

            @Override
            public void onCustomError(String statusCode, BpsProductListResponse response)
            {
                // Shows the model first and then reports the response's message as an error, the
                // same order as the cart callback.
                onSuccess(statusCode, response);
                onError(statusCode, response.getError_message());
            }
        });
    }

    @Override
    public void addToCart(MCPushUpdateCart inputParams)
    {
        giftRedemptionView.showLoading(true);

        // The parameters are sent as given, so the caller must have set the request type and
        // contents.
        MCAPIManager.getInstance().updateBpsCart(inputParams, new MCAPIManager.Callback<BpsUpdateCartResponse>()
        {

            @Override
            public void onSuccess(String statusCode, BpsUpdateCartResponse response)
            {
                giftRedemptionView.onAddCartSuccess(response);
                giftRedemptionView.showLoading(false);
            }

            @Override
            public void onError(String errCode, LangResponse errMsg)
            {
                giftRedemptionView.onAddCartError(errCode, errMsg);
                giftRedemptionView.showLoading(false);
            }

            @Override
            public void onCustomError(String statusCode, BpsUpdateCartResponse response)
            {
                // A custom error goes only to onAddCartError with the response's message; no
                // success callback runs.
                onError(statusCode, response.getError_message());
            }
        });
    }

    @Override
    public int getTotalQuantity(BpsUpdateCartResponse bpsUpdateCartResponse)
    {
        int quantity = 0;

        List<BpsUpdateCartResponse.Product> products = bpsUpdateCartResponse.getProduct();

        // Adds every product's quantity. For example, quantities 2, 0 and 3 give 5, and an empty
        // list gives 0.
        for (int i = 0; i < products.size(); i++)
        {
            quantity += products.get(i).getQuantity();
        }

        return quantity;
    }

    @Override
    public int getTotalType(BpsUpdateCartResponse bpsUpdateCartResponse)
    {
        int type = 0;

        List<BpsUpdateCartResponse.Product> products = bpsUpdateCartResponse.getProduct();

        for (int i = 0; i < products.size(); i++)
        {
            // Only positive quantities are counted, so the same 2, 0, 3 example gives 2.
            if (products.get(i).getQuantity() > 0)
            {
                type++;
            }
        }

        return type;
    }


}
