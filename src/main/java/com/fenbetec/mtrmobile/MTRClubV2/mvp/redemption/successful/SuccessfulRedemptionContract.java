/*
 * Describes the successful-redemption screen, whose presenter loads data with no arguments and
 * keeps the redeem-product response it shows. The view accepts header and footer layouts, a
 * loading toggle, an error code with a localized message, and the response to display.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.successful;

import android.view.ViewGroup;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedeemProductResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public interface SuccessfulRedemptionContract {
    interface View extends BaseView<Presenter> {

        void setHeaderView(ViewGroup headerView);

        void setFooterView(ViewGroup footerView);

        void showLoading(boolean showLoading);

        void onLoadDataError(String errCode , LangResponse msg);
        void setData(BpsRedeemProductResponse showData);


    }

    interface Presenter extends BasePresenter {
        void loadData();

        void onDestory();

        void onResume();

        void onPause();

            BpsRedeemProductResponse getCacheObj();

    }
}
