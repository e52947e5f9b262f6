/*
 * Runs the gift cart screen, which loads, updates and checks out a cart. Each of these sends a
 * cart request through MCAPIManager and reports the result to the View. The View pairs with a
 * Presenter that gets the view's lifecycle calls. The Presenter also keeps the last stored cart
 * response, which the bonus check reads.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.giftcart;

import android.view.ViewGroup;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushUpdateCart;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

import java.util.List;

public interface GiftCartContract {
    interface View extends BaseView<GiftCartContract.Presenter>
    {
        void showLoading(boolean isLoading);

        void setHeaderView(ViewGroup headerView);

        void setFooterView(ViewGroup footerView);

        void setData(GiftCartModel giftCartModel);

        void onLoadDataError(String errCode, LangResponse errorBody);

        /**
         * GiftCartPresenter passes true from start and false from its own onStateChange, so the
         * flag tells the first start from later changes.
         */
        void onStateChange(boolean forceRestart);

        void onCheckoutSuccess();

        void onEnoughBonus(boolean isEnough);

        void showSaveChangesDialog();
    }

    interface Presenter extends BasePresenter
    {
        void onDestory();

        void onPause();

        void onResume();

        void loadData(String bps_id, String session_id);

        void update(String bps_id, String session_id, String method_id, List<MCPushUpdateCart.Product> productList);

        void checkout(String bps_id, String session_id, String method_id);

        void onStateChange();

        boolean checkEnoughBonus();

        /**
         * Returns the response the presenter last stored, or null if no request has stored one
         * yet.
         */
        BpsUpdateCartResponse getCacheObj();
    }
}
