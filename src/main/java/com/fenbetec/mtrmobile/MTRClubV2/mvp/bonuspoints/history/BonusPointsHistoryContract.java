package com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.history;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

/**
 * Pairs the view and presenter of the bonus points history page.
 */
public interface BonusPointsHistoryContract {

    /**
     * The presenter decides whether this view shows the normal layout or the no-points layout.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Loading state
         * @param isLoading
         */
        void showLoading(boolean isLoading);

        /**
         * Call when response from API
         * @param data
         */
        void setData(BonusPointsHistoryModel data);

        /**
         * Call when failed get data from API Server
         * @param errCode : Error Code
         * @param err_msg: Error Message
         */
        void onLoadDataError(String errCode, LangResponse err_msg);

        /**
         * Change layout mode of this page
         * @param layoutMode
         */
        void onChangeLayoutMode(MCBonusPointsHistoryActivity.LayoutMode layoutMode);
    }

    /**
     * Queries are made per year and month through loadData.
     */
    interface Presenter extends BasePresenter {

        /**
         * Load bonus points history
         * @param year_month : Year and month to query
         */
        void loadData(String year_month);

        /**
         * The shown presenter does nothing on resume, so data loads only when loadData is called.
         */
        void onResume();

        void onDestory();

        void onPause();
    }

}
