/*
 * Pairs the presenter and view for the bonus points card registration history screen. The
 * presenter receives lifecycle calls and loadData with a year-month string, and answers through
 * the view's loading flag, layout mode, data and error callbacks.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardhistory;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsCardRegistrationHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public interface BonusPointsCardRegistrationHistoryContract {
    interface Presenter extends BasePresenter {
        void onDestory();
        void onResume();
        void onPause();
        void loadData(String year_month);
    }

    interface View extends BaseView<BonusPointsCardRegistrationHistoryContract.Presenter> {
        void showLoading(boolean isShow);
        void onChangeLayoutMode(MCBonusPointsCardRegistrationHistoryActivity.LayoutMode mode);
        void setData(BonusPointsCardRegistrationHistoryModel data);
        void onLoadDataError(String errCode,LangResponse errMsg);
    }
}
