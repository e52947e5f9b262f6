/*
 * Declares the contract for the registration history screen: the presenter's loadData fetches the
 * history, and the view shows a loading state, then either setData with a
 * ZalveLorRegistrationHistoryModel or onLoadDataError with a code and message.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor;

import android.view.ViewGroup;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public interface ZalveLorRegistrationHistroyContract {
    interface View extends BaseView<Presenter> {
        void setHeaderView(ViewGroup parentView);

        void setFooterView(ViewGroup parentView);

        void setData(String errorCode, ZalveLorRegistrationHistoryModel data);

        void showLoading(boolean isShow);

        void onLoadDataError(String failCode, LangResponse failMsg);
    }

    interface Presenter extends BasePresenter {
        void onDestory();

        void onResume();

        void onPause();

        void loadData();
    }
}
