/*
 * Pairs a redemption-history screen with its presenter: the presenter takes a promotion id and a
 * last record id, drives the loading indicator, and answers with either a wrapped history model or
 * an error code plus a localized message.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.history;

import android.view.ViewGroup;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public interface RedemptionHistoryContract {
    interface View extends BaseView<Presenter> {

        void setHeaderView(ViewGroup headerView);
        void setFooterView(ViewGroup footerView);

        void showLoading(boolean showLoading);

        void onLoadDataError(String errorCode, LangResponse msg);

        void setData(RedemptionHistoryModel showData);


    }

    interface Presenter extends BasePresenter {
        void loadData(String promotion_id, String last_record_id);

        void onDestory();

        void onResume();

        void onPause();

    }
}
