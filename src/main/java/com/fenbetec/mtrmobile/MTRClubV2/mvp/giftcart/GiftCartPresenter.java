/*
 * Drives the gift cart screen. Loading, updating and checking out each build an MCPushUpdateCart
 * of a different type and send it through the same updateBpsCart call. Each turns the view's
 * loading indicator on before the request and off in every callback. Responses are kept in
 * cacheObj, which checkEnoughBonus compares and getCacheObj returns. So both reflect whichever
 * request last stored a response. The constructor binds this presenter to its view, and start asks
 * the view for a forced state change.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.giftcart;

import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushUpdateCart;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

import java.util.List;

public class GiftCartPresenter implements GiftCartContract.Presenter
{
    GiftCartContract.View giftCartView;

    /**
     * Null until a response arrives. loadData and update store every success response, while
     * checkout stores one only when the status is not BPS disabled.
     */
    BpsUpdateCartResponse cacheObj;

    public GiftCartPresenter(GiftCartContract.View giftRedemptionView)
    {
        this.giftCartView = giftRedemptionView;
        // Hands the view this presenter before the constructor returns, so the view has it before
        // start or any load is called.
        giftCartView.setPresenter(this);
    }


    @Override
    public void start()
    {
        giftCartView.onStateChange(true);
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
        giftCartView.showLoading(true);

        MCPushUpdateCart mcPushUpdateCart = new MCPushUpdateCart();
        mcPushUpdateCart.setTypeViewCart(bps_id, session_id);

        MCAPIManager.getInstance().updateBpsCart(mcPushUpdateCart, new MCAPIManager.Callback<BpsUpdateCartResponse>()
        {
            @Override
            public void onSuccess(String statusCode, BpsUpdateCartResponse response) {
                // Stored before the status check, so a BPS-disabled response also becomes the
                // cache that checkEnoughBonus reads.
                cacheObj = response;
                // A disabled status arrives through onSuccess. It is compared here and sent to the
                // error display with the response's own message instead of being shown as data.
                if (statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())) {
                    giftCartView.onLoadDataError(statusCode, response.getError_message());
                    giftCartView.showLoading(false);
                } else {
                    giftCartView.setData(new GiftCartModel(response));
                    giftCartView.showLoading(false);
                }
            }

            @Override
            public void onError(String errCode, LangResponse errMsg)
            {
                giftCartView.onLoadDataError(errCode, errMsg);
                giftCartView.showLoading(false);
            }

            @Override
            public void onCustomError(String statusCode, BpsUpdateCartResponse response)
            {
                // Runs the success path first, which caches the response and shows it or the
                // disabled error. It then also reports the response's message as an error, so the
                // view receives both calls.
                onSuccess(statusCode, response);
                onError(statusCode, response.getError_message());
            }
        });
    }

    @Override
    public void checkout(String bps_id, String session_id, String method_id)
    {
        giftCartView.showLoading(true);

        MCPushUpdateCart mcPushUpdateCart = new MCPushUpdateCart();
        mcPushUpdateCart.setTypeCheckout(bps_id, session_id, method_id);

        MCAPIManager.getInstance().updateBpsCart(mcPushUpdateCart, new MCAPIManager.Callback<BpsUpdateCartResponse>()
        {
            @Override
            public void onSuccess(String statusCode, BpsUpdateCartResponse response) {
                if (statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())) {
                    giftCartView.showLoading(false);
                    giftCartView.onLoadDataError(statusCode, response.getError_message());
                } else {
                    // Only this branch caches the checkout response, so a disabled reply leaves
                    // the earlier cache in place.
                    cacheObj = response;
                    giftCartView.showLoading(false);
                    giftCartView.onCheckoutSuccess();
                }
            }

            @Override
            public void onError(String errCode, LangResponse errMsg)
            {
                giftCartView.showLoading(false);
                giftCartView.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsUpdateCartResponse response)
            {
                // A custom error is reported only as an error here; the response is neither cached
                // nor shown.
                onError(statusCode, response.getError_message());
            }
        });
    }

    @Override
    public void update(String bps_id, String session_id, String method_id, List<MCPushUpdateCart.Product> productList)
    {
        giftCartView.showLoading(true);

        MCPushUpdateCart mcPushUpdateCart = new MCPushUpdateCart();
        mcPushUpdateCart.setTypeUpdateCart(bps_id, session_id, productList, method_id);

        MCAPIManager.getInstance().updateBpsCart(mcPushUpdateCart, new MCAPIManager.Callback<BpsUpdateCartResponse>()
        {

            @Override
            public void onSuccess(String statusCode, BpsUpdateCartResponse response)
            {
                // Unlike loadData and checkout, update has no disabled-status check, so every
                // success response is cached and shown.
                cacheObj = response;
                giftCartView.showLoading(false);
                giftCartView.setData(new GiftCartModel(response));
            }

            @Override
            public void onError(String errCode, LangResponse errMsg)
            {
                giftCartView.showLoading(false);
                giftCartView.onLoadDataError(errCode, errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsUpdateCartResponse response)
            {
                // Same order as in loadData: the response is cached and shown, then its message is
                // reported as an error.
                onSuccess(statusCode, response);
                onError(statusCode, response.getError_message());
            }
        });
    }

    @Override
    public void onStateChange()
    {
        giftCartView.onStateChange(false);
    }

    @Override
    public boolean checkEnoughBonus()
    {
        if (cacheObj != null)
        {
            // Both the balance and the cart total arrive as strings and are parsed as floats. For
            // example, a balance of "120.5" and a total of "100" give true. Equal values also
            // count as enough.
            float currentBp = Float.parseFloat(cacheObj.getCurrent_bp_balance().getBp());
            float totalBpFloat = Float.parseFloat(cacheObj.getTotal_bp());

            return (currentBp >= totalBpFloat);
        }
        // With no cached response yet, the check reports not enough.
        return false;
    }

    @Override
    public BpsUpdateCartResponse getCacheObj()
    {
        return cacheObj;
    }
}
