/*
 * Declares the gift redemption screen's view and presenter. The presenter loads the cart together
 * with the product list and adds items to the cart. The view receives the combined model, load
 * errors and the outcome of each add-to-cart request. Two counting methods summarise the products
 * in a cart response.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.giftredemption;

import android.view.ViewGroup;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushUpdateCart;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public interface GiftRedemptionContract
{
    interface View extends BaseView<Presenter>
    {
        void showLoading(boolean isLoading);
        void setHeaderView(ViewGroup headerView);
        void setFooterView(ViewGroup footerView);
        void setData(GiftRedemptionModel giftRedemptionModel);
        void onLoadDataError(String errCode, LangResponse errorBody);
        /**
         * Receives the cart response returned by the add request, unchanged.
         */
        void onAddCartSuccess(BpsUpdateCartResponse bpsUpdateCartResponse);
        void onAddCartError(String errCode, LangResponse errorBody);
    }

    interface Presenter extends BasePresenter
    {
        void onDestory();
        void onPause();
        void onResume();
        void loadData(String bps_id, String session_id);
        void addToCart(MCPushUpdateCart inputParams);
        /**
         * Counts the products whose quantity is above zero.
         */
        int getTotalType(BpsUpdateCartResponse bpsUpdateCartResponse);
        /**
         * Sums the quantities of every product in the response.
         */
        int getTotalQuantity(BpsUpdateCartResponse bpsUpdateCartResponse);
    }
}
