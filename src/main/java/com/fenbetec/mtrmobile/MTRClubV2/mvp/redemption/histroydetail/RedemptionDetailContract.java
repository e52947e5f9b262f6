/*
 * Defines the redemption detail screen: the presenter loads one redeemed product by product id and
 * order number, then hands the raw redeem-product response to the view or reports an error code
 * with a localized message, and getCacheObj exposes the last response received.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.histroydetail;

import android.view.ViewGroup;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedeemProductResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public interface RedemptionDetailContract {
    interface View extends BaseView<Presenter> {

        void setHeaderView(ViewGroup headerView);
        void setFooterView(ViewGroup footerView);

        void showLoading(boolean showLoading);

        void onLoadDataError(String errorCode, LangResponse msg);

        void setData(BpsRedeemProductResponse showData);


    }

    interface Presenter extends BasePresenter {
        void loadData(String productID,  String orderNo);

        void onDestory();

        void onResume();

        void onPause();

        BpsRedeemProductResponse getCacheObj();
    }
}
