/*
 * Declares the redemption checkout roles. The presenter loads the cart, checks it out or redeems a
 * product for a promotion, and keeps the last cart reply for getCacheObj. The view shows loading,
 * the cart model, optional header and footer views and errors, and it gets one success call each
 * for checkout and for redemption.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.checkout;

import android.view.ViewGroup;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public interface CheckoutContract {
    interface View extends BaseView<CheckoutContract.Presenter> {

        void setData(CheckoutModel model);

        void setHeaderView(ViewGroup view);

        void setFooterView(ViewGroup view);

        void showLoading(boolean isShow);

        void onLoadDataError(String errCode, LangResponse errMsg);

        void onCheckoutSuccess();

        void onRedeemProductSuccess();
    }

    interface Presenter extends BasePresenter {
        void loadData(String type, String pointID);

        void checkout(String promotionID, String pointID,String pickMethodID);

        void redeemProduct(String promotionID, String pointID,String pickupMethodID);
        void onDestory();

        void onResume();

        void onPause();

        BpsUpdateCartResponse getCacheObj();
    }
}
